/*
 * Clears the screen to a fixed colour and calls the asset manager's update once per frame. When
 * update reports that everything is loaded, it creates the main menu screen once and switches to
 * it with a half-second fade out of this screen and fade in of the menu.
 */
package com.star.game.common.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.screen.AbstractScreen;

/**
 * Drives the asset manager until everything queued is loaded, then fades to the main menu.
 */
public class LoadingScreen extends AbstractScreen {
	private boolean isNextScreenSet = false;

	public LoadingScreen(AbstractGame game, String screenName) {
		super(game, screenName);
		setOpenGLClearColor(0.023529412f, 0.3019608f, 0.41960785f, 1.0f);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// The flag is tested first, so after the switch update is not called again and no second
		// menu is created.
		if (!isNextScreenSet && getAssetManager().update()) {
			isNextScreenSet = true;
			AbstractScreen nextScreen = new MainMenuScreenNew(getGame(), "Main Menu Screen");
			// The menu's stage starts fully transparent so its fade-in starts from nothing.
			nextScreen.getStage().addAction(Actions.fadeOut(0f));
			Action actionCurrent = Actions.fadeOut(0.5f);
			Action actionNext = Actions.fadeIn(0.5f);
			getGame().setScreenWithTransition(this, actionCurrent, nextScreen, actionNext, true);
		}
	}
}
