/*
 * Static helpers that take a Context from the caller. Every preference call opens the same private
 * store by name, so a value put under a key is the one getString returns for it later.
 */
package app.common.util.helper;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

import retrofit2.Retrofit;

/**
 * The app's own helpers: string settings in the "MyPref" preferences, dismissing a dialog, a
 * network check, and the cached Retrofit and Gson that BaseThemeActivity builds.
 */
public class AppHelper {
    public static Retrofit retrofit;
    public static Gson gson;

    /**
     * Returns defaultValue when the key has no entry.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so an
     * immediate getString already sees the new value.
     */
    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * False when there is no active network, since getActiveNetworkInfo then returns null, and
     * also when one exists but is not yet connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
