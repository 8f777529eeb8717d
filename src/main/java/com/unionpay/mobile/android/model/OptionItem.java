package com.unionpay.mobile.android.model;

/**
 * One option of a list: its text and its type (rows of type 0 get the item icon).
 */
public class OptionItem {
	/**
	 * Both fields are final, so a changed option needs a new OptionItem.
	 */
	private final String text;
	private final int type;

	public OptionItem(String text, int type) {
		this.text = text;
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public int getType() {
		return type;
	}
}
