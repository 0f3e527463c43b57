/*
 * Creates the single camera together with the engine and keeps it, so scenes can reset it through
 * reIniteCamera or reInitInGameCamera. The layout id and view id tell the base activity where to
 * render.
 */
package com.cat.engine;

import com.cat.engine.texture.TextureManager;
import com.cat.hungrycat.Constants;
import com.cat.hungrycat.R;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Game activity with a landscape camera of Constants.CAMERA_WIDTH x CAMERA_HEIGHT, shown in the
 * render view of the main layout.
 */
public abstract class TuesdayLayoutGameActivity extends LayoutGameActivity {

	private Camera camera;

	@Override
	public Engine onLoadEngine() {
		// The camera is built here with the engine, so getCamera returns null until onLoadEngine
		// has run.
		camera = new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE, camera));
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.render_view;
	}

	public Camera getCamera() {
		return camera;
	}

	public TextureManager getCatjongTextureManager() {
		return TextureManager.getInstance(mEngine, this);
	}

	/**
	 * Puts the camera back on the whole menu screen.
	 */
	public void reIniteCamera() {
		// Sets the bounds back to 0,0 to 800,480, which undoes any pan or resize a scene left
		// behind.
		camera.set(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
	}

	/**
	 * The boards use the same screen as the menus.
	 */
	public void reInitInGameCamera() {
		reIniteCamera();
	}
}
