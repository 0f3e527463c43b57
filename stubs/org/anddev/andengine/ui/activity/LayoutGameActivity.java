/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

/**
 * A game activity whose layout holds the engine's render view. The first resume loads the
 * resources and the first scene; every resume starts the engine, every pause stops it.
 */
public abstract class LayoutGameActivity extends Activity {
	protected Engine mEngine;
	private boolean mGameLoaded;
	private boolean mPaused = true;

	public abstract Engine onLoadEngine();
	public abstract void onLoadResources();
	public abstract Scene onLoadScene();
	public abstract void onLoadComplete();
	protected abstract int getLayoutID();
	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onLoadEngine();
		this.setContentView(this.getLayoutID());
		final RenderSurfaceView renderSurfaceView = (RenderSurfaceView) this.findViewById(this.getRenderSurfaceViewID());
		renderSurfaceView.setOnTouchListener(this.mEngine);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads and starts on the first resume alone, while AndEngine's BaseGameActivity also
		// waits for window focus first.
		if (this.mPaused) {
			if (!this.mGameLoaded) {
				this.onLoadResources();
				this.mEngine.onLoadComplete(this.onLoadScene());
				this.onLoadComplete();
				this.mGameLoaded = true;
			}
			this.mPaused = false;
			this.mEngine.start();
			this.onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!this.mPaused) {
			this.mPaused = true;
			this.mEngine.stop();
			this.onPauseGame();
		}
	}

	public void onResumeGame() {
	}

	public void onPauseGame() {
	}

	public Engine getEngine() { return this.mEngine; }
}
