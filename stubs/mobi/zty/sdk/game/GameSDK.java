package mobi.zty.sdk.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

/**
 * Stand-in for the login and payment SDK; its sign-in and billing services cannot be had here.
 * Sign-in signs in the user below. Payment answers unpaid unless a test's own call sets pays.
 */
public class GameSDK {
	public static final String TAG = "GameSDK";

	public static String userName = "player";
	public static int userId = 1;
	public static String sign = "sign";
	/** Whether startPay answers paid. Nothing but a test sets it. */
	public static boolean pays = false;

	private static final GameSDK instance = new GameSDK();
	private static Activity activity;

	public static GameSDK getInstance() {
		return instance;
	}

	public static void initSDK(Activity context, GameSDKLoginListener listener) {
		activity = context;
		listener.onLoginSucess(userName, userId, sign);
	}

	public static void startPay(Activity context, String serverId, String roleId, String roleName, String ext,
			String orderId, int price, int rate, String currency, GameSDKPaymentListener listener) {
		activity = context;
		Log.i(TAG, "pay " + price + " on server " + serverId + " for " + roleName);
		if (pays) {
			listener.onPayFinished(0);
		} else {
			listener.onPayCancelled();
		}
	}

	public void makeToast(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	/** The exit prompt: confirming calls the callback's onExit. */
	public void afdf(Activity context, final ExitCallback callback, int mode) {
		new AlertDialog.Builder(context).setMessage("退出游戏?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onExit(null);
					}
				}).setNegativeButton("取消", null).create().show();
	}

	/** The role report: it logs what it is given. */
	public void afdf2(String zoneId, String zoneName, String roleName, int level) {
		Log.i(TAG, "role " + zoneId + " " + zoneName + " " + roleName + " " + level);
	}
}
