/*
 * Plain record of game values with no methods; fields without initializers default to 0 or null,
 * while hiScoreIndex starts at -1 and speedLevel at 5.
 */
package unnamed;

public class GameState
{
    public int stage;
    public int score;
    public int rows;
    public int nextPiece;
    public int dropTimer;
    public int jumpCount;
    public int multiplier;
    public int lives;
    public int lockTimer = 0;
    public int combo = 0;
    public int killCount = 0;
    public byte flags = 0;
    public int[] boardCells;
    public int[] pieceCells;
    public int gravity = 0;
    public int hiScoreIndex = -1;
    public int focus;

    public int energy = 0;
    public int idle = 0;
    public int speedLevel = 5;
}
