package com.sl.sellmachine.ui.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮控件: the wheel that the wheel listeners report on.
 */
public class WheelView extends View {

	/**
	 * The two-argument constructor is the one layout inflation calls, so XML can declare it.
	 */
	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
