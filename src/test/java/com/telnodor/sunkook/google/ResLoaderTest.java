/*
 * Calls ResLoader's static lookups once Game and its surface have set it up. It checks them
 * against a known asset, data/map01.bin with bytes 0 to 9, and against R.drawable.icon, whose
 * bytes every raw-resource accessor must agree on. It also checks that leading "./" forms and
 * surrounding spaces in paths are ignored, and that missing paths or id 0 give 0 or null rather
 * than an exception.
 */
package com.telnodor.sunkook.google;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The engine's file and resource lookups, after the game's surface has set ResLoader up. */
@RunWith(RobolectricTestRunner.class)
public class ResLoaderTest {

	/**
	 * The expected content of data/map01.bin.
	 */
	static final byte[] MAP = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };

	Game game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(Game.class).setup().get();
		// Calls onSurfaceCreated directly, because a Robolectric surface never starts a GL thread
		// to call it.
		game.mView.getRenderer().onSurfaceCreated(GameTest.GL, null);
	}

	@Test
	public void engineReadsAssetsAndResources() throws Exception {
		assertEquals(MAP.length, ResLoader.getResourceLength("./data/map01.bin"));
		assertArrayEquals(MAP, ResLoader.getResourceFull(".//data/map01.bin"));
		// The arguments after the path are offset and length: offset 2 and length 4 give bytes 2
		// to 5.
		assertArrayEquals(new byte[] { 2, 3, 4, 5 }, ResLoader.getResourceBytes("data/map01.bin", 2, 4));

		// The icon's own bytes are the reference, so the test does not depend on what the image
		// holds.
		byte[] icon = ResLoader.getResourceFull(R.drawable.icon);
		assertNotNull(icon);
		assertArrayEquals(icon, ResLoader.getRawResource(R.drawable.icon, game));
		assertArrayEquals(icon, ResLoader.getSoundRaw(R.drawable.icon));
		assertEquals(icon.length, ResLoader.getResourceLengthSoundRaw(R.drawable.icon));
		InputStream in = ResLoader.getSoundRawIS(R.drawable.icon);
		assertArrayEquals(icon, in.readAllBytes());
		in.close();
		assertEquals("OK", ResLoader.getString(R.string.gma_ok, game));
	}

	@Test
	public void prefixesAreStrippedAndMissingFilesGiveNothing() {
		// Each form names the same file: "./", ".//", and spaces after the "./" or at the end are
		// all dropped.
		for (String path : new String[] { "data/map01.bin", "./data/map01.bin", ".//data/map01.bin", "./ data/map01.bin " }) {
			assertEquals(path, MAP.length, ResLoader.getResourceLength(path));
			assertArrayEquals(path, MAP, ResLoader.getResourceFull(path));
		}
		assertArrayEquals(new byte[] { 0, 1 }, ResLoader.getResourceBytes("./data/map01.bin", 0, 2));

		// A missing file gives a length of 0, while the byte lookups give null.
		assertEquals(0, ResLoader.getResourceLength("./data/none.bin"));
		assertNull(ResLoader.getResourceFull("./data/none.bin"));
		assertNull(ResLoader.getResourceBytes("./data/none.bin", 0, 2));
		assertNull(ResLoader.getResourceFull(0));
		assertNull(ResLoader.getSoundRaw(0));
		assertNull(ResLoader.getSoundRawIS(0));
		assertEquals(0, ResLoader.getResourceLengthSoundRaw(0));
		assertNull(ResLoader.getString(0, game));
	}
}
