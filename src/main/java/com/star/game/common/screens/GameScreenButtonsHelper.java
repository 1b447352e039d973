/*
 * Builds the heads-up controls of a game screen and adds them to that screen's stage. The controls
 * are a back button at the top-left, a star panel centred on the same row, a level badge at the
 * right, and sound and music toggles below the screen's board image. Textures come from the
 * screen's button and common atlases, and most sizes and offsets are scaled by the world size
 * ratio. The constructor reads the screen's stage, atlases, game level, stored star score and
 * board image, so all of them must exist before the helper is built. resetStarScore later swaps
 * the star panel, reusing the back button's row for its position.
 */
package com.star.game.common.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;
import com.star.game.common.assets.Assets;
import com.star.game.common.models.StarPanel;
import com.star.game.common.utils.EffectManager;

public class GameScreenButtonsHelper {

	/**
	 * The owning screen, kept so the click listeners can still reach its game, stage and atlases
	 * after construction.
	 */
	private GameScreen gameScreen;
	private ButtonLight backBtn, soundBtn, musicBtn;
	private Image levelNameImg;
	/**
	 * Replaced rather than updated by resetStarScore, so it refers to the panel most recently
	 * added to the stage.
	 */
	private StarPanel starPanel;

	/**
	 * Head buttons are created first because resetStarScore depends on backBtn and starPanel being
	 * set; the sound and music buttons depend only on the board image.
	 */
	public GameScreenButtonsHelper(final GameScreen gameScreen) {
		this.gameScreen = gameScreen;

		/* Set up head Buttons */
		setupHeadButtons();

		/* Sound &Musics Buttons */
		setupSoundMusicBtn();

	}

	@SuppressWarnings("deprecation")
	private void setupHeadButtons() {
		TextureRegion backBtnRegion = gameScreen.getButtonAtlas().findRegion("btn-back");
		backBtn = new ButtonLight(125f, 80f, backBtnRegion, true);
		backBtn.setPosition(AppSettings.getWorldSizeRatio() * 20f,
				AppSettings.WORLD_HEIGHT - backBtn.getHeight() - AppSettings.getWorldSizeRatio() * 20f);
		backBtn.addListener(new ClickListener() {
			// Shows the pressed texture and plays the click sound on touch down; touchUp below
			// puts the normal texture back, so the two must stay paired.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Assets.getInstance().playButtonSound();
				backBtn.setTextureRegion(gameScreen.getButtonAtlas().findRegion("btn-back-press"), true);
				return super.touchDown(event, x, y, pointer, button);
			}

			// Chooses the level-select screen that matches the current game level, then fades this
			// screen out and the new one in, half a second each.
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				AbstractScreen nextScreen = null;
				switch (gameScreen.getGameLevel()) {
				case EASY:
					nextScreen = new LevelScreenEasy(gameScreen.getGame(), "Level Screen Easy");
					break;
				case MEDIUM:
					nextScreen = new LevelScreenMedium(gameScreen.getGame(), "Level Screen Medium");
					break;
				case HARD:
					nextScreen = new LevelScreenHard(gameScreen.getGame(), "Level Screen Hard");
					break;
				default:
					break;
				}

				Action actionCurrent = Actions.fadeOut(0.5f);
				Action actionNext = Actions.fadeIn(0.5f);
				gameScreen.getGame().setScreenWithTransition(gameScreen, actionCurrent, nextScreen, actionNext, true);
			}

			// Restores the normal back texture when the touch is released.
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				backBtn.setTextureRegion(gameScreen.getButtonAtlas().findRegion("btn-back"), true);
			}
		});
		gameScreen.getStage().addActor(backBtn);

		TextureRegion starOnRegion = gameScreen.getCommonAtlas().findRegion("star_on");
		TextureRegion starOffRegion = gameScreen.getCommonAtlas().findRegion("star_off");
		// The panel uses the stored score and the back button's y and height so it shares that
		// row; its width is worked out inside StarPanel, and x is then reset to centre it, e.g.
		// world width 480 and panel width 200 give x = 140.
		starPanel = new StarPanel(starOnRegion, starOffRegion, gameScreen.getOldStarScore(), 
				AppSettings.WORLD_WIDTH/2, backBtn.getY(),
				AppSettings.getWorldSizeRatio() * 80f, backBtn.getHeight());
		starPanel.setPosition(AppSettings.WORLD_WIDTH / 2f - starPanel.getWidth() / 2f, starPanel.getY());
		gameScreen.getStage().addActor(starPanel);

		// The badge is its atlas region's size times the ratio, right-aligned 10 ratio units from
		// the edge on the back button's row; the three cases differ only in region name.
		switch (gameScreen.getGameLevel()) {
		case EASY:
			levelNameImg = new Image(gameScreen.getButtonAtlas().findRegion("btn-easy"));
			levelNameImg.setSize(gameScreen.getButtonAtlas().findRegion("btn-easy").getRegionWidth() * AppSettings.getWorldSizeRatio(),
					gameScreen.getButtonAtlas().findRegion("btn-easy").getRegionHeight() * AppSettings.getWorldSizeRatio());
			levelNameImg.setPosition(AppSettings.WORLD_WIDTH - levelNameImg.getWidth()- AppSettings.getWorldSizeRatio() * 10f, backBtn.getY());
			gameScreen.getStage().addActor(levelNameImg);			
			break;
		case MEDIUM:
			levelNameImg = new Image(gameScreen.getButtonAtlas().findRegion("btn-medium"));
			levelNameImg.setSize(gameScreen.getButtonAtlas().findRegion("btn-medium").getRegionWidth() * AppSettings.getWorldSizeRatio(),
					gameScreen.getButtonAtlas().findRegion("btn-medium").getRegionHeight() * AppSettings.getWorldSizeRatio());
			levelNameImg.setPosition(AppSettings.WORLD_WIDTH - levelNameImg.getWidth()- AppSettings.getWorldSizeRatio() * 10f, backBtn.getY());
			gameScreen.getStage().addActor(levelNameImg);			
			break;
		case HARD:
			levelNameImg = new Image(gameScreen.getButtonAtlas().findRegion("btn-hard"));
			levelNameImg.setSize(gameScreen.getButtonAtlas().findRegion("btn-hard").getRegionWidth() * AppSettings.getWorldSizeRatio(),
					gameScreen.getButtonAtlas().findRegion("btn-hard").getRegionHeight() * AppSettings.getWorldSizeRatio());
			levelNameImg.setPosition(AppSettings.WORLD_WIDTH -levelNameImg.getWidth() - AppSettings.getWorldSizeRatio() * 10f, backBtn.getY());
			gameScreen.getStage().addActor(levelNameImg);			
			break;
		default:
			break;
		}
	}

	/**
	 * Removes the old panel from the stage and builds a new one with the given score at the same
	 * row and centring; backBtn and starPanel must already be set by the constructor.
	 */
	public void resetStarScore(int newStarScore)
	{
		TextureRegion starOnRegion = gameScreen.getCommonAtlas().findRegion("star_on");
		TextureRegion starOffRegion = gameScreen.getCommonAtlas().findRegion("star_off");
		starPanel.remove();
		starPanel = new StarPanel(starOnRegion, starOffRegion, newStarScore, 
				AppSettings.WORLD_WIDTH/2, backBtn.getY(),
				AppSettings.getWorldSizeRatio() * 80f, backBtn.getHeight());
		starPanel.setPosition(AppSettings.WORLD_WIDTH / 2f - starPanel.getWidth() / 2f, starPanel.getY());
		gameScreen.getStage().addActor(starPanel);
	}
	
	@SuppressWarnings("deprecation")
	private void setupSoundMusicBtn() {
		soundBtn = new ButtonLight(gameScreen.getButtonAtlas().findRegion("btn-sound").getRegionWidth(),
				gameScreen.getButtonAtlas().findRegion("btn-sound").getRegionHeight(),
				gameScreen.getButtonAtlas().findRegion("btn-sound"), true);
		soundBtn.setPosition(AppSettings.WORLD_WIDTH - 50f * AppSettings.getWorldSizeRatio() - soundBtn.getWidth(),
				gameScreen.getBoardImage().getY() - soundBtn.getHeight() - 30f * AppSettings.getWorldSizeRatio());
		// The starting texture mirrors the stored setting, with the "press" region marking the
		// option as off.
		if (SettingsManager.isSoundOn()) {
			soundBtn.setTextureRegion(gameScreen.getButtonAtlas().findRegion("btn-sound"), true);
		} else {
			soundBtn.setTextureRegion(gameScreen.getButtonAtlas().findRegion("btn-sound-press"), true);
		}
		soundBtn.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				EffectManager.runGeneralButtonEffect(soundBtn);
				Assets.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The stored flag is flipped first and then read back, so the icon always matches
				// the setting after the toggle.
				SettingsManager.setSound(!SettingsManager.isSoundOn());
				if (SettingsManager.isSoundOn()) {
					soundBtn.setTextureRegion(gameScreen.getButtonAtlas().findRegion("btn-sound"), true);
				} else {
					soundBtn.setTextureRegion(gameScreen.getButtonAtlas().findRegion("btn-sound-press"), true);
				}
			}
		});
		gameScreen.getStage().addActor(soundBtn);

		musicBtn = new ButtonLight(gameScreen.getButtonAtlas().findRegion("btn-music").getRegionWidth(),
				gameScreen.getButtonAtlas().findRegion("btn-music").getRegionHeight(),
				gameScreen.getButtonAtlas().findRegion("btn-music"), true);
		musicBtn.setPosition(
				soundBtn.getX() - musicBtn.getWidth() - 20f * AppSettings.getWorldSizeRatio(),
				soundBtn.getY());
		if (SettingsManager.isMusicOn()) {
			musicBtn.setTextureRegion(gameScreen.getButtonAtlas().findRegion("btn-music"), true);
		} else {
			musicBtn.setTextureRegion(gameScreen.getButtonAtlas().findRegion("btn-music-press"), true);
		}
		musicBtn.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				EffectManager.runGeneralButtonEffect(musicBtn);
				Assets.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Music toggles the same way, and also starts the first background track looping
				// when turned on or stops all background music when turned off.
				SettingsManager.setMusic(!SettingsManager.isMusicOn());
				if (SettingsManager.isMusicOn()) {
					musicBtn.setTextureRegion(gameScreen.getButtonAtlas().findRegion("btn-music"), true);
					Assets.getInstance().playBgMusic(Assets.backgroundMusic1, true);
				} else {
					musicBtn.setTextureRegion(gameScreen.getButtonAtlas().findRegion("btn-music-press"), true);
					Assets.getInstance().stopAllBgMusic();
				}
			}
		});
		gameScreen.getStage().addActor(musicBtn);
	}
}
