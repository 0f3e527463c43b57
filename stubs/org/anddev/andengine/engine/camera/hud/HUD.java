/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

/**
 * The scene drawn over the camera; it takes touches before the engine's scene.
 */
public class HUD extends Scene {
}
