/*
 * Implements ImageLoaderWrapper with method bodies that are empty, so a display call through it
 * puts nothing into the view and getPhotoCacheDirSize hands back null instead of a size string.
 */
package com.sl.sellmachine.ui.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

public class UniversalAndroidImageLoader implements ImageLoaderWrapper {
	private static final String HTTPS = "https";

	private static final String HTTP = "http";

	/**
	 * Package-private, so only classes in this package can construct it.
	 */
	UniversalAndroidImageLoader() {
	}

	/**
	 * Takes a context but does nothing with it.
	 */
	public static void init(final Context context) {
	}

	@Override
	public void displayImage(ImageView imageView, File imageFile, DisplayOption options) {

	}

	@Override
	public void displayImagePath(ImageView imageView, String path, DisplayOption options) {

	}


	@Override
	public void displayImage(ImageView imageView, String imageUrl, int loadErrorResId) {

	}

	@Override
	public void displayImage(ImageView imageView, String imageUrl) {

	}

	@Override
	public void displayImage(ImageView imageView, String imageUrl, DisplayOption options) {

	}

	@Override
	public void displayImage(ImageView imageView, String imageUrl, DisplayOption options,
			int corner) {

	}

	@Override
	public void displayImage(ImageView imageView, int imageResId, DisplayOption options) {

	}

	@Override
	public void displayImage(ImageView imageView, Bitmap bitmap, DisplayOption options) {

	}

	@Override
	public void displayImage(ImageView imageView, int imageResId, DisplayOption options, int corner) {

	}

	@Override
	public void displayImage(ImageView imageView, Bitmap bitmap, DisplayOption options, int corner) {

	}

	@Override
	public void pauseRequests() {

	}

	@Override
	public void resumeRequests() {

	}

	@Override
	public void clearDiskCache() {

	}

	@Override
	public void clearMemory() {

	}

	@Override
	public String getPhotoCacheDirSize() {
		// Callers receive null here, not a formatted size.
		return null;
	}
}
