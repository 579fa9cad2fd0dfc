/*
 * Puts a HomeAdView50 into a Robolectric activity and checks its pages, dot indicators, dot
 * colours, self-rotation and tap callback. The view rotates pages by itself, so the tests call
 * onStop and idle the main looper before checking positions or clicking.
 */
package com.sl.sellmachine.ui.adview;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.lf.jlqb.R;
import com.sl.sellmachine.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The advert carousel: a page and a dot per advert, the selected dot focused, rotation, taps.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdView50Test {
    private HomeAdView50 adView;
    private ViewPager pager;
    private LinearLayout dots;
    private final List<Integer> tapped = new ArrayList<>();

    @Before
    public void show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adView = new HomeAdView50(activity, null);
        activity.setContentView(adView);
        pager = adView.findViewById(R.id.vp);
        dots = adView.findViewById(R.id.dotLayout);
        // Each tap on a page adds that page's position to tapped.
        adView.setCallback(tapped::add);
    }

    private static AdvertInfo advert(String pic1) {
        AdvertInfo info = new AdvertInfo();
        info.setPic1(pic1);
        return info;
    }

    /**
     * Reads the fill colour of the dot at index i from its GradientDrawable background.
     */
    private int dotColor(int i) {
        return ((GradientDrawable) dots.getChildAt(i).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void aPageAndADotPerAdvertTheSelectedOneFocused() {
        adView.updateView(Arrays.asList(advert("a.png"), advert("b.png"), advert("c.png")));
        // Stopping rotation keeps the item set below from being moved again, and idling the looper
        // runs the view's posted layout work first.
        adView.onStop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        pager.setCurrentItem(1);
        // The selected dot is filled 0xFFFF6600 and unselected dots 0xFFBBBBBB.
        assertEquals(0xFFFF6600, dotColor(1));
        assertEquals(0xFFBBBBBB, dotColor(0));

        // An empty list removes every dot and every page.
        adView.updateView(new ArrayList<AdvertInfo>());
        assertEquals(0, dots.getChildCount());
        assertEquals(0, pager.getChildCount());
    }

    @Test
    public void pagesRotateWhenThereIsMoreThanOne() {
        adView.updateView(Arrays.asList(advert("a.png"), advert("b.png")));
        // With two adverts, the pager reaches page 1 without being told to.
        Shop.waitFor(() -> pager.getCurrentItem() == 1);
        adView.onStop();
    }

    @Test
    public void tappingThePageCallsBackWithItsPosition() {
        adView.updateView(Arrays.asList(advert("a.png"), advert("b.png")), false);
        adView.onStop();
        shadowOf(Looper.getMainLooper()).idle();
        pager.getChildAt(0).performClick();
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        pager.getChildAt(1).performClick();
        assertEquals(Arrays.asList(0, 1), tapped);

        // An advert with an empty pic1 gives no callback when its page is tapped.
        adView.updateView(Arrays.asList(advert(""), advert("b.png")));
        adView.onStop();
        shadowOf(Looper.getMainLooper()).idle();
        tapped.clear();
        pager.getChildAt(0).performClick();
        assertEquals(0, tapped.size());
    }
}
