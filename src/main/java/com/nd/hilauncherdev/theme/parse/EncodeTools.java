package com.nd.hilauncherdev.theme.parse;

/**
 * Stand-in: reads an image packed in a theme's collectall.dtc file. The packing belongs to the
 * theme decoder, which this launcher does not carry (LauncherConstants.isThemeDecoderAvaliable is
 * false and guarded themes are refused), so a packed file gives no data and the image is looked up
 * in the theme's plain files instead.
 */
public class EncodeTools {

	/**
	 * @return the bytes of the packed image fn of the theme at basePath; always null here
	 */
	public static byte[] getResource(String fn, String basePath) {
		return null;
	}
}
