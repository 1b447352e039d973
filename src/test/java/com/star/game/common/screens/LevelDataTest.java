/*
 * Reads level-solutions.txt from the classpath, one level per line as difficulty, level number and
 * moves. For each line it opens the level, checks it starts unsolved, plays the moves, then checks
 * the level is solved with three stars and that the move count equals the level's minimum.
 */
package com.star.game.common.screens;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.star.game.common.GameTestBase;
import org.junit.Test;

/** Every level file loads through GameScreen and is solved by its stored shortest move list. */
public class LevelDataTest extends GameTestBase {

    @Test
    public void everyLevelLoadsAndIsSolvedInItsMinimumMoves() {
        String[] lines = Gdx.files.classpath("level-solutions.txt").readString().split("\n");
        // 39 Easy, 21 Medium and 18 Hard levels make 78 lines.
        assertEquals(39 + 21 + 18, lines.length);
        for (String line : lines) {
            // Splitting at most twice keeps every move in the third part.
            String[] parts = line.split(" ", 3);
            GameScreen level = openLevel(GameScreen.GAMELEVEL.valueOf(parts[0].toUpperCase()), Integer.parseInt(parts[1]));
            assertFalse(line, level.isLevelComplete());
            play(parts[2]);
            assertTrue(line, level.isLevelComplete());
            assertEquals(line, parts[2].split(" ").length, level.getMinMove());
            assertEquals(line, 3, level.getStarScore());
        }
    }
}
