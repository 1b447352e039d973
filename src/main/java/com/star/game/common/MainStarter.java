package com.star.game.common;

import com.ConnectInterface;
import com.badlogic.gdx.Gdx;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.settings.MtxLogger;
import com.star.game.common.assets.Assets;
import com.star.game.common.screens.LoadingScreen;

/**
 * Entry point of the game; the framework calls setUpAppSettings, setUpAssets and
 * setUpLoadingScreen, and the 720x1280 world is authored in portrait.
 */
public class MainStarter extends AbstractGame {

    /** The width of our "World" and the default resolution we write our game for */
    public static final float WORLD_TARGET_WIDTH = 720;
    /** The height of our "World" and the default resolution we write our game for */
    public static final float WORLD_TARGET_HEIGHT = 1280;

    /**
     * Static so screens can reach the platform bridge through getConnectInterfaceListener without
     * holding this instance; stays null when the no-argument constructor is used.
     */
    static ConnectInterface connectInterface;

    public MainStarter(ConnectInterface _connectInterface) {
        connectInterface = _connectInterface;
    }

    public static ConnectInterface getConnectInterfaceListener() {
        return connectInterface;
    }

    public MainStarter() {
    }


    @Override
    public void create() {
        super.create();
    }

    @Override
    public void setUpAppSettings() {
        // AppSettings always receives the shorter side first, so a landscape surface such as
        // 1280x720 is passed as 720x1280 and the world target is swapped to match.
        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();
        System.out.println("Screen Width = " + screenWidth + " ; Screen Height = " + screenHeight);
        // Portrait
        if(screenWidth <screenHeight) {
            AppSettings.setUp(screenWidth, screenHeight, screenWidth, screenHeight, WORLD_TARGET_WIDTH, WORLD_TARGET_HEIGHT);
        }
        else{ // Landscape
            AppSettings.setUp(screenHeight, screenWidth, screenHeight, screenWidth, WORLD_TARGET_HEIGHT, WORLD_TARGET_WIDTH);
        }
        // Display Mtx logs on console
        MtxLogger.setLogs(true);
        // Set up some settings if not done yet.
        if (!SettingsManager.isFirstLaunchDone()) {
            SettingsManager.setMusic(true);
            SettingsManager.setSound(true);
            SettingsManager.setVibration(true);
            SettingsManager.setFirstLaunchDone(true);
        }

    }

    /**
     * Set up assets for the game via IAssets Interface
     */
    private Assets asset;
    /**
     * setAssets must be given the loaded instance, otherwise the framework layer has no asset
     * manager to drive for this game.
     */
    @Override
    public void setUpAssets() {
        asset = new Assets();
        asset.loadAll();
        // Very important to set up assets to manage this layer.
        setAssets(asset);
    }

    @Override
    public void setUpLoadingScreen() {
        setScreen(new LoadingScreen(this, "Loading Screen"));
    }

    @Override
    public void dispose() {
        // The asset manager is released before the Assets object itself; asset is then nulled, so
        // getAsset returns null after disposal.
        super.dispose();
        if (getAsset().getAssetManager() != null)
            getAsset().getAssetManager().dispose();
        asset.dispose();
        asset = null;
    }

    @Override
    public void pause() {
        super.pause();
    }

    public Assets getAsset() {
        return asset;
    }
}
