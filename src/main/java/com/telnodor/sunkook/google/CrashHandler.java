/*
 * Shows a crash dialog and, when its one visible button is pressed, uploads crash dump files to a
 * server named in the launching intent. onCreate prepares the app's external data folder through
 * init, lays out the dialog, and stores the device id and server host in static fields. The button
 * starts a background task that scans that folder for file names containing ".dmp" and posts each
 * file's bytes. A timer closes the activity after four seconds whether or not the upload has
 * finished.
 */
package com.telnodor.sunkook.google;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;

public class CrashHandler extends Activity{
	/**
	 * Set true when the background upload starts and back to false by the four-second timer.
	 */
	private static boolean mRunning = false;
	/**
	 * Folder built by init. It is searched for dumps and put in front of each file name that is
	 * found.
	 */
	private static String	PATH_LOGCAT;
	private static String	PATH_DMP;
	private static String mDeviceId = null;
	private static String mCrashServer = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 通过调用init(context)函数，初始化CrashHandler
		init(this);
		setContentView(R.layout.splashmsgbox3btn);
		// title 现在是崩溃了
		TextView titleView = findViewById(R.id.splash_end_game_title);
		titleView.setText(R.string.crash_dialog_title);
		
		// contentView设置内容
		TextView contentView = findViewById(R.id.splash_end_game_content);
		contentView.setText(R.string.crash_dialog_content);
		contentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		// btnCellPhone被隐藏
		Button btnCellPhone = findViewById(R.id.splash_btn_cellphone_download);
		btnCellPhone.setVisibility(View.GONE);
		// quitbtn
		Button quitbtn = findViewById(R.id.splash_end_game_btn_quit);
		quitbtn.setVisibility(View.GONE);
		// computerbtn
		final Button computerbtn = findViewById(R.id.splash_btn_computer_download);
		computerbtn.setText(R.string.load_end_game);
		// The upload and the timeout start together. Either the task ends first and onPostExecute
		// closes the activity, or at 4000 ms the timer cancels the task and closes the activity
		// anyway, so finish can be reached twice.
		computerbtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				final AsyncTask<Void, Void, Void> task =
						new AsyncTask<Void, Void, Void>() {
							String log;
	
							@Override
							protected Void doInBackground(Void... params) {
								// 发送log给服务器前设置为true
								mRunning = true;
								// 寻找dmp文件
								File root = new File(PATH_LOGCAT);
								searchFile(".dmp", root);
								return null;
							}
	
	
							@Override
							protected void onCancelled() {
								CrashHandler.this.finish();
							}
	
							@Override
							protected void onPostExecute(Void result) {
								CrashHandler.this.finish();
							}
	
						};
				task.execute();
	
				// 4秒后无论是否发送完成都关闭
				computerbtn.postDelayed(new Runnable() {
	
					public void run() {
						mRunning = false;
						if (task.getStatus() == AsyncTask.Status.FINISHED) {
							CrashHandler.this.finish();
						} else {
							task.cancel(true);
							CrashHandler.this.finish();
						}
					}
				}, 4000);
			}
		});
		
		TelephonyManager telephonyMgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		// 设置Deviceid
		mDeviceId = telephonyMgr.getDeviceId(); 
		
		// Read after the listener is attached, but a click can only arrive once onCreate has
		// returned, so the host is set before any upload reads it. If the extra is absent the
		// field becomes null and saveCrashInfo2File sends nothing.
		mCrashServer = getIntent().getStringExtra("crashserverurl"); 
	}

	/** 
	 * 初始化，查找文件缓存路径 
	* @param ctx 
	*/  
	public static void init(Context ctx)
	{
		// Result is <external storage>/Android/data/<package name>/, ending in a slash so file
		// names can be added directly.
		StringBuffer cacheDir = new StringBuffer();
		cacheDir.append(Environment.getExternalStorageDirectory());
		cacheDir.append ("/Android/data/");
		cacheDir.append(ctx.getPackageName()).append("/");
		PATH_LOGCAT = cacheDir.toString();
				
		File dirs = new File(PATH_LOGCAT);
		if( ! dirs.exists()) 
		{
			dirs.mkdirs();
		}
	}
	
	/**
	 * 搜索目录下的同关键字文件
	 *
	 */
	private void searchFile(String keyword, File filepath) 
	{
		// Only the top level is scanned and sub-folders are skipped. A null listing, from a
		// missing or unreadable folder, finds nothing.
		File[] listfile = filepath.listFiles();
		
		if (listfile != null && listfile.length > 0)
		{
			for (File file : listfile) 
			{
				if (!file.isDirectory()) 
				{
					try 
					{ 
						// This is a substring match, so a name such as "a.dmp.bak" also qualifies.
						if (file.getName().indexOf(keyword) > -1) 
						{ 
							saveCrashInfo2File(PATH_LOGCAT + file.getName());
						} 
					} 
					catch (Exception e) 
					{
						Toast.makeText(CrashHandler.this, "search err", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}
	
	public static void saveCrashInfo2File(String dumpFilePath) 
	{
		// Nothing is read or sent when the activity was started with no crash server.
		if ( mCrashServer == null ) {
			return;
		}

		byte[] dumpData = null;
		
		int  fileSize = 0;
		byte[] tempBuffer = null;
		int count = 0;
		try 
		{
			// 第一次读取，计算文件大小
			FileInputStream fisTemp;
			// The first pass only counts bytes so the array can be sized exactly. For example, a
			// 2500-byte file read as 1024, 1024 and 452 bytes gives a fileSize of 2500.
			fisTemp = new FileInputStream(dumpFilePath);
			tempBuffer = new byte[1024];
	
	        while( (count = fisTemp.read(tempBuffer))!=-1) 
	        {
	        	fileSize += count;
	        }
	        fisTemp.close();
		    
		    // 第二次读取，把文件内容拷贝到数组
		    fisTemp = new FileInputStream(dumpFilePath);
	        
			dumpData = new byte[fileSize];
	        
	        int lengthtemp = 0;
	
	        // The second pass copies each chunk at offset lengthtemp, which is 0, then 1024, then
	        // 2048 in the example above.
	        while( (count = fisTemp.read(tempBuffer))!=-1) 
	        { 
	        	for( int i = 0; i < count; i++ )
	        	{
	        		dumpData[i+lengthtemp] = tempBuffer[i];
	        	}
	        
        		lengthtemp += count;
	        } 
	        fisTemp.close();
			
		} 
		catch(Exception e) 
		{ 
			// a dump that can't be read whole is not sent
			return;
		}
		
		// The server value is used as the host, with an optional port, in a plain-HTTP URL, and
		// the whole dump is the post body.
		String httpserver = "http://" + mCrashServer + "/CrashCollection/servlet/ReceiveXGZFileData";
		HttpRequestUtil.post(dumpData, httpserver);	   
	}
	
}
