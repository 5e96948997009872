/*
 * Shows a pushed notification as a dialog and sends the user on when they accept. onCreate reads
 * the callback activity names from the "client_preferences" store and the notification fields from
 * the launching intent. It then calls createView, which shows the dialog and returns the empty
 * layout used as the content view. Choosing OK opens the notification's URI or the callback
 * activity. Either button closes the dialog and finishes the activity.
 */
package com.velvolix.xgz.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.telnodor.sunkook.google.R;

public class NotificationDetailsActivity extends Activity {

	private static final String LOGTAG = LogUtil
			.makeLogTag(NotificationDetailsActivity.class);

	private String callbackActivityPackageName;

	private String callbackActivityClassName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPreferences sharedPrefs = this.getSharedPreferences(
				"client_preferences", Context.MODE_PRIVATE);
		// Both callback names default to an empty string when the preference is absent.
		callbackActivityPackageName = sharedPrefs.getString(
				"CALLBACK_ACTIVITY_PACKAGE_NAME", "");
		callbackActivityClassName = sharedPrefs.getString(
				"CALLBACK_ACTIVITY_CLASS_NAME", "");

		Intent intent = getIntent();
		String notificationId = intent
				.getStringExtra("NOTIFICATION_ID");
		String notificationApiKey = intent
				.getStringExtra("NOTIFICATION_API_KEY");
		String notificationTitle = intent
				.getStringExtra("NOTIFICATION_TITLE");
		String notificationMessage = intent
				.getStringExtra("NOTIFICATION_MESSAGE");
		String notificationUri = intent
				.getStringExtra("NOTIFICATION_URI");
		Log.d(LOGTAG, "notificationId=" + notificationId);
		Log.d(LOGTAG, "notificationApiKey=" + notificationApiKey);
		Log.d(LOGTAG, "notificationTitle=" + notificationTitle);
		Log.d(LOGTAG, "notificationMessage=" + notificationMessage);
		Log.d(LOGTAG, "notificationUri=" + notificationUri);
		
		
		View rootView = createView(notificationTitle,notificationMessage,notificationUri);
		setContentView(rootView);
	}
	
	
	
	

	/**
	 * Builds and shows the AlertDialog as a side effect. The returned dark, translucent
	 * LinearLayout is only the backdrop behind it.
	 */
	private View createView(String title,String message,final String uri) {
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setBackgroundColor(0xe0000000);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setPadding(5, 5, 5, 5);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		linearLayout.setLayoutParams(layoutParams);
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setIcon(R.drawable.icon);
		ab.setTitle(title);
		ab.setMessage(message);
		
		String sTitle = getResources().getString(R.string.gma_ok);
		ab.setPositiveButton(sTitle,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Only URIs beginning with http:, https:, tel: or geo: are opened with
				// ACTION_VIEW. A null, empty or other URI falls back to the callback activity.
				if(uri!=null && uri.length()>0
						&& (uri.startsWith("http:") || uri.startsWith("https:") || uri.startsWith("tel:") || uri.startsWith("geo:"))){
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(uri));
					startActivity(intent);
				}else{
					// The class name is resolved in this app's own package. REORDER_TO_FRONT
					// brings a running instance of it forward rather than stacking a new one.
					Intent intent = new Intent().setClassName(NotificationDetailsActivity.this,callbackActivityClassName);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				}
				// The dialog is cancelled and the activity finished, so the translucent screen
				// does not stay behind.
				dialog.cancel();
				finish();
			}
		});
		sTitle = getResources().getString(R.string.load_res_no_net_91_quit);
		ab.setNegativeButton(sTitle,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();					
					finish();
			}
		});
		
		ab.setOnKeyListener(new DialogInterface.OnKeyListener() {			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Consumes the first Back press so the dialog cannot be dismissed that way.
				// Repeated presses from a held key return false and pass on.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {				
					return true;
				}
				return false;
			}
		});
		AlertDialog notificationAlert = ab.create();
		notificationAlert.show();
		
		return linearLayout;
	}

}
