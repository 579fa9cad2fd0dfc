/*
 * Loading indicator built from three image views. iv is the still image shown when idle, and ivA
 * and ivB take turns in a flip loop. start hides iv and shrinks ivA. When a shrink ends, the image
 * that shrank is swapped for the other, which grows; when a grow ends, the visible image shrinks
 * again, and the loop runs until stop. Both images share the two animation objects, which is
 * possible because only one of them animates at a time.
 */
package com.sl.sellmachine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.lf.jlqb.R;
import com.sl.sellmachine.util.RoundedCornerBitmap;

public class LoadingView extends FrameLayout {
    RoundedCornerBitmap iv;
    RoundedCornerBitmap ivA;
    RoundedCornerBitmap ivB;

    /**
     * Scales X from full width to zero about the view's centre while Y stays at 1, so the image
     * narrows to a vertical line.
     */
    private ScaleAnimation shrinkAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    private ScaleAnimation growAnim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.loading, this);

        initView();
    }

    /**
     * 开始动画
     */
    public void start() {
        iv.setVisibility(GONE);
        ivA.setVisibility(VISIBLE);
        ivA.startAnimation(shrinkAnim);
    }

    /**
     * 结束动画
     */
    public void stop() {
        iv.setVisibility(VISIBLE);
        ivA.setVisibility(GONE);
        ivB.setVisibility(GONE);

        ivA.setAnimation(null);
        ivB.setAnimation(null);
    }

    private void initView() {
        // The inflated layout must contain views with these ids of type RoundedCornerBitmap, or
        // these casts fail.
        iv = (RoundedCornerBitmap) findViewById(R.id.iv);
        ivA = (RoundedCornerBitmap) findViewById(R.id.ivA);
        ivB = (RoundedCornerBitmap) findViewById(R.id.ivB);

        // Each half-flip lasts 1000 ms, so a full A-to-B-and-back cycle takes four seconds.
        shrinkAnim.setDuration(1000);
        growAnim.setDuration(1000);

        shrinkAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 缩小结束后切换到另一张图片并放大
                if (ivA.getVisibility() == View.VISIBLE) {
                    // If ivA is still visible, ivA is the image that just shrank; otherwise ivB
                    // did.
                    ivA.setAnimation(null);
                    showImageB();
                    ivB.startAnimation(growAnim);
                } else {
                    ivB.setAnimation(null);
                    showImageA();
                    ivA.startAnimation(growAnim);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        growAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 放大结束后缩小这张图片
                if (ivA.getVisibility() == View.VISIBLE) {
                    // The visible image is the one that just grew, so it is the one to shrink
                    // next.
                    ivA.startAnimation(shrinkAnim);
                } else {
                    ivB.startAnimation(shrinkAnim);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * INVISIBLE keeps the hidden image's layout space, unlike the GONE used by start and stop.
     */
    private void showImageA() {
        ivA.setVisibility(View.VISIBLE);
        ivB.setVisibility(View.INVISIBLE);
    }

    private void showImageB() {
        ivA.setVisibility(View.INVISIBLE);
        ivB.setVisibility(View.VISIBLE);
    }
}
