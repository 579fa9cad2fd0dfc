package com.sl.sellmachine.ui.imageloader;

/**
 * Hands out the one image loader that the UI uses.
 */
public class ImageLoaderFactory {
	private static ImageLoaderWrapper loader;

	/**
	 * Synchronized, so concurrent first calls share one loader.
	 */
	public static synchronized ImageLoaderWrapper getLoader() {
		if (loader == null) {
			loader = new GlideImageLoader();
		}
		return loader;
	}
}
