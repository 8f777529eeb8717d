/*
 * The header shows the first item's text above a hidden OptionListView of the same items.
 * toggleList flips the list between GONE and VISIBLE, notifies onListToggled and clears the header
 * title when the list opens. Deletes coming from the list are ignored, and the whole view reports
 * the header's id.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unionpay.mobile.android.global.Dimens;
import com.unionpay.mobile.android.model.OptionModel;
import com.unionpay.mobile.android.resource.ResourceLoader;
import com.unionpay.mobile.android.utils.DrawableUtils;

/**
 * A header row that expands or collapses an OptionListView of model.items. Row taps are
 * forwarded to ToggleListener.
 */
public final class CollapsibleItemView extends LinearLayout implements OptionListView.ItemClickListener {
	private ItemView itemView = null;
	private OptionListView list = null;
	private OptionModel model = null;

	public interface ToggleListener {
		public void onListToggled(View view);

		public void onItemSelected(int index);
	}

	private ToggleListener listener = null;

	public CollapsibleItemView(Context context, OptionModel model, ToggleListener listener) {
		super(context);
		this.model = model;
		this.listener = listener;
		ResourceLoader instance = ResourceLoader.getInstance(context);
		Drawable background = DrawableUtils.createStateDrawable(
				DrawableUtils.createRoundedBackground(true),
				DrawableUtils.createRoundedBackground(false)
				);
		int drawableWidth = Dimens.indicatorSize;
		instance.getScaledDrawable(1017, drawableWidth, drawableWidth);
		Drawable downarrow = instance.getDrawable(1012);
		setOrientation(VERTICAL);
		this.itemView = new ItemView(context, background, instance.getDrawable(1032), downarrow);
		// The id comes from hashCode, and getId below returns it for this whole view.
		this.itemView.setId(this.itemView.hashCode());
		// Requires model.items to have at least one item.
		showItemTitle(0);
		this.itemView.setOnClickListener(new CollapsibleHeaderClickListener(this));
		addView(this.itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.rowHeight));
		// setItemDrawables(null) clears the icon, background and arrow for the rows before
		// populate builds them, and the rows start hidden.
		this.list = new OptionListView(context, this.model.items, this);
		this.list.setItemDrawables(null);
		this.list.populate();
		this.list.setVisibility(GONE);
		addView(this.list);
	}

	public final void toggleList() {
		if (this.list != null) {
			int visibility;
			if (this.list.getVisibility() == GONE) {
				visibility = VISIBLE;
			} else {
				visibility = GONE;
			}
			Log.e("uppay", "visible = " + visibility);
			this.list.setVisibility(visibility);
			if (this.listener != null) {
				this.listener.onListToggled(this.list);
			}
			// Closing leaves the title unchanged, so after an open-and-close cycle the header
			// stays blank until showItemTitle is called.
			if (visibility != GONE) {
				this.itemView.setTitle("");
			}
		}
	}

	@Override
	public final void onItemClick(int index) {
		if (this.listener != null) {
			this.listener.onItemSelected(index);
		}
	}

	/**
	 * Icon deletes from the list are ignored here.
	 */
	@Override
	public final void onItemDelete(int i) {
	}

	public final void showItemTitle(int index) {
		// index must lie within model.items, or get throws IndexOutOfBoundsException.
		this.itemView.setTitle(this.model.items.get(index).getText());
	}

	@Override
	public final int getId() {
		// Returns the header's hashCode-based id instead of this layout's own id.
		return this.itemView.getId();
	}
}
