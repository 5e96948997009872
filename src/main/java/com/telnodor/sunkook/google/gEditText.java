package com.telnodor.sunkook.google;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;

class gEditText extends EditText {

	FrameLayout	mFatherLayout	= null;
	Keyboard	mWrapperKb		= null;

	public gEditText(Context context) {
		super(context);
	}

	public gEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public gEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void SetKeyboardWrapperNLayout( FrameLayout father, Keyboard keyboard )
	{
		mFatherLayout	= father;
		mWrapperKb		= keyboard;
	}

	/**
	 * Enter, Back, Menu and Search, pressed down, all commit the typed text as Enter, so backing out
	 * also confirms the input. Returning false lets the event continue to the input method.
	 */
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {


		Log.d("game", "#===================gEditText======onKeyPreIme=====keyCode=" + keyCode);

 		if( event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK ||
 				keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH))
 		{
			// hand the typed text to the keyboard wrapper and confirm it
			if( mWrapperKb != null) {
				mWrapperKb.setValue( getText().toString() );
				mWrapperKb.onKey(0, KeyEvent.KEYCODE_ENTER);
			}
 		}

		return false;
	}

}
