package com.unionpay.mobile.android.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * The backgrounds of the list views' rows and headers.
 */
public final class DrawableUtils {
	public static final int NORMAL_COLOR = -787971;
	public static final int PRESSED_COLOR = -12607521;
	private static final float RADIUS = 10;

	/** Shows pressed while pressed, normal otherwise. */
	public static Drawable createStateDrawable(Drawable normal, Drawable pressed) {
		StateListDrawable drawable = new StateListDrawable();
		// Order matters: StateListDrawable uses the first state set that matches, and the empty
		// set matches everything, so the pressed state has to come first.
		drawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
		drawable.addState(new int[0], normal);
		return drawable;
	}

	/** All corners rounded, in the normal colour or the pressed one. */
	public static Drawable createRoundedBackground(boolean normal) {
		// 15 sets all four corner bits (1+2+4+8).
		return createCornerBackground(normal ? NORMAL_COLOR : PRESSED_COLOR, 15);
	}

	/**
	 * corners holds a bit per rounded corner: 1 top left, 2 top right, 4 bottom right, 8 bottom left.
	 */
	public static Drawable createCornerBackground(int color, int corners) {
		// There is an x and a y radius per corner, in setCornerRadii order: corners 3 gives
		// {10,10,10,10,0,0,0,0}, rounding the top only. Bits above 8 are ignored.
		float[] radii = new float[8];
		for (int i = 0; i < 4; i++) {
			if ((corners & (1 << i)) != 0) {
				radii[2 * i] = RADIUS;
				radii[2 * i + 1] = RADIUS;
			}
		}
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadii(radii);
		return drawable;
	}
}
