/*
 * Callbacks fired on a move, a connectivity check and level completion.
 */
package com.star.game.common.listener;

public interface GameEventListener {
	public void move();
	public void checkConnectivity();
	public void levelComplete();
}
