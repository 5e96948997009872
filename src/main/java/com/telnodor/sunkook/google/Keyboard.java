/*
 * Holds the text being typed for the game and whether the input box is open or was closed by a
 * key. show and hide switch between these states and send messages 2 and 3 to Game's handler to
 * open or close the popup, and setValue sends 4. onKey edits the text from key events, and the
 * enter, back, menu or search key closes the box.
 */
package com.telnodor.sunkook.google;

import android.content.Context;
import android.view.KeyEvent;

public class Keyboard {
	/** Valid keys for String value. */
	public static final String		VALID_KEYS
		= "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz 1234567890.#$&*_-+/\\|";
	
	/** Valid characters for String value. */
	public static byte[] VALID_KEYS_VALUES;
	
	/** Current string value of the Keyboard. */
	String			mValue		= "";

	/** Current is password. */
	boolean			mIsPassword	= false;
	
	Context			mContext;
	
	GameSurfaceView		mView;
	
	boolean			mRequired;
	
	int mMaxLength, mX, mY, mW, mH;
	
	boolean mIsPressReturn;
	
	public Keyboard(Context context, GameSurfaceView view) {
		mContext = context;
		mView = view;
		mRequired = false;
		mIsPressReturn = false;
		mMaxLength = 250;
		mX = 0;
		mY = 0;
		mW = 100;
		mH = 50;
		
		VALID_KEYS_VALUES = VALID_KEYS.getBytes();
	}
	
	public void show(String initValue, 
					int maxLength, 
					boolean isPassword, 
					int x, 
					int y, 
					int w, 
					int h) {
		
		// Only the first show after a hide resets the return flag and takes maxLength. Repeated
		// shows while the box is open keep the old limit but replace the text and the box
		// position.
		if (!mRequired) {
			mRequired = true;
			
			mIsPressReturn = false;
			
			mMaxLength = maxLength;
		}
		
		mValue = initValue;
		
		mX = x;
		mY = y;
		mW = w;
		mH = h;
		mIsPassword = isPassword;
		if( Game.mThis != null ){
			Game.mThis.handler.sendEmptyMessage(2); // 非游戏线程调用弹出窗口
		}
	}
	
	public void hide() {
		// Runs once per show, so onKeyboardFinish and message 3 are not repeated. The flag starts
		// false, so one hide before any show also runs.
		if (!mIsPressReturn) {
			mRequired = false;
			
			mIsPressReturn = true;
			
			GameRenderer.onKeyboardFinish();
			if( Game.mThis != null )
				Game.mThis.handler.sendEmptyMessage(3);
		}
	}
	
	public void onKey(int keychar, int keycode) {
		if (keycode == KeyEvent.KEYCODE_ENTER
			|| keycode == KeyEvent.KEYCODE_BACK
			|| keycode == KeyEvent.KEYCODE_MENU
			|| keycode == KeyEvent.KEYCODE_SEARCH) {
			
			hide();
		}
		else if (keycode == KeyEvent.KEYCODE_DEL) {
			if (mValue.length() > 0) {
				mValue = mValue.substring(0, mValue.length()-1);

			}
		}
		else {
			// Typing stops at mMaxLength characters, which is 250 until a show sets it. A keychar
			// of 0 or below adds nothing.
			if (mValue.length()<mMaxLength) {
				if (keychar > 0) {
					mValue = mValue + (char)keychar;
				}
			}
		}
	}
	
	public boolean isReturn() {
		return mIsPressReturn;
	}
	
	public boolean isRequired() {
		return mRequired;
	}
	
	public void setValue(String value) {
		// Unlike the edits in onKey, this also sends message 4.
		mValue = value;
		if( Game.mThis != null )
			Game.mThis.handler.sendEmptyMessage(4);
	}
	
	public String getValue() {
		return mValue;
	}
	
	public void setMaxLength(int maxLength) {
		mMaxLength = maxLength;
	}
	
	public void reset() {
		mValue = "";
	}
	
	// life methods
	public void onPause() {
		// Clears the text and then closes the box, so getValue afterwards returns an empty string.
		reset();
		hide();
	}
	
	public void onResume() {
		
	}
}
