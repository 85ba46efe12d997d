/*
 * Calls GameScreen's helpers directly and checks their results. The game is hidden first so the
 * loop draws no frames and cannot overwrite the static fields a test sets, and after each test the
 * key arrays, which every test shares, are emptied.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * `GameScreen`'s parts on the running screen, while another screen is shown so the loop draws no
 * frames.
 */
public class ScreenTest
{
    private GameScreen screen;

    @Before
    public void hideTheGame() throws InterruptedException
    {
        this.screen = Host.start();
        Host.hide();
    }

    @After
    public void clearKeys()
    {
        GameScreen.clearKeyStates();
        // Updating after the clear copies the empty raw slots into the virtual and edge arrays
        // too, so no key leaks into the next test.
        GameScreen.updateKeyStates();
    }

    @Test
    public void keysSetRawSlotsThatMakeVirtualKeysAndOneFrameEdges()
    {
        this.screen.keyPressed(-1);
        this.screen.keyPressed(Canvas.KEY_NUM2);
        assertEquals(1, GameScreen.keyStates[0]);
        // Key -1 lands in raw slot 0 and the number 2 in slot 5; both feed virtual key 19, which
        // GameScene reads as up.
        assertEquals(1, GameScreen.keyStates[5]);

        GameScreen.updateKeyStates();
        assertEquals(1, GameScreen.currentKeys[19]);
        assertEquals(1, GameScreen.pressedEdges[19]);

        this.screen.keyReleased(-1);
        assertEquals(0, GameScreen.keyStates[0]);
        GameScreen.updateKeyStates();
        // Virtual 19 stays down while the 2 key still holds slot 5, and its edge is 0 because it
        // was already down at the last update.
        assertEquals(1, GameScreen.currentKeys[19]);
        assertEquals(0, GameScreen.pressedEdges[19]);

        // Fire is the centre key, 5 or the left soft key.
        this.screen.keyPressed(-6);
        GameScreen.updateKeyStates();
        assertEquals(1, GameScreen.pressedEdges[23]);
        assertEquals(0, GameScreen.currentKeys[18]);

        GameScreen.clearKeyStates();
        GameScreen.updateKeyStates();
        assertEquals(0, GameScreen.currentKeys[19]);
        assertEquals(0, GameScreen.currentKeys[23]);
    }

    @Test
    public void musicLoadsWithoutStartingThenStartsAndStops()
    {
        this.screen.playMidi(GameScreen.dataPaths[1]);
        Player player = this.screen.music.player;
        // playMidi only loads; nothing plays until resumeMusic.
        assertNotEquals(Player.STARTED, player.getState());
        this.screen.resumeMusic();
        assertEquals(Player.STARTED, player.getState());
        this.screen.stopMusic();
        assertNotEquals(Player.STARTED, player.getState());

        this.screen.playMidi("/D/missing");
        // A missing file must leave resume and stop callable without throwing.
        this.screen.resumeMusic();
        this.screen.stopMusic();

        PlayerHolder loaded = this.screen.music;
        this.screen.soundEnabled = 0;
        this.screen.playMidi(GameScreen.dataPaths[1]);
        this.screen.soundEnabled = 1;
        // With sound off, playMidi keeps the holder that was already loaded.
        assertSame(loaded, this.screen.music);
    }

    @Test
    public void cameraSnapsStepsOrEasesInsideTheWorld()
    {
        this.screen.updateViewport();
        this.screen.setWorldBounds(0, 0, 1000, 1000);

        GameScreen.cameraX = 0;
        GameScreen.cameraY = 0;
        this.screen.centerCamera(200, 310, 1);
        // Mode 1 snaps: with a 176 by 220 view, centring on (200,310) puts the camera at 200 - 88
        // = 112 and 310 - 110 = 200.
        assertEquals(112, GameScreen.cameraX);
        assertEquals(200, GameScreen.cameraY);
        assertEquals(0, this.screen.cameraSettled);

        GameScreen.cameraX = 0;
        GameScreen.cameraY = 0;
        this.screen.centerCamera(188, 210, 2);
        // Mode 2 steps toward the target (100,100): from 0 one call moves 16 px in x and 12 px in
        // y.
        assertEquals(16, GameScreen.cameraX);
        assertEquals(12, GameScreen.cameraY);

        // Within 8 px neither axis moves.
        GameScreen.cameraX = 100;
        GameScreen.cameraY = 100;
        this.screen.centerCamera(196, 218, 2);
        assertEquals(100, GameScreen.cameraX);
        // cameraSettled reads 1 once the camera sits within that band; it read 0 after the snap
        // above.
        assertEquals(1, this.screen.cameraSettled);

        GameScreen.cameraX = 0;
        this.screen.centerCamera(188, 210, 0);
        this.screen.centerCamera(188, 210, 0);
        this.screen.centerCamera(188, 210, 0);
        // Mode 0 eases: the expected 87 matches halving the remaining gap to 100 on each call, 0
        // to 50 to 75 to 87.
        assertEquals(87, GameScreen.cameraX);

        this.screen.centerCamera(5000, 5000, 1);
        // A far target clamps the camera to world size minus view size.
        assertEquals(1000 - 176, GameScreen.cameraX);
        assertEquals(1000 - 220, GameScreen.cameraY);

        // A world narrower than the view keeps its left edge.
        this.screen.setWorldBounds(0, 0, 100, 100);
        this.screen.centerCamera(5000, 5000, 1);
        assertEquals(0, GameScreen.cameraX);
        assertEquals(0, GameScreen.cameraY);

        this.screen.setWorldBounds(0, 0, 1000, 1000);
        this.screen.randomSeed = 1;
        this.screen.shakeTimer = 2;
        this.screen.centerCamera(200, 310, 1);
        // With a shake running, each axis takes an offset from the next random numbers, 16838 then
        // -27009 from seed 1: x is 112 + 2 - 2 = 112 and y is 200 + 3 + 1 = 204, and the timer
        // drops by one.
        assertEquals(112 + 2 - 16838 % 3, GameScreen.cameraX);
        assertEquals(200 + 3 - -27009 % 4, GameScreen.cameraY);
        assertEquals(1, this.screen.shakeTimer);
    }

    @Test
    public void spritesLoadCreateFreeAndDrawMirrored()
    {
        int memory = this.screen.memoryUsed;
        Sprite tiles = this.screen.loadImage(null, GameScreen.dataPaths[0]);
        assertEquals(16, tiles.width);
        assertEquals(16, tiles.height);
        // Loading counts two bytes a pixel against memoryUsed: 16 * 16 * 2 = 512 more.
        assertEquals(memory + 16 * 16 * 2, this.screen.memoryUsed);
        assertNull(this.screen.loadImage(null, "/D/missing"));
        assertNull(this.screen.freeSprite(tiles));
        assertNull(tiles.image);

        // A 2x2 sprite with one red corner lands in the corner each mirror puts it.
        Sprite corner = this.screen.createSprite(null, 2, 2);
        assertEquals(2, corner.width);
        GameScreen.graphics = corner.image.getGraphics();
        GameScreen.fillScreenRect(0, 0, 1, 1, 0xFF0000);
        int[][] redAt = {{0, 0}, {1, 0}, {0, 1}, {1, 1}};
        for (int transform = 0; transform < 4; transform++)
        {
            Image target = Image.createImage(2, 2);
            GameScreen.graphics = target.getGraphics();
            this.screen.drawSpriteRegion(corner, 0, 0, 2, 2, 0, 0, transform);
            // Transform 1 mirrors across, 2 up and down, 3 both, so the red pixel reaches each
            // other corner in turn.
            assertEquals(0xFF0000, Host.pixel(target, redAt[transform][0], redAt[transform][1]));
        }

        // World coordinates go through the camera.
        Image target = Image.createImage(4, 4);
        GameScreen.graphics = target.getGraphics();
        GameScreen.cameraX = 2;
        GameScreen.cameraY = 1;
        this.screen.drawSpriteAt(corner, 2, 1, 2, 2, 0, 0, 0);
        // World (2,1) minus camera (2,1) draws the sprite at screen (0,0).
        assertEquals(0xFF0000, Host.pixel(target, 0, 0));
    }

    @Test
    public void screenPrimitivesDrawOverAnyClip()
    {
        GameScreen.graphics = null;
        GameScreen.drawScreenRect(0, 0, 4, 4, 0);
        // With no Graphics set these calls must return without throwing.
        GameScreen.drawScreenLine(0, 0, 4, 4, 0);

        Image target = Image.createImage(10, 10);
        GameScreen.graphics = target.getGraphics();
        GameScreen.graphics.setClip(0, 0, 1, 1);
        GameScreen.fillScreenRect(2, 2, 3, 3, 0xFF0000);
        GameScreen.drawScreenRect(1, 1, 5, 5, 0x00FF00);
        GameScreen.drawScreenLine(0, 9, 9, 9, 0x0000FF);
        assertEquals(0xFF0000, Host.pixel(target, 3, 3));
        assertEquals(0x00FF00, Host.pixel(target, 1, 1));
        assertEquals(0x0000FF, Host.pixel(target, 5, 9));
        // All three shapes drew outside the 1 by 1 clip; (8,5) lies outside every shape and keeps
        // the new image's white.
        assertEquals(0xFFFFFF, Host.pixel(target, 8, 5));
    }

    @Test
    public void readResourceCountsTheBytesItReads()
    {
        assertEquals(14 * 16, this.screen.readResource(GameScreen.levelPaths[0], new byte[1024]));
        // The count is capped by the buffer, and a missing file gives 0.
        assertEquals(10, this.screen.readResource(GameScreen.levelPaths[0], new byte[10]));
        assertEquals(0, this.screen.readResource("/L/missing", new byte[10]));
    }

    @Test
    public void nextRandomFollowsTheGeneratorFromItsSeed()
    {
        this.screen.randomSeed = 1;
        assertEquals(16838, this.screen.nextRandom());
        assertEquals(-27009, this.screen.nextRandom());
        // These are the generator's first three outputs from seed 1; the shake case relies on the
        // first two.
        assertEquals(10113, this.screen.nextRandom());
    }
}
