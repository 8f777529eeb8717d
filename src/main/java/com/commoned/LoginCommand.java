package com.commoned;

import com.game.ExternalInterface;
import com.quanerex.GameActivity;

/**
 * Registered by GameActivity for the game's scripts: starts the SDK sign-in through onLogin.
 */
public class LoginCommand implements ExternalInterface.CallBack {
	@Override
	public void execute(String value) {
		// value is ignored; GameActivity.instance must already be set.
		GameActivity.instance.onLogin();
	}
}
