package com.sl.sellmachine.ui.wheelview;

/**
 * ç›‘å¬ç”¨æˆ·å•å‡»é¡¹ç›®
 */
public interface OnWheelClickedListener {
	
    /**
     * å•å‡»
     * @param wheel wheel view
     * @param itemIndex item index
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
