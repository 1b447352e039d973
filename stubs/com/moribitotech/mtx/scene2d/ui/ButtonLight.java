/*
 * Stand-in for the MTX framework's ButtonLight (no registry serves MTX), written from this game's
 * calls.
 */
package com.moribitotech.mtx.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.moribitotech.mtx.scene2d.AbstractActor;

/** A touchable image button of a given size; a null region draws nothing. */
public class ButtonLight extends AbstractActor {

    public ButtonLight(float width, float height, TextureRegion textureRegion, boolean isTextureRegionActive) {
        setSize(width, height);
        setTextureRegion(textureRegion, isTextureRegionActive);
    }
}
