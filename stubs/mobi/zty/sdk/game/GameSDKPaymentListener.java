package mobi.zty.sdk.game;

/** Stand-in for the login and payment SDK's payment listener. */
public interface GameSDKPaymentListener {
	void onPayFinished(int paymentResult);

	void onPayCancelled();
}
