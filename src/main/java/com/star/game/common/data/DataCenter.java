/*
 * Stores per-level scores, the highest unlocked level for each difficulty, and arbitrary strings
 * in one libGDX Preferences store, reached through a lazily created single instance. Every save
 * method writes one key and flushes straight away.
 */
package com.star.game.common.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class DataCenter {
	private Preferences mPref;
	private static DataCenter INSTANCE =null;
	
	private DataCenter(){
		mPref = Gdx.app.getPreferences("PuzzleLight");
	}
	
	/**
	 * The first call must come after Gdx.app is set, because the constructor opens the preferences
	 * store.
	 */
	public static DataCenter getInstance(){
        if ( INSTANCE == null )
        	INSTANCE = new DataCenter();

        return INSTANCE;
	}
	
	public void saveScoreLevel(String levelNo,int score){
		mPref.putInteger(levelNo, score);
		mPref.flush();
	}
	
	public int getScoreLevel(String levelNo){
		// Returns -1 when no score has been saved under that level key.
		return mPref.getInteger(levelNo, -1);
	}
	
	public void saveMaxEasyLevel(int maxLevel){
		mPref.putInteger("Easy", maxLevel);
		mPref.flush();
	}
	
	public int getMaxLevelEasy(){
		// Defaults to 1, so level 1 counts as unlocked before anything is saved.
		return mPref.getInteger("Easy", 1);
	}
	
	public void saveMaxMediumLevel(int maxLevel){
		mPref.putInteger("Medium", maxLevel);
		mPref.flush();
	}
	
	public int getMaxLevelMedium(){
		return mPref.getInteger("Medium", 1);
	}
	
	public void saveMaxHardLevel(int maxLevel){
		mPref.putInteger("Hard", maxLevel);
		mPref.flush();
	}
	
	public void set_stringValue(String key,String value){
		mPref.putString(key, value);
		mPref.flush();
	}
	
	public String get_stringValue(String key){
		// Returns an empty string when the key is absent.
		return mPref.getString(key, "");
	}
	
	public int getMaxLevelHard(){
		return mPref.getInteger("Hard", 1);
	}
}
