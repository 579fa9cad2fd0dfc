/*
 * Builds a LoadingView in a Robolectric activity and checks it two ways. The first test ends each
 * image's animation by hand to follow how the two images take turns, then checks what stop leaves
 * showing. The second draws the still image into a bitmap to check its corners. NATIVE graphics
 * mode lets the drawing produce real pixels, which the corner test reads.
 */
package com.sl.sellmachine.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Transformation;

import com.lf.jlqb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * The loading view alternates its two images and shows the still one when stopped; each image is
 * drawn with rounded corners.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadingViewTest {

    /**
     * Runs the view's current animation to its end: the call at time 0 starts it, and the call at
     * 5000 ms moves it well past its start. Whatever the view does when the animation ends can
     * then be seen in the assertions that follow.
     */
    private static void finish(View image) {
        Transformation t = new Transformation();
        image.getAnimation().getTransformation(0, t);
        image.getAnimation().getTransformation(5000, t);
    }

    @Test
    public void startAlternatesTheImagesAndStopShowsTheStillOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingView loading = new LoadingView(activity, null);
        View iv = loading.findViewById(R.id.iv);
        View ivA = loading.findViewById(R.id.ivA);
        View ivB = loading.findViewById(R.id.ivB);

        loading.start();
        assertEquals(View.GONE, iv.getVisibility());
        assertEquals(View.VISIBLE, ivA.getVisibility());
        finish(ivA);
        assertEquals(View.INVISIBLE, ivA.getVisibility());
        assertEquals(View.VISIBLE, ivB.getVisibility());
        // ivB stays shown after one finished pass of its animation and only hands back to ivA
        // after a second pass.
        finish(ivB);
        assertEquals(View.INVISIBLE, ivA.getVisibility());
        assertEquals(View.VISIBLE, ivB.getVisibility());
        finish(ivB);
        assertEquals(View.VISIBLE, ivA.getVisibility());
        assertEquals(View.INVISIBLE, ivB.getVisibility());

        loading.stop();
        assertEquals(View.VISIBLE, iv.getVisibility());
        assertEquals(View.GONE, ivA.getVisibility());
        assertEquals(View.GONE, ivB.getVisibility());
    }

    @Test
    public void imagesHaveRoundedCorners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View iv = new LoadingView(activity, null).findViewById(R.id.iv);
        // Measuring and laying out at exactly 40×40 gives the image a known size, so the pixels
        // read below fall at fixed places in that square.
        iv.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        iv.layout(0, 0, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        iv.draw(new Canvas(bitmap));
        // The corner pixel reads as 0, fully transparent, while the centre pixel (20, 20) is
        // opaque 0xFFFF6600. So the drawing is clipped at the corner rather than filling the whole
        // square.
        assertEquals(0, bitmap.getPixel(0, 0));
        assertEquals(0xFFFF6600, bitmap.getPixel(20, 20));
    }
}
