package MyGame;

import javax.microedition.lcdui.game.Sprite;

/**
 * The player of the play screen: its sprite and frames, its position and walking direction, the
 * break, shield, death, tub and jet sprites with their frames and flags, its timers, and, as
 * GameThread's loader, the controller, the loading position, the state to enter and a key; apart
 * from game, no field is read or changed in this class.
 */
public final class Player2 {

    public GameScreen game;

    public Sprite sprite;

    public int animCounter;

    public int animPeriod;

    /**
     * Four columns by two rows, so the sheet must divide into eight equal frames.
     */
    public int columns = 4;

    public int rows = 2;

    /**
     * Two rows of four indices matching columns and rows; row 1 holds frames 4 to 7.
     */
    public int[][] frameOrder = {{0, 1, 2, 3}, {4, 5, 6, 7}};

    /**
     * Entries here and in hitFrames are taken from the second row of frameOrder.
     */
    public int[] idleFrames = {4};

    public int[] hitFrames = {5, 6, 7};

    public int x;

    public int y;

    /**
     * Static, so one value is shared by every Player2.
     */
    public static int direction;

    /**
     * CoinRow.attract pulls coins toward the player only while this is true.
     */
    public boolean isStanding;

    public int breakTicks;

    public Sprite breakSprite;

    public int breakColumns = 4;

    public int breakRows = 1;

    public int[] breakFrames = {0, 1, 2, 3};

    public int breakPeriod;

    public int moveChoice;

    public boolean isBreaking;

    public int pressY;

    public Sprite shieldSprite;

    public int shieldColumns = 4;

    public int shieldRows = 1;

    public int[] shieldFrames = {0, 1, 2, 3};

    public boolean isDying;

    public Sprite deathSprite;

    public int dieColumns = 4;

    public int dieRows = 1;

    /**
     * Frames 0 to 2 each appear twice and frame 3 once, so the first three are held for two steps.
     */
    public int[] deathFrames = {0, 0, 1, 1, 2, 2, 3};

    public boolean isShrunk;

    public Sprite shrunkSprite;

    public boolean isJetting;

    public Sprite tubSprite;

    public int[] tubFrames = {0, 1, 2, 3};

    public boolean isInTub;

    public Sprite jetSprite;

    public int[] jetFrames = {0, 1, 2, 3};

    public GameController controller;

    /**
     * Width of the loading bar in pixels; midMain.load sets it to a quarter of the screen width.
     */
    public int position;

    /**
     * Static, so it holds the state midMain.load asks the loader to enter, such as
     * Utils.statePlaying or Utils.stateIdle.
     */
    public static int state;

    public static int key;

    public Player2(GameScreen game) {
        this.game = game;
    }

}
