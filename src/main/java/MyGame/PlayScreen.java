package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Assets;

public final class PlayScreen {
	private static int gameState;
	private static int STATE_INIT = 0;
	private static int STATE_PLAYING = 1;
	private GameScreen game;
	private Image pauseImage;
	private Image helpImage;
	private Image backgroundImage;
	
	private int menuState;
	private int keyStep;
	private boolean toggled;
	public Image coinsImage;	
	public int coinsCols;
	public int coinsRows;
	public Image bricksImage;	
	public int bricksCols;
	public int bricksRows;
	public Image tubImage;	
	public Image magnetImage;
	public Image shieldImage;
	public Image jetImage;
	public int tubCols;
	public int tubRows;
	public Image bulletImage;	
	public int bulletCols;
	public int bulletRows;
	public Image policeImage;	
	public Image auntImage;
	public Image minesImage;
	public int enemyCols;
	public int enemyRows;
	public Scenery scenery;
	public Player2 player;
	public Hud hud;	
	private int lastPlayerY;
	public int frameCount;
	private int levelLength;
	public Bullet flyer;
	public Image crackImage;	
	public int crackCols;
	public int crackRows;
	private int idleTicks;

	/**
	 * Sprite sheet layouts are fixed here: coins have 8 frames in one row, tubs, enemies and
	 * cracks have 4, and bricks and bullets have 1. loadImages scales each sheet to a whole
	 * multiple of these counts, so the frame sizes used in the Sprite constructors divide exactly.
	 */
	public PlayScreen(GameScreen game) {
		super();
		this.menuState = 0;
		this.keyStep = 3;

		this.toggled = false;
		this.coinsCols = 8;
		this.coinsRows = 1;
		this.bricksCols = 1;
		this.bricksRows = 1;
		this.tubCols = 4;
		this.tubRows = 1;
		this.bulletCols = 1;
		this.bulletRows = 1;
		this.enemyCols = 4;
		this.enemyRows = 1;
		this.crackCols = 4;
		this.crackRows = 1;
		this.game = game;
		this.scenery = new Scenery(game);
		this.player = new Player2(game);
		this.hud = new Hud(game);
		this.flyer = new Bullet(game);
	}
	/**
	 * Moves the menu highlight. If menuState equals s1 it jumps to s2; otherwise it steps by s3.
	 * Any state other than 2 sets toggled, which makes update() skip all game logic, and stops
	 * sound 1. Coming back to 2 clears toggled and restarts sound 1. With keyStep 3, up goes 2 to
	 * 1 and then 1 to 3; down goes 2 to 3 and then 3 to 1.
	 */
	private void toggleMenu(int s1,int s2,int s3){
		if (this.menuState == s1){
		this.menuState = s2;
		}
		else {
			this.menuState += s3;
		}
		if(this.menuState != 2){
			this.toggled = true;
			this.game.midlet.sound.stop(1);
		}
		else {
			this.toggled = false;
			this.game.midlet.sound.play(1);
		}
	}
	
	/**
	 * Must run before resetLevel and before any painting. The Sprites built at the end read their
	 * frame size from the images loaded above. bricksImage and crackImage must be loaded before
	 * the lane loop that wraps them.
	 */
	public final void loadImages() {
		try {
			this.helpImage = Utils.scaleImage(Image.createImage("/page3/play/help.png"), Utils.screenWidth, Utils.screenHeight);
		} catch (IOException IOException) {
			IOException.printStackTrace();
		}	
		try {
			this.backgroundImage = Utils.scaleImage(Image.createImage("/page3/play/background.png"), Utils.screenWidth, Utils.screenHeight);
		} catch (IOException IOException) {
			IOException.printStackTrace();
		}		
		try {
			// Sizes are fractions of the shorter screen side: the height in landscape, the width
			// in portrait. For example, on a 320x240 landscape screen a coin frame is
			// (int)(0.09375*240) = 22 px, so the 8-frame sheet is scaled to 176x22.
			if (Utils.screenHeight < Utils.screenWidth) {
				this.pauseImage = Utils.scaleImage(Image.createImage("/page3/play/pause.png"), ((int) (0.125 * Utils.screenHeight)), ((int) (0.125 * Utils.screenHeight)));				
			} else {
				this.pauseImage = Utils.scaleImage(Image.createImage("/page3/play/pause.png"), ((int) (0.16666666666666663 * Utils.screenWidth)), ((int) (0.16666666666666663 * Utils.screenWidth)));				
			}
		} catch (IOException IOException2) {
			IOException2.printStackTrace();
		}		
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.coinsImage = Utils.scaleImage(Image.createImage("/page3/play/coins.png"), ((int) (0.09375 * Utils.screenHeight)) * this.coinsCols, ((int) (0.09375 * Utils.screenHeight)) * this.coinsRows);
			} else {
			this.coinsImage =  Utils.scaleImage(Image.createImage("/page3/play/coins.png"), ((int) (0.125 * Utils.screenWidth)) * this.coinsCols, ((int) (0.125 * Utils.screenWidth)) * this.coinsRows);	
			}
		} catch (IOException IOException3) {
			IOException3.printStackTrace();
		}
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			// Bricks always span the full screen width. Only their thickness follows the shorter
			// side.
			this.bricksImage = Utils.scaleImage(Image.createImage("/page3/play/bricks.png"), Utils.screenWidth * this.bricksCols, ((int) (0.04 * Utils.screenHeight)) * this.bricksRows);
			} else {
			this.bricksImage =  Utils.scaleImage(Image.createImage("/page3/play/bricks.png"), Utils.screenWidth * this.bricksCols, ((int) (0.06666666666666667 * Utils.screenWidth)) * this.bricksRows);	
			}
		} catch (IOException IOException4) {
			IOException4.printStackTrace();
		}
		
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.tubImage = Utils.scaleImage(Image.createImage("/page3/play/tub.png"), ((int) (0.21875 * Utils.screenHeight)) * this.tubCols, ((int) (0.21875 * Utils.screenHeight)) * this.tubRows);
			} else {
			this.tubImage =  Utils.scaleImage(Image.createImage("/page3/play/tub.png"), ((int) (0.2916666666666667 * Utils.screenWidth)) * this.tubCols, ((int) (0.2916666666666667 * Utils.screenWidth)) * this.tubRows);	
			}
		} catch (IOException IOException5) {
			IOException5.printStackTrace();
		}
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.magnetImage = Utils.scaleImage(Image.createImage("/page3/play/magnet.png"), ((int) (0.15875 * Utils.screenHeight)) * this.tubCols, ((int) (0.15875 * Utils.screenHeight)) * this.tubRows);
			} else {
			this.magnetImage =  Utils.scaleImage(Image.createImage("/page3/play/magnet.png"), ((int) (0.2016666666666667 * Utils.screenWidth)) * this.tubCols, ((int) (0.2016666666666667 * Utils.screenWidth)) * this.tubRows);	
			}
		} catch (IOException IOException6) {
			IOException6.printStackTrace();
		}
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.shieldImage = Utils.scaleImage(Image.createImage("/page3/play/shield.png"), ((int) (0.15875 * Utils.screenHeight)) * this.tubCols, ((int) (0.15875 * Utils.screenHeight)) * this.tubRows);
			} else {
			this.shieldImage =  Utils.scaleImage(Image.createImage("/page3/play/shield.png"), ((int) (0.2016666666666667 * Utils.screenWidth)) * this.tubCols, ((int) (0.2016666666666667 * Utils.screenWidth)) * this.tubRows);	
			}
		} catch (IOException IOException7) {
			IOException7.printStackTrace();
		}
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.jetImage = Utils.scaleImage(Image.createImage("/page3/play/jet.png"), ((int) (0.18875 * Utils.screenHeight)) * this.tubCols, ((int) (0.18875 * Utils.screenHeight)) * this.tubRows);
			} else {
			this.jetImage =  Utils.scaleImage(Image.createImage("/page3/play/jet.png"), ((int) (0.26166666666666666 * Utils.screenWidth)) * this.tubCols, ((int) (0.26166666666666666 * Utils.screenWidth)) * this.tubRows);	
			}
		} catch (IOException IOException8) {
			IOException8.printStackTrace();
		}
		
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.bulletImage = Utils.scaleImage(Image.createImage("/page3/play/bullet.png"), ((int) (0.09375 * Utils.screenHeight)) * this.bulletCols, ((int) (0.09375 * Utils.screenHeight)) * this.bulletRows);
			} else {
			this.bulletImage =  Utils.scaleImage(Image.createImage("/page3/play/bullet.png"), ((int) (0.125 * Utils.screenWidth)) * this.bulletCols, ((int) (0.125 * Utils.screenWidth)) * this.bulletRows);	
			}
		} catch (IOException IOException9) {
			IOException9.printStackTrace();
		}
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.policeImage = Utils.scaleImage(Image.createImage("/page3/play/enemypolice.png"), ((int) (0.18625 * Utils.screenHeight)) * this.enemyCols, ((int) (0.18625 * Utils.screenHeight)) * this.enemyRows);
			} else {
			this.policeImage =  Utils.scaleImage(Image.createImage("/page3/play/enemypolice.png"), ((int) (0.25833333333333336 * Utils.screenWidth)) * this.enemyCols, ((int) (0.25833333333333336 * Utils.screenWidth)) * this.enemyRows);	
			}
		} catch (IOException IOException10) {
			IOException10.printStackTrace();
		}
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.auntImage = Utils.scaleImage(Image.createImage("/page3/play/enemyaunt.png"), ((int) (0.15625 * Utils.screenHeight)) * this.enemyCols, ((int) (0.15625 * Utils.screenHeight)) * this.enemyRows);
			} else {
			this.auntImage =  Utils.scaleImage(Image.createImage("/page3/play/enemyaunt.png"), ((int) (0.20833333333333337 * Utils.screenWidth)) * this.enemyCols, ((int) (0.20833333333333337 * Utils.screenWidth)) * this.enemyRows);	
			}
		} catch (IOException IOException11) {
			IOException11.printStackTrace();
		}
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.minesImage = Utils.scaleImage(Image.createImage("/page3/play/enemymines.png"), ((int) (0.15625 * Utils.screenHeight)) * this.enemyCols, ((int) (0.15625 * Utils.screenHeight)) * this.enemyRows);
			} else {
			this.minesImage =  Utils.scaleImage(Image.createImage("/page3/play/enemymines.png"), ((int) (0.20833333333333337 * Utils.screenWidth)) * this.enemyCols, ((int) (0.20833333333333337 * Utils.screenWidth)) * this.enemyRows);	
			}
		} catch (IOException IOException12) {
			IOException12.printStackTrace();
		}		
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.crackImage = Utils.scaleImage(Image.createImage("/page3/play/brickcrack.png"), ((int) (0.3 * Utils.screenHeight)) * this.crackCols, ((int) (0.04 * Utils.screenHeight)) * this.crackRows);	
			} else {
			this.crackImage = Utils.scaleImage(Image.createImage("/page3/play/brickcrack.png"), ((int) (0.4 * Utils.screenWidth)) * this.crackCols, ((int) (0.07 * Utils.screenWidth)) * this.crackRows);
			}
		} catch (IOException IOException14) {
			IOException14.printStackTrace();
		}		
		// Each layer index i owns one background strip, one Lane and one CoinRow. Every layer
		// strip is a quarter of the screen height.
		Scenery scenery = this.scenery;
		Scenery scenery2 = scenery;
		for (int i = 0; i < scenery2.layerCount; ++i) {
			try {
				scenery2.layerImages[i] = Utils.scaleImage(Image.createImage("/page3/play/bgpack/bg_" + i + ".png"), Utils.screenWidth, Utils.screenHeight / 4);
			} catch (IOException IOException13) {
				IOException13.printStackTrace();
			}
			Lane lane2 = scenery2.lanes[i];
			// All four brick sprites share one image, and each one is a single frame because
			// bricksCols and bricksRows are 1.
			lane2.leftSprite = new Sprite(lane2.game.screen.bricksImage, lane2.game.screen.bricksImage.getWidth() / lane2.game.screen.bricksCols, lane2.game.screen.bricksImage.getHeight() / lane2.game.screen.bricksRows);
			lane2.rightSprite = new Sprite(lane2.game.screen.bricksImage, lane2.game.screen.bricksImage.getWidth() / lane2.game.screen.bricksCols, lane2.game.screen.bricksImage.getHeight() / lane2.game.screen.bricksRows);
			lane2.frontSprite = new Sprite(lane2.game.screen.bricksImage, lane2.game.screen.bricksImage.getWidth() / lane2.game.screen.bricksCols, lane2.game.screen.bricksImage.getHeight() / lane2.game.screen.bricksRows);
			lane2.backSprite = new Sprite(lane2.game.screen.bricksImage, lane2.game.screen.bricksImage.getWidth() / lane2.game.screen.bricksCols, lane2.game.screen.bricksImage.getHeight() / lane2.game.screen.bricksRows);
			lane2.flagSprite = new Sprite(lane2.game.screen.crackImage, lane2.game.screen.crackImage.getWidth() / lane2.game.screen.crackCols, lane2.game.screen.crackImage.getHeight() / lane2.game.screen.crackRows);			
			scenery2.coinRows[i].initSprites();
		}
		Tub tub2 = scenery2.tub;
		tub2.sprite0 = new Sprite(tub2.game.screen.tubImage, tub2.game.screen.tubImage.getWidth() / tub2.game.screen.tubCols, tub2.game.screen.tubImage.getHeight() / tub2.game.screen.tubRows);
		tub2.sprite1 = new Sprite(tub2.game.screen.magnetImage, tub2.game.screen.magnetImage.getWidth() / tub2.game.screen.tubCols, tub2.game.screen.magnetImage.getHeight() / tub2.game.screen.tubRows);
		tub2.sprite2 = new Sprite(tub2.game.screen.shieldImage, tub2.game.screen.shieldImage.getWidth() / tub2.game.screen.tubCols, tub2.game.screen.shieldImage.getHeight() / tub2.game.screen.tubRows);
		tub2.sprite3 = new Sprite(tub2.game.screen.jetImage, tub2.game.screen.jetImage.getWidth() / tub2.game.screen.tubCols, tub2.game.screen.jetImage.getHeight() / tub2.game.screen.tubRows);				
		Enemy enemy2 = scenery2.enemy;
		enemy2.policeSprite = new Sprite(enemy2.game.screen.policeImage, enemy2.game.screen.policeImage.getWidth() / enemy2.game.screen.enemyCols, enemy2.game.screen.policeImage.getHeight() / enemy2.game.screen.enemyRows);
		enemy2.auntSprite = new Sprite(enemy2.game.screen.auntImage, enemy2.game.screen.auntImage.getWidth() / enemy2.game.screen.enemyCols, enemy2.game.screen.auntImage.getHeight() / enemy2.game.screen.enemyRows);
		enemy2.minesSprite = new Sprite(enemy2.game.screen.minesImage, enemy2.game.screen.minesImage.getWidth() / enemy2.game.screen.enemyCols, enemy2.game.screen.minesImage.getHeight() / enemy2.game.screen.enemyRows);
		Player2 player2 = this.player;
		// If a load fails, the local image stays null, and building the Sprite from it on the
		// following line then throws instead of continuing.
		Image playerImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			playerImage = Utils.scaleImage(Image.createImage("/page3/play/player.png"), ((int) (0.13625 * Utils.screenHeight)) * player2.columns, ((int) (0.13625 * Utils.screenHeight)) * player2.rows);
			} else {
			playerImage = Utils.scaleImage(Image.createImage("/page3/play/player.png"), ((int) (0.18833333333333335 * Utils.screenWidth)) * player2.columns, ((int) (0.18833333333333335 * Utils.screenWidth)) * player2.rows);	
			}
		} catch (IOException IOException15) {
			IOException15.printStackTrace();
		}
		player2.sprite = new Sprite(playerImage, playerImage.getWidth() / player2.columns, playerImage.getHeight() / player2.rows);
		
		Image breakImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			breakImage = Utils.scaleImage(Image.createImage("/page3/play/brickbreak.png"), ((int) (0.375 * Utils.screenHeight)) * player2.breakColumns, ((int) (0.125 * Utils.screenHeight)) * player2.breakRows);
			} else {
			breakImage = Utils.scaleImage(Image.createImage("/page3/play/brickbreak.png"), ((int) (0.5 * Utils.screenWidth)) * player2.breakColumns, ((int) (0.16666666666666663 * Utils.screenWidth)) * player2.breakRows);	
			}
		} catch (IOException IOException20) {
			IOException20.printStackTrace();
		}
		player2.breakSprite = new Sprite(breakImage, breakImage.getWidth() / player2.breakColumns, breakImage.getHeight() / player2.breakRows);
		Image shieldImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			shieldImage = Utils.scaleImage(Image.createImage("/page3/play/playershield.png"), ((int) (0.13625 * Utils.screenHeight)) * player2.shieldColumns, ((int) (0.13625 * Utils.screenHeight)) * player2.shieldRows);
			} else {
			shieldImage = Utils.scaleImage(Image.createImage("/page3/play/playershield.png"), ((int) (0.18833333333333335 * Utils.screenWidth)) * player2.shieldColumns, ((int) (0.18833333333333335 * Utils.screenWidth)) * player2.shieldRows);	
			}
		} catch (IOException IOException21) {
			IOException21.printStackTrace();
		}
		player2.shieldSprite = new Sprite(shieldImage, shieldImage.getWidth() / player2.shieldColumns, shieldImage.getHeight() / player2.shieldRows);
		Image deathImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			deathImage = Utils.scaleImage(Image.createImage("/page3/play/playerdie.png"), ((int) (0.13625 * Utils.screenHeight)) * player2.dieColumns, ((int) (0.13625 * Utils.screenHeight)) * player2.dieRows);
			} else {
			deathImage = Utils.scaleImage(Image.createImage("/page3/play/playerdie.png"), ((int) (0.18833333333333335 * Utils.screenWidth)) * player2.dieColumns, ((int) (0.18833333333333335 * Utils.screenWidth)) * player2.dieRows);	
			}
		} catch (IOException IOException22) {
			IOException22.printStackTrace();
		}
		player2.deathSprite = new Sprite(deathImage, deathImage.getWidth() / player2.dieColumns, deathImage.getHeight() / player2.dieRows);
		// Uses the same player.png sheet as the main sprite, only at a smaller scale. Its frames
		// are therefore cut with the player's own columns and rows.
		Image shieldedImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			shieldedImage = Utils.scaleImage(Image.createImage("/page3/play/player.png"), ((int) (0.05625 * Utils.screenHeight)) * player2.columns, ((int) (0.05625 * Utils.screenHeight)) * player2.rows);
			} else {
			shieldedImage = Utils.scaleImage(Image.createImage("/page3/play/player.png"), ((int) (0.10833333333333336 * Utils.screenWidth)) * player2.columns, ((int) (0.10833333333333336 * Utils.screenWidth)) * player2.rows);	
			}
		} catch (IOException IOException23) {
			IOException23.printStackTrace();
		}
		player2.shieldedSprite = new Sprite(shieldedImage, shieldedImage.getWidth() / player2.columns, shieldedImage.getHeight() / player2.rows);
		Image tubImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			// The tub and jet sheets are cut with the death animation's column and row counts, not
			// their own.
			tubImage = Utils.scaleImage(Image.createImage("/page3/play/playertub.png"), ((int) (0.15625 * Utils.screenHeight)) * player2.dieColumns, ((int) (0.15625 * Utils.screenHeight)) * player2.dieRows);
			} else {
			tubImage = Utils.scaleImage(Image.createImage("/page3/play/playertub.png"), ((int) (0.20833333333333337 * Utils.screenWidth)) * player2.dieColumns, ((int) (0.20833333333333337 * Utils.screenWidth)) * player2.dieRows);	
			}
		} catch (IOException IOException24) {
			IOException24.printStackTrace();
		}
		player2.tubSprite = new Sprite(tubImage, tubImage.getWidth() / player2.dieColumns, tubImage.getHeight() / player2.dieRows);
		Image jetImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			jetImage = Utils.scaleImage(Image.createImage("/page3/play/playerjet.png"), ((int) (0.20625 * Utils.screenHeight)) * player2.dieColumns, ((int) (0.20625 * Utils.screenHeight)) * player2.dieRows);
			} else {
			jetImage = Utils.scaleImage(Image.createImage("/page3/play/playerjet.png"), ((int) (0.25833333333333336 * Utils.screenWidth)) * player2.dieColumns, ((int) (0.25833333333333336 * Utils.screenWidth)) * player2.dieRows);	
			}
		} catch (IOException IOException25) {
			IOException25.printStackTrace();
		}
		player2.jetSprite = new Sprite(jetImage, jetImage.getWidth() / player2.dieColumns, jetImage.getHeight() / player2.dieRows);
		Hud hud = this.hud;
		try {
			// Button width is the rendered width of a nine-digit string in the medium font, and
			// its height is 1.5 font heights.
			hud.buttonImage =  Utils.scaleImage(Image.createImage("/reusable/button.png"), Utils.mediumFont.stringWidth("100000000"), (int) (Utils.mediumFont.getHeight() * 1.5));
			} catch (IOException IOException17) {
			IOException17.printStackTrace();
		}
		Image hudCoinImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			hudCoinImage = Utils.scaleImage(Image.createImage("/page3/play/coins.png"), ((int) (0.07375 * Utils.screenHeight)) * hud.columns, ((int) (0.07375 * Utils.screenHeight)) * hud.rows);
			} else {
				hudCoinImage = Utils.scaleImage(Image.createImage("/page3/play/coins.png"),  ((int) (0.095 * Utils.screenWidth)) * hud.columns, ((int) (0.095 * Utils.screenWidth)) * hud.rows);
			}
		} catch (IOException IOException16) {
			IOException16.printStackTrace();
		}
		Hud hud2 = hud;
		hud2.coinSprite = new Sprite(hudCoinImage, hudCoinImage.getWidth() / hud2.columns, hudCoinImage.getHeight() / hud2.rows);
		hud2.coinSprite.setFrameSequence(hud2.frameOrder);
		Bullet bullet = this.flyer;
		bullet.sprite = new Sprite(bullet.game.screen.bulletImage, bullet.game.screen.bulletImage.getWidth() / bullet.game.screen.bulletCols, bullet.game.screen.bulletImage.getHeight() / bullet.game.screen.bulletRows);
	}
	/**
	 * Drops references so the images can be collected. loadImages must run again before resetLevel
	 * or drawScene, because both dereference these sprites.
	 */
	public final void releaseImages() {
		this.pauseImage = null;
		this.helpImage = null;
		this.bricksImage = null;
		this.bulletImage = null;
		this.coinsImage = null;
		this.magnetImage = null;
		this.tubImage = null;
		this.shieldImage = null;
		this.auntImage = null;
		this.minesImage = null;
		this.policeImage = null;
		this.jetImage = null;
		this.crackImage = null;
		Scenery scenery = this.scenery;
		Scenery scenery2 = scenery;
		for (int i = 0; i < scenery2.layerCount; ++i) {
			scenery2.layerImages[i] = null;
			Lane lane = scenery2.lanes[i];
			lane.leftSprite = null;
			lane.rightSprite = null;
			lane.backSprite = null;
			lane.frontSprite = null;
			lane.flagSprite = null;
		}
		Tub tub = scenery2.tub;
		tub.sprite0 = null;
		tub.sprite1 = null;
		tub.sprite2 = null;
		tub.sprite3 = null;		
		Enemy enemy = scenery2.enemy;
		enemy.policeSprite = null;
		enemy.auntSprite = null;
		enemy.minesSprite = null;		
		Player2 player = this.player;
		player.sprite = null;
		player.breakSprite = null;
		player.shieldSprite = null;
		player.deathSprite = null;
		player.shieldedSprite = null;
		player.tubSprite = null;
		player.jetSprite = null;
		Hud hud = this.hud;
		hud.buttonImage = null;
		Bullet bullet = this.flyer;
		bullet.sprite = null;				
	}
	/**
	 * Starts a fresh round. gameState 0 means the help overlay shows and updates wait until the
	 * first key release or touch switches to STATE_PLAYING. Every period here is converted from
	 * milliseconds to ticks with the current frameDelay, so a frameDelay lowered during play only
	 * takes effect at the next reset.
	 */
	public final void resetLevel() {
		gameState = 0;
		this.idleTicks = 0;
		this.menuState = 2;
		this.toggled = false;
		Player2 player4 = this.player;
		player4.sprite.setVisible(true);
		player4.sprite.setFrameSequence(player4.idleFrames);
		player4.x = Utils.randomInt(0, Utils.screenWidth - player4.sprite.getWidth());
		player4.y = 0;
		player4.animCounter = 0;
		// For example, with frameDelay 50 this is 100/50 = 2 ticks per animation frame.
		player4.animPeriod = 100 / Utils.frameDelay;
		Player2.direction = 0;
		player4.isArmed = false;
		player4.jumpTimer = 0;
		player4.jumpLimit = 100 / Utils.frameDelay;
		player4.breakSprite.setFrameSequence(player4.breakFrames);
		player4.isBreaking = false;
		player4.shieldSprite.setFrameSequence(player4.shieldFrames);
		player4.isDying = false;
		player4.deathSprite.setFrameSequence(player4.deathFrames);
		player4.isShielded = false;
		player4.tubSprite.setFrameSequence(player4.tubFrames);
		player4.isInTub = false;
		player4.jetSprite.setFrameSequence(player4.jetFrames);
		player4.isJetting = false;
		Scenery scenery4 = this.scenery;
		scenery4.ticks = 0;
		for (int i = 0; i < scenery4.layerCount; ++i) {
			// Layers start stacked below the visible area, one strip height apart, and scroll up
			// into view.
			scenery4.layerY[i] = Utils.screenHeight + i * scenery4.layerImages[i].getHeight();
			Lane lane = scenery4.lanes[i];
			int n3 = scenery4.layerY[i];
			Lane lane2 = lane;
			lane2.x = Utils.screenWidth / 2;
			lane2.y = n3;
			// rightX starts one brick width left of centre. Together with x at the centre, this
			// gives two bricks that meet in the middle of the screen.
			lane2.rightX = Utils.screenWidth / 2 - lane2.rightSprite.getWidth();
			lane2.rightY = n3;
			lane2.offset = 0;
			lane2.isActive = false;
			int n4 = i;
			CoinRow coinRow = scenery4.coinRows[n4];
			int n5 = scenery4.layerY[n4];
			coinRow.reset(n5, n4);			
			Tub tub = scenery4.tub;
			int n5a = scenery4.layerY[i];
			Tub tub2 = tub;
			tub.sprite0.setFrameSequence(tub2.frameOrder);
			tub2.sprite1.setFrameSequence(tub2.frameOrder);
			tub2.sprite2.setFrameSequence(tub2.frameOrder);
			tub2.sprite3.setFrameSequence(tub2.frameOrder);
			tub2.animTicks = 0;
			tub2.animPeriod = 200 / Utils.frameDelay;
			// randomInt(0, 4) is used with variants 0 to 3 in drawScene, so the upper bound is
			// exclusive.
			tub2.variant = Utils.randomInt(0, 4);		
			tub2.x = Utils.randomInt(0, Utils.screenWidth - tub2.sprite0.getWidth());
			tub2.y = n5a - tub2.sprite0.getHeight();
			tub2.sprite1.setVisible(true);
			tub2.sprite2.setVisible(true);
			tub2.sprite0.setVisible(true);
			tub2.sprite3.setVisible(true);
			// With frameDelay 50 the magnet and shield effects last 6000/50 = 120 ticks, and the
			// hide timer lasts 60 ticks.
			tub2.flashLimit = 6000 / Utils.frameDelay;
			tub2.flashTicks = tub2.flashLimit;
			tub2.isFlashing = false;
			tub2.bounceLimit = 6000 / Utils.frameDelay;
			tub2.bounceTicks = tub2.bounceLimit;
			tub2.isBouncing = false;
			tub2.hideLimit = 3000 / Utils.frameDelay;
			tub2.hideTicks = tub2.hideLimit;			
			tub2.collectLimit = 6;
			tub2.collectTicks = 0;
			tub2.isCollecting = false;
			tub2.smashLimit = 12;
			tub2.smashTicks = 0;
			tub2.isSmashing = false;
			Enemy enemy = scenery4.enemy;
			int n6 = scenery4.layerY[i];
			Enemy enemy2 = enemy;
			enemy.auntSprite.setVisible(true);
			enemy2.policeSprite.setFrameSequence(enemy2.frameOrder);
			enemy2.auntSprite.setFrameSequence(enemy2.frameOrder);
			enemy2.minesSprite.setFrameSequence(enemy2.frameOrder);
			enemy2.spriteIndex = Utils.randomInt(0, 3);
			enemy2.x = Utils.randomInt(0, Utils.screenWidth - enemy2.policeSprite.getWidth());
			enemy2.y = n6 - enemy2.policeSprite.getHeight();
			enemy2.animTicks = 0;
			enemy2.animPeriod = 100 / Utils.frameDelay;
			Enemy.direction = Utils.randomInt(0, 2);	
		}
		scenery4.scrollLimit = 150 / Utils.frameDelay;
		scenery4.scrollCounter = scenery4.scrollLimit;
		Hud hud2 = this.hud;
		hud2.offsetX = 0;
		hud2.y = Utils.margin + hud2.buttonImage.getHeight() / 2 - Utils.titleFont.getHeight() / 2;
		hud2.animTicks = 0;
		hud2.animPeriod = 100 / Utils.frameDelay;
		// frameCount starts at levelLength and only counts up, so the bullet never fires until a
		// landing resets frameCount to 0. After that it fires levelLength ticks later; with
		// frameDelay 40 that is 100 ticks.
		this.levelLength = 4000 / Utils.frameDelay;
		this.frameCount = this.levelLength;
		this.game.midlet.sound.play(1);			
	}
	
	/**
	 * Collision handling and state changes happen while painting as well as in update(), so
	 * skipping a paint also skips those checks.
	 */
	public final void paint2(Graphics g2) {
		boolean isRunning = GameScreen.isRunning;
		this.drawScene(g2);
	}
	/**
	 * Paint order sets the layering: background, back bricks, then for each layer its strip, coins
	 * and front bricks, then tub, enemy, break effect, player, HUD, bullet, ads, pause button and
	 * help.
	 */
	private void drawScene(Graphics graphics) {
		graphics.drawImage(this.backgroundImage, 0, 0, 20);
		Lane lane;
		for (int i = 0; i < this.scenery.layerCount; ++i) {
			lane = this.scenery.lanes[i];
			Graphics g3 = graphics;
			Lane lane2 = lane;
			// The front and back bricks sit half a brick higher than the left and right bricks of
			// the same lane. Both slide apart by offset.
			lane2.frontSprite.setPosition(lane2.x + lane2.offset, lane2.y - lane2.frontSprite.getHeight() / 2);
			lane2.frontSprite.paint(g3);
			lane2.backSprite.setPosition(lane2.rightX - lane2.offset, lane2.rightY - lane2.frontSprite.getHeight() / 2);
			lane2.backSprite.paint(g3);
		}
		Graphics graphics2 = graphics;
		Scenery scenery4 = this.scenery;
		for (int i = 0; i < scenery4.layerCount; ++i) {
			graphics2.drawImage(scenery4.layerImages[i], 0, scenery4.layerY[i], 20);		
			CoinRow coinRow2 = scenery4.coinRows[i];
			int n7 = 0;
			while (n7 < coinRow2.count) {
				coinRow2.coins[n7].setPosition(coinRow2.x + coinRow2.coins[n7].getWidth() * n7, coinRow2.y);
				coinRow2.coins[n7].paint(graphics2);
				++n7;
			}
			Lane lane6 = scenery4.lanes[i];
			Graphics g9 = graphics2;
			lane6.leftSprite.setPosition(lane6.x + lane6.offset, lane6.y);
			lane6.leftSprite.paint(g9);
			lane6.rightSprite.setPosition(lane6.rightX - lane6.offset, lane6.rightY);
			lane6.rightSprite.paint(g9);
			if (lane6.isActive) {
				// The crack flag is drawn near the right end of the right brick, inset by a tenth
				// of the brick width.
				lane6.flagSprite.setPosition(lane6.rightX + lane6.rightSprite.getWidth() - lane6.rightSprite.getWidth() / 10, lane6.y);
				lane6.flagSprite.paint(g9);
			}
			// landing on a lane stops the fall and picks a walking direction
			if (!scenery4.game.screen.player.isShielded && scenery4.game.screen.player.sprite.collidesWith(scenery4.lanes[i].backSprite, false) && !scenery4.game.screen.player.isArmed || scenery4.game.screen.player.sprite.collidesWith(scenery4.lanes[i].frontSprite, false) && !scenery4.game.screen.player.isArmed) {
				// hitLane records the lane the player stands on. Later breaks, the magnet target
				// and the lane respawn all index lanes by it.
				scenery4.hitLane = i;
				scenery4.game.screen.player.isArmed = true;
				// Landing restarts the countdown to the next bullet.
				scenery4.game.screen.frameCount = 0;
				// randomInt(1, 3) gives 1 or 2. Direction 2 walks right with no transform;
				// direction 1 walks left with the sprite mirrored (transform 2).
				scenery4.game.screen.player.moveChoice = Utils.randomInt(1, 3);
				if ((Player2.direction = scenery4.game.screen.player.moveChoice) == 2) {
					scenery4.game.screen.player.sprite.setTransform(0);
					scenery4.game.screen.player.sprite.setFrameSequence(scenery4.game.screen.player.frameOrder[0]);
				}
				if (Player2.direction == 1) {
					scenery4.game.screen.player.sprite.setTransform(2);
					scenery4.game.screen.player.sprite.setFrameSequence(scenery4.game.screen.player.frameOrder[0]);
				}
			}
			if (scenery4.game.screen.player.isShielded && scenery4.game.screen.player.shieldedSprite.collidesWith(scenery4.lanes[i].backSprite, false) && !scenery4.game.screen.player.isArmed || scenery4.game.screen.player.shieldedSprite.collidesWith(scenery4.lanes[i].frontSprite, false) && !scenery4.game.screen.player.isArmed) {
				scenery4.hitLane = i;
				scenery4.game.screen.player.isArmed = true;
				scenery4.game.screen.frameCount = 0;
				scenery4.game.screen.player.moveChoice = Utils.randomInt(1, 3);
				if ((Player2.direction = scenery4.game.screen.player.moveChoice) == 2) {
					scenery4.game.screen.player.shieldedSprite.setTransform(0);
					scenery4.game.screen.player.shieldedSprite.setFrameSequence(scenery4.game.screen.player.frameOrder[0]);
				}
				if (Player2.direction == 1) {
					scenery4.game.screen.player.shieldedSprite.setTransform(2);
					scenery4.game.screen.player.shieldedSprite.setFrameSequence(scenery4.game.screen.player.frameOrder[0]);
				}
			}
			if (scenery4.game.screen.player.isInTub && scenery4.game.screen.player.tubSprite.collidesWith(scenery4.lanes[i].rightSprite, false) && !scenery4.game.screen.player.isArmed || scenery4.game.screen.player.tubSprite.collidesWith(scenery4.lanes[i].leftSprite, false) && !scenery4.game.screen.player.isArmed) {
				scenery4.hitLane = i;
				// In tub mode each lane contact adds to collectTicks. The tub ends in update()
				// once collectTicks reaches collectLimit (6).
				scenery4.tub.collectTicks = scenery4.tub.collectTicks + 1;
				scenery4.game.screen.player.isArmed = true;
				scenery4.game.screen.frameCount = 0;
			}
			if (scenery4.game.screen.player.isJetting && scenery4.game.screen.player.jetSprite.collidesWith(scenery4.lanes[i].rightSprite, false) && !scenery4.game.screen.player.isArmed || scenery4.game.screen.player.jetSprite.collidesWith(scenery4.lanes[i].leftSprite, false) && !scenery4.game.screen.player.isArmed) {
				scenery4.hitLane = i;
				// In jet mode each lane contact adds to smashTicks. The jet ends once smashTicks
				// reaches smashLimit (12).
				scenery4.tub.smashTicks = scenery4.tub.smashTicks + 1;
				scenery4.game.screen.player.isArmed = true;
				scenery4.game.screen.frameCount = 0;
			}					
			int n16 = 0;
			while (n16 < scenery4.game.screen.scenery.coinRows[i].count) {
				if (scenery4.game.screen.player.sprite.collidesWith(scenery4.coinRows[i].coins[n16], false)) {
					Sound sound = scenery4.game.midlet.sound;
					sound.play(4);
					scenery4.coinRows[i].coins[n16].setVisible(false);
					// Each coin is worth 5. A new best is saved immediately on every coin that
					// raises it, not only at game over.
					if ((Hud.coinCount += 5) > Hud.highScore) {
						Hud.highScore = Hud.coinCount;
						Storage.save("highScoreCoin", "" + Hud.highScore);
					}
					// speed up every 1000 coins
					if (Hud.coinCount % 1000 == 0 && Utils.frameDelay >= 10) {
						Utils.frameDelay -= 5;
					}
				}
				++n16;
			}
		}
		Tub tub5 = scenery4.tub;
		Graphics g12 = graphics2;
		if (tub5.variant == 0) {
			tub5.sprite0.setPosition(tub5.x, tub5.y);
			tub5.sprite0.paint(g12);
		} else if (tub5.variant == 1) {
			tub5.sprite1.setPosition(tub5.x, tub5.y);
			tub5.sprite1.paint(g12);
		} else if (tub5.variant == 2) {
			tub5.sprite2.setPosition(tub5.x, tub5.y);
			tub5.sprite2.paint(g12);
		} else if (tub5.variant == 3) {
			tub5.sprite3.setPosition(tub5.x, tub5.y);
			tub5.sprite3.paint(g12);
		}				
		// Only the plain player can enter the tub, and only while standing on a lane and not
		// already in another mode.
		if (scenery4.tub.variant == 0 && scenery4.game.screen.player.sprite.collidesWith(scenery4.tub.sprite0, false) && !scenery4.tub.isCollecting && scenery4.game.screen.player.isArmed && !scenery4.game.screen.player.isShielded && !scenery4.game.screen.player.isInTub && !scenery4.game.screen.player.isJetting) {
			scenery4.tub.sprite0.setVisible(false);
			scenery4.game.screen.player.sprite.setVisible(false);
			scenery4.game.screen.player.isShielded = false;
			scenery4.game.screen.player.isInTub = true;
			scenery4.tub.isCollecting = true;
			scenery4.tub.collectTicks = 0;
			Sound sound2 = scenery4.game.midlet.sound;
			sound2.play(3);
		}					
		// A shield pickup starts the bounce timer. While bouncing, the police, mines and bullet
		// checks below cannot kill the player.
		if (scenery4.tub.variant == 2 && scenery4.game.screen.player.sprite.collidesWith(scenery4.tub.sprite2, false) && !scenery4.tub.isBouncing && scenery4.game.screen.player.isArmed) {
			scenery4.game.screen.player.sprite.setFrameSequence(scenery4.game.screen.player.hitFrames);
			scenery4.tub.sprite2.setVisible(false);
			scenery4.tub.isBouncing = true;
			scenery4.tub.bounceTicks = 0;
			Sound sound15 = scenery4.game.midlet.sound;
			sound15.play(8);
		}
		if (scenery4.tub.variant == 1 && scenery4.game.screen.player.sprite.collidesWith(scenery4.tub.sprite1, false) && !scenery4.tub.isFlashing && scenery4.game.screen.player.isArmed) {
			scenery4.game.screen.player.sprite.setFrameSequence(scenery4.game.screen.player.hitFrames);
			scenery4.tub.sprite1.setVisible(false);
			scenery4.tub.flashTicks = 0;
			scenery4.tub.isFlashing = true;
			Sound sound16 = scenery4.game.midlet.sound;
			sound16.play(4);
		}										
		if (scenery4.tub.variant == 3 && scenery4.game.screen.player.sprite.collidesWith(scenery4.tub.sprite3, false) && !scenery4.tub.isSmashing && scenery4.game.screen.player.isArmed && !scenery4.game.screen.player.isShielded && !scenery4.game.screen.player.isInTub && !scenery4.game.screen.player.isJetting) {
			scenery4.tub.sprite3.setVisible(false);
			scenery4.game.screen.player.sprite.setVisible(false);
			scenery4.game.screen.player.isShielded = false;
			scenery4.game.screen.player.isInTub = false;
			scenery4.game.screen.player.isJetting = true;
			scenery4.tub.isSmashing = true;
			scenery4.tub.smashTicks = 0;
			Sound sound21 = scenery4.game.midlet.sound;
			sound21.play(7);
		}					
		Enemy enemy5 = scenery4.enemy;
		Graphics g19 = graphics2;
		if (enemy5.spriteIndex == 0) {
			enemy5.policeSprite.setPosition(enemy5.x, enemy5.y);
			enemy5.policeSprite.paint(g19);
		} else if (enemy5.spriteIndex == 1) {
			enemy5.auntSprite.setPosition(enemy5.x, enemy5.y);
			enemy5.auntSprite.paint(g19);
		} else if (enemy5.spriteIndex == 2) {
			enemy5.minesSprite.setPosition(enemy5.x, enemy5.y);
			enemy5.minesSprite.paint(g19);
		}			
		if (scenery4.enemy.spriteIndex == 0 && scenery4.game.screen.player.sprite.collidesWith(scenery4.enemy.policeSprite, false) && !scenery4.tub.isBouncing && scenery4.game.screen.player.isArmed) {
			scenery4.game.screen.flyer.sprite.setVisible(false);
			scenery4.game.screen.player.sprite.setVisible(false);
			scenery4.game.screen.player.isDying = true;
			Sound sound22 = scenery4.game.midlet.sound;
			sound22.play(6);
		}
		if (scenery4.enemy.spriteIndex == 1 && scenery4.game.screen.player.sprite.collidesWith(scenery4.enemy.auntSprite, false) && !scenery4.tub.isBouncing && scenery4.game.screen.player.isArmed && !scenery4.game.screen.player.isShielded && !scenery4.game.screen.player.isInTub) {
			scenery4.enemy.auntSprite.setVisible(false);
			scenery4.game.screen.player.sprite.setVisible(false);
			scenery4.game.screen.player.isShielded = true;
			scenery4.game.screen.player.isInTub = false;
			scenery4.game.screen.player.isJetting = false;
			scenery4.tub.hideTicks = 0;
			Sound sound23 = scenery4.game.midlet.sound;
			sound23.play(5);
		}				
		if (scenery4.enemy.spriteIndex == 2 && scenery4.game.screen.player.sprite.collidesWith(scenery4.enemy.minesSprite, false) && !scenery4.tub.isBouncing && scenery4.game.screen.player.isArmed) {
			scenery4.game.screen.flyer.sprite.setVisible(false);
			scenery4.game.screen.player.sprite.setVisible(false);
			scenery4.game.screen.player.isDying = true;
			Sound sound24 = scenery4.game.midlet.sound;
			sound24.play(6);
		}							
		// While tub mode lasts, every paint keeps breaking the current lane open around the
		// player. The same happens in jet mode below.
		if (scenery4.tub.isCollecting) {
			Sound sound25 = scenery4.game.midlet.sound;
			sound25.play(3);
			scenery4.game.screen.player.isBreaking = true;
			scenery4.lanes[scenery4.game.screen.scenery.hitLane].isActive = true;
			scenery4.game.screen.player.isArmed = false;
			// The left brick moves to the player's right edge, and the right brick moves so that
			// it ends at the player's left edge, which opens a gap the player's width wide.
			scenery4.lanes[scenery4.game.screen.scenery.hitLane].x = scenery4.game.screen.player.x + scenery4.game.screen.player.sprite.getWidth();
			scenery4.lanes[scenery4.game.screen.scenery.hitLane].rightX = scenery4.game.screen.player.x - scenery4.lanes[scenery4.game.screen.scenery.hitLane].rightSprite.getWidth();
			scenery4.lanes[scenery4.game.screen.scenery.hitLane].offset = scenery4.game.screen.player.sprite.getWidth() / 2;
		}				
		if (scenery4.tub.isSmashing) {
			Sound sound31 = scenery4.game.midlet.sound;
			sound31.play(7);
			scenery4.game.screen.player.isBreaking = true;
			scenery4.lanes[scenery4.game.screen.scenery.hitLane].isActive = true;
			scenery4.game.screen.player.isArmed = false;
			scenery4.lanes[scenery4.game.screen.scenery.hitLane].x = scenery4.game.screen.player.x + scenery4.game.screen.player.sprite.getWidth();
			scenery4.lanes[scenery4.game.screen.scenery.hitLane].rightX = scenery4.game.screen.player.x - scenery4.lanes[scenery4.game.screen.scenery.hitLane].rightSprite.getWidth();
			scenery4.lanes[scenery4.game.screen.scenery.hitLane].offset = scenery4.game.screen.player.sprite.getWidth() / 2;
		}		
		Graphics g25 = graphics;
		Player2 player3 = this.player;
		if (player3.isBreaking) {
			Player2.direction = 3;
			player3.breakSprite.setPosition(player3.game.screen.scenery.lanes[player3.game.screen.scenery.hitLane].rightX + player3.game.screen.scenery.lanes[player3.game.screen.scenery.hitLane].rightSprite.getWidth() - player3.breakSprite.getWidth() / 3, player3.game.screen.scenery.lanes[player3.game.screen.scenery.hitLane].rightY);
			player3.breakSprite.paint(g25);
			// The break animation plays once. On its fourth frame it stops and rewinds for the
			// next break.
			if (player3.breakSprite.getFrame() == 3) {
				player3.isBreaking = false;
				player3.breakSprite.setFrame(0);
			}
		}							
		player3.sprite.setPosition(player3.x, player3.y);			
		player3.sprite.paint(g25);
		System.out.println("......"+player3.x+".........."+player3.y);
		// Only one player form is drawn at a time: shielded, tub, dying, jet, then plain, in that
		// priority.
		if (player3.isShielded) {
			player3.sprite.setVisible(false);
			player3.shieldedSprite.setVisible(true);
			// The shielded sprite is smaller, so it is pushed down to sit on the plain sprite's
			// feet: by a third of the plain height in portrait and by half in landscape.
			if (Utils.screenHeight > Utils.screenWidth) {
				player3.shieldedSprite.setPosition(player3.x, player3.y + player3.sprite.getHeight() / 3);
				player3.shieldedSprite.paint(g25);
			} else {
				player3.shieldedSprite.setPosition(player3.x, player3.y + player3.sprite.getHeight() / 2);
				player3.shieldedSprite.paint(g25);
			}	
		} else if (player3.isInTub) {
			player3.sprite.setVisible(false);
			player3.shieldedSprite.setVisible(false);
			player3.tubSprite.setVisible(true);
			player3.tubSprite.setPosition(player3.x, player3.y);
			player3.tubSprite.paint(g25);
		} else if (player3.isDying) {
			player3.sprite.setVisible(false);
			player3.deathSprite.setVisible(true);
			player3.deathSprite.setPosition(player3.x, player3.y);
			player3.deathSprite.paint(g25);
		} else if (player3.isJetting) {
			player3.sprite.setVisible(false);
			player3.shieldedSprite.setVisible(false);
			player3.tubSprite.setVisible(false);
			player3.jetSprite.setVisible(true);
			player3.jetSprite.setPosition(player3.x, player3.y);
			player3.jetSprite.paint(g25);
		} else {
			player3.shieldedSprite.setVisible(false);
			player3.tubSprite.setVisible(false);
			player3.deathSprite.setVisible(false);
			player3.jetSprite.setVisible(false);
			player3.sprite.setVisible(true);
			player3.sprite.setPosition(player3.x, player3.y);
			player3.sprite.paint(g25);
		}				
		if (player3.game.screen.scenery.tub.isBouncing) {		
			Sound sound36 = player3.game.midlet.sound;
			sound36.play(8);
			player3.shieldSprite.setPosition(player3.x, player3.y);
			player3.shieldSprite.paint(g25);
		}			
		Graphics g41 = graphics;
		Hud hud2 = this.hud;
		g41.drawImage(hud2.buttonImage, 0, Utils.margin, 20);
		g41.setColor(0, 0, 0);
		g41.setFont(Utils.titleFont);
		// The coin count text starts just right of the HUD coin icon and is centred vertically in
		// the button.
		g41.drawString("X" + Hud.coinCount, hud2.coinSprite.getWidth(), Utils.margin + hud2.buttonImage.getHeight() / 2 - Utils.titleFont.getHeight() / 2, 20);
		hud2.coinSprite.setPosition(0, hud2.y);
		hud2.coinSprite.paint(g41);
		
		Graphics g45 = graphics;
		Bullet bullet2 = this.flyer;
		if (bullet2.active) {
			// Direction 0 flies from the left edge, and direction 1 flies from the right edge
			// mirrored. update() advances startX or endX accordingly.
			if (bullet2.direction == 0) {			
				bullet2.sprite.setTransform(0);
				bullet2.sprite.setPosition(bullet2.startX, bullet2.y);
				bullet2.sprite.paint(g45);
			} else if (bullet2.direction == 1) {				
				bullet2.sprite.setTransform(2);
				bullet2.sprite.setPosition(bullet2.endX, bullet2.y);
				bullet2.sprite.paint(g45);
			}
		}
	
		if (this.flyer.active && this.player.sprite.collidesWith(this.flyer.sprite, false) && !this.scenery.tub.isBouncing && this.player.isArmed) {
			this.flyer.sprite.setVisible(false);
			this.player.sprite.setVisible(false);
			this.player.isDying = true;
		}

		Graphics g4 = graphics;
		PlayScreen playScreen = this;
		// the selected ad banner gets a blue highlight
		if (Assets.adImage != null) {
			if (playScreen.menuState == 1) {
				g4.setColor(0, 0, 255);
				g4.fillRect(Utils.screenWidth / 2 - Assets.adImage.getWidth() / 2 - 5, 0, Assets.adImage.getWidth() + 20, Assets.adImage.getHeight() + 5);
			} else if (playScreen.menuState == 3) {
				g4.setColor(0, 0, 255);
				g4.fillRect(Utils.screenWidth / 2 - Assets.adImage.getWidth() / 2 - 5, Utils.screenHeight - Assets.adImage.getHeight() - 5, Assets.adImage.getWidth() + 20, Assets.adImage.getHeight() + 20);
			}
			g4.drawImage(Assets.adImage, Utils.screenWidth / 2, Utils.screenHeight, 33);
			g4.drawImage(Assets.adImage, Utils.screenWidth / 2, 0, 17);
		} else {
			if (playScreen.menuState == 1) {
				g4.setColor(0, 0, 255);
				g4.fillRect(Utils.screenWidth / 2 - Utils.adsImage.getWidth() / 2 - 5, 0, Utils.adsImage.getWidth() + 20, Utils.adsImage.getHeight() + 5);
			} else if (playScreen.menuState == 3) {
				g4.setColor(0, 0, 255);
				g4.fillRect(Utils.screenWidth / 2 - Utils.adsImage.getWidth() / 2 - 5, Utils.screenHeight - Utils.adsImage.getHeight() - 5, Utils.adsImage.getWidth() + 20, Utils.adsImage.getHeight() + 20);
			}
			g4.drawImage(Utils.adsImage, Utils.screenWidth / 2, Utils.screenHeight, 33);
			g4.drawImage(Utils.adsImage, Utils.screenWidth / 2, 0, 17);
		}

		Graphics g5 = graphics;
		PlayScreen playScreen2 = playScreen;
		g5.drawImage(playScreen2.pauseImage, 0, Utils.screenHeight - playScreen2.pauseImage.getHeight(), 20);
		// The help overlay is anchored bottom-right (anchor 40) and stays until gameState becomes
		// STATE_PLAYING.
		if (gameState == 0) {
			graphics.drawImage(this.helpImage, Utils.screenWidth, Utils.screenHeight, 40);
		}						
	}
	/**
	 * Keys only act during play, and only while running. Up and down move the ad highlight, the
	 * exit key leaves, and fire opens the highlighted ad.
	 */
	public final void keyPressed(int key) {
		if (GameScreen.isRunning && gameState == STATE_PLAYING) {
			switch (key) {
				case -1: {
					this.toggleMenu(1, this.keyStep, -1);
					return;
				}
				case -2: {
					this.toggleMenu(this.keyStep, 1, 1);
					return;
				}
				case -3: {
					return;
				}
				case -4: {						
					return;
				}					
				case -7: {
					this.exitGame();
					return;
				}
				case -5: {
					this.showAd();
					break;
				}
				case -6: {
					return;
				}
				default: {
					break;
				}
			}
		}
	}
	/**
	 * While not in play, any key release dismisses the help and starts play. In play, releasing
	 * key -4 breaks the lane the player stands on, with the same effect as a downward swipe.
	 */
	public final void keyReleased(int key) {
		if (GameScreen.isRunning) {
			if (gameState == STATE_PLAYING) {
				switch (key) {
					case -7:
					case -6:
					case -2:
					case -1: {
						return;
					}
					case -4: {
						Player2 player3 = this.player;
						if (player3.isArmed) {
							Sound sound = player3.game.midlet.sound;
							sound.play(2);
							Player2.direction = 3;
							boolean bl2 = player3.isShielded;
							if (!bl2) {
								player3.game.screen.scenery.lanes[player3.game.screen.scenery.hitLane].x = player3.x + player3.sprite.getWidth();
								player3.game.screen.scenery.lanes[player3.game.screen.scenery.hitLane].rightX = player3.x - player3.game.screen.scenery.lanes[player3.game.screen.scenery.hitLane].rightSprite.getWidth();
								player3.game.screen.scenery.lanes[player3.game.screen.scenery.hitLane].offset = player3.sprite.getWidth() / 2;
							} else {
								player3.game.screen.scenery.lanes[player3.game.screen.scenery.hitLane].x = player3.x + player3.shieldedSprite.getWidth();
								player3.game.screen.scenery.lanes[player3.game.screen.scenery.hitLane].rightX = player3.x - player3.game.screen.scenery.lanes[player3.game.screen.scenery.hitLane].rightSprite.getWidth();
								player3.game.screen.scenery.lanes[player3.game.screen.scenery.hitLane].offset = player3.shieldedSprite.getWidth() / 2;
								player3.shieldedSprite.setFrameSequence(player3.idleFrames);
							}
							// Clearing isArmed lets the player fall and the world scroll. Zeroing
							// scrollCounter restarts the down-then-up scroll cycle.
							player3.isArmed = false;
							player3.isBreaking = true;
							player3.game.screen.scenery.lanes[player3.game.screen.scenery.hitLane].isActive = true;
							player3.game.screen.scenery.scrollCounter = 0;
							player3.sprite.setFrameSequence(player3.idleFrames);
						}
						break;
					}
					default: {
						break;
					}
				}
				return;
			}
			gameState = STATE_PLAYING;
		}
	}
	/**
	 * Only acts while an ad banner is highlighted, so fire does nothing in state 2.
	 */
	private void showAd(){
		if (this.menuState == 1 || this.menuState == 3){
			this.game.midlet.Advertisement();
		}
	}

	/**
	 * The press point becomes the reference for the swipe check in pointerDragged. A touch outside
	 * play only starts play.
	 */
	public final void pointerPressed(int x1, int y1) {
		if (gameState == STATE_PLAYING) {
			if(x1 < Utils.margin && y1 > Utils.screenHeight - Utils.margin){
				this.showAd();
				return;
			}
			if (GameScreen.isRunning) {
				this.player.targetY = y1;
				return;
			}
			if(y1 <= Utils.screenHeight - Utils.adsImage.getHeight() && y1 < Utils.adsImage.getHeight()) {
				return;
			}
		} else {
			gameState = STATE_PLAYING;
		}
	}
	public final void pointerReleased(int x, int y) {
		if (gameState == STATE_PLAYING) {
			if(x < Utils.margin && y > Utils.screenHeight - Utils.margin && GameScreen.isRunning){				
				GameScreen.nextScreen = GameScreen.menuScreen;
				this.game.midlet.sound.stop(1);
				this.game.midlet.full();
				return;
			}
			// Touching the top or bottom ad strip leaves the game and opens the advertisement.
			if(y > Utils.screenHeight - Utils.adsImage.getHeight() || y < Utils.adsImage.getHeight()) {
				this.exitGame();
				this.game.midlet.Advertisement();
				return;
			} 
		} else {
			gameState = STATE_PLAYING;
		}	
	}
	public final void pointerDragged(int x, int y) {
		if (gameState == STATE_PLAYING) {
			// drags over the pause button do not count as a swipe
			if ((x >= this.pauseImage.getWidth() || x < 0 || y <= Utils.screenHeight - 2 * this.pauseImage.getHeight() || !GameScreen.isRunning)
					&& (x >= this.pauseImage.getWidth() || x < 0 || y <= Utils.screenHeight - this.pauseImage.getHeight()) && GameScreen.isRunning) {
				// A drag of more than 10 px below the press point counts as a downward swipe, and
				// it only acts while the player stands on a lane.
				if (y - this.player.targetY > 10 && this.player.isArmed) {
					Sound sound = this.player.game.midlet.sound;
					sound.play(2);
					Player2.direction = 3;
					boolean bl2 = this.player.isShielded;
					if (!bl2) {
						this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].x = this.player.x + this.player.sprite.getWidth();
						this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].rightX = this.player.x - this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].rightSprite.getWidth();
						this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].offset = this.player.sprite.getWidth() / 2;
					} else {
						this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].x = this.player.x + this.player.shieldedSprite.getWidth();
						this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].rightX = this.player.x - this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].rightSprite.getWidth();
						this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].offset = this.player.shieldedSprite.getWidth() / 2;
						this.player.shieldedSprite.setFrameSequence(this.player.idleFrames);
					}
					this.player.isArmed = false;
					this.player.isBreaking = true;
					this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].isActive = true;
					this.player.game.screen.scenery.scrollCounter = 0;
					this.player.sprite.setFrameSequence(this.player.idleFrames);
				}
				return;
			}
		} else {
			gameState = STATE_PLAYING;
		}
	}


	public final void exitGame() {
		GameScreen.nextScreen = GameScreen.menuScreen;
		this.game.midlet.sound.stop(1);
		this.game.midlet.full();		
	}
	/**
	 * One game tick. Nothing runs while the menu highlight is active. Once the game stops running,
	 * idleTicks counts up to 2000/frameDelay (for example 40 ticks at 50) and then switches to the
	 * game-over screen.
	 */
	public final void update() {
		if (!this.toggled && gameState == STATE_PLAYING) {
			if (GameScreen.isRunning) {				
				Player2 player2 = this.player;
				if (Player2.direction == 0) {
					player2.y += player2.sprite.getHeight() / 10;
				}
				if (Player2.direction == 2) {
					player2.x += player2.sprite.getWidth() / 10;
				}
				if (Player2.direction == 1) {
					player2.x -= player2.sprite.getWidth() / 10;
				}
				// The player turns around when its centre crosses a screen edge. The check uses
				// either sprite's width, so the smaller shielded sprite also triggers it.
				if (player2.x + player2.sprite.getWidth() / 2 <= 0 || player2.x + player2.shieldedSprite.getWidth() / 2 <= 0) {
					Player2.direction = 2;
					player2.sprite.setTransform(0);
					player2.sprite.setFrameSequence(player2.frameOrder[0]);
					player2.shieldedSprite.setTransform(0);
					player2.shieldedSprite.setFrameSequence(player2.frameOrder[0]);
				}
				if (player2.x + player2.sprite.getWidth() / 2 >= Utils.screenWidth || player2.x + player2.shieldedSprite.getWidth() / 2 >= Utils.screenWidth) {
					Player2.direction = 1;
					player2.sprite.setTransform(2);
					player2.sprite.setFrameSequence(player2.frameOrder[0]);
					player2.shieldedSprite.setTransform(2);
					player2.shieldedSprite.setFrameSequence(player2.frameOrder[0]);
				}
				++player2.animCounter;
				if (player2.animCounter == player2.animPeriod) {
					player2.sprite.nextFrame();
					player2.shieldSprite.nextFrame();
					player2.shieldedSprite.nextFrame();
					player2.tubSprite.nextFrame();
					player2.jetSprite.nextFrame();
					player2.animCounter = 0;
				}			
				if (player2.isBreaking) {
					++player2.jumpTimer;
					if (player2.jumpTimer == player2.jumpLimit) {
						player2.breakSprite.nextFrame();
						player2.jumpTimer = 0;
					}
				}				
				if (player2.isDying) {
					player2.deathSprite.nextFrame();
					// The death animation is advanced every tick, not every animPeriod. Reaching
					// frame 3 stops the run, which hands control to the idle countdown below.
					if (player2.deathSprite.getFrame() == 3) {
						GameScreen.isRunning = false;
						Sound sound3 = player2.game.midlet.sound;
						sound3.stop(6);
						player2.game.midlet.sound.stop(1);
					}
				}	
				// while the player is not standing on a lane the world scrolls
				if (!this.player.isArmed) {
					Scenery scenery3 = this.scenery;
					scenery3.scrollCounter++;
					// For the first scrollLimit ticks after a break, everything moves down by a
					// tenth of a strip height per tick. After that it all moves up until the
					// player lands again.
					if (scenery3.scrollCounter <= scenery3.scrollLimit) {
						for (int i = 0; i < scenery3.layerCount; ++i) {
							scenery3.layerY[i] += scenery3.layerImages[i].getHeight() / 10;
							Lane lane2 = scenery3.lanes[i];
							// Lanes, coins, tub, bullet and enemy all move by the height of layer
							// 0. This keeps them aligned with the layers only as long as all
							// strips share one height, which loadImages ensures.
							lane2.y = lane2.y + lane2.game.screen.scenery.layerImages[0].getHeight() / 10;
							lane2.rightY += lane2.game.screen.scenery.layerImages[0].getHeight() / 10;
							CoinRow coinRow2 = scenery3.coinRows[i];
							coinRow2.y = coinRow2.y + coinRow2.game.screen.scenery.layerImages[0].getHeight() / 10;
						}
						Bullet bullet2 = scenery3.game.screen.flyer;
						bullet2.y = bullet2.y + bullet2.game.screen.scenery.layerImages[0].getHeight() / 10;
						Tub tub2 = scenery3.tub;
						tub2.y = tub2.y + tub2.game.screen.scenery.layerImages[0].getHeight() / 10;
						Enemy enemy2 = scenery3.enemy;
						enemy2.y = enemy2.y + enemy2.game.screen.scenery.layerImages[0].getHeight() / 10;
					} else {
						for (int i = 0; i < scenery3.layerCount; i++) {
							scenery3.layerY[i] = scenery3.layerY[i] - scenery3.layerImages[i].getHeight() / 10;
							// A strip that has fully left the top is moved to the bottom edge,
							// giving an endless column.
							if (scenery3.layerY[i] + scenery3.layerImages[i].getHeight() <= 0) {
								scenery3.layerY[i] = Utils.screenHeight;
							}
							Lane lane2 = scenery3.lanes[i];
							lane2.y = lane2.y - lane2.game.screen.scenery.layerImages[0].getHeight() / 10;								
							lane2.rightY -= lane2.game.screen.scenery.layerImages[0].getHeight() / 10;
							if (lane2.y + lane2.game.screen.scenery.layerImages[0].getHeight() <= 0 && lane2.rightY + lane2.game.screen.scenery.layerImages[0].getHeight() <= 0) {
								lane2.y = Utils.screenHeight;
								lane2.rightY = Utils.screenHeight;
								lane2.x = Utils.screenWidth / 2;
								// A recycled lane closes again, centred, with no flag. Its rightX
								// uses the brick width of the hitLane lane, which is the same for
								// every lane because all bricks share one image.
								lane2.rightX = Utils.screenWidth / 2 - lane2.game.screen.scenery.lanes[lane2.game.screen.scenery.hitLane].rightSprite.getWidth();
								lane2.offset = 0;
								lane2.isActive = false;
							}
							CoinRow coinRow2 = scenery3.coinRows[i];
							coinRow2.y = coinRow2.y - coinRow2.game.screen.scenery.layerImages[0].getHeight() / 10;
							if (coinRow2.y + coinRow2.game.screen.scenery.layerImages[coinRow2.frameIndex].getHeight() <= 0) {
								coinRow2.reset(coinRow2.game.screen.scenery.layerY[coinRow2.frameIndex], coinRow2.frameIndex);
							}			
						}						
						Tub tub2 = scenery3.tub;
						tub2.y = tub2.y - tub2.game.screen.scenery.layerImages[0].getHeight() / 10;										
						if (tub2.y + tub2.sprite0.getHeight() <= 0) {
							tub2.sprite1.setVisible(true);
							tub2.sprite2.setVisible(true);
							tub2.sprite0.setVisible(true);
							tub2.sprite3.setVisible(true);
							tub2.variant = Utils.randomInt(0, 4);						
							tub2.x = Utils.randomInt(0, Utils.screenWidth - tub2.sprite0.getWidth());
							// The tub respawns a full screen below the bottom, so it appears later
							// than a recycled lane.
							tub2.y = 2*Utils.screenHeight - tub2.sprite0.getHeight();							
						}
						Bullet bullet2 = scenery3.game.screen.flyer;
						bullet2.y = bullet2.y - bullet2.game.screen.scenery.layerImages[0].getHeight() / 10;																	
						Enemy enemy2 = scenery3.enemy;
						enemy2.y = enemy2.y - enemy2.game.screen.scenery.layerImages[0].getHeight() / 10;	
						if (enemy2.y + enemy2.policeSprite.getHeight() <= 0) {
							enemy2.auntSprite.setVisible(true);
							enemy2.spriteIndex = Utils.randomInt(0, 3);						
							enemy2.x = Utils.randomInt(0, Utils.screenWidth - enemy2.policeSprite.getWidth());
							enemy2.y = Utils.screenHeight - enemy2.policeSprite.getHeight();							
						}
					}
				}
				Scenery scenery2 = this.scenery;
				int i = 0;
				while (i < scenery2.layerCount) {
					CoinRow coinRow2 = scenery2.coinRows[i];
					++coinRow2.animTicks;
					if (coinRow2.animTicks == coinRow2.animPeriod) {
						for (int j = 0; j < coinRow2.count; ++j) {
							coinRow2.coins[j].nextFrame();
						}
						coinRow2.animTicks = 0;
					}
					++i;
				}				
				Tub tub3 = scenery2.tub;
				++tub3.animTicks;
				if (tub3.animTicks == tub3.animPeriod) {
					tub3.sprite1.nextFrame();
					tub3.sprite0.nextFrame();
					tub3.sprite2.nextFrame();	
					tub3.sprite3.nextFrame();
					tub3.animTicks = 0;
				}				
				if (tub3.isFlashing) {
					++tub3.flashTicks;
					if (tub3.flashTicks == tub3.flashLimit) {
						tub3.isFlashing = false;
						Sound sound5 = tub3.game.midlet.sound;
						sound5.stop(4);
					}
				}				
				if (tub3.isBouncing) {
					++tub3.bounceTicks;
					if (tub3.bounceTicks == tub3.bounceLimit) {
						tub3.isBouncing = false;
						Sound sound7 = tub3.game.midlet.sound;
						sound7.stop(8);
					}
				}
				// Uses >= rather than ==, because the collect and smash counters may jump past
				// their limit during paint.
				if (tub3.isCollecting && tub3.collectTicks >= tub3.collectLimit) {
					tub3.isCollecting = false;
					tub3.game.screen.player.isInTub = false;
					Sound sound9 = tub3.game.midlet.sound;
					sound9.stop(3);
				}				
				if (tub3.isSmashing && tub3.smashTicks >= tub3.smashLimit) {
					tub3.isSmashing = false;
					tub3.game.screen.player.isJetting = false;
					Sound sound11 = tub3.game.midlet.sound;
					sound11.stop(7);
				}
				// While shielded, all other tub effects are cancelled every tick. The shield lasts
				// hideLimit ticks, counted from the aunt contact that reset hideTicks.
				if (tub3.game.screen.player.isShielded) {
					tub3.isFlashing = false;
					tub3.isBouncing = false;
					tub3.isCollecting = false;
					tub3.isSmashing = false;
					tub3.hideTicks++;
					if (tub3.hideTicks == tub3.hideLimit) {
						tub3.game.screen.player.isShielded = false;
						Sound sound13 = tub3.game.midlet.sound;
						sound13.stop(5);
					}
				}				
				Enemy enemy2 = scenery2.enemy;
				++enemy2.animTicks;
				if (enemy2.animTicks == enemy2.animPeriod) {
					enemy2.policeSprite.nextFrame();
					enemy2.auntSprite.nextFrame();
					enemy2.minesSprite.nextFrame();
					enemy2.animTicks = 0;
				}				
				if (Enemy.direction == 0) {
					enemy2.x -= enemy2.policeSprite.getWidth() / 16;
				}
				if (Enemy.direction == 1) {
					enemy2.x += enemy2.policeSprite.getWidth() / 16;
				}
				// extra speed for mines
				if (enemy2.spriteIndex == 2 && Enemy.direction == 0) {
					enemy2.x -= enemy2.policeSprite.getWidth() / 14;
				}
				if (enemy2.spriteIndex == 2 && Enemy.direction == 1) {
					enemy2.x += enemy2.policeSprite.getWidth() / 14;
				}
				// extra speed for police
				if (enemy2.spriteIndex == 0 && Enemy.direction == 0) {
					enemy2.x -= enemy2.policeSprite.getWidth() / 15;
				}
				if (enemy2.spriteIndex == 0 && Enemy.direction == 1) {
					enemy2.x += enemy2.policeSprite.getWidth() / 15;
				}
				// The enemy turns around when its centre crosses a screen edge, using the same
				// rule as the player.
				if (enemy2.x + enemy2.policeSprite.getWidth() / 2 <= 0 || enemy2.x + enemy2.auntSprite.getWidth() / 2 <= 0|| enemy2.x + enemy2.minesSprite.getWidth() / 2 <= 0) {
					Enemy.direction = 1;
					enemy2.policeSprite.setTransform(0);
					enemy2.auntSprite.setTransform(0);
					enemy2.minesSprite.setTransform(0);
					enemy2.policeSprite.setFrameSequence(enemy2.frameOrder);
					enemy2.auntSprite.setFrameSequence(enemy2.frameOrder);
					enemy2.minesSprite.setFrameSequence(enemy2.frameOrder);
				}
				if (enemy2.x + enemy2.policeSprite.getWidth() / 2 >= Utils.screenWidth || enemy2.x + enemy2.auntSprite.getWidth() / 2 >= Utils.screenWidth|| enemy2.x + enemy2.minesSprite.getWidth() / 2 >= Utils.screenWidth) {
					Enemy.direction = 0;
					enemy2.policeSprite.setTransform(2);
					enemy2.auntSprite.setTransform(2);
					enemy2.minesSprite.setTransform(2);
					enemy2.policeSprite.setFrameSequence(enemy2.frameOrder);
					enemy2.auntSprite.setFrameSequence(enemy2.frameOrder);
					enemy2.minesSprite.setFrameSequence(enemy2.frameOrder);
				}					
				// the magnet pulls the coins of the row above the current lane
				if (scenery2.tub.isFlashing) {
					// The magnet pulls the row of the layer above the standing lane. From lane 0
					// it wraps to the last layer.
					if (scenery2.hitLane == 0) {
						scenery2.coinRows[scenery2.layerCount - 1].attract(scenery2.game.screen.player.x, scenery2.game.screen.player.y);
					} else {
						scenery2.coinRows[scenery2.hitLane - 1].attract(scenery2.game.screen.player.x, scenery2.game.screen.player.y);
					}
				}				
				Hud hud2 = this.hud;
				++hud2.animTicks;
				if (hud2.animTicks == hud2.animPeriod) {
					hud2.coinSprite.nextFrame();
					hud2.animTicks = 0;
				}
				Bullet bullet2 = this.flyer;
				if (bullet2.active) {
					if (bullet2.direction == 0) {
						// The bullet moves half its own width per tick and deactivates once it is
						// fully off the far edge.
						bullet2.startX += bullet2.sprite.getWidth() / 2;
						if (bullet2.startX >= Utils.screenWidth) {
							bullet2.active = false;
						}
					} else if (bullet2.direction == 1) {
						bullet2.endX -= bullet2.sprite.getWidth() / 2;
						if (bullet2.endX + bullet2.sprite.getWidth() <= 0) {
							bullet2.active = false;
						}
					}
				}				
				++this.frameCount;
				// after standing still too long a bullet is fired at the player's height
				if (this.frameCount == this.levelLength) {
					this.lastPlayerY = this.player.y;
					Bullet bullet3 = this.flyer;
					int n19 = this.lastPlayerY;
					bullet3.sprite.setVisible(true);
					bullet3.y = n19;
					bullet3.active = true;
					bullet3.direction = Utils.randomInt(0, 2);
					bullet3.startX = 0;
					bullet3.endX = Utils.screenWidth;
				}
				return;
			}
			int n20 = 2000 / Utils.frameDelay;
			if (this.idleTicks >= n20) {
				this.idleTicks = 0;
				GameScreen.nextScreen = GameScreen.gameOverScreen;
				this.game.midlet.full();
				return;
			}
			++this.idleTicks;
		}
	}
}
