/*
 * Thin wrapper that exposes one private SharedPreferences file together with the Context that
 * opened it.
 */
package app.videoplayer.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public Context context;
    public SharedPreferences preferences;

    /**
     * Returns defaultValue when the key is absent.
     */
    public int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    public PreferenceStore(Context context) {
        this.context = context;
        // Every instance shares this one preferences file.
        this.preferences = context.getSharedPreferences("pref_video_player_mp_king", Context.MODE_PRIVATE);
    }
}
