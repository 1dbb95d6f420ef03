/*
 * Launches the app the way a home screen would, with user 3 logged in, and writes a PNG of each of
 * the three bottom tabs under target/screens. Nothing is asserted: the pictures are there to be
 * looked at.
 */
package com.jalletor.taxwen.xuexiqiangshui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the content server stand-in in-process, the manifest's launcher
 * activity with seeded user 3 (who has an avatar) logged in, and a screenshot of each tab under
 * target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestCase {

    @Test
    public void start() throws Exception {
        // Stored before the activity is built, so the app starts with this user already set.
        login("3");
        // The intent comes from the manifest's launcher entry, the same one a home screen would
        // send.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();
        int[] tabs = {R.id.tv_main_news, R.id.tv_main_statute, R.id.tv_main_my};
        String[] names = {"news", "statute", "my"};
        File folder = new File("target/screens");
        folder.mkdirs();
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // The condition never holds, so this runs the main looper for the full 3000 ms and
            // lets the server's answers and images arrive before the capture.
            waitUntil(() -> false, 3000);
            View decor = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, and visible() above is what gives
            // that view a window. Under NATIVE graphics mode, draw() paints real pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(folder, names[i] + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("Screenshots in " + folder.getAbsolutePath());
    }
}
