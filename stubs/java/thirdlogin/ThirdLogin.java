/*
 * Stand-in for the third-party sign-in SDK, which can't be had here. It signs no one in: with no
 * account set it answers that the sign-in was closed, and only a test's own setAccount call gives
 * it an account to answer with.
 */
package thirdlogin;

import android.app.Activity;

public class ThirdLogin {

	public interface Listener {
		void onLogin(String userId);

		void onClose();
	}

	private static String sAccount = null;

	/** For tests: the account the next sign-in answers with, or null for none. */
	public static void setAccount(String userId) {
		sAccount = userId;
	}

	/** Answers at once, on the UI thread. */
	public static void login(Activity activity, final Listener listener) {
		final String account = sAccount;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if ( account == null ) {
					listener.onClose();
				} else {
					listener.onLogin(account);
				}
			}
		});
	}
}
