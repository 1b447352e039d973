/*
 * Runs one level of a sliding-wire puzzle: it loads the Tiled map for the chosen difficulty and
 * level, lays out a centered board, a play panel and wire blocks on a second stage, and moves one
 * block a single cell per swipe when the target cell is free. Power is recomputed by a flood fill
 * from the pin block through touching open sides. levelComplete counts lit light blocks; when the
 * difficulty's target is met, it saves unlock progress and the star score and slides in a
 * completion panel. The constructor must run its setup steps in order, because later steps read
 * the map bounds and the horizontal offset that earlier steps compute.
 */
package com.star.game.common.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsAssets;
import com.star.game.common.MainStarter;
import com.star.game.common.assets.Assets;
import com.star.game.common.assets.ConstantsManager;
import com.star.game.common.basedclasses.OrthogonalTiledMapRenderer;
import com.star.game.common.data.DataCenter;
import com.star.game.common.listener.GameEventListener;
import com.star.game.common.models.LevelCompletePanel;
import com.star.game.common.models.PlayLevelPanel;
import com.star.game.common.models.WireBlock;
import com.star.game.common.models.WireBlock.BlockState;
import com.star.game.common.utils.OverlapTester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The static gameListener is assigned in the constructor, so it always refers to the most recently
 * constructed GameScreen.
 */
public class GameScreen extends AbstractScreen implements GameEventListener {

	protected OrthogonalTiledMapRenderer renderer;
	protected TiledMap map;
	private Texture bgTexture;
	
	private TextureAtlas commonAtlas;
	private TextureAtlas buttonAtlas;
	private TextureAtlas blockAnimAtlas;
	private int level;
	private String levelStringKey;
	
	public enum GAMELEVEL{
		EASY,
		MEDIUM,
		HARD
	}

	/**
	 * Horizontal shift added to every scaled map x so the board sits centered in the world. Set by
	 * modifyBoardPosition and read by createPlayPanel and createWireBlocksFromTiledMap.
	 */
	private float deltaX = 0;
	/**
	 * Grid bounds and the par move count, read from the map object named "Board". Matrix indices
	 * are 1-based: Vector2.x is the row and Vector2.y is the column, and moves are kept within
	 * 1..maxRow and 1..maxColumn.
	 */
	private int maxRow = 0;
	private int maxColumn = 0;
	private int minMove = 0;
	private Texture boardPlayTexture;

	
	/**
	 * Keys are built from float components, so row 2, column 3 is stored under "2.0,3.0". Entries
	 * are added for every block object, empty ones included.
	 */
	private Map<String, Vector2> mapIndexPos = new HashMap<String, Vector2>();
	/**
	 * Holds every non-empty block; each block's index equals its position in this list, which is
	 * how isEmptyPosition skips the moving block.
	 */
	private ArrayList<WireBlock> listBlocks = new ArrayList<WireBlock>();
	private WireBlock pinBlock;
	private WireBlock lightBlock;
	private Image boardImage;
	private Stage slidingStage;
	private GAMELEVEL gameLevelType  = GAMELEVEL.EASY;
	
	private GameScreenButtonsHelper gameButtonsHelper;
	
	private PlayLevelPanel playLevelPanel;
	
	/**
	 * Set after the first back-press exit, so repeated presses cannot queue several transitions.
	 */
	private boolean isNextScreenSet = false;
	
	private boolean isLevelComplete = false;

	/**
	 * starScore is the score earned this play; oldStarScore is the stored best, and a new score is
	 * saved only when it beats the stored best.
	 */
	private int starScore = 1;
	private int oldStarScore = 1;
	
	public static GameEventListener gameListener;

	/**
	 * The order of construction matters. The sliding stage must exist before the board, panel and
	 * blocks are added to it. loadLevel sets levelStringKey, which the score lookup needs.
	 * modifyBoardPosition computes deltaX, which createPlayPanel and createWireBlocksFromTiledMap
	 * then use to shift their positions.
	 */
	public GameScreen(AbstractGame game, String screenName,GAMELEVEL gameLevelType,int level) {
		super(game, screenName);
		this.setOpenGLClearColor(0.023529412f, 0.3019608f, 0.41960785f, 1f);
		this.gameLevelType = gameLevelType;
		this.level = level;
		// The input multiplexer and sliding stage must exist before anything is added to
		// slidingStage.
		setupSlidingStage();	
		// Assigned before the checkConnectivity call below, which is made through this static.
		gameListener = this;
		commonAtlas = getAssetManager().get("common/pack.atlas",TextureAtlas.class);
		buttonAtlas = getAssetManager().get("buttons/pack.atlas",TextureAtlas.class);
		blockAnimAtlas = getAssetManager().get("blockanimation/pack.atlas",TextureAtlas.class);
		bgTexture = UtilsAssets.loadTexture("levels/bg.png", UtilsAssets.Filter.Linear_Linear);
		setBackgroundTexture(new TextureRegion(bgTexture));
		loadLevel(level);
		// The key joins the difficulty name and the level, for example "Easy5", so loadLevel must
		// already have set levelStringKey.
		oldStarScore = DataCenter.getInstance().getScoreLevel(levelStringKey + level);
		setupSizeOfMatrix();
		modifyBoardPosition();
		createPlayPanel();
		createWireBlocksFromTiledMap();
		setupTouchListener();
		// Computes the initial power state before any move. A map with no pin block leaves
		// pinBlock null, and this call then throws.
		gameListener.checkConnectivity();
		setBackButtonActive(true);
		this.gameButtonsHelper = new GameScreenButtonsHelper(this);
		// update level
		switch (gameLevelType) {
		case EASY:
			if(level > DataCenter.getInstance().getMaxLevelEasy()){
				DataCenter.getInstance().saveMaxEasyLevel(level);
			}
			break;
			case MEDIUM:
				if (level > DataCenter.getInstance().getMaxLevelMedium()) {
					DataCenter.getInstance().saveMaxMediumLevel(level);
				}
				break;
			case HARD:
				if (level > DataCenter.getInstance().getMaxLevelHard()) {
					DataCenter.getInstance().saveMaxHardLevel(level);
				}
				break;
			default:
				break;
		}
        if(MainStarter.getConnectInterfaceListener() != null){
        	MainStarter.getConnectInterfaceListener().show_ads_banner(false);
        }
        
        // An empty stored value counts as 0. The count is stored as a string, and an interstitial
        // is shown when count % 4 == 3, that is on counts 3, 7, 11 and so on. levelComplete bumps
        // the same counter, so both opening and finishing a level advance it.
        int countOpen = 0;
		String open = DataCenter.getInstance().get_stringValue("count_open");
		if (open.isEmpty()) {
			countOpen = 0;
		} else {
			countOpen = Integer.valueOf(open);
		}
		countOpen++;
		DataCenter.getInstance().set_stringValue("count_open",
				countOpen + "");

		if (countOpen % 4 == 3) {
			if(MainStarter.getConnectInterfaceListener() != null){
	        	MainStarter.getConnectInterfaceListener().show_ads_inter();
	        }
		} 
	}

	/**
	 * The main stage is listed first, so it is offered each input event before the sliding stage.
	 */
	private void setupSlidingStage(){
		slidingStage = new Stage();
		InputMultiplexer multiplexer = new InputMultiplexer(getStage(),slidingStage);
		Gdx.input.setInputProcessor(multiplexer);
	}
	
	@Override
	public void render(float delta) {
		// The tiled map and the sliding stage are drawn after super.render, so they appear over
		// whatever it draws.
		super.render(delta);
		if (renderer != null) {
			renderer.render();
		}
		// act must run each frame, or the stage's slide action and the blocks' actions would never
		// advance.
		slidingStage.act();
		slidingStage.draw();
	}

	public void exitGameScreen() {
		// Returns to the level list for the current difficulty with a 0.5 s fade out and fade in.
		AbstractScreen nextScreen = null;
		switch (gameLevelType) {
		case EASY:
			nextScreen = new LevelScreenEasy(getGame(),
					"Level Screen Easy");
			break;
		case MEDIUM:
			nextScreen = new LevelScreenMedium(getGame(),
					"Level Screen Medium");
			break;
		case HARD:
			nextScreen = new LevelScreenHard(getGame(),
					"Level Screen Hard");
			break;
		default:
			break;
		}
		Action actionCurrent = Actions.fadeOut(0.5f);
		Action actionNext = Actions.fadeIn(0.5f);
		this.getGame().setScreenWithTransition(this, actionCurrent, nextScreen, actionNext, true);
	}

	public void gotoMainMenuScreen() {
		AbstractScreen nextScreen = new MainMenuScreenNew(getGame(),
				"Menu Screen");
		// Fading the new stage to zero at once makes its fade-in start from invisible.
		nextScreen.getStage().addAction(Actions.fadeOut(0f));
		Action actionCurrent = Actions.fadeOut(0.5f);
		Action actionNext = Actions.fadeIn(0.5f);
		this.getGame().setScreenWithTransition(this, actionCurrent, nextScreen, actionNext, true);
	}
	
	/**
	 * Clamps the requested level to the last level of each difficulty: 39, 21 or 18. For example,
	 * nextLevel 40 on EASY becomes 39, so the final level is replayed.
	 */
	public void resetGameScreen(int nextLevel) {
		
		switch (gameLevelType) {
			case EASY:
				if(nextLevel > 39){
					nextLevel = 39;
				}
				break;
				case MEDIUM:
					if(nextLevel > 21){
						nextLevel = 21;
					}
				break;
				case HARD:
					if(nextLevel > 18){
						nextLevel = 18;
					}
				break;	
			default:
				break;
		}

		// make sure the next level has a stored score entry
		if(DataCenter.getInstance().getScoreLevel(levelStringKey + nextLevel) == -1){
			DataCenter.getInstance().saveScoreLevel(levelStringKey + nextLevel, 0);
		}
		
		// Constructing the next screen reassigns gameListener and the input processor before the
		// transition starts.
		AbstractScreen nextScreen = new GameScreen(getGame(),
				"Game Screen", getGameLevel(),nextLevel);
		nextScreen.getStage().addAction(Actions.fadeOut(0f));
		Action actionCurrent = Actions.fadeOut(0.5f);
		Action actionNext = Actions.fadeIn(0.5f);
		this.getGame().setScreenWithTransition(this, actionCurrent, nextScreen, actionNext, true);
	}

	@Override
	public void move() {
		// Increments the move counter shown on the play panel; calculateStarScore later reads this
		// counter.
		playLevelPanel.increaseMove();
		Assets.getInstance().playButtonSound();
	}

	@Override
	public void checkConnectivity() {
		// Every block is reset to NEUTRAL first, so blocks cut off by the last move lose power
		// before the fill runs again from the pin.
		for (int i = 0; i < listBlocks.size(); i++) {
			listBlocks.get(i).setBlockState(BlockState.NEUTRAL);
		}
		pinBlock.setBlockState(BlockState.POSITIVE);
		checkNextConnectivity(pinBlock);
	}

	@Override
	public void levelComplete() {
		// Counts light blocks currently POSITIVE. EASY and MEDIUM complete with exactly 1 lit
		// light, HARD with exactly 2, and completion raises the unlocked maximum to level + 1.
		int lightUpNo = 0;
		boolean isComplete = false;
		for (WireBlock blockObj : listBlocks) {
			if(blockObj.getType() == ConstantsManager.lightType && blockObj.getBlockState() == BlockState.POSITIVE){
				lightUpNo++;
			}
		}
		
		switch (gameLevelType) {
		case EASY:
			if(lightUpNo == 1){
				isComplete = true;
				if(level + 1 > DataCenter.getInstance().getMaxLevelEasy()){
					DataCenter.getInstance().saveMaxEasyLevel(level + 1);
				}
			}
			break;
			case MEDIUM:
				if(lightUpNo == 1){
					isComplete = true;
					if(level + 1 > DataCenter.getInstance().getMaxLevelMedium()){
						DataCenter.getInstance().saveMaxMediumLevel(level + 1);
					}
				}
			break;
			case HARD:
				if(lightUpNo == 2){
					isComplete = true;
					if(level + 1 > DataCenter.getInstance().getMaxLevelHard()){
						DataCenter.getInstance().saveMaxHardLevel(level + 1);
					}
				}
			break;	
		default:
			break;
	}
		
		if (isComplete) {
			isLevelComplete = true;
			// For example, with minMove 10 and 14 moves, the score is 2; it is saved only if it
			// beats oldStarScore.
			starScore = calculateStarScore(playLevelPanel.getMove());
			if(starScore > oldStarScore){
				DataCenter.getInstance().saveScoreLevel(levelStringKey + level, starScore);
			}
			
			int countOpen = 0;
			String open = DataCenter.getInstance().get_stringValue("count_open");
			if (open.isEmpty()) {
				countOpen = 0;
			} else {
				countOpen = Integer.valueOf(open);
			}
			countOpen++;
			DataCenter.getInstance().set_stringValue("count_open",
					countOpen + "");
			if (countOpen % 4 == 3) {
				if(MainStarter.getConnectInterfaceListener() != null){
		        	MainStarter.getConnectInterfaceListener().show_ads_inter();
		        }
			} 
			showLevelCompleteLayer();
		}
	}
	
	/**
	 * Awards 3 stars when move <= minMove, 2 stars when move is at most minMove + 20, otherwise 1.
	 * With minMove 10: 10 moves give 3, 30 give 2, and 31 give 1.
	 */
	private int calculateStarScore(int move){
		return ((move <= minMove) ? 3
				: (move > minMove && move <= minMove + 20) ? 2 : 1);
	}
	
	private void showLevelCompleteLayer() {
		
		// Removes the play panel, then slides the whole sliding stage up by 300 scaled units over
		// 0.5 s.
		playLevelPanel.remove();
		slidingStage.addAction(Actions.moveBy(0, 300f * AppSettings.getWorldSizeRatio(), 0.5f, Interpolation.circleOut));
		
		// The y passed here is overwritten by setPosition. The panel starts one world width to the
		// left and is placed relative to the board's y.
		final LevelCompletePanel levelCompletePanel = new LevelCompletePanel(this,
				0, AppSettings.WORLD_HEIGHT * 2.0F,
				650.0F * AppSettings.getWorldSizeRatio(),
				340.0F * AppSettings.getWorldSizeRatio());
		levelCompletePanel.setPosition(
				-AppSettings.WORLD_WIDTH,boardImage.getY() - levelCompletePanel.getHeight()  + 250.0F * AppSettings.getWorldSizeRatio());
		// After a 1 s delay the panel moves to the horizontal center in 0.3 s. The anonymous
		// action then fills in the panel's UI, move count and stars, and returns true so it runs
		// only once.
		levelCompletePanel
				.addAction(Actions.sequence(Actions.delay(1.0F),
						Actions.moveTo(
								AppSettings.WORLD_WIDTH / 2.0F - levelCompletePanel.getWidth() / 2.0F,
								levelCompletePanel.getY(),
								0.3F,
								Interpolation.circleOut),new Action(){
	                    @Override
	                    public boolean act(float delta) {
	                    	levelCompletePanel.setupUIs();
	                    	levelCompletePanel.setMoveText(playLevelPanel.getMove());
	                    	gameButtonsHelper.resetStarScore(starScore);
	                            return true;
	                    }}));
		this.getStage().addActor(levelCompletePanel);
	}
	
	/**
	 * Depth-first flood fill. For each open side of the block, the neighbor one cell that way, if
	 * it has the matching opposite side open, is powered and then explored. Marking a block
	 * POSITIVE before recursing, and skipping blocks that are already POSITIVE, stops the fill
	 * from looping around closed circuits. Each direction scans the whole list, so the cost grows
	 * with the square of the block count.
	 */
	private void checkNextConnectivity(WireBlock block) {
		
		if(block.isLeft() && block.getMatrixIndex().y > 1){
			for (WireBlock blockObj : listBlocks) {
				if(blockObj.getMatrixIndex().x == block.getMatrixIndex().x &&
						blockObj.getMatrixIndex().y == block.getMatrixIndex().y - 1 &&
						blockObj.getBlockState() != BlockState.POSITIVE 
						&& blockObj.isRight()){
					blockObj.setBlockState(BlockState.POSITIVE);
					checkNextConnectivity(blockObj);
				}
			}
		}
		
		if(block.isRight() && block.getMatrixIndex().y < maxColumn){
			for (WireBlock blockObj : listBlocks) {
				if(blockObj.getMatrixIndex().x == block.getMatrixIndex().x &&
						blockObj.getMatrixIndex().y == block.getMatrixIndex().y + 1 &&
						blockObj.getBlockState() != BlockState.POSITIVE 
						&& blockObj.isLeft()){
					blockObj.setBlockState(BlockState.POSITIVE);
					checkNextConnectivity(blockObj);
				}
			}
		}
		
		// Up means row index - 1, and down means row index + 1.
		if(block.isUp() && block.getMatrixIndex().x > 1){
			for (WireBlock blockObj : listBlocks) {
				if(blockObj.getMatrixIndex().x == block.getMatrixIndex().x - 1 &&
						blockObj.getMatrixIndex().y == block.getMatrixIndex().y &&
						blockObj.getBlockState() != BlockState.POSITIVE 
						&& blockObj.isDown()){
					blockObj.setBlockState(BlockState.POSITIVE);
					checkNextConnectivity(blockObj);
				}
			}
		}
		
		if(block.isDown() && block.getMatrixIndex().x < maxRow){
			for (WireBlock blockObj : listBlocks) {
				if(blockObj.getMatrixIndex().x == block.getMatrixIndex().x + 1 &&
						blockObj.getMatrixIndex().y == block.getMatrixIndex().y  &&
						blockObj.getBlockState() != BlockState.POSITIVE 
						&& blockObj.isUp()){
					blockObj.setBlockState(BlockState.POSITIVE);
					checkNextConnectivity(blockObj);
				}
			}
		}
	}

	private void setupTouchListener(){
		
		// The listener keeps the state of one gesture at a time. Its deltaX field shadows the
		// screen's board offset, so inside the listener deltaX is the drag distance.
		getStage().addListener(new InputListener(){
			
			private float x0, y0;
			private float deltaX, deltaY;
			
			private WireBlock selectBlock = null;
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				x0 = x;
				y0 = y;
				// forget the previous gesture
				deltaX = 0;
				deltaY = 0;
				// If several block rectangles hold the touch point, the last one in listBlocks is
				// selected.
				selectBlock = null;
				System.out.println("Start X0 = " + x0 + " ; Y0 = " + y0);
				for (WireBlock blockObj : listBlocks) {
					if(OverlapTester.pointInRectangle(blockObj.getRect(), x0, y0)){
						selectBlock = blockObj;
					}
				}
				// Returning true makes this listener receive the touchDragged and touchUp events
				// for the same touch.
				return true;
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				deltaX = x - x0;
				deltaY = y - y0;
				System.out.println("deltaX X0 = " + x0 + " ; deltaY = " + deltaY);
				super.touchDragged(event, x, y, pointer);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				
				// Pin, light, empty and fixed blocks never move. The axis with the larger drag
				// picks the direction, so a tap or an exact diagonal moves nothing.
				if(selectBlock != null &&
						selectBlock.getType() != ConstantsManager.pinType && selectBlock.getType() != ConstantsManager.lightType 
						&& selectBlock.getType() != ConstantsManager.emptyBlock
						&& selectBlock.getType() != ConstantsManager.blockNotMove){
					// Example: a drag from (100,100) to (160,120) gives deltaX 60 and deltaY 20,
					// so the block moves right one column if it is below maxColumn and the target
					// cell is free.
					if(deltaX > 0 && Math.abs(deltaY) < Math.abs(deltaX)){
						System.out.println("Move Right. Current Row Index = " + selectBlock.getMatrixIndex().y);
						if(selectBlock.getMatrixIndex().y < maxColumn 
							&& isEmptyPosition(new Vector2(selectBlock.getMatrixIndex().x, selectBlock.getMatrixIndex().y + 1),selectBlock.getIndex())){
							
							float nextIndexRow = selectBlock.getMatrixIndex().x;
							float nextIndexColumn = selectBlock.getMatrixIndex().y + 1;
							selectBlock.move(new Vector2(nextIndexRow,nextIndexColumn));
						}
					}else if(deltaX < 0 && Math.abs(deltaY) < Math.abs(deltaX)){
						System.out.println("Move Left");
						if(selectBlock.getMatrixIndex().y > 1 && 
								isEmptyPosition(new Vector2(selectBlock.getMatrixIndex().x, selectBlock.getMatrixIndex().y - 1),selectBlock.getIndex())){
							
							float nextIndexRow = selectBlock.getMatrixIndex().x;
							float nextIndexColumn = selectBlock.getMatrixIndex().y - 1;
							selectBlock.move(new Vector2(nextIndexRow,nextIndexColumn));
						}
					}else if(deltaY < 0 && Math.abs(deltaX) < Math.abs(deltaY)){
						System.out.println("Move Down");
						if(selectBlock.getMatrixIndex().x < maxRow &&
								isEmptyPosition(new Vector2(selectBlock.getMatrixIndex().x + 1, selectBlock.getMatrixIndex().y),selectBlock.getIndex())){
							
							float nextIndexRow = selectBlock.getMatrixIndex().x + 1;
							float nextIndexColumn = selectBlock.getMatrixIndex().y;
							selectBlock.move(new Vector2(nextIndexRow,nextIndexColumn));
						}
					}else if(deltaY > 0 && Math.abs(deltaX) < Math.abs(deltaY)){
						System.out.println("Move Up");
						if(selectBlock.getMatrixIndex().x > 1 &&
								isEmptyPosition(new Vector2(selectBlock.getMatrixIndex().x - 1, selectBlock.getMatrixIndex().y),selectBlock.getIndex())){
							
							float nextIndexRow = selectBlock.getMatrixIndex().x - 1;
							float nextIndexColumn = selectBlock.getMatrixIndex().y;
							selectBlock.move(new Vector2(nextIndexRow,nextIndexColumn));
						}
					}
					super.touchUp(event, x, y, pointer, button);
				}
			}
		});
	}
	
	/**
	 * Builds paths such as levels/easy/leve5.tmx and sets the score key prefix for the difficulty.
	 */
	private void loadLevel(int level) {
		switch (gameLevelType) {
		case EASY:
			map = new TmxMapLoader().load("levels/easy/leve" + level
					+ ".tmx");
			levelStringKey = "Easy";
			break;
			case MEDIUM:
				map = new TmxMapLoader().load("levels/medium/leve" + level
						+ ".tmx");
				levelStringKey = "Medium";
			break;
			case HARD:
				map = new TmxMapLoader().load("levels/hard/leve" + level
						+ ".tmx");
				levelStringKey = "Hard";
			break;	
		default:
			break;
	}
		
		// The renderer uses the world scale ratio and the stage camera, so map units line up with
		// stage coordinates.
		renderer = new OrthogonalTiledMapRenderer(map, AppSettings.getWorldSizeRatio(), AppSettings.getWorldSizeRatio());
		renderer.setView((OrthographicCamera) getStage().getCamera());
	}
	
	private void setupSizeOfMatrix() {
		// Reads maxColumn, maxRow and minMove as string properties from the object named exactly
		// "Board". A missing or non-numeric value makes Integer.valueOf throw.
		for (MapObject object : map.getLayers().get("BlockLayerObj")
				.getObjects()) {
			if (object.getName().compareTo("Board") == 0) {
				maxColumn = Integer.valueOf((String) object.getProperties()
						.get("maxColumn"));
				maxRow = Integer.valueOf((String) object.getProperties().get(
						"maxRow"));
				minMove = Integer.valueOf((String) object.getProperties().get(
						"minMove"));
				System.out.println("minMove = " + minMove);
			}
		}

	}

	private void createPlayPanel() {

		for (MapObject object : map.getLayers().get("BlockLayerObj")
				.getObjects()) {

			// Any object whose name contains "LevelBoard" gets a panel, and playLevelPanel keeps
			// the last one. deltaX must already be computed for the shift to be right.
			if (object.getName().contains("LevelBoard")) {
				
					float panelX = AppSettings.getWorldSizeRatio() *  (float) object.getProperties().get("x");
					Vector2 position = new Vector2(panelX + deltaX, AppSettings.getWorldSizeRatio() * (float)object.getProperties().get("y"));
					Vector2 size = new Vector2(
							AppSettings.getWorldSizeRatio() * ((RectangleMapObject) object).getRectangle().width,
							AppSettings.getWorldSizeRatio() *((RectangleMapObject) object).getRectangle().height);
				playLevelPanel = new PlayLevelPanel(this, position.x, position.y, size.x, size.y,level);
				slidingStage.addActor(playLevelPanel);
			}
		}
	}
	
	private void modifyBoardPosition(){
		
		for (MapObject object : map.getLayers().get("BlockLayerObj")
				.getObjects()) {
			
			if(object.getName().compareTo("Board") == 0){
				Vector2 position = new Vector2(AppSettings.getWorldSizeRatio()* (float) object.getProperties().get("x"), AppSettings.getWorldSizeRatio() * (float)object.getProperties().get("y"));
				Vector2 size = new Vector2(
						AppSettings.getWorldSizeRatio() * ((RectangleMapObject) object).getRectangle().width,
						AppSettings.getWorldSizeRatio() *((RectangleMapObject) object).getRectangle().height);
				
				// horizontal shift that centers the board in the world
				deltaX = AppSettings.WORLD_WIDTH / 2 - size.x / 2 - position.x;
				boardPlayTexture = UtilsAssets.loadTexture("common/board-play.png", UtilsAssets.Filter.Linear_Linear);
				TextureRegion region = new TextureRegion(boardPlayTexture);
				boardImage = new Image(region);
				boardImage.setPosition(position.x + deltaX, position.y);
				boardImage.setSize(size.x,size.y);
				slidingStage.addActor(boardImage);
			}
		}
	}
	
	private void createWireBlocksFromTiledMap() {

		for (MapObject object : map.getLayers().get("BlockLayerObj")
				.getObjects()) {
			// Only objects whose name contains lowercase "block" become wire blocks. The "Board"
			// and "LevelBoard" objects are skipped.
			if (object.getName().contains("block")) {
				
				float x = AppSettings.getWorldSizeRatio()*  (float) object.getProperties().get("x");
				Vector2 position = new Vector2(x + deltaX, AppSettings.getWorldSizeRatio() * (float)object.getProperties().get("y"));
				Vector2 indexMatrix = new Vector2(Integer.valueOf((String) object
						.getProperties().get("row")),
						Integer.valueOf((String) object.getProperties().get(
								"column")));
				Vector2 size = new Vector2(
						AppSettings.getWorldSizeRatio() * ((RectangleMapObject) object).getRectangle().width,
						AppSettings.getWorldSizeRatio() * ((RectangleMapObject) object)
								.getRectangle().height);

				// If the type property cannot be parsed, the stack trace is printed and the type
				// stays 0.
				int type = 0;
				try {
					type = Integer.valueOf((String) object
							.getProperties().get("type"));
					System.out.println("Type = " + type);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// A side is open whenever its property exists, whatever its value.
				boolean isLeft = false, isRight = false, isDown = false, isUp = false;
				
				if(object.getProperties().get("left") != null){
					isLeft = true;
				}
				
				if(object.getProperties().get("right") != null){
					isRight = true;
				}
				
				if(object.getProperties().get("up") != null){
					isUp = true;
				}
				
				if(object.getProperties().get("down") != null){
					isDown = true;
				}

				if (position != null && indexMatrix != null && size != null) {
					createWireBlock(position, size, indexMatrix,type,isLeft, isRight, isUp, isDown);
					String indexMatrixString = indexMatrix.x + "," + indexMatrix.y;
					mapIndexPos.put(indexMatrixString, position);
				}
			}
		}

	}

	private void createWireBlock(Vector2 position, Vector2 size,
			Vector2 indexMatrix, int type, boolean isLeft, boolean isRight, boolean isUp, boolean isDown) {
		WireBlock block = new WireBlock(this, position, size, indexMatrix, type, isLeft, isRight, isUp, isDown);
		// If a map has several pin or light blocks, the last one read is kept in pinBlock or
		// lightBlock.
		if (type == ConstantsManager.pinType) {
			pinBlock = block;
		}
		if (type == ConstantsManager.lightType) {
			lightBlock = block;
		}
		// Empty blocks are not added to the list or the stage, so isEmptyPosition treats their
		// cells as free, though mapIndexPos still records their positions.
		if(type != ConstantsManager.emptyBlock){
			listBlocks.add(block);
			block.setIndex(listBlocks.size() - 1);
			slidingStage.addActor(block);
		}
		
		System.out.println("ListBlocks size =  " + listBlocks.size());
	}

	/**
	 * Counts blocks other than the one at the given index that occupy the target cell; the cell is
	 * empty only when that count is 0.
	 */
	private boolean isEmptyPosition(Vector2 nextMatrix, int index) {
		
		int count = 0;
		for (WireBlock blockObj : listBlocks) {
			if(index != blockObj.getIndex()){
				if(nextMatrix.x == blockObj.getMatrixIndex().x && 
						nextMatrix.y == blockObj.getMatrixIndex().y){
					count ++;
				}
			}
		}
		
		boolean isEmpty;
		if (count == 0) {
			System.out.println("The nextIndexMatrix : " + nextMatrix + "is Empty");
			isEmpty =  true;
		} else {
			System.out.println("The nextIndexMatrix : " + nextMatrix + "is Not Empty");
			isEmpty =  false;
		}
		return isEmpty;
	}

	public TextureAtlas getCommonAtlas() {
		return commonAtlas;
	}

	public int getMaxColumn() {
		return maxColumn;
	}

	public int getMaxRow() {
		return maxRow;
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public Map<String, Vector2> getMapIndexPos() {
		return mapIndexPos;
	}

	public TextureAtlas getButtonAtlas() {
		return buttonAtlas;
	}
	
	public boolean isLevelComplete() {
		return isLevelComplete;
	}
	
	public int getLevel() {
		return level;
	}

	public GAMELEVEL getGameLevel() {
		return gameLevelType;
	}

	public int getStarScore() {
		return starScore;
	}

	public int getOldStarScore() {
		return oldStarScore;
	}
	
	public int getMinMove() {
		return minMove;
	}
	
	public Stage getSlidingStage() {
		return slidingStage;
	}
	
	public TextureAtlas getBlockAnimAtlas() {
		return blockAnimAtlas;
	}
	
	public Image getBoardImage() {
		return boardImage;
	}

	@Override
	public void dispose() {
		super.dispose();
		// Only resources created by this screen are disposed here. The three atlases come from the
		// asset manager and are left to it.
		slidingStage.dispose();
		bgTexture.dispose();
		boardPlayTexture.dispose();
		map.dispose();
	}

	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		// Back is ignored until getSecondsTime passes 0.5, and after the first exit all later
		// presses are ignored.
		if(!this.isNextScreenSet){
			if (getSecondsTime() > 0.5f) {
				this.exitGameScreen();
				this.isNextScreenSet = true;
			}
		}
	}
}
