package com.cat.hungrycat;

/**
 * A piece of a board. (Finished by the game's issue.)
 */
public class Piece {
	public int type;
}
