/*
 * Follows the third-party sign-in from Game.DoWaitFor3rdlogin to the render loop. The ThirdLogin
 * class built for tests answers at once, with a set account or with a close. The tests check that
 * a signed-in user reaches the engine and the logo is removed. They also check that a closed
 * sign-in is reopened exactly 10 s after the frame that sees the close.
 */
package com.telnodor.sunkook.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import thirdlogin.ThirdLogin;

/** The engine's third-party sign-in, opened by Game and followed up by the render loop. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

	Game game;
	GameRenderer renderer;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(Game.class).setup().get();
		renderer = game.mView.getRenderer();
		// Runs the surface setup and idles the looper, so the logo is showing before each test.
		renderer.onSurfaceCreated(GameTest.GL, null);
		shadowOf(Looper.getMainLooper()).idle();
		// Game's flags are static and may still be set from an earlier test, so they are cleared
		// here.
		Game.is3rdhavelogin = 0;
		Game.mNeed2Reopen3rdLogin = 0;
	}

	@Test
	public void signInReachesTheEngineAndTakesTheLogoDown() {
		ThirdLogin.setAccount("u1");
		// The test runs on the main thread, so runOnUiThread runs the listener at once and the
		// flags are already set when this call returns.
		Game.DoWaitFor3rdlogin();
		assertEquals(1, Game.is3rdhavelogin);
		assertEquals("u1", Game.m3rdUserId);
		assertTrue(game.mLogo.isShown());

		// The frame sees is3rdhavelogin, clears it and goes through Update3rdLogin. That posts the
		// logo removal, which the idle then runs.
		renderer.onDrawFrame(GameTest.GL);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, Game.is3rdhavelogin);
		assertFalse(game.mLogo.isShown());
	}

	@Test
	public void aClosedSignInReopensTenSecondsLater() {
		ThirdLogin.setAccount(null);
		Game.DoWaitFor3rdlogin();
		assertEquals(1, Game.mStart3rdLogin);
		assertEquals(1, Game.mNeed2Reopen3rdLogin);

		renderer.onDrawFrame(GameTest.GL);
		// The frame clears the request at once and schedules the reopen on the main looper.
		assertEquals(0, Game.mNeed2Reopen3rdLogin);
		// 9999 ms is just short of the delay; the single extra millisecond below reaches 10 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9999));
		assertEquals("not reopened before 10 s", 0, Game.mNeed2Reopen3rdLogin);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(1, Game.mStart3rdLogin);
		// With no account set, the reopened sign-in closes again and raises the flag once more.
		assertEquals("reopened, and closed again", 1, Game.mNeed2Reopen3rdLogin);

		// With no sign-in started, a frame leaves the reopen request alone.
		Game.mStart3rdLogin = 0;
		renderer.onDrawFrame(GameTest.GL);
		assertEquals(1, Game.mNeed2Reopen3rdLogin);
	}
}
