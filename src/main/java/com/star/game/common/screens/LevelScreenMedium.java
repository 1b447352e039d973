/*
 * Builds the medium-difficulty level-select screen: a back button, a title image, sound and music
 * toggles, and a scrolling grid of 21 level buttons that slides in from the left. The constructor
 * loads both atlases, then creates the back button before the title image and the toggles after
 * it, because each one is placed from the previous one's Y. Each LevelButtonLight is given this
 * screen. click_button_level opens a GameScreen for an unlocked level or flashes a lock notice.
 * Leaving by the back button or back key goes to the main menu once, guarded by isNextScreenSet,
 * and counts exits in stored data to decide when to request an interstitial ad.
 */
package com.star.game.common.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsAssets;
import com.star.game.common.MainStarter;
import com.star.game.common.assets.Assets;
import com.star.game.common.data.DataCenter;
import com.star.game.common.models.LevelButtonLight;
import com.star.game.common.utils.EffectManager;
import com.star.game.common.utils.TextObject;

public class LevelScreenMedium extends AbstractScreen {
	/**
	 * Prefix of the per-level score key, so level 5 reads its score under "Medium5".
	 */
	public static final String levelStringKey = "Medium";
	private ButtonLight backBtn;
	private Texture bgTexture;
	private TextureAtlas commonAtlas;
	private TextureAtlas buttonAtlas;
	private ButtonLight soundBtn, musicBtn;
	private Actor levelNameImg;
	private ScrollPane scrollpane;
	private Table levelsTable;
	private TextObject levelName;
	/**
	 * Set once the main-menu transition has started, so a further click or back-key press during
	 * the fade starts no second transition.
	 */
	private boolean isNextScreenSet = false;
	private boolean isMaxLevel = false;
	/**
	 * World-size scale factor applied to most sizes, paddings and offsets on this screen.
	 */
	private float ratio = AppSettings.getWorldSizeRatio();

	public LevelScreenMedium(AbstractGame game, String screenName) {
		super(game, screenName);
		setOpenGLClearColor(6 / 255f, 77 / 255f, 107 / 255f, 1f);
		commonAtlas = getAssetManager().get("common/pack.atlas", TextureAtlas.class);
		buttonAtlas = getAssetManager().get("buttons/pack.atlas", TextureAtlas.class);
		// Order matters: backBtn is created here and read just below to place the title image, and
		// setupSoundMusicBtn later reads the title image's Y.
		setUpScreenElements();
		setUpLevelsScreen();
		levelNameImg = new Image(buttonAtlas.findRegion("btn-medium"));
		levelNameImg
				.setSize(buttonAtlas.findRegion("btn-medium").getRegionWidth() * ratio,
						buttonAtlas.findRegion("btn-medium").getRegionHeight() * ratio);
		// Centred horizontally; its y is 15 scaled units above the back button's y.
		levelNameImg.setPosition(AppSettings.WORLD_WIDTH / 2 - levelNameImg.getWidth() / 2,
				backBtn.getY() + 15 * ratio);
		getStage().addActor(levelNameImg);
		setupSoundMusicBtn();
		if (MainStarter.getConnectInterfaceListener() != null)
			MainStarter.getConnectInterfaceListener().show_ads_banner(false);
	}

	private void setupSoundMusicBtn() {
		// Sized from the unscaled region dimensions, unlike the title image.
		soundBtn = new ButtonLight(buttonAtlas.findRegion("btn-sound").getRegionWidth(),
				buttonAtlas.findRegion("btn-sound").getRegionHeight(), buttonAtlas.findRegion("btn-sound"), true);
		// Right edge inset by 20 scaled units, level with the title image; the music button is
		// placed 20 scaled units to its left.
		soundBtn.setPosition(AppSettings.WORLD_WIDTH - ratio * 20 - soundBtn.getWidth(), levelNameImg.getY());
		// The starting texture mirrors the stored setting: the normal region when on, the "press"
		// region when off.
		if (SettingsManager.isSoundOn())
			soundBtn.setTextureRegion(buttonAtlas.findRegion("btn-sound"), true);
		else
			soundBtn.setTextureRegion(buttonAtlas.findRegion("btn-sound-press"), true);
		soundBtn.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				EffectManager.runGeneralButtonEffect(soundBtn);
				Assets.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The setting is flipped first, and the texture is then chosen from the new value.
				SettingsManager.setSound(!SettingsManager.isSoundOn());
				if (SettingsManager.isSoundOn())
					soundBtn.setTextureRegion(buttonAtlas.findRegion("btn-sound"), true);
				else
					soundBtn.setTextureRegion(buttonAtlas.findRegion("btn-sound-press"), true);
			}
		});
		getStage().addActor(soundBtn);

		musicBtn = new ButtonLight(buttonAtlas.findRegion("btn-music").getRegionWidth(),
				buttonAtlas.findRegion("btn-music").getRegionHeight(), buttonAtlas.findRegion("btn-music"), true);
		musicBtn.setPosition(soundBtn.getX() - musicBtn.getWidth() - ratio * 20, soundBtn.getY());
		if (SettingsManager.isMusicOn())
			musicBtn.setTextureRegion(buttonAtlas.findRegion("btn-music"), true);
		else
			musicBtn.setTextureRegion(buttonAtlas.findRegion("btn-music-press"), true);
		musicBtn.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				EffectManager.runGeneralButtonEffect(musicBtn);
				Assets.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				SettingsManager.setMusic(!SettingsManager.isMusicOn());
				// Turning music on starts background music 1 with true passed as the second
				// argument; turning it off stops all background music.
				if (SettingsManager.isMusicOn()) {
					musicBtn.setTextureRegion(buttonAtlas.findRegion("btn-music"), true);
					Assets.getInstance().playBgMusic(Assets.backgroundMusic1, true);
				} else {
					musicBtn.setTextureRegion(buttonAtlas.findRegion("btn-music-press"), true);
					Assets.getInstance().stopAllBgMusic();
				}
			}
		});
		getStage().addActor(musicBtn);
	}

	private void setUpScreenElements() {
		bgTexture = UtilsAssets.loadTexture("levels/bg.png", UtilsAssets.Filter.Linear_Linear);
		setBackgroundTexture(new TextureRegion(bgTexture));
		setBackButtonActive(true);
		TextureRegion backBtnRegion = buttonAtlas.findRegion("btn-back");
		// Fixed at 125 by 80, without the ratio scaling used elsewhere.
		backBtn = new ButtonLight(125, 80, backBtnRegion, true);
		backBtn.setPosition(ratio * 20, AppSettings.WORLD_HEIGHT - backBtn.getHeight() - ratio * 20);
		backBtn.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Assets.getInstance().playButtonSound();
				// touchDown shows the pressed texture and touchUp restores the normal one, so it
				// looks pressed only while held.
				backBtn.setTextureRegion(buttonAtlas.findRegion("btn-back-press"), true);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Only the first click leaves the screen; later clicks during the fade are
				// ignored.
				if (!isNextScreenSet) {
					exitGameScreen();
					isNextScreenSet = true;
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				backBtn.setTextureRegion(buttonAtlas.findRegion("btn-back"), true);
			}
		});
		getStage().addActor(backBtn);
	}

	private void setUpLevelsScreen() {
		levelsTable = new Table();
		levelsTable.top().left().pad(10 * ratio, 50 * ratio, 10 * ratio, 50 * ratio);
		levelsTable.setPosition(0, 0);
		int numberOfLevels = 21;
		for (int i = 0; i < numberOfLevels; i++) {
			int level = i + 1;
			int starScore = DataCenter.getInstance().getScoreLevel(levelStringKey + level);
			// The highest open level is read again for every button and passed to it with the
			// level number and its star score.
			int level_open_max = DataCenter.getInstance().getMaxLevelMedium();
			LevelButtonLight level_button = new LevelButtonLight(this, commonAtlas, level_open_max, level, starScore, 1);
			// A new row starts at i = 0, 3, 6, ..., so 21 levels give 7 rows of 3.
			if (i % 3 == 0) {
				levelsTable.row();
			}

			// Each cell is 121 by 154 scaled units with 20 vertical and 10 horizontal padding;
			// expandX spreads the three cells across the width.
			levelsTable.add(level_button).size(121 * ratio, 154 * ratio).pad(20 * ratio, 10 * ratio, 20 * ratio, 10 * ratio).expandX();
		}

		scrollpane = new ScrollPane(levelsTable, Assets.skin);
		scrollpane.setColor(Color.WHITE);
		// No horizontal scrollbar at the bottom; the vertical scrollbar is on the right.
		scrollpane.setScrollBarPositions(false, true);
		// Horizontal scrolling is disabled, so the grid scrolls only vertically.
		scrollpane.setScrollingDisabled(true, false);
		// Height leaves 145 scaled units for the header row of buttons.
		scrollpane.setSize(AppSettings.WORLD_WIDTH, (AppSettings.WORLD_HEIGHT - 145 * ratio));
		// Starts at x = -999 scaled units and slides to x = 0 over 0.5 seconds with a circleOut
		// ease.
		scrollpane.setPosition(-999 * ratio, 30 * ratio);
		scrollpane.addAction(Actions.moveTo(0, 30 * ratio, 0.5f, Interpolation.circleOut));
		getStage().addActor(scrollpane);
	}

	public void dispose() {
		super.dispose();
		// bgTexture was loaded directly rather than through the asset manager, so it is disposed
		// here.
		bgTexture.dispose();
	}

	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		// The back key does nothing until getSecondsTime() exceeds 0.5, and only once per screen.
		if (!isNextScreenSet && getSecondsTime() > 0.5f) {
			exitGameScreen();
			isNextScreenSet = true;
		}
	}

	public void exitGameScreen() {
		AbstractScreen nextScreen = new MainMenuScreenNew(getGame(), "Main Menu Screen");
		// Create some transition actions
		Action actionCurrent = Actions.fadeOut(0.5f);
		Action actionNext = Actions.fadeIn(0.5f);
		getGame().setScreenWithTransition(this, actionCurrent, nextScreen, actionNext, true);
		// The exit count is stored as a string; an empty value counts as 0.
		String open = DataCenter.getInstance().get_stringValue("count_open");
		int countOpen;
		if (open.isEmpty())
			countOpen = 0;
		else
			countOpen = Integer.valueOf(open);
		countOpen++;
		DataCenter.getInstance().set_stringValue("count_open", String.valueOf(countOpen));
		// Requests an interstitial on every fourth exit: the stored count goes 1, 2, 3, so the
		// third exit matches 3 % 4 == 3, then the 7th, the 11th, and so on.
		if (countOpen % 4 == 3 && MainStarter.getConnectInterfaceListener() != null)
			MainStarter.getConnectInterfaceListener().show_ads_inter();
	}

	/**
	 * Opens the given medium level with the same fade transition, without the lock check done in
	 * click_button_level.
	 */
	public void gotoGameScreen(int level) {
		AbstractScreen nextScreen = new GameScreen(getGame(), "Game Screen", GameScreen.GAMELEVEL.MEDIUM, level);
		// Create some transition actions
		Action actionCurrent = Actions.fadeOut(0.5f);
		Action actionNext = Actions.fadeIn(0.5f);
		getGame().setScreenWithTransition(this, actionCurrent, nextScreen, actionNext, true);
	}

	public void click_button_level(int level_no, int level_open_max) {
		// Levels up to and including level_open_max open; with a maximum of 4, level 4 starts a
		// game and level 5 shows the lock notice.
		if (level_no <= level_open_max) {
			AbstractScreen nextScreen = new GameScreen(getGame(), "Game Screen", GameScreen.GAMELEVEL.MEDIUM, level_no);
			// Create some transition actions
			Action actionCurrent = Actions.fadeOut(0.5f);
			Action actionNext = Actions.fadeIn(0.5f);
			getGame().setScreenWithTransition(this, actionCurrent, nextScreen, actionNext, true);
		} else {
			show_dialog_level();
		}
	}

	private void show_dialog_level() {
		Label lbl_notice = new Label("Level is 'Lock'!\n Pass all before to unlock!", Assets.style24);
		lbl_notice.setAlignment(Align.center);
		// The label starts fully transparent so it can fade in.
		lbl_notice.addAction(Actions.alpha(0));
		lbl_notice.setColor(Color.WHITE);
		// Horizontally centred from its preferred width over SCREEN_W, 100 scaled units above the
		// bottom.
		lbl_notice.setPosition(AppSettings.SCREEN_W / 2 - lbl_notice.getPrefWidth() / 2, 100 * ratio);
		getStage().addActor(lbl_notice);
		// Fades in over 0.2 seconds, stays 1 second, fades out over 0.2 seconds, then removes
		// itself from the stage, so repeated taps leave no labels behind.
		if (lbl_notice != null)
			lbl_notice.addAction(Actions.sequence(Actions.alpha(1, 0.2f), Actions.delay(1), Actions.alpha(0, 0.2f),
					Actions.removeActor()));
	}

}
