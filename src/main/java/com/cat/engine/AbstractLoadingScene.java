/*
 * Wraps its two abstract steps into one callback and hands it to an AsyncTaskLoader from the
 * constructor, so loading starts as soon as the scene is created.
 */
package com.cat.engine;

import com.cat.hungrycat.activity.MainActivity;

import org.anddev.andengine.entity.scene.Scene;

/**
 * A scene shown while loadAssets runs in the background; onLoadingNextSceneComplete follows on the
 * UI thread. The next scene itself is built by the SceneManager when the player goes on.
 */
public abstract class AbstractLoadingScene extends TuesdayScene {

	public AbstractLoadingScene(MainActivity pMainActivity, Scene pNextScene) {
		super(pMainActivity);
		// Each scene gets a new loader, because an AsyncTask instance can be executed only once.
		new AsyncTaskLoader().execute(new IAsyncCallback[] { new IAsyncCallback() {
			@Override
			public void workToDo() {
				loadAssets();
			}

			@Override
			public void onComplete() {
				onLoadingNextSceneComplete();
			}
		} });
	}

	public abstract void loadAssets();

	public abstract void onLoadingNextSceneComplete();
}
