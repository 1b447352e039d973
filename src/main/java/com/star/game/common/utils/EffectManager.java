package com.star.game.common.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class EffectManager {
	/**
	 * A short press pulse: the button shrinks and springs back about its centre.
	 */
	public static void runGeneralButtonEffect(Actor actor) {
		// With the origin at the centre, the scale shrinks evenly instead of toward the
		// bottom-left corner.
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
		// 0.2 s in all: 0.1 s down to 90 % and 0.1 s back to full size.
		actor.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
	}
}
