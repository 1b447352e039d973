/*
 * Builds a quit prompt over the main menu screen: a board stretched to the dialog's size, a title
 * image near the top, and Yes and No buttons side by side near the bottom. Both buttons play the
 * button sound and switch to their pressed texture on touch down, then go back to the normal
 * texture on touch up. Yes ends the application. No removes the dialog, then the screen's shadow,
 * then clears the screen's exit flag.
 */
package com.star.game.common.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.scene2d.AbstractWorldScene2d;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.settings.AppSettings;
import com.star.game.common.assets.Assets;
import com.star.game.common.screens.MainMenuScreenNew;

/**
 * Asks whether to quit: Yes exits the game, No closes the dialog and gives the menu back its
 * buttons.
 */
public class ExitDialog extends AbstractWorldScene2d {
	private ButtonLight yesBtn, noBtn;
	/**
	 * Scale from atlas pixel sizes to world units; the title's size and every margin below are
	 * multiplied by it.
	 */
	private float ratio = AppSettings.getWorldSizeRatio();

	public ExitDialog(final MainMenuScreenNew screen, float positionX, float positionY, float worldWidth, float worldHeight) {
		super(positionX, positionY, worldWidth, worldHeight);

		Image board = new Image(screen.getCommonAtlas().findRegion(Assets.dialogBoardExitGame));
		board.setSize(getWidth(), getHeight());
		addActor(board);

		TextureRegion textRegion = screen.getButtonsAtlas().findRegion(Assets.textExit);
		Image text = new Image(textRegion);
		text.setSize(textRegion.getRegionWidth() * ratio, textRegion.getRegionHeight() * ratio);
		// Centred across, with its top edge 50 scaled units below the dialog's top.
		text.setPosition(getWidth() / 2 - text.getWidth() / 2, getHeight() - text.getHeight() - 50 * ratio);
		addActor(text);

		TextureRegion yesRegion = screen.getButtonsAtlas().findRegion(Assets.btnYes);
		yesBtn = new ButtonLight(yesRegion.getRegionWidth(), yesRegion.getRegionHeight(), yesRegion, true);
		// Yes has its right edge 20 scaled units left of centre and No has its left edge 20 units
		// right of it, leaving a 40-unit gap; both sit 50 units above the bottom.
		yesBtn.setPosition(getWidth() / 2 - yesBtn.getWidth() - 20 * ratio, 50 * ratio);
		yesBtn.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Assets.getInstance().playButtonSound();
				yesBtn.setTextureRegion(screen.getButtonsAtlas().findRegion(Assets.btnYesPressed), true);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// ClickListener calls clicked only when the release lands over the button, so
				// pressing Yes and sliding off does not quit.
				super.clicked(event, x, y);
				Gdx.app.exit();
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				yesBtn.setTextureRegion(screen.getButtonsAtlas().findRegion(Assets.btnYes), true);
			}
		});
		addActor(yesBtn);

		TextureRegion noRegion = screen.getButtonsAtlas().findRegion(Assets.btnNo);
		noBtn = new ButtonLight(noRegion.getRegionWidth(), noRegion.getRegionHeight(), noRegion, true);
		noBtn.setPosition(getWidth() / 2 + 20 * ratio, yesBtn.getY());
		noBtn.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Assets.getInstance().playButtonSound();
				noBtn.setTextureRegion(screen.getButtonsAtlas().findRegion(Assets.btnNoPressed), true);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Until these three steps run, the menu stays blocked; the menu tests show Rate
				// and a second back press doing nothing while the dialog is open.
				remove();
				screen.removeShadow();
				screen.setExit(false);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				noBtn.setTextureRegion(screen.getButtonsAtlas().findRegion(Assets.btnNo), true);
			}
		});
		addActor(noBtn);
	}
}
