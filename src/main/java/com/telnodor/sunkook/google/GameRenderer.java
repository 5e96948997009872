/*
 * Renders the game through native code on the GLSurfaceView's render thread and passes text input
 * between the native side and a Keyboard. onSurfaceCreated records the instance and measures a
 * landscape size. It then initialises the renderer, resource loader, game data and logo in that
 * order before nativeStart. onSurfaceChanged resizes and arms a keyguard check that onDrawFrame
 * clears once the screen is unlocked. Each frame renders, handles the third-party login flags held
 * in Game, and sleeps to cap the frame rate. The static keyboard methods act on the Keyboard made
 * by the most recently constructed renderer.
 */
package com.telnodor.sunkook.google;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.Display;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

class GameRenderer implements GLSurfaceView.Renderer{
	/** Target frame rate. */
	public static final int FPS = 40;
	public static final boolean LIMIT_FPS = true;
	/**
	 * 1000 / 40 gives 25 ms per frame. This is integer division, so an FPS that does not divide
	 * 1000 rounds the frame time down.
	 */
	public static final int FRAME_TIME = 1000 / FPS;
	
	/** Activity context. */
	public static Context mContext = null;

	// 锁屏监听标志
	public static boolean isListenerKeyguard = false;
	
	/** Drawing View of the Renderer. */
	public	GameSurfaceView		mView	= null;
	

    // 我们渲染的总宽度×高度
	int		width	= 0;
	int		height	= 0;

	public long glowMemory = 0;

	/** Create a new Renderer instance. */
	public GameRenderer(Context con, GameSurfaceView view){
		mContext = con;
		mView = view;
		// Stored in a static field, so a later renderer replaces the keyboard that every static
		// method uses.
		mKeyboard = new Keyboard(mContext, view);
	}

	public static GameRenderer mThis = null;
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
		// 获得屏幕高度
		Display disp = ((Activity)mContext).getWindowManager().getDefaultDisplay();

		// 保存实例
		mThis = this;

		// 当前窗口的大小
		width = disp.getWidth();
		// The display size is only a fallback for when there is no view. With a view, the view's
		// size is used and swapped so that width >= height, e.g. 720x1280 becomes 1280x720.
		height = disp.getHeight();
		if( mView != null) {
			width = mView.getWidth();
			height = mView.getHeight();
			// 保证width大于height
			if( width < height) {
				width = mView.getHeight();
				height = mView.getWidth();
			}
		}
		
		// 渲染器初始化
		nativeInit();

		// 初始化资源读取接口
		ResLoader.init();
		
		// 游戏数据初始化中节点初始化
		Game.nativeInit();	
		
		//显示初始LOGO
		Game.Showlogo();
		// 游戏开始
		nativeStart(1, mThis.width, mThis.height, Game.mCurrentLang);
	}

	public void onSurfaceChanged(GL10 gl, int w, int h) {
		// The viewport always takes the larger size as its width, matching the landscape size from
		// onSurfaceCreated, while nativeResize gets w and h unchanged.
		if( mView != null) {
			// 初始化视口大小
			if( w > h ) {
				gl.glViewport(0, 0, w, h);
			} else {
				gl.glViewport(0, 0, h, w);
			}
			
			// 普通画面设置
			nativeResize(w, h);
			
			// 在锁屏解除前跳过渲染
			isListenerKeyguard = true;
		}
	}	

	public void surfaceDestroyed(GL10 gl) {
		nativeDestroy();
	}	

	public void onDrawFrame(GL10 gl) {

		
		// Every frame is skipped until the keyguard is gone. The flag is then cleared so later
		// frames skip the check; a null Game.km means no check at all.
		if ( isListenerKeyguard ) {
			if ( null != Game.km && Game.km.inKeyguardRestrictedInputMode() ) {
				//skip render and sound when locked.
				return;
			}
			
			isListenerKeyguard = false;
		}
		
		// Taken before rendering and the login work, so both count toward the 25 ms budget.
		long old = System.currentTimeMillis();

		// 渲染一帧
		nativeRender();
		
		// 第三方登录完成后更新
		if (Game.is3rdhavelogin == 1) {
			Game.Update3rdLogin();
			Game.is3rdhavelogin = 0;
		}
		// 需要时延迟10秒重新打开第三方登录
		if ( Game.mNeed2Reopen3rdLogin == 1 && Game.mStart3rdLogin == 1 ){
			// Cleared at once so the 10-second reopen is scheduled only one time even though
			// frames keep coming.
			Game.mNeed2Reopen3rdLogin = 0;
			mReopenHandler.postDelayed(mReopenRunnable, 10000);

		}

		// 限制FPS
		if(LIMIT_FPS){
			// For example, a 10 ms frame sleeps 15 ms, and a frame of 25 ms or more does not
			// sleep.
			long sleep_time = FRAME_TIME - (System.currentTimeMillis() - old);

			if(sleep_time > 0){
				try{
					Thread.sleep(sleep_time);
				} catch(Exception e) {

				}			 
			}
		}

	}

	/**
	 * Created when the renderer is constructed, so it posts to that thread's looper and not to the
	 * render thread.
	 */
	final Handler mReopenHandler = new Handler();
	final Runnable mReopenRunnable = new Runnable() {
		public void run(){
			// 重新打开第三方登录
			if( Game.mStart3rdLogin == 1 ){
				Game.mStart3rdLogin = 0;
				Game.DoWaitFor3rdlogin();
				mView.setFocusable(true);
			}
		}
		
	};
	
	public void destroy() {
		mContext = null;
		
	}

	private native void nativeDestroy();
	private native void nativeInit();
	private static native void nativeStart(int logintype, int w, int h, int lang);
	private static native void nativeResize(int w, int h);
	public native static void nativeSetLostContext();
	private static native void nativeRender();
	public native static void onKeyboardFinish();
	
	public static void swapEGLBuffers(){
		final EGL10		egl;
    	final EGLSurface		eglSurface;
    	final EGLDisplay 	eglDisplay;

    	// Swaps the surface of the calling thread's current EGL context, so it must run on a
    	// thread that has a current context, such as the render thread.
    	egl =  (EGL10)EGLContext.getEGL();
    	eglDisplay = egl.eglGetCurrentDisplay();
    	eglSurface = egl.eglGetCurrentSurface( EGL10.EGL_READ ) ;

    	egl.eglSwapBuffers(eglDisplay, eglSurface);
	}
    
	// ------------------------------------------------------------------
	// Keyboard 键盘
	// ------------------------------------------------------------------
	
	static Keyboard 	mKeyboard	= null;
	
	public Keyboard getKeyboard() {
		return mKeyboard;
	}
	
	/**
	 * Gives 1 while the keyboard is shown and 0 otherwise, including when there is no keyboard.
	 */
	public static int isKeyboardRequired() {
		if ( mKeyboard != null && mKeyboard.isRequired()){
			return 1;
		}
		else 
			return 0;
	}
	
	/** 得到输入信息 */
	public static byte[] getKeyboardText() {
				
		// With no keyboard the caller gets a single zero byte. Otherwise it gets the trimmed text
		// in the platform's default charset, which may be empty.
		byte[] bytes = {0};
		
		String smsg = "";
		if ( mKeyboard != null) {
			smsg = mKeyboard.getValue();
			smsg = smsg.trim();
			bytes = smsg.getBytes();
		}
		return bytes;
	}
	
	public static void setKeyboard(int type, String initValue,
			int maxLength, int x, int y, int w, int h) {
		
		if (mKeyboard != null) {
			// Type 0 hides the keyboard, 2 shows it as a password field, and any other value shows
			// plain input.
			if ( type != 0 ){
				mKeyboard.show(initValue, maxLength, type == 2, x, y, w, h);
			}
			else{
				Game.setbtnText2mWrapperKb();
				mKeyboard.hide();
			}
		}
	}
	
	public static void setKeyboardText(String str) {
		if ( mKeyboard != null ) {
			// This exact text clears the value and is not itself stored.
			if( str.equals("9fangclearkeyboard") ) {
				mKeyboard.setValue("");
			}
			else {
				mKeyboard.setValue(str);				
			}
		}
	}
	
	public static int isReturnkeyboard() {
		if ( mKeyboard != null && mKeyboard.isReturn()){
			return 1;
		}
		else 
			return 0;
	}
}
