package com.star.game.common.basedclasses;

import com.badlogic.gdx.maps.tiled.TiledMap;

/**
 * libGDX's orthogonal map renderer; the map is scaled by the world size ratio, which is the same
 * on both axes.
 */
public class OrthogonalTiledMapRenderer extends com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer {

	public OrthogonalTiledMapRenderer(TiledMap map, float unitScaleX, float unitScaleY) {
		// Only unitScaleX reaches libGDX and unitScaleY is dropped, so callers must pass the same
		// ratio for both.
		super(map, unitScaleX);
	}
}
