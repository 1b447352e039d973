/*
 * Represents one tile of a sliding wire puzzle as a scene2d actor. The constructor picks an atlas
 * sprite and a completion animation by type, turns the sprite to match the tile's open sides, and
 * records how many quarter turns it applied. setBlockState only raises a flag; on the next frame
 * act rebuilds the sprite, reapplies the recorded turns, and once the level is complete swaps in
 * the completion animation. move slides the tile to a grid cell looked up in the screen's position
 * map. When the slide ends, it triggers a flash and the game listener's connectivity and
 * completion checks.
 */
package com.star.game.common.models;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.SnapshotArray;
import com.moribitotech.mtx.settings.AppSettings;
import com.star.game.common.assets.ConstantsManager;
import com.star.game.common.screens.GameScreen;
import com.star.game.common.utils.AnimationRotateCreator;

public class WireBlock extends BaseWireblock {
	private int type;
	private Vector2 matrixIndex=new Vector2();
	private Sprite blockSprite;
	private GameScreen gameScreen;
	public enum BlockState{
		NEUTRAL,
		POSITIVE,
		COMPLETE
	}
	private BlockState blockState;
	
	private boolean isLeft=false;
	private boolean isRight=false;
	private boolean isUp=false;
	private boolean isDown=false;
	
	private boolean isRotatable=false;
	/**
	 * Count of clockwise quarter turns applied in the constructor. act reapplies this count
	 * because every rebuilt Sprite starts unrotated. The arrow's counterclockwise turn is not
	 * counted.
	 */
	private int numberOfRotation=0;
	
	/**
	 * Set by setBlockState and cleared by act after a NEUTRAL or POSITIVE rebuild, so atlas
	 * lookups happen once per change rather than every frame.
	 */
	private boolean isChangeSprite=false;
	
	private AnimationSprite completedAnimation;
	
	/**
	 * Guards the COMPLETE branch of act, which never clears isChangeSprite, so the animation is
	 * installed only once.
	 */
	private boolean isLevelComplete=false;
	public WireBlock(GameScreen gameScreen,Vector2 position,Vector2 size,Vector2 indexMatrix,int type,boolean isLeft,boolean isRight,boolean isUp,boolean isDown) {
		blockState=BlockState.NEUTRAL;
		this.gameScreen=gameScreen;
		this.type=type;
		this.isLeft=isLeft;
		this.isRight=isRight;
		this.isDown=isDown;
		this.isUp=isUp;
		setWidth(size.x);
		setHeight(size.y);
		setPosition(position.x, position.y);
		// Example: a type-2 block with isRight and isDown gets one clockwise turn,
		// numberOfRotation becomes 1, and the last animation argument becomes 3. The left/down
		// test runs before the left/up test, so a block open on left, up and down takes two turns.
		switch (type) {
		case ConstantsManager.blockType1:
			this.blockSprite=new Sprite(gameScreen.getCommonAtlas().findRegion("block1_neutral"));
			completedAnimation=AnimationRotateCreator.getAnimationFromMultiTextures(gameScreen.getBlockAnimAtlas(), "block1_anim", 2, 0.2f, 1);
			// A left-right type-1 block is turned one quarter clockwise and uses a different
			// animation variant. Any other type-1 block keeps the unrotated sprite.
			if(isLeft && isRight){
				numberOfRotation=1;
				blockSprite.rotate90(true);
				completedAnimation=AnimationRotateCreator.getAnimationFromMultiTextures(gameScreen.getBlockAnimAtlas(), "block1_anim", 2, 0.2f, 0);
			}
			break;
		case ConstantsManager.blockType2:
			blockSprite=new Sprite(gameScreen.getCommonAtlas().findRegion("block2_neutral"));
			completedAnimation=AnimationRotateCreator.getAnimationFromMultiTextures(gameScreen.getBlockAnimAtlas(), "block2_anim", 2, 0.2f, 2);
			if(isLeft && isDown){
				numberOfRotation=2;
				blockSprite.rotate90(true);
				blockSprite.rotate90(true);
				completedAnimation=AnimationRotateCreator.getAnimationFromMultiTextures(gameScreen.getBlockAnimAtlas(), "block2_anim", 2, 0.2f, 0);
			}
			else if(isLeft && isUp){
				numberOfRotation=3;
				blockSprite.rotate90(true);
				blockSprite.rotate90(true);
				blockSprite.rotate90(true);
				completedAnimation=AnimationRotateCreator.getAnimationFromMultiTextures(gameScreen.getBlockAnimAtlas(), "block2_anim", 2, 0.2f, 1);
			}
			else if(isRight && isDown){
				numberOfRotation=1;
				blockSprite.rotate90(true);
				completedAnimation=AnimationRotateCreator.getAnimationFromMultiTextures(gameScreen.getBlockAnimAtlas(), "block2_anim", 2, 0.2f, 3);
			}
			break;
		case ConstantsManager.blockType3:
			this.blockSprite=new Sprite(gameScreen.getCommonAtlas().findRegion("block3_neutral"));
			completedAnimation=AnimationRotateCreator.getAnimationFromMultiTextures(gameScreen.getBlockAnimAtlas(), "block3_anim", 2, 0.2f, 0);
			break;
		case ConstantsManager.blockNoWire:
			this.blockSprite=new Sprite(gameScreen.getCommonAtlas().findRegion("block4"));
			break;
		case ConstantsManager.blockNotMove:
			this.blockSprite=new Sprite(gameScreen.getCommonAtlas().findRegion("block5"));
			break;
		case ConstantsManager.blockArrow:
			this.blockSprite=new Sprite(gameScreen.getCommonAtlas().findRegion("arrow"));
			
			// Three instant 20-unit drops, scaled by the world Y ratio, are followed by one
			// 60-unit jump back. The net move per cycle is zero, so the arrow loops without
			// drifting away from its cell.
			if(isDown){
				addAction(forever(sequence(Actions.moveBy(0, -20*AppSettings.getWorldPositionYRatio(), 0F,Interpolation.circleOut),delay(0.2f),
						Actions.moveBy(0, -20*AppSettings.getWorldPositionYRatio(), 0F,Interpolation.circleOut),
						Actions.moveBy(0, -20*AppSettings.getWorldPositionYRatio(), 0F,Interpolation.circleOut),delay(0.2f),
						Actions.moveBy(0, 60*AppSettings.getWorldPositionYRatio()),delay(0.1f))));
			}
			else if(isRight){
				// Turned counterclockwise without updating numberOfRotation, which is harmless
				// because act never rebuilds arrow sprites.
				blockSprite.rotate90(false);
				addAction(forever(sequence(Actions.moveBy(20*AppSettings.getWorldPositionXRatio(), 0, 0F,Interpolation.circleOut),delay(0.2f),
						Actions.moveBy(20*AppSettings.getWorldPositionXRatio(), 0, 0F,Interpolation.circleOut),delay(0.2f),
						Actions.moveBy(20*AppSettings.getWorldPositionXRatio(), 0, 0F,Interpolation.circleOut),delay(0.2f),
						Actions.moveBy(-60*AppSettings.getWorldPositionXRatio(), 0))));
			}
			break;
		case ConstantsManager.pinType:
			this.blockSprite=new Sprite(gameScreen.getCommonAtlas().findRegion("socket"));
			// Down-facing sockets stay unturned; left takes 1 clockwise turn, up takes 2 and right
			// takes 3.
			if(isLeft){
				blockSprite.rotate90(true);
				numberOfRotation=1;
			}
			else if(isRight){
				blockSprite.rotate90(true);
				blockSprite.rotate90(true);
				blockSprite.rotate90(true);
				numberOfRotation=3;
			}
			else if(isUp){
				blockSprite.rotate90(true);
				blockSprite.rotate90(true);
				numberOfRotation=2;
			}
			break;
		case ConstantsManager.lightType:
			this.blockSprite=new Sprite(gameScreen.getCommonAtlas().findRegion("light_off"));
			// Uses the same side-to-turn mapping as the socket above.
			if(isLeft){
				blockSprite.rotate90(true);
				numberOfRotation=1;
			}
			else if(isRight){
				blockSprite.rotate90(true);
				blockSprite.rotate90(true);
				blockSprite.rotate90(true);
				numberOfRotation=3;
			}
			else if(isUp){
				blockSprite.rotate90(true);
				blockSprite.rotate90(true);
				numberOfRotation=2;
			}
			break;
		default:
			break;
		}
		setSprite(blockSprite,true);
		// An empty block skips this call, so its matrix index stays at (0,0).
		if(type!=ConstantsManager.emptyBlock){
			setMatrixIndex(indexMatrix);
		}
		
	}
	
	
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(isChangeSprite){
			switch (blockState) {
			case NEUTRAL:
				if(type!=ConstantsManager.lightType && type!=ConstantsManager.pinType && type!=ConstantsManager.blockNoWire && type!=ConstantsManager.blockNotMove && type!=ConstantsManager.blockArrow){
					// The region name is built from the numeric type value, so each wire type's
					// value must match an atlas region such as the block1_neutral used in the
					// constructor.
					this.blockSprite=new Sprite(gameScreen.getCommonAtlas().findRegion("block"+type+"_neutral"));
					for(int i=0;i < numberOfRotation;i++){
							blockSprite.rotate90(true);
					}
					setSprite(blockSprite,true);
				}
				else if(type==ConstantsManager.lightType){
					this.blockSprite=new Sprite(gameScreen.getCommonAtlas().findRegion("light_off"));
					for(int i=0;i < numberOfRotation;i++){
							blockSprite.rotate90(true);
					}
					setSprite(blockSprite,true);
				}
				isChangeSprite=false;
				break;
			case POSITIVE:
				if(type!=ConstantsManager.lightType && type!=ConstantsManager.pinType && type!=ConstantsManager.blockNoWire && type!=ConstantsManager.blockNotMove && type!=ConstantsManager.blockArrow){
					this.blockSprite=new Sprite(gameScreen.getCommonAtlas().findRegion("block"+type+"_positive"));
					for(int i=0;i < numberOfRotation;i++){
							blockSprite.rotate90(true);
					}
					setSprite(blockSprite,true);
				}
				else if(type==ConstantsManager.lightType){
					this.blockSprite=new Sprite(gameScreen.getCommonAtlas().findRegion("light_on"));
					for(int i=0;i < numberOfRotation;i++){
							blockSprite.rotate90(true);
					}
					setSprite(blockSprite,true);
				}
				isChangeSprite=false;
				// Moving to COMPLETE sets isChangeSprite again, so the animation swap happens on
				// the following frame.
				if(gameScreen.isLevelComplete() && (type==ConstantsManager.blockType1 || type==ConstantsManager.blockType2 || type==ConstantsManager.blockType3)){
					setBlockState(BlockState.COMPLETE);
				}
				break;
			case COMPLETE:
				if(!isLevelComplete){
					setSprite(null, false);
					setAnimation(completedAnimation, true, true);
					isLevelComplete=true;
				}
			default:
				break;
			}
		}
	}
	
	public void move(Vector2 nextIndex){
		// Moves are ignored once the level is complete.
		if(!gameScreen.isLevelComplete()){
			GameScreen.gameListener.move();
			// Cancels any running action, including a previous slide, so the new moveTo starts
			// from the current position.
			clearActions();
			// Assigned directly without raising isChangeSprite, so the sprite is not rebuilt here.
			blockState=BlockState.NEUTRAL;
			// The key comes from the float fields; for example, index (2,3) gives "2.0,3.0". It
			// must match a key in the map, or get returns null and the next line throws a
			// NullPointerException.
			String nextIndexString=nextIndex.x+","+nextIndex.y;
			Vector2 nextPosition=gameScreen.getMapIndexPos().get(nextIndexString);
			// The callback runs only after the 0.1 s slide, so the connectivity and completion
			// checks see the tile at its final position. Returning true ends the action.
			addAction(sequence(moveTo(nextPosition.x, nextPosition.y, 0.1f,Interpolation.circleOut),new Action() {
				@Override
				public boolean act(float delta) {
					createLightEffect();
					GameScreen.gameListener.checkConnectivity();
					GameScreen.gameListener.levelComplete();
					return true;
				}
			}));
			// The matrix index changes immediately, before the slide finishes.
			setMatrixIndex(nextIndex);
		}
		
	}
	private void createLightEffect() {
		SnapshotArray<Actor> arrayActor=(SnapshotArray<Actor>) gameScreen.getSlidingStage().getActors();
		// begin() hands out a snapshot, so actors can be removed during the loop; end() must
		// follow to release it.
		for (Actor actor: arrayActor.begin()) {
			if(actor instanceof Image ){
				// Removes any earlier flash so that only one flash shows at a time.
				if(actor.getName()!=null)
					if(actor.getName().compareTo("flashSquare")==0){
						actor.remove();
					}
			}
		}
		arrayActor.end();
		Image image = new Image(gameScreen.getCommonAtlas().findRegion("square-tap"));
		image.setPosition(getX(), getY());
		image.setSize(getWidth(), getHeight());
		// Centring the origin makes the 1.2 scale grow evenly around the tile.
		image.setOrigin(image.getWidth()/2,image.getHeight()/2);
		image.setScale(1.2f);
		gameScreen.getSlidingStage().addActor(image);
		// Fades out over 0.5 s, then removes itself from the stage.
		image.addAction(sequence(alpha(0,0.5f,Interpolation.circleIn), removeActor()));
		image.setName("flashSquare");
		
	}

	public void setMatrixIndex(Vector2 index){
		this.matrixIndex.set(index);
	}
	public Vector2 getMatrixIndex(){
		// Returns the internal vector, so any change a caller makes to it also changes this
		// block's index.
		return this.matrixIndex;
	}
	public int getType() {
		return type;
	}
	/**
	 * The visual change is deferred to the next act call.
	 */
	public void setBlockState(BlockState state){
		this.blockState=state;
		isChangeSprite=true;
	}
	public BlockState getBlockState(){
		return blockState;
	}
	public Rectangle getRect(){
		// Built from the current position and size on each call, so it reflects the tile mid-slide
		// as well.
		return new Rectangle(getX(), getY(), getWidth(), getHeight());
	}
	private int index;
	public void setIndex(int index){
		this.index=index;
	}
	public int getIndex(){
		return index;
	}
	public void setLeft(boolean isLeft) {
		this.isLeft = isLeft;
	}
	public void setRight(boolean isRight) {
		this.isRight = isRight;
	}
	public void setUp(boolean isUp) {
		this.isUp = isUp;
	}
	public void setDown(boolean isDown) {
		this.isDown = isDown;
	}
	public boolean isDown(){
		return isDown;
	}
	public boolean isLeft(){
		return isLeft;
	}
	public boolean isRight(){
		return isRight;
	}
	public boolean isUp(){
		return isUp;
	}
}
