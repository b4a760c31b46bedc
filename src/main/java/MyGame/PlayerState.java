package MyGame;

import javax.microedition.lcdui.game.Sprite;

/**
 * Per-player runtime state; all fields are public and get no values here except owner and
 * frameOrder, so other code must set them.
 */
public final class PlayerState {

    public GameScreen owner;

    public Sprite spriteHead;

    public Sprite spriteBody;

    public Sprite spriteArm;

    public Sprite spriteLeg;

    public int frameIndex;

    public int frameCount;

    /**
     * Four entries, 0 to 3, in ascending order.
     */
    public int[] frameOrder = {0, 1, 2, 3};

    public int animTicks;

    public int animSpeed;

    public int count;

    public int positionX;

    public int positionY;

    public boolean isVisible;

    public int velocityX;

    public int velocityY;

    public boolean isFlipped;

    public int width;

    public int height;

    public boolean isOnGround;

    public int health;

    public int maxHealth;

    public boolean isDead;

    public int score;

    public int lives;

    public PlayerState(GameScreen owner) {
        this.owner = owner;
    } /* PlayerState::PlayerState(MyGame/GameScreen) */

} // PlayerState
