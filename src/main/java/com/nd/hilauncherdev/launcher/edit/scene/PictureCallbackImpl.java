/*
 * Posts the delivered paths as a PictureLoadRunnable on the edit view's handler, so list updates
 * run on that handler's thread.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

class PictureCallbackImpl implements PictureCallback {

	final SceneEditView editView;

	PictureCallbackImpl(SceneEditView editView) {
		this.editView = editView;
	}

	@Override
	public void onPicturesLoaded(String... picturePaths) {
		editView.handler.post(new PictureLoadRunnable(this, picturePaths));
	}
}
