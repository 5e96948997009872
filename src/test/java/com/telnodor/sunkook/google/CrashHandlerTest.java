/*
 * Checks the crash dialog end to end. It puts a dump and a non-dump file in the game's external
 * data folder, and starts the local collection server on a free port. It then opens CrashHandler
 * with that address and checks the dialog's texts and hidden buttons. It clicks the
 * computer-download button and waits for the activity to finish. Finally it expects exactly one
 * received file, byte for byte equal to the dump.
 */
package com.telnodor.sunkook.google;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import crashcollection.CrashCollectionServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Rule
	public TemporaryFolder received = new TemporaryFolder();

	@Test
	public void sendsEachDumpToTheCrashServer() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.telnodor.sunkook.google");
		dir.mkdirs();
		// A counting pattern that wraps at 256, so a truncated, reordered or re-encoded upload
		// cannot match. For example, dump[300] is (byte) 300, which is 44.
		byte[] dump = new byte[2500];
		for (int i = 0; i < dump.length; i++) {
			dump[i] = (byte) i;
		}
		Files.write(new File(dir, "a.dmp").toPath(), dump);
		// Written to show that only .dmp files are sent: the single-file check at the end fails if
		// this one is uploaded too.
		Files.write(new File(dir, "notes.txt").toPath(), "not a dump".getBytes());
		// Port 0 lets the system pick a free port; the chosen port is read back from
		// server.getAddress() below.
		HttpServer server = CrashCollectionServer.start(new InetSocketAddress("127.0.0.1", 0), received.getRoot());
		try {
			// The extra carries only host and port, with no scheme or path.
			Intent intent = new Intent().putExtra("crashserverurl", "127.0.0.1:" + server.getAddress().getPort());
			CrashHandler activity = Robolectric.buildActivity(CrashHandler.class, intent).setup().get();
			assertEquals(activity.getString(R.string.crash_dialog_title),
					((TextView) activity.findViewById(R.id.splash_end_game_title)).getText().toString());
			assertEquals(activity.getString(R.string.crash_dialog_content),
					((TextView) activity.findViewById(R.id.splash_end_game_content)).getText().toString());
			assertEquals(View.GONE, activity.findViewById(R.id.splash_end_game_btn_quit).getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.splash_btn_cellphone_download).getVisibility());

			activity.findViewById(R.id.splash_btn_computer_download).performClick();
			// Waits up to 100 × 50 ms = 5 s for the upload. Each pass idles the main looper so
			// that work posted back to the UI thread, finish included, gets to run.
			for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue("finishes once the upload ends", activity.isFinishing());
		} finally {
			// In finally, so a failed assertion still frees the port.
			server.stop(0);
		}
		File[] files = received.getRoot().listFiles();
		// One file means a.dmp arrived once and notes.txt was not sent.
		assertEquals(1, files.length);
		assertArrayEquals(dump, Files.readAllBytes(files[0].toPath()));
	}
}
