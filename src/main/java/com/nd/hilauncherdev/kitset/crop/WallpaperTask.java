package com.nd.hilauncherdev.kitset.crop;

/**
 * Type of CropImageActivity.wallpaperTask; nothing in the program sets that field.
 */
class WallpaperTask {
}
