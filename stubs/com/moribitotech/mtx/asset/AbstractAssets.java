/*
 * Stand-in for the MTX framework's AbstractAssets (no registry serves MTX), written from this
 * game's calls.
 */
package com.moribitotech.mtx.asset;

import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;

/** Owns an AssetManager and listens for its loading errors. */
public abstract class AbstractAssets implements AssetErrorListener {
    private final AssetManager assetManager;

    public AbstractAssets() {
        assetManager = new AssetManager();
        assetManager.setErrorListener(this);
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }
}
