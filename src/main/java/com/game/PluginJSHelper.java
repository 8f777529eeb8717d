package com.game;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Binds the Java side for the game's scripts: their PluginJSHelper.call(name, value) reaches
 * ExternalInterface.callJava.
 */
public class PluginJSHelper {
	public static void bingdingPluginJSHelper() {
		// "|| {}" keeps an existing PluginJSHelper object. A null or undefined value becomes ""
		// before it reaches callJava(String, String).
		Cocos2dxJavascriptJavaBridge.evalString("var PluginJSHelper = PluginJSHelper || {};"
				+ "PluginJSHelper.call = function (name, value) {"
				+ "jsb.reflection.callStaticMethod(\"com/game/ExternalInterface\", \"callJava\","
				+ " \"(Ljava/lang/String;Ljava/lang/String;)V\", name, value == null ? \"\" : String(value));"
				+ "};");
	}
}
