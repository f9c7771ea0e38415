package app.video;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.branotra.sax.player.R;
import com.branotra.sax.player.network.YoutubeApiInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.common.util.helper.AppHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseThemeActivity extends AppCompatActivity {

    /**
     * Index list for the theme stored under "currentTheme"; a stored value outside 0..13 makes
     * onCreate throw ArrayIndexOutOfBoundsException.
     */
    public static int[] THEMES = {R.style.Theme_ThemeOne,R.style.Theme_ThemeTwo,R.style.Theme_ThemeThree,R.style.Theme_ThemeFour,R.style.Theme_ThemeFive,R.style.Theme_ThemeSix,
    R.style.Theme_ThemeSeven,R.style.Theme_ThemeEight,R.style.Theme_ThemeNine,R.style.Theme_ThemeTen,R.style.Theme_ThemeEleven,R.style.Theme_ThemeTwelve,
    R.style.Theme_ThemeThirteen,R.style.Theme_ThemeFourteen};
    public int currentTheme=0;


    /**
     * Retrofit and Gson are built once and kept in AppHelper.retrofit and AppHelper.gson; later
     * calls only create a new service proxy from the cached Retrofit.
     */
    public YoutubeApiInterface getYoutubeApi(){
        // Lazily builds the shared Gson and Retrofit instances
        if (AppHelper.retrofit == null) {
            if (AppHelper.gson == null) {
                // Gson's defaults, but lenient.
                AppHelper.gson = new GsonBuilder().setLenient().create();
            }
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://www.googleapis.com/youtube/v3/")
                    .addConverterFactory(GsonConverterFactory.create(AppHelper.gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.readTimeout(60L, TimeUnit.MINUTES);
            clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
            AppHelper.retrofit = builder.client(clientBuilder.build()).build();
        }
        return AppHelper.retrofit.create(YoutubeApiInterface.class);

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

        MobileAds.initialize(this);

    }

    /**
     * The screens write their own title into txtToolbarTitle, so the window title (the app's label)
     * is not shown beside it; a title set on the toolbar before this call still shows.
     */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        boolean ownTitle = toolbar.getTitle() != null;
        super.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(ownTitle);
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
