/*
 * A row of three stars that lights as many as starScore allows. The center star is at index 0, the
 * left at 1 and the right at 2. Each star is as tall as the panel, and they are laid out from the
 * center outward. A score of two or more lights the stars one by one through an action sequence,
 * so they appear in order during later act calls rather than immediately.
 */
package com.star.game.common.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.scene2d.AbstractWorldScene2d;
import com.moribitotech.mtx.settings.AppSettings;

public class StarPanel extends AbstractWorldScene2d {

	private Star[] starRate = new Star[3];
	private int starScore = 0;
	private TextureRegion onRegion;
	private TextureRegion offRegion;

	public StarPanel(TextureRegion onRegion, TextureRegion offRegion,
			int starScore, float positionX, float positionY, float worldWidth,
			float worldHeight) {
		super(positionX, positionY, worldWidth, worldHeight);
		this.starScore = starScore;
		this.onRegion = onRegion;
		this.offRegion = offRegion;
		setPosition(positionX, positionY);
		setSize(worldWidth, worldHeight);
		setupStars();
	}

	private void setupStars() {
		float ratio = AppSettings.getWorldSizeRatio();
		// set up 3 stars

		starRate[0] = new Star(onRegion, offRegion, 0, 0, getHeight());
		// The center star is top-aligned. The side stars sit 15 scaled units away from its edges.
		starRate[0].setPosition(getWidth() / 2 - starRate[0].getWidth() / 2,
				getHeight() - starRate[0].getHeight());
		starRate[1] = new Star(onRegion, offRegion, 0, 0, getHeight());
		starRate[1].setPosition(
				starRate[0].getX() - starRate[1].getWidth() - 15 * ratio,
				starRate[0].getY());
		starRate[2] = new Star(onRegion, offRegion, 0, 0, getHeight());
		starRate[2].setPosition(
				starRate[0].getX() + starRate[0].getWidth() + 15 * ratio,
				starRate[0].getY());
		addActor(starRate[0]);
		addActor(starRate[1]);
		addActor(starRate[2]);

		// Scores of 0 or less light no star. A score of 1 lights the left star at once. A score of
		// 2 lights left and then center. Any score of 3 or more lights all three.
		if (starScore <= 0) {
			starRate[1].off();
			starRate[0].off();
			starRate[2].off();
		} else if (starScore == 1) {
			starRate[1].on();
			starRate[0].off();
			starRate[2].off();
		} else if (starScore == 2) {
			// Each custom Action returns true and so finishes in one step. With the 0.3 second
			// delays between them, the stars light 0.3 seconds apart.
			addAction(Actions.sequence(new Action() {
				@Override
				public boolean act(float delta) {
					starRate[1].on();
					return true;
				}
			}, Actions.delay(0.3f), new Action() {
				@Override
				public boolean act(float delta) {
					starRate[0].on();
					return true;
				}
			}));
			starRate[2].off();
		} else {
			addAction(Actions.sequence(new Action() {
				@Override
				public boolean act(float delta) {
					starRate[1].on();
					return true;
				}
			}, Actions.delay(0.3f), new Action() {
				@Override
				public boolean act(float delta) {
					starRate[0].on();
					return true;
				}
			}, Actions.delay(0.3f), new Action() {
				@Override
				public boolean act(float delta) {
					starRate[2].on();
					return true;
				}
			}));

		}

	}

}
