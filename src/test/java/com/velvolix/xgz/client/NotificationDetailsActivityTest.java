/*
 * Shows NotificationDetailsActivity with a title, message and URI and presses its dialog buttons.
 * OK opens an http URI with ACTION_VIEW. OK with an empty URI returns to Game. Back is ignored,
 * and the negative button closes the dialog and finishes. Each case checks the intent started and
 * whether the activity is finishing.
 */
package com.velvolix.xgz.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.telnodor.sunkook.google.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationDetailsActivityTest {

	@Before
	public void startGameOnce() {
		// Game's onCreate stores its package and class in client_preferences as the target of the
		// OK button; the empty-URI case relies on that.
		Robolectric.buildActivity(Game.class).setup();
	}

	static NotificationDetailsActivity show(String uri) {
		Intent intent = new Intent().putExtra("NOTIFICATION_TITLE", "News")
				.putExtra("NOTIFICATION_MESSAGE", "A new season").putExtra("NOTIFICATION_URI", uri);
		return Robolectric.buildActivity(NotificationDetailsActivity.class, intent).setup().get();
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs whatever the click posted to the main looper before the result is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsTheNotificationAndOkOpensItsUri() {
		NotificationDetailsActivity activity = show("http://example.com/news");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("News", shadowOf(dialog).getTitle().toString());
		assertEquals("A new season", shadowOf(dialog).getMessage().toString());

		click(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://example.com/news"), started.getData());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void okReturnsToTheGameQuitCloses() {
		NotificationDetailsActivity activity = show("");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		// With an empty URI, OK starts the activity named in client_preferences, which is Game.
		assertEquals(Game.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		activity = show("market://details");
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// A full Back press, down then up, leaves the dialog showing and the activity running.
		assertTrue("back is swallowed", dialog.isShowing());
		assertFalse(activity.isFinishing());

		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}
}
