package com.star.game.common.utils;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.star.game.common.models.AnimationSprite;

public class AnimationRotateCreator {
	/**
	 * Frames are the atlas regions "name" with indexes 0 to numberOfFrames - 1, each turned
	 * clockwise by the given number of quarter turns.
	 */
	public static AnimationSprite getAnimationFromMultiTextures(TextureAtlas atlas, String name,
			int numberOfFrames, float frameDuration, int numberOfRotation) {
		Array<Sprite> frames = new Array<Sprite>();
		for (int i = 0; i < numberOfFrames; i++) {
			// Regions are looked up as name with index i, so the atlas must hold indexes 0 to
			// numberOfFrames - 1.
			Sprite frame = new Sprite(atlas.findRegion(name, i));
			// Each pass is a quarter turn clockwise: 2 gives a half turn, and 4 is back to the
			// start.
			for (int j = 0; j < numberOfRotation; j++) {
				frame.rotate90(true);
			}
			frames.add(frame);
		}
		return new AnimationSprite(frameDuration, frames);
	}
}
