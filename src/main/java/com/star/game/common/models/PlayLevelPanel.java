/*
 * A level and move counter bar. It shows LEVEL and MOVE headings, each with its number centered
 * beneath it. The panel owns the move count: increaseMove raises it and updates the label, and
 * getMove reports it.
 */
package com.star.game.common.models;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.scene2d.AbstractWorldScene2d;
import com.moribitotech.mtx.settings.AppSettings;
import com.star.game.common.assets.Assets;
import com.star.game.common.screens.GameScreen;

public class PlayLevelPanel extends AbstractWorldScene2d {

	private Label levelTextLabel;
	private Label moveTextLabel;
	private Label levelLabel;
	private Label moveLabel;

	private int level = 1;
	private int move = 0;

	public PlayLevelPanel(GameScreen gameScreen, float positionX,
			float positionY, float worldWidth, float worldHeight, int level) {
		super(positionX, positionY, worldWidth, worldHeight);
		// This must happen before setupUIs, which reads it into the level label, so the field's
		// initial 1 never shows.
		this.level = level;
		setBackgroundTexture(
				gameScreen.getCommonAtlas().findRegion("board-level-move"),
				Scaling.fill, true, false);

		setupUIs(gameScreen);
	}

	private void setupUIs(GameScreen gameScreen) {
		levelTextLabel = new Label("LEVEL", Assets.style24);
		// Headings are inset 50 units from each side and 20 units from the top, all scaled by the
		// world size ratio.
		levelTextLabel.setPosition(50 * AppSettings.getWorldSizeRatio(),
				getHeight() - levelTextLabel.getPrefHeight() - 20
						* AppSettings.getWorldSizeRatio());

		moveTextLabel = new Label("MOVE", Assets.style24);
		moveTextLabel.setPosition(
				getWidth() - 50 * AppSettings.getWorldSizeRatio()
						- moveTextLabel.getPrefWidth(), levelTextLabel.getY());

		addActor(levelTextLabel);
		addActor(moveTextLabel);

		levelLabel = new Label(String.valueOf(level), Assets.style24);
		// Each number is centered under its heading, sitting 15 units below it. The move number
		// reuses the level number's y, so both share a row.
		levelLabel.setPosition(
				levelTextLabel.getX() + levelTextLabel.getPrefWidth() / 2
						- levelLabel.getPrefWidth() / 2,
				levelTextLabel.getY() - levelLabel.getPrefHeight() - 15
						* AppSettings.getWorldSizeRatio());

		moveLabel = new Label(String.valueOf(move), Assets.style24);
		moveLabel.setPosition(
				moveTextLabel.getX() + moveTextLabel.getPrefWidth() / 2
						- moveLabel.getPrefWidth() / 2, levelLabel.getY());
		addActor(levelLabel);
		addActor(moveLabel);
	}

	/**
	 * The text is re-centered after every change because its width grows with the digit count, for
	 * example going from 9 to 10.
	 */
	public void increaseMove() {
		move++;
		moveLabel.setText(String.valueOf(move));
		moveLabel.setX(moveTextLabel.getX() + moveTextLabel.getWidth() / 2
				- moveLabel.getPrefWidth() / 2);
	}

	public int getMove() {
		return move;
	}

}
