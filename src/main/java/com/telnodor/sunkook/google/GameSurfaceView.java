/*
 * Holds the one GameRenderer for this view and chooses the OpenGL ES version from config_Android.
 * It also passes the surface's destruction on to the renderer.
 */
package com.telnodor.sunkook.google;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

/**
 * The game's drawing surface. The engine draws into it from the GL thread through GameRenderer.
 */
class GameSurfaceView extends GLSurfaceView {

	private GameRenderer	mRenderer;

	public GameSurfaceView(Context context) {
		super(context);
		mRenderer = new GameRenderer(context, this);
		// This must come before setRenderer, because GLSurfaceView throws IllegalStateException if
		// the client version is set once a renderer exists.
		if ( config_Android.s_USE_OPENGLES_20 == 1 ) {
			setEGLContextClientVersion(2);
		}
		setRenderer(mRenderer);
	}

	public GameRenderer getRenderer() {
		return mRenderer;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		// The renderer is told after GLSurfaceView has finished its own teardown, and it is given
		// no holder.
		mRenderer.surfaceDestroyed(null);
	}
}
