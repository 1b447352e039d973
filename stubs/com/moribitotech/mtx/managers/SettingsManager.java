/*
 * Stand-in for the MTX framework's SettingsManager (no registry serves MTX), written from this
 * game's calls.
 */
package com.moribitotech.mtx.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/** Music, sound, vibration and first-launch settings, kept in Preferences. */
public class SettingsManager {
    private static final String MUSIC = "music";
    private static final String SOUND = "sound";
    private static final String VIBRATION = "vibration";
    private static final String FIRST_LAUNCH_DONE = "firstLaunchDone";

    private static Preferences getPrefs() {
        return Gdx.app.getPreferences("MtxSettings");
    }

    private static void set(String key, boolean value) {
        getPrefs().putBoolean(key, value).flush();
    }

    public static boolean isMusicOn() {
        return getPrefs().getBoolean(MUSIC, false);
    }

    public static void setMusic(boolean on) {
        set(MUSIC, on);
    }

    public static boolean isSoundOn() {
        return getPrefs().getBoolean(SOUND, false);
    }

    public static void setSound(boolean on) {
        set(SOUND, on);
    }

    public static void setVibration(boolean on) {
        set(VIBRATION, on);
    }

    public static boolean isFirstLaunchDone() {
        return getPrefs().getBoolean(FIRST_LAUNCH_DONE, false);
    }

    public static void setFirstLaunchDone(boolean done) {
        set(FIRST_LAUNCH_DONE, done);
    }
}
