/*
 * display lays out every page at once, each one camera width to the right of the one before, and
 * paging moves the whole menu left rather than the items. gotoPage jumps to a page, while nextPage
 * and previousPage slide there with a MoveXModifier that isMoving tracks. The slides do not check
 * page bounds; canMoveToNextPage and canMoveToPreviousPage say whether a move stays in range.
 */
package com.cat.engine.view;

import com.cat.hungrycat.Constants;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

/**
 * Items in pages of a screen's width, side by side: each page shows its title, then its items in
 * a grid of the given columns. Pages are numbered from 1; the menu slides to show one.
 */
public class Menu extends Entity {

	private static final float SLIDE_DURATION = 0.4f;

	private final int columns;
	private final float spacing;
	private final int perPage;
	private final ArrayList<Text> titles = new ArrayList<Text>();
	private final ArrayList<Shape> items = new ArrayList<Shape>();
	private int currentPage = 1;
	private MoveXModifier slide = null;

	public Menu(int pColumns, float pSpacing, int pPerPage) {
		columns = pColumns;
		spacing = pSpacing;
		perPage = pPerPage;
	}

	public void addTitle(Text pTitle) {
		titles.add(pTitle);
	}

	public void addItemToMenu(Shape pItem) {
		items.add(pItem);
	}

	/**
	 * Lays the titles and items out on their pages and attaches them.
	 */
	public void display() {
		float cellWidth = 0;
		float cellHeight = 0;
		for (Shape item : items) {
			cellWidth = Math.max(cellWidth, item.getWidth());
			cellHeight = Math.max(cellHeight, item.getHeight());
		}
		// All cells take the largest item's size, so three columns of 100 with spacing 10 make a
		// grid 320 wide.
		float gridWidth = columns * cellWidth + (columns - 1) * spacing;
		for (int page = 0; page < getNbPages(); page++) {
			float pageX = page * Constants.CAMERA_WIDTH;
			float top = 0;
			if (page < titles.size()) {
				Text title = titles.get(page);
				title.setPosition(pageX + (Constants.CAMERA_WIDTH - title.getWidth()) / 2, 0);
				attachChild(title);
				// A page without a title starts its grid at the top.
				top = title.getHeight() + spacing;
			}
			for (int i = page * perPage; i < Math.min(items.size(), (page + 1) * perPage); i++) {
				// The index within its page picks the cell: with 6 a page and 3 columns, item 7 is
				// the second page's item 1, in column 1 of row 0.
				int column = (i % perPage) % columns;
				int row = (i % perPage) / columns;
				Shape item = items.get(i);
				item.setPosition(pageX + (Constants.CAMERA_WIDTH - gridWidth) / 2 + column * (cellWidth + spacing), top + row * (cellHeight + spacing));
				attachChild(item);
			}
		}
	}

	public int getNbPages() {
		// Rounds up and never returns 0: 13 items at 6 a page make 3 pages, and an empty menu
		// still has 1.
		return Math.max(1, (items.size() + perPage - 1) / perPage);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Shows the page at once.
	 */
	public void gotoPage(int pPage) {
		currentPage = pPage;
		// Unlike a slide, this does not stop a slide that is running.
		setPosition(pageX(pPage), getY());
	}

	public boolean canMoveToNextPage() {
		return currentPage < getNbPages();
	}

	public boolean canMoveToPreviousPage() {
		return currentPage > 1;
	}

	public void nextPage() {
		slideTo(currentPage + 1);
	}

	public void previousPage() {
		slideTo(currentPage - 1);
	}

	public boolean isMoving() {
		return slide != null && !slide.isFinished();
	}

	private void slideTo(int pPage) {
		currentPage = pPage;
		// Stops any slide still running so that only the new one moves the menu. The new slide
		// starts from the current x, so a slide cut short carries on from where it was.
		clearEntityModifiers();
		slide = new MoveXModifier(SLIDE_DURATION, getX(), pageX(pPage), EaseBackOut.getInstance());
		registerEntityModifier(slide);
	}

	private static float pageX(int pPage) {
		// Page 1 sits at x = 0 and page 3 at x = -1600.
		return -(pPage - 1) * Constants.CAMERA_WIDTH;
	}
}
