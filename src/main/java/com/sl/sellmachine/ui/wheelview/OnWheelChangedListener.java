package com.sl.sellmachine.ui.wheelview;

/**
 * ç›‘å¬ç”±WheelViewå¼•èµ·çš„æ›´æ”¹å˜åŒ–
 */
public interface OnWheelChangedListener {
	/**
	 * å¼•èµ·å¯¹åº”çš„wheelæ”¹å˜?
	 * @param wheel wheelview å¯¹è±¡
	 * @param oldValue å‰ä¸€ä¸ªå€¼
	 * @param newValue è¿™ä¸€æ¬¡æ”¹å˜çš„æ–°çš„å€?
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
