/*
 * A level-complete dialog: a full-size board image, a star rating, the level number, a move count
 * and a row of four buttons. Building happens in two steps: the constructor adds only the board
 * and asks the platform listener to show an ad banner, and setupUIs must then be called before
 * setMoveText, because solveLabel is created there. The replay and next buttons detach the panel
 * and have the GameScreen reload a level. The high-score and share buttons hand off to the
 * platform listener when one is set.
 */
package com.star.game.common.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.scene2d.AbstractWorldScene2d;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.settings.AppSettings;
import com.star.game.common.MainStarter;
import com.star.game.common.assets.Assets;
import com.star.game.common.screens.GameScreen;

public class LevelCompletePanel extends AbstractWorldScene2d {

	private Label levelLabel;
	private Label solveLabel;
	private float ratio = AppSettings.getWorldSizeRatio();
	private Star[] starRate = new Star[3];
	private ButtonLight nextBtn;
	private ButtonLight resetBtn;
	private ButtonLight shareBtn;
	private ButtonLight highScoreBtn;
	private GameScreen gameScreen;
	private Image dialogBoard;

	public LevelCompletePanel(GameScreen gameScreen, float positionX,
			float positionY, float worldWidth, float worldHeight) {
		super(positionX, positionY, worldWidth, worldHeight);
		this.gameScreen = gameScreen;

		// The board is sized to the panel itself, so the centering below works out to (0, 0). It
		// is added first so every later actor draws on top of it.
		dialogBoard = new Image(gameScreen.getCommonAtlas().findRegion(
				"board-level-complete"));
		dialogBoard.setWidth(getWidth());
		dialogBoard.setHeight(getHeight());
		dialogBoard.setPosition(
				getWidth() / 2 - dialogBoard.getWidth() / 2,
				getHeight() / 2 - dialogBoard.getHeight() / 2);
		addActor(dialogBoard);
		
		// The listener can be null, for example when no platform layer has registered one, so each
		// call to it is guarded.
		if (MainStarter.getConnectInterfaceListener() != null) {
			MainStarter.getConnectInterfaceListener().show_ads_banner(true);
		}

	}

	/**
	 * The column is laid out from the top down: each element's y comes from the element above it
	 * minus a gap scaled by ratio. Reordering these blocks would break the positions.
	 */
	public void setupUIs() {
		TextureRegion starOnRegion = gameScreen.getCommonAtlas().findRegion(
				"star_on");
		TextureRegion starOffRegion = gameScreen.getCommonAtlas().findRegion(
				"star_off");

		// With ratio 1.5 the star strip is 300 by 120, centered, and placed 15 units below the top
		// edge.
		float starPanelWidth = 200 * ratio;
		float starPanelHeight = 80 * ratio;
		// number of stars

		StarPanel starPanel = new StarPanel(starOnRegion, starOffRegion,
				gameScreen.getStarScore(), getWidth() / 2 - starPanelWidth / 2,
				getHeight() - starPanelHeight - 10 * ratio, starPanelWidth,
				starPanelHeight);
		addActor(starPanel);

		// level label
		levelLabel = new Label("Level : " + gameScreen.getLevel(),
				Assets.style24);
		levelLabel.setPosition(
				getWidth() / 2 - levelLabel.getPrefWidth() / 2,
				starPanel.getY() - levelLabel.getPrefHeight() - 20 * ratio);
		addActor(levelLabel);

		// This placeholder text is replaced by setMoveText. Its preferred width sets the label's x
		// here, once.
		solveLabel = new Label("SOLVED IN 25 MOVES", Assets.style24);
		solveLabel.setPosition(
				getWidth() / 2 - solveLabel.getPrefWidth() / 2,
				levelLabel.getY() - solveLabel.getPrefHeight() - 20 * ratio);
		addActor(solveLabel);

		TextureRegion btnReplayRegion = gameScreen.getButtonAtlas().findRegion(
				"btn-replay");
		resetBtn = new ButtonLight(
				btnReplayRegion.getRegionWidth(),
				btnReplayRegion.getRegionHeight(),
				btnReplayRegion, true);
		// The buttons form one row around the center. With a panel width of 480 and ratio 1,
		// replay starts at 255, and high score ends at 225. Next and share are then placed outward
		// from those two.
		resetBtn.setPosition(getWidth() / 2 + 15 * ratio,
				solveLabel.getY() - resetBtn.getHeight() - 20 * ratio);
		resetBtn.addListener(new ClickListener() {
			// Every button has the same press feedback: it plays a sound and swaps to its "-press"
			// texture on touchDown, then restores the normal texture on touchUp.
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Assets.getInstance().playButtonSound();
				resetBtn.setTextureRegion(
						gameScreen.getButtonAtlas().findRegion(
								"btn-replay-press"), true);
				// Returning ClickListener's result keeps touchUp and clicked arriving for this
				// press.
				return super.touchDown(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The panel is detached from its parent before the screen reloads. Replay reloads
				// the current level, and next reloads the level after it.
				removeAll();
				gameScreen.resetGameScreen(gameScreen.getLevel());
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				resetBtn.setTextureRegion(
						gameScreen.getButtonAtlas().findRegion("btn-replay"),
						true);
			}
		});
		addActor(resetBtn);

		// button Next
		TextureRegion btnNextRegion = gameScreen.getButtonAtlas().findRegion(
				"btn-next");
		nextBtn = new ButtonLight(
				btnNextRegion.getRegionWidth(),
				btnNextRegion.getRegionHeight(),
				btnNextRegion, true);
		nextBtn.setPosition(
				resetBtn.getX() + resetBtn.getWidth() + 30 * ratio,
				resetBtn.getY());
		nextBtn.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Assets.getInstance().playButtonSound();
				nextBtn.setTextureRegion(
						gameScreen.getButtonAtlas().findRegion(
								"btn-next-press"), true);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				removeAll();
				gameScreen.resetGameScreen(gameScreen.getLevel() + 1);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				nextBtn.setTextureRegion(
						gameScreen.getButtonAtlas().findRegion("btn-next"),
						true);
			}
		});
		addActor(nextBtn);

		TextureRegion btnHighScoreRegion = gameScreen.getButtonAtlas()
				.findRegion("btn-highscore");
		highScoreBtn = new ButtonLight(
				btnHighScoreRegion.getRegionWidth(),
				btnHighScoreRegion.getRegionHeight(),
				btnHighScoreRegion, true);
		highScoreBtn.setPosition(
				getWidth() / 2 - highScoreBtn.getWidth() - 15 * ratio,
				resetBtn.getY());
		highScoreBtn.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Assets.getInstance().playButtonSound();
				highScoreBtn.setTextureRegion(
						gameScreen.getButtonAtlas().findRegion(
								"btn-highscore-press"), true);
				
				// Unlike share, the high-score view opens on touchDown, so it fires even when the
				// finger slides off before release.
				if (MainStarter.getConnectInterfaceListener() != null) {
					MainStarter.getConnectInterfaceListener().show_highscore();
				}
				
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				highScoreBtn
						.setTextureRegion(
								gameScreen.getButtonAtlas().findRegion(
										"btn-highscore"),
								true);
			}
		});
		addActor(highScoreBtn);

		// button Share
		TextureRegion btnShareRegion = gameScreen.getButtonAtlas().findRegion(
				"btn-share");
		shareBtn = new ButtonLight(
				btnShareRegion.getRegionWidth(),
				btnShareRegion.getRegionHeight(),
				btnShareRegion, true);
		// Share sits 30 units to the left of high score, which mirrors the gap between replay and
		// next.
		shareBtn.setPosition(
				highScoreBtn.getX() - shareBtn.getWidth() - 30 * ratio,
				resetBtn.getY());
		shareBtn.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Assets.getInstance().playButtonSound();
				shareBtn.setTextureRegion(
						gameScreen.getButtonAtlas().findRegion(
								"btn-share-press"), true);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (MainStarter.getConnectInterfaceListener() != null) {
					MainStarter.getConnectInterfaceListener().share_game();
				}
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				shareBtn.setTextureRegion(
						gameScreen.getButtonAtlas().findRegion("btn-share"),
						true);
			}
		});
		addActor(shareBtn);
	}

	public void removeAll() {
		remove();
	}

	/**
	 * The label must already exist, so setupUIs has to have run first.
	 */
	public void setMoveText(int move) {
		solveLabel.setText("SOLVED IN " + move + " MOVES");
	}
}
