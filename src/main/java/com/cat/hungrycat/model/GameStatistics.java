/*
 * Holds the counters for one played board, which callers set and read back. Several yes/no results
 * come back as 1 or 0 ints instead of booleans. Derived values are totals over the four-slot fish
 * and super-tile arrays, the number of distinct super-tile kinds, and completion flags derived
 * from the star count and board id.
 */
package com.cat.hungrycat.model;

import com.cat.engine.utils.CatjongUtils;

public class GameStatistics{

	private int idBoard = 0;
	// collected bonus fish, counted per fish type
	private int [] nbCollectedBonusFish = new int[4];
	
	// collected super tiles, counted per super tile type
	private int [] nbSuperTiles = new int[4];
															
	//STAT VALUES
	private int score = 0;
	private int nbPerfect = 0;
	private int nbPerfectInARow = 0;
	private int nbShuffle = 0;
	private int nbShuffleSameGame = 0;
	private int nbError = 0;
	private int nbTile = 0;
	private int nbStar = 0;
	private int nbLockedTilesPressed = 0;
	/**
	 * Stored as an int and returned unchanged by hasWonTuesday.
	 */
	private int hasWonTuesday = 0;
	private int nbCollectedTilesBeforeLose;
	
	private int scoreEndingWithFourtyTwo = 0;
	private int highestCombo = 0;
	
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	
	
	
	public int getNbPerfect() {
		return nbPerfect;
	}
	public void setNbPerfect(int nbPerfect) {
		this.nbPerfect = nbPerfect;
	}
	public int getNbPerfectInARow() {
		return nbPerfectInARow;
	}
	public void setNbPerfectInARow(int nbPerfectInARow) {
		this.nbPerfectInARow = nbPerfectInARow;
	}
	public int getNbShuffle() {
		return nbShuffle;
	}
	public void setNbShuffle(int pNbShuffle) {
		this.nbShuffle = pNbShuffle;
	}
	public void setNbError(int nbError) {
		this.nbError = nbError;
	}
	public int getNbError() {
		return nbError;
	}
	public void setNbTile(int pNbTile) {
		this.nbTile = pNbTile;
	}
	public int getNbTile() {
		return nbTile;
	}
	public void setIdBoard(int idBoard) {
		this.idBoard = idBoard;
	}
	public int getIdBoard() {
		return idBoard;
	}
	public void setNbStar(int pNbStar) {
		this.nbStar = pNbStar;
	}
	public int getStars() {
		return this.nbStar;
	}
	public void setNbLockedTilesPressed(int pNbLockedTilesPressed) {
		this.nbLockedTilesPressed = pNbLockedTilesPressed;
	}
	public int getNbLockedTilesPressed() {
		return this.nbLockedTilesPressed;
	}
	
	public int isLevelCompleted() {
		// Any nonzero star count counts as completed: 0 stars gives 0 and 2 stars give 1.
		return nbStar ==0 ? 0 : 1;
	}
	public int isChronoLevelCompleted() {
		// Also needs idBoard + 1 to be a multiple of LEVELS_PER_THEME, so only a board id one less
		// than such a multiple can give 1.
		return (nbStar !=0 && ((idBoard+1)%CatjongUtils.LEVELS_PER_THEME) == 0) ? 1 : 0;
	}
	
	public int getNbShuffleSameGame() {
		return nbShuffleSameGame;
	}
	public void setNbShuffleSameGame(int nbShuffleSameGame) {
		this.nbShuffleSameGame = nbShuffleSameGame;
	}
	
	public int getNbCollectedBonusFish(int index) {
		// Valid indexes are 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
		return nbCollectedBonusFish[index];
	}
	public void setNbCollectedBonusFish(int pNbCollectedBonusFish,int index) {
		this.nbCollectedBonusFish[index] = pNbCollectedBonusFish;
	}
	public int getNbTotalBonusFish() {
		int lTotal = 0;
		// Adds all four slots; counts {2, 0, 1, 0} give 3.
		for (int i = 0; i < nbCollectedBonusFish.length; i++)
			lTotal += nbCollectedBonusFish[i];
		return lTotal;	
	}
	
	public int getNbSuperTiles(int index) {
		return nbSuperTiles[index];
	}
	public void setNbSuperTiles(int pNbSuperTiles,int index) {
		this.nbSuperTiles[index] = pNbSuperTiles;
	}
	
	public int getNbTotalSuperTiles() {
		int lTotal = 0;
		for (int i = 0; i < nbSuperTiles.length; i++)
			lTotal += nbSuperTiles[i];
		return lTotal;	
	}
	
	public int getNbDifferentSuperTiles() {
		int lTotal = 0;
		// Counts slots above zero: {2, 0, 1, 0} gives 2 even though the total is 3.
		for (int i = 0; i < nbSuperTiles.length; i++)
			if(nbSuperTiles[i] > 0)
				lTotal++;
		return lTotal;	
	}
	
	public int hasWonTuesday() { 
		return hasWonTuesday;
	}
	public void setHasWonTuesday(int hasWonTuesday) {
		this.hasWonTuesday = hasWonTuesday;
	}
	public int getNbCollectedTilesBeforeLose() {
		return nbCollectedTilesBeforeLose;
	}
	public void setNbCollectedTilesBeforeLose(int nbCollectedTilesBeforeLose) {
		this.nbCollectedTilesBeforeLose = nbCollectedTilesBeforeLose;
	}
	public int hasLostBeforeCollectingEnoughTiles() {
		// Gives 1 for 1 to 20 inclusive; the default 0 and 21 both give 0.
		return (nbCollectedTilesBeforeLose > 0 && nbCollectedTilesBeforeLose<=20) ? 1 : 0;
	}
	public void setScoreEndingWithFourtyTwo(int scoreEndingWithFourtyTwo) {
		this.scoreEndingWithFourtyTwo = scoreEndingWithFourtyTwo;
	}
	public int getScoreEndingWithFourtyTwo() {
		return scoreEndingWithFourtyTwo;
	}
	public void setHighestCombo(int highestCombo) {
		this.highestCombo = highestCombo;
	}
	public int getHighestCombo() {
		return highestCombo;
	}

	
}
