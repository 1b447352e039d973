/*
 * Tests whether a point lies inside a rectangle, edges counted as inside.
 */
package com.star.game.common.utils;

import com.badlogic.gdx.math.Rectangle;

public class OverlapTester {
	public static boolean pointInRectangle(Rectangle rect, float x, float y) {
		return rect.x <= x && rect.x + rect.width >= x && rect.y <= y && rect.y + rect.height >= y;
	}
}
