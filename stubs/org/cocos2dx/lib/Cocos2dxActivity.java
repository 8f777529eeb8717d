package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos2d-x engine's activity. The engine cannot run here: the content is an empty
 * FrameLayout, and as there is no GL thread, runOnGLThread runs its work on the UI thread.
 */
public class Cocos2dxActivity extends Activity {
	private FrameLayout frameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		frameLayout = new FrameLayout(this);
		setContentView(frameLayout);
	}

	public FrameLayout getFrameLayout() {
		return frameLayout;
	}

	public Context getContext() {
		return this;
	}

	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}
}
