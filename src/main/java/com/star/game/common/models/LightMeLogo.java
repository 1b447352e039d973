/*
 * A plain image actor that draws one texture region at the position and size it is given.
 */
package com.star.game.common.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.moribitotech.mtx.scene2d.AbstractActor;

public class LightMeLogo extends AbstractActor {

	public LightMeLogo(TextureRegion textureRegion, float x, float y, float width,
			float height) {
		setPosition(x, y);
		setSize(width, height);
		setTextureRegion(textureRegion, true);
	}

}
