/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view the engine would draw into; here it only passes its touches on to the engine.
 */
public class RenderSurfaceView extends View {
	/**
	 * Extends a plain View and draws nothing, unlike AndEngine's view, which renders through
	 * OpenGL.
	 */
	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}
}
