/*
 * Records an entity, its scene and whether the entity is a live touch area, so that removing it
 * can wait until remove is called.
 */
package com.cat.engine;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

/**
 * An entity to detach from its scene on the next engine update. When its touch listener is
 * active, it is also unregistered as a touch area.
 */
public class EntityToRemove {

	private final Entity entity;
	private final Scene scene;
	private final boolean touchListenerActive;

	public EntityToRemove(Entity pEntity, Scene pScene) {
		this(pEntity, pScene, false);
	}

	public EntityToRemove(Entity pEntity, Scene pScene, boolean pTouchListenerActive) {
		entity = pEntity;
		scene = pScene;
		touchListenerActive = pTouchListenerActive;
	}

	public void remove() {
		// Unregistering first stops the scene sending touches to an entity it no longer draws. The
		// instanceof check skips entities that are not touch areas.
		if (touchListenerActive && entity instanceof ITouchArea) {
			scene.unregisterTouchArea((ITouchArea) entity);
		}
		scene.detachChild(entity);
	}
}
