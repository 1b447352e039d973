/*
 * Covers the main menu from a fresh start: which buttons are on the stage, Start revealing the
 * difficulty buttons and each one opening its level list, the way back to the menu, sound and
 * music settings surviving a restart, the exit dialog blocking the menu until No closes it, Yes
 * stopping the application, and the notice on a locked tile. Buttons are found by their private
 * field names, and their looks are checked by atlas region name.
 */
package com.star.game.common.screens;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.star.game.common.GameTestBase;
import com.star.game.common.assets.Assets;
import com.star.game.common.models.ExitDialog;
import com.star.game.common.models.LevelButtonLight;
import java.util.List;
import org.junit.Test;

/** The menu, the level lists, the toggles and the exit dialog. */
public class MainMenuTest extends GameTestBase {

    private void tapMenu(String button) {
        tap(GameTestBase.<ButtonLight>field(screen(), button));
    }

    private static String region(Object owner, String button) {
        // The name of the button's current texture region; the cast requires an atlas region.
        return ((AtlasRegion) GameTestBase.<ButtonLight>field(owner, button).getTextureRegion()).name;
    }

    @Test
    public void startShowsTheMenuWithItsButtons() {
        for (String button : new String[] {"startBtn", "rateBtn", "highScoreBtn", "soundBtn", "musicBtn", "moreBtn"}) {
            // Every menu button must be on the screen's own stage.
            assertSame(screen().getStage(), GameTestBase.<ButtonLight>field(screen(), button).getStage());
        }
        assertNotNull(field(screen(), "lightMeLogo"));
        // The difficulty buttons do not exist until Start is tapped.
        assertNull(field(screen(), "easyBtn"));
        // On the menu the bridge was asked to hide the banner.
        assertTrue(bridge.calls.contains("banner false"));
    }

    @Test
    public void startRevealsTheLevelsAndEasyOpensItsList() {
        tapMenu("startBtn");
        frames(20);
        tapMenu("easyBtn");
        frames(40);
        assertTrue(screen() instanceof LevelScreenEasy);
        List<LevelButtonLight> tiles = all(LevelButtonLight.class);
        // On a fresh save there are 39 Easy tiles; tile 1 uses region level_passall and tile 2
        // uses level_lock with its stars hidden.
        assertEquals(39, tiles.size());
        assertEquals("level_passall", region(tiles.get(0), "icon"));
        assertEquals("level_lock", region(tiles.get(1), "icon"));
        assertFalse(GameTestBase.<ButtonLight>field(tiles.get(1), "star_1").isVisible());
    }

    @Test
    public void mediumAndHardOpenTheirListsAndBackReturnsToTheMenu() {
        tapMenu("startBtn");
        frames(20);
        tapMenu("mediumBtn");
        frames(40);
        assertTrue(screen() instanceof LevelScreenMedium);
        assertEquals(21, all(LevelButtonLight.class).size());
        // The Medium list is left with the back key and the Hard list with its back button, and
        // both lead to the menu.
        key(Input.Keys.ESCAPE);
        frames(40);
        assertTrue(screen() instanceof MainMenuScreenNew);
        tapMenu("startBtn");
        frames(20);
        tapMenu("hardBtn");
        frames(40);
        assertTrue(screen() instanceof LevelScreenHard);
        assertEquals(18, all(LevelButtonLight.class).size());
        tapMenu("backBtn");
        frames(40);
        assertTrue(screen() instanceof MainMenuScreenNew);
    }

    @Test
    public void soundAndMusicTogglesAreSavedAndShown() {
        tapMenu("soundBtn");
        tapMenu("musicBtn");
        // Each tap flips its setting, and the "-press" region marks the off state.
        assertFalse(SettingsManager.isSoundOn());
        assertFalse(SettingsManager.isMusicOn());
        assertEquals("btn-sound-press", region(screen(), "soundBtn"));
        // After a restart with preferences kept, both buttons still show off; tapping sound again
        // turns it on and restores its normal region.
        screen().dispose();
        restart();
        assertEquals("btn-sound-press", region(screen(), "soundBtn"));
        assertEquals("btn-music-press", region(screen(), "musicBtn"));
        tapMenu("soundBtn");
        assertTrue(SettingsManager.isSoundOn());
        assertEquals("btn-sound", region(screen(), "soundBtn"));
        // This tap turns music back on, so the call below runs with music enabled.
        tapMenu("musicBtn");
        // neither track plays on the silent backend, so the switch picks one of the two
        Assets.getInstance().playBgMenuMusic();
    }

    @Test
    public void backOpensTheExitDialogAndNoClosesIt() {
        // The back key on the menu opens the exit dialog and puts the shadow on the menu's stage.
        key(Input.Keys.ESCAPE);
        frames(40);
        ExitDialog dialog = all(ExitDialog.class).get(0);
        Image shadow = field(screen(), "shadowImage");
        assertSame(screen().getStage(), shadow.getStage());
        // While the dialog is open, a second back press adds no dialog and Rate reaches no bridge.
        key(Input.Keys.ESCAPE);
        assertEquals(1, all(ExitDialog.class).size());
        tapMenu("rateBtn");
        assertFalse(bridge.calls.contains("rate"));
        tap(GameTestBase.<ButtonLight>field(dialog, "noBtn"));
        assertTrue(all(ExitDialog.class).isEmpty());
        // No removes both the dialog and the shadow, after which Rate, High score and More all
        // reach the bridge.
        assertNull(shadow.getStage());
        tapMenu("rateBtn");
        tapMenu("highScoreBtn");
        tapMenu("moreBtn");
        assertTrue(bridge.calls.containsAll(List.of("rate", "highscore", "more")));
    }

    @Test
    public void yesQuits() {
        key(Input.Keys.ESCAPE);
        frames(40);
        // Gdx.app.exit only asks the loop to stop, so the test polls the private running flag for
        // up to five seconds.
        tap(GameTestBase.<ButtonLight>field(all(ExitDialog.class).get(0), "yesBtn"));
        // the headless application stops its loop on the next pass
        long end = System.currentTimeMillis() + 5000;
        while (GameTestBase.<Boolean>field(Gdx.app, "running") && System.currentTimeMillis() < end) Thread.yield();
        assertFalse(GameTestBase.<Boolean>field(Gdx.app, "running"));
    }

    @Test
    public void aLockedTileShowsTheNotice() {
        tapMenu("startBtn");
        frames(20);
        tapMenu("easyBtn");
        frames(40);
        // A locked tile keeps the level list open and shows a label starting with the lock notice.
        tap(all(LevelButtonLight.class).get(1));
        assertTrue(screen() instanceof LevelScreenEasy);
        assertTrue(all(Label.class).stream().anyMatch(l -> l.getText().toString().startsWith("Level is 'Lock'!")));
    }
}
