/*
 * Loads a bitmap for an image URL through three tiers: a memory map of soft references keyed by
 * the full URL, then a file in the external-storage cache directory named after the URL's last
 * path segment, then a download on a new thread. A downloaded bitmap that decodes is stored in the
 * map, passed to the caller's ImageCallBack through a Handler, and written to the directory as
 * JPEG at quality 90. The static cacheDir is shared by all instances; clear empties the memory map
 * and clearSdcardCache deletes the cached files.
 */
package com.sl.sellmachine.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.sl.sellmachine.http.MyHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * AsyncBitmapLoader<br>
 * 本地图片缓存、网络图片缓存实现<br>
 */
public class AsyncBitmapLoader
{
	// 图片缓存路径sdcard
	public final static String IMAGE_CASH_PATH =  Environment.getExternalStorageDirectory()+ "/sellMachine_lib/img_cache/";
	// 内存缓存图片引用 (download threads write it while the UI thread reads it)
	private ConcurrentHashMap<String, SoftReference<Bitmap>> imageCache = null;
	/**
	 * Shared by every instance: set by checkImageCache, clearSdcardCache and download threads, and
	 * set to null by clear.
	 */
	public static File cacheDir = null;

	/**
	 * 加载
	 */
	public AsyncBitmapLoader()
	{
		if (imageCache == null)
		{
			imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
		}
	}
	/**
	 * 清除
	 */
	public void clear()
	{
		cacheDir = null;
		if (imageCache != null)
		{
			try
			{
				releaseBitmapCache();
			} catch (Exception e)
			{
			}
			imageCache.clear();
			System.gc();
		}
	}
	/**
	 * 释放Bitmap缓存
	 */
	public void releaseBitmapCache()
	{
		if (imageCache != null)
		{
			Bitmap b = null;
			for (Map.Entry<String, SoftReference<Bitmap>> e : imageCache.entrySet())
			{
				b = e.getValue().get();
			}
		}
	}
	
	/**
	 * 加载网络bitmap <br>
	 * 优先从sd card和内存缓存加载,如果没有则加载网络并缓存
	 */
	public Bitmap loadBitmap(final ImageView imageView, final String imageURL, final ImageCallBack imageCallBack)
	{
		Bitmap bitmap = null;
		// An empty URL returns null without starting a download or calling back.
		if (StringUtil.isStringEmpty(imageURL))
		{
			return bitmap;
		}
		// 判断缓存
		if (imageCache.containsKey(imageURL)) // 曾今用过
		{
			LogUtil.i("=bitmap=内存缓存中");
			SoftReference<Bitmap> reference = imageCache.get(imageURL);
			bitmap = reference.get();
			// If the soft reference was cleared, the file cache is skipped and the code falls
			// through to a fresh download.
			if (bitmap != null)
			{
				return bitmap;
			}
		} else
		// 未使用过(首先判断sdcard中是否存在)
		{
			LogUtil.i("=bitmap=本地缓存查找");
			// For "img/a/photo.jpg" this gives "photo.jpg"; a URL with no slash gives lastIndexOf
			// -1, so the whole URL becomes the name.
			String bitmapName = imageURL.substring(imageURL.lastIndexOf("/") + 1);
			File cacheDir = new File(IMAGE_CASH_PATH);
			File[] cacheFiles = cacheDir.listFiles();
			int i = 0;
			if (null != cacheFiles)
			{
				for (; i < cacheFiles.length; i++)
				{
					if (bitmapName.equals(cacheFiles[i].getName()))
					{
						break;
					}
				}
				// i stops short of the length only when a name matched; the file is decoded here
				// on the calling thread and is not added to the memory map.
				if (i < cacheFiles.length)
				{
					bitmap = BitmapFactory.decodeFile(IMAGE_CASH_PATH + bitmapName);
					return bitmap;
				}
			}
		}
		// The no-argument Handler binds to the calling thread's Looper, so loadBitmap must run on
		// a thread that has one, such as the UI thread.
		final Handler handler = new Handler()	// handle(此处用来对加载好的图片进行显示,在imageLoad()方法中实现)
		{
			@Override
			public void handleMessage(Message msg)
			{
				imageCallBack.imageLoad(imageView, (Bitmap) msg.obj);
			}
		};
		new Thread() 								//开启线程下载图片  
		{
			@Override
			public void run()
			{
				LogUtil.i("=bitmap=开启线程下载图片");
				Bitmap bitmap = null;
				try (InputStream bitmapIs = MyHttpUtil.getStreamFromURL(imageURL))
				{
					// A failed decode or OutOfMemoryError leaves bitmap null, so nothing is cached
					// and the callback never runs.
					bitmap = BitmapFactory.decodeStream(bitmapIs);// OutOfMemoryError bitmap
				} catch (OutOfMemoryError e)
				{
				} catch (IOException e)
				{
				}
				if (bitmap != null)
				{
					// 图片缓存
					imageCache.put(imageURL, new SoftReference<Bitmap>(bitmap));
					Message msg = handler.obtainMessage(0, bitmap);	//此处是将下载好的图片放在handle里进行显示(往handleMessage方法中传值)
					handler.sendMessage(msg);
					
					// 图片sdcard缓存
					if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
					{
						cacheDir = new File(IMAGE_CASH_PATH);
					}
					if (null != cacheDir && !cacheDir.exists())
					{
						cacheDir.mkdirs();
					}
					String imgurl = imageURL.substring(imageURL.lastIndexOf("/") + 1);
					File bitmapFile = new File(IMAGE_CASH_PATH + imgurl);
					if (!bitmapFile.exists())
					{
						try
						{
							bitmapFile.createNewFile();
						} catch (Exception e)
						{
						}
					}
					// FileOutputStream truncates an existing file, so a repeated download
					// overwrites the cached copy.
					try (FileOutputStream fos = new FileOutputStream(bitmapFile))
					{
						bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}.start();
		// After a download starts this returns null; the image arrives only through imageLoad.
		return bitmap;
	}
	public void checkImageCache()
	{
		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
		{
			cacheDir = new File(IMAGE_CASH_PATH);
		}
		// Deletes every cached file whenever storage is mounted and the directory exists.
		if (cacheDir != null && cacheDir.isDirectory())
		{
			clearSdcardCache();
		}
	}
 
	/** 清空sdcard缓存 */
	public static void clearSdcardCache()
	{
		try
		{
			// Only direct children are deleted, and any exception is ignored.
			if (null == cacheDir)
				cacheDir = new File(IMAGE_CASH_PATH);
			// 清空SDCard卡缓存
			File[] cacheFiles = cacheDir.listFiles();
			if (null != cacheFiles && cacheFiles.length > 0)
				for (File f : cacheFiles)
					f.delete();
		} catch (Exception e)
		{
		}
	}

	/**  图片加载完成后的回调函数  */
	public interface ImageCallBack
	{
		/**
		 * 图片加载之后处理的方法
		 * @param imageView view
		 * @param bitmap	Bitmap bitmap
		 */
		void imageLoad(ImageView imageView, Bitmap bitmap);
	}
}
