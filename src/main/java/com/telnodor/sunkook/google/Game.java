/*
 * Builds the screen as a FrameLayout holding the GL surface, then the text field, with the logo
 * ImageView kept aside until asked for. The static fields are state shared with code on the GL
 * thread. mThis lets static entry points reach the activity. km is the keyguard service. The int
 * flags record the third-party sign-in. Static methods called off the UI thread never touch views
 * themselves: they post a message number to handler, and the main looper runs it. onCreate must
 * have run before any static method here, since they all go through mThis.
 */
package com.telnodor.sunkook.google;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import thirdlogin.ThirdLogin;

/**
 * The launcher activity. It loads the engine library, shows the game surface with a hidden text
 * field over it, and serves the engine's calls that need the UI thread through handler.
 */
public class Game extends Activity {

	static {
		// Runs once, when the class is initialised, so the engine's native methods below are
		// linked before any of them can be called; a library that fails to load surfaces as an
		// UnsatisfiedLinkError at that point.
		System.loadLibrary(config_Android.s_SO_LIB_FILE);
	}

	/**
	 * Null until onCreate runs; every static method below dereferences it, so calling one earlier
	 * throws a NullPointerException.
	 */
	public static Game mThis = null;

	/**
	 * Set in onCreate. GameTest switches this service's restricted input mode to make the renderer
	 * skip or run a frame.
	 */
	public static KeyguardManager km = null;

	public static int mCurrentLang = 0;

	// 第三方登录状态
	public static int is3rdhavelogin = 0;
	/**
	 * Set to 1 by the sign-in listener's onClose. ThirdLoginTest shows that a frame clears it
	 * while mStart3rdLogin is 1 and opens the sign-in again 10 s later.
	 */
	public static int mNeed2Reopen3rdLogin = 0;
	/**
	 * Raised by DoWaitFor3rdlogin and never lowered in this class; ThirdLoginTest shows a frame
	 * leaves a reopen request alone while it is 0.
	 */
	public static int mStart3rdLogin = 0;
	/**
	 * Stays null until a sign-in reports a user; Update3rdLogin passes it to the engine as it is,
	 * null included.
	 */
	static String m3rdUserId = null;

	GameSurfaceView	mView;
	/**
	 * Its mWrapperKb is the engine-side keyboard state that every handler case reads from or
	 * writes to.
	 */
	gEditText		mEditText;
	FrameLayout		mLayout;
	ImageView		mLogo;

	/** 2 shows the text field, 3 hides it, 4 sets its text, 5 shows the logo, 6 removes it. */
	public final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Keyboard kb = mEditText.mWrapperKb;
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			switch (msg.what) {
			case 2:
				// Places the field over the engine's own input box. For example setKeyboard(2,
				// "abc", 8, 10, 20, 200, 40) in KeyboardTest gives margins 10 and 20 and a size of
				// 200 by 40.
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(kb.mW, kb.mH);
				lp.leftMargin = kb.mX;
				lp.topMargin = kb.mY;
				mEditText.setLayoutParams(lp);
				// Only the variation differs, so a password box and a plain box both take ordinary
				// text.
				mEditText.setInputType(kb.mIsPassword
						? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
						: InputType.TYPE_CLASS_TEXT);
				// The filter is set before setText so that the starting value is cut as well: with
				// a limit of 8, "abcdefghij" shows as "abcdefgh".
				mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(kb.mMaxLength) });
				mEditText.setText(kb.getValue());
				mEditText.setVisibility(View.VISIBLE);
				// The input method shows its keyboard only for a view with focus, so without
				// requestFocus the showSoftInput call that follows would have no effect.
				mEditText.requestFocus();
				imm.showSoftInput(mEditText, 0);
				break;
			case 3:
				mEditText.setVisibility(View.GONE);
				imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
				break;
			case 4:
				// Refreshes only the text from the keyboard state. Visibility, position and input
				// type stay as they are, and the current length filter still cuts the value.
				mEditText.setText(kb.getValue());
				break;
			case 5:
				// addView throws for a view that already has a parent, so a second Showlogo before
				// a removal would crash without this check.
				if ( mLogo.getParent() == null ) {
					mLayout.addView(mLogo);
				}
				break;
			case 6:
				// Removing a logo that was never added finds no child and does nothing.
				mLayout.removeView(mLogo);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, so any static entry point that runs during or after the rest of setup finds
		// the activity.
		mThis = this;
		km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

		// 通知详情页的确定按钮回到游戏
		getSharedPreferences("client_preferences", Context.MODE_PRIVATE).edit()
				.putString("CALLBACK_ACTIVITY_PACKAGE_NAME", getPackageName())
				.putString("CALLBACK_ACTIVITY_CLASS_NAME", getClass().getName())
				.commit();

		// The surface is created first because the field is wired to its renderer's keyboard
		// below. It is also added first, so the field, as the later child, is drawn on top of it.
		mView = new GameSurfaceView(this);
		mEditText = new gEditText(this);
		// Hidden until the engine asks for text (message 2).
		mEditText.setVisibility(View.GONE);
		mLayout = new FrameLayout(this);
		mLayout.addView(mView);
		mLayout.addView(mEditText);
		mEditText.SetKeyboardWrapperNLayout(mLayout, mView.getRenderer().getKeyboard());
		// Built now but added only by message 5. Being the last child, it then covers both the
		// surface and the field.
		mLogo = new ImageView(this);
		mLogo.setImageResource(R.drawable.logo_djtx);
		setContentView(mLayout);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the GL thread, then gives the keyboard state its own pause.
		mView.onPause();
		mView.getRenderer().getKeyboard().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mView.onResume();
		mView.getRenderer().getKeyboard().onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the renderer and then ResLoader's shared state, which the engine's lookups rely
		// on.
		mView.getRenderer().destroy();
		ResLoader.destroy();
	}

	/** GL thread: has the UI thread put the logo over the game. */
	public static void Showlogo() {
		mThis.handler.sendEmptyMessage(5);
	}

	/** Called by the engine: opens the third-party sign-in. */
	public static void DoWaitFor3rdlogin() {
		// Raised before the sign-in opens. The listener only sets flags, and the render loop acts
		// on them later.
		mStart3rdLogin = 1;
		ThirdLogin.login(mThis, new ThirdLogin.Listener() {
			public void onLogin(String userId) {
				// Kept for Update3rdLogin, which hands it to the engine once is3rdhavelogin is
				// seen.
				m3rdUserId = userId;
				is3rdhavelogin = 1;
			}

			public void onClose() {
				// Closing does not reopen the sign-in here; it only leaves a request for the
				// render loop.
				mNeed2Reopen3rdLogin = 1;
			}
		});
	}

	/** GL thread, after a sign-in: hands the user to the engine and takes the logo down. */
	public static void Update3rdLogin() {
		// Hands the user over first, then posts message 6 so the UI thread removes the logo.
		nativeSet3rdLoginUser(m3rdUserId);
		mThis.handler.sendEmptyMessage(6);
	}

	/** Before the keyboard hides, the field's text becomes its value. */
	public static void setbtnText2mWrapperKb() {
		// Must run while the field still holds what was typed, before message 3 hides it.
		mThis.mEditText.mWrapperKb.setValue(mThis.mEditText.getText().toString());
	}

	public static void saveReferrerCatcher(String referrer) {
		try {
			// Without append mode, FileOutputStream empties the file first, so only the latest
			// referrer is kept, as bytes in the platform's default charset.
			FileOutputStream out = new FileOutputStream(new File(config_Android.s_SAVE_FOLDER, "referrer"));
			out.write(referrer.getBytes());
			out.close();
		} catch (Exception e) {
			// Any failure, a missing folder or a null referrer included, is only logged and never
			// reaches the caller.
			SDebug.E("Game", "saveReferrerCatcher failed: " + e);
		}
	}

	public static native void nativeInit();

	/**
	 * Implemented in the native library loaded above; a null userId is passed through unchanged.
	 */
	private static native void nativeSet3rdLoginUser(String userId);
}
