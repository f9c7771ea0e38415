package app.video;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.branotra.sax.player.R;
import com.branotra.sax.player.network.YoutubeApiInterface;

import d.b.k.l_2;

import f.c.b.b.f.a.d42;
import f.c.b.b.f.a.vl1;
import f.c.c.a0;
import f.c.c.c0.o;
import f.c.c.c_2;
import f.c.c.j_2;
import f.c.c.x;
import f.d.a.a.a.g_2;

import j.z;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseThemeActivity extends l_2 {

    /**
     * Index list for the theme stored under "currentTheme"; a stored value outside 0..13 makes
     * onCreate throw ArrayIndexOutOfBoundsException.
     */
    public static int[] THEMES = {R.style.Theme_ThemeOne,R.style.Theme_ThemeTwo,R.style.Theme_ThemeThree,R.style.Theme_ThemeFour,R.style.Theme_ThemeFive,R.style.Theme_ThemeSix,
    R.style.Theme_ThemeSeven,R.style.Theme_ThemeEight,R.style.Theme_ThemeNine,R.style.Theme_ThemeTen,R.style.Theme_ThemeEleven,R.style.Theme_ThemeTwelve,
    R.style.Theme_ThemeThirteen,R.style.Theme_ThemeFourteen};
    public int currentTheme=0;


    /**
     * Retrofit and Gson are built once and kept in vl1.c and vl1.d_4; later calls only create a
     * new service proxy from the cached Retrofit.
     */
    public YoutubeApiInterface getYoutubeApi(){
        // Lazily builds the shared Gson and Retrofit instances
        if (vl1.c == null) {
            if (vl1.d_4 == null) {
                o excluder = o.h;
                x longPolicy = x.DEFAULT;
                c_2 namingPolicy = c_2.IDENTITY;
                HashMap instanceCreators = new HashMap<>();
                List<a0> factories = new ArrayList<>();
                List<a0> hierarchyFactories = new ArrayList<>();
                // Both factory lists are empty here, so the reversing and appending leave
                // allFactories empty.
                List<a0> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
                allFactories.addAll(factories);
                Collections.reverse(allFactories);
                List<a0> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
                Collections.reverse(reversedHierarchyFactories);
                allFactories.addAll(reversedHierarchyFactories);
                vl1.d_4 = new j_2(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false,
                        longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);
            }
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://www.googleapis.com/youtube/v3/")
                    .addConverterFactory(GsonConverterFactory.create(vl1.d_4)).addCallAdapterFactory(new g_2(null));
            z.a clientBuilder = new z.a();
            clientBuilder.y = j.j0.b.a("timeout", 60L, TimeUnit.MINUTES);
            clientBuilder.x = j.j0.b.a("timeout", 10L, TimeUnit.SECONDS);
            vl1.c = builder.client(new z(clientBuilder)).build();
        }
        return vl1.c.create(YoutubeApiInterface.class);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set after super.onCreate, so subclasses must call setContentView after
        // calling this for the theme to apply.
        super.onCreate(savedInstanceState);
        //here is where you should set the current theme.
        SharedPreferences prefs=getSharedPreferences("MyPref",MODE_PRIVATE);
        // An unset preference falls back to the first theme.
        currentTheme=prefs.getInt("currentTheme",0);
        setTheme(THEMES[currentTheme]);

        d42.a().a(this,null,null);

    }

    //if the theme changes while the activity was stopped, you should recreate this activity to reflect the changes
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs=getSharedPreferences("MyPref",MODE_PRIVATE);
        int newTheme=prefs.getInt("currentTheme",0);
        // The new instance runs onCreate again, which reads the changed preference and applies it.
        if(currentTheme!=newTheme){
            recreate();
        }
    }

}
