/*
 * Draws one thing per frame, chosen in order: the current animation frame when an animation is set
 * and active, otherwise the sprite when it is active, otherwise nothing. The chosen sprite is
 * given the actor's bounds and colour just before it is drawn, so moving, resizing or tinting the
 * actor needs no change to the sprite itself.
 */
package com.star.game.common.models;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a sprite, or the current frame of an animation, over the block's bounds.
 */
public class BaseWireblock extends Actor {
	private Sprite sprite;
	private boolean isSpriteActive;
	private AnimationSprite animation;
	private boolean isAnimationActive;
	private boolean isAnimationLooping;
	private float stateTime;

	public void setSprite(Sprite sprite, boolean isSpriteActive) {
		this.sprite = sprite;
		this.isSpriteActive = isSpriteActive;
	}

	public void setAnimation(AnimationSprite animation, boolean isAnimationActive, boolean isAnimationLooping) {
		this.animation = animation;
		this.isAnimationActive = isAnimationActive;
		this.isAnimationLooping = isAnimationLooping;
		// Resetting the clock makes a newly set animation start at its first frame.
		stateTime = 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The clock advances on every act call, even while no animation is active.
		stateTime += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Sprite current = null;
		if (isAnimationActive && animation != null) {
			current = animation.getKeyFrame(stateTime, isAnimationLooping);
		} else if (isSpriteActive) {
			current = sprite;
		}
		if (current != null) {
			current.setBounds(getX(), getY(), getWidth(), getHeight());
			current.setColor(getColor());
			current.draw(batch, parentAlpha);
		}
	}
}
