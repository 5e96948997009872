/*
 * Drives text entry as the engine does, through GameRenderer's static keyboard calls. Each of
 * those ends in a message to Game's handler, so every call is followed by idle() before the field
 * or the soft keyboard is checked. The tests cover opening and placing the field, Enter returning
 * the text, password type and length limit, the clear sentinel, and closing with type 0.
 */
package com.telnodor.sunkook.google;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The engine's text entry, through GameRenderer's static calls and the field Game shows. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

	Game game;
	gEditText field;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(Game.class).setup().get();
		field = game.mEditText;
	}

	/**
	 * Runs the messages Game's handler has queued on the main looper.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void engineAsksForTextAndGetsWhatWasTyped() {
		InputMethodManager imm = (InputMethodManager) game.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The arguments are type, text, maximum length, x, y, width and height: 2 opens a password
		// box, 1 a plain one and 0 closes it, as the three tests show.
		GameRenderer.setKeyboard(2, "abc", 8, 10, 20, 200, 40);
		idle();
		assertTrue(shadowOf(imm).isSoftInputVisible());
		FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) field.getLayoutParams();
		assertArrayEquals(new int[] { 10, 20, 200, 40 },
				new int[] { at.leftMargin, at.topMargin, at.width, at.height });
		assertEquals(View.VISIBLE, field.getVisibility());
		assertEquals("abc", field.getText().toString());
		assertTrue(field.hasFocus());
		// Reports 1 while an entry is open.
		assertEquals(1, GameRenderer.isKeyboardRequired());

		field.setText(" hello ");
		// Enter is caught before the input method sees it. It closes the entry and returns the
		// text trimmed: " hello " comes back as "hello".
		game.getWindow().getDecorView().dispatchKeyEventPreIme(
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idle();
		assertEquals(1, GameRenderer.isReturnkeyboard());
		assertArrayEquals("hello".getBytes(), GameRenderer.getKeyboardText());
		assertEquals(View.GONE, field.getVisibility());
		assertFalse(shadowOf(imm).isSoftInputVisible());

		// The release of that key, coming after the engine asks again, leaves the new entry open.
		GameRenderer.setKeyboard(1, "", 8, 10, 20, 200, 40);
		idle();
		game.getWindow().getDecorView().dispatchKeyEventPreIme(
				new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		idle();
		assertEquals(View.VISIBLE, field.getVisibility());
	}

	@Test
	public void passwordAndLengthFollowTheEngine() {
		GameRenderer.setKeyboard(2, "abcdefghij", 8, 10, 20, 200, 40);
		idle();
		assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD,
				field.getInputType() & InputType.TYPE_MASK_VARIATION);
		assertEquals("abcdefgh", field.getText().toString());

		// A repeat show while open keeps the first limit and shows plain text for type 1.
		GameRenderer.setKeyboard(1, "0123456789", 4, 10, 20, 200, 40);
		idle();
		assertEquals(0, field.getInputType() & InputType.TYPE_MASK_VARIATION);
		assertEquals("01234567", field.getText().toString());
	}

	@Test
	public void sentinelClearsAndHidingHandsOverTheField() {
		// Opens a plain box at 0,0 with a limit of 20, so the limit cannot be what clears the
		// value.
		GameRenderer.setKeyboard(1, "abc", 20, 0, 0, 200, 40);
		idle();
		// The sentinel string clears both the keyboard's value and the shown field, rather than
		// being stored as text.
		GameRenderer.setKeyboardText("9fangclearkeyboard");
		idle();
		assertEquals("", game.mView.getRenderer().getKeyboard().getValue());
		assertEquals("", field.getText().toString());

		field.setText("typed");
		// Type 0 closes the entry and returns whatever the field holds, even without Enter.
		GameRenderer.setKeyboard(0, "", 0, 0, 0, 0, 0);
		idle();
		assertArrayEquals("typed".getBytes(), GameRenderer.getKeyboardText());
		assertEquals(1, GameRenderer.isReturnkeyboard());
		assertEquals(View.GONE, field.getVisibility());
	}
}
