package com.nd.hilauncherdev.kitset.crop;

/**
 * A picture picked for cropping.
 */
public class CropResult {

	public String path;
}
