/*
 * Builds Game under Robolectric and calls the renderer's surface and frame callbacks directly on
 * the test thread, in the order the GL thread would. A proxy stands in for the GL10 interface. The
 * test checks that the renderer takes the surface as landscape and that the logo is shown. It then
 * checks that a frame is skipped while the keyguard is in restricted input mode and runs once it
 * is not.
 */
package com.telnodor.sunkook.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game and drives its renderer as the GL thread does. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Every GL10 call does nothing and returns null, so a GL10 method with a primitive return type
	 * would throw NullPointerException on unboxing if the renderer called it.
	 */
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> null);

	@Test
	public void startsAndRendersOnlyOnceUnlocked() {
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		GameRenderer renderer = game.mView.getRenderer();
		// Checks that the test screen is portrait, so the swap asserted below can be seen.
		assertTrue(game.mView.getHeight() > game.mView.getWidth());

		renderer.onSurfaceCreated(GL, null);
		renderer.onSurfaceChanged(GL, game.mView.getWidth(), game.mView.getHeight());
		shadowOf(Looper.getMainLooper()).idle();
		// The renderer stores the view's height as its width and the view's width as its height,
		// so it always works in landscape.
		assertEquals(game.mView.getHeight(), renderer.width);
		assertEquals(game.mView.getWidth(), renderer.height);
		// The surface callbacks and the looper idle together leave the logo attached to the
		// layout.
		assertTrue(game.mLogo.isShown());

		shadowOf(Game.km).setinRestrictedInputMode(true);
		renderer.onDrawFrame(GL);
		// GameRenderer.isListenerKeyguard is static, so it keeps its value across frames and
		// renderers.
		assertTrue("a locked frame is skipped", GameRenderer.isListenerKeyguard);

		shadowOf(Game.km).setinRestrictedInputMode(false);
		renderer.onDrawFrame(GL);
		assertFalse("the first unlocked frame runs", GameRenderer.isListenerKeyguard);
	}
}
