/*
 * Shows the easy tier's level-select screen: a background, a back button, a centred tier badge,
 * sound and music toggles, and a vertically scrolling three-column grid of 39 level buttons that
 * slides in from the left. The constructor's order matters, since the badge is placed from backBtn
 * and the toggles from the badge. Each level button gets its stored star score and the highest
 * unlocked easy level, and click_button_level either opens a GameScreen or flashes a lock notice.
 * Leaving through the back button or back key goes to the main menu once, keeps an exit count in
 * stored data, and calls show_ads_inter on the second exit and every third one after.
 */
package com.star.game.common.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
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

public class LevelScreenEasy extends AbstractScreen {

	private ButtonLight soundBtn;
	private ButtonLight musicBtn;
	private ButtonLight backBtn;
	/**
	 * Set when the move to the main menu begins, so a second back click or back-key press cannot
	 * start another transition.
	 */
	private boolean isNextScreenSet = false;
	private Texture bgTexture;
	/**
	 * Prefix of the per-level score keys, so level 7 reads the key "Easy7".
	 */
	public static final String levelStringKey = "Easy";
	private Table levelsTable;
	private ScrollPane scrollpane;
	private TextObject levelName;
	/**
	 * World size ratio read once when the screen is built; the offsets and sizes below are
	 * multiplied by it.
	 */
	private float ratio = AppSettings.getWorldSizeRatio();
	private boolean isMaxLevel = false;
	private TextureAtlas commonAtlas;
	private TextureAtlas buttonAtlas;
	private Image levelNameImg;
	
	public LevelScreenEasy(AbstractGame game, String screenName) {
		super(game, screenName);

		// Set background color
		setOpenGLClearColor(6f / 255f, 77f / 255f, 107f / 255f, 255f / 255f);

		// Both atlases must already be loaded in the asset manager, and the setup methods below
		// read them, so these lines must come first.
		commonAtlas = getAssetManager().get("common/pack.atlas", TextureAtlas.class);
		buttonAtlas = getAssetManager().get("buttons/pack.atlas", TextureAtlas.class);

		
		// Set Up Screen Elements
		setUpScreenElements();

		// Set up level screen
		setUpLevelsScreen();
		

		// The badge is centred horizontally, 15 ratio units above the back button's bottom edge,
		// so it needs backBtn from setUpScreenElements.
		levelNameImg = new Image(buttonAtlas.findRegion("btn-easy"));
		levelNameImg.setSize(buttonAtlas.findRegion("btn-easy").getRegionWidth() * ratio,
				buttonAtlas.findRegion("btn-easy").getRegionHeight() * ratio);
		levelNameImg.setPosition(AppSettings.WORLD_WIDTH / 2f - levelNameImg.getWidth() / 2f,
				backBtn.getY() + 15f*ratio);
		getStage().addActor(levelNameImg);
		
		/* Sound &Musics Buttons */
		setupSoundMusicBtn();
		// The banner call is made only when a platform listener is registered; otherwise this step
		// is skipped.
		if(MainStarter.getConnectInterfaceListener()!=null)
		{
			MainStarter.getConnectInterfaceListener().show_ads_banner(false);
		}
		
	}

	/**
	 * The sound button sits 20 ratio units from the right edge at the badge's y, with music 20
	 * ratio units to its left; each starts from its stored setting ("press" region means off), and
	 * each click flips the setting and redraws from the new value.
	 */
	private void setupSoundMusicBtn() {
		soundBtn = new ButtonLight(buttonAtlas.findRegion("btn-sound").getRegionWidth(),
				buttonAtlas.findRegion("btn-sound").getRegionHeight(), buttonAtlas.findRegion("btn-sound"), true);
		soundBtn.setPosition(AppSettings.WORLD_WIDTH - ratio * 20f - soundBtn.getWidth(),
				levelNameImg.getY());
		if (SettingsManager.isSoundOn()) {
			soundBtn.setTextureRegion(buttonAtlas.findRegion("btn-sound"), true);
		} else {
			soundBtn.setTextureRegion(buttonAtlas.findRegion("btn-sound-press"), true);
		}
		soundBtn.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				EffectManager.runGeneralButtonEffect(soundBtn);
				Assets.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				SettingsManager.setSound(!SettingsManager.isSoundOn());
				if (SettingsManager.isSoundOn()) {
					soundBtn.setTextureRegion(buttonAtlas.findRegion("btn-sound"), true);
				} else {
					soundBtn.setTextureRegion(buttonAtlas.findRegion("btn-sound-press"), true);
				}
			}

		});
		getStage().addActor(soundBtn);

		musicBtn = new ButtonLight(buttonAtlas.findRegion("btn-music").getRegionWidth(),
				buttonAtlas.findRegion("btn-music").getRegionHeight(), buttonAtlas.findRegion("btn-music"), true);
		musicBtn.setPosition(soundBtn.getX() - musicBtn.getWidth() - ratio * 20f,
				soundBtn.getY());
		if (SettingsManager.isMusicOn()) {
			musicBtn.setTextureRegion(buttonAtlas.findRegion("btn-music"), true);
		} else {
			musicBtn.setTextureRegion(buttonAtlas.findRegion("btn-music-press"), true);
		}
		musicBtn.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				EffectManager.runGeneralButtonEffect(musicBtn);
				Assets.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				SettingsManager.setMusic(!SettingsManager.isMusicOn());
				if (SettingsManager.isMusicOn()) {
					musicBtn.setTextureRegion(buttonAtlas.findRegion("btn-music"), true);
					// Turning music on starts the first background track looping; turning it off
					// stops all background music.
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
		// Loaded directly rather than through the asset manager, so this screen frees it in
		// dispose.
		bgTexture = UtilsAssets.loadTexture("levels/bg.png", UtilsAssets.Filter.Linear_Linear);
		setBackgroundTexture(new TextureRegion(bgTexture));

		setBackButtonActive(true);

		TextureRegion backBtnRegion = buttonAtlas.findRegion("btn-back");
		backBtn = new ButtonLight(125f, 80f, backBtnRegion, true);
		// Fixed 125 by 80 button, 20 ratio units from the left and top edges.
		backBtn.setPosition(ratio * 20f, AppSettings.WORLD_HEIGHT - backBtn.getHeight() - ratio * 20f);
		backBtn.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Assets.getInstance().playButtonSound();
				backBtn.setTextureRegion(buttonAtlas.findRegion("btn-back-press"), true);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Only the first click starts the exit; later clicks during the fade do nothing.
				if (!isNextScreenSet) {
					exitGameScreen();
					isNextScreenSet = true;
				}
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				backBtn.setTextureRegion(buttonAtlas.findRegion("btn-back"), true);
			}

		});
		getStage().addActor(backBtn);
	}

	private void setUpLevelsScreen() {
		levelsTable = new Table();
		// The table is padded 10 ratio units at top and bottom and 50 at the sides, and is
		// anchored top-left inside the scroll pane.
		levelsTable.top().left().pad(10f * ratio, 50f * ratio, 10f * ratio, 50f * ratio);
		levelsTable.setPosition(0, 0);

		// With three buttons per row, 39 levels fill 13 rows.
		int numberOfLevels = 39; // All levels in the game
		for (int i = 0; i < numberOfLevels; i++) {			
			int level = i + 1;
			// Each button reads its own stored score; the highest unlocked level is fetched again
			// on every pass, once per button.
			int starScore = DataCenter.getInstance().getScoreLevel(levelStringKey + level);
			int level_open_max=DataCenter.getInstance().getMaxLevelEasy();
			final LevelButtonLight level_button = new LevelButtonLight(this, commonAtlas, level_open_max, level, starScore,0);
			// A new row begins before indexes 0, 3, 6 and so on, so level 4 (index 3) starts the
			// second row.
			if (i % 3 == 0) {
				levelsTable.row();
			}
			levelsTable.add(level_button).size(121f * ratio, 154f * ratio).pad(20f * ratio, 10f * ratio, 20f * ratio, 10f * ratio)
					.expandX();
		}
		scrollpane = new ScrollPane(levelsTable, Assets.skin);
		scrollpane.setColor(Color.WHITE);
		scrollpane.setScrollBarPositions(false, true);
		// Horizontal scrolling is turned off so the grid moves only up and down, with the vertical
		// bar on the right.
		scrollpane.setScrollingDisabled(true, false);
		// The pane spans the full width and sits 30 ratio units above the bottom; its height is
		// the world height less 145 ratio units, which leaves room for the header row.
		scrollpane.setSize(AppSettings.WORLD_WIDTH, AppSettings.WORLD_HEIGHT - 145f * ratio);
		// Starts far to the left and slides to x 0 over half a second with circleOut easing.
		scrollpane.setPosition(-999f * ratio, 30f * ratio);
		scrollpane.addAction(Actions.moveTo(0f, 30f * ratio, 0.5f, Interpolation.circleOut));
		getStage().addActor(scrollpane);
	}

	@Override
	public void dispose() {
		super.dispose();
		// Frees the texture loaded in setUpScreenElements; the atlases belong to the asset manager
		// and are not freed here.
		bgTexture.dispose();
	}
	
	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		// Ignores the back key during the first half second on screen and after an exit has
		// started.
		if (!isNextScreenSet && getSecondsTime() > 0.5f) {
			exitGameScreen();
			isNextScreenSet = true;
		}
	}

	public void exitGameScreen() {
		AbstractScreen nextScreen = new MainMenuScreenNew(getGame(), "Main Menu Screen");
		Action actionCurrent = Actions.fadeOut(0.5f);
		Action actionNext = Actions.fadeIn(0.5f);
		getGame().setScreenWithTransition(this, actionCurrent, nextScreen, actionNext, true);
	
		// The count is stored as a string, and an empty value counts as zero; a stored "4" becomes
		// 5, and 5 % 3 == 2, so the interstitial call is made.
		String open =DataCenter.getInstance().get_stringValue("count_open");
		int countOpen;
		if(open.isEmpty())
		{
			countOpen=0;
		}
		else
		{
			countOpen=Integer.valueOf(open);
		}
		countOpen++;
		DataCenter.getInstance().set_stringValue("count_open", String.valueOf(countOpen));
		if( countOpen % 3 == 2 && MainStarter.getConnectInterfaceListener()!=null)
		{
			MainStarter.getConnectInterfaceListener().show_ads_inter();
		}
	}
	
	
	/**
	 * Opens the given level in EASY mode with no lock check, unlike click_button_level.
	 */
	public void gotoGameScreen(int level) {
		
		AbstractScreen nextScreen = new GameScreen(getGame(), "Game Screen", GameScreen.GAMELEVEL.EASY, level);
		Action actionCurrent = Actions.fadeOut(0.5f);
		Action actionNext = Actions.fadeIn(0.5f);
		getGame().setScreenWithTransition(this, actionCurrent, nextScreen, actionNext, true);
	}
	
	/**
	 * Levels up to and including level_open_max open; with a max of 5, level 5 starts a game and
	 * level 6 shows the lock notice.
	 */
	public void click_button_level(int level_no,int level_open_max) {
		
		if( level_no <= level_open_max )
		{
			AbstractScreen nextScreen = new GameScreen(getGame(), "Game Screen", GameScreen.GAMELEVEL.EASY, level_no);
			Action actionCurrent = Actions.fadeOut(0.5f);
			Action actionNext = Actions.fadeIn(0.5f);
			getGame().setScreenWithTransition(this, actionCurrent, nextScreen, actionNext, true);
		}
		else
		{
			show_dialog_level();
		}
	}
	
	private void show_dialog_level() {
		// Each call adds its own label: transparent at first, centred by preferred width 100 ratio
		// units above the bottom, then fading in over 0.2 s, staying 1 s, fading out and removing
		// itself.
		final Label lbl_notice = new Label("Level is 'Lock'!\n Pass all before to unlock!", Assets.style24);
		
		lbl_notice.setAlignment(Align.center);
		lbl_notice.addAction(Actions.alpha(0));
		lbl_notice.setColor(Color.WHITE);
		lbl_notice.setPosition(AppSettings.SCREEN_W / 2f - lbl_notice.getPrefWidth() / 2f, 100f * ratio);
		this.getStage().addActor(lbl_notice);
			if(lbl_notice!=null)
			{
			lbl_notice.addAction(Actions.sequence(Actions.alpha(1f, 0.2f), Actions.delay(1f),
					Actions.alpha(0f, 0.2f), Actions.removeActor()));
			}
		
	}
}
