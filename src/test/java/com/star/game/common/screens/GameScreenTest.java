/*
 * Covers the game screen from a fresh save: opening a level from the list, swipes that move a
 * block, swipes that are refused, star thresholds, the two-light rule on Hard, the completion
 * panel's buttons, saved stars and unlocks after a restart, and both ways back. Most tests open a
 * level directly with openLevel and give moves as row,column and direction.
 */
package com.star.game.common.screens;

import static com.star.game.common.screens.GameScreen.GAMELEVEL.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.star.game.common.GameTestBase;
import com.star.game.common.data.DataCenter;
import com.star.game.common.models.LevelButtonLight;
import com.star.game.common.models.LevelCompletePanel;
import com.star.game.common.models.PlayLevelPanel;
import com.star.game.common.models.WireBlock;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

/** Playing a level, the level-complete panel, back and saved progress. */
public class GameScreenTest extends GameTestBase {

    private GameScreen game() {
        return (GameScreen) screen();
    }

    private int moves() {
        // The move count kept by the screen's private play-level panel.
        return GameTestBase.<PlayLevelPanel>field(screen(), "playLevelPanel").getMove();
    }

    private void tapPanel(String button) {
        // Taps a named button on the first completion panel on the stage, then renders 40 frames
        // so whatever it starts can finish.
        tap(GameTestBase.<ButtonLight>field(all(LevelCompletePanel.class).get(0), button));
        frames(40);
    }

    @Test
    public void anOpenTileStartsItsLevel() {
        tap(GameTestBase.<ButtonLight>field(screen(), "startBtn"));
        frames(20);
        tap(GameTestBase.<ButtonLight>field(screen(), "easyBtn"));
        frames(40);
        // On a fresh save the first tile is Easy 1, and that level has four blocks.
        tap(all(LevelButtonLight.class).get(0));
        frames(40);
        assertEquals(EASY, game().getGameLevel());
        assertEquals(1, game().getLevel());
        assertEquals(4, GameTestBase.<List<?>>field(screen(), "listBlocks").size());
    }

    @Test
    public void aSwipeMovesTheBlockAndCountsTheMove() {
        openLevel(MEDIUM, 1);
        // The block is kept before the swipe because block() searches by matrix index, which the
        // move changes.
        WireBlock block = block(2, 3);
        swipe(2, 3, 'L');
        assertEquals(new Vector2(2, 2), block.getMatrixIndex());
        // The position map is keyed by row and column written as floats, e.g. "2.0,2.0" for row 2,
        // column 2; the block must end exactly on that cell's position.
        assertEquals(game().getMapIndexPos().get("2.0,2.0"), new Vector2(block.getX(), block.getY()));
        assertEquals(1, moves());
    }

    @Test
    public void movesAreRefusedAtTheEdgeIntoFilledCellsAndForFixedBlocks() {
        openLevel(MEDIUM, 1);
        swipe(1, 1, 'U'); // edge
        swipe(1, 1, 'L'); // edge
        swipe(2, 1, 'D'); // onto the fixed block
        swipe(3, 3, 'L'); // the socket
        swipe(3, 1, 'R'); // the fixed block
        swipe(1, 3, 'L'); // the light
        // None of the six swipes counts as a move, the corner block is still there, and the block
        // at (1,3) is still type 11.
        assertEquals(0, moves());
        assertNotNull(block(1, 1));
        assertEquals(11, block(1, 3).getType());
    }

    @Test
    public void solvingSavesTheStarsUnlocksTheNextLevelAndShowsThePanel() {
        openLevel(EASY, 1);
        // One swipe left from (2,2) solves Easy 1.
        play("2,2L");
        assertTrue(game().isLevelComplete());
        frames(60);
        assertEquals(1, all(LevelCompletePanel.class).size());
        // Save keys join the difficulty name and the level number, as in "Easy1"; one move earns 3
        // stars and makes level 2 the highest unlocked Easy level.
        assertEquals(3, DataCenter.getInstance().getScoreLevel("Easy1"));
        assertEquals(2, DataCenter.getInstance().getMaxLevelEasy());
        // The screen is disposed before restarting so the saved data is checked through a fresh
        // game and its level list.
        screen().dispose();
        restart();
        tap(GameTestBase.<ButtonLight>field(screen(), "startBtn"));
        frames(20);
        tap(GameTestBase.<ButtonLight>field(screen(), "easyBtn"));
        frames(40);
        List<LevelButtonLight> tiles = all(LevelButtonLight.class);
        // Tile 1 shows its third star lit, tile 2 now shows stars, and tile 3 still shows none.
        assertEquals("star_level_on", ((AtlasRegion) GameTestBase.<ButtonLight>field(tiles.get(0), "star_3").getTextureRegion()).name);
        assertTrue(GameTestBase.<ButtonLight>field(tiles.get(1), "star_1").isVisible());
        assertFalse(GameTestBase.<ButtonLight>field(tiles.get(2), "star_1").isVisible());
    }

    @Test
    public void starsFollowTheMoveCount() throws Exception {
        openLevel(MEDIUM, 1);
        // calculateStarScore is private and is called by reflection. On Medium 1, 4 moves give 3
        // stars, 5 to 24 give 2, and 25 gives 1.
        Method stars = GameScreen.class.getDeclaredMethod("calculateStarScore", int.class);
        stars.setAccessible(true);
        assertEquals(3, stars.invoke(screen(), 4));
        assertEquals(2, stars.invoke(screen(), 5));
        assertEquals(2, stars.invoke(screen(), 24));
        assertEquals(1, stars.invoke(screen(), 25));
    }

    @Test
    public void hardNeedsBothLights() {
        openLevel(HARD, 1);
        List<WireBlock> lights = new ArrayList<WireBlock>();
        for (WireBlock block : GameTestBase.<List<WireBlock>>field(screen(), "listBlocks")) {
            if (block.getType() == 11) lights.add(block);
        }
        // States are set by hand and levelComplete is called directly, so the check runs without
        // any moves; one lit light of the two is not enough.
        lights.get(0).setBlockState(WireBlock.BlockState.POSITIVE);
        game().levelComplete();
        assertFalse(game().isLevelComplete());
        lights.get(1).setBlockState(WireBlock.BlockState.POSITIVE);
        game().levelComplete();
        assertTrue(game().isLevelComplete());
    }

    @Test
    public void replayKeepsTheBestScoreAndNextOpensTheNextLevel() {
        openLevel(EASY, 1);
        play("2,2L");
        frames(60);
        // Reset replays the same level and keeps the earlier best of 3 stars as the old score.
        tapPanel("resetBtn");
        assertEquals(1, game().getLevel());
        assertEquals(3, game().getOldStarScore());
        // Three moves solve it again for 2 stars, but the saved best stays at 3.
        play("2,2R 2,3L 2,2L");
        assertEquals(2, game().getStarScore());
        assertEquals(3, DataCenter.getInstance().getScoreLevel("Easy1"));
        frames(60);
        tapPanel("highScoreBtn");
        tapPanel("shareBtn");
        // Across both completions and the panel taps, exactly one interstitial was requested.
        assertTrue(bridge.calls.containsAll(List.of("highscore", "share", "banner true")));
        assertEquals(1, Collections.frequency(bridge.calls, "inter"));
        tapPanel("nextBtn");
        assertEquals(2, game().getLevel());
        // Next opens Easy 2, which has no saved score yet.
        assertEquals(0, DataCenter.getInstance().getScoreLevel("Easy2"));
    }

    @Test
    public void nextStaysOnTheLastLevel() {
        // Easy 39 is the last Easy level, so Next leaves the level at 39.
        openLevel(EASY, 39);
        play("3,2U 2,2L 2,3L 1,3D 2,3D 3,3L");
        frames(60);
        tapPanel("nextBtn");
        assertEquals(39, game().getLevel());
    }

    @Test
    public void backReturnsToTheDifficultysList() {
        openLevel(MEDIUM, 1);
        frames(20);
        // The back key on Medium 1 leads to the Medium list, and the on-screen back button on Hard
        // 1 leads to the Hard list.
        key(Input.Keys.ESCAPE);
        frames(40);
        assertTrue(screen() instanceof LevelScreenMedium);
        openLevel(HARD, 1);
        tap(GameTestBase.<ButtonLight>field(field(screen(), "gameButtonsHelper"), "backBtn"));
        frames(40);
        assertTrue(screen() instanceof LevelScreenHard);
    }
}
