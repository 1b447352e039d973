/*
 * Loads and holds the game's shared media: loadAll queues three texture atlases on the inherited
 * asset manager, builds two label styles from a TrueType font, creates sounds and music directly
 * and builds a UI skin. Everything loaded lands in static fields, so every instance and caller
 * sees the latest load, while the string constants name files and keys used with these resources.
 * The playback helpers check SettingsManager before playing anything, and dispose releases what
 * the load methods created and clears the cached instance. Loading must come before playback or
 * dispose, since those use the fields without null checks.
 */
package com.star.game.common.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.moribitotech.mtx.asset.AbstractAssets;
import com.moribitotech.mtx.interfaces.IAssets;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.settings.AppSettings;

public class Assets extends AbstractAssets implements IAssets {

    /**
     * Created by getInstance and reset to null by dispose, so a call after disposal builds a fresh
     * object.
     */
    private static Assets instance;
    /**
     * Set by loadSoundsAndMusics and null until then; playButtonSound and dispose use it without
     * checking.
     */
    public static Sound buttonSound;
    public static Music backgroundMusic1;
    public static Music backgroundMusic2;
    public static Music clapSound;

    /**
     * Filled by loadFonts: style35 gets the font sized 35 times the world size ratio, style24 the
     * one sized 30 times it.
     */
    public static Label.LabelStyle style35;
    public static Label.LabelStyle style24;
    /**
     * Built by loadSkin; dispose checks it for null, so disposing before the skin is loaded skips
     * it.
     */
    public static Skin skin;
    // Assets url
    public static final String COMMON_PACKATLAS = "common/pack.atlas";
    /**
     * Used as keys in the asset manager as well as file paths, so a lookup must pass the same
     * string that loadTextureAtlas queued.
     */
    public static final String BUTTONS_PACKATLAS = "buttons/pack.atlas";
    public static final String BLOCK_ANIM_PACKATLAS = "blockanimation/pack.atlas";

    public static final String btnRate = "btn-rate";
    public static final String btnRatePressed = "btn-rate-press";
    public static final String btnUltraHardPressed = "btn-ultra-hard-press";
    public static final String btnUltraHard = "btn-ultra-hard";
    public static final String btnUltraHardLock = "btn-ultra-hard-lock";
    public static final String btnShare = "btn-share";
    public static final String btnSharePress = "btn-share-press";
    public static final String btnPause = "btn-pause";
    public static final String btnPausePressed = "btn-pause-press";

    /**
     * Paths of .fnt files; none of the load methods here loads them, since loadFonts generates its
     * fonts from a TrueType file instead.
     */
    public static final String lightMeNewFontString = "font/lightMeNewFontNormal.fnt";

    public static final String shadow = "shadow";

    public static final String lightMeLogoOff = "lightme-off";
    public static final String lightMeLogoOn = "lightme-on";

    public static final String block1_neutral = "block1_neutral";
    public static final String block1_positive = "block1_positive";
    public static final String block1_anim = "block1_anim";
    public static final String block2_neutral = "block2_neutral";
    public static final String block2_positive = "block2_positive";
    public static final String block2_anim = "block2_anim";
    public static final String block3_neutral = "block3_neutral";
    public static final String block3_positive = "block3_positive";
    public static final String block3_anim = "block3_anim";

    public static final String pinBlock = "pin";
    public static final String arrow = "arrow";
    public static final String light_off = "light_off";
    public static final String light_on = "light_on";
    public static final String block4 = "block4";
    public static final String block5 = "block5";
    public static final String socket = "socket";
    public static final String clock = "clock";


    public static final String btnMedium = "btn-medium";
    public static final String btnMediumLock = "btn-medium-lock";
    public static final String btnMediumPressed = "btn-medium-press";
    public static final String btnHard = "btn-hard";
    public static final String btnHardLock = "btn-hard-lock";
    public static final String btnHardPressed = "btn-hard-press";
    public static final String btnEasy = "btn-easy";
    public static final String btnEasyLock = "btn-easy-lock";
    public static final String btnEasyPressed = "btn-easy-press";

    public static final String starOff = "star_off";
    public static final String squareTap = "square-tap";
    public static final String starOn = "star_on";

    public static final String btnBack = "btn-back";
    public static final String btnBackPressed = "btn-back-press";
    public static final String btnNext = "btn-next";
    public static final String btnNextPressed = "btn-next-press";

    public static final String btnTwitter = "twitter";
    public static final String btnGoogle = "google+";
    public static final String btnFacebook = "facebook";

    public static final String btnYes = "btn-yes";
    public static final String btnYesPressed = "btn-yes-press";
    public static final String btnNo = "btn-no";
    public static final String btnNoPressed = "btn-no-press";

    /**
     * Holds the same string as btnLeaderBoard, so both names resolve to the same key.
     */
    public static final String btnPlayService = "btn-highscore";
    public static final String btnPlayServicePressed = "btn-highscore-press";


    public static final String level_star_on = "star_level_on";
    public static final String level_star_off = "star_level_off";
    public static final String levelLock= "level_lock";
    public static final String levelPass= "level_pass";
    public static final String levelPassAll= "level_passall";
    public static final String levelPress= "level_press";

    public static final String btnNormal = "btn-button-nomal";
    public static final String btnNormalPress = "btn-button-press";

    public static final String textExit = "text-exit";
    public static final String textRate = "text-rate";

    public static final String btnMusic = "btn-music";
    public static final String btnMusicPressed = "btn-music-press";

    public static final String btnSound = "btn-sound";
    public static final String btnSoundPressed = "btn-sound-press";

    public static final String buttonLevelRegion = "buttonlevelRegion";
    public static final String buttonLevelRegionPressed = "buttonlevelRegionPressed";

    public static final String startBtn = "btn-start";
    public static final String startBtnPressed =  "btn-start-press";

    public static final String btnReplay = "btn-replay";
    public static final String btnReplayPressed = "btn-replay-press";

    public static final String btnRestart = "btn-restart";
    public static final String btnRestartPressed = "btn-restart-press";

    public static final String btnMainMenu = "btn-main-menu";
    public static final String btnMainMenuPressed = "btn-main-menu-press";

    public static final String btnMoreMenu = "btn-more-dialog";
    public static final String btnMoreMenuPressed = "btn-more-dialog-press";

    public static final String btnMorePressed = "btn-more-press";

    public static final String btnMenu = "btn-menu";
    public static final String btnMenuPressed = "btn-menu-press";

    public static final String btnLeaderBoard = "btn-highscore";
    public static final String btnLeaderBoardPressed = "btn-highscore-press";

    public static final String btnLevelSelect = "btn-level-select";
    public static final String btnLevelSelectPressed = "btn-level-select-press";

    public static final String btnResume = "btn-resume";
    public static final String btnResumePressed = "btn-resume-press";


    // Dialog
    public static final String infoPanelBg = "board-level-move";
    public static final String dialogBoardGamePause = "board-game-pause";
    public static final String dialogBoardLevelComplete = "board-level-complete";
    public static final String dialogBoardExitGame = "board-exit-game";

    /**
     * Same string as infoPanelBg, so both refer to one key.
     */
    public static final String boardLevelMove = "board-level-move";


    // Font fnt of libgdx.
    public static final String lightMeFontString = "font/lightmeFont.fnt";
    public static final String lightMeFontBigString = "font/lightmeFontBig.fnt";
    public static final String ongdoFontString = "font/ongdo.fnt";


    /**
     * Lazily creates the object on the first call and returns that same object until dispose
     * clears the field.
     */
    public static Assets getInstance() {
        if (instance == null)
            instance = new Assets();
        return instance;
    }

    /**
     * load all assets
     */
    @Override
    public void loadAll() {
        // Texture atlas.
        loadTextureAtlas();

        //Fonts
        loadFonts();

        //Animations.
        loadAnimations();

        // Sound & musics.
        loadSoundsAndMusics();

        // Images
        loadImages();

        // Skins.
        loadSkin();
    }

    /**
     * load style for drawing simple UI in minigame such as Progess Bar, checkbox...
     */
    @Override
    public void loadSkin() {
        // Loaded synchronously from internal files rather than through the asset manager, so the
        // skin is usable as soon as this returns.
        skin = new Skin(Gdx.files.internal("skin/uiskin.json"),
                new TextureAtlas("skin/uiskin.atlas"));
    }

    /**
     * load texture atlas.
     */
    @Override
    public void loadTextureAtlas() {
        // Only queues the atlas; it can be fetched from the manager only after the manager has
        // finished loading it.
        getAssetManager().load(COMMON_PACKATLAS, TextureAtlas.class);
        getAssetManager().load(BUTTONS_PACKATLAS, TextureAtlas.class);
        getAssetManager().load(BLOCK_ANIM_PACKATLAS, TextureAtlas.class);
    }

    /**
     * load images
     */
    @Override
    public void loadImages() {

    }

    /**
     * load fonts
     */
    @Override
    public void loadFonts() {

        // One generator serves both sizes, so it is disposed only after both fonts have been
        // generated.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/UTM Neutra.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Relies on AppSettings already being set up; the cast truncates, so a ratio of 1.5 gives
        // 45 here and 52 (from 52.5) for the second font.
        parameter.size = (int)(AppSettings.getWorldSizeRatio()*30);
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        BitmapFont font1 = generator.generateFont(parameter);
        font1.setUseIntegerPositions(true);
        style24 = new Label.LabelStyle();
        style24.font = font1;

        parameter.size = (int)(AppSettings.getWorldSizeRatio()*35);
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        BitmapFont font = generator.generateFont(parameter);
        font.setUseIntegerPositions(true);
        style35 = new Label.LabelStyle();
        style35.font = font;

        // The generated fonts stay in use through the two styles after the generator is released.
        generator.dispose();
    }

    /**
     * Load animations assets
     */
    @Override
    public void loadAnimations() {


    }

    /**
     * load sounds / musics
     */
    @Override
    public void loadSoundsAndMusics() {
        // Created directly rather than through the asset manager, so dispose must release these
        // four objects itself.
        buttonSound = Gdx.audio.newSound(Gdx.files.internal("sounds/buttonsound.mp3"));
        backgroundMusic1 = Gdx.audio.newMusic(Gdx.files.internal("sounds/greenhills.mp3"));
        backgroundMusic2 = Gdx.audio.newMusic(Gdx.files.internal("sounds/greenhills.mp3"));
        clapSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/greenhills.mp3"));
    }

    /**
     * Plays at full volume, and only while the sound setting is on.
     */
    public void playButtonSound() {
        if (SettingsManager.isSoundOn()) buttonSound.play(1.0f);
    }

    /**
     * Alternates the menu tracks: if track 1 is playing it stops it and starts track 2, and the
     * other way round. When music is off, the current track is still stopped but nothing new
     * starts.
     */
    public void playBgMenuMusic() {
        if (backgroundMusic1.isPlaying()) {
            stopBgMusic(backgroundMusic1);
            playBgMusic(backgroundMusic2, true);
        } else if (backgroundMusic2.isPlaying()) {
            stopBgMusic(backgroundMusic2);
            playBgMusic(backgroundMusic1, true);
        } else {
            // Neither track is playing, so one is picked at random; both bounds are inclusive,
            // giving 1 or 2 with equal chance.
            int i = MathUtils.random(1, 2);
            if (i == 1) {
                playBgMusic(backgroundMusic1, true);
            } else {
                playBgMusic(backgroundMusic2, true);
            }
        }

    }

    /**
     * Reads the music setting on every call, so toggling it affects the next play; the volume is
     * fixed at 0.5.
     */
    public void playBgMusic(Music music, boolean isLooping) {
        if (SettingsManager.isMusicOn()) {
            music.setLooping(isLooping);
            music.setVolume(0.5f);
            music.play();
        }
    }

    /**
     * Stops clapSound as well as the two menu tracks.
     */
    public void stopAllBgMusic() {
        if (backgroundMusic1.isPlaying())
            backgroundMusic1.stop();
        if (backgroundMusic2.isPlaying())
            backgroundMusic2.stop();
        if (clapSound.isPlaying())
            clapSound.stop();
    }

    private void stopBgMusic(Music music) {
        music.stop();
    }

    @Override
    public void error(AssetDescriptor asset, Throwable throwable) {

    }


    /**
     * Releases the audio without null checks, so loadSoundsAndMusics must have run first.
     */
    public void dispose() {
        buttonSound.dispose();
        backgroundMusic1.dispose();
        backgroundMusic2.dispose();
        clapSound.dispose();
        if (skin != null) skin.dispose();
        if (style24 != null) style24.font.dispose();
        if (style35 != null) style35.font.dispose();
        // Clearing the cached instance makes getInstance create a new object on its next call.
        instance = null;
        System.gc();
        System.gc();
    }
}
