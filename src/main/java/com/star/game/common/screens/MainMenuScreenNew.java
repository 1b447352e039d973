/*
 * Builds the main menu on the screen's scene2d stage: a logo, a start button, rate, high-score and
 * more buttons that call the platform listener from MainStarter, and sound and music toggles
 * backed by SettingsManager. The constructor reads two atlases from the asset manager, lays out
 * the fixed buttons, starts background music and hides the banner. The first click on start slides
 * in difficulty buttons, and each unlocked one opens its level screen through a half-second fade
 * transition. The shared isExit flag is set by the back key when the exit dialog appears and
 * cleared through setExit. While it is set, the rate, high-score, more, easy and hard buttons
 * refuse touches.
 */
package com.star.game.common.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;
import com.star.game.common.MainStarter;
import com.star.game.common.assets.Assets;
import com.star.game.common.data.DataCenter;
import com.star.game.common.models.ExitDialog;
import com.star.game.common.models.LightMeLogo;
import com.star.game.common.utils.EffectManager;

/**
 * Every actor is added to the stage owned by AbstractScreen. The button fields stay here so the
 * anonymous listeners can swap each button's own texture region on press and release.
 */
public class MainMenuScreenNew extends AbstractScreen {
    private ButtonLight startBtn;
    private ButtonLight rateBtn;
    private ButtonLight highScoreBtn;
    private ButtonLight soundBtn;
    private ButtonLight musicBtn;
    private ButtonLight moreBtn;
    private ButtonLight easyBtn, mediumBtn, hardBtn, ultraHardBtn;
    /**
     * Read once when the screen is built. It scales the logo and the pixel gaps between buttons,
     * so with a ratio of 1.5 a gap of 20 * ratio becomes 30 world units.
     */
    private float ratio = AppSettings.getWorldSizeRatio();
    private boolean isStart = false;
    /**
     * All three flags start true and are read only in showLevelButtons. Medium and hard get their
     * listener or their lock texture at the moment they are built, so flipping a flag afterwards
     * does not change buttons that already exist.
     */
    private boolean isPassEasy = true, isPassMedium = true, isPassHard = true;
    /**
     * Set to true by keyBackPressed while the exit dialog is shown, and cleared only through
     * setExit. Guarded listeners check it in touchDown.
     */
    private boolean isExit = false;
    private LightMeLogo lightMeLogo;
    private TextureAtlas commonAtlas;
    private TextureAtlas buttonsAtlas;
    private Image shadowImage;

    public MainMenuScreenNew(AbstractGame game, String screenName) {
        super(game, screenName);
        setOpenGLClearColor(0.023529412f, 0.3019608f, 0.41960785f, 1.0f);
        // AssetManager.get throws if the atlas has not been loaded. Both atlases must be assigned
        // here, before setupStartUI, because every region lookup in the layout reads buttonsAtlas.
        commonAtlas = getAssetManager().get("common/pack.atlas", TextureAtlas.class);
        buttonsAtlas = getAssetManager().get("buttons/pack.atlas", TextureAtlas.class);

        checkPassLevel();
        setupStartUI();
        setBackButtonActive(true);
        Assets.getInstance().playBgMusic(Assets.backgroundMusic1, true);

        // The platform listener can be null, so this call and every rate, high-score and more
        // click check it before use.
        if (MainStarter.getConnectInterfaceListener() != null) {
            MainStarter.getConnectInterfaceListener().show_ads_banner(false);
        }
    }
    private void checkPassLevel()
    {
        // Queries the DataCenter singleton for the stored score of three fixed level keys, in this
        // order.
        DataCenter.getInstance().getScoreLevel("Easy39");
        DataCenter.getInstance().getScoreLevel("Medium21");
        DataCenter.getInstance().getScoreLevel("Hard18");
    }

    private void gotoLevelScreen(AbstractScreen levelScreen)
    {
        // A zero-length fadeOut makes the new stage transparent at once. The 0.5 s fadeIn then
        // runs from alpha 0 to full, and the level does not show at full opacity before the
        // transition starts.
        levelScreen.getStage().addAction(Actions.fadeOut(0.0f));
        Action actionCurrent = Actions.fadeOut(0.5f);
        Action actionNext = Actions.fadeIn(0.5f);
        // The current screen fades out over 0.5 s and the level screen fades in over 0.5 s. Both
        // actions are handed to the game object, which performs the switch.
        getGame().setScreenWithTransition(this, actionCurrent, levelScreen, actionNext,true);
    }
    private void setupStartUI() {
        TextureRegion logoRegion = buttonsAtlas.findRegion("lightme-off");
        lightMeLogo = new LightMeLogo(logoRegion, 0, 0, logoRegion.getRegionWidth(), logoRegion.getRegionHeight());
        lightMeLogo.setWidth(lightMeLogo.getWidth() * ratio);
        lightMeLogo.setHeight(lightMeLogo.getHeight() * ratio);
        // The logo is centered horizontally, and its bottom edge sits 100 * ratio below
        // mid-height. With a 480-wide, 800-high world, ratio 1 and a 200-wide logo, it lands at x
        // = 240 - 100 = 140 and y = 400 - 100 = 300.
        lightMeLogo.setPosition(AppSettings.WORLD_WIDTH / 2 - lightMeLogo.getWidth() / 2, (AppSettings.WORLD_HEIGHT / 2) - (100 * ratio));
        getStage().addActor(lightMeLogo);

        TextureRegion btnStartRegion = buttonsAtlas.findRegion("btn-start");
        startBtn = new ButtonLight(btnStartRegion.getRegionWidth(), btnStartRegion.getRegionHeight(), btnStartRegion, true);
        // The start button's top edge touches the logo's bottom edge. It uses the raw region size,
        // while the logo was scaled by ratio.
        startBtn.setPosition(AppSettings.WORLD_WIDTH / 2 - startBtn.getWidth() / 2, lightMeLogo.getY() - startBtn.getHeight());
        startBtn.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                //Play Sound.
                Assets.getInstance().playButtonSound();
                // Pressing start switches both the button and the logo to their lit regions. No
                // touchUp handler restores them, so both stay lit after release.
                startBtn.setTextureRegion(buttonsAtlas.findRegion("btn-start-press"), true);
                lightMeLogo.setTextureRegion(buttonsAtlas.findRegion("lightme-on"), true);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // isStart makes showLevelButtons run only on the first click. Later clicks still
                // play the sound and swap textures, but they add no further buttons.
                if(!isStart) {
                    // Level buttons are shown only once
                    showLevelButtons();
                    isStart = true;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

            }
        });
        getStage().addActor(startBtn);

        TextureRegion btnRateRegion = buttonsAtlas.findRegion("btn-rate");
        rateBtn = new ButtonLight(btnRateRegion.getRegionWidth(), btnRateRegion.getRegionHeight(), buttonsAtlas.findRegion("btn-rate"), true);
        // The rate button sits just left of center with a 10 * ratio gap, one row below start with
        // 20 * ratio between them. With a 480-wide world, ratio 1 and a 100-wide button, its x is
        // 240 - 100 - 10 = 130.
        rateBtn.setPosition(AppSettings.WORLD_WIDTH / 2 - rateBtn.getWidth() - 10 * ratio, startBtn.getY() - rateBtn.getHeight() - 20*ratio);
        rateBtn.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false before super.touchDown means ClickListener never records the
                // press. The matching touchUp and clicked do not fire, so the rate call cannot
                // happen while the exit dialog is up.
                if(isExit==true)
                    return false;
                //Play Sound.
                Assets.getInstance().playButtonSound();
                rateBtn.setTextureRegion(buttonsAtlas.findRegion("btn-rate-press"), true);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(MainStarter.getConnectInterfaceListener()!=null)
                    MainStarter.getConnectInterfaceListener().rate_game();
                super.clicked(event, x, y);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Restoring the normal region on touchUp undoes the pressed look even when the
                // finger was released outside the button.
                rateBtn.setTextureRegion(buttonsAtlas.findRegion("btn-rate"), true);
            }
        });
        getStage().addActor(rateBtn);

        TextureRegion btnHighScoreRegion = buttonsAtlas.findRegion("btn-highscore");
        highScoreBtn = new ButtonLight(btnHighScoreRegion.getRegionWidth(), btnHighScoreRegion.getRegionHeight(), buttonsAtlas.findRegion("btn-highscore"), true);
        // This mirrors the rate button on the right of center: x starts 10 * ratio past the
        // middle, and y is copied from rateBtn.
        highScoreBtn.setPosition(AppSettings.WORLD_WIDTH / 2 + 10 * ratio, rateBtn.getY());
        highScoreBtn.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(isExit==true)
                    return false;
                //Play Sound.
                Assets.getInstance().playButtonSound();
                highScoreBtn.setTextureRegion(buttonsAtlas.findRegion("btn-highscore-press"), true);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(MainStarter.getConnectInterfaceListener()!=null)
                    MainStarter.getConnectInterfaceListener().show_highscore();
                super.clicked(event, x, y);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                highScoreBtn.setTextureRegion(buttonsAtlas.findRegion("btn-highscore"), true);
            }
        });
        getStage().addActor(highScoreBtn);

        //Sound button
        soundBtn = new ButtonLight(buttonsAtlas.findRegion("btn-sound").getRegionWidth(), buttonsAtlas.findRegion("btn-sound").getRegionHeight(), buttonsAtlas.findRegion("btn-sound"), true);
        // Anchored near the bottom-right corner, 20 * ratio in from the right edge and 120 * ratio
        // up from the bottom.
        soundBtn.setPosition(AppSettings.WORLD_WIDTH - 20 * ratio - soundBtn.getWidth(), (120 * ratio));
        // The initial region follows the saved setting. The "-press" region stands for off on both
        // the sound and the music toggles.
        if(SettingsManager.isSoundOn()==true){
            soundBtn.setTextureRegion(buttonsAtlas.findRegion("btn-sound"), true);
        }else{
            soundBtn.setTextureRegion(buttonsAtlas.findRegion("btn-sound-press"), true);
        }
        soundBtn.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runGeneralButtonEffect(soundBtn);
                //Play Sound.
                Assets.getInstance().playButtonSound();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The setting is flipped first and then read back, so the region chosen below
                // always matches the newly stored state.
                SettingsManager.setSound(!SettingsManager.isSoundOn());
                if(SettingsManager.isSoundOn()==true){
                    soundBtn.setTextureRegion(buttonsAtlas.findRegion("btn-sound"), true);
                }else{
                    soundBtn.setTextureRegion(buttonsAtlas.findRegion("btn-sound-press"), true);
                }
            }
        });
        getStage().addActor(soundBtn);
        //Music button
        musicBtn = new ButtonLight(buttonsAtlas.findRegion("btn-music").getRegionWidth(), buttonsAtlas.findRegion("btn-music").getRegionHeight(), buttonsAtlas.findRegion("btn-music"), true);
        // The music button sits left of the sound button on the same row, separated by a 20 *
        // ratio gap. That is why soundBtn must be positioned first.
        musicBtn.setPosition(soundBtn.getX() - musicBtn.getWidth() - 20 * ratio, soundBtn.getY());
        if(SettingsManager.isMusicOn()==true){
            musicBtn.setTextureRegion(buttonsAtlas.findRegion("btn-music"), true);
        }else{
            musicBtn.setTextureRegion(buttonsAtlas.findRegion("btn-music-press"), true);
        }
        musicBtn.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runGeneralButtonEffect(musicBtn);
                //Play Sound.
                Assets.getInstance().playButtonSound();

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Besides the region swap, turning music on restarts the menu track, and turning
                // it off stops all background music.
                SettingsManager.setMusic(!SettingsManager.isMusicOn());
                if(SettingsManager.isMusicOn()==true){
                    musicBtn.setTextureRegion(buttonsAtlas.findRegion("btn-music"), true);
                    Assets.getInstance().playBgMusic(Assets.backgroundMusic1, true);
                }else{
                    musicBtn.setTextureRegion(buttonsAtlas.findRegion("btn-music-press"), true);
                    Assets.getInstance().stopAllBgMusic();
                }
            }
        });
        getStage().addActor(musicBtn);

        //More button
        moreBtn = new ButtonLight(buttonsAtlas.findRegion("btn-more-dialog").getRegionWidth(), buttonsAtlas.findRegion("btn-more-dialog").getRegionHeight(), buttonsAtlas.findRegion("btn-more-dialog"),true);
        // Pinned to the top-right corner, 20 * ratio in from both the right and top edges.
        moreBtn.setPosition(AppSettings.WORLD_WIDTH - moreBtn.getWidth() - 20 * ratio, AppSettings.WORLD_HEIGHT - moreBtn.getHeight() - 20 * ratio);
        moreBtn.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(isExit==true)
                    return false;
                //Play Sound.
                Assets.getInstance().playButtonSound();
                moreBtn.setTextureRegion(buttonsAtlas.findRegion("btn-more-dialog-press"), true);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(MainStarter.getConnectInterfaceListener()!=null)
                    MainStarter.getConnectInterfaceListener().show_more_game();
                super.clicked(event, x, y);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                moreBtn.setTextureRegion(buttonsAtlas.findRegion("btn-more-dialog"), true);
            }
        });
        getStage().addActor(moreBtn);

    }

    /**
     * Creates the three difficulty buttons off-screen and slides each into place over 0.5 s with
     * circleOut easing. Their targets come from rateBtn and highScoreBtn, so setupStartUI must
     * have run first.
     */
    private void showLevelButtons(){
        TextureRegion btnEasyRegion = buttonsAtlas.findRegion("btn-easy");
        easyBtn = new ButtonLight(btnEasyRegion.getRegionWidth(), btnEasyRegion.getRegionHeight(), btnEasyRegion, true);
        // Easy starts half a world width left of the screen, on the rate button's row. It ends 20
        // * ratio left of the rate button.
        easyBtn.setPosition(-AppSettings.WORLD_WIDTH/2, rateBtn.getY());
        easyBtn.addAction(Actions.moveTo(rateBtn.getX() - easyBtn.getWidth() - 20*ratio, easyBtn.getY(), 0.5f, Interpolation.circleOut));
        easyBtn.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(isExit == true)
                    return false;
                //Play Sound.
                Assets.getInstance().playButtonSound();
                easyBtn.setTextureRegion(buttonsAtlas.findRegion("btn-easy-press"), true);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                AbstractScreen levelScreen = new LevelScreenEasy(getGame(), "LevelScreen");
                gotoLevelScreen(levelScreen);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                easyBtn.setTextureRegion(buttonsAtlas.findRegion("btn-easy"), true);
            }
        });
        getStage().addActor(easyBtn);

        //mediumBtn
        mediumBtn = new ButtonLight(buttonsAtlas.findRegion("btn-medium").getRegionWidth(), buttonsAtlas.findRegion("btn-medium").getRegionHeight(), buttonsAtlas.findRegion("btn-medium"), true);
        // Medium starts off to the left and ends horizontally centered. Its row lies below easy by
        // its own height plus 50 * ratio.
        mediumBtn.setPosition(-AppSettings.WORLD_WIDTH/2 - mediumBtn.getWidth()/2, easyBtn.getY() - mediumBtn.getHeight() - 50*ratio);
        mediumBtn.addAction(Actions.moveTo(AppSettings.WORLD_WIDTH / 2 - mediumBtn.getWidth() / 2, mediumBtn.getY(), 0.5f, Interpolation.circleOut));
        getStage().addActor(mediumBtn);
        // If isPassEasy is false, no listener is attached and the lock region is shown, so the
        // button shows no press response and cannot open a level.
        if(isPassEasy == true){
            mediumBtn.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Assets.getInstance().playButtonSound();
                    mediumBtn.setTextureRegion(buttonsAtlas.findRegion("btn-medium-press"), true);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    AbstractScreen levelScreen = new LevelScreenMedium(getGame(), "LevelScreen");
                    gotoLevelScreen(levelScreen);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    mediumBtn.setTextureRegion(buttonsAtlas.findRegion("btn-medium"), true);
                }
            });
        }else{
            mediumBtn.setTextureRegion(buttonsAtlas.findRegion("btn-medium-lock"), true);
        }

        //hard Btn
        hardBtn = new ButtonLight(buttonsAtlas.findRegion("btn-hard").getRegionWidth(), buttonsAtlas.findRegion("btn-hard").getRegionHeight(), buttonsAtlas.findRegion("btn-hard"), true);
        // Hard's right edge starts at 1.5 times the world width, half a world beyond the right
        // edge. It slides to 20 * ratio right of the high-score button on the same row.
        hardBtn.setPosition(AppSettings.WORLD_WIDTH * 1.5f - hardBtn.getWidth(), highScoreBtn.getY());
        hardBtn.addAction(Actions.moveTo(highScoreBtn.getX() + highScoreBtn.getWidth() + 20 * ratio, hardBtn.getY(), 0.5f, Interpolation.circleOut));
        getStage().addActor(hardBtn);
        // The same lock rule as medium applies, keyed on isPassMedium.
        if(isPassMedium == true){
            hardBtn.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if(isExit == true)
                        return false;
                    Assets.getInstance().playButtonSound();
                    hardBtn.setTextureRegion(buttonsAtlas.findRegion("btn-hard-press"), true);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    AbstractScreen levelScreen = new LevelScreenHard(getGame(), "LevelScreen");
                    gotoLevelScreen(levelScreen);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    hardBtn.setTextureRegion(buttonsAtlas.findRegion("btn-hard"), true);
                }
            });
        }else{
            hardBtn.setTextureRegion(buttonsAtlas.findRegion("btn-hard-lock"), true);
        }

    }
    private void showExitDialog(){
        TextureRegion region = buttonsAtlas.findRegion("shadow");
        shadowImage = new Image(region);
        // The shadow is 1.1 times the world size and is centered on SCREEN_W and SCREEN_H. It is
        // added before the dialog, so it is drawn beneath it and over the menu.
        shadowImage.setSize(AppSettings.WORLD_WIDTH * 1.1f,AppSettings.WORLD_HEIGHT * 1.1f);
        shadowImage.setPosition(AppSettings.SCREEN_W/2 - shadowImage.getWidth()/2,AppSettings.SCREEN_H/2 - shadowImage.getHeight()/2);
        getStage().addActor(shadowImage);
        TextureRegion dialogBoardRegion = commonAtlas.findRegion("board-level-complete");
        // The dialog board is scaled by ratio. It is placed at twice the world height, above the
        // visible area, so the drop animation starts out of view.
        ExitDialog exitDialog = new ExitDialog(this, 0, 2*AppSettings.WORLD_HEIGHT, dialogBoardRegion.getRegionWidth()*ratio, dialogBoardRegion.getRegionHeight()*ratio);
        exitDialog.setPosition(AppSettings.WORLD_WIDTH / 2 - exitDialog.getWidth() / 2, AppSettings.WORLD_HEIGHT * 2);
        // Falls to the vertical center over 0.5 s and bounces as it lands.
        exitDialog.addAction(Actions.sequence(
                Actions.moveTo(exitDialog.getX(), AppSettings.WORLD_HEIGHT/2 - exitDialog.getHeight()/2, 0.5f, Interpolation.bounceOut)));
        getStage().addActor(exitDialog);
    }
    public void removeShadow(){
        // This is only valid after showExitDialog has created shadowImage. Each call to
        // showExitDialog adds a fresh shadow and overwrites the field.
        shadowImage.remove();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    public TextureAtlas getCommonAtlas() {
        return commonAtlas;
    }
    public TextureAtlas getButtonsAtlas() {
        return buttonsAtlas;
    }
    /**
     * Clearing the flag re-enables the guarded buttons and lets the next back press open the
     * dialog again.
     */
    public void setExit(boolean value){
        isExit = value;
    }
    @Override
    public void keyBackPressed() {
        super.keyBackPressed();
        // Only the first back press opens the dialog. isExit is then set, and further presses do
        // nothing until setExit(false) is called.
        if(isExit == false)
        {
            showExitDialog();
            isExit = true;
        }
    }
}
