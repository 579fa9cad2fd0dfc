/*
 * Starts the shared test shop server and launches MainActivity through Robolectric, with native
 * graphics on a 360 by 640 dp screen, and checks the application is AppApplication. Once the
 * activity list has loaded, it prints the text of every shown view in depth-first order, draws the
 * window into a PNG under target, and checks the entry count and the second visible row's title.
 */
package com.sl.sellmachine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lf.jlqb.R;
import com.sl.sellmachine.common.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher through AppApplication, its activity list from the server stand-in; it
 * prints what the screen shows and saves target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LauncherTest {

    @Test
    public void launcherShowsTheActivityList() throws Exception {
        // Starts the server only if no earlier test in the run already has.
        Shop.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getApplication() instanceof AppApplication);
        // The listView id names the pull-to-refresh container; the ListView that holds the rows is
        // its first child.
        ListView rows = (ListView) ((ViewGroup) activity.findViewById(R.id.listView)).getChildAt(0);
        // Runs the main looper until the first page arrives, seen as the count growing past 2.
        Shop.waitFor(() -> rows.getAdapter().getCount() > 2);

        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getTitle() + " ==");
        print(screen);
        // The bitmap takes the decor view's laid-out size, set by setup() and the screen
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/launcher.png");

        assertEquals(12, rows.getAdapter().getCount());
        // Visible child 1 is the row after the child at the top of the list.
        assertEquals("注册送饮料", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());
    }

    private static void print(View view) {
        // Hidden or empty TextViews print nothing; only ViewGroups are searched further.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
