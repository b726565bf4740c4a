/*
 * Static helpers: one loads the Poetsen font from the app assets, the other reads a value from the
 * default shared preferences and picks the typed getter from a short code.
 */
package com.wellanex.reader.otgreader.commun;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

public class Commun {

    public static Typeface getFace(Context context){
        // Builds a new Typeface from the asset on each call; nothing is cached.
        return Typeface.createFromAsset(context.getAssets(), "fonts/poetsen/Poetsen.ttf");
    }

    // type: "s" string, "si" numeric string, "i" int, "b" boolean, "f" float, "l" long
    public static Object getPreferenceValue(Context context, String key, String type){
        SharedPreferences sharedPref =  PreferenceManager.getDefaultSharedPreferences(context);

        if(type.equals("s")){
            return sharedPref.getString(key, "");
        }else if(type.equals("si")){
            // Defaults to "0" rather than "" so a caller can parse the result as a number even
            // when the key is missing.
            return sharedPref.getString(key, "0");
        }else if(type.equals("i")){
            return sharedPref.getInt(key, 0);
        }else if(type.equals("b")){
            return sharedPref.getBoolean(key, false);
        }else if(type.equals("f")){
            return sharedPref.getFloat(key, 0);
        }else if(type.equals("l")){
            return sharedPref.getLong(key, 0);
        }
        // Any code other than the six listed ends here, so callers must cast the result and handle
        // null.
        return null;
    }


}
