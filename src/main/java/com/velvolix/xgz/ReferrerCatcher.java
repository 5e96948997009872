/*
 * Turns the "referrer" extra of a received broadcast into a source@medium string, stores it in the
 * static inPath and passes it to Game.saveReferrerCatcher. The referrer text picks one of three
 * parsers: comma-separated name_value pairs when it contains "issue_TS", an ampersand query string
 * when it contains "utm_source", and otherwise a plain "other" source. If the broadcast has no
 * extras or no referrer, nothing is parsed and inPath keeps its earlier value.
 */
package com.velvolix.xgz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telnodor.sunkook.google.Game;

import java.util.HashMap;
import java.util.Map;

public class ReferrerCatcher extends BroadcastReceiver {
	/**
	 * Holds the default until a referrer is parsed; volatile so a write made in onReceive is seen
	 * by other threads that read it.
	 */
	public static volatile String inPath = "nullreferrercatcher";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("TAG","#==============ReferrerCatcher=====onReceive == ");
				Bundle extras = intent.getExtras();
				if (extras != null) {
				String referrer = extras.getString("referrer");
				String source = "";
				String medium = "";
				Log.d("TAG","#===================referrer == "+referrer);
				if(referrer!=null){
					// Tested before utm_source, so a referrer containing both goes through the
					// comma parser.
					if(referrer.contains("issue_TS")){
						String[] ss = referrer.split(",");
						Map<String,String> mss = new HashMap<String, String>();
						for(String st:ss){
							// Entries are comma-separated name_value pairs. Only the second
							// underscore piece is kept, so "a_b_c" stores "b", and "a" stores "".
							String[] pair = st.split("_");
							String namest = pair[0];
							String valuest = pair.length > 1 ? pair[1] : "";
							mss.put(namest, valuest);
						}
						source = "NHNEnt_TS";
						// A key missing from the map gives null, which the concatenation writes as
						// the text "null".
						medium = mss.get("source")+"_"+mss.get("Name")+"_"+mss.get("charge")+"_"+mss.get("form")+"_"+mss.get("key");
					}else if(referrer.contains("utm_source")){
						String[] ss = referrer.split("&");
						Map<String,String> mss = new HashMap<String, String>();
						for(String st:ss){
							// Only the piece after the first '=' is kept, so
							// "utm_source=abc&utm_medium=cpc" yields source "abc", medium "cpc"
							// and inPath "abc@cpc".
							String[] pair = st.split("=");
							String namest = pair[0];
							String valuest = pair.length > 1 ? pair[1] : "";
							mss.put(namest, valuest);
						}
						source = mss.get("utm_source");
						medium = mss.get("utm_medium");
					}else{
						source = "other";
						// Keeps at most the first 70 characters, so a 100-character referrer is
						// cut to 70.
						if(referrer.length()>70){
							medium = referrer.substring(0, 70);
						}else{
							medium = referrer;
						}
					}
					Log.d("TAG","source == "+source);
					Log.d("TAG","medium == "+medium);
					inPath = source+"@"+medium;
					Game.saveReferrerCatcher(inPath);
				}
				}
				Log.d("TAG","#=======inPath == "+inPath);
		
	}

}
