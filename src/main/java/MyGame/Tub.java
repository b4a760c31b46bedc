package MyGame;

import javax.microedition.lcdui.game.Sprite;

/**
 * The power-up of the play screen: the tub, magnet, shield and jet sprites (one shows at a time,
 * by variant), its position and animation, and the timers of the effects they start; all fields
 * are public and get no values here except game and frameOrder, so other code must set them.
 */
public final class Tub {

    public GameScreen game;

    public Sprite tubSprite;

    public Sprite magnetSprite;

    public Sprite shieldSprite;

    public Sprite jetSprite;

    public int magnetLimit;

    public int magnetTicks;

    /**
     * Four entries, 0 to 3, in ascending order.
     */
    public int[] frameOrder = {0, 1, 2, 3};

    public int animTicks;

    public int animPeriod;

    /**
     * Picks which of the tub, magnet, shield and jet sprites shows.
     */
    public int variant;

    public int x;

    public int y;

    /**
     * Each effect flag pairs with a limit and a tick counter, all set by other code.
     */
    public boolean isMagnetic;

    public int shieldLimit;

    public int shieldTicks;

    public boolean isShielding;

    public int shrinkLimit;

    public int shrinkTicks;

    public boolean isCollecting;

    public int collectLimit;

    public int collectTicks;

    public boolean isSmashing;

    public int smashLimit;

    public int smashTicks;

    public Tub(GameScreen game) {
        this.game = game;
    }

}
