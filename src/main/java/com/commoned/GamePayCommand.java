package com.commoned;

import com.game.ExternalInterface;
import com.quanerex.GameActivity;

/**
 * Registered by GameActivity for the game's scripts: hands the pay JSON they send to onPay.
 */
public class GamePayCommand implements ExternalInterface.CallBack {
	@Override
	public void execute(String value) {
		// GameActivity.instance must already be set when the scripts send a payment.
		GameActivity.instance.onPay(value);
	}
}
