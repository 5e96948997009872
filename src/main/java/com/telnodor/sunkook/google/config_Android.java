/*
 * Holds build settings as public static fields: version numbers and names, package, activity and
 * library names, integer switches set to 0 or 1, download limits and storage folder paths. None of
 * the fields is final, so any code can change them at run time.
 */
package com.telnodor.sunkook.google;

public class config_Android {
	
	public static int 		s_VERSION_MAJOR 				= 1;
	public static int 		s_VERSION_MINOR					= 4;
	public static int 		s_VERSION_BUILD 				= 0;
	/**
	 * The version code string and s_RES_VERSION_NUM carry the same number, and s_GAME_VERSION_NAME
	 * joins the major, minor and build numbers with dots.
	 */
	public static String 	s_GAME_VERSION_CODE 			= "140";	
	public static int   	s_RES_VERSION_NUM				= 140;
	public static String 	s_GAME_VERSION_NAME 			= "1.4.0";
	public static String  	s_STR_APP_PACKAGE 				= "com.telnodor.sunkook.google";
	public static String 	s_GAME_ACTIVITY_NAME_STR 		= "Game";
	public static String 	s_SO_LIB_FILE 					= "gma";
	public static String 	s_ACTIVITY_NAME_DOT 			= ".Game";
	public static String 	s_GAME_NAME_STR 				= "";
    public static int 		s_USE_NATIVE_ACTIVITY 			= 0 ;
    public static String	s_TARGET_API_LEVEL 				= "14";
    public static int 		s_RELEASE_VERSION    			= 1;
    public static int 		s_USE_OPENGLES_20      			= 1;
    public static int 		s_USE_INSTALLATION_LOCATION    	= 1;
    public static int 		s_USE_BLUETOOTH                	= 0;
    public static int 		s_USE_MDL                      	= 0;
    
 // download
 	public static int 		s_MAX_SECTION_SIZE 				= 20;
 	public static int 		s_MAX_DOWNLOAD_THREADS 			= 5;
 	public static String 	s_APP_FOLDER 					= "/sdcard/Android/data/com.telnodor.sunkook.google";
 	public static String 	s_SD_FOLDER 					= "/sdcard/Android/data/com.telnodor.sunkook.google/googleplay";
 	public static String 	s_SAVE_FOLDER 					= "/data/data/com.telnodor.sunkook.google";
 	
}
