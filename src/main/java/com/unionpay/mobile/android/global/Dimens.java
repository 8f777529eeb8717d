package com.unionpay.mobile.android.global;

/**
 * The pixel sizes of the list views.
 */
public final class Dimens {
	/**
	 * These are not final, so a change here reaches every later reader.
	 */
	public static int indicatorSize = 24;
	public static int rowHeight = 60;
	public static int padding = 8;
	public static int iconSize = 32;
	public static int margin = 10;
	public static int headerHeight = 64;
}
