package com.nd.hilauncherdev.scene.shop;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.scene.SceneManager;

import java.io.File;
import java.util.ArrayList;

/**
 * 场景预览图界面: one page per preview image. Type 2 pages are online images by URL; type 1 pages
 * are an installed scene's files, or for an APK scene the images named in its package. A tap
 * closes the screen.
 */
public class ScenePreviewActivity extends Activity implements OnClickCallback {

	ScenePreivewContainer previewContainer;

	private SceneAsyncImageLoader imageLoader = new SceneAsyncImageLoader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		previewContainer = new ScenePreivewContainer(this);
		previewContainer.setOnClickCallback(this);
		setContentView(previewContainer);

		int type = getIntent().getIntExtra("scene_preview_type", 1);
		ArrayList<String> paths = getIntent().getStringArrayListExtra("scene_preview_path");
		ArrayList<String> names = getIntent().getStringArrayListExtra("extra_preview_pic_name_list");
		String packageName = getIntent().getStringExtra("extra_package_name");
		if (paths != null) {
			for (String path : paths) {
				ImageView page = addPage(path);
				PreviewImageCallback callback = new PreviewImageCallback(this, page);
				Drawable d = type == 2 ? imageLoader.loadImage(path, callback)
						: imageLoader.loadImageFromPath(path, callback);
				if (d != null) {
					page.setImageDrawable(d);
				}
			}
		} else if (names != null) {
			// As SceneIconLoader: from the installed package, else from the plug-in APK's assets.
			boolean installed = PackageUtils.isAppInstalled(this, packageName);
			String apkPath = new File(SceneManager.pluginDir, packageName + ".apk").getAbsolutePath();
			for (String name : names) {
				Drawable d = installed ? SceneOperator.loadThirdPartyDrawable(this, packageName, name)
						: SceneOperator.loadDrawableFromZip(this, apkPath, name + ".jpg");
				addPage(name).setImageDrawable(d);
			}
		}

		final int current = getIntent().getIntExtra("scene_preview_current_screen", 0);
		previewContainer.post(new Runnable() {
			@Override
			public void run() {
				previewContainer.scrollToScreen(current);
			}
		});
	}

	private ImageView addPage(String tag) {
		ImageView page = new ImageView(this);
		page.setScaleType(ImageView.ScaleType.FIT_CENTER);
		page.setTag(tag);
		previewContainer.addView(page);
		return page;
	}

	@Override
	public void onClick() {
		finish();
	}

}
