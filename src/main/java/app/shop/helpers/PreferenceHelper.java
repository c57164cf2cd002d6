package app.shop.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session values (email, userId, namaemail, namacust, nama_app_toko) kept in the app's
 * SharedPreferences file named after the package, the same file MyFirebaseInstanceIDService
 * writes regId to.
 */
public class PreferenceHelper {

    /**
     * Save a string value
     *
     * @param context Context
     * @param key The key of the value
     * @param value The value to store
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Read a string value
     *
     * @param context Context
     * @param key The key of the value
     * @return The stored value, or "" when the key was never saved
     */
    public static String getString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    /**
     * Remove the signed-in user (logout). regId, the device's push token, and nama_app_toko, which
     * lets SplashScreen open MainActivity for a guest of this store, are kept.
     *
     * @param context Context
     */
    public static void clear(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("email");
        editor.remove("userId");
        editor.remove("namacust");
        editor.remove("namaemail");
        editor.apply();
    }
}
