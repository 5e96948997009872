/*
 * Sends install-referrer broadcasts under Robolectric and reads the file "referrer" that the
 * receiver leaves in config_Android.s_SAVE_FOLDER. It checks the summary written for each referrer
 * form: utm pairs, a comma list of key_value entries, and free text cut to 70 characters. It also
 * checks that a broadcast without extras leaves the file unchanged.
 */
package com.velvolix.xgz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.telnodor.sunkook.google.config_Android;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerCatcherTest {

	@Rule
	public TemporaryFolder saveFolder = new TemporaryFolder();

	@Before
	public void pointSaveFolderAtTemp() {
		// s_SAVE_FOLDER is a static setting, so every test writes into its own temporary folder.
		config_Android.s_SAVE_FOLDER = saveFolder.getRoot().getPath();
	}

	/** Broadcasts the install referrer as the store does; null sends no extras. */
	String install(String referrer) throws Exception {
		Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
		if (referrer != null) {
			intent.putExtra("referrer", referrer);
		}
		Context context = RuntimeEnvironment.getApplication();
		context.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
		return new String(Files.readAllBytes(new File(saveFolder.getRoot(), "referrer").toPath()));
	}

	@Test
	public void storeReferrerIsSaved() throws Exception {
		// "utm_source=google&utm_medium=cpc" becomes the source and the medium joined by "@", and
		// it is also kept in ReferrerCatcher.inPath.
		assertEquals("google@cpc", install("utm_source=google&utm_medium=cpc"));
		assertEquals("google@cpc", ReferrerCatcher.inPath);
	}

	@Test
	public void eachReferrerFormIsSummarised() throws Exception {
		String ts = install("source_x,Name_y,issue_TS");
		// The summary starts with word characters ending in "_TS", then "@". After that come the
		// values x and y, joined by "_", with "null" in the three slots the referrer does not
		// fill.
		assertTrue(ts, ts.matches("\\w+_TS@x_y_null_null_null"));

		// An entry with no separator, or an empty value, is kept with an empty value.
		assertTrue(install("source_x,Name,issue_TS").endsWith("@x__null_null_null"));
		assertEquals("google@", install("utm_source=google&utm_medium="));

		String free = "free-form referrer text that runs on for well over seventy characters in all";
		// Text in neither form becomes "other@" followed by its first 70 characters.
		assertEquals("other@" + free.substring(0, 70), install(free));

		// The previous test's value is still there, which shows nothing was written.
		assertEquals("a broadcast with no extras saves nothing", "other@" + free.substring(0, 70), install(null));
	}
}
