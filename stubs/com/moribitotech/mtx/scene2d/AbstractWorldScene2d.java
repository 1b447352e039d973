/*
 * Stand-in for the MTX framework's AbstractWorldScene2d (no registry serves MTX), written from
 * this game's calls.
 */
package com.moribitotech.mtx.scene2d;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/** A group with bounds and an optional background image behind its children. */
public class AbstractWorldScene2d extends Group {

    public AbstractWorldScene2d(float positionX, float positionY, float worldWidth, float worldHeight) {
        setBounds(positionX, positionY, worldWidth, worldHeight);
    }

    /**
     * The background fills the group (scaled by the given Scaling) when fillGroup is set, else
     * keeps the region's size; centerBackground centres it in the group.
     */
    public void setBackgroundTexture(TextureRegion region, Scaling scaling, boolean fillGroup,
            boolean centerBackground) {
        Image background = new Image(region);
        background.setScaling(scaling);
        if (fillGroup) background.setSize(getWidth(), getHeight());
        if (centerBackground) {
            background.setPosition(getWidth() / 2 - background.getWidth() / 2,
                    getHeight() / 2 - background.getHeight() / 2);
        }
        addActorAt(0, background);
    }
}
