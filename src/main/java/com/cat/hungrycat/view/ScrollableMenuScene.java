/*
 * Turns horizontal drags on the scene into page changes of its Menu and keeps a "current/total"
 * counter in step with it. Every touch reaches onSceneTouchEvent. A down records its x. A move
 * past SWIPE_DISTANCE clears itemSelectionEnable for the rest of that touch. An up picks the next
 * or previous page from the sign of the whole drag. displayPagesForMenu creates pageTxt, which the
 * touch handler and both page buttons rewrite, so it has to run before a touch reaches a menu with
 * more than one page. The menu field is never assigned here; it is protected and read through
 * getMenu.
 */
package com.cat.hungrycat.view;

import com.cat.andengine.ui.Button;
import com.cat.engine.TuesdayScene;
import com.cat.engine.texture.Textures;
import com.cat.engine.view.Menu;
import com.cat.hungrycat.Constants;
import com.cat.hungrycat.activity.MainActivity;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A scene holding a paged menu: a horizontal swipe moves to the next or previous page. Once a
 * touch has moved sideways, its items take no selection until the next touch goes down. With
 * more than one page, displayPagesForMenu shows the page counter between two page buttons.
 */
public class ScrollableMenuScene extends TuesdayScene {

	/** How far a touch moves sideways before it is a swipe. */
	private static final float SWIPE_DISTANCE = 40;

	/**
	 * The paged menu that swipes and page buttons drive. Every touch event dereferences it, so it
	 * has to be set before the first touch.
	 */
	protected Menu menu;

	/** Use this to display current page number */
	protected ChangeableText pageTxt = null;

	/**
	 * Scene x of the last ACTION_DOWN. Every later move and up measures its drag from here.
	 */
	private float touchDownX;
	/**
	 * Set false once the current touch has dragged further than SWIPE_DISTANCE, and set true again
	 * by the next down. It is exposed through isItemSelectionEnable.
	 */
	private boolean itemSelectionEnable = true;

	public ScrollableMenuScene(MainActivity pMainActivity) {
		super(pMainActivity);
		// The scene registers itself as its own touch listener, so onSceneTouchEvent sees every
		// touch on it.
		setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// This is computed before the switch. On ACTION_DOWN it measures from the previous touch
		// and goes unused; for moves and ups it is the drag since the current down.
		float moved = pSceneTouchEvent.getX() - touchDownX;
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			touchDownX = pSceneTouchEvent.getX();
			itemSelectionEnable = true;
			break;
		case TouchEvent.ACTION_MOVE:
			// The test is strictly greater and ignores direction: a drag of exactly 40 either way
			// still leaves selection on.
			if (Math.abs(moved) > SWIPE_DISTANCE)
				itemSelectionEnable = false;
			break;
		case TouchEvent.ACTION_UP:
			// A leftward drag, where moved is negative, goes forward. Down at 600 and up at 200
			// gives -400, which is below -40, so nextPage runs if the menu allows it. A rightward
			// drag goes back, and a drag of 40 or less changes nothing.
			if (moved < -SWIPE_DISTANCE && menu.canMoveToNextPage())
				menu.nextPage();
			else if (moved > SWIPE_DISTANCE && menu.canMoveToPreviousPage())
				menu.previousPage();
			break;
		default:
			break;
		}

		// Here we only update current page text if we have more than 1 page.
		if(this.getMenu().getNbPages()>1) {
			// This runs after every event, not only ups, so the counter always shows what the menu
			// reports at that moment, for example "2/3".
			this.pageTxt.setText(new StringBuilder().append(this.getMenu().getCurrentPage()).append("/").append(this.getMenu().getNbPages()).toString());
		}
		// The event is always consumed, whatever its action.
		return true;
	}

    /**
     * Attaches a counter background centred horizontally at 9/10 of the camera height, then the
     * counter text and the two page buttons, all centred vertically on it. Each call attaches new
     * entities and replaces pageTxt, so it is meant to be called once per scene. Both buttons are
     * registered as touch areas of this scene.
     */
    protected void displayPagesForMenu() {
    	
    	// Display the current page
    	Sprite bg = new Sprite(0, 0, this.getTextureManager().getTexture(Textures.BG_PAGES));
    	// Example: a 200-wide background on a camera 800 wide gets x = 400 - 100 = 300.
    	bg.setPosition(Constants.CAMERA_WIDTH/2 - bg.getWidth()/2, Constants.CAMERA_HEIGHT*9/10);
    	this.attachChild(bg);
    	// Scene-space centre of the background. The text and both buttons are centred vertically
    	// on it.
    	final float bgCenterX = bg.getX() + bg.getWidth()/2;
    	final float bgCenterY = bg.getY() + bg.getHeight()/2;
    	
    	StringBuilder num = new StringBuilder();
    	num.append(this.getMenu().getCurrentPage()).append("/").append(this.getMenu().getNbPages());
    	// The text is created at 0,0 first so that its measured width and height can centre it on
    	// the next line.
    	this.pageTxt = new ChangeableText(0,0,this.getTextureManager().getFont(Textures.FONT_SHOWG_WHITE_34),num.toString());
		this.pageTxt.setPosition(bgCenterX- this.pageTxt.getWidth()/2, bgCenterY-this.pageTxt.getHeight()/2);
		this.attachChild(this.pageTxt);
		
		// Back Button
		Button button = new Button(0, 0, this.getTextureManager().getTiledTexture(Textures.PAGE_BUTTON_LEFT)) {
			@Override
			public void doAction() 
			{
				// The counter is refreshed only after an actual page change.
				if(ScrollableMenuScene.this.getMenu().canMoveToPreviousPage()) {
					ScrollableMenuScene.this.getMenu().previousPage();
					if(ScrollableMenuScene.this.getMenu().getNbPages()>1) {
						ScrollableMenuScene.this.pageTxt.setText(new StringBuilder().append(ScrollableMenuScene.this.getMenu().getCurrentPage()).append("/").append(ScrollableMenuScene.this.getMenu().getNbPages()).toString());
					}
				}
			}
		};        
		// The back button sits inside the left part of the counter background. The next button
		// mirrors it on the right.
		button.setPosition( bgCenterX - bg.getWidth()/2 + button.getWidth()/2, bgCenterY - button.getHeight()/2);
		this.attachChild(button);
		// Attaching the button only draws it; registering it as a touch area is what lets the
		// scene hand it touches.
		this.registerTouchArea(button);
		
		// Next button
		button = new Button(0,0, this.getTextureManager().getTiledTexture(Textures.PAGE_BUTTON_RIGHT)) {
			@Override
			public void doAction() {
				if(ScrollableMenuScene.this.getMenu().canMoveToNextPage()) {
					ScrollableMenuScene.this.getMenu().nextPage();
					if(ScrollableMenuScene.this.getMenu().getNbPages()>1) {
						ScrollableMenuScene.this.pageTxt.setText(new StringBuilder().append(ScrollableMenuScene.this.getMenu().getCurrentPage()).append("/").append(ScrollableMenuScene.this.getMenu().getNbPages()).toString());
					}
				}
			}
		};
		// The left edge sits w/2 - 3b/2 right of the centre. With a 200-wide background and a
		// 40-wide button that is centre + 100 - 60, so the button spans centre+40 to centre+80.
		// That leaves 20 to the right edge, the same margin the back button leaves on the left at
		// centre-80.
		button.setPosition( bg.getWidth()/2 + bgCenterX - 3*button.getWidth()/2, bgCenterY - button.getHeight()/2);
		this.attachChild(button);
		this.registerTouchArea(button);
		
    }

	public Menu getMenu() {
		return menu;
	}

	/**
	 * True while the current touch is still a tap rather than a swipe, that is, from its down
	 * until its first move past SWIPE_DISTANCE.
	 */
	public boolean isItemSelectionEnable() {
		return itemSelectionEnable;
	}
}
