/*
 * Works as a dropdown: a header ItemView shows the chosen item, and a hidden OptionListView below
 * it lists all items. toggleList opens or closes the list and sets the header title from
 * model.selectedIndex. Picking a row stores its index, closes the list and reports it to
 * SelectionListener. The list view holds the same items object as the model, so removeItem deletes
 * from it and then rebuilds the rows.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unionpay.mobile.android.global.Dimens;
import com.unionpay.mobile.android.model.OptionModel;
import com.unionpay.mobile.android.resource.ResourceLoader;
import com.unionpay.mobile.android.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public final class SpinnerItemView extends LinearLayout implements OptionListView.ItemClickListener {
	private ItemView itemView = null;
	private OptionListView list = null;
	private OptionModel model = null;

	public interface SelectionListener {
		public void onItemSelected(int index);
	}

	private SelectionListener listener = null;

	public SpinnerItemView(Context context, OptionModel model, SelectionListener listener) {
		super(context);
		this.model = model;
		this.listener = listener;
		ResourceLoader instance = ResourceLoader.getInstance(context);
		Drawable background = DrawableUtils.createStateDrawable(DrawableUtils.createRoundedBackground(true),
				DrawableUtils.createRoundedBackground(false));
		int drawableWidth = Dimens.indicatorSize;
		instance.getScaledDrawable(1017, drawableWidth, drawableWidth);
		Drawable downarrow = instance.getDrawable(1012);
		setOrientation(VERTICAL);
		// Selection starts on the first item, so model.items must be non-empty or get(0) throws.
		this.model.selectedIndex = 0;
		this.itemView = new ItemView(context, background, instance.getDrawable(1032), downarrow);
		this.itemView.setTitle(this.model.items.get(0).getText());
		this.itemView.setOnClickListener(new SpinnerHeaderClickListener(this));
		addView(this.itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.headerHeight));
		this.list = new OptionListView(context, this.model.items, this);
		List<Drawable> drawableList = new ArrayList<>();
		// Only items of type 0 show this icon, and the list uses just the first drawable.
		drawableList.add(instance.getScaledDrawable(1017, drawableWidth, drawableWidth));
		this.list.setItemDrawables(drawableList);
		this.list.populate();
		this.list.setVisibility(GONE);
		addView(this.list);
	}

	final void toggleList() {
		if (this.list != null) {
			int visibility;
			if (this.list.getVisibility() == GONE) {
				visibility = VISIBLE;
			} else {
				visibility = GONE;
			}
			this.list.setVisibility(visibility);
			// On close the header shows the selected item, if any. On open it is blank.
			if (visibility == GONE && this.model.selectedIndex >= 0) {
				// hidden again: show the selected item as the title
				this.itemView.setTitle(this.model.items.get(this.model.selectedIndex).getText());
			} else {
				// A selectedIndex of -1, which an emptied list produces, counts as no selection,
				// so closing then leaves the title blank.
				this.itemView.setTitle("");
			}
		}
	}

	public final void toggle() {
		toggleList();
	}

	@Override
	public final void onItemClick(int index) {
		// The list is open when a row is clicked, so toggleList closes it and sets the title, and
		// the next line sets the same text again.
		this.model.selectedIndex = index;
		toggleList();
		this.itemView.setTitle(this.model.items.get(index).getText());
		if (this.listener != null) {
			this.listener.onItemSelected(index);
		}
	}

	/**
	 * An icon tap is reported as a selection of that index but changes neither selectedIndex nor
	 * the list.
	 */
	@Override
	public final void onItemDelete(int index) {
		if (this.listener != null) {
			this.listener.onItemSelected(index);
		}
	}

	/**
	 * Keeps selectedIndex pointing at the same item. For example, with selection 3, removing index
	 * 1 gives 2. Removing the selected item resets it to 0. An emptied list gives -1 and no rows.
	 */
	public final void removeItem(int index) {
		// An index past the end removes nothing and leaves selectedIndex unchanged; a negative
		// index passes this check, and remove then throws.
		if (this.model.items != null && index < this.model.items.size()) {
			this.model.items.remove(index);
		}
		if (this.model.items == null || this.model.items.size() <= 0) {
			this.model.selectedIndex = -1;
			// The rows are rebuilt even when the list is empty, so the old rows are removed.
			this.list.rebuildViews();
			return;
		}
		if (index == this.model.selectedIndex) {
			this.model.selectedIndex = 0;
		} else if (index < this.model.selectedIndex) {
			this.model.selectedIndex--;
		}
		this.list.rebuildViews();
	}

}
