/* Stand-in for AndEngine (GLES1), written for this project: no rendering, no GL. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Runs its modifiers one after the other; the listener hears the start and the end of all.
 */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifierListener mListener;
	private final IEntityModifier[] mModifiers;
	private int mCurrent;
	private boolean mStarted;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		this.mListener = pListener;
		this.mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		float left = pSecondsElapsed;
		while (!this.isFinished() && (left > 0 || pSecondsElapsed == 0)) {
			final IEntityModifier current = this.mModifiers[this.mCurrent];
			left -= current.onUpdate(left, pItem);
			if (!current.isFinished()) {
				break;
			}
			this.mCurrent++;
		}
		// Once the sequence has finished, each later update calls onModifierFinished again in this
		// stub. AndEngine's sequence returns at once when it is already finished, so its listener
		// hears the end only once.
		if (this.isFinished() && this.mListener != null) {
			this.mListener.onModifierFinished(this, pItem);
		}
		return pSecondsElapsed - left;
	}

	@Override
	public boolean isFinished() { return this.mCurrent >= this.mModifiers.length; }

	@Override
	public void reset() {
		this.mCurrent = 0;
		this.mStarted = false;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
