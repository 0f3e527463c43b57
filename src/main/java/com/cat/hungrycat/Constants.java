/*
 * The centre comes from the camera size by integer division: 400 by 240.
 */
package com.cat.hungrycat;

/**
 * Screen sizes of the game, in camera units.
 */
public class Constants {
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;
	public static final int CAMERA_CENTER_X = CAMERA_WIDTH / 2;
	public static final int CAMERA_CENTER_Y = CAMERA_HEIGHT / 2;
}
