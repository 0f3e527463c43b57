/*
 * Groups a theme's levels in insertion order with its name, lock flag and paw unlock count.
 * getLevel returns null past the end but throws on a negative index.
 */
package com.cat.hungrycat.model;

import java.util.ArrayList;

public class Theme {
	
	public int pawUnlockNumber = 0;
	private String name;
	private boolean locked = false;
	public ArrayList<Level> levelsList = new ArrayList<Level>();
	
	
	public Theme(String pName) {
		
		setName(pName);
	}
	
	public void addLevel(Level level) {
		levelsList.add(level);
	}
	
	
	public Level getLevel(int index) {
		return index < levelsList.size() ? levelsList.get(index) : null;
	}
	public static int getNeededStarsForTheme(int themeId) {
		// Needs 16 stars per theme id, clamped at zero: theme 3 needs 48 and theme -1 needs 0.
		int neededStars = themeId * 16;
		
		if (neededStars < 0)
			neededStars = 0;
		
		return neededStars;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isLocked() {
		return locked;
	}
	
}
