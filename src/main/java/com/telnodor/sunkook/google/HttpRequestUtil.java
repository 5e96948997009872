/*
 * Sends one blocking POST per call and logs the response code; it returns nothing and throws
 * nothing, so callers cannot tell success from failure.
 */
package com.telnodor.sunkook.google;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts raw bytes to a server. Failures are logged and swallowed, so callers never see an exception.
 */
class HttpRequestUtil {

	/** Sends data as the POST body to url; null data sends an empty body. */
	public static void post(byte[] data, String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			// Needed before getOutputStream; without it HttpURLConnection refuses to write a body.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			OutputStream out = conn.getOutputStream();
			if ( data != null ) {
				out.write(data);
			}
			out.close();
			// the request is sent when the response is asked for
			int code = conn.getResponseCode();
			// Error codes such as 404 or 500 are only logged here. getResponseCode does not throw
			// for them.
			SDebug.D("HttpRequestUtil", "post " + url + " -> " + code);
		} catch (Exception e) {
			SDebug.E("HttpRequestUtil", "post " + url + " failed: " + e);
		} finally {
			if ( conn != null ) {
				// Runs on success and on failure, so no connection stays open after the call.
				conn.disconnect();
			}
		}
	}
}
