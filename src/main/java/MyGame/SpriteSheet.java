package MyGame;

import javax.microedition.lcdui.game.Sprite;

/**
 * Per-sheet animation and layout data tied to one GameScreen; apart from owner, no field is read
 * or changed in this class.
 */
public final class SpriteSheet {

    public GameScreen owner;

    public Sprite sprite;

    public int frameIndex;

    public int frameCount;

    public int columns = 4;

    public int rows = 2;

    /**
     * Two rows of four indices matching columns and rows; row 1 holds frames 4 to 7.
     */
    public int[][] frameGrid = {{0, 1, 2, 3}, {4, 5, 6, 7}};

    /**
     * Entries here and in walkFrames are taken from the second row of frameGrid.
     */
    public int[] idleFrames = {4};

    public int[] walkFrames = {5, 6, 7};

    public int positionX;

    public int positionY;

    /**
     * Static, so one value is shared by every SpriteSheet.
     */
    public static int instanceCount;

    public boolean isActive;

    public int speed;

    public Sprite bodySprite;

    public int gridWidth = 4;

    public int gridHeight = 1;

    public int[] animOrder = {0, 1, 2, 3};

    public int elapsedTicks;

    public int currentFrame;

    public boolean isLooping;

    public int repeatCount;

    public Sprite shadowSprite;

    public int padding = 4;

    public int spacing = 1;

    public int[] tileOrder = {0, 1, 2, 3};

    public boolean isPaused;

    public Sprite overlaySprite;

    public int offsetX = 4;

    public int offsetY = 1;

    /**
     * Frames 0 to 2 each appear twice and frame 3 once, so the first three are held for two steps.
     */
    public int[] sequence = {0, 0, 1, 1, 2, 2, 3};

    public boolean isFinished;

    public Sprite effectSprite;

    public boolean isVisibleFlag;

    public Sprite iconSprite;

    public int[] layerOrder = {0, 1, 2, 3};

    public boolean isHidden;

    public Sprite labelSprite;

    public int[] tintOrder = {0, 1, 2, 3};

    public SpriteSheet(GameScreen owner) {
        this.owner = owner;
    } /* SpriteSheet::SpriteSheet(MyGame/GameScreen) */

} // SpriteSheet
