/*
 * Lays out one ItemView per item as a vertical stack of child views. populate creates the
 * ItemAdapter once, and rebuildViews asks it for every row with no view to reuse. Each row's tag
 * and its icon's tag hold the row index, which OwnerClickListener and AdapterClickListener read
 * back to call onItemClick or onItemDelete on the shared listener. setItemDrawables must come
 * before populate, because rows read the drawables only when they are built.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.unionpay.mobile.android.global.Dimens;
import com.unionpay.mobile.android.model.OptionItem;
import com.unionpay.mobile.android.utils.DrawableUtils;

import java.util.List;

public final class OptionListView extends LinearLayout {
	/**
	 * rebuildViews uses this height while height keeps its initial value of -1.
	 */
	private static final int itemHeight = Dimens.rowHeight;
	private Context context = null;
	private List<OptionItem> items = null;
	private ItemAdapter adapter = null;
	private int height = -1;
	ItemClickListener listener = null;
	private Drawable backgroundDrawable = null;
	private List<Drawable> itemDrawables = null;
	private Drawable arrowDrawable = null;

	public interface ItemClickListener {
		public void onItemClick(int index);

		public void onItemDelete(int index);
	}

	final class ItemAdapter extends BaseAdapter {
		/**
		 * Gives AdapterClickListener a way to reach the enclosing list's listener.
		 */
		final OptionListView outer = OptionListView.this;

		private ItemAdapter() {
		}

		@Override
		public final int getCount() {
			// Returns 0 for a null or empty list.
			return items != null && items.size() > 0 ? items.size() : 0;
		}

		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(int position, View view, ViewGroup parent) {
			Drawable itemDrawable = null;
			if (parent != null) {
				parent.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
			}
			if (view == null) {
				// Only items of type 0 get an icon, and only the first entry of itemDrawables is
				// used; without an icon the ItemView has no iconView, so the icon listener and tag
				// below do nothing.
				if (items.get(position).getType() == 0 && itemDrawables != null) {
					itemDrawable = itemDrawables.get(0);
				}
				view = new ItemView(context, backgroundDrawable,
						itemDrawable, arrowDrawable);
				((ItemView) view).setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
			}
			// OwnerClickListener reads this row tag, and AdapterClickListener reads the icon tag
			// set below.
			view.setTag(Integer.valueOf(position));
			((ItemView) view).setTitle(items.get(position).getText());
			((ItemView) view).setIconClickListener(new AdapterClickListener(this));
			((ItemView) view).setIconTag(position);
			return view;
		}
	}

	public OptionListView(Context context, List<OptionItem> items, ItemClickListener listener) {
		super(context);
		this.context = context;
		this.items = items;
		this.listener = listener;
		setOrientation(VERTICAL);
	}

	public final void rebuildViews() {
		// Every row is removed and recreated, so after a rebuild the index tags match the current
		// order of items.
		removeAllViews();
		int count = adapter.getCount();
		// All rows share this one LayoutParams object.
		int rowHeight = height == -1 ? itemHeight : height;
		LayoutParams rowLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight);
		int i = 0;
		while (i < count) {
			Drawable normalDrawable;
			Drawable pressedDrawable;
			View view = adapter.getView(i, null, null);
			view.setOnClickListener(new OwnerClickListener(this));
			addView(view, rowLayoutParams);
			// A single row gets the fully rounded pair; otherwise the first, last and middle rows
			// each get their own createCornerBackground variant, so a count of 3 uses all three.
			if (count == 1) {
				normalDrawable = DrawableUtils.createRoundedBackground(true);
				pressedDrawable = DrawableUtils.createRoundedBackground(false);
			} else if (i == 0) {
				normalDrawable = DrawableUtils.createCornerBackground(DrawableUtils.NORMAL_COLOR, 3);
				pressedDrawable = DrawableUtils.createCornerBackground(DrawableUtils.PRESSED_COLOR, 3);
			} else if (i == count - 1) {
				normalDrawable = DrawableUtils.createCornerBackground(DrawableUtils.NORMAL_COLOR, 12);
				pressedDrawable = DrawableUtils.createCornerBackground(DrawableUtils.PRESSED_COLOR, 12);
			} else {
				normalDrawable = DrawableUtils.createCornerBackground(DrawableUtils.NORMAL_COLOR, 0);
				pressedDrawable = DrawableUtils.createCornerBackground(DrawableUtils.PRESSED_COLOR, 0);
			}
			// This replaces any background the ItemView set in its constructor.
			view.setBackgroundDrawable(DrawableUtils.createStateDrawable(normalDrawable, pressedDrawable));
			i++;
		}
	}

	/**
	 * Also clears backgroundDrawable and arrowDrawable, so rows built afterwards get neither from
	 * the list.
	 */
	public final void setItemDrawables(List<Drawable> itemDrawables) {
		this.backgroundDrawable = null;
		this.itemDrawables = itemDrawables;
		this.arrowDrawable = null;
	}

	public final void populate() {
		// The adapter is created only once, and rebuildViews dereferences it, so populate must run
		// before any direct call to rebuildViews.
		if (adapter == null) {
			adapter = new ItemAdapter();
		}
		rebuildViews();
	}
}
