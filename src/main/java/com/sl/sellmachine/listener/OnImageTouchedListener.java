/*
 * Callback interface with one no-argument method, fired on image touch.
 */
package com.sl.sellmachine.listener;

public interface OnImageTouchedListener {
	public void onImageTouched();
}
