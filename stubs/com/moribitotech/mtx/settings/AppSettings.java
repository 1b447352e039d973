/*
 * Stand-in for the MTX framework's AppSettings (no registry serves MTX), written from this
 * game's calls.
 */
package com.moribitotech.mtx.settings;

/**
 * Screen and world sizes, and the ratios between the world and the target size the game's
 * layout is written for.
 */
public class AppSettings {
    public static float SCREEN_W, SCREEN_H;
    public static float WORLD_WIDTH, WORLD_HEIGHT;
    private static float worldTargetWidth, worldTargetHeight;

    public static void setUp(float screenW, float screenH, float worldW, float worldH,
            float targetW, float targetH) {
        SCREEN_W = screenW;
        SCREEN_H = screenH;
        WORLD_WIDTH = worldW;
        WORLD_HEIGHT = worldH;
        worldTargetWidth = targetW;
        worldTargetHeight = targetH;
    }

    public static float getWorldPositionXRatio() {
        return WORLD_WIDTH / worldTargetWidth;
    }

    public static float getWorldPositionYRatio() {
        return WORLD_HEIGHT / worldTargetHeight;
    }

    /** The smaller of the two ratios, so a size scaled by it fits both ways. */
    public static float getWorldSizeRatio() {
        return Math.min(getWorldPositionXRatio(), getWorldPositionYRatio());
    }
}
