/*
 * Shows a centred logo on a white background while all textures load. It hands over to the game
 * only when two conditions hold: at least two seconds have passed, and loading has finished. The
 * timer and the asynchronous load each set their own flag and then call launchGame. Whichever
 * finishes second passes the check and schedules the launch.
 */
package com.cat.hungrycat.scene;

import com.cat.engine.AsyncTaskLoader;
import com.cat.engine.IAsyncCallback;
import com.cat.engine.TuesdayScene;
import com.cat.engine.utils.Utils;
import com.cat.hungrycat.activity.MainActivity;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;

/**
 * scene showing the assets Loading of the game
 */
public class SplashScene extends TuesdayScene {
	/**
	 * Minimum time, in seconds, that the splash stays on screen.
	 */
	private final static float minimumTime = 2.0f;
	private boolean waitEnought = false;
	private boolean assetLoaded = false;

	public SplashScene(MainActivity pMainActivity) {
		super(pMainActivity);
		layoutInit();
		this.registerUpdateHandler(new TimerHandler(minimumTime, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				waitEnought = true;
				launchGame();
				// The timer is created as repeating, so it is unregistered after its first firing.
				unregisterUpdateHandler(pTimerHandler);
			}
		}));

		// The asynchronous load is started from the UI thread.
		getMainActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				IAsyncCallback callback = new IAsyncCallback() {

					@Override
					public void workToDo() {
						try {
							assetsToLoad();
						} catch (Exception e) {
						}
					}
					
					@Override
					public void onComplete() {
						assetLoaded = true;
						launchGame();
					}
				};
				
				new AsyncTaskLoader().execute(new IAsyncCallback[] { callback });
			}
		});
		
	}

	/**
	 * Synchronized because the timer and the load completion may call it from different threads.
	 * Both flags are cleared on success, so a later call cannot schedule a second launch. The game
	 * then starts 0.5 s later.
	 */
	private synchronized void launchGame() {
		if (waitEnought && assetLoaded) {
			waitEnought = false;
			assetLoaded = false;
			this.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					SplashScene.this.unregisterUpdateHandler(pTimerHandler);
					mainActivity.launchCatjong();
				}
			}));
		}
	}

	protected void assetsToLoad() {
		getTextureManager().loadAllTextures();
	}

	/**
	 * Init the view
	 */
	private void layoutInit() {
		this.setBackground(new ColorBackground(1f, 1f, 1f));
		setBackgroundEnabled(true);
		Sprite logo = new Sprite(0, 0, getTextureManager().getSplashLogo());
		Utils.centerShape(logo);
		this.attachChild(logo);
	}
}
