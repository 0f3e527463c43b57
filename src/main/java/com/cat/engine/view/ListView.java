/*
 * Collects shapes through addItem but places none of them until display. display computes the
 * width and height that getWidth and getHeight return, so anything that sizes itself from the list
 * must call display first.
 */
package com.cat.engine.view;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.Shape;

/**
 * Items stacked from top to bottom, each centred on the widest, with a spacing between them.
 */
public class ListView extends Entity {

	private static final float DEFAULT_SPACING = 10;

	private final float spacing;
	private final ArrayList<Shape> items = new ArrayList<Shape>();
	private float width = 0;
	private float height = 0;

	public ListView() {
		this(DEFAULT_SPACING);
	}

	public ListView(float pSpacing) {
		spacing = pSpacing;
	}

	public void addItem(Shape pItem) {
		items.add(pItem);
	}

	/**
	 * Lays the items out and attaches them.
	 */
	public void display() {
		width = 0;
		for (Shape item : items)
			width = Math.max(width, item.getWidth());
		float y = 0;
		for (Shape item : items) {
			item.setPosition((width - item.getWidth()) / 2, y);
			// The parent check lets display run again after more items are added without attaching
			// the earlier items twice.
			if (item.getParent() == null)
				attachChild(item);
			y += item.getHeight() + spacing;
		}
		// Takes off the spacing added after the last item: two 20-high items with spacing 10 give
		// 60 - 10 = 50.
		height = items.isEmpty() ? 0 : y - spacing;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
