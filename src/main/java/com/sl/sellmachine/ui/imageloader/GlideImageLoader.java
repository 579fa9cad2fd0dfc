/*
 * Loads images into ImageViews through Glide behind the ImageLoaderWrapper interface. Each display
 * method first writes the loading and error resource ids into the two shared fields, from the
 * DisplayOption when given, then builds RequestOptions with those ids and DiskCacheStrategy.ALL.
 * Every request goes through Glide.with on the instance from AppApplication.getIns(), so loads are
 * tied to the application rather than to an activity's lifecycle. The corner overloads add a
 * GlideRoundTransform with the given radius, and the remaining methods pause or resume requests,
 * clear Glide's caches or report its cache size.
 */
package com.sl.sellmachine.ui.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lf.jlqb.R;
import com.sl.sellmachine.common.AppApplication;
import com.sl.sellmachine.util.LogUtil;

import java.io.File;

/**
 * Glide-backed loader. Each call sets the placeholder and error ids from its own arguments, the
 * launcher icon standing in when it gives none.
 */
public class GlideImageLoader implements ImageLoaderWrapper {
	/**
	 * Overwritten at the start of every display call, so they only ever hold the ids of the most
	 * recent call.
	 */
	private int imageLoadingResId = R.mipmap.ic_launcher;
	private int imageErrorResId = R.mipmap.ic_launcher;
	private int corner=5;

	@Override
	public void displayImage(ImageView imageView, File imageFile, DisplayOption options) {
		if (options != null) {
			imageLoadingResId = options.loadingResId;
			imageErrorResId = options.loadErrorResId;
		} else {
			imageLoadingResId = R.mipmap.ic_launcher;
			imageErrorResId = R.mipmap.ic_launcher;
		}

		RequestOptions requestOptions = new RequestOptions()
				.placeholder(imageLoadingResId).error(imageErrorResId).diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(AppApplication.getIns()).load(imageFile).apply(requestOptions)
				.into(imageView);
	}

	@Override
	public void displayImagePath(ImageView imageView, String path, DisplayOption options) {
		if (options != null) {
			imageLoadingResId = options.loadingResId;
			imageErrorResId = options.loadErrorResId;
		} else {
			imageLoadingResId = R.mipmap.ic_launcher;
			imageErrorResId = R.mipmap.ic_launcher;
		}

		RequestOptions requestOptions = new RequestOptions()
				.placeholder(imageLoadingResId).error(imageErrorResId).diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(AppApplication.getIns()).load("file://" + path).apply(requestOptions).into(imageView);
	}


	@Override
	public void displayImage(ImageView imageView, String imageUrl, int imageResId) {
		// A single resource id serves as both the placeholder and the error image here.
		imageLoadingResId = imageResId;
		imageErrorResId = imageResId;

		RequestOptions requestOptions = new RequestOptions()
				.placeholder(imageLoadingResId).error(imageErrorResId).diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(AppApplication.getIns()).load(imageUrl).apply(requestOptions).into(imageView);
	}

	@Override
	public void displayImage(ImageView imageView, String imageUrl, DisplayOption options) {
		if (options != null) {
			imageLoadingResId = options.loadingResId;
			imageErrorResId = options.loadErrorResId;
		} else {
			imageLoadingResId = R.mipmap.ic_launcher;
			imageErrorResId = R.mipmap.ic_launcher;
		}

		RequestOptions requestOptions = new RequestOptions()
				.placeholder(imageLoadingResId).error(imageErrorResId).diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(AppApplication.getIns()).load(imageUrl).apply(requestOptions).into(imageView);
	}

	@Override
	public void displayImage(ImageView imageView, String portraitUrl) {
		// The URL-only overload fixes both states to the userhead mipmap instead of taking ids
		// from the caller.
		imageLoadingResId = R.mipmap.userhead;
		imageErrorResId = R.mipmap.userhead;

		RequestOptions requestOptions = new RequestOptions()
				.placeholder(imageLoadingResId).error(imageErrorResId).diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(AppApplication.getIns()).load(portraitUrl).apply(requestOptions).into(imageView);
	}

	@Override
	public void displayImage(ImageView imageView, String imageUrl, DisplayOption options, int corner) {
		if (options != null) {
			imageLoadingResId = options.loadingResId;
			imageErrorResId = options.loadErrorResId;
		} else {
			imageLoadingResId = R.mipmap.ic_launcher;
			imageErrorResId = R.mipmap.ic_launcher;
		}
		// The radius is handed to GlideRoundTransform on top of the usual placeholder, error and
		// disk-cache settings.
		RequestOptions requestOptions = new RequestOptions()
				.placeholder(imageLoadingResId).error(imageErrorResId).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(AppApplication.getIns(), corner));
		Glide.with(AppApplication.getIns()).load(imageUrl).apply(requestOptions).into(imageView);
	}

	@Override
	public void displayImage(ImageView imageView, int imageResId, DisplayOption options) {
		if (options != null) {
			imageLoadingResId = options.loadingResId;
			imageErrorResId = options.loadErrorResId;
		} else {
			imageLoadingResId = R.mipmap.ic_launcher;
			imageErrorResId = R.mipmap.ic_launcher;
		}
		RequestOptions requestOptions = new RequestOptions()
				.placeholder(imageLoadingResId).error(imageErrorResId).diskCacheStrategy(DiskCacheStrategy.ALL);
		// The source here is itself a resource id; only the placeholder and error ids come from
		// options.
		Glide.with(AppApplication.getIns()).load(imageResId).apply(requestOptions).into(imageView);
	}

	@Override
	public void displayImage(ImageView imageView, Bitmap bitmap, DisplayOption options) {
		if (options != null) {
			imageLoadingResId = options.loadingResId;
			imageErrorResId = options.loadErrorResId;
		} else {
			imageLoadingResId = R.mipmap.ic_launcher;
			imageErrorResId = R.mipmap.ic_launcher;
		}

		RequestOptions requestOptions = new RequestOptions()
				.placeholder(imageLoadingResId).error(imageErrorResId).diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(AppApplication.getIns()).load(bitmap).apply(requestOptions).
				into(imageView);
	}

	@Override
	public void displayImage(ImageView imageView, int imageResId, DisplayOption options, int corner) {
		if (options != null) {
			imageLoadingResId = options.loadingResId;
			imageErrorResId = options.loadErrorResId;
		} else {
			imageLoadingResId = R.mipmap.ic_launcher;
			imageErrorResId = R.mipmap.ic_launcher;
		}
		RequestOptions requestOptions = new RequestOptions()
				.placeholder(imageLoadingResId).error(imageErrorResId).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(AppApplication.getIns(), corner));
		Glide.with(AppApplication.getIns()).load(imageResId).apply(requestOptions).
				into(imageView);
	}

	@Override
	public void displayImage(ImageView imageView, Bitmap bitmap, DisplayOption options, int corner) {
		if (options != null) {
			imageLoadingResId = options.loadingResId;
			imageErrorResId = options.loadErrorResId;
		} else {
			imageLoadingResId = R.mipmap.ic_launcher;
			imageErrorResId = R.mipmap.ic_launcher;
		}
		RequestOptions requestOptions = new RequestOptions()
				.placeholder(imageLoadingResId).error(imageErrorResId).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(AppApplication.getIns(), corner));
		Glide.with(AppApplication.getIns()).load(bitmap).apply(requestOptions).into(imageView);
	}

	@Override
	public void pauseRequests() {
		LogUtil.i("pauseRequests");
		// Acts on the application-level request manager, which is the one every load in this class
		// is started through.
		Glide.with(AppApplication.getIns()).pauseRequests();
	}

	@Override
	public void resumeRequests() {
		LogUtil.i("resumeRequests");
		Glide.with(AppApplication.getIns()).resumeRequests();
	}

	@Override
	public void clearDiskCache() {
		// Empties Glide's on-disk cache, which every request here writes into because of
		// DiskCacheStrategy.ALL.
		Glide.get(AppApplication.getIns()).clearDiskCache();
	}

	@Override
	public void clearMemory() {
		// Drops the images Glide holds in memory; the disk cache is left as it is.
		Glide.get(AppApplication.getIns()).clearMemory();
	}

	@Override
	public String getPhotoCacheDirSize() {
		// Glide.get makes sure the Glide instance exists before its photo cache directory is
		// looked up; FileSizeUtil.getSize turns that directory into the returned string.
		Glide.get(AppApplication.getIns());
		File file = Glide.getPhotoCacheDir(AppApplication.getIns());
		return FileSizeUtil.getSize(file);
	}
}
