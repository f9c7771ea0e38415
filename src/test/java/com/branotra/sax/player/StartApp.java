/*
 * Starts the app the way a launcher would under Robolectric and saves a picture of its first
 * screen. The launcher activity is found through the package manager from the manifest, built with
 * the launch intent and run through setup. Its decor view is then drawn into a bitmap of the same
 * size and written as a PNG.
 */
package com.branotra.sax.player;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): launches the manifest's launcher activity as the system would and
 * writes its screen to target/screen.png. Left out of the test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; if the manifest declares no launcher activity, get(0) throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // Class.forName loads the class named in the manifest, and asSubclass throws if that class
        // is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();

        View screen = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on zero width or height, so the decor view must already have
        // been laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Turns a write failure into an unchecked exception so the test fails with the cause
            // attached.
            throw new IllegalStateException(e);
        }
        System.out.println("Started " + launcher.activityInfo.name + "; screen written to " + png);
    }
}
