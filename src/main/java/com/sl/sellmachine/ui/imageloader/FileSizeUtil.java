package com.sl.sellmachine.ui.imageloader;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes of files and folders as text.
 */
public class FileSizeUtil {

	/**
	 * The size of a file, or of everything under a folder, as B, KB, MB or GB; 0B when missing.
	 */
	public static String getSize(File file) {
		long size = sizeOf(file);
		DecimalFormat format = new DecimalFormat("0.00");
		// Steps are 1024 with two decimals: 1536 bytes gives 1.50KB and 1048576 gives 1.00MB. The
		// decimal separator follows the default locale.
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return format.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return format.format(size / (1024.0 * 1024)) + "MB";
		}
		return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	private static long sizeOf(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		// listFiles gives null for an unreadable folder, so that folder counts as 0.
		if (children != null) {
			for (File child : children) {
				size += sizeOf(child);
			}
		}
		return size;
	}
}
