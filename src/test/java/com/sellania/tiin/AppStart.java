package com.sellania.tiin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sellania.tiin.ui.main_activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: Robolectric hosts the app (TiinApplication, then MainActivity)
 * against the local news server, waits for the home feed, prints the titles the news tab shows
 * and saves a screenshot of the window to target/tiin-home.png. Its name doesn't end in Test, so
 * the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("News server: " + TestTiinApplication.server().baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = null;
        for (int i = 0; i < 100 && (list == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            list = activity.findViewById(R.id.recycler_view);
        }
        assertTrue("the home feed did not load", list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                System.out.println("News: " + title.getText());
            }
        }
        System.out.println("Screenshot: " + screenshot(activity.getWindow().getDecorView()));
    }

    private static File screenshot(View view) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/tiin-home.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
