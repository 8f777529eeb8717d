package mobi.zty.sdk.game;

/** Stand-in for the login and payment SDK's exit callback: onExit runs once the player confirms. */
public interface ExitCallback {
	void onExit(Object para);
}
