package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The scene `GameScreen`'s loop runs: state 2 plays the level, state 5 sub-state 3 is the pause.
 */
public class GameScene
{
    public static int gameState = 0;
    public static int subState = 0;
    public static int stateCounter = 0;

    public static Sprite tiles;     /* Tile sheet; cell value v draws tile v - 1 */
    public static byte[] level;     /* One byte a cell, rows of `cellsPerRow` cells */
    public static int rows;
    public static int playerX;      /* Player's top-left corner in world pixels */
    public static int playerY;

    public void init(GameScreen screen)
    {
        screen.updateViewport();

        // Room for 64 rows; the file's size gives the rows it holds.
        level = new byte[screen.cellsPerRow * 64];
        rows = screen.readResource(GameScreen.levelPaths[screen.levelNo - 1], level) / screen.cellsPerRow;
        screen.setWorldBounds(0, 0, screen.cellsPerRow * screen.cellWidth, rows * screen.cellHeight);

        tiles = screen.loadImage(tiles, GameScreen.dataPaths[0]);

        playerX = screen.cellWidth;
        playerY = screen.cellHeight;
        centerOnPlayer(screen, 1);

        screen.playMidi(GameScreen.dataPaths[1]);
        screen.resumeMusic();

        gameState = 2;
        subState = 0;
        stateCounter = 0;
    }

    /**
     * Centres the camera on the player's middle, in `centerCamera`'s mode.
     */
    private static void centerOnPlayer(GameScreen screen, int mode)
    {
        screen.centerCamera(playerX + (screen.cellWidth >> 1), playerY + (screen.cellHeight >> 1), mode);
    }

    public static void paint(GameScreen screen)
    {
        stateCounter++;

        GameScreen.fillScreenRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight, 0x000000);

        for (int i = 0; i < rows * screen.cellsPerRow; i++)
        {
            int v = level[i];
            if (v != 0)
            {
                screen.drawSpriteAt(tiles, (i % screen.cellsPerRow) * screen.cellWidth, (i / screen.cellsPerRow) * screen.cellHeight,
                    screen.cellWidth, screen.cellHeight, (v - 1) * screen.cellWidth, 0, 0);
            }
        }

        GameScreen.fillScreenRect(GameScreen.viewOffsetX + playerX - GameScreen.cameraX,
            GameScreen.viewOffsetY + playerY - GameScreen.cameraY, screen.cellWidth, screen.cellHeight, 0xFFFF00);

        if (gameState == 2)
        {
            // Up, down, left and right move the player, kept inside the world.
            playerY += (GameScreen.currentKeys[20] - GameScreen.currentKeys[19]) * screen.speed;
            playerX += (GameScreen.currentKeys[22] - GameScreen.currentKeys[21]) * screen.speed;
            playerX = Math.max(GameScreen.worldMinX, Math.min(playerX, GameScreen.worldMaxX - screen.cellWidth));
            playerY = Math.max(GameScreen.worldMinY, Math.min(playerY, GameScreen.worldMaxY - screen.cellHeight));

            centerOnPlayer(screen, 0);

            // The right soft key pauses the same way as hiding the screen.
            if (GameScreen.pressedEdges[17] != 0)
            {
                screen.hideNotify();
            }
        }
        else if (gameState == 5 && subState == 3)
        {
            int x = (GameScreen.screenWidth >> 1) - 70;
            int y = (GameScreen.screenHeight >> 1) - 30;
            GameScreen.fillScreenRect(x, y, 140, 60, 0x000080);
            GameScreen.drawScreenRect(x, y, 140, 60, 0xFFFFFF);
            GameScreen.graphics.drawString("PAUSED", x + 70, y + 4, Graphics.TOP | Graphics.HCENTER);
            GameScreen.graphics.drawString("FIRE: RESUME", x + 70, y + 22, Graphics.TOP | Graphics.HCENTER);
            GameScreen.graphics.drawString("RIGHT SOFT: EXIT", x + 70, y + 40, Graphics.TOP | Graphics.HCENTER);

            if (GameScreen.pressedEdges[23] != 0)
            {
                gameState = 2;
                stateCounter = 0;
                screen.resumeMusic();
            }
            else if (GameScreen.pressedEdges[17] != 0)
            {
                screen.exitFlag = 1;
                screen.frameDone = 1;
            }
        }
    }

    public static void cleanup(GameScreen screen)
    {
        screen.stopMusic();
        tiles = screen.freeSprite(tiles);
        level = null;
    }
}
