/*
 * A top bar that shows the LEVEL and MOVE headings on a background region. Its size is derived
 * from the region's own pixel size, scaled by the world position ratios. setupUI runs last in the
 * constructor so that the label positions use that final size.
 */
package com.star.game.common.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.scene2d.AbstractWorldScene2d;
import com.moribitotech.mtx.settings.AppSettings;
import com.star.game.common.assets.Assets;
import com.star.game.common.screens.GameScreen;

public class PlayInforPanel extends AbstractWorldScene2d {

	private Label levelTextLabel;
	private Label moveTextLabel;
	private GameScreen gameScreen;

	public PlayInforPanel(GameScreen gameScreen, float positionX,
			float positionY, float worldWidth, float worldHeight) {
		super(positionX, positionY, worldWidth, worldHeight);
		this.gameScreen = gameScreen;
		
		TextureRegion bgRegion = this.gameScreen.getCommonAtlas().findRegion("board-level-move");
		setBackgroundTexture(bgRegion, Scaling.fill, true, false);
		// This overrides the size passed to super. A 400 by 100 region with ratios 1.2 and 1.5
		// yields a 480 by 150 panel.
		setSize(bgRegion.getRegionWidth()*AppSettings.getWorldPositionXRatio(), bgRegion.getRegionHeight()*AppSettings.getWorldPositionYRatio());
		setupUI();
	}

	private void setupUI() {
		levelTextLabel = new Label("LEVEL", Assets.style24);
		// The label sits 10 units in from the left and touches the top edge.
		levelTextLabel.setPosition(10*AppSettings.getWorldPositionXRatio(), getHeight() - levelTextLabel.getPrefHeight());

		
		moveTextLabel = new Label("MOVE", Assets.style24);
		// This right-aligns the label with the same inset, on the level label's row.
		moveTextLabel.setPosition(
				getWidth() - 10 * AppSettings.getWorldPositionXRatio() - moveTextLabel.getPrefWidth(),
				levelTextLabel.getY());

		addActor(levelTextLabel);
		addActor(moveTextLabel);
	}

}
