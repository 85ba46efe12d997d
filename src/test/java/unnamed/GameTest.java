/*
 * Drives the running MIDlet through Host and checks what GameScene and GameScreen do: each test
 * restarts level 1, lets frames pass, then reads the shared static state or paints one frame into
 * an off-screen image. The two exit tests run ExitDriver in a child JVM, because Host starts the
 * MIDlet only once per JVM and the other tests need it alive.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import MILE.MILEENTRY;

import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

/**
 * The MIDlet's jobs as it runs in the host: start, loop, play, level choice, pause and exit.
 */
public class GameTest
{
    private GameScreen screen;

    /**
     * Shows the game and lets the loop start level 1 again.
     */
    @Before
    public void restart() throws InterruptedException
    {
        this.screen = Host.start();
        Host.show();
        this.screen.setLevel(1);
        // Two frames give the loop room to finish its frame and run the scene's init with the new
        // level.
        this.screen.frameDone = 1;
        Host.frames(2);
    }

    @Test
    public void startShowsOneScreenAndReusesItAfterAPause()
    {
        assertSame(this.screen, Display.getDisplay(MILEENTRY.instance).getCurrent());
        assertTrue(this.screen.isShown());

        MILEENTRY.instance.pauseApp();
        MILEENTRY.instance.startApp();
        assertSame(this.screen, MILEENTRY.instance.screen);
        assertSame(this.screen, Display.getDisplay(MILEENTRY.instance).getCurrent());
    }

    @Test
    public void loopShowsTheLevelAndThePlayer() throws InterruptedException
    {
        int count = this.screen.frameCount;
        Host.frames(3);
        assertTrue(this.screen.frameCount >= count + 3);
        assertTrue(this.screen.fps > 0);
        assertEquals(2, GameScene.gameState);

        Image shown = Image.createImage(GameScreen.screenWidth, GameScreen.screenHeight);
        this.screen.paint(shown.getGraphics());
        // Level 1's top-left cell holds a tile, the player starts one 16 px cell in so (20,20)
        // falls on it, and (40,40) is an empty cell left black.
        assertEquals(0x408040, Host.pixel(shown, 2, 2));
        assertEquals(0xFFFF00, Host.pixel(shown, 20, 20));
        assertEquals(0x000000, Host.pixel(shown, 40, 40));
    }

    @Test
    public void directionKeysMoveThePlayerInsideTheWorldAndTheCameraFollows() throws InterruptedException
    {
        Host.hold(-2, 3);
        // Key -1 is up (see ScreenTest), and holding -2 moves the player below its start of 16.
        assertTrue(GameScene.playerY > 16);

        Host.hold(-3, 12);
        // Twelve frames of left push past the world's left edge, and the clamp holds playerX at 0.
        assertEquals(0, GameScene.playerX);

        GameScene.playerX = 230;
        Host.hold(-4, 8);
        assertEquals(GameScreen.worldMaxX - this.screen.cellWidth, GameScene.playerX);
        // Level 1 is 16 cells of 16 px, a 256 px wide world, so following the player to its right
        // edge moves the camera past 60.
        assertTrue(GameScreen.cameraX > 60);
    }

    @Test
    public void setLevelLoadsThatLevelOnTheNextInit() throws InterruptedException
    {
        assertEquals(14, GameScene.rows);

        this.screen.setLevel(7);
        this.screen.frameDone = 1;
        Host.frames(2);
        // Level 7's file holds 20 rows, so init makes the world 20 * 16 px tall.
        assertEquals(20, GameScene.rows);
        assertEquals(20 * 16, GameScreen.worldMaxY);
    }

    @Test
    public void hidingOrTheRightSoftKeyPausesAndFireResumes() throws InterruptedException
    {
        Host.hide();
        assertEquals(5, GameScene.gameState);
        assertEquals(3, GameScene.subState);
        assertNotEquals(Player.STARTED, this.screen.music.player.getState());

        Host.show();
        Host.hold(-5, 2);
        assertEquals(2, GameScene.gameState);
        assertEquals(Player.STARTED, this.screen.music.player.getState());

        // A key held when the pause comes is let go.
        this.screen.keyPressed(-4);
        Host.hold(-7, 2);
        assertEquals(5, GameScene.gameState);
        // keyStates[3] is the raw slot that key -4 set above.
        assertEquals(0, GameScreen.keyStates[3]);

        Image shown = Image.createImage(GameScreen.screenWidth, GameScreen.screenHeight);
        this.screen.paint(shown.getGraphics());
        // The box is 140 by 60 at the centre; on a 176 by 220 screen its corner is (18,80), so
        // (20,82) lies in its navy fill.
        assertEquals(0x000080, Host.pixel(shown, 20, 82));

        Host.hold(-5, 2);
        assertEquals(2, GameScene.gameState);
    }

    @Test
    public void rightSoftKeyInThePauseEndsTheMidlet() throws Exception
    {
        assertEquals(0, runExitDriver("pause"));
    }

    @Test
    public void exitCommandEndsTheMidlet() throws Exception
    {
        assertEquals(0, runExitDriver("command"));
    }

    private static int runExitDriver(String way) throws Exception
    {
        Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), "unnamed.ExitDriver", way).inheritIO().start();
        if (!child.waitFor(30, TimeUnit.SECONDS))
        {
            child.destroyForcibly();
            // A hung child is killed and reported as -1, which neither of the driver's exit codes
            // uses.
            return -1;
        }
        return child.exitValue();
    }
}
