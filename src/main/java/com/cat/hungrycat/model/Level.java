/*
 * Holds one level's paw count and best score, plus the board number fixed when it is created.
 */
package com.cat.hungrycat.model;

public class Level {
	
	public int numberOfPaws = 0;
	public int bestScore = 0;
	
	private int initBoardNumber;
	
	public Level(int pInitBoardNumber) {
	
		initBoardNumber = pInitBoardNumber;
		
	}
	
	public int getInitBoardNumber() {
		return initBoardNumber;
	}

}
