/*
 * Stand-in for the MTX framework's AbstractScreen (no registry serves MTX): a small working
 * replacement written from this game's calls.
 */
package com.moribitotech.mtx.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.moribitotech.mtx.game.AbstractGame;

/**
 * A screen with its own stage (in screen pixels), a clear colour, an optional background and the
 * back key (Android BACK, Escape on the desktop).
 */
public abstract class AbstractScreen implements Screen {
    private final AbstractGame game;
    private final String screenName;
    private final Stage stage;
    private float r, g, b, a = 1f;
    private TextureRegion backgroundTexture;
    private boolean backButtonActive;
    private float secondsTime;

    public AbstractScreen(AbstractGame game, String screenName) {
        this.game = game;
        this.screenName = screenName;
        stage = new Stage();
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (backButtonActive && (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE)) {
                    keyBackPressed();
                    return true;
                }
                return false;
            }
        });
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        secondsTime += delta;
        Gdx.gl.glClearColor(r, g, b, a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        if (backgroundTexture != null) {
            Batch batch = stage.getBatch();
            batch.setProjectionMatrix(stage.getCamera().combined);
            batch.begin();
            batch.setColor(1f, 1f, 1f, stage.getRoot().getColor().a);
            batch.draw(backgroundTexture, 0, 0, stage.getWidth(), stage.getHeight());
            batch.setColor(1f, 1f, 1f, 1f);
            batch.end();
        }
        stage.draw();
    }

    /** Called on the back key while setBackButtonActive(true) is in force. */
    public void keyBackPressed() {
    }

    public void setBackButtonActive(boolean active) {
        backButtonActive = active;
        Gdx.input.setCatchKey(Input.Keys.BACK, active);
    }

    public void setOpenGLClearColor(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public void setBackgroundTexture(TextureRegion backgroundTexture) {
        this.backgroundTexture = backgroundTexture;
    }

    /** Seconds this screen has been rendered. */
    public float getSecondsTime() {
        return secondsTime;
    }

    public AbstractGame getGame() {
        return game;
    }

    public Stage getStage() {
        return stage;
    }

    public AssetManager getAssetManager() {
        return game.getAssets().getAssetManager();
    }

    public String getScreenName() {
        return screenName;
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
