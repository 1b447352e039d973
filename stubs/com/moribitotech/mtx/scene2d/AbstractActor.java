/*
 * Stand-in for the MTX framework's AbstractActor (no registry serves MTX), written from this
 * game's calls.
 */
package com.moribitotech.mtx.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** An actor that draws its texture region over its bounds, with origin, scale, rotation and colour. */
public class AbstractActor extends Actor {
    private TextureRegion textureRegion;
    private boolean isTextureRegionActive;

    public void setTextureRegion(TextureRegion textureRegion, boolean isTextureRegionActive) {
        this.textureRegion = textureRegion;
        this.isTextureRegionActive = isTextureRegionActive;
    }

    public TextureRegion getTextureRegion() {
        return textureRegion;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (textureRegion == null || !isTextureRegionActive) return;
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
        batch.setColor(Color.WHITE);
    }
}
