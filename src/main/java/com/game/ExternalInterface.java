package com.game;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge between the game's scripts and Java. The scripts reach the callbacks registered with
 * addCallBack through callJava; call runs a script function on the GL thread.
 */
public class ExternalInterface {
	public interface CallBack {
		public void execute(String value);
	}

	/**
	 * One callback per name: a second addCallBack under the same name replaces the earlier one.
	 */
	private static final Map<String, CallBack> callBacks = new HashMap<String, CallBack>();

	public static void addCallBack(String name, CallBack callBack) {
		callBacks.put(name, callBack);
	}

	/**
	 * Called by the scripts through jsb.reflection.callStaticMethod. A name with no callback is
	 * ignored.
	 */
	public static void callJava(String name, String value) {
		CallBack callBack = callBacks.get(name);
		if (callBack != null) {
			// Runs on the thread the scripts called from. Through PluginJSHelper a null value
			// arrives as "".
			callBack.execute(value);
		}
	}

	/**
	 * Runs name(value) in the scripts, value written as JSON: true, an object's JSON, or nothing for
	 * null.
	 */
	public static void call(String name, Object value) {
		// A String value goes in unquoted, so it must already be script text: call("toJs_isLogin",
		// true) gives "toJs_isLogin(true)".
		final String script = name + "(" + (value == null ? "" : value.toString()) + ")";
		((Cocos2dxActivity) MooHelper.context).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(script);
			}
		});
	}
}
