package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the engine's bridge into its JS runtime. There is no JS runtime here: evalString
 * logs the script it is given.
 */
public class Cocos2dxJavascriptJavaBridge {
	public static final String TAG = "Cocos2dxJavascriptJavaBridge";

	public static int evalString(String script) {
		Log.i(TAG, script);
		return 0;
	}
}
