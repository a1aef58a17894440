package com.nd.hilauncherdev.kitset.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells a picture file's type from its first bytes.
 */
public class ImageFileParser {

	public static final int TYPE_JPG = 31;
	public static final int TYPE_PNG = 32;
	public static final int TYPE_GIF = 33;
	public static final int TYPE_BMP = 34;
	public static final int TYPE_WEBP = 35;

	/**
	 * Null when the file can't be read or is no picture of these types.
	 */
	public static ImageFileInfo parse(String path) {
		byte[] head = new byte[12];
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			if (in.read(head) < head.length) {
				return null;
			}
		} catch (IOException e) {
			return null;
		} finally {
			FileUtils.closeQuietly(in);
		}
		int type;
		if ((head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8) {
			type = TYPE_JPG;
		} else if ((head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
			type = TYPE_PNG;
		} else if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
			type = TYPE_GIF;
		} else if (head[0] == 'B' && head[1] == 'M') {
			type = TYPE_BMP;
		} else if (head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
				&& head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
			type = TYPE_WEBP;
		} else {
			return null;
		}
		ImageFileInfo info = new ImageFileInfo();
		info.type = type;
		return info;
	}
}
