package com.star.game.common.utils;

/**
 * A text item of a level screen; the screens only declare a field of this type.
 */
public class TextObject {
}
