package com;

/**
 * Platform services the game asks for: ads, rating, sharing, high scores and more games. The
 * Android launcher hands one in; the game checks it for null before every call.
 */
public interface ConnectInterface {
	/**
	 * Calls may arrive on the game's render thread, so an implementation must not assume it is
	 * already on the UI thread.
	 */
	public void show_ads_banner(boolean show);
	public void show_ads_inter();
	public void show_highscore();
	public void share_game();
	public void rate_game();
	public void show_more_game();
}
