/*
 * A rating star that switches between an off and an on texture. Its width is always derived from
 * the off region's aspect ratio at the given height. on() adds a pop animation that scales it from
 * 2 back to 1.
 */
package com.star.game.common.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.scene2d.AbstractActor;
import com.moribitotech.mtx.settings.AppSettings;

public class Star extends AbstractActor {

	private TextureRegion onRegion;
	private TextureRegion offRegion;
	private float height;

	public Star(TextureRegion onRegion, TextureRegion offRegion, float x,
			float y, float height) {
		this.onRegion = onRegion;
		this.offRegion = offRegion;
		this.height = height;

		setHeight(height);
		// A 60 by 40 off region at height 80 gives a width of 120.
		setWidth(offRegion.getRegionWidth() * height
				/ offRegion.getRegionHeight());
		setPosition(AppSettings.getWorldPositionXRatio() * x,
				AppSettings.getWorldPositionYRatio() * y);
		// A centered origin makes the scale pop in on() grow and shrink about the star's middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
		setTextureRegion(offRegion, true);
	}

	public void on() {
		setHeight(height);
		setWidth(height * offRegion.getRegionWidth()
				/ offRegion.getRegionHeight());
		// The star starts at double size and eases back to normal over 0.2 seconds.
		setScale(2);
		setTextureRegion(onRegion, true);
		addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f,
				Interpolation.circleOut)));
	}

	public void off() {
		setHeight(height);
		setWidth(height * offRegion.getRegionWidth()
				/ offRegion.getRegionHeight());
		setTextureRegion(offRegion, true);
	}
}
