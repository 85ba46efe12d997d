/*
 * Game canvas and main loop: run rebuilds the scene with GameScene.init, paces frames at frameRate
 * (sampling keys, painting through GameScene.paint, counting frames) until frameDone is set, then
 * calls GameScene.cleanup, repeating until exitFlag is set and MILEENTRY.exitApp ends the app.
 * Platform key events write raw slots in keyStates, which updateKeyStates turns once per frame
 * into current, previous and newly pressed arrays. The static graphics, camera and world-bound
 * fields tie the drawing helpers together: paintFrame stores each frame's Graphics, centerCamera
 * moves and clamps the camera, and drawSpriteAt turns world positions into screen positions. It
 * also loads images and raw resources and owns MIDI playback through a PlayerHolder.
 */
package unnamed;

import MILE.MILEENTRY;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;

public class GameScreen extends GameCanvas implements Runnable
{
    /**
     * Built during class initialization, so the constructor, including its new GameScene(), runs
     * as soon as this class loads.
     */
    public static GameScreen instance = new GameScreen();

    private volatile Thread thread = null;

    public GameScene scene;

    /**
     * Checked only between scene passes: once it is nonzero, run finishes the pass in progress,
     * runs cleanup and then calls MILEENTRY.exitApp.
     */
    public int exitFlag = 0;
    /**
     * Nonzero ends the inner frame loop; run then calls GameScene.cleanup, re-initializes the
     * scene and resets this to 0.
     */
    public int frameDone = 0;

    public int idleCounter = 0;

    public final int SCALE_X = 1;
    public final int SCALE_Y = 1;

    public final int OFFSET_X = 0;
    public final int OFFSET_Y = 1;

    public final int SPRITE_FRAMES = 1;
    public final int SPRITE_DELAY = 0;

    /**
     * The minimum gap between frames is 1000 / frameRate in integer milliseconds, 83 for 12; it is
     * a divisor, so it must stay nonzero.
     */
    public int frameRate = 12;

    /**
     * Rough frames-per-second estimate written by run; see the timing notes there.
     */
    public long fps = 0;

    public int frameCount;

    /**
     * State of nextRandom; the fixed start value makes the sequence repeat from launch to launch
     * unless it is reassigned.
     */
    public int randomSeed = 564356;

    public static final String[] dataPaths = {"/D/f1", "/D/f2", "/D/f3"};
    public final int tileSize = 16;

    public PlayerHolder music;

    /**
     * Set by paintFrame before each frame is drawn; fillScreenRect and drawSpriteRegion use it
     * without a null check, so they need a frame to have been painted first.
     */
    public static Graphics graphics;
    public static int screenWidth = 176;
    public static int screenHeight = 220;
    public static int viewOffsetX = 0;
    public static int viewOffsetY = 0;
    /**
     * Bounds in world pixels that centerCamera clamps to; while they stay at 0 the camera is held
     * at 0 on both axes.
     */
    public static int worldMaxX = 0;
    public static int worldMinX = 0;
    public static int viewWidth = 176;
    public static int worldMaxY = 0;
    public static int worldMinY = 0;
    public static int viewHeight = 220;
    /**
     * Camera top-left in world pixels; drawSpriteAt subtracts it to put world coordinates on
     * screen.
     */
    public static int cameraX = 0;
    public static int cameraY = 0;
    public int cameraSettled;
    /**
     * While positive, each centerCamera call jitters both axes and then decrements it, so a value
     * of N gives N shaken calls.
     */
    public int shakeTimer;

    /**
     * Running estimate of image memory at 2 bytes per pixel, added to by loadImage; freeSprite
     * does not subtract from it.
     */
    public int memoryUsed;
    public int cellWidth;
    public int cellHeight;
    public int cellsPerRow;
    public int speed;
    public int maxMoves;
    public int level;
    public byte[][] tileMap;
    public static final String[] levelPaths = {"/L/1", "/L/2", "/L/3", "/L/4", "/L/5", "/L/6", "/L/7"};

    public int lastKey;
    public int musicMode;

    public int pauseFlag;
    public int levelNo;

    public int soundEnabled;

    /**
     * Raw key slots written by keyPressed and keyReleased as events arrive; updateKeyStates copies
     * them once per frame, so game code reads a stable snapshot in currentKeys, the one before it
     * in prevKeyStates, and pressedEdges set to 1 just for the call where a slot turns on.
     */
    public static int[] keyStates = new int[29];
    public static int[] prevKeyStates = new int[29];
    public static int[] currentKeys = new int[29];
    public static int[] pressedEdges = new int[29];
    /**
     * Code of the most recent press, recorded even for keys that map to no slot; releases leave it
     * unchanged.
     */
    public static int lastKeyCode;

    public GameScreen()
    {
        // Passing false keeps keyPressed and keyReleased delivered for game keys, which the key
        // slots rely on.
        super(false);

        this.cellWidth = this.tileSize;
        this.cellHeight = this.tileSize;
        this.cellsPerRow = 16;
        this.speed = 2;
        this.maxMoves = 40;
        this.level = 13;

        this.tileMap = new byte[][] {
                {0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2},
                {3, 4, 5, 5, 5, 5, 5, 5, 6, 7, 8}
            };

        this.lastKey = -1;
        this.musicMode = 0;
        this.pauseFlag = 0;
        this.levelNo = 1;

        this.soundEnabled = 1;

        this.scene = new GameScene();
    }

    public void startThread()
    {
        this.thread = new Thread(this);
        this.thread.start();
    }

    public void stopThread()
    {
        this.thread = null;
    }

    public void yieldThread()
    {
        Thread.yield();
    }

    public void showNotify()
    {
    }

    /**
     * Replaces the current tune: stops and closes any earlier player, then builds, prefetches and
     * realizes a MIDI player for resourceName without starting it; resumeMusic starts it. With
     * sound off it returns before touching the old player.
     */
    public void playMidi(String resourceName)
    {
        if (this.soundEnabled == 0)
        {
            return;
        }

        if (this.music != null && this.music.player != null)
        {
            try
            {
                this.music.player.stop();
                this.music.player.close();
            }
            catch (Exception exception)
            {
            }
            this.music.player = null;
        }
        this.music = null;

        // A fresh holder is kept even when loading fails, leaving its player null, which
        // resumeMusic checks before starting.
        this.music = new PlayerHolder();

        try
        {
            InputStream is = getClass().getResourceAsStream(resourceName);

            // A missing resource gives a null stream, so createPlayer throws and the catch below
            // only logs the message.
            this.music.player = Manager.createPlayer(is, "audio/midi");

            this.music.player.prefetch();
            this.music.player.realize();

            is.close();
        }
        catch (Exception e)
        {
            System.out.println("PlayTune: " + e.getMessage());
        }
    }

    /**
     * Runs when the canvas leaves the screen: if GameScene.gameState is 2 it switches to state 5,
     * sub-state 3 with its counter reset, then stops music and clears the raw key slots so no key
     * stays marked down when the canvas returns.
     */
    public void hideNotify()
    {
        if (GameScene.gameState == 2)
        {
            GameScene.gameState = 5;
            GameScene.subState = 3;
            GameScene.stateCounter = 0;
            clearKeyStates();
        }

        this.musicMode = 0;
        try
        {
            stopMusic();
        }
        catch (Exception e)
        {
        }

        clearKeyStates();
    }

    /**
     * Stopping first matters because setLoopCount throws on a started player; a loop count of -1
     * repeats the tune until it is stopped. With sound off or no player loaded, nothing plays.
     */
    public void resumeMusic()
    {
        if (this.soundEnabled == 0)
        {
            return;
        }

        stopMusic();

        if (this.music != null && this.music.player != null)
        {
            try
            {
                this.music.player.setLoopCount(-1);
                this.music.player.start();
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Any exception is swallowed, including the one from a holder whose player failed to load and
     * is null.
     */
    public void stopMusic()
    {
        if (this.music != null)
        {
            try
            {
                this.music.player.stop();
            }
            catch (Exception e)
            {
            }
        }
    }

    public void run()
    {
        // lastTime starts at 0, so the first check sees a huge gap and draws at once; the fps
        // taken from that gap rounds to 0.
        long lastTime = 0;
        int frTimeRead = 1;

        while (this.exitFlag == 0)
        {
            // Each scene pass reapplies full-screen mode and reports the 176 x 220 screen size
            // before the scene is initialized.
            setFullScreenMode(true);
            sizeChanged(screenWidth, screenHeight);
            // Taken after the mode change, which makes the canvas's buffer anew.
            Graphics g = getGraphics();

            this.scene.init(this);

            this.frameDone = 0;

            while (this.frameDone == 0)
            {
                long curTime = System.currentTimeMillis();

                // While the canvas is hidden, nothing is drawn and no keys are sampled, but the
                // loop keeps spinning.
                if (isShown() == true)
                {
                    // A frame fires only when more than 1000 / frameRate ms have passed: with 12
                    // that is 83, so gaps of 84 ms or more draw.
                    if ((curTime - lastTime) > (1000 / this.frameRate))
                    {
                        // frTimeRead lets fps be written once per frame: after a frame it is 1, so
                        // the next pass that is not yet due computes fps from the time since
                        // lastTime, which was taken before painting; if the frame work took 20 ms,
                        // fps becomes 50. If that work alone outlasted the interval, this branch
                        // of the next frame computes it instead.
                        if (frTimeRead == 1)
                        {
                            // A zero gap would divide by zero, so fps keeps its old value then.
                            if ((curTime - lastTime) != 0L)
                            {
                                this.fps = (1000 / (curTime - lastTime));
                            }
                            frTimeRead = 0;
                        }

                        // Keys are sampled before painting so the frame sees this frame's presses
                        // and edges.
                        updateKeyStates();

                        // lastTime marks the frame start, not its end, so painting time counts
                        // toward the next interval.
                        lastTime = curTime;

                        paintFrame(g);

                        Thread.yield();

                        System.gc();

                        onFrameEnd();

                        this.frameCount++;
                        frTimeRead = 1;
                    }
                    else if (frTimeRead == 1)
                    {
                        if ((curTime - lastTime) != 0L)
                        {
                            this.fps = (1000 / (curTime - lastTime));
                        }
                        frTimeRead = 0;
                    }
                }
            }

            // Runs after every scene pass, before the next init or the exit.
            GameScene.cleanup(this);
        }

        MILEENTRY.exitApp();
    }

    /**
     * Publishes g in the static graphics so GameScene.paint and the static draw helpers can draw,
     * then flushGraphics copies the off-screen buffer to the display.
     */
    public void paintFrame(Graphics g)
    {
        graphics = g;
        GameScene.paint(this);
        flushGraphics();
    }

    // Linear congruential generator
    public int nextRandom()
    {
        // The multiply wraps as int arithmetic does; signed division and remainder keep the sign,
        // so a negative seed gives a negative result, and the range is -32767 to 32767.
        this.randomSeed =
            this.randomSeed * 1103515245 + 12345;

        return (this.randomSeed / 65536 % 32768);
    }

    /**
     * Integer.MIN_VALUE has no positive counterpart and comes back unchanged.
     */
    public int abs(int value)
    {
        if (value < 0)
        {
            return -value;
        }
        else
        {
            return value;
        }
    }

    public void updateViewport()
    {
        viewWidth = screenWidth;
        viewHeight = screenHeight;
        // The formula centres a view smaller than the screen, but with the view set equal to the
        // screen above, both offsets come out 0.
        viewOffsetX = (screenWidth - viewWidth) >> 1;
        viewOffsetY = (screenHeight - viewHeight) >> 1;
    }

    /**
     * Bounds are in world pixels; centerCamera keeps the view inside them.
     */
    public void setWorldBounds(int minX, int minY, int maxX, int maxY)
    {
        worldMinX = minX;
        worldMinY = minY;
        worldMaxX = maxX;
        worldMaxY = maxY;
    }

    // mode 1 snaps, mode 2 steps in fixed increments, otherwise eases halfway
    public void centerCamera(int targetX, int targetY, int mode)
    {
        int oldCameraX = cameraX;
        int oldCameraY = cameraY;

        this.cameraSettled = 1;

        // desiredX puts the target at the view's centre: a target of 200 with viewWidth 176 gives
        // 112.
        int desiredX = targetX - (viewWidth >> 1);

        if (mode == 1)
        {
            cameraX = desiredX;
        }
        else if (mode == 2)
        {
            // Mode 2 moves 16 pixels at a time, only when more than 8 away: desired 100 with
            // camera 60 gives 76. Within 8 it stops, so it can rest up to 8 pixels off.
            if (abs(desiredX - cameraX) > 8)
            {
                if (desiredX > cameraX)
                {
                    cameraX += 16;
                }
                else
                {
                    cameraX -= 16;
                }
            }
        }
        else
        {
            // The default mode halves the gap each call: camera 0 and desired 100 give 50, then
            // 75; the shift rounds toward minus infinity.
            cameraX = (cameraX + desiredX) >> 1;
        }

        if (this.shakeTimer > 0)
        {
            // nextRandom() % 3 - 2 lies in -4..0, so this adds 0 to 4 pixels before clamping.
            cameraX -= (nextRandom() % 3 - 2);
        }

        // The upper clamp runs first, so when the world is narrower than the view the lower clamp
        // wins: worldMaxX 100 with viewWidth 176 gives -76, then worldMinX 0.
        if (cameraX > (worldMaxX - viewWidth))
        {
            cameraX = worldMaxX - viewWidth;
        }

        if (cameraX < worldMinX)
        {
            cameraX = worldMinX;
        }

        // `cameraSettled` ends as 1 only if neither axis changed.
        if (oldCameraX != cameraX)
        {
            this.cameraSettled = 0;
        }

        int desiredY = targetY - (viewHeight >> 1);

        if (mode == 1)
        {
            cameraY = desiredY;
        }
        else if (mode == 2)
        {
            // Vertical steps are 12 pixels, with the same 8-pixel dead zone as the horizontal
            // ones.
            if (abs(desiredY - cameraY) > 8)
            {
                if (desiredY > cameraY)
                {
                    cameraY += 12;
                }
                else
                {
                    cameraY -= 12;
                }
            }
        }
        else
        {
            cameraY = (cameraY + desiredY) >> 1;
        }

        if (this.shakeTimer > 0)
        {
            // nextRandom() % 4 - 3 lies in -6..0, so this adds 0 to 6 pixels before clamping.
            cameraY -= (nextRandom() % 4 - 3);
        }

        if (cameraY > (worldMaxY - viewHeight))
        {
            cameraY = worldMaxY - viewHeight;
        }

        if (cameraY < worldMinY)
        {
            cameraY = worldMinY;
        }

        if (oldCameraY != cameraY)
        {
            this.cameraSettled = 0;
        }

        // The timer counts down once per call, after both axes have shaken.
        if (this.shakeTimer > 0)
        {
            this.shakeTimer--;
        }
    }

    /**
     * Loads fname plus .png as an immutable image, records its size and adds width*height*2 to
     * memoryUsed (a 32 x 32 image adds 2048); on any failure it logs and returns null without
     * counting. Nulling spr drops only this method's copy of the reference before the gc call.
     */
    public Sprite loadImage(Sprite spr, String fname)
    {
        Sprite sp;
        try
        {
            spr = null;
            System.gc();

            sp = new Sprite();
            sp.image = Image.createImage(fname + ".png");
        }
        catch (Exception e)
        {
            System.out.println("Failed to load image: " + fname + ".png");
            e.printStackTrace();
            return null;
        }

        sp.width = sp.image.getWidth();
        sp.height = sp.image.getHeight();
        this.memoryUsed += sp.width * sp.height * 2;
        return sp;
    }

    /**
     * Makes a blank mutable w x h image; a width or height of 0 or less makes createImage throw,
     * so null comes back. Unlike loadImage, it does not add to memoryUsed.
     */
    public Sprite createSprite(Sprite spr, int w, int h)
    {
        Sprite sp;
        try
        {
            spr = null;
            System.gc();

            sp = new Sprite();
            sp.image = Image.createImage(w, h);
        }
        catch (Exception e)
        {
            System.out.println("Failed to create sprite " + w + "*" + h);
            e.printStackTrace();
            return null;
        }

        sp.width = sp.image.getWidth();
        sp.height = sp.image.getHeight();

        return sp;
    }

    /**
     * Returns null in both branches; assigning the result back is what clears the caller's
     * variable, while clearing image here affects every holder of the same Sprite.
     */
    public Sprite freeSprite(Sprite spr)
    {
        if (spr != null)
        {
            spr.image = null;
            spr = null;
        }
        System.gc();
        return spr;
    }

    /**
     * Converts world to screen coordinates: x 200 with cameraX 112 and viewOffsetX 0 draws at 88.
     */
    public void drawSpriteAt(Sprite spr, int x, int y, int w, int h, int srcX, int srcY, int transformFlag)
    {
        drawSpriteRegion(spr, viewOffsetX + x - cameraX, viewOffsetY + y - cameraY, w, h, srcX, srcY, transformFlag);
    }

    // Bit 0 of transform mirrors horizontally, bit 1 vertically
    public void drawSpriteRegion(Sprite spr, int x, int y, int w, int h, int srcX, int srcY, int transform)
    {
        int transMode = 0;
        // A null sprite or image draws nothing.
        if (spr == null)
            return;
        if (spr.image == null)
            return;
        // transMode takes MIDP Sprite transform values: 2 mirrors, 1 is a mirror plus a 180-degree
        // turn (a vertical flip), and with both bits set the result is 3, a plain 180-degree
        // rotation.
        if ((transform & 0x1) == 1)
            transMode |= 2;
        if ((transform & 0x2) == 2)
            transMode |= 1;
        graphics.drawRegion(spr.image, srcX, srcY, w, h, transMode, x, y, Graphics.TOP|Graphics.LEFT);
    }

    /**
     * Screen coordinates with no camera offset; the clip is reset to the full screen each call so
     * a clip left by other drawing cannot cut the shape. This one needs graphics already set by
     * paintFrame.
     */
    public static void fillScreenRect(int x, int y, int width, int height, int color)
    {
        graphics.setClip(0, 0, screenWidth, screenHeight);
        graphics.setColor(color);
        graphics.fillRect(x, y, width, height);
    }

    /**
     * drawRect covers width+1 by height+1 pixels, so a 10 x 10 call outlines an 11 x 11 box.
     */
    public static void drawScreenRect(int x, int y, int width, int height, int color)
    {
        if (graphics == null)
        {
            return;
        }

        graphics.setClip(0, 0, screenWidth, screenHeight);
        graphics.setColor(color);
        graphics.drawRect(x, y, width, height);
    }

    public static void drawScreenLine(int x1, int y1, int x2, int y2, int color)
    {
        if (graphics == null)
        {
            return;
        }

        graphics.setClip(0, 0, screenWidth, screenHeight);
        graphics.setColor(color);
        graphics.drawLine(x1, y1, x2, y2);
    }

    /**
     * Draws one frame right away outside run's pacing, using a newly fetched Graphics; it does not
     * sample keys or count the frame.
     */
    public void refreshFrame()
    {
        paintFrame(getGraphics());
        System.gc();
        Thread.yield();
    }

    /**
     * Only stores the number; it does not call onLevelChanged.
     */
    public void setLevel(int levelNo)
    {
        this.levelNo = levelNo;
    }

    public void onStart()
    {
    }

    public void onLevelChanged(int levelNo)
    {
    }

    /**
     * Called by run after every paced frame; empty here.
     */
    public void onFrameEnd() { }

    // Slots 18..28 combine several physical keys into virtual keys
    public static void updateKeyStates()
    {
        int i;

        for (i = 0; i < 29; i++)
        {
            // The previous snapshot is rebuilt from last frame's currentKeys, combined slots
            // included, so the edge test compares like with like.
            prevKeyStates[i] = currentKeys[i];
        }

        prevKeyStates[19] = currentKeys[0] | currentKeys[5];
        prevKeyStates[20] = currentKeys[1] | currentKeys[11];
        prevKeyStates[21] = currentKeys[2] | currentKeys[7];
        prevKeyStates[22] = currentKeys[3] | currentKeys[9];
        prevKeyStates[23] = currentKeys[8] | currentKeys[18] | currentKeys[16];
        prevKeyStates[18] = currentKeys[8] | currentKeys[18];
        prevKeyStates[25] = currentKeys[11];
        prevKeyStates[26] = currentKeys[14];
        prevKeyStates[24] = currentKeys[13];
        prevKeyStates[27] = currentKeys[4];
        prevKeyStates[28] = currentKeys[6];

        for (i = 0; i < 29; i++)
        {
            currentKeys[i] = keyStates[i];
        }

        // Combined slots: 19 is slot 0 or KEY_NUM2, 20 is slot 1 or KEY_NUM8, 21 is slot 2 or
        // KEY_NUM4, 22 is slot 3 or KEY_NUM6, 18 is KEY_NUM5 or raw slot 18, and 23 adds slot 16
        // to that; 24 to 28 copy KEY_NUM0, KEY_NUM8, the star key, KEY_NUM1 and KEY_NUM3.
        currentKeys[19] = keyStates[0] | keyStates[5];
        currentKeys[20] = keyStates[1] | keyStates[11];
        currentKeys[21] = keyStates[2] | keyStates[7];
        currentKeys[22] = keyStates[3] | keyStates[9];
        currentKeys[23] = keyStates[8] | keyStates[18] | keyStates[16];
        currentKeys[18] = keyStates[8] | keyStates[18];
        currentKeys[25] = keyStates[11];
        currentKeys[26] = keyStates[14];
        currentKeys[24] = keyStates[13];
        currentKeys[27] = keyStates[4];
        currentKeys[28] = keyStates[6];

        for (i = 0; i < 29; i++)
        {
            // Pressing KEY_NUM5 this frame sets edges 8, 18 and 23 to 1 for this call only; on the
            // next call they drop to 0 even if the key is still held.
            if (currentKeys[i] != 0 && prevKeyStates[i] == 0)
            {
                pressedEdges[i] = 1;
            }
            else
            {
                pressedEdges[i] = 0;
            }
        }
    }

    /**
     * Zeroes raw slots 0 to 23; currentKeys and prevKeyStates keep their values until the next
     * updateKeyStates, which then sees those keys as released.
     */
    public static void clearKeyStates()
    {
        keyStates[0] = 0;
        keyStates[1] = 0;
        keyStates[2] = 0;
        keyStates[3] = 0;
        keyStates[18] = 0;
        keyStates[16] = 0;
        keyStates[17] = 0;
        keyStates[4] = 0;
        keyStates[5] = 0;
        keyStates[6] = 0;
        keyStates[7] = 0;
        keyStates[8] = 0;
        keyStates[9] = 0;
        keyStates[10] = 0;
        keyStates[11] = 0;
        keyStates[12] = 0;
        keyStates[13] = 0;
        keyStates[14] = 0;
        keyStates[15] = 0;
        keyStates[19] = 0;
        keyStates[20] = 0;
        keyStates[21] = 0;
        keyStates[22] = 0;
        keyStates[23] = 0;
    }

    /**
     * Each recognised code sets one raw slot; any other code sets none, though lastKeyCode still
     * records it.
     */
    public void keyPressed(int keyCode)
    {
        lastKeyCode = keyCode;

        switch (keyCode)
        {
            case -7:
                keyStates[17] = 1;
                break;
            case -6:
                keyStates[16] = 1;
                break;
            case -5:
                keyStates[18] = 1;
                break;
            case -4:
                keyStates[3] = 1;
                break;
            case -3:
                keyStates[2] = 1;
                break;
            case -2:
                keyStates[1] = 1;
                break;
            case -1:
                keyStates[0] = 1;
                break;
            case Canvas.KEY_POUND:
                keyStates[15] = 1;
                break;
            case Canvas.KEY_STAR:
                keyStates[14] = 1;
                break;
            case Canvas.KEY_NUM0:
                keyStates[13] = 1;
                break;
            case Canvas.KEY_NUM1:
                keyStates[4] = 1;
                break;
            case Canvas.KEY_NUM2:
                keyStates[5] = 1;
                break;
            case Canvas.KEY_NUM3:
                keyStates[6] = 1;
                break;
            case Canvas.KEY_NUM4:
                keyStates[7] = 1;
                break;
            case Canvas.KEY_NUM5:
                keyStates[8] = 1;
                break;
            case Canvas.KEY_NUM6:
                keyStates[9] = 1;
                break;
            case Canvas.KEY_NUM7:
                keyStates[10] = 1;
                break;
            case Canvas.KEY_NUM8:
                keyStates[11] = 1;
                break;
            case Canvas.KEY_NUM9:
                keyStates[12] = 1;
                break;
        }
    }

    /**
     * Clears the slot that keyPressed sets for the same code; lastKeyCode is left alone.
     */
    public void keyReleased(int keyCode)
    {
        switch (keyCode)
        {
            case -7:
                keyStates[17] = 0;
                break;
            case -6:
                keyStates[16] = 0;
                break;
            case -5:
                keyStates[18] = 0;
                break;
            case -4:
                keyStates[3] = 0;
                break;
            case -3:
                keyStates[2] = 0;
                break;
            case -2:
                keyStates[1] = 0;
                break;
            case -1:
                keyStates[0] = 0;
                break;
            case Canvas.KEY_POUND:
                keyStates[15] = 0;
                break;
            case Canvas.KEY_STAR:
                keyStates[14] = 0;
                break;
            case Canvas.KEY_NUM0:
                keyStates[13] = 0;
                break;
            case Canvas.KEY_NUM1:
                keyStates[4] = 0;
                break;
            case Canvas.KEY_NUM2:
                keyStates[5] = 0;
                break;
            case Canvas.KEY_NUM3:
                keyStates[6] = 0;
                break;
            case Canvas.KEY_NUM4:
                keyStates[7] = 0;
                break;
            case Canvas.KEY_NUM5:
                keyStates[8] = 0;
                break;
            case Canvas.KEY_NUM6:
                keyStates[9] = 0;
                break;
            case Canvas.KEY_NUM7:
                keyStates[10] = 0;
                break;
            case Canvas.KEY_NUM8:
                keyStates[11] = 0;
                break;
            case Canvas.KEY_NUM9:
                keyStates[12] = 0;
                break;
        }
    }

    /**
     * Fills buffer from its start and returns how many bytes arrived: 0 for a missing resource,
     * the whole resource if it fits (10 bytes into a 16-byte buffer returns 10), or buffer.length
     * with the rest left unread. A read error ends the loop and returns the count so far.
     */
    public int readResource(String resourceName, byte[] buffer)
    {
        int size = 0,
        readSize = 0;

        try
        {
            InputStream is = this.getClass().getResourceAsStream(resourceName);

            if (is == null)
            {
                return 0;
            }
            DataInputStream dataInStream = new DataInputStream(is);

            do
            {
                // read may return fewer bytes than asked, so the loop runs until the buffer is
                // full or -1 marks the end of the stream.
                readSize = dataInStream.read(buffer, size, buffer.length - size);
                if (readSize > 0)
                {
                    size += readSize;
                }
            }
            while (readSize != -1 && size < buffer.length);

            dataInStream.close();
        }
        catch (Exception e)
        {
        }

        return size;
    }
}
