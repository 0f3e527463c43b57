/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.util;

public enum HorizontalAlign { LEFT, CENTER, RIGHT }
