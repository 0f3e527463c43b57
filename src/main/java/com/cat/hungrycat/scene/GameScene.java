/*
 * Runs one board from its setup to its result. The constructor lays out the bar, the board, the
 * selector and the shuffle button, then either shows the tutorial or starts play at once; with the
 * tutorial, play starts in registerButtons once the last page is hidden. Touches pass through
 * onSceneTouchEvent to touchPiece, which selects, pairs or counts errors only while playing and
 * not paused. A cleared board, a board with no shuffles and no free pair, or a final board's clock
 * reaching zero all lead to endBoard. endBoard saves a win's best through LocalUserData and hands
 * a GameStatistics to AchievementManager.
 */
package com.cat.hungrycat.scene;

import android.content.Context;
import android.os.Vibrator;

import com.cat.andengine.ui.NewButton;
import com.cat.engine.TuesdayScene;
import com.cat.engine.sound.SoundManager;
import com.cat.engine.sound.Sounds;
import com.cat.engine.texture.Textures;
import com.cat.engine.utils.CatjongUtils;
import com.cat.hungrycat.Board;
import com.cat.hungrycat.Constants;
import com.cat.hungrycat.Piece;
import com.cat.hungrycat.R;
import com.cat.hungrycat.activity.MainActivity;
import com.cat.hungrycat.model.AchievementManager;
import com.cat.hungrycat.model.GameStatistics;
import com.cat.hungrycat.model.LocalUserData;
import com.cat.hungrycat.model.Pair;

import java.util.Calendar;
import java.util.Map;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A board being played: the player takes free pieces two of a type until the board is cleared. A
 * final board is played against the clock.
 */
public class GameScene extends TuesdayScene {

	/**
	 * Points for each pair, so the score is always a multiple of 10.
	 */
	private static final int PAIR_POINTS = 10;
	private static final int NB_SHUFFLES = 3;
	/**
	 * The final board's clock starts here and loses one each second while the game runs unpaused.
	 */
	private static final int CHRONO_SECONDS = 90;
	/** The clock's sound plays when this many seconds are left. */
	private static final int CHRONO_WARNING_SECONDS = 10;
	/** The last of the tutorial's pages. */
	private static final int LAST_TUTORIAL_PAGE = 3;
	private static final float MARGIN = 8;

	private final int levelId;
	private final Board board;
	private final TiledSprite selector;
	private final float barHeight;
	private final ChangeableText scoreText;
	/**
	 * Made only on a final board; startPlaying takes a null value to mean there is no clock.
	 */
	private ChangeableText timeText;
	private final NewButton shuffleButton;

	/**
	 * While set, touches, shuffles and clock ticks are all ignored.
	 */
	private boolean paused = false;
	/** The pieces take touches and the clock runs from the end of the tutorial to the end of the board. */
	private boolean playing = false;
	/**
	 * Stays -1 until displayTutorial runs; registerButtons compares it with LAST_TUTORIAL_PAGE.
	 */
	private int tutorialPage = -1;
	private Piece selectedPiece = null;

	private int score = 0;
	/**
	 * Wrong pairs; the count decides the stars a win earns.
	 */
	private int nbError = 0;
	/**
	 * Pieces removed, two for each pair.
	 */
	private int nbTile = 0;
	private int nbShuffleLeft = NB_SHUFFLES;
	/**
	 * Touches on pieces that are not free, counted only for the statistics.
	 */
	private int nbLockedTilesPressed = 0;
	/** The pairs made since the last error, and the most of them. */
	private int nbPairsWithoutError = 0;
	private int nbPerfectInARow = 0;
	private int timeLeft = CHRONO_SECONDS;

	public GameScene(MainActivity pMainActivity, Map<String, Integer> pExtraParamMap) {
		super(pMainActivity);
		// The value is unboxed, so a map without the level id throws a NullPointerException here.
		levelId = pExtraParamMap.get(SceneManager.PARAM_LEVEL_ID);
		boolean finalBoard = CatjongUtils.isFinalBoard(levelId);

		// The background the loading screen chose, centred as there.
		Sprite background = new Sprite(0, 0, getTextureManager().getTexture(finalBoard ? Textures.BG_BOSS : Textures.BG_GAME));
		background.setPosition(-(background.getWidth() - Constants.CAMERA_WIDTH) / 2, 0);
		setBackground(new SpriteBackground(background));

		TextureRegion barTexture = getTextureManager().getTexture(Textures.BG_HUD_GAMESCENE);
		barHeight = barTexture.getHeight();
		attachChild(new Sprite(0, 0, Constants.CAMERA_WIDTH, barHeight, barTexture));
		scoreText = new ChangeableText(0, 0, getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_30), getLabel(R.string.game_score_label, score));
		scoreText.setPosition(MARGIN, (barHeight - scoreText.getHeight()) / 2);
		attachChild(scoreText);

		// The board in the middle of the screen under the bar.
		board = new Board(levelId);
		TextureRegion tile = getTextureManager().getTile(0);
		// Centres the grid across the screen and in the space under the bar, sized from the first
		// tile's texture: x = (CAMERA_WIDTH - NB_COLUMNS * tileWidth) / 2.
		board.setPosition((Constants.CAMERA_WIDTH - Board.NB_COLUMNS * tile.getWidth()) / 2,
				barHeight + (Constants.CAMERA_HEIGHT - barHeight - Board.NB_ROWS * tile.getHeight()) / 2);
		attachChild(board);
		selector = new TiledSprite(0, 0, getTextureManager().getTiledTexture(Textures.SELECTOR));
		selector.setVisible(false);
		attachChild(selector);

		shuffleButton = new NewButton(0, 0, Textures.BUTTON_SHUFFLE_00, new NewButton.IButtonListener() {
			@Override
			public void doAction() {
				shuffle();
			}

			@Override
			public void onButtonTouched(TouchEvent pSceneTouchEvent) {
			}
		});
		shuffleButton.setPosition(Constants.CAMERA_WIDTH - MARGIN - shuffleButton.getWidth(),
				Constants.CAMERA_HEIGHT - MARGIN - shuffleButton.getHeight());
		attachChild(shuffleButton);
		// Registering the button is what makes it respond to touches; attaching it only draws it.
		addButton(shuffleButton);

		if (finalBoard) {
			timeText = new ChangeableText(0, 0, getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_30), getLabel(R.string.game_time_label, timeLeft));
			timeText.setPosition(Constants.CAMERA_WIDTH - MARGIN - timeText.getWidth(), (barHeight - timeText.getHeight()) / 2);
			attachChild(timeText);
		}

		// The scene takes its own touches, which go to onSceneTouchEvent.
		setOnSceneTouchListener(this);
		if (LocalUserData.getInstance(mainActivity).isShouldTutorialsBeDisplayed())
			displayTutorial(0);
		else
			startPlaying();
	}

	/**
	 * From now on the pieces take touches and a final board's clock runs.
	 */
	private void startPlaying() {
		playing = true;
		if (timeText != null) {
			// The handler repeats every second and stays registered after the board ends. Ticks
			// are skipped while paused and once endBoard has cleared playing.
			registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if (playing && !paused)
						countDown();
				}
			}));
		}
	}

	@Override
	protected void displayTutorial(int pIdTutorial) {
		tutorialPage = pIdTutorial;
		super.displayTutorial(pIdTutorial);
	}

	/**
	 * The tutorial gives the buttons back as each of its pages is hidden; the board starts when
	 * its last page is.
	 */
	@Override
	public void registerButtons() {
		super.registerButtons();
		// The earlier pages also give the buttons back, but only the last one starts the board.
		if (tutorialPage == LAST_TUTORIAL_PAGE)
			startPlaying();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only ACTION_DOWN is handled, so a tap that moves or lifts is not counted twice.
		if (playing && !paused && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			Piece piece = board.getPieceAt(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			if (piece != null)
				touchPiece(piece);
		}
		// Returns true always, so every touch is consumed, even one outside the board.
		return true;
	}

	/**
	 * A locked piece selects nothing. A free one is selected, and unselected when touched again;
	 * a second free one makes a pair with the selected one when of its type, else an error.
	 */
	private void touchPiece(Piece pPiece) {
		if (!board.isFree(pPiece)) {
			// The selection stays as it was, and the touch only feeds the statistics.
			nbLockedTilesPressed++;
		} else if (selectedPiece == null) {
			selectedPiece = pPiece;
			float[] center = pPiece.getSceneCenterCoordinates();
			selector.setPosition(center[0] - selector.getWidth() / 2, center[1] - selector.getHeight() / 2);
			selector.setVisible(true);
			playSound(Sounds.SOUND_SELECT);
		} else if (pPiece == selectedPiece) {
			unselect();
		} else if (pPiece.type == selectedPiece.type) {
			// The pieces are removed before unselect runs, and the selector hides with the
			// selection.
			board.remove(new Pair(selectedPiece, pPiece));
			unselect();
			score += PAIR_POINTS;
			nbTile += 2;
			nbPairsWithoutError++;
			// A running best: 4 pairs, an error, then 2 pairs keep the best at 4.
			nbPerfectInARow = Math.max(nbPerfectInARow, nbPairsWithoutError);
			scoreText.setText(getLabel(R.string.game_score_label, score));
			playSound(Sounds.SOUND_SELECT_VALID);
			// An empty board wins. With shuffles left, a board with no free pair does not end,
			// since a shuffle may still open one.
			if (board.getPieces().isEmpty())
				endBoard(true);
			else if (nbShuffleLeft == 0 && !board.hasFreePair())
				endBoard(false);
		} else {
			unselect();
			nbError++;
			nbPairsWithoutError = 0;
			playSound(Sounds.SOUND_SELECT_INVALID);
			// A wrong pair vibrates for 100 ms when the option is on.
			if (LocalUserData.getInstance(mainActivity).isVibrationShouldBeActivated())
				((Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
		}
	}

	private void unselect() {
		selectedPiece = null;
		selector.setVisible(false);
	}

	private void shuffle() {
		// Ignored before the tutorial ends, while paused and after the board ends, so no shuffle
		// is spent then.
		if (playing && !paused) {
			nbShuffleLeft--;
			unselect();
			board.shuffle();
			playSound(Sounds.SOUND_SHUFFLE);
			// The last shuffle makes the button inactive and lays the spent picture over it.
			if (nbShuffleLeft == 0) {
				// BUTTON_SHUFFLE_02 shows the button spent.
				shuffleButton.setActive(false);
				shuffleButton.attachChild(new Sprite(0, 0, getTextureManager().getTexture(Textures.BUTTON_SHUFFLE_02)));
			}
		}
	}

	private void countDown() {
		timeLeft--;
		timeText.setText(getLabel(R.string.game_time_label, timeLeft));
		// The test is for equality, so the warning plays once, as the clock reaches 10.
		if (timeLeft == CHRONO_WARNING_SECONDS)
			playSound(Sounds.SOUND_TIME_BOSS);
		// Reaching zero loses the board. endBoard clears playing, so the timer's later ticks do
		// nothing.
		if (timeLeft == 0)
			endBoard(false);
	}

	/**
	 * Shows the cat of the end and its buttons, keeps a won board's best and hands what the board
	 * produced to the achievements.
	 */
	private void endBoard(boolean pWon) {
		// Cleared first, so touches, shuffles and ticks are ignored from here on.
		playing = false;
		unselect();
		Sprite cat = new Sprite(0, 0, getTextureManager().getTexture(pWon ? Textures.CAT_WIN : Textures.CAT_LOOSE));
		cat.setPosition((Constants.CAMERA_WIDTH - cat.getWidth()) / 2, barHeight);
		attachChild(cat);
		float buttonsY = cat.getY() + cat.getHeight() + MARGIN;
		GameStatistics statistics = new GameStatistics();
		if (pWon) {
			// 2 errors give 2 stars; 4 or more give 1.
			int stars = getStars(nbError);
			// The stars in a row over the top of the cat.
			for (int i = 0; i < stars; i++) {
				Sprite star = new Sprite(0, 0, getTextureManager().getTexture(Textures.STAR_TEXTURE));
				// The row is centred on CAMERA_CENTER_X. With 3 stars, star i starts at the centre
				// plus (i - 1.5) widths, so the row spans 1.5 widths on either side.
				star.setPosition(Constants.CAMERA_CENTER_X + (i - stars / 2f) * star.getWidth(), cat.getY());
				attachChild(star);
			}
			// Only a win is saved, and saveLevel keeps the higher score and stars.
			LocalUserData.getInstance(mainActivity).saveLevel(levelId, score, stars);
			addEndButton(Textures.BUTTON_NEXT_00, true).setPosition(Constants.CAMERA_CENTER_X + MARGIN, buttonsY);
			NewButton retry = addEndButton(Textures.BUTTON_RETRY_GAME_00, false);
			retry.setPosition(Constants.CAMERA_CENTER_X - MARGIN - retry.getWidth(), buttonsY);
			statistics.setNbStar(stars);
			// Marks a win on the device's Tuesday, from its local calendar.
			if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY)
				statistics.setHasWonTuesday(1);
			playSound(Sounds.SOUND_WIN);
		} else {
			NewButton retry = addEndButton(Textures.BUTTON_RETRY_00, false);
			retry.setPosition(Constants.CAMERA_CENTER_X - retry.getWidth() / 2, buttonsY);
			// Only a loss records the tiles taken before losing.
			statistics.setNbCollectedTilesBeforeLose(nbTile);
			playSound(Sounds.SOUND_LOOSE);
		}
		statistics.setIdBoard(levelId);
		statistics.setScore(score);
		statistics.setNbError(nbError);
		statistics.setNbTile(nbTile);
		// Shuffles used: with 1 left, 3 - 1 = 2.
		statistics.setNbShuffle(NB_SHUFFLES - nbShuffleLeft);
		statistics.setNbLockedTilesPressed(nbLockedTilesPressed);
		statistics.setNbPerfectInARow(nbPerfectInARow);
		AchievementManager.getInstance(mainActivity).updateAchievements(statistics);
	}

	/**
	 * A button of the end: it goes on to the next board, or plays this one again.
	 */
	private NewButton addEndButton(int pTextureId, final boolean pNextBoard) {
		NewButton button = new NewButton(0, 0, pTextureId, new NewButton.IButtonListener() {
			@Override
			public void doAction() {
				if (pNextBoard)
					mainActivity.launchNextBoard();
				else
					mainActivity.reload();
			}

			@Override
			public void onButtonTouched(TouchEvent pSceneTouchEvent) {
			}
		});
		attachChild(button);
		addButton(button);
		return button;
	}

	/**
	 * The stars a cleared board earns: 3 with no error, 2 with 1 to 3, else 1.
	 */
	public static int getStars(int pNbError) {
		// 0 errors give 3 stars, 1 to 3 errors give 2, and 4 or more give 1.
		if (pNbError == 0)
			return 3;
		return pNbError <= 3 ? 2 : 1;
	}

	private String getLabel(int pLabelId, int pValue) {
		// The value is put straight after the label, with no separator added.
		return mainActivity.getResources().getString(pLabelId) + pValue;
	}

	private void playSound(int pSoundId) {
		SoundManager.getInstance(mainActivity.getEngine(), mainActivity).getSound(pSoundId).play();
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

	/**
	 * Hides the pieces and the selector; the clock stands still until unPauseGame.
	 */
	public void pauseGame() {
		paused = true;
		// Hiding the pieces keeps the board out of sight while the clock is stopped.
		board.showPieces(false);
		selector.setVisible(false);
	}

	public void unPauseGame() {
		paused = false;
		board.showPieces(true);
		// The selector comes back only if a piece is still selected.
		selector.setVisible(selectedPiece != null);
	}
}
