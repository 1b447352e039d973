/*
 * Boots the real game without a window for UI tests: a proxy GL20 answers every GL call, a mock
 * graphics reports a fixed screen and frame time, and a mock input only stores the processor.
 * Before each test both preference files are cleared and a fresh MainStarter is rendered until the
 * main menu shows. Helpers then tap actors, swipe blocks and press keys by calling the stored
 * input processor directly and rendering frames. Private fields are read by reflection with string
 * names, so renaming a field in the game breaks these tests.
 */
package com.star.game.common;

import static org.junit.Assert.assertTrue;

import com.ConnectInterface;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.star.game.common.models.WireBlock;
import com.star.game.common.screens.GameScreen;
import com.star.game.common.screens.MainMenuScreenNew;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs the real game on libGDX's headless backend (a GL20 stand-in, a 540x960 screen, temporary
 * preferences) and plays it through the input processor the game sets, frame by frame.
 */
public abstract class GameTestBase {
    /** Records the platform calls the game makes. */
    public static class RecordingBridge implements ConnectInterface {
        /**
         * Calls in the order made; the banner entry includes its flag, e.g. "banner false".
         */
        public final List<String> calls = new ArrayList<String>();
        public void show_ads_banner(boolean show) { calls.add("banner " + show); }
        public void show_ads_inter() { calls.add("inter"); }
        public void show_highscore() { calls.add("highscore"); }
        public void share_game() { calls.add("share"); }
        public void rate_game() { calls.add("rate"); }
        public void show_more_game() { calls.add("more"); }
    }

    protected MainStarter game;
    protected RecordingBridge bridge = new RecordingBridge();

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend is process-wide: a later test class reuses the Gdx.app an earlier one
        // created.
        if (Gdx.app != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // headless preferences live under the user's home: point them at a temporary folder
        config.preferencesDirectory = Paths.get(System.getProperty("user.home"))
                .relativize(java.nio.file.Files.createTempDirectory("prefs")).toString();
        // An empty listener, because the tests render MainStarter themselves rather than through
        // the headless loop.
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // Every GL call goes to this proxy. Shader and program creation return handle 1, and
        // compile or link status queries write 1 into the buffer, so ShaderProgram sees its
        // shaders as built; every other call returns 0, false, 0f or null according to its return
        // type.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glCreateShader") || name.equals("glCreateProgram")) return 1;
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                            && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    Class<?> type = method.getReturnType();
                    if (type == int.class) return 0;
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    return null;
                });
        // With pedantic off, ShaderProgram does not throw for a uniform it cannot find.
        ShaderProgram.pedantic = false;
        // A fixed 540x960 screen and a constant delta of 1/30 s, so each rendered frame is 1/30 s
        // of game time, whatever the real time.
        Gdx.graphics = new MockGraphics() {
            public int getWidth() { return 540; }
            public int getHeight() { return 960; }
            public float getDeltaTime() { return 1 / 30f; }
        };
        // Keeps the processor the game sets, so the helpers can feed it events directly.
        Gdx.input = new MockInput() {
            InputProcessor processor;
            public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
            public InputProcessor getInputProcessor() { return processor; }
        };
    }

    @Before
    public void startGame() {
        // Both preference files are cleared so saved progress and sound settings never carry over
        // between tests; restart() alone keeps them.
        Gdx.app.getPreferences("PuzzleLight").clear();
        Gdx.app.getPreferences("MtxSettings").clear();
        restart();
    }

    /** A fresh start of the game, as after quitting it; saved preferences stay. */
    protected void restart() {
        // The new game uses the same bridge, so recorded calls build up across restarts within one
        // test.
        game = new MainStarter(bridge);
        game.create();
        // the asset manager loads on its own thread: render until the menu is up
        long end = System.currentTimeMillis() + 20000;
        while (!(game.getScreen() instanceof MainMenuScreenNew) && System.currentTimeMillis() < end) frames(1);
        // Twenty more frames, about 0.67 s of game time, after the menu becomes the screen.
        frames(20);
        // Fails the test if the menu did not appear within the 20-second limit.
        assertTrue(screen() instanceof MainMenuScreenNew);
    }

    @After
    public void stopGame() {
        // Only the current screen is disposed; the shared backend and its GL proxy stay for the
        // next test.
        game.getScreen().dispose();
    }

    protected AbstractScreen screen() {
        return (AbstractScreen) game.getScreen();
    }

    protected void frames(int count) {
        for (int i = 0; i < count; i++) game.render();
    }

    protected void tap(Actor actor) {
        // The actor's centre is converted from local to stage to screen coordinates, where y grows
        // downward, before the touch is sent.
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Vector2 screenAt = actor.getStage().stageToScreenCoordinates(at);
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) screenAt.x, (int) screenAt.y, 0, 0);
        input.touchUp((int) screenAt.x, (int) screenAt.y, 0, 0);
        // One frame lets the click and any action it starts run.
        frames(1);
    }

    /** Swipes the block at (row, column) one way: U, D, L or R. */
    protected void swipe(int row, int column, char way) {
        GameScreen gameScreen = (GameScreen) screen();
        WireBlock block = block(row, column);
        Vector2 from = new Vector2(block.getX() + block.getWidth() / 2, block.getY() + block.getHeight() / 2);
        // The end point is 60 stage units from the block's centre: (+60, 0) for 'R', (-60, 0) for
        // 'L', (0, +60) for 'U', (0, -60) for 'D', and (0, 0) for any other letter.
        Vector2 to = from.cpy().add(way == 'R' ? 60 : way == 'L' ? -60 : 0, way == 'U' ? 60 : way == 'D' ? -60 : 0);
        // stageToScreenCoordinates changes the vector it is given, so from and to are converted in
        // place.
        gameScreen.getStage().stageToScreenCoordinates(from);
        gameScreen.getStage().stageToScreenCoordinates(to);
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) from.x, (int) from.y, 0, 0);
        input.touchDragged((int) to.x, (int) to.y, 0);
        input.touchUp((int) to.x, (int) to.y, 0, 0);
        frames(8);
    }

    /** Plays moves written as "row,columnWay", e.g. "2,3L 1,1D". */
    protected void play(String moves) {
        // Example: "2,3L" becomes row 2, column 3, way 'L'. Moves must be separated by exactly one
        // space, because an empty move makes substring throw.
        for (String move : moves.trim().split(" ")) {
            String[] at = move.substring(0, move.length() - 1).split(",");
            swipe(Integer.parseInt(at[0]), Integer.parseInt(at[1]), move.charAt(move.length() - 1));
        }
    }

    protected WireBlock block(int row, int column) {
        // Linear search of the screen's private listBlocks, with matrix x as the row and y as the
        // column; returns null when no block is at that cell.
        for (WireBlock block : GameTestBase.<List<WireBlock>>field(screen(), "listBlocks")) {
            if (block.getMatrixIndex().x == row && block.getMatrixIndex().y == column) return block;
        }
        return null;
    }

    /** Opens a level the way the level lists do, leaving the current screen. */
    protected GameScreen openLevel(GameScreen.GAMELEVEL difficulty, int level) {
        AbstractScreen old = screen();
        // The new screen is set before the old one is disposed, and one frame then renders it.
        game.setScreen(new GameScreen(game, "Game Screen", difficulty, level));
        old.dispose();
        frames(1);
        return (GameScreen) screen();
    }

    /** The actors of a type on the current screen's stage, in drawing order. */
    protected <T extends Actor> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(screen().getStage().getRoot(), type, found);
        return found;
    }

    /**
     * Depth-first with parents before children, which matches the stage's draw order.
     */
    private static <T extends Actor> void collect(Actor actor, Class<T> type, List<T> found) {
        if (type.isInstance(actor)) found.add(type.cast(actor));
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) collect(child, type, found);
        }
    }

    protected void key(int keycode) {
        Gdx.input.getInputProcessor().keyDown(keycode);
        frames(1);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
