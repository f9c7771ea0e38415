package f.c.b.b.f.a;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

import retrofit2.Retrofit;

/**
 * The app's own helpers: string settings in the "MyPref" preferences, dismissing a dialog, a
 * network check, and the cached Retrofit (c) and Gson (d_4) that BaseThemeActivity builds.
 */
public class vl1 {
    public static Retrofit c;
    public static Gson d_4;

    public static String a(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static String a(Context context, String key) {
        return a(context, key, "");
    }

    public static void b(Context context, String key, String value) {
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void a(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static boolean a(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
