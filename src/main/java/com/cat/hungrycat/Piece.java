/*
 * Takes its texture from TextureManager by type and keeps its grid cell fixed, and the board finds
 * and removes pieces by that cell.
 */
package com.cat.hungrycat;

import com.cat.engine.texture.TextureManager;

import org.anddev.andengine.entity.sprite.Sprite;

/**
 * A piece of a board: the tile of its type, drawn at its cell. Two pieces of one type make a pair.
 */
public class Piece extends Sprite {
	public int type;

	private final int row;
	private final int column;

	public Piece(int pRow, int pColumn, int pType) {
		super(0, 0, TextureManager.getInstance().getTile(pType));
		row = pRow;
		column = pColumn;
		type = pType;
		// Position is cell times tile size: row 2, column 3 with a 50 by 60 tile sits at (150,
		// 120).
		setPosition(pColumn * getWidth(), pRow * getHeight());
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}
}
