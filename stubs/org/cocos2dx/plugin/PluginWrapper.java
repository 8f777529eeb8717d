package org.cocos2dx.plugin;

import android.content.Context;

/**
 * Stand-in for the engine's plug-in wrapper: it keeps the activity that the plug-ins would use.
 */
public class PluginWrapper {
	private static Context context;

	public static void init(Context activity) {
		context = activity;
	}
}
