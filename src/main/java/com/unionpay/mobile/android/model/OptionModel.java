package com.unionpay.mobile.android.model;

import java.util.List;

/**
 * The options of a list view and the index of the selected one.
 */
public class OptionModel {
	public List<OptionItem> items;
	/**
	 * Starts at the first item. SpinnerItemView sets it to -1 once no items are left.
	 */
	public int selectedIndex = 0;

	public OptionModel(List<OptionItem> items) {
		this.items = items;
	}
}
