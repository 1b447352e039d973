/*
 * A timer bar that shrinks from its starting width to nothing over a set duration, then hides
 * itself. Calls go setUpDuration (or setDuration), then start. After that, act drives the shrink
 * each frame and also counts whole seconds that isActive and getTimeInSecond expose. Reaching the
 * duration calls reset, which restores the width, hides the bar and stops it.
 */
package com.star.game.common.models;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.TimeUtils;
import com.moribitotech.mtx.settings.AppSettings;

public class ProgressBar extends Actor {
	private float deltaTimer = 0f;

	private float originWidth;
	private float xRatio = AppSettings.getWorldPositionXRatio();
	private float yRatio = AppSettings.getWorldPositionYRatio();

	private int timeInSecond = 0;
	private long lastCountTime = 0;
	private TextureRegion textureRegion;
	private float duration;
	private boolean active;

	/**
	 * Only the height is scaled by the y ratio. The width is kept as given, and the bar shrinks
	 * from that width.
	 */
	public ProgressBar(TextureRegion textureRegion, float x, float y,
			float width, float height) {
		this.textureRegion = textureRegion;
		originWidth = width;
		setWidth(originWidth);
		setHeight(yRatio * height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(textureRegion, getX(), getY(), getWidth(), getHeight());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (active) {
			// About once per wall-clock second the counter steps up, and it wraps to 0 when it
			// equals the duration.
			if (TimeUtils.millis() - lastCountTime > 1000) {
				timeInSecond++;
				lastCountTime = TimeUtils.millis();
				if (timeInSecond == duration) {
					timeInSecond = 0;
				}
			}
			// The width falls linearly with elapsed frame time. With a duration of 10 and 2.5
			// seconds elapsed, the width is 75% of the original. A duration of 0 or less goes
			// straight to reset.
			if (deltaTimer < duration) {
				setWidth(originWidth - (originWidth * deltaTimer / duration));
				deltaTimer += delta;
			} else {
				reset();
			}
		}

	}

	/**
	 * This leaves the bar hidden and inactive, so start must be called to run it.
	 */
	public void setUpDuration(float maxTime) {
		setDuration(maxTime);
		reset();
	}

	public void start() {
		setVisible(true);
		active = true;
		// The shrink restarts from full width. The seconds counter is not cleared here.
		deltaTimer = 0f;
	}

	public void reset() {
		active = false;
		setWidth(originWidth);
		setVisible(false);
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public int getTimeInSecond() {
		return timeInSecond;
	}

	public boolean isActive() {
		return active;
	}

}
