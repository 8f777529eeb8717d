package mobi.zty.sdk.game;

/** Stand-in for the login and payment SDK's sign-in listener. */
public interface GameSDKLoginListener {
	void onLoginSucess(String username, int userid, String sign);

	void onLoginCancelled();
}
