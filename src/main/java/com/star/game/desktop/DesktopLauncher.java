package com.star.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.star.game.common.MainStarter;

/**
 * Starts the game in a portrait desktop window; the desktop has no platform services.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Wire Puzzle");
		// 540x960 portrait, the size the headless tests also use; the window is fixed so the
		// layout stays as designed.
		config.setWindowedMode(540, 960);
		config.setResizable(false);
		// With no bridge given, the game skips every platform call.
		new Lwjgl3Application(new MainStarter(), config);
	}
}
