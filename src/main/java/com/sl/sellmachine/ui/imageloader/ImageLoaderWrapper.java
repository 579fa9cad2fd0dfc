/*
 * Declares the image-loading operations the UI calls, implemented by GlideImageLoader and
 * UniversalAndroidImageLoader. The display overloads differ by source, a File, local path, URL
 * string, resource id or Bitmap, and by whether they take a DisplayOption with placeholder and
 * error ids and a corner radius; the rest pause or resume loading and manage the cache.
 */
package com.sl.sellmachine.ui.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

public interface ImageLoaderWrapper {

	public void displayImage(ImageView imageView, File imageFile, DisplayOption options);

	public void displayImagePath(ImageView imageView, String path, DisplayOption options);

	public void displayImage(ImageView imageView, String filepath, int imageResId);

	public void displayImage(ImageView imageView, String imageUrl, DisplayOption options);

	public void displayImage(ImageView imageView, String imageUrl);

	/**
	 * In GlideImageLoader, corner is the radius given to GlideRoundTransform.
	 */
	public void displayImage(ImageView imageView, String imageUrl, DisplayOption options,
			int corner);

	public void displayImage(ImageView imageView, int imageResId, DisplayOption options);

	public void displayImage(ImageView imageView, Bitmap bitmap, DisplayOption options);

	public void displayImage(ImageView imageView, int imageResId, DisplayOption options,
			int corner);

	public void displayImage(ImageView imageView, Bitmap bitmap, DisplayOption options,
			int corner);

	public void pauseRequests();

	public void resumeRequests();

	public void clearDiskCache();

	public void clearMemory();

	/**
	 * Returns the cache size as a string; GlideImageLoader measures Glide's photo cache directory
	 * for it.
	 */
	public String getPhotoCacheDirSize();

	/**
	 * 图片加载选项
	 */
	public static class DisplayOption {
		/**
		 * 图片加载中的资源
		 */
		public int loadingResId;
		/**
		 * 图片加载失败的资源
		 */
		public int loadErrorResId;

	}
}
