/*
 * Base class of the Robolectric game tests. It clears the game's singletons before each test,
 * boots MainActivity, advances the main looper so engine time passes, and sends touches and keys
 * the way Android delivers them. Queries walk the entity tree of the scene and of the visible HUD,
 * keeping visible entities whose box reaches into the camera rectangle, so a test sees what a
 * player would. Board helpers give each Piece the cell row * 9 + column of a 4-by-9 grid, and a
 * depth-first search that skips grids already seen finds an order of pairs that empties or blocks
 * the board. Almost every helper reads activity, so start has to come first.
 */
package com.cat.hungrycat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.cat.engine.sound.SoundManager;
import com.cat.engine.texture.TextureManager;
import com.cat.hungrycat.activity.MainActivity;
import com.cat.hungrycat.model.AchievementManager;
import com.cat.hungrycat.model.LocalUserData;
import com.cat.hungrycat.scene.GameScene;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the game as a player does: starts MainActivity under Robolectric, lets engine time pass,
 * touches the render view at camera coordinates and reads what the scene and the HUD show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameDriver {

	/**
	 * Set by start; tests use it to pause, stop, restart or destroy the activity.
	 */
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	/**
	 * A new process: no singleton survives; background work runs when it is handed over.
	 */
	@Before
	public void newProcess() throws Exception {
		// For each class, the static fields of its own type, which hold its instance, are set to
		// null so that getInstance builds a new one, as a new process would.
		for (Class<?> singleton : new Class<?>[] { TextureManager.class, SoundManager.class, LocalUserData.class, AchievementManager.class }) {
			for (Field field : singleton.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == singleton) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
		// AsyncTask work runs at once on the calling thread, so its results are in place when the
		// call that started it returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Starts the app as Android does and lets engine time run past the splash screen. */
	protected MainActivity start() {
		// setup takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		advance(3);
		return activity;
	}

	protected void advance(float pSeconds) {
		// Moves the looper clock forward and runs every task due by then; this is how engine
		// updates and timers advance. For example, 0.1 becomes 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	protected Scene hud() {
		return activity.getCamera().getHUD();
	}

	protected void touch(int pAction, float pX, float pY) {
		View view = activity.findViewById(R.id.render_view);
		// Converts camera coordinates to view pixels; a view 1600 wide over a camera 800 wide
		// doubles every x. Before layout the view is 0 wide, so the scale falls back to 1 and
		// coordinates pass through unchanged.
		float scaleX = view.getWidth() > 0 ? view.getWidth() / (float) Constants.CAMERA_WIDTH : 1;
		float scaleY = view.getHeight() > 0 ? view.getHeight() / (float) Constants.CAMERA_HEIGHT : 1;
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and the meta state is 0.
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * scaleX, pY * scaleY, 0);
		view.dispatchTouchEvent(event);
		// Obtained events come from Android's pool and are handed back after dispatch.
		event.recycle();
	}

	protected void tap(float pX, float pY) {
		// AndEngine's TouchEvent action constants have the same values as MotionEvent's, so they
		// pass straight into MotionEvent.obtain.
		touch(TouchEvent.ACTION_DOWN, pX, pY);
		touch(TouchEvent.ACTION_UP, pX, pY);
		// A tenth of a second lets the tap be handled and any work it schedules on the looper run.
		advance(0.1f);
	}

	protected void tap(Shape pShape) {
		float[] center = pShape.getSceneCenterCoordinates();
		tap(center[0], center[1]);
	}

	/** Taps the text's centre, that is what it is written on. */
	protected void tap(String pText) {
		tap(text(pText));
	}

	protected void swipe(float pFromX, float pToX, float pY) {
		touch(TouchEvent.ACTION_DOWN, pFromX, pY);
		// One move halfway lets a scene see the drag before the up. From 600 to 200, the move
		// lands at 400 and the touch lifts at 200.
		touch(TouchEvent.ACTION_MOVE, (pFromX + pToX) / 2, pY);
		touch(TouchEvent.ACTION_UP, pToX, pY);
		// A second lets any page change settle before the test reads the screen.
		advance(1);
	}

	/** Every entity of the class shown on the screen, in the scene, then in the HUD if shown. */
	protected <T> List<T> shown(Class<T> pClass) {
		List<T> found = new ArrayList<T>();
		collect(scene(), pClass, found);
		// The HUD is searched only while it exists and is visible, and after the scene, so scene
		// entities come first in the list.
		if (hud() != null && hud().isVisible())
			collect(hud(), pClass, found);
		return found;
	}

	private static <T> void collect(Entity pEntity, Class<T> pClass, List<T> pFound) {
		// An invisible entity hides its whole subtree, so its children are skipped as well.
		if (!pEntity.isVisible())
			return;
		float[] origin = pEntity.convertLocalToSceneCoordinates(0, 0);
		// Only shapes have a size. Other entities, such as the scene itself, always count as on
		// screen. A shape counts when the box from its scene origin overlaps the camera: a
		// 100-wide sprite at x -100 ends at 0 and is off screen, while one at -99 is on.
		boolean onScreen = !(pEntity instanceof Shape) || (origin[0] < Constants.CAMERA_WIDTH && origin[1] < Constants.CAMERA_HEIGHT
				&& origin[0] + ((Shape) pEntity).getWidth() > 0 && origin[1] + ((Shape) pEntity).getHeight() > 0);
		if (onScreen && pClass.isInstance(pEntity))
			pFound.add(pClass.cast(pEntity));
		// Children are searched even when their parent is off screen, since a child can sit
		// elsewhere. The order is depth-first with each parent before its children.
		for (int i = 0; i < pEntity.getChildCount(); i++)
			collect((Entity) pEntity.getChild(i), pClass, pFound);
	}

	/** Presses the back key as Android hands it on, down then up, and lets a second pass. */
	protected void pressBack() {
		// Both events go through dispatchKeyEvent, so the activity's own key handling sees the
		// down and the up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		advance(1);
	}

	/** The sprite shown with the image, e.g. a button that has no text. */
	protected Sprite sprite(String pImage) {
		for (Sprite sprite : shown(Sprite.class)) {
			// Compares the end of the region's toString with the image name; the first matching
			// sprite in search order wins.
			if (sprite.getTextureRegion().toString().endsWith(pImage))
				return sprite;
		}
		throw new AssertionError(pImage + " is not shown");
	}

	/** How many sprites on the screen show the texture. */
	protected int shownSprites(TextureRegion pTexture) {
		int count = 0;
		for (Sprite sprite : shown(Sprite.class))
			count += sprite.getTextureRegion() == pTexture ? 1 : 0;
		return count;
	}

	/** The texts shown on the screen. */
	protected List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (Text text : shown(Text.class))
			texts.add(text.getText());
		return texts;
	}

	protected Text text(String pText) {
		for (Text text : shown(Text.class)) {
			// Exact, case-sensitive match; the first text in search order is returned.
			if (text.getText().equals(pText))
				return text;
		}
		// The failure lists every text that is shown, so the report tells what the screen held
		// instead.
		throw new AssertionError("\"" + pText + "\" is not shown: " + texts());
	}

	/** What the screen shows, one line an entity, children indented under their parent. */
	protected String describe() {
		StringBuilder out = new StringBuilder(scene().getClass().getSimpleName()).append('\n');
		if (scene().getBackground() instanceof SpriteBackground)
			out.append("  background ").append(((SpriteBackground) scene().getBackground()).getSprite().getTextureRegion()).append('\n');
		describe(scene(), "  ", out);
		if (hud() != null && hud().isVisible()) {
			out.append("HUD\n");
			describe(hud(), "  ", out);
		}
		return out.toString();
	}

	private static void describe(Entity pEntity, String pIndent, StringBuilder pOut) {
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			IEntity child = pEntity.getChild(i);
			if (!child.isVisible())
				continue;
			float[] origin = child.convertLocalToSceneCoordinates(0, 0);
			// Anonymous subclasses have an empty simple name, so their superclass name is written
			// instead; an anonymous Button shows as Button.
			pOut.append(pIndent).append(child.getClass().getSimpleName().isEmpty() ? child.getClass().getSuperclass().getSimpleName() : child.getClass().getSimpleName());
			// The position is the child's local origin in scene coordinates, rounded to whole
			// units.
			pOut.append(String.format(" at %.0f,%.0f", origin[0], origin[1]));
			if (child instanceof Shape)
				pOut.append(String.format(" size %.0fx%.0f", ((Shape) child).getWidth(), ((Shape) child).getHeight()));
			if (child instanceof Text)
				pOut.append(" \"").append(((Text) child).getText().replace("\n", "\\n")).append('"');
			if (child instanceof Sprite)
				pOut.append(' ').append(((Sprite) child).getTextureRegion());
			pOut.append('\n');
			describe((Entity) child, pIndent + "  ", pOut);
		}
	}

	// A board, played as a player does.

	/** Starts the app and plays a board from the loading screen. */
	protected void play(int pLevelId, boolean pTutorial) {
		start();
		// The tutorial setting is stored before the board is launched.
		LocalUserData.getInstance(activity).setShouldTutorialsBeDisplayed(pTutorial);
		activity.setmMapExtraParam(new HashMap<String, Integer>());
		// An empty extras map is set first. The theme passed is level / 9, so level 8 is theme 0
		// and level 9 is theme 1.
		activity.launchGameSession(pLevelId, pLevelId / 9);
		enterBoard();
	}

	protected void enterBoard() {
		advance(1);
		// Action 0 is ACTION_DOWN: a touch at 400,240 after a second on the loading screen has to
		// leave a GameScene showing.
		touch(0, 400, 240);
		assertTrue(scene() instanceof GameScene);
	}

	/** Takes the pairs that clear the board shown, or that leave it stuck. */
	protected void clear(boolean pStuck) {
		// Each call gets a fresh seen set and solves the grid read from the pieces shown at that
		// moment. Each pair is then tapped as two pieces in turn.
		for (int[] pair : solve(grid(shown(Piece.class)), new HashSet<String>(), pStuck)) {
			// Each tap looks its piece up among the pieces shown at that moment.
			tap(at(pair[0]));
			tap(at(pair[1]));
		}
	}

	protected Piece at(int pCell) {
		return piece(shown(Piece.class), pCell);
	}

	protected static Piece piece(List<Piece> pPieces, int pCell) {
		for (Piece piece : pPieces) {
			// The cell index is row * 9 + column, so row 2, column 3 is cell 21.
			if (piece.getRow() * 9 + piece.getColumn() == pCell)
				return piece;
		}
		throw new AssertionError("no piece at " + pCell);
	}

	/** The type at each cell, row by row; -1 where there is no piece. */
	protected static int[] grid(List<Piece> pPieces) {
		// 36 cells, four rows of nine, all starting as -1.
		int[] types = new int[36];
		Arrays.fill(types, -1);
		for (Piece piece : pPieces)
			types[piece.getRow() * 9 + piece.getColumn()] = piece.type;
		return types;
	}

	protected static boolean free(int[] pTypes, int pCell) {
		// A piece is free at either end of its row, column 0 or 8, or when a row neighbour is
		// empty. The ends are tested first, so pCell - 1 and pCell + 1 never leave the array. Cell
		// 10, for instance, is free when cell 9 or cell 11 holds -1.
		return pCell % 9 == 0 || pCell % 9 == 8 || pTypes[pCell - 1] < 0 || pTypes[pCell + 1] < 0;
	}

	/** Pairs of cells in an order that clears the grid (or leaves it stuck), or null when none does. */
	protected static LinkedList<int[]> solve(int[] pTypes, Set<String> pSeen, boolean pStuck) {
		// A grid already tried fails at once. Without this check, the same grid reached by
		// different pair orders would be searched again.
		if (!pSeen.add(Arrays.toString(pTypes)))
			return null;
		boolean empty = true;
		boolean stuck = true;
		for (int a = 0; a < 36; a++) {
			int type = pTypes[a];
			empty &= type < 0;
			// Only later cells are paired with a, so each pair is tried once, with a as the
			// smaller index. Empty cells start no pairs.
			for (int b = a + 1; b < 36 && type >= 0; b++) {
				if (pTypes[b] == type && free(pTypes, a) && free(pTypes, b)) {
					stuck = false;
					// The pair is taken, the rest is searched, and then both types are restored,
					// so pTypes comes back unchanged to the caller.
					pTypes[a] = pTypes[b] = -1;
					LinkedList<int[]> rest = solve(pTypes, pSeen, pStuck);
					pTypes[a] = pTypes[b] = type;
					if (rest != null) {
						// The path is built from the end: each level puts its pair in front of the
						// rest.
						rest.addFirst(new int[] { a, b });
						return rest;
					}
				}
			}
		}
		// A result can come only from a grid with no free pair left. For pStuck false that grid
		// must be empty; for pStuck true it must still hold pieces. An empty grid with pStuck
		// false gives an empty list, while a blocked grid with pieces gives null there and the
		// search backtracks.
		return stuck && empty != pStuck ? new LinkedList<int[]>() : null;
	}
}
