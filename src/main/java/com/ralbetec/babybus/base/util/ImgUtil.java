/*
 * Compares a file's leading and trailing bytes with fixed markers to tell whether an image was
 * written out in full.
 */
package com.ralbetec.babybus.base.util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * 图片完整性检查
 */
public class ImgUtil {
	private static final byte[] PNG_HEAD = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' };
	private static final byte[] PNG_END = { 0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xae, 0x42, 0x60, (byte) 0x82 };
	private static final byte[] JPG_HEAD = { (byte) 0xff, (byte) 0xd8 };
	private static final byte[] JPG_END = { (byte) 0xff, (byte) 0xd9 };

	/**
	 * 是否为完整的该类型图片(png 以 IEND 块结尾，jpg 以结束标记结尾)；文件缺失或下载不完整时为 false
	 */
	public static boolean isCompleteImg(String path, String extension) {
		// The extension is compared lower-cased, so "PNG" and "JPEG" work; any other type is
		// reported incomplete.
		String ext = extension.toLowerCase();
		if (ext.equals("png")) {
			return hasEnds(path, PNG_HEAD, PNG_END);
		} else if (ext.equals("jpg") || ext.equals("jpeg")) {
			return hasEnds(path, JPG_HEAD, JPG_END);
		}
		return false;
	}

	private static boolean hasEnds(String path, byte[] head, byte[] end) {
		try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
			// A file shorter than both markers together cannot hold them: png needs at least 8 +
			// 12 = 20 bytes and jpg 2 + 2 = 4.
			if (file.length() < head.length + end.length) {
				return false;
			}
			byte[] start = new byte[head.length];
			file.readFully(start);
			byte[] tail = new byte[end.length];
			// Only the first and last bytes are read; the middle of the file is not checked.
			file.seek(file.length() - end.length);
			file.readFully(tail);
			return Arrays.equals(start, head) && Arrays.equals(tail, end);
		} catch (IOException e) {
			// A missing or unreadable file counts as incomplete rather than throwing.
			return false;
		}
	}
}
