package com.star.game.common.screens;

import static org.junit.Assert.*;

import com.star.game.common.GameTestBase;
import org.junit.Test;

public class MainMenuTest extends GameTestBase {

    @Test
    public void startShowsTheMenu() {
        assertTrue(screen() instanceof MainMenuScreenNew);
    }
}
