/*
 * Stand-in for the MTX framework's AbstractGame (no registry serves MTX): a small working
 * replacement written from this game's calls.
 */
package com.moribitotech.mtx.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.interfaces.IAssets;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.MtxLogger;

/**
 * A libGDX Game that sets itself up in three steps and switches screens with stage actions.
 */
public abstract class AbstractGame extends Game {
    private IAssets assets;
    private Runnable pendingSwitch;

    @Override
    public void create() {
        setUpAppSettings();
        setUpAssets();
        setUpLoadingScreen();
    }

    public abstract void setUpAppSettings();

    public abstract void setUpAssets();

    public abstract void setUpLoadingScreen();

    /**
     * Runs currentAction on the current screen's stage; when it ends, shows nextScreen, runs
     * nextAction on its stage and, if asked, disposes the current screen. The switch itself
     * happens after the frame, outside the stage that is acting.
     */
    public void setScreenWithTransition(final AbstractScreen currentScreen, Action currentAction,
            final AbstractScreen nextScreen, final Action nextAction, final boolean disposeCurrent) {
        currentScreen.getStage().addAction(Actions.sequence(currentAction, Actions.run(new Runnable() {
            @Override
            public void run() {
                pendingSwitch = new Runnable() {
                    @Override
                    public void run() {
                        if (MtxLogger.logsOn) Gdx.app.log("MtxLogger", "Screen: " + nextScreen.getScreenName());
                        setScreen(nextScreen);
                        nextScreen.getStage().addAction(nextAction);
                        if (disposeCurrent) currentScreen.dispose();
                    }
                };
            }
        })));
    }

    @Override
    public void render() {
        super.render();
        if (pendingSwitch != null) {
            Runnable next = pendingSwitch;
            pendingSwitch = null;
            next.run();
        }
    }

    public IAssets getAssets() {
        return assets;
    }

    public void setAssets(IAssets assets) {
        this.assets = assets;
    }
}
