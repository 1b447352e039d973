/*
 * Stand-in for the MTX framework's IAssets (no registry serves MTX), written from this game's
 * calls.
 */
package com.moribitotech.mtx.interfaces;

import com.badlogic.gdx.assets.AssetManager;

/** The loading steps a game's assets class provides. */
public interface IAssets {
    AssetManager getAssetManager();

    void loadAll();

    void loadSkin();

    void loadTextureAtlas();

    void loadImages();

    void loadFonts();

    void loadAnimations();

    void loadSoundsAndMusics();
}
