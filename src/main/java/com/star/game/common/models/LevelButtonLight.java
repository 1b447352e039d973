/*
 * Builds one level-select tile: a background showing open or locked, the level number, and three
 * stars lit according to star_no. A level counts as open when level_no is at most level_open_max,
 * and locked tiles hide all their stars. A click passes level_no and level_open_max to the
 * click_button_level method of the owning screen, chosen by screen_type.
 */
package com.star.game.common.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;
import com.star.game.common.assets.Assets;
import com.star.game.common.screens.LevelScreenEasy;
import com.star.game.common.screens.LevelScreenHard;
import com.star.game.common.screens.LevelScreenMedium;

public class LevelButtonLight extends Group{	
	private ButtonLight icon;
	/**
	 * Scales every size and offset below from design units to the current world size.
	 */
	private float ratio = AppSettings.getWorldSizeRatio();
	private TextureAtlas buttonAtlas;
	
	private int level_open_max;
	private int level_no;
	private int star_no;
	private AbstractScreen screen;
	
	private Label lbl_level;
	private TextureRegion starOn,starOff;
	private ButtonLight star_1,star_2,star_3;
	/**
	 * Must match the concrete class of screen, or the cast in the click handler throws
	 * ClassCastException.
	 */
	private int screen_type;
	
	public LevelButtonLight(AbstractScreen screen,TextureAtlas buttonAtlas,int level_open_max,int level_no,int star_no,int screen_type) {
		this.screen=screen;
		this.buttonAtlas = buttonAtlas;
		this.level_open_max=level_open_max;
		this.level_no=level_no;
		this.star_no=star_no;		
		this.screen_type=screen_type;
		// All child actors are built once here, and nothing rebuilds them later.
		setup_button_level();
	}
	
	private void setup_button_level(){
		icon = new ButtonLight(100,100, buttonAtlas.findRegion(""), true);
		icon.setSize(121*ratio, 154*ratio);
		icon.setPosition(0,0);
		
		// With level_open_max 5, levels 1 to 5 get the open texture and level 6 onward get the
		// lock.
		if(level_no<=level_open_max){
			icon.setTextureRegion(buttonAtlas.findRegion("level_passall"), true);		
		}else{
			icon.setTextureRegion(buttonAtlas.findRegion("level_lock"), true);		
		}
		addActor(icon);
		
		lbl_level=new Label(String.valueOf(level_no), Assets.style24);
		// Centres the number horizontally and places its top 15*ratio below the tile's top edge.
		lbl_level.setPosition(icon.getWidth()/2-lbl_level.getPrefWidth()/2, icon.getHeight()-lbl_level.getPrefHeight()-15*ratio);
		lbl_level.setColor(Color.BLACK);
		addActor(lbl_level);
		
		starOn = buttonAtlas.findRegion("star_level_on");
		starOff = buttonAtlas.findRegion("star_level_off");
		
		star_1 = new ButtonLight(100,100, starOff, true);
		star_1.setSize(26*ratio, 25*ratio);
		// This puts star_1's right edge at centre − 6·ratio − width/2, leaving a 6·ratio gap to
		// star_2, which is centred; star_3 mirrors this on the right.
		star_1.setPosition(icon.getWidth()/2 -6*ratio-star_1.getWidth()*1.5f, 8*ratio);
		addActor(star_1);
		
		star_2 = new ButtonLight(100,100, starOff, true);
		star_2.setSize(26*ratio, 25*ratio);
		star_2.setPosition(icon.getWidth()/2 -star_2.getWidth()/2, star_1.getY());
		addActor(star_2);
		
		star_3 = new ButtonLight(100,100, starOff, true);
		star_3.setSize(26*ratio, 25*ratio);
		star_3.setPosition(icon.getWidth()/2+6*ratio+star_1.getWidth()/2, star_1.getY());
		addActor(star_3);
		
		// The thresholds are cumulative: star_no 2 lights stars 1 and 2, values above 3 light all
		// three, and 0 or negative lights none.
		if(star_no>0){
			star_1.setTextureRegion(starOn, true);
		}
		if(star_no>1){
			star_2.setTextureRegion(starOn, true);
		}
		if(star_no>2){
			star_3.setTextureRegion(starOn, true);
		}
		
		// Locked tiles hide the stars whatever star_no holds.
		if(level_no<=level_open_max){
			star_1.setVisible(true);
			star_2.setVisible(true);
			star_3.setVisible(true);
		}else{
			star_1.setVisible(false);
			star_2.setVisible(false);
			star_3.setVisible(false);
		}
		
		
		// The listener sits on the whole group, so a click on any child fires it. It forwards even
		// for locked levels, and a screen_type other than 0, 1 or 2 does nothing.
		addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				// screen_type: 0 = easy, 1 = medium, 2 = hard
				if(screen_type==0)
					((LevelScreenEasy)screen).click_button_level(level_no,level_open_max);
				else if(screen_type==1)
					((LevelScreenMedium)screen).click_button_level(level_no,level_open_max);
				else if(screen_type==2)
					((LevelScreenHard)screen).click_button_level(level_no,level_open_max);
			}
		});
	}
}
