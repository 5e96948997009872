package com.velvolix.xgz.client;

/**
 * Utility class for logging stuff.
 *
 */
public class LogUtil {

	/**
	 * Returns a non-null string for logging events. The string is derived from the given class name.
	 */
	public static String makeLogTag(Class cls) {
	    // Example: NotificationDetailsActivity yields "Androidpn_NotificationDetailsActivity".
	    return "Androidpn_" + cls.getSimpleName();
	}

	
}
