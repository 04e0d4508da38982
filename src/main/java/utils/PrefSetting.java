package utils;

import android.content.Context;

/**
 * Keeps settings in the app's own SharedPreferences file.
 */
public class PrefSetting {

    public static void setPref(Context context, String key, int value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putInt(key, value).apply();
    }
}
