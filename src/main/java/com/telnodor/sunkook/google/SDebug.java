/*
 * Wraps the Android Log levels behind one compile-time switch.
 */
package com.telnodor.sunkook.google;

import android.util.Log;

public class SDebug {
	/**
	 * With DEBUG false every method does nothing; even when it is true, a null tag or info is
	 * skipped.
	 */
	public static final boolean	DEBUG = false;

	public static void D(String tag, String info) {
		if ( DEBUG ) {
			if ( tag != null && info != null) {
				Log.d(tag, info);
			}
		}
	}

	public static void I(String tag, String info) {
		if ( DEBUG ) {
			if ( tag != null && info != null) {
				Log.i(tag, info);
			}
		}
	}

	public static void W(String tag, String info) {
		if ( DEBUG ) {
			if ( tag != null && info != null) {
				Log.w(tag, info);
			}
		}
	}

	public static void E(String tag, String info) {
		if ( DEBUG ) {
			if ( tag != null && info != null) {
				Log.e(tag, info);
			}
		}
	}

}
