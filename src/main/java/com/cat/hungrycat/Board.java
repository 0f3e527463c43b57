package com.cat.hungrycat;

/**
 * (Finished by the game's issue.)
 */
public class Board {
	public void showPieces(boolean pVisible) {
	}
}
