/*
 * Stores and reads boolean and string values in one private SharedPreferences file named
 * drarorex_config, fetching the preferences from the given context on every call.
 */
package com.drarorex.util.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpUtils {
	private final static int mode = Context.MODE_PRIVATE;
	private final static String name = "drarorex_config";
	
	/**
	 * boolean
	 * @param context
	 * @param key
	 * @param value
	 */
	public final static void putBoolean(Context context,String key,boolean value){		
		SharedPreferences sp = context.getSharedPreferences(name, mode);
    	SharedPreferences.Editor edit = sp.edit();
    	edit.putBoolean(key, value);
    	// commit writes to disk synchronously before returning, and its boolean success result is
    	// discarded here and in putString.
    	edit.commit();
	}
	/**
	 * String 
	 * @param context
	 * @param key
	 * @param value
	 */
	public final static void putString(Context context,String key,String value){		
		SharedPreferences sp = context.getSharedPreferences(name, mode);
    	SharedPreferences.Editor edit = sp.edit();
    	edit.putString(key, value);
    	edit.commit();
	}
	
	public final static boolean getBoolean(Context context,String key,boolean defValue){		
		SharedPreferences sp = context.getSharedPreferences(name, mode);
		// Returns defValue when the key is absent; a key stored as a String makes getBoolean throw
		// ClassCastException.
		return sp.getBoolean(key, defValue);
	}
	
	public final static String getString(Context context,String key,String defValue){		
		SharedPreferences sp = context.getSharedPreferences(name, mode);
		return sp.getString(key, defValue);
	}
	
}
