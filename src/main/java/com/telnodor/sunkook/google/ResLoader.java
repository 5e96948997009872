/*
 * Reads application data as bytes or lengths, looking each relative path up first as a drawable
 * resource named "res_" plus its lowercased base name, then falling back to the asset at that same
 * path. init must run before the path-based and mRes-based methods, because it fills the static
 * mRes and mAssets that they call without a null check. Every reader opens its stream into the
 * shared field mIS and sets it back to null once the stream is closed. Failures come back as 0 or
 * null instead of as exceptions.
 */
package com.telnodor.sunkook.google;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.DataInputStream;
import java.io.InputStream;

class ResLoader {
    static Resources	mRes;
    /**
     * Stream opened by the most recent read; it is null between calls.
     */
    static InputStream 	mIS;
    static AssetManager	mAssets;

    static final int 	RES_LOAD_SLEEP_TIME					= 20;

    /**
     * Calls the native hook before reading GameRenderer.mContext, so that context must already be
     * set.
     */
    static void init() {
    	nativeInit();
        mRes		= GameRenderer.mContext.getResources();
        mAssets		= GameRenderer.mContext.getAssets();
        mIS		= null;
    }

    static public native void nativeInit();
    
    /**
     * Asks the context afresh on each call instead of returning mAssets, and turns any exception
     * into a null result.
     */
    static public AssetManager getAssets() {
    	AssetManager as = null;
    	
    	try {
			as = GameRenderer.mContext.getAssets();
		} catch (Exception e) {}
		
    	return as;
    }


    /**
     * Returns the byte count that available() reports for the file, or 0 if neither lookup opens
     * it.
     */
    static public int getResourceLength(String relativePath)
	{
		// strip leading "./" prefix
    	if ( relativePath.startsWith(".//") ) {
			relativePath = relativePath.substring(3);
		}
		else if ( relativePath.startsWith("./") ) {
			relativePath = relativePath.substring(2);
		}

		// Trimming follows the prefix strip, so leading spaces keep a "./" from being removed.
		relativePath = relativePath.trim();

		String path = relativePath.substring( relativePath.lastIndexOf('/') + 1 ).toLowerCase();

		// The first dot ends the base name: "./data/Hero.Big.png" becomes "data/Hero.Big.png",
		// then "hero", then the resource name "data/res_hero".
		int dot = path.indexOf('.');

		if ( dot != -1 ) {
			path = path.substring(0, dot);
		}

		String folder = relativePath.substring(0,  relativePath.lastIndexOf('/') + 1);

		path = folder + "res_" + path;

		int ID = mRes.getIdentifier(path, "drawable", GameRenderer.mContext.getPackageName() );

		mIS = null;

		if ( ID != 0 ) {
			try {
				mIS = mRes.openRawResource(ID);
				if ( mIS != null ) {
					int len = mIS.available();
					mIS.close();
					mIS = null;
					return len;
				}
			}
			catch (Exception e) {
				// A drawable that exists but fails to open gives 0 here, without trying the
				// assets.
				return 0;
			}

		}

		// Use AssetManager to get
		try {

			// The asset is looked up under the stripped, trimmed path with its original case and
			// extension, not under the "res_" name.
			mIS = mAssets.open(relativePath, AssetManager.ACCESS_STREAMING);
			int len = mIS.available();
			mIS.close();
			mIS = null;
			return len;

		} catch (Exception e) {
			return 0;
		}

	}

    /**
     * Uses the same lookup as getResourceLength, but reads the whole file into an array sized by
     * available(); returns null when nothing is found or reading fails.
     */
    static public byte[] getResourceFull(String relativePath) {
		byte [] res = null;

		// strip leading "./" prefix
		if ( relativePath.startsWith(".//") ) {
			relativePath = relativePath.substring(3);
		}
		else if ( relativePath.startsWith("./") ) {
			relativePath = relativePath.substring(2);
		}

		relativePath = relativePath.trim();

		String path = relativePath.substring( relativePath.lastIndexOf('/') + 1 ).toLowerCase();

		int dot = path.indexOf('.');

		if ( dot != -1 ) {
			path = path.substring(0, dot);
		}

		String folder = relativePath.substring(0,  relativePath.lastIndexOf('/') + 1);

		path = folder + "res_" + path;

		int ID = mRes.getIdentifier(path, "drawable", GameRenderer.mContext.getPackageName() );

		mIS = null;

		if ( ID != 0 ) {
			try {
				mIS = mRes.openRawResource(ID);
				if ( mIS != null ) {
					int len = mIS.available();
					byte []result = new byte[len];
					// readFully throws if the stream ends before len bytes, which lands in the
					// catch and returns null without the asset fallback.
					new DataInputStream(mIS).readFully(result, 0, len);
					mIS.close();
					mIS = null;
					return result;
				}
			}
			catch (Exception e) {
				return res;
			}

		}

		// Use AssetManager to get origin data
		try {

			mIS = mAssets.open(relativePath, AssetManager.ACCESS_RANDOM);
			int len = mIS.available();
			byte []result = new byte[len];
			new DataInputStream(mIS).readFully(result, 0, len);
			mIS.close();
			mIS = null;

			return result;

		} catch (Exception e) {
			e.printStackTrace();
			return res;
		}

	}

    static public byte[] getResourceFull(int ID)
	{
		byte [] res = null;

		try {
			mIS = mRes.openRawResource(ID);
			int len = mIS.available();
			res = new byte [len];
			new DataInputStream(mIS).readFully(res, 0, len);
			mIS.close();
			mIS = null;
		} catch (Exception e) {
			e.printStackTrace();
			res = null;
		}

		return res;
	}
    
    /**
     * Uses the given context's resources rather than mRes, so it does not depend on init.
     */
    static public byte[] getRawResource(int ID, Context ctx)
	{
		byte [] res = null;

		try {
 			mIS = ctx.getResources().openRawResource(ID);
			int len = mIS.available();
			res = new byte [len];
			new DataInputStream(mIS).readFully(res, 0, len);
			mIS.close();
			mIS = null;
		} catch (Exception e) {
			e.printStackTrace();
			res = null;
		}

		return res;
	}

    /**
     * Returns len bytes starting at offset, taken from the drawable if one matches and otherwise
     * from the asset; null on failure.
     */
    static public byte[] getResourceBytes(String relativePath, int offset, int len)
	{
		byte [] ret = null;

		// strip leading "./" prefix
		if ( relativePath.startsWith(".//") ) {
			relativePath = relativePath.substring(3);
		}
		else if ( relativePath.startsWith("./") ) {
			relativePath = relativePath.substring(2);
		}

		relativePath = relativePath.trim();

		String path = relativePath.substring( relativePath.lastIndexOf('/') + 1 ).toLowerCase();

		int dot = path.indexOf('.');

		if ( dot != -1 ) {
			path = path.substring(0, dot);
		}

		String folder = relativePath.substring(0,  relativePath.lastIndexOf('/') + 1);

		path = folder + "res_" + path;

		int ID = mRes.getIdentifier(path, "drawable", GameRenderer.mContext.getPackageName() );

		mIS = null;

		if ( ID != 0 ) {
			try {
				mIS = mRes.openRawResource(ID);
				if ( mIS != null ) {
					byte []result = new byte[len];
					new DataInputStream(mIS).skipBytes(offset);
					new DataInputStream(mIS).readFully(result, 0, len);
					mIS.close();
					mIS = null;
					return result;
				}
			}
			catch (Exception e) {
				return ret;
			}

		}

		// Use AssetManager to get
		try {

			mIS = mAssets.open(relativePath, AssetManager.ACCESS_RANDOM);
			byte []result = new byte[len];
			// Only the asset branch guards the skip; an offset of 0 reads from the start.
			if ( offset > 0) {
				new DataInputStream(mIS).skipBytes(offset);
			}
			// A file shorter than offset + len makes readFully throw, and the method then returns
			// null.
			new DataInputStream(mIS).readFully(result, 0, len);
			mIS.close();
			mIS = null;

			return result;

		} catch (Exception e) {

		}

		return ret;
	}

	// Sound ID To byte data
    static public byte[] getSoundRaw(int soundID) {
		return getResourceFull(soundID);
	}

    // Sound ID To byte stream
	static public InputStream getSoundRawIS(int rawID)
	{
		try {
			// The caller receives an open stream and must close it; mIS is not used here.
			return mRes.openRawResource(rawID);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	static public int getResourceLengthSoundRaw(int rawID)
	{
		int len = 0;

		try {
			mIS = mRes.openRawResource(rawID);
			len = mIS.available();
			mIS.close();
			mIS = null;
		} catch (Exception e) {
			e.printStackTrace();
			len = 0;
		}

		return len;
	}

    // load str from resource by ID
	static public String getString(int id, Context ctx)
	{
		String s = null;

		try {
			s = ctx.getResources().getString(id);
		} catch (Exception e) {
			e.printStackTrace();
			s = null;
		}

		return s;
	}

	/**
	 * After this, path-based and mRes-based calls throw a NullPointerException until init runs
	 * again.
	 */
	static public void destroy( ) {
		mRes	= null;
		mAssets	= null;
		mIS		= null;
	}

}
