/*
 * Path helpers that join a directory and a file name, then check, create or delete that file.
 */
package com.ralbetec.babybus.base.util;

import java.io.File;
import java.io.IOException;

/**
 * 外部存储上的文件操作
 */
public class SDCardUtil {

	public static boolean checkFileExist(String dir, String name) {
		return new File(dir, name).exists();
	}

	public static boolean checkFileExistAndNotEmpty(String dir, String name) {
		File file = new File(dir, name);
		// A directory or a zero-byte file counts as absent.
		return file.isFile() && file.length() > 0;
	}

	/**
	 * 建立目录与空文件，失败时返回 null
	 */
	public static File createFile2SDCard(String dir, String name) {
		File file = new File(dir, name);
		try {
			// Missing parent directories are made first; createNewFile leaves an existing file
			// alone, and that file is still returned.
			file.getParentFile().mkdirs();
			file.createNewFile();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static boolean deleteFile4SDCard(String dir, String name) {
		return new File(dir, name).delete();
	}
}
