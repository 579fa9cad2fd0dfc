package com.sl.sellmachine.ui.wheelview;

/**
 * ç›‘å¬å¼€å§‹/ç»“æŸæ»šåŠ¨äº‹ä»¶?
 */
public interface OnWheelScrollListener {
    /**
     * å¼€å§‹æ»šåŠŸæ»‘åŠ¨æ—¶è°ƒç”¨
     * @param wheel player
     */
    void onScrollingStarted(WheelView wheel);
    /**
     * ç»“æŸæ»šåŠ¨æ—¶è°ƒç”?
     * @param wheel wheel
     */
    void onScrollingFinished(WheelView wheel);
}
