/*
 * Tracks progress toward one achievement type: once a score reaches the type's threshold, achieved
 * becomes true and no method sets it back. setSavedScore stores a score and passes it to
 * setBestScore.
 */
package com.cat.hungrycat.model;

public class Achievement{
	private boolean achieved;
	private int bestScore;
	private int savedScore;	
	private AchievementType achievementType ;
	
	public Achievement(AchievementType pType) {
		achievementType = pType;
	}	
	public AchievementType getType() {
		return achievementType;
	}
	public void setType(AchievementType pType) {
		achievementType = pType;
	}
	public boolean isAchieved() {
		return achieved;
	}
	public int getBestScore() {
		return bestScore;
	}
	public void setBestScore(int pBestScore) {
		bestScore = pBestScore;
		// The comparison is inclusive: with a threshold of 100, a score of exactly 100 counts as
		// achieved.
		if(bestScore >= achievementType.getThresholdValue())
			achieved = true;
	}
	public int getSavedScore() {
		return this.savedScore;
	}
	public void setSavedScore(int pSavedScore) {
		savedScore = pSavedScore;
		setBestScore(savedScore);
	}
	public boolean isHidden() {
		return achievementType.isHidden();
	}
}
