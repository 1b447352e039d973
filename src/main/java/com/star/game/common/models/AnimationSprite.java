package com.star.game.common.models;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

/**
 * An animation whose frames are sprites, so each frame can carry its own rotation.
 */
public class AnimationSprite extends Animation<Sprite> {

	public AnimationSprite(float frameDuration, Array<Sprite> frames) {
		// frameDuration is seconds per frame, the same unit as the delta the stage passes to act.
		super(frameDuration, frames);
	}
}
