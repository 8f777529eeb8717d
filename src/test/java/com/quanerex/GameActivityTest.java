/*
 * Robolectric tests that drive GameActivity through ExternalInterface.callJava, the entry point
 * the scripts use, and read back its effects from logs, toasts and shadows. Scripts sent to the
 * game appear only as log lines under the bridge's tag, and SDK calls appear as log lines under
 * GameSDK's tag or as toasts. For that reason the helpers idle the main looper before reading
 * anything. Each test starts from a freshly set-up activity with its static flags reset.
 */
package com.quanerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.example.ztysdk_res.R;
import com.game.ExternalInterface;

import mobi.zty.sdk.game.GameSDK;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * Carries a value for each pay key, so a test can remove exactly one key by renaming it.
	 */
	private static final String PAY = "{\"product_Id\":\"1\",\"product_Name\":\"gems\",\"product_Price\":\"6\","
			+ "\"product_Count\":\"1\",\"role_Id\":\"9\",\"role_Name\":\"hero\",\"role_Grade\":\"3\","
			+ "\"role_Balance\":\"0\",\"server_Id\":\"s1\",\"ext\":\"x\",\"sId\":\"2\"}";

	private ActivityController<GameActivity> controller;
	private GameActivity activity;

	@Before
	public void setUp() {
		// Static fields outlive a single test, so each test starts signed out and with payments
		// answered as cancelled.
		GameActivity.ISLOGIN = false;
		GameSDK.pays = false;
		// setup() runs create, start and resume, so the binding script and the wake lock exist
		// before any test body runs.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	private static List<String> logs(String tag) {
		// Idling first lets work posted to the UI thread run and log, such as scripts sent through
		// runOnGLThread.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static String scriptStarting(String start) {
		// evalString logs every script it is given under this tag, in the order the scripts were
		// sent.
		for (String script : logs(Cocos2dxJavascriptJavaBridge.TAG)) {
			if (script.startsWith(start)) {
				return script;
			}
		}
		return null;
	}

	@Test
	public void startBindsTheScriptsToExternalInterface() {
		assertTrue(activity.isResumed());
		String binding = scriptStarting("var PluginJSHelper");
		assertNotNull(binding);
		assertTrue(binding.contains("jsb.reflection.callStaticMethod(\"com/game/ExternalInterface\", \"callJava\""));
	}

	@Test
	public void loginFromTheScriptsSignsInAndTellsThem() throws Exception {
		GameSDK.userName = "ann";
		GameSDK.userId = 42;
		GameSDK.sign = "s3";
		ExternalInterface.callJava("toJava_login", "");

		assertEquals("toJs_isLogin(true)", scriptStarting("toJs_isLogin("));
		String success = scriptStarting("toJs_loginSuccess(");
		// Strips the call wrapper so the argument can be parsed, e.g. "toJs_loginSuccess({...})"
		// leaves "{...}".
		JSONObject user = new JSONObject(success.substring("toJs_loginSuccess(".length(), success.length() - 1));
		assertEquals("s3", user.getString("sign"));
		assertEquals("ann", user.getString("name"));
		assertEquals(42, user.getInt("uId"));
		assertTrue(GameActivity.ISLOGIN);
	}

	@Test
	public void payFromTheScriptsToastsTheAnswer() {
		GameSDK.pays = true;
		ExternalInterface.callJava("toJava_payForGame", PAY);
		// Empty parentheses mean the script was sent with a null value, since
		// ExternalInterface.call writes nothing for null.
		assertEquals("toJs_paySuccess()", scriptStarting("toJs_paySuccess("));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

		GameSDK.pays = false;
		ExternalInterface.callJava("toJava_payForGame", PAY);
		// The toast for the cancelled answer is read only after idling, so any posted work has
		// shown it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payWithAKeyMissingStartsNoPayment() {
		// Renaming sId leaves the JSON valid but without that key, so the test targets the
		// missing-key path rather than a parse failure.
		ExternalInterface.callJava("toJava_payForGame", PAY.replace("\"sId\"", "\"other\""));
		// startPay logs on every call, so an empty GameSDK log shows it was never reached.
		assertTrue(logs(GameSDK.TAG).isEmpty());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void roleReportReachesTheSdk() {
		activity.onUpgrade("{\"roleId\":\"9\",\"roleName\":\"hero\",\"roleLevel\":\"12\",\"zoneId\":\"7\","
				+ "\"zoneName\":\"east\",\"dataType\":\"1\",\"ext\":\"\"}");
		// afdf2 logs zoneId, zoneName, roleName and level in that order, so this line shows the
		// report's zoneId 7, zoneName east, roleName hero and roleLevel 12 reached it.
		assertTrue(logs(GameSDK.TAG).contains("role 7 east hero 12"));
	}

	@Test
	public void backKeyAsksWithTheOwnDialogUntilSignedIn() {
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// GameSDK's own exit prompt has fixed text, so a message naming the app identifies the
		// activity's dialog.
		assertTrue(shadowOf(dialog).getMessage().toString().contains(activity.getString(R.string.app_name)));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		GameActivity.ISLOGIN = true;
		// Reset clears the latest dialog, so the null check below sees only what this key press
		// creates.
		ShadowAlertDialog.reset();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog appears only after idling, so when signed in the back key shows it through
		// posted work rather than at once.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void screenIsKeptOnWhileResumed() {
		// The wake lock is held while the activity is resumed and released by pause.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
