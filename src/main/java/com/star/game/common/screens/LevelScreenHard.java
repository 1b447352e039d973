/*
 * Builds a scene2d screen that lists 18 hard-difficulty levels in a vertically scrolling
 * three-column grid, with a back button, a title image and sound and music toggles. The
 * constructor takes two atlases from the asset manager and then builds the widgets. Level buttons
 * get a reference to this screen and call click_button_level, which either starts the game screen
 * or briefly shows a locked-level notice. Both the back button and the device back key go through
 * exitGameScreen, guarded by isNextScreenSet. That method starts the fade to the main menu and
 * increments a persisted exit counter that decides when an interstitial ad is shown.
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

public class LevelScreenHard extends AbstractScreen{

	public static final String levelStringKey = "Hard";

	private ButtonLight  backBtn;
	private Table levelsTable;
	private ScrollPane scrollpane;
	/**
	 * Set once an exit transition has started; both exit paths check it so repeated taps cannot
	 * start a second screen change.
	 */
	private boolean isNextScreenSet = false;
	private boolean isMaxLevel = false;
	/**
	 * Scales atlas pixel sizes, paddings and margins to the world size; it is read once when the
	 * screen is created.
	 */
	private float ratio = AppSettings.getWorldSizeRatio();

	private Texture bgTexture;
	private TextObject levelName;
	private Image levelNameImg;
	
	private TextureAtlas commonAtlas;
	private TextureAtlas buttonAtlas;
	private ButtonLight  soundBtn;
	private ButtonLight  musicBtn;


	public LevelScreenHard(AbstractGame game, String screenName) {

		super(game, screenName);

		setOpenGLClearColor(0.023529412f,0.3019608f,0.41960785f,1.0f);

		commonAtlas = this.getAssetManager().get("common/pack.atlas",TextureAtlas.class);
		buttonAtlas = this.getAssetManager().get("buttons/pack.atlas",TextureAtlas.class);

		// The order matters: the title image is placed relative to backBtn, and setupSoundMusicBtn
		// reads the title's Y, so each step needs the one before it.
		setUpScreenElements();

		setUpLevelsScreen();


		levelNameImg = new Image(buttonAtlas.findRegion("btn-hard"));
		levelNameImg.setSize(buttonAtlas.findRegion("btn-hard").getRegionWidth()*ratio,buttonAtlas.findRegion("btn-hard").getRegionHeight()*ratio);
		// Centred horizontally, with its bottom 15*ratio above the back button's bottom edge.
		levelNameImg.setPosition(AppSettings.WORLD_WIDTH/2.0f - levelNameImg.getWidth()/2.0f,backBtn.getY()+15.0f*ratio);
		getStage().addActor(levelNameImg);


		setupSoundMusicBtn();

		if(MainStarter.getConnectInterfaceListener() != null) {
			MainStarter.getConnectInterfaceListener().show_ads_banner(false);
		}
	}

	private void setupSoundMusicBtn(){
		// Sound button
		soundBtn = new ButtonLight(buttonAtlas.findRegion("btn-sound").getRegionWidth(),buttonAtlas.findRegion("btn-sound").getRegionHeight(),buttonAtlas.findRegion("btn-sound"),true);
		// Right-aligned with a 20*ratio margin, on the same row as the title image.
		soundBtn.setPosition(AppSettings.WORLD_WIDTH - ratio*20.0f - soundBtn.getWidth(), levelNameImg.getY());

		// The starting icon shows the persisted setting; the "press" variant means the sound is
		// off.
		if(SettingsManager.isSoundOn()){
			soundBtn.setTextureRegion(buttonAtlas.findRegion("btn-sound"),true);
		} else {
			soundBtn.setTextureRegion(buttonAtlas.findRegion("btn-sound-press"),true);
		}
		soundBtn.addListener(new ClickListener(){
			public boolean touchDown (InputEvent event, float x, float y,int pointer, int button) {
				EffectManager.runGeneralButtonEffect(soundBtn);
				Assets.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Flips the stored setting, then reads it back to choose the icon.
				SettingsManager.setSound(!SettingsManager.isSoundOn());
				if(SettingsManager.isSoundOn()){
					soundBtn.setTextureRegion(buttonAtlas.findRegion("btn-sound"),true);
				} else {
					soundBtn.setTextureRegion(buttonAtlas.findRegion("btn-sound-press"),true);
				}

			}
		});
		getStage().addActor(soundBtn);

		// Music button
		musicBtn = new ButtonLight(buttonAtlas.findRegion("btn-music").getRegionWidth(),buttonAtlas.findRegion("btn-music").getRegionHeight(),buttonAtlas.findRegion("btn-music"),true);
		// Sits to the left of the sound button, with the same 20*ratio gap.
		musicBtn.setPosition(soundBtn.getX() - musicBtn.getWidth() - ratio*20.0f, soundBtn.getY());
		if(SettingsManager.isMusicOn()){
			musicBtn.setTextureRegion(buttonAtlas.findRegion("btn-music"),true);
		} else {
			musicBtn.setTextureRegion(buttonAtlas.findRegion("btn-music-press"),true);
		}
		musicBtn.addListener(new ClickListener(){
			public boolean touchDown (InputEvent event, float x, float y,int pointer, int button) {
				EffectManager.runGeneralButtonEffect(musicBtn);
				Assets.getInstance().playButtonSound();
				return super.touchDown(event, x, y, pointer, button);
			}
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				SettingsManager.setMusic(!SettingsManager.isMusicOn());
				if(SettingsManager.isMusicOn()){
					musicBtn.setTextureRegion(buttonAtlas.findRegion("btn-music"),true);
					// Turning music on starts the background track again; turning it off stops all
					// background music.
					Assets.getInstance().playBgMusic(Assets.backgroundMusic1,true);
				} else {
					musicBtn.setTextureRegion(buttonAtlas.findRegion("btn-music-press"),true);
					Assets.getInstance().stopAllBgMusic();
				}

			}
		});
		getStage().addActor(musicBtn);
	}
	
	private void setUpScreenElements(){



		bgTexture =  UtilsAssets.loadTexture("levels/bg.png", UtilsAssets.Filter.Linear_Linear);
		setBackgroundTexture(new TextureRegion(bgTexture));
		setBackButtonActive(true);

		// Back button
		TextureRegion backBtnRegion = buttonAtlas.findRegion("btn-back");
		
		// Fixed 125x80 size, placed in the top-left corner with a 20*ratio margin.
		backBtn = new ButtonLight(125,80,backBtnRegion,true);
		backBtn.setPosition(ratio*20.0f, AppSettings.WORLD_HEIGHT - backBtn.getHeight() - ratio*20.0f);
		
		backBtn.addListener(new ClickListener(){
			public boolean touchDown (InputEvent event, float x, float y,int pointer, int button) {
				Assets.getInstance().playButtonSound();
				// Shows the pressed texture while the button is held; touchUp puts back the normal
				// one.
				backBtn.setTextureRegion(buttonAtlas.findRegion("btn-back-press"),true);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			
				if(!isNextScreenSet){
					exitGameScreen();
					isNextScreenSet = true;
				}
			}
			
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				backBtn.setTextureRegion(buttonAtlas.findRegion("btn-back"),true);
			}
		});
		
		getStage().addActor(backBtn);
	}
	
	private void setUpLevelsScreen(){
		levelsTable = new Table();
		levelsTable.top().left().pad(10*ratio, 50*ratio, 10*ratio, 50*ratio);
		levelsTable.setPosition(0,0);

		int numberOfLevels = 18;
		
		for(int i = 0; i< numberOfLevels; i++){
			final int level = i+1;

			// The score key joins the difficulty and the level number, e.g. level 7 reads "Hard7".
			int starScore = DataCenter.getInstance().getScoreLevel(levelStringKey + level);
			int level_open_max = DataCenter.getInstance().getMaxLevelHard();

            // Passing this screen lets the button call click_button_level with the open-level
            // limit it was given.
            final LevelButtonLight level_button = new LevelButtonLight(this,commonAtlas,level_open_max,level,starScore,2);
			// Three level buttons per row
			if(i%3==0)
			{
				// row() runs before i = 0, 3, 6 and so on, so the 18 buttons fill six rows of
				// three.
				levelsTable.row();
			}
			levelsTable.add(level_button).size(121*ratio, 154*ratio).pad(20f*ratio, 10*ratio, 20*ratio, 10*ratio).expandX();
		}
		
		scrollpane = new ScrollPane(levelsTable, Assets.skin);
		scrollpane.setColor(Color.WHITE);
		// The horizontal bar goes at the top and the vertical bar at the right; only vertical
		// scrolling is enabled on the next line.
		scrollpane.setScrollBarPositions(false, true);
		scrollpane.setScrollingDisabled(true, false);
		// The height leaves 145*ratio at the top for the back button, the title and the toggles.
		scrollpane.setSize(AppSettings.WORLD_WIDTH, AppSettings.WORLD_HEIGHT-145.0f*ratio);
		
		// Slide the level list in from the left
		scrollpane.setPosition(-999*ratio, 30.0f*ratio);
		// Moves from far off-screen to x = 0 at the resting height over 0.5 seconds.
		scrollpane.addAction(Actions.moveTo(0, 30.0f*ratio, 0.5f, Interpolation.circleOut));
		
		getStage().addActor(scrollpane);
	}

	@Override
	public void dispose(){
		super.dispose();
        // The background texture was loaded by this screen in setUpScreenElements, so it is
        // released here; the atlases came from the asset manager and are not disposed here.
        bgTexture.dispose();

	}


	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		// The back key is ignored until getSecondsTime passes 0.5, and after the first exit has
		// been triggered.
		if(!isNextScreenSet && getSecondsTime() > 0.5f){
			exitGameScreen();		
			isNextScreenSet = true;
		}
	}

	public void exitGameScreen(){
		AbstractScreen nextScreen = new MainMenuScreenNew(getGame(), "Main Menu Screen");
		Action actionCurrent = Actions.fadeOut(0.5f);
		Action actionNext = Actions.fadeIn(0.5f);
		getGame().setScreenWithTransition(this, actionCurrent, nextScreen, actionNext, true);

		// The counter is stored as a string; an empty value is treated as no exits yet.
		String open = DataCenter.getInstance().get_stringValue("count_open");
		int countOpen;
		if(open.isEmpty()){
			countOpen = 0;
		} else{
			countOpen = Integer.valueOf(open);
		}
		// Example: a stored value of 2 becomes 3, and 3 % 4 == 3 shows the ad; the next ads come
		// at 7, 11 and so on.
		countOpen++;
		DataCenter.getInstance().set_stringValue("count_open",String.valueOf(countOpen));
		// Show an interstitial ad on every fourth exit
		if(countOpen%4 == 3){
			if(MainStarter.getConnectInterfaceListener() != null) {
				MainStarter.getConnectInterfaceListener().show_ads_inter();
			}
		}
	}
	public void gotoGameScreen(int level){

		AbstractScreen nextScreen = new GameScreen(getGame(), "Game Screen", GameScreen.GAMELEVEL.HARD , level);
		Action actionCurrent = Actions.fadeOut(0.5f);
		Action actionNext = Actions.fadeIn(0.5f);
		getGame().setScreenWithTransition(this, actionCurrent, nextScreen, actionNext, true);
	}
	public void click_button_level(int level_no,int level_open_max){
		// Levels up to and including the limit are playable; with a limit of 5, level 6 shows the
		// lock notice.
		if(level_no<=level_open_max) {
            gotoGameScreen(level_no);
        } else {
            show_dialog_level();
        }
	}
	private void show_dialog_level(){
		Label lbl_notice = new Label("Level is 'Lock'!\n Pass all before to unlock!",Assets.style24);
		lbl_notice.setAlignment(Align.center);
		// Starts fully transparent; the sequence below fades in over 0.2 s, holds for 1 s, fades
		// out and then removes the label.
		lbl_notice.addAction(Actions.alpha(0.0f));
		lbl_notice.setColor(Color.WHITE);

		// Centred with its preferred width, since the label has not been laid out yet, and placed
		// 100*ratio above the bottom.
		lbl_notice.setPosition(AppSettings.SCREEN_W /2.0f - lbl_notice.getPrefWidth()/2.0f,100*ratio);
		getStage().addActor(lbl_notice);
		if(lbl_notice != null) {
			lbl_notice.addAction(Actions.sequence(Actions.alpha(1, 0.2f), Actions.delay(1), Actions.alpha(0, 0.2f), Actions.removeActor()));
		}
	}

}
