/*
 * Integer codes for kinds of block and cell, plus the duration of a block animation, shared as
 * plain constants.
 */
package com.star.game.common.assets;

public class ConstantsManager {

    public static final int emptyBlock =0 ;
    public static final int blockType1 = 1;
    /**
     * Several variant codes hold 1, the same as blockType1, so a cell value of 1 matches each of
     * them in a comparison.
     */
    public static final int blockType1NotMove = 1;
    public static final int blockType1NotMoveRotatable = 1;
    public static final int blockType2 = 2;
    public static final int blockType2NotMove = 1;
    public static final int blockType2NotMoveRotatable = 1;
    public static final int blockType3 = 3;
    public static final int blockType3NotMove = 1;
    public static final float TIME_ANIMATION = 0.2f;
    public static final int blockNoWire = 4;
    public static final int blockNotMove = 5;
    public static final int blockArrow = 6;
    public static final int pinType = 10;
    public static final int lightType = 11;
}
