package com.game;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Keeps the game's context and frame layout for the com.game helpers.
 */
public class MooHelper {
	/**
	 * Null until setContent runs; ExternalInterface.call casts it to Cocos2dxActivity.
	 */
	static Context context;
	static FrameLayout frameLayout;

	public static void setContent(Context gameContext, FrameLayout gameFrameLayout) {
		context = gameContext;
		frameLayout = gameFrameLayout;
	}
}
