/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.opengl.texture;

public interface ITexture {
	int getWidth();
	int getHeight();
}
