package MyGame;

import javax.microedition.lcdui.game.Sprite;

/**
 * The power-up of the play screen: the tub, magnet, shield and jet sprites (one shows at a time,
 * by variant), its position and animation, and the timers of the effects they start; all fields
 * are public and get no values here except game and frameOrder, so other code must set them.
 */
public final class Tub {

    public GameScreen game;

    public Sprite sprite0;

    public Sprite sprite1;

    public Sprite sprite2;

    public Sprite sprite3;

    public int flashLimit;

    public int flashTicks;

    /**
     * Four entries, 0 to 3, in ascending order.
     */
    public int[] frameOrder = {0, 1, 2, 3};

    public int animTicks;

    public int animPeriod;

    public int variant;

    public int x;

    public int y;

    public boolean isFlashing;

    public int bounceLimit;

    public int bounceTicks;

    public boolean isBouncing;

    public int hideLimit;

    public int hideTicks;

    public boolean isCollecting;

    public int collectLimit;

    public int collectTicks;

    public boolean isSmashing;

    public int smashLimit;

    public int smashTicks;

    public Tub(GameScreen game) {
        this.game = game;
    } /* Tub::Tub(MyGame/GameScreen) */

} // Tub
