/*
 * Glide bitmap transformation that rounds corners by a fixed pixel radius. equals, hashCode and
 * updateDiskCacheKey are all built from the ID string and the radius. Glide can therefore treat
 * two instances with the same radius as the same transformation when it looks up its memory and
 * disk caches.
 */
package com.sl.sellmachine.ui.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Rounds an image's corners; corner is in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
	private static final String ID = "com.sl.sellmachine.ui.imageloader.GlideRoundTransform";
	private final int radius;

	public GlideRoundTransform(Context context, int corner) {
		// The dp value is scaled by density and the fraction is dropped. For example, corner 8 at
		// density 2.75 gives 22.0, which becomes a radius of 22 pixels.
		radius = (int) (context.getResources().getDisplayMetrics().density * corner);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// outWidth and outHeight are not used, so only the corners change and the size is kept.
		return TransformationUtils.roundedCorners(pool, toTransform, radius);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
	}

	@Override
	public int hashCode() {
		return ID.hashCode() + radius;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		// CHARSET comes from Glide's Key interface. The radius must be part of the key, or images
		// rounded with different radii would share a disk-cache entry.
		messageDigest.update((ID + radius).getBytes(CHARSET));
	}
}
