package com.cat.hungrycat.scene;

import com.cat.engine.TuesdayScene;
import com.cat.hungrycat.Board;
import com.cat.hungrycat.activity.MainActivity;

import java.util.Map;

import org.anddev.andengine.entity.sprite.TiledSprite;

/**
 * (Finished by the game's issue.)
 */
public class GameScene extends TuesdayScene {

	private final Board board = new Board();
	private final TiledSprite selector;
	private boolean paused = false;

	public GameScene(MainActivity pMainActivity, Map<String, Integer> pExtraParamMap) {
		super(pMainActivity);
		selector = new TiledSprite(0, 0, getTextureManager().getTiledTexture(0));
	}

	public Board getCurrentBoard() {
		return board;
	}

	public TiledSprite getSelector() {
		return selector;
	}

	public boolean isOnPaused() {
		return paused;
	}

	public void pauseGame() {
		paused = true;
	}

	public void unPauseGame() {
		paused = false;
	}
}
