package com.nd.hilauncherdev.widget.baidu.zxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nd.hilauncherdev.kitset.zxing.core.WriterException;

/**
 * Draws a square QR code of the given side for a text, as the zxing ENCODE intent describes it
 * (ENCODE_TYPE, and ENCODE_DATA as the first content).
 */
public class QrCodeGenerator {

	private final int dimension;
	private String content;

	public QrCodeGenerator(Context context, Intent intent, int dimension, boolean useVCard) throws WriterException {
		this.dimension = dimension;
		String encodeType = intent.getStringExtra("ENCODE_TYPE");
		if (!"TEXT_TYPE".equals(encodeType)) {
			throw new WriterException("Unsupported encode type: " + encodeType);
		}
		content = intent.getStringExtra("ENCODE_DATA");
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Bitmap generateBitmap() throws WriterException {
		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, dimension, dimension);
		} catch (com.google.zxing.WriterException e) {
			throw new WriterException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new WriterException(e.getMessage());
		}
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
