package com.cat.hungrycat.model;

/**
 * The achievements. (Finished by the achievements' issue.)
 */
public enum AchievementType {
	;

	public int getThresholdValue() {
		return 0;
	}

	public boolean isHidden() {
		return false;
	}
}
