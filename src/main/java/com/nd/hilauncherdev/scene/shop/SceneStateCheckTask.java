/*
 * Checks a given scene's state in the background. SUCCESS leads to onSceneFetchEnd and any other
 * state to onSceneError carrying that state, both with the same scene object.
 */
package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.scene.SceneStateEnum;

class SceneStateCheckTask implements Runnable {
	
	final SceneOperator operator;
	final SimpleScene scene;
	final SceneCallback callback;
	
	SceneStateCheckTask(SceneOperator operator, SimpleScene scene, 
	        SceneCallback callback) {
	    this.operator = operator;
        this.scene = scene;
        this.callback = callback;
	}

	@Override
	public void run() {
	    SceneStateEnum sse = operator.getSceneState(scene.sceneId);
		if (sse == SceneStateEnum.SUCCESS) 
			callback.onSceneFetchEnd(scene);
		else 
			callback.onSceneError(scene, sse);
	}

}
