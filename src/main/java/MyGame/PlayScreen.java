/*
 * Runs the play screen of a falling game, from loading its images to drawing each frame and
 * handling input. loadImages scales every sprite sheet to the screen and gives Sprite objects to
 * the Scenery lanes, the Tub pickup, the Enemy, Player2, Hud and Bullet; resetLevel then places
 * them, starts their timers and plays sound 1. update advances one tick: it moves the player,
 * scrolls the scenery, runs power-up and enemy timers and fires the bullet. paint draws the frame
 * and also makes the collision checks, so landings, coin pickups, power-ups and deaths are decided
 * while painting. Key and pointer handlers start play, move a banner highlight that holds the
 * game, break the lane under a standing player, or leave for the menu. State is shared through
 * public fields reached via game.screen and through statics such as gameState, Player2.direction
 * and Hud.coinCount.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Assets;

public final class PlayScreen {
	/**
	 * Static, so every PlayScreen shares it. resetLevel sets it to STATE_INIT, where key presses
	 * are ignored and the help image is drawn. The first key release while running, or any pointer
	 * event, moves it to STATE_PLAYING.
	 */
	private static int gameState;
	private static int STATE_INIT = 0;
	private static int STATE_PLAYING = 1;
	private GameScreen game;
	private Image pauseImage;
	private Image helpImage;
	private Image backgroundImage;
	
	/**
	 * Which ad banner is selected: 1 is the top banner, bottomBanner (3) the bottom one, and 2
	 * means neither. moveBannerHighlight sets isHeld for every value but 2. It is 0 until
	 * resetLevel sets 2.
	 */
	private int bannerHighlight;
	private int bottomBanner;
	/**
	 * While true, update does nothing at all; resetLevel clears it.
	 */
	private boolean isHeld;
	/**
	 * Shared sprite sheets built by loadImages. Each Cols/Rows pair is the frame grid of the sheet
	 * above it. The grid sizes the scaled image and then cuts it into frames. Lane, Tub, Enemy and
	 * Bullet read these fields through game.screen when their sprites are made.
	 */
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
	/**
	 * Game objects created in the constructor; their sprites stay null until loadImages fills
	 * them.
	 */
	public Scenery scenery;
	public Player2 player;
	public Hud hud;	
	/**
	 * Player y copied at the moment the bullet fires; it becomes the bullet's height.
	 */
	private int lastPlayerY;
	/**
	 * Ticks since the player last landed. drawScene zeroes it on every landing, and update
	 * compares it with bulletDelay.
	 */
	public int standTicks;
	private int bulletDelay;
	/**
	 * The single bullet: only one is ever in flight, and a new shot restarts it from a screen
	 * edge.
	 */
	public Bullet flyer;
	public Image crackImage;	
	public int crackCols;
	public int crackRows;
	/**
	 * Ticks counted by update after GameScreen.isRunning goes false; they delay the switch to the
	 * game-over screen.
	 */
	private int idleTicks;

	/**
	 * The grid counts are set before anything is loaded because loadImages multiplies each cell
	 * size by them. No image is loaded here, so loadImages must run before resetLevel or any
	 * painting.
	 */
	public PlayScreen(GameScreen game) {
		super();
		this.bannerHighlight = 0;
		this.bottomBanner = 3;

		this.isHeld = false;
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
	 * Moves the banner highlight. If bannerHighlight equals boundary it jumps to wrapTo; otherwise
	 * it steps by step. Any state other than 2 sets isHeld, which makes update() skip all game
	 * logic, and stops sound 1. Coming back to 2 clears isHeld and restarts sound 1. With
	 * bottomBanner 3, up goes 2 to 1 and then 1 to 3; down goes 2 to 3 and then 3 to 1.
	 */
	private void moveBannerHighlight(int boundary,int wrapTo,int step){
		if (this.bannerHighlight == boundary){
		this.bannerHighlight = wrapTo;
		}
		else {
			this.bannerHighlight += step;
		}
		if(this.bannerHighlight != 2){
			this.isHeld = true;
			this.game.midlet.sound.stop(1);
		}
		else {
			this.isHeld = false;
			this.game.midlet.sound.play(1);
		}
	}
	
	/**
	 * Sizes follow the screen's shorter side: in landscape a cell is a fraction of the height, in
	 * portrait a fraction of the width. A failed load prints its stack trace and leaves the field
	 * as it was. Images that are cut into sprites further down are dereferenced there, so a
	 * missing one ends this method with an exception.
	 */
	public final void loadImages() {
		try {
			// Help and background both cover the whole screen. drawScene draws the background from
			// the top-left corner and anchors the help image at the bottom-right corner.
			this.helpImage = Utils.scaleImage(Image.createImage("/page3/play/help.png"), Utils.screenWidth, Utils.screenHeight);
		} catch (IOException e) {
			e.printStackTrace();
		}	
		try {
			this.backgroundImage = Utils.scaleImage(Image.createImage("/page3/play/background.png"), Utils.screenWidth, Utils.screenHeight);
		} catch (IOException e) {
			e.printStackTrace();
		}		
		try {
			// On a 320x240 landscape screen the pause button is a square of (int)(0.125 * 240) =
			// 30 pixels.
			if (Utils.screenHeight < Utils.screenWidth) {
				this.pauseImage = Utils.scaleImage(Image.createImage("/page3/play/pause.png"), ((int) (0.125 * Utils.screenHeight)), ((int) (0.125 * Utils.screenHeight)));				
			} else {
				this.pauseImage = Utils.scaleImage(Image.createImage("/page3/play/pause.png"), ((int) (0.16666666666666663 * Utils.screenWidth)), ((int) (0.16666666666666663 * Utils.screenWidth)));				
			}
		} catch (IOException e) {
			e.printStackTrace();
		}		
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			// Each coin frame is a square cell, and the sheet is that cell times coinsCols wide.
			// On 320x240, (int)(0.09375 * 240) = 22, so the sheet is 176x22 and a Sprite cuts it
			// into eight 22x22 frames.
			this.coinsImage = Utils.scaleImage(Image.createImage("/page3/play/coins.png"), ((int) (0.09375 * Utils.screenHeight)) * this.coinsCols, ((int) (0.09375 * Utils.screenHeight)) * this.coinsRows);
			} else {
			this.coinsImage =  Utils.scaleImage(Image.createImage("/page3/play/coins.png"), ((int) (0.125 * Utils.screenWidth)) * this.coinsCols, ((int) (0.125 * Utils.screenWidth)) * this.coinsRows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			// Bricks span the full screen width and are thin: 320x9 on a 320x240 screen, since
			// (int)(0.04 * 240) = 9. A lane is built from two of these pieces side by side.
			this.bricksImage = Utils.scaleImage(Image.createImage("/page3/play/bricks.png"), Utils.screenWidth * this.bricksCols, ((int) (0.04 * Utils.screenHeight)) * this.bricksRows);
			} else {
			this.bricksImage =  Utils.scaleImage(Image.createImage("/page3/play/bricks.png"), Utils.screenWidth * this.bricksCols, ((int) (0.06666666666666667 * Utils.screenWidth)) * this.bricksRows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			// On 320x240 the tub cell is (int)(0.21875 * 240) = 52, giving a 208x52 sheet of four
			// frames.
			this.tubImage = Utils.scaleImage(Image.createImage("/page3/play/tub.png"), ((int) (0.21875 * Utils.screenHeight)) * this.tubCols, ((int) (0.21875 * Utils.screenHeight)) * this.tubRows);
			} else {
			this.tubImage =  Utils.scaleImage(Image.createImage("/page3/play/tub.png"), ((int) (0.2916666666666667 * Utils.screenWidth)) * this.tubCols, ((int) (0.2916666666666667 * Utils.screenWidth)) * this.tubRows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			// The magnet, shield and jet pickups use the tub's 4x1 grid at their own cell sizes,
			// and Tub cuts them with tubCols and tubRows.
			this.magnetImage = Utils.scaleImage(Image.createImage("/page3/play/magnet.png"), ((int) (0.15875 * Utils.screenHeight)) * this.tubCols, ((int) (0.15875 * Utils.screenHeight)) * this.tubRows);
			} else {
			this.magnetImage =  Utils.scaleImage(Image.createImage("/page3/play/magnet.png"), ((int) (0.2016666666666667 * Utils.screenWidth)) * this.tubCols, ((int) (0.2016666666666667 * Utils.screenWidth)) * this.tubRows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.shieldImage = Utils.scaleImage(Image.createImage("/page3/play/shield.png"), ((int) (0.15875 * Utils.screenHeight)) * this.tubCols, ((int) (0.15875 * Utils.screenHeight)) * this.tubRows);
			} else {
			this.shieldImage =  Utils.scaleImage(Image.createImage("/page3/play/shield.png"), ((int) (0.2016666666666667 * Utils.screenWidth)) * this.tubCols, ((int) (0.2016666666666667 * Utils.screenWidth)) * this.tubRows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.jetImage = Utils.scaleImage(Image.createImage("/page3/play/jet.png"), ((int) (0.18875 * Utils.screenHeight)) * this.tubCols, ((int) (0.18875 * Utils.screenHeight)) * this.tubRows);
			} else {
			this.jetImage =  Utils.scaleImage(Image.createImage("/page3/play/jet.png"), ((int) (0.26166666666666666 * Utils.screenWidth)) * this.tubCols, ((int) (0.26166666666666666 * Utils.screenWidth)) * this.tubRows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.bulletImage = Utils.scaleImage(Image.createImage("/page3/play/bullet.png"), ((int) (0.09375 * Utils.screenHeight)) * this.bulletCols, ((int) (0.09375 * Utils.screenHeight)) * this.bulletRows);
			} else {
			this.bulletImage =  Utils.scaleImage(Image.createImage("/page3/play/bullet.png"), ((int) (0.125 * Utils.screenWidth)) * this.bulletCols, ((int) (0.125 * Utils.screenWidth)) * this.bulletRows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.policeImage = Utils.scaleImage(Image.createImage("/page3/play/enemypolice.png"), ((int) (0.18625 * Utils.screenHeight)) * this.enemyCols, ((int) (0.18625 * Utils.screenHeight)) * this.enemyRows);
			} else {
			this.policeImage =  Utils.scaleImage(Image.createImage("/page3/play/enemypolice.png"), ((int) (0.25833333333333336 * Utils.screenWidth)) * this.enemyCols, ((int) (0.25833333333333336 * Utils.screenWidth)) * this.enemyRows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.auntImage = Utils.scaleImage(Image.createImage("/page3/play/enemyaunt.png"), ((int) (0.15625 * Utils.screenHeight)) * this.enemyCols, ((int) (0.15625 * Utils.screenHeight)) * this.enemyRows);
			} else {
			this.auntImage =  Utils.scaleImage(Image.createImage("/page3/play/enemyaunt.png"), ((int) (0.20833333333333337 * Utils.screenWidth)) * this.enemyCols, ((int) (0.20833333333333337 * Utils.screenWidth)) * this.enemyRows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			this.minesImage = Utils.scaleImage(Image.createImage("/page3/play/enemymines.png"), ((int) (0.15625 * Utils.screenHeight)) * this.enemyCols, ((int) (0.15625 * Utils.screenHeight)) * this.enemyRows);
			} else {
			this.minesImage =  Utils.scaleImage(Image.createImage("/page3/play/enemymines.png"), ((int) (0.20833333333333337 * Utils.screenWidth)) * this.enemyCols, ((int) (0.20833333333333337 * Utils.screenWidth)) * this.enemyRows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}		
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			// The crack sheet uses different width and height factors, so its frames are wide and
			// flat: 72x9 each on 320x240.
			this.crackImage = Utils.scaleImage(Image.createImage("/page3/play/brickcrack.png"), ((int) (0.3 * Utils.screenHeight)) * this.crackCols, ((int) (0.04 * Utils.screenHeight)) * this.crackRows);	
			} else {
			this.crackImage = Utils.scaleImage(Image.createImage("/page3/play/brickcrack.png"), ((int) (0.4 * Utils.screenWidth)) * this.crackCols, ((int) (0.07 * Utils.screenWidth)) * this.crackRows);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}		
		// Each background layer is a full-width strip a quarter of the screen tall, 60 pixels on a
		// 240-pixel-high screen. Every object's scroll step in update is a tenth of a layer
		// height, and it relies on all layers having this same size. Layer, lane and coin row
		// share the index i.
		Scenery scenery = this.scenery;
		for (int i = 0; i < scenery.layerCount; ++i) {
			try {
				scenery.layerImages[i] = Utils.scaleImage(Image.createImage("/page3/play/bgpack/bg_" + i + ".png"), Utils.screenWidth, Utils.screenHeight / 4);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Lane lane = scenery.lanes[i];
			// The four brick sprites of a lane share one single-frame image but are separate
			// Sprite objects, so each keeps its own position. Left and right form the visible
			// lane. Front and back are drawn half a brick higher, and they are what a falling
			// player lands on in drawScene.
			lane.leftSprite = new Sprite(lane.game.screen.bricksImage, lane.game.screen.bricksImage.getWidth() / lane.game.screen.bricksCols, lane.game.screen.bricksImage.getHeight() / lane.game.screen.bricksRows);
			lane.rightSprite = new Sprite(lane.game.screen.bricksImage, lane.game.screen.bricksImage.getWidth() / lane.game.screen.bricksCols, lane.game.screen.bricksImage.getHeight() / lane.game.screen.bricksRows);
			lane.frontSprite = new Sprite(lane.game.screen.bricksImage, lane.game.screen.bricksImage.getWidth() / lane.game.screen.bricksCols, lane.game.screen.bricksImage.getHeight() / lane.game.screen.bricksRows);
			lane.backSprite = new Sprite(lane.game.screen.bricksImage, lane.game.screen.bricksImage.getWidth() / lane.game.screen.bricksCols, lane.game.screen.bricksImage.getHeight() / lane.game.screen.bricksRows);
			lane.flagSprite = new Sprite(lane.game.screen.crackImage, lane.game.screen.crackImage.getWidth() / lane.game.screen.crackCols, lane.game.screen.crackImage.getHeight() / lane.game.screen.crackRows);			
			scenery.coinRows[i].initSprites();
		}
		// The tub holds one sprite per pickup variant; drawScene draws and tests only the one
		// matching tub.variant.
		Tub tub = scenery.tub;
		tub.tubSprite = new Sprite(tub.game.screen.tubImage, tub.game.screen.tubImage.getWidth() / tub.game.screen.tubCols, tub.game.screen.tubImage.getHeight() / tub.game.screen.tubRows);
		tub.magnetSprite = new Sprite(tub.game.screen.magnetImage, tub.game.screen.magnetImage.getWidth() / tub.game.screen.tubCols, tub.game.screen.magnetImage.getHeight() / tub.game.screen.tubRows);
		tub.shieldSprite = new Sprite(tub.game.screen.shieldImage, tub.game.screen.shieldImage.getWidth() / tub.game.screen.tubCols, tub.game.screen.shieldImage.getHeight() / tub.game.screen.tubRows);
		tub.jetSprite = new Sprite(tub.game.screen.jetImage, tub.game.screen.jetImage.getWidth() / tub.game.screen.tubCols, tub.game.screen.jetImage.getHeight() / tub.game.screen.tubRows);				
		Enemy enemy = scenery.enemy;
		enemy.policeSprite = new Sprite(enemy.game.screen.policeImage, enemy.game.screen.policeImage.getWidth() / enemy.game.screen.enemyCols, enemy.game.screen.policeImage.getHeight() / enemy.game.screen.enemyRows);
		enemy.auntSprite = new Sprite(enemy.game.screen.auntImage, enemy.game.screen.auntImage.getWidth() / enemy.game.screen.enemyCols, enemy.game.screen.auntImage.getHeight() / enemy.game.screen.enemyRows);
		enemy.minesSprite = new Sprite(enemy.game.screen.minesImage, enemy.game.screen.minesImage.getWidth() / enemy.game.screen.enemyCols, enemy.game.screen.minesImage.getHeight() / enemy.game.screen.enemyRows);
		// The player sheets go into locals rather than fields; their frame grids come from
		// Player2.
		Player2 player = this.player;
		Image playerImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			// On 320x240 the player cell is (int)(0.13625 * 240) = 32 pixels. The plain sprite
			// falls a tenth of its height per tick, so the player drops 3 pixels each tick.
			playerImage = Utils.scaleImage(Image.createImage("/page3/play/player.png"), ((int) (0.13625 * Utils.screenHeight)) * player.columns, ((int) (0.13625 * Utils.screenHeight)) * player.rows);
			} else {
			playerImage = Utils.scaleImage(Image.createImage("/page3/play/player.png"), ((int) (0.18833333333333335 * Utils.screenWidth)) * player.columns, ((int) (0.18833333333333335 * Utils.screenWidth)) * player.rows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.sprite = new Sprite(playerImage, playerImage.getWidth() / player.columns, playerImage.getHeight() / player.rows);
		
		Image breakImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			breakImage = Utils.scaleImage(Image.createImage("/page3/play/brickbreak.png"), ((int) (0.375 * Utils.screenHeight)) * player.breakColumns, ((int) (0.125 * Utils.screenHeight)) * player.breakRows);
			} else {
			breakImage = Utils.scaleImage(Image.createImage("/page3/play/brickbreak.png"), ((int) (0.5 * Utils.screenWidth)) * player.breakColumns, ((int) (0.16666666666666663 * Utils.screenWidth)) * player.breakRows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The break effect uses a cell three times wider than it is tall: 90x30 on 320x240.
		player.breakSprite = new Sprite(breakImage, breakImage.getWidth() / player.breakColumns, breakImage.getHeight() / player.breakRows);
		Image shieldImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			shieldImage = Utils.scaleImage(Image.createImage("/page3/play/playershield.png"), ((int) (0.13625 * Utils.screenHeight)) * player.shieldColumns, ((int) (0.13625 * Utils.screenHeight)) * player.shieldRows);
			} else {
			shieldImage = Utils.scaleImage(Image.createImage("/page3/play/playershield.png"), ((int) (0.18833333333333335 * Utils.screenWidth)) * player.shieldColumns, ((int) (0.18833333333333335 * Utils.screenWidth)) * player.shieldRows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.shieldSprite = new Sprite(shieldImage, shieldImage.getWidth() / player.shieldColumns, shieldImage.getHeight() / player.shieldRows);
		Image deathImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			deathImage = Utils.scaleImage(Image.createImage("/page3/play/playerdie.png"), ((int) (0.13625 * Utils.screenHeight)) * player.dieColumns, ((int) (0.13625 * Utils.screenHeight)) * player.dieRows);
			} else {
			deathImage = Utils.scaleImage(Image.createImage("/page3/play/playerdie.png"), ((int) (0.18833333333333335 * Utils.screenWidth)) * player.dieColumns, ((int) (0.18833333333333335 * Utils.screenWidth)) * player.dieRows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.deathSprite = new Sprite(deathImage, deathImage.getWidth() / player.dieColumns, deathImage.getHeight() / player.dieRows);
		// The shrunk form reuses player.png with the same frame grid but a smaller cell, 13 pixels
		// on 320x240, so both sprites use the same frame indexes.
		Image shrunkImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			shrunkImage = Utils.scaleImage(Image.createImage("/page3/play/player.png"), ((int) (0.05625 * Utils.screenHeight)) * player.columns, ((int) (0.05625 * Utils.screenHeight)) * player.rows);
			} else {
			shrunkImage = Utils.scaleImage(Image.createImage("/page3/play/player.png"), ((int) (0.10833333333333336 * Utils.screenWidth)) * player.columns, ((int) (0.10833333333333336 * Utils.screenWidth)) * player.rows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.shrunkSprite = new Sprite(shrunkImage, shrunkImage.getWidth() / player.columns, shrunkImage.getHeight() / player.rows);
		// The ride-in-tub and jet forms are cut with the death animation's grid (dieColumns,
		// dieRows).
		Image tubImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			tubImage = Utils.scaleImage(Image.createImage("/page3/play/playertub.png"), ((int) (0.15625 * Utils.screenHeight)) * player.dieColumns, ((int) (0.15625 * Utils.screenHeight)) * player.dieRows);
			} else {
			tubImage = Utils.scaleImage(Image.createImage("/page3/play/playertub.png"), ((int) (0.20833333333333337 * Utils.screenWidth)) * player.dieColumns, ((int) (0.20833333333333337 * Utils.screenWidth)) * player.dieRows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.tubSprite = new Sprite(tubImage, tubImage.getWidth() / player.dieColumns, tubImage.getHeight() / player.dieRows);
		Image jetImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			jetImage = Utils.scaleImage(Image.createImage("/page3/play/playerjet.png"), ((int) (0.20625 * Utils.screenHeight)) * player.dieColumns, ((int) (0.20625 * Utils.screenHeight)) * player.dieRows);
			} else {
			jetImage = Utils.scaleImage(Image.createImage("/page3/play/playerjet.png"), ((int) (0.25833333333333336 * Utils.screenWidth)) * player.dieColumns, ((int) (0.25833333333333336 * Utils.screenWidth)) * player.dieRows);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.jetSprite = new Sprite(jetImage, jetImage.getWidth() / player.dieColumns, jetImage.getHeight() / player.dieRows);
		Hud hud = this.hud;
		try {
			// The HUD button is wide enough for nine digits in the medium font and one and a half
			// font heights tall.
			hud.buttonImage =  Utils.scaleImage(Image.createImage("/reusable/button.png"), Utils.mediumFont.stringWidth("100000000"), (int) (Utils.mediumFont.getHeight() * 1.5));
			} catch (IOException e) {
			e.printStackTrace();
		}
		Image hudCoinImage = null;
		try {
			if (Utils.screenHeight < Utils.screenWidth) {
			hudCoinImage = Utils.scaleImage(Image.createImage("/page3/play/coins.png"), ((int) (0.07375 * Utils.screenHeight)) * hud.columns, ((int) (0.07375 * Utils.screenHeight)) * hud.rows);
			} else {
				hudCoinImage = Utils.scaleImage(Image.createImage("/page3/play/coins.png"),  ((int) (0.095 * Utils.screenWidth)) * hud.columns, ((int) (0.095 * Utils.screenWidth)) * hud.rows);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The HUD coin reuses coins.png at a smaller cell, and its frame order comes from Hud.
		hud.coinSprite = new Sprite(hudCoinImage, hudCoinImage.getWidth() / hud.columns, hudCoinImage.getHeight() / hud.rows);
		hud.coinSprite.setFrameSequence(hud.frameOrder);
		Bullet bullet = this.flyer;
		// The bullet sheet has a single frame.
		bullet.sprite = new Sprite(bullet.game.screen.bulletImage, bullet.game.screen.bulletImage.getWidth() / bullet.game.screen.bulletCols, bullet.game.screen.bulletImage.getHeight() / bullet.game.screen.bulletRows);
	}
	/**
	 * Drops the references built by loadImages so the images can be garbage collected. resetLevel
	 * and drawScene use these sprites, so loadImages has to run again before the screen is reset
	 * or painted.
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
		for (int i = 0; i < scenery.layerCount; ++i) {
			scenery.layerImages[i] = null;
			Lane lane = scenery.lanes[i];
			lane.leftSprite = null;
			lane.rightSprite = null;
			lane.backSprite = null;
			lane.frontSprite = null;
			lane.flagSprite = null;
		}
		Tub tub = scenery.tub;
		tub.tubSprite = null;
		tub.magnetSprite = null;
		tub.shieldSprite = null;
		tub.jetSprite = null;		
		Enemy enemy = scenery.enemy;
		enemy.policeSprite = null;
		enemy.auntSprite = null;
		enemy.minesSprite = null;		
		Player2 player = this.player;
		player.sprite = null;
		player.breakSprite = null;
		player.shieldSprite = null;
		player.deathSprite = null;
		player.shrunkSprite = null;
		player.tubSprite = null;
		player.jetSprite = null;
		Hud hud = this.hud;
		hud.buttonImage = null;
		Bullet bullet = this.flyer;
		bullet.sprite = null;				
	}
	/**
	 * Puts everything at its starting place and restarts the timers and sound 1. It dereferences
	 * the sprites, so loadImages must have run first. Each duration is written in milliseconds and
	 * divided by Utils.frameDelay, which turns it into a count of ticks.
	 */
	public final void resetLevel() {
		gameState = STATE_INIT;
		this.idleTicks = 0;
		// Starts with no banner selected, so update is not held.
		this.bannerHighlight = 2;
		this.isHeld = false;
		Player2 player = this.player;
		player.sprite.setVisible(true);
		player.sprite.setFrameSequence(player.idleFrames);
		// The player starts at a random column with the sprite fully on screen, at the top edge (y
		// 0). Direction 0 makes update move it down until it lands.
		player.x = Utils.randomInt(0, Utils.screenWidth - player.sprite.getWidth());
		player.y = 0;
		player.animCounter = 0;
		// With frameDelay 50 this is 2, so the animation advances a frame every second tick.
		player.animPeriod = 100 / Utils.frameDelay;
		Player2.direction = 0;
		player.isStanding = false;
		player.breakTicks = 0;
		player.breakPeriod = 100 / Utils.frameDelay;
		player.breakSprite.setFrameSequence(player.breakFrames);
		player.isBreaking = false;
		player.shieldSprite.setFrameSequence(player.shieldFrames);
		player.isDying = false;
		player.deathSprite.setFrameSequence(player.deathFrames);
		player.isShrunk = false;
		player.tubSprite.setFrameSequence(player.tubFrames);
		player.isInTub = false;
		player.jetSprite.setFrameSequence(player.jetFrames);
		player.isJetting = false;
		Scenery scenery = this.scenery;
		scenery.ticks = 0;
		for (int i = 0; i < scenery.layerCount; ++i) {
			// Layers start stacked below the bottom edge. On a 240-pixel screen with 60-pixel
			// layers, layer 0 starts at 240, layer 1 at 300, layer 2 at 360, and so on. Each lane
			// and coin row starts at its layer's top.
			scenery.layerY[i] = Utils.screenHeight + i * scenery.layerImages[i].getHeight();
			Lane lane = scenery.lanes[i];
			int y = scenery.layerY[i];
			// A brick is one screen wide, so leftSprite starts at the centre (x) and rightSprite
			// one brick-width left of it (rightX), which makes a whole lane. On a 320-wide screen
			// rightSprite covers -160 to 160 and leftSprite covers 160 to 480.
			lane.x = Utils.screenWidth / 2;
			lane.y = y;
			lane.rightX = Utils.screenWidth / 2 - lane.rightSprite.getWidth();
			lane.rightY = y;
			lane.offset = 0;
			lane.isBroken = false;
			CoinRow coinRow = scenery.coinRows[i];
			coinRow.reset(y, i);			
			// These tub and enemy settings sit inside the layer loop, so they repeat for each
			// layer and the last pass wins. Both end up resting on the top of the last layer,
			// since y is that layer's y.
			Tub tub = scenery.tub;
			tub.tubSprite.setFrameSequence(tub.frameOrder);
			tub.magnetSprite.setFrameSequence(tub.frameOrder);
			tub.shieldSprite.setFrameSequence(tub.frameOrder);
			tub.jetSprite.setFrameSequence(tub.frameOrder);
			tub.animTicks = 0;
			tub.animPeriod = 200 / Utils.frameDelay;
			// tub.variant picks which pickup shows: drawScene treats 0 as the tub, 1 as the
			// magnet, 2 as the shield and 3 as the jet.
			tub.variant = Utils.randomInt(0, 4);		
			tub.x = Utils.randomInt(0, Utils.screenWidth - tub.tubSprite.getWidth());
			tub.y = y - tub.tubSprite.getHeight();
			tub.magnetSprite.setVisible(true);
			tub.shieldSprite.setVisible(true);
			tub.tubSprite.setVisible(true);
			tub.jetSprite.setVisible(true);
			// With frameDelay 50 the magnet and shield effects last 6000/50 = 120 ticks, and the
			// shrink timer lasts 60 ticks.
			tub.magnetLimit = 6000 / Utils.frameDelay;
			tub.magnetTicks = tub.magnetLimit;
			tub.isMagnetic = false;
			tub.shieldLimit = 6000 / Utils.frameDelay;
			tub.shieldTicks = tub.shieldLimit;
			tub.isShielding = false;
			tub.shrinkLimit = 3000 / Utils.frameDelay;
			tub.shrinkTicks = tub.shrinkLimit;			
			// These two limits count lane contacts made by the tub and jet forms in drawScene.
			// Unlike the timers above, they do not depend on frameDelay.
			tub.collectLimit = 6;
			tub.collectTicks = 0;
			tub.isCollecting = false;
			tub.smashLimit = 12;
			tub.smashTicks = 0;
			tub.isSmashing = false;
			Enemy enemy = scenery.enemy;
			enemy.auntSprite.setVisible(true);
			enemy.policeSprite.setFrameSequence(enemy.frameOrder);
			enemy.auntSprite.setFrameSequence(enemy.frameOrder);
			enemy.minesSprite.setFrameSequence(enemy.frameOrder);
			// enemy.spriteIndex picks police (0), aunt (1) or mines (2). In update,
			// Enemy.direction 0 moves left and 1 moves right.
			enemy.spriteIndex = Utils.randomInt(0, 3);
			enemy.x = Utils.randomInt(0, Utils.screenWidth - enemy.policeSprite.getWidth());
			enemy.y = y - enemy.policeSprite.getHeight();
			enemy.animTicks = 0;
			enemy.animPeriod = 100 / Utils.frameDelay;
			Enemy.direction = Utils.randomInt(0, 2);	
		}
		// With frameDelay 50 the limit is 3 ticks. Because scrollCounter starts at the limit, the
		// first falling tick already exceeds it, so the scenery scrolls up from the start without
		// dipping down first.
		scenery.scrollLimit = 150 / Utils.frameDelay;
		scenery.scrollCounter = scenery.scrollLimit;
		Hud hud = this.hud;
		hud.offsetX = 0;
		// Places the HUD coin where the title font would be vertically centred in the button at
		// the top margin. The coin count text in drawScene uses the same centring.
		hud.y = Utils.margin + hud.buttonImage.getHeight() / 2 - Utils.titleFont.getHeight() / 2;
		hud.animTicks = 0;
		hud.animPeriod = 100 / Utils.frameDelay;
		// standTicks starts at bulletDelay and only counts up, so the bullet never fires until a
		// landing resets standTicks to 0. After that it fires bulletDelay ticks later; with
		// frameDelay 40 that is 100 ticks.
		this.bulletDelay = 4000 / Utils.frameDelay;
		this.standTicks = this.bulletDelay;
		this.game.midlet.sound.play(1);			
	}
	
	/**
	 * Painting also applies the game's collision rules, so every paint call can change game state.
	 */
	public final void paint(Graphics g) {
		this.drawScene(g);
	}
	/**
	 * Draws one frame and decides every contact in the same pass: lane landings, coin pickups,
	 * power-ups, and enemy and bullet hits. The order matters, because later checks read flags set
	 * earlier in the same call; for example, the collect and smash blocks use the hitLane found by
	 * the lane loop. MIDP's Sprite.collidesWith reports no collision when either sprite is hidden,
	 * which keeps hidden coins, pickups and player forms from triggering.
	 */
	private void drawScene(Graphics graphics) {
		// Anchor 20 is Graphics.TOP | Graphics.LEFT.
		graphics.drawImage(this.backgroundImage, 0, 0, 20);
		for (int i = 0; i < this.scenery.layerCount; ++i) {
			Lane lane = this.scenery.lanes[i];
			// Front and back bricks are drawn half a brick higher than the left and right pieces
			// and before the layer strips. They are the sprites a falling plain or shrunk player
			// lands on.
			lane.frontSprite.setPosition(lane.x + lane.offset, lane.y - lane.frontSprite.getHeight() / 2);
			lane.frontSprite.paint(graphics);
			lane.backSprite.setPosition(lane.rightX - lane.offset, lane.rightY - lane.frontSprite.getHeight() / 2);
			lane.backSprite.paint(graphics);
		}
		Scenery scenery = this.scenery;
		for (int i = 0; i < scenery.layerCount; ++i) {
			graphics.drawImage(scenery.layerImages[i], 0, scenery.layerY[i], 20);		
			CoinRow coinRow = scenery.coinRows[i];
			int j = 0;
			while (j < coinRow.count) {
				// Coins sit side by side from the row's x, each one coin-width to the right of the
				// one before.
				coinRow.coins[j].setPosition(coinRow.x + coinRow.coins[j].getWidth() * j, coinRow.y);
				coinRow.coins[j].paint(graphics);
				++j;
			}
			Lane lane = scenery.lanes[i];
			lane.leftSprite.setPosition(lane.x + lane.offset, lane.y);
			lane.leftSprite.paint(graphics);
			lane.rightSprite.setPosition(lane.rightX - lane.offset, lane.rightY);
			lane.rightSprite.paint(graphics);
			// Once a lane is broken, the crack sprite is placed a tenth of a brick in from the far
			// end of rightSprite, as computed from rightX.
			if (lane.isBroken) {
				lane.flagSprite.setPosition(lane.rightX + lane.rightSprite.getWidth() - lane.rightSprite.getWidth() / 10, lane.y);
				lane.flagSprite.paint(graphics);
			}
			// landing on a lane stops the fall and picks a walking direction
			if (!scenery.game.screen.player.isShrunk && scenery.game.screen.player.sprite.collidesWith(scenery.lanes[i].backSprite, false) && !scenery.game.screen.player.isStanding || scenery.game.screen.player.sprite.collidesWith(scenery.lanes[i].frontSprite, false) && !scenery.game.screen.player.isStanding) {
				// hitLane becomes the current lane for the break, magnet, collect and smash logic.
				// Zeroing standTicks restarts the bullet countdown.
				scenery.hitLane = i;
				scenery.game.screen.player.isStanding = true;
				scenery.game.screen.standTicks = 0;
				// moveChoice becomes Player2.direction. A 2 walks right with the sprite
				// unmirrored, and a 1 walks left with TRANS_MIRROR; either way the walk sequence
				// restarts from the first frame.
				scenery.game.screen.player.moveChoice = Utils.randomInt(1, 3);
				if ((Player2.direction = scenery.game.screen.player.moveChoice) == 2) {
					scenery.game.screen.player.sprite.setTransform(Sprite.TRANS_NONE);
					scenery.game.screen.player.sprite.setFrameSequence(scenery.game.screen.player.frameOrder[0]);
				}
				if (Player2.direction == 1) {
					scenery.game.screen.player.sprite.setTransform(Sprite.TRANS_MIRROR);
					scenery.game.screen.player.sprite.setFrameSequence(scenery.game.screen.player.frameOrder[0]);
				}
			}
			// The shrunk form is tested the same way through shrunkSprite, so landing still works
			// while the plain sprite is hidden.
			if (scenery.game.screen.player.isShrunk && scenery.game.screen.player.shrunkSprite.collidesWith(scenery.lanes[i].backSprite, false) && !scenery.game.screen.player.isStanding || scenery.game.screen.player.shrunkSprite.collidesWith(scenery.lanes[i].frontSprite, false) && !scenery.game.screen.player.isStanding) {
				scenery.hitLane = i;
				scenery.game.screen.player.isStanding = true;
				scenery.game.screen.standTicks = 0;
				scenery.game.screen.player.moveChoice = Utils.randomInt(1, 3);
				if ((Player2.direction = scenery.game.screen.player.moveChoice) == 2) {
					scenery.game.screen.player.shrunkSprite.setTransform(Sprite.TRANS_NONE);
					scenery.game.screen.player.shrunkSprite.setFrameSequence(scenery.game.screen.player.frameOrder[0]);
				}
				if (Player2.direction == 1) {
					scenery.game.screen.player.shrunkSprite.setTransform(Sprite.TRANS_MIRROR);
					scenery.game.screen.player.shrunkSprite.setFrameSequence(scenery.game.screen.player.frameOrder[0]);
				}
			}
			// In the tub and jet forms the player is tested against the visible left and right
			// pieces. Each such contact advances collectTicks or smashTicks. update compares these
			// with collectLimit (6) or smashLimit (12) to end the ride.
			if (scenery.game.screen.player.isInTub && scenery.game.screen.player.tubSprite.collidesWith(scenery.lanes[i].rightSprite, false) && !scenery.game.screen.player.isStanding || scenery.game.screen.player.tubSprite.collidesWith(scenery.lanes[i].leftSprite, false) && !scenery.game.screen.player.isStanding) {
				scenery.hitLane = i;
				scenery.tub.collectTicks = scenery.tub.collectTicks + 1;
				scenery.game.screen.player.isStanding = true;
				scenery.game.screen.standTicks = 0;
			}
			if (scenery.game.screen.player.isJetting && scenery.game.screen.player.jetSprite.collidesWith(scenery.lanes[i].rightSprite, false) && !scenery.game.screen.player.isStanding || scenery.game.screen.player.jetSprite.collidesWith(scenery.lanes[i].leftSprite, false) && !scenery.game.screen.player.isStanding) {
				scenery.hitLane = i;
				scenery.tub.smashTicks = scenery.tub.smashTicks + 1;
				scenery.game.screen.player.isStanding = true;
				scenery.game.screen.standTicks = 0;
			}					
			// Coins are tested only against the plain player sprite, and each coin adds 5 to
			// Hud.coinCount. Hidden sprites never collide, so a coin counts once, and nothing is
			// collected while the plain sprite is hidden.
			int k = 0;
			while (k < scenery.game.screen.scenery.coinRows[i].count) {
				if (scenery.game.screen.player.sprite.collidesWith(scenery.coinRows[i].coins[k], false)) {
					scenery.game.midlet.sound.play(4);
					scenery.coinRows[i].coins[k].setVisible(false);
					// The high score follows the count and is written to Storage under
					// "highScoreCoin" each time it is beaten.
					if ((Hud.coinCount += 5) > Hud.highScore) {
						Hud.highScore = Hud.coinCount;
						Storage.save("highScoreCoin", "" + Hud.highScore);
					}
					// speed up every 1000 coins
					if (Hud.coinCount % 1000 == 0 && Utils.frameDelay >= 10) {
						// Lowering frameDelay shortens each tick. At 995 coins the next pickup
						// makes 1000, and a frameDelay of 50 becomes 45. The step is taken only
						// while frameDelay is at least 10.
						Utils.frameDelay -= 5;
					}
				}
				++k;
			}
		}
		Tub tub = scenery.tub;
		// Only the pickup for the current variant is drawn; the others keep their positions but
		// are not painted.
		if (tub.variant == 0) {
			tub.tubSprite.setPosition(tub.x, tub.y);
			tub.tubSprite.paint(graphics);
		} else if (tub.variant == 1) {
			tub.magnetSprite.setPosition(tub.x, tub.y);
			tub.magnetSprite.paint(graphics);
		} else if (tub.variant == 2) {
			tub.shieldSprite.setPosition(tub.x, tub.y);
			tub.shieldSprite.paint(graphics);
		} else if (tub.variant == 3) {
			tub.jetSprite.setPosition(tub.x, tub.y);
			tub.jetSprite.paint(graphics);
		}				
		// Taking the tub needs a standing player in plain form. It hides the pickup and the plain
		// sprite and sets isInTub and isCollecting. The collect block below turns these into
		// falling through lanes.
		if (scenery.tub.variant == 0 && scenery.game.screen.player.sprite.collidesWith(scenery.tub.tubSprite, false) && !scenery.tub.isCollecting && scenery.game.screen.player.isStanding && !scenery.game.screen.player.isShrunk && !scenery.game.screen.player.isInTub && !scenery.game.screen.player.isJetting) {
			scenery.tub.tubSprite.setVisible(false);
			scenery.game.screen.player.sprite.setVisible(false);
			scenery.game.screen.player.isShrunk = false;
			scenery.game.screen.player.isInTub = true;
			scenery.tub.isCollecting = true;
			scenery.tub.collectTicks = 0;
			scenery.game.midlet.sound.play(3);
		}					
		// A shield pickup starts the shield timer. While shielding, the police, mines and bullet
		// checks below cannot kill the player.
		if (scenery.tub.variant == 2 && scenery.game.screen.player.sprite.collidesWith(scenery.tub.shieldSprite, false) && !scenery.tub.isShielding && scenery.game.screen.player.isStanding) {
			scenery.game.screen.player.sprite.setFrameSequence(scenery.game.screen.player.hitFrames);
			scenery.tub.shieldSprite.setVisible(false);
			scenery.tub.isShielding = true;
			scenery.tub.shieldTicks = 0;
			scenery.game.midlet.sound.play(8);
		}
		// The magnet hides its pickup and starts magnetTicks at 0. update counts it up to
		// magnetLimit and pulls coins in the meantime. Like the shield, it puts hitFrames on the
		// player sprite.
		if (scenery.tub.variant == 1 && scenery.game.screen.player.sprite.collidesWith(scenery.tub.magnetSprite, false) && !scenery.tub.isMagnetic && scenery.game.screen.player.isStanding) {
			scenery.game.screen.player.sprite.setFrameSequence(scenery.game.screen.player.hitFrames);
			scenery.tub.magnetSprite.setVisible(false);
			scenery.tub.magnetTicks = 0;
			scenery.tub.isMagnetic = true;
			scenery.game.midlet.sound.play(4);
		}										
		// The jet works like the tub but sets isJetting and isSmashing, so it ends after
		// smashLimit lane contacts instead of collectLimit.
		if (scenery.tub.variant == 3 && scenery.game.screen.player.sprite.collidesWith(scenery.tub.jetSprite, false) && !scenery.tub.isSmashing && scenery.game.screen.player.isStanding && !scenery.game.screen.player.isShrunk && !scenery.game.screen.player.isInTub && !scenery.game.screen.player.isJetting) {
			scenery.tub.jetSprite.setVisible(false);
			scenery.game.screen.player.sprite.setVisible(false);
			scenery.game.screen.player.isShrunk = false;
			scenery.game.screen.player.isInTub = false;
			scenery.game.screen.player.isJetting = true;
			scenery.tub.isSmashing = true;
			scenery.tub.smashTicks = 0;
			scenery.game.midlet.sound.play(7);
		}					
		Enemy enemy = scenery.enemy;
		// As with the tub, only the enemy sprite for spriteIndex is drawn and tested.
		if (enemy.spriteIndex == 0) {
			enemy.policeSprite.setPosition(enemy.x, enemy.y);
			enemy.policeSprite.paint(graphics);
		} else if (enemy.spriteIndex == 1) {
			enemy.auntSprite.setPosition(enemy.x, enemy.y);
			enemy.auntSprite.paint(graphics);
		} else if (enemy.spriteIndex == 2) {
			enemy.minesSprite.setPosition(enemy.x, enemy.y);
			enemy.minesSprite.paint(graphics);
		}			
		// Police and mines kill a standing, unshielded player. The bullet and the plain sprite are
		// hidden, and isDying hands over to the death animation, which update runs until
		// GameScreen.isRunning goes false.
		if (scenery.enemy.spriteIndex == 0 && scenery.game.screen.player.sprite.collidesWith(scenery.enemy.policeSprite, false) && !scenery.tub.isShielding && scenery.game.screen.player.isStanding) {
			scenery.game.screen.flyer.sprite.setVisible(false);
			scenery.game.screen.player.sprite.setVisible(false);
			scenery.game.screen.player.isDying = true;
			scenery.game.midlet.sound.play(6);
		}
		// The aunt shrinks the player instead of killing. She stays hidden until update respawns
		// the enemy, and shrinkTicks 0 starts the shrink timer.
		if (scenery.enemy.spriteIndex == 1 && scenery.game.screen.player.sprite.collidesWith(scenery.enemy.auntSprite, false) && !scenery.tub.isShielding && scenery.game.screen.player.isStanding && !scenery.game.screen.player.isShrunk && !scenery.game.screen.player.isInTub) {
			scenery.enemy.auntSprite.setVisible(false);
			scenery.game.screen.player.sprite.setVisible(false);
			scenery.game.screen.player.isShrunk = true;
			scenery.game.screen.player.isInTub = false;
			scenery.game.screen.player.isJetting = false;
			scenery.tub.shrinkTicks = 0;
			scenery.game.midlet.sound.play(5);
		}				
		if (scenery.enemy.spriteIndex == 2 && scenery.game.screen.player.sprite.collidesWith(scenery.enemy.minesSprite, false) && !scenery.tub.isShielding && scenery.game.screen.player.isStanding) {
			scenery.game.screen.flyer.sprite.setVisible(false);
			scenery.game.screen.player.sprite.setVisible(false);
			scenery.game.screen.player.isDying = true;
			scenery.game.midlet.sound.play(6);
		}							
		// While collecting, every frame breaks the lane at hitLane and clears isStanding, so a
		// lane touched in tub form opens at once and the player keeps dropping. The lane is split
		// around the player with the same arithmetic as a manual break in keyReleased.
		if (scenery.tub.isCollecting) {
			scenery.game.midlet.sound.play(3);
			scenery.game.screen.player.isBreaking = true;
			scenery.lanes[scenery.game.screen.scenery.hitLane].isBroken = true;
			scenery.game.screen.player.isStanding = false;
			scenery.lanes[scenery.game.screen.scenery.hitLane].x = scenery.game.screen.player.x + scenery.game.screen.player.sprite.getWidth();
			scenery.lanes[scenery.game.screen.scenery.hitLane].rightX = scenery.game.screen.player.x - scenery.lanes[scenery.game.screen.scenery.hitLane].rightSprite.getWidth();
			scenery.lanes[scenery.game.screen.scenery.hitLane].offset = scenery.game.screen.player.sprite.getWidth() / 2;
		}				
		// In jet form, smashing breaks lanes every frame in the same way as collecting.
		if (scenery.tub.isSmashing) {
			scenery.game.midlet.sound.play(7);
			scenery.game.screen.player.isBreaking = true;
			scenery.lanes[scenery.game.screen.scenery.hitLane].isBroken = true;
			scenery.game.screen.player.isStanding = false;
			scenery.lanes[scenery.game.screen.scenery.hitLane].x = scenery.game.screen.player.x + scenery.game.screen.player.sprite.getWidth();
			scenery.lanes[scenery.game.screen.scenery.hitLane].rightX = scenery.game.screen.player.x - scenery.lanes[scenery.game.screen.scenery.hitLane].rightSprite.getWidth();
			scenery.lanes[scenery.game.screen.scenery.hitLane].offset = scenery.game.screen.player.sprite.getWidth() / 2;
		}		
		Player2 player = this.player;
		// Direction 3 leaves x and y unchanged in update, so the fall is shown by scrolling the
		// scenery. The break effect is drawn at the end of rightSprite's piece. On frame 3 it
		// stops and rewinds to frame 0, so the next break starts from the beginning; update steps
		// it every breakPeriod ticks.
		if (player.isBreaking) {
			Player2.direction = 3;
			player.breakSprite.setPosition(player.game.screen.scenery.lanes[player.game.screen.scenery.hitLane].rightX + player.game.screen.scenery.lanes[player.game.screen.scenery.hitLane].rightSprite.getWidth() - player.breakSprite.getWidth() / 3, player.game.screen.scenery.lanes[player.game.screen.scenery.hitLane].rightY);
			player.breakSprite.paint(graphics);
			if (player.breakSprite.getFrame() == 3) {
				player.isBreaking = false;
				player.breakSprite.setFrame(0);
			}
		}							
		player.sprite.setPosition(player.x, player.y);			
		player.sprite.paint(graphics);
		System.out.println("......"+player.x+".........."+player.y);
		// Only one player form is drawn at a time: shrunk, tub, dying, jet, then plain, in that
		// priority.
		if (player.isShrunk) {
			player.sprite.setVisible(false);
			player.shrunkSprite.setVisible(true);
			// The shrunk sprite is smaller, so it is pushed down to sit on the plain sprite's
			// feet: by a third of the plain height in portrait and by half in landscape.
			if (Utils.screenHeight > Utils.screenWidth) {
				player.shrunkSprite.setPosition(player.x, player.y + player.sprite.getHeight() / 3);
				player.shrunkSprite.paint(graphics);
			} else {
				player.shrunkSprite.setPosition(player.x, player.y + player.sprite.getHeight() / 2);
				player.shrunkSprite.paint(graphics);
			}	
		} else if (player.isInTub) {
			player.sprite.setVisible(false);
			player.shrunkSprite.setVisible(false);
			player.tubSprite.setVisible(true);
			player.tubSprite.setPosition(player.x, player.y);
			player.tubSprite.paint(graphics);
		} else if (player.isDying) {
			player.sprite.setVisible(false);
			player.deathSprite.setVisible(true);
			player.deathSprite.setPosition(player.x, player.y);
			player.deathSprite.paint(graphics);
		} else if (player.isJetting) {
			player.sprite.setVisible(false);
			player.shrunkSprite.setVisible(false);
			player.tubSprite.setVisible(false);
			player.jetSprite.setVisible(true);
			player.jetSprite.setPosition(player.x, player.y);
			player.jetSprite.paint(graphics);
		} else {
			player.shrunkSprite.setVisible(false);
			player.tubSprite.setVisible(false);
			player.deathSprite.setVisible(false);
			player.jetSprite.setVisible(false);
			player.sprite.setVisible(true);
			player.sprite.setPosition(player.x, player.y);
			player.sprite.paint(graphics);
		}				
		// The shield overlay is drawn on top of whichever form is shown, and sound 8 is played
		// again every frame while shielding.
		if (player.game.screen.scenery.tub.isShielding) {		
			player.game.midlet.sound.play(8);
			player.shieldSprite.setPosition(player.x, player.y);
			player.shieldSprite.paint(graphics);
		}			
		Hud hud = this.hud;
		// The HUD sits at the top margin: the button, then the coin sprite, then "X" and the coin
		// count to its right.
		graphics.drawImage(hud.buttonImage, 0, Utils.margin, 20);
		graphics.setColor(0, 0, 0);
		graphics.setFont(Utils.titleFont);
		graphics.drawString("X" + Hud.coinCount, hud.coinSprite.getWidth(), Utils.margin + hud.buttonImage.getHeight() / 2 - Utils.titleFont.getHeight() / 2, 20);
		hud.coinSprite.setPosition(0, hud.y);
		hud.coinSprite.paint(graphics);
		
		Bullet bullet = this.flyer;
		// A bullet going right (direction 0) is drawn unmirrored at startX, and one going left (1)
		// is drawn mirrored at endX; update moves only the field for its own direction.
		if (bullet.active) {
			if (bullet.direction == 0) {			
				bullet.sprite.setTransform(Sprite.TRANS_NONE);
				bullet.sprite.setPosition(bullet.startX, bullet.y);
				bullet.sprite.paint(graphics);
			} else if (bullet.direction == 1) {				
				bullet.sprite.setTransform(Sprite.TRANS_MIRROR);
				bullet.sprite.setPosition(bullet.endX, bullet.y);
				bullet.sprite.paint(graphics);
			}
		}
	
		// A bullet hit kills the player like police or mines, under the same standing and shield
		// conditions, but plays no sound.
		if (this.flyer.active && this.player.sprite.collidesWith(this.flyer.sprite, false) && !this.scenery.tub.isShielding && this.player.isStanding) {
			this.flyer.sprite.setVisible(false);
			this.player.sprite.setVisible(false);
			this.player.isDying = true;
		}

		// the selected ad banner gets a blue highlight
		if (Assets.adImage != null) {
			// The highlight rectangle starts 5 pixels left of the banner and is 20 pixels wider,
			// so blue shows around it once the banner is drawn on top.
			if (this.bannerHighlight == 1) {
				graphics.setColor(0, 0, 255);
				graphics.fillRect(Utils.screenWidth / 2 - Assets.adImage.getWidth() / 2 - 5, 0, Assets.adImage.getWidth() + 20, Assets.adImage.getHeight() + 5);
			} else if (this.bannerHighlight == 3) {
				graphics.setColor(0, 0, 255);
				graphics.fillRect(Utils.screenWidth / 2 - Assets.adImage.getWidth() / 2 - 5, Utils.screenHeight - Assets.adImage.getHeight() - 5, Assets.adImage.getWidth() + 20, Assets.adImage.getHeight() + 20);
			}
			// Anchor 33 is HCENTER | BOTTOM and 17 is HCENTER | TOP, so one copy of the banner is
			// centred on the bottom edge and one on the top edge.
			graphics.drawImage(Assets.adImage, Utils.screenWidth / 2, Utils.screenHeight, 33);
			graphics.drawImage(Assets.adImage, Utils.screenWidth / 2, 0, 17);
		} else {
			if (this.bannerHighlight == 1) {
				graphics.setColor(0, 0, 255);
				graphics.fillRect(Utils.screenWidth / 2 - Utils.adsImage.getWidth() / 2 - 5, 0, Utils.adsImage.getWidth() + 20, Utils.adsImage.getHeight() + 5);
			} else if (this.bannerHighlight == 3) {
				graphics.setColor(0, 0, 255);
				graphics.fillRect(Utils.screenWidth / 2 - Utils.adsImage.getWidth() / 2 - 5, Utils.screenHeight - Utils.adsImage.getHeight() - 5, Utils.adsImage.getWidth() + 20, Utils.adsImage.getHeight() + 20);
			}
			graphics.drawImage(Utils.adsImage, Utils.screenWidth / 2, Utils.screenHeight, 33);
			graphics.drawImage(Utils.adsImage, Utils.screenWidth / 2, 0, 17);
		}

		// The pause image sits in the bottom-left corner.
		graphics.drawImage(this.pauseImage, 0, Utils.screenHeight - this.pauseImage.getHeight(), 20);
		if (gameState == STATE_INIT) {
			// Anchor 40 is BOTTOM | RIGHT. The help image is screen-sized, so it covers the whole
			// screen until play starts.
			graphics.drawImage(this.helpImage, Utils.screenWidth, Utils.screenHeight, 40);
		}						
	}
	/**
	 * Key presses count only while the game runs and play has started. -1 and -2 move the banner
	 * highlight up and down with wrapping, -7 leaves for the menu, and -5 opens the ad when a
	 * banner is highlighted; the other listed keys do nothing on press.
	 */
	public final void keyPressed(int key) {
		if (GameScreen.isRunning && gameState == STATE_PLAYING) {
			switch (key) {
				case -1: {
					this.moveBannerHighlight(1, this.bottomBanner, -1);
					return;
				}
				case -2: {
					this.moveBannerHighlight(this.bottomBanner, 1, 1);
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
	 * Key releases count only while GameScreen.isRunning. Before play has started, any released
	 * key moves gameState to STATE_PLAYING. During play, only -4 has an effect.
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
					// -4 breaks the lane under a standing player, who then falls through. For x
					// 100, sprite width 32 and a 320-pixel brick, lane.x becomes 132, rightX
					// becomes -220 and offset 16. drawScene then draws leftSprite from 148 and
					// rightSprite ending at 84, leaving a 64-pixel gap centred on the player.
					case -4: {
						Player2 player = this.player;
						if (player.isStanding) {
							player.game.midlet.sound.play(2);
							Player2.direction = 3;
							if (!player.isShrunk) {
								player.game.screen.scenery.lanes[player.game.screen.scenery.hitLane].x = player.x + player.sprite.getWidth();
								player.game.screen.scenery.lanes[player.game.screen.scenery.hitLane].rightX = player.x - player.game.screen.scenery.lanes[player.game.screen.scenery.hitLane].rightSprite.getWidth();
								player.game.screen.scenery.lanes[player.game.screen.scenery.hitLane].offset = player.sprite.getWidth() / 2;
							} else {
								// The shrunk form splits the lane by its own narrower width, so
								// the gap is smaller, and its sequence goes back to idle.
								player.game.screen.scenery.lanes[player.game.screen.scenery.hitLane].x = player.x + player.shrunkSprite.getWidth();
								player.game.screen.scenery.lanes[player.game.screen.scenery.hitLane].rightX = player.x - player.game.screen.scenery.lanes[player.game.screen.scenery.hitLane].rightSprite.getWidth();
								player.game.screen.scenery.lanes[player.game.screen.scenery.hitLane].offset = player.shrunkSprite.getWidth() / 2;
								player.shrunkSprite.setFrameSequence(player.idleFrames);
							}
							// Clearing isStanding lets the player fall and the world scroll. Zeroing
							// scrollCounter restarts the down-then-up scroll cycle.
							player.isStanding = false;
							player.isBreaking = true;
							player.game.screen.scenery.lanes[player.game.screen.scenery.hitLane].isBroken = true;
							player.game.screen.scenery.scrollCounter = 0;
							player.sprite.setFrameSequence(player.idleFrames);
						}
						break;
					}
					default: {
						break;
					}
				}
				return;
			}
			// Reached only while the game runs and play has not started yet.
			gameState = STATE_PLAYING;
		}
	}
	/**
	 * Opens the ad only when the top (1) or bottom (3) banner is highlighted.
	 */
	private void showAd(){
		if (this.bannerHighlight == 1 || this.bannerHighlight == 3){
			this.game.midlet.Advertisement();
		}
	}

	/**
	 * During play, a press in the bottom-left margin square goes to showAd. Otherwise, while
	 * running, the press height is stored for the swipe test in pointerDragged. Before play
	 * starts, any press starts it.
	 */
	public final void pointerPressed(int x, int y) {
		if (gameState == STATE_PLAYING) {
			if(x < Utils.margin && y > Utils.screenHeight - Utils.margin){
				this.showAd();
				return;
			}
			if (GameScreen.isRunning) {
				this.player.pressY = y;
				return;
			}
			if(y <= Utils.screenHeight - Utils.adsImage.getHeight() && y < Utils.adsImage.getHeight()) {
				return;
			}
		} else {
			gameState = STATE_PLAYING;
		}
	}
	/**
	 * During play, releasing in the bottom-left margin square while running leaves for the menu,
	 * as exitGame does. A release within a strip the height of Utils.adsImage at the top or bottom
	 * leaves the game and opens the ad. Before play starts, any release starts it.
	 */
	public final void pointerReleased(int x, int y) {
		if (gameState == STATE_PLAYING) {
			if(x < Utils.margin && y > Utils.screenHeight - Utils.margin && GameScreen.isRunning){				
				GameScreen.nextScreen = GameScreen.menuScreen;
				this.game.midlet.sound.stop(1);
				this.game.midlet.full();
				return;
			}
			if(y > Utils.screenHeight - Utils.adsImage.getHeight() || y < Utils.adsImage.getHeight()) {
				this.exitGame();
				this.game.midlet.Advertisement();
				return;
			} 
		} else {
			gameState = STATE_PLAYING;
		}	
	}
	/**
	 * Dragging down more than 10 pixels from the press point while standing breaks the lane
	 * exactly as key -4 does in keyReleased.
	 */
	public final void pointerDragged(int x, int y) {
		if (gameState == STATE_PLAYING) {
			// drags over the pause button do not count as a swipe
			if ((x >= this.pauseImage.getWidth() || x < 0 || y <= Utils.screenHeight - 2 * this.pauseImage.getHeight() || !GameScreen.isRunning)
					&& (x >= this.pauseImage.getWidth() || x < 0 || y <= Utils.screenHeight - this.pauseImage.getHeight()) && GameScreen.isRunning) {
				if (y - this.player.pressY > 10 && this.player.isStanding) {
					this.player.game.midlet.sound.play(2);
					Player2.direction = 3;
					if (!this.player.isShrunk) {
						this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].x = this.player.x + this.player.sprite.getWidth();
						this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].rightX = this.player.x - this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].rightSprite.getWidth();
						this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].offset = this.player.sprite.getWidth() / 2;
					} else {
						this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].x = this.player.x + this.player.shrunkSprite.getWidth();
						this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].rightX = this.player.x - this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].rightSprite.getWidth();
						this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].offset = this.player.shrunkSprite.getWidth() / 2;
						this.player.shrunkSprite.setFrameSequence(this.player.idleFrames);
					}
					this.player.isStanding = false;
					this.player.isBreaking = true;
					this.player.game.screen.scenery.lanes[this.player.game.screen.scenery.hitLane].isBroken = true;
					this.player.game.screen.scenery.scrollCounter = 0;
					this.player.sprite.setFrameSequence(this.player.idleFrames);
				}
				return;
			}
		} else {
			gameState = STATE_PLAYING;
		}
	}


	/**
	 * Sets nextScreen to the menu and stops sound 1 before calling midlet.full.
	 */
	public final void exitGame() {
		GameScreen.nextScreen = GameScreen.menuScreen;
		this.game.midlet.sound.stop(1);
		this.game.midlet.full();		
	}
	/**
	 * One game tick. Nothing runs while a banner is highlighted. Once the game stops running,
	 * idleTicks counts up to 2000/frameDelay (for example 40 ticks at 50) and then switches to the
	 * game-over screen.
	 */
	public final void update() {
		// While held, or before play starts, nothing advances, not even idleTicks.
		if (!this.isHeld && gameState == STATE_PLAYING) {
			if (GameScreen.isRunning) {				
				Player2 player = this.player;
				// Direction 0 falls a tenth of the plain sprite's height per tick. Direction 2
				// walks right and 1 walks left by a tenth of its width. Direction 3, set when
				// breaking through, moves neither way.
				if (Player2.direction == 0) {
					player.y += player.sprite.getHeight() / 10;
				}
				if (Player2.direction == 2) {
					player.x += player.sprite.getWidth() / 10;
				}
				if (Player2.direction == 1) {
					player.x -= player.sprite.getWidth() / 10;
				}
				// The player turns around when its centre crosses a screen edge. The check uses
				// either sprite's width, so the smaller shrunk sprite also triggers it.
				if (player.x + player.sprite.getWidth() / 2 <= 0 || player.x + player.shrunkSprite.getWidth() / 2 <= 0) {
					Player2.direction = 2;
					player.sprite.setTransform(Sprite.TRANS_NONE);
					player.sprite.setFrameSequence(player.frameOrder[0]);
					player.shrunkSprite.setTransform(Sprite.TRANS_NONE);
					player.shrunkSprite.setFrameSequence(player.frameOrder[0]);
				}
				if (player.x + player.sprite.getWidth() / 2 >= Utils.screenWidth || player.x + player.shrunkSprite.getWidth() / 2 >= Utils.screenWidth) {
					Player2.direction = 1;
					player.sprite.setTransform(Sprite.TRANS_MIRROR);
					player.sprite.setFrameSequence(player.frameOrder[0]);
					player.shrunkSprite.setTransform(Sprite.TRANS_MIRROR);
					player.shrunkSprite.setFrameSequence(player.frameOrder[0]);
				}
				// All player forms step a frame together every animPeriod ticks, so switching
				// forms keeps the animation in step.
				++player.animCounter;
				if (player.animCounter == player.animPeriod) {
					player.sprite.nextFrame();
					player.shieldSprite.nextFrame();
					player.shrunkSprite.nextFrame();
					player.tubSprite.nextFrame();
					player.jetSprite.nextFrame();
					player.animCounter = 0;
				}			
				// The break sprite advances only while isBreaking, one frame every breakPeriod
				// ticks; drawScene ends the effect at frame 3.
				if (player.isBreaking) {
					++player.breakTicks;
					if (player.breakTicks == player.breakPeriod) {
						player.breakSprite.nextFrame();
						player.breakTicks = 0;
					}
				}				
				// The death animation steps every tick with no period. At frame 3 the game stops
				// running, and from then on update only counts idleTicks.
				if (player.isDying) {
					player.deathSprite.nextFrame();
					if (player.deathSprite.getFrame() == 3) {
						GameScreen.isRunning = false;
						player.game.midlet.sound.stop(6);
						player.game.midlet.sound.stop(1);
					}
				}	
				// while the player is not standing on a lane the world scrolls
				if (!this.player.isStanding) {
					Scenery scenery = this.scenery;
					// The scroll has two phases, timed by scrollCounter. For the first scrollLimit
					// ticks after a break, every layer, lane, coin row, bullet, tub and enemy
					// moves down a tenth of a layer height; after that they all move up by the
					// same step until the player lands. With frameDelay 50 and 60-pixel layers,
					// that is 3 ticks of 6 pixels down, then 6 pixels up per tick.
					scenery.scrollCounter++;
					if (scenery.scrollCounter <= scenery.scrollLimit) {
						for (int i = 0; i < scenery.layerCount; ++i) {
							scenery.layerY[i] += scenery.layerImages[i].getHeight() / 10;
							Lane lane = scenery.lanes[i];
							// All layer images are scaled to one height, so layer 0's height gives
							// every object the same step.
							lane.y = lane.y + lane.game.screen.scenery.layerImages[0].getHeight() / 10;
							lane.rightY += lane.game.screen.scenery.layerImages[0].getHeight() / 10;
							CoinRow coinRow = scenery.coinRows[i];
							coinRow.y = coinRow.y + coinRow.game.screen.scenery.layerImages[0].getHeight() / 10;
						}
						Bullet bullet = scenery.game.screen.flyer;
						bullet.y = bullet.y + bullet.game.screen.scenery.layerImages[0].getHeight() / 10;
						Tub tub = scenery.tub;
						tub.y = tub.y + tub.game.screen.scenery.layerImages[0].getHeight() / 10;
						Enemy enemy = scenery.enemy;
						enemy.y = enemy.y + enemy.game.screen.scenery.layerImages[0].getHeight() / 10;
					} else {
						for (int i = 0; i < scenery.layerCount; i++) {
							scenery.layerY[i] = scenery.layerY[i] - scenery.layerImages[i].getHeight() / 10;
							// A layer whose bottom has passed the top edge moves to the bottom
							// edge, so the strips repeat in an endless column.
							if (scenery.layerY[i] + scenery.layerImages[i].getHeight() <= 0) {
								scenery.layerY[i] = Utils.screenHeight;
							}
							Lane lane = scenery.lanes[i];
							lane.y = lane.y - lane.game.screen.scenery.layerImages[0].getHeight() / 10;								
							lane.rightY -= lane.game.screen.scenery.layerImages[0].getHeight() / 10;
							// A lane is recycled only when both pieces are off the top. It returns
							// at the bottom edge, rejoined at the centre and unbroken, ready to be
							// landed on again.
							if (lane.y + lane.game.screen.scenery.layerImages[0].getHeight() <= 0 && lane.rightY + lane.game.screen.scenery.layerImages[0].getHeight() <= 0) {
								lane.y = Utils.screenHeight;
								lane.rightY = Utils.screenHeight;
								lane.x = Utils.screenWidth / 2;
								lane.rightX = Utils.screenWidth / 2 - lane.game.screen.scenery.lanes[lane.game.screen.scenery.hitLane].rightSprite.getWidth();
								lane.offset = 0;
								lane.isBroken = false;
							}
							CoinRow coinRow = scenery.coinRows[i];
							coinRow.y = coinRow.y - coinRow.game.screen.scenery.layerImages[0].getHeight() / 10;
							// A coin row leaving the top is reset to its layer's current y, which
							// may already have been moved to the bottom.
							if (coinRow.y + coinRow.game.screen.scenery.layerImages[coinRow.layer].getHeight() <= 0) {
								coinRow.reset(coinRow.game.screen.scenery.layerY[coinRow.layer], coinRow.layer);
							}			
						}						
						Tub tub = scenery.tub;
						tub.y = tub.y - tub.game.screen.scenery.layerImages[0].getHeight() / 10;										
						// The tub pickup respawns one screen below the bottom edge with a new
						// variant and x. All four pickup sprites are shown again, so a taken
						// pickup comes back.
						if (tub.y + tub.tubSprite.getHeight() <= 0) {
							tub.magnetSprite.setVisible(true);
							tub.shieldSprite.setVisible(true);
							tub.tubSprite.setVisible(true);
							tub.jetSprite.setVisible(true);
							tub.variant = Utils.randomInt(0, 4);						
							tub.x = Utils.randomInt(0, Utils.screenWidth - tub.tubSprite.getWidth());
							tub.y = 2*Utils.screenHeight - tub.tubSprite.getHeight();							
						}
						Bullet bullet = scenery.game.screen.flyer;
						bullet.y = bullet.y - bullet.game.screen.scenery.layerImages[0].getHeight() / 10;																	
						Enemy enemy = scenery.enemy;
						enemy.y = enemy.y - enemy.game.screen.scenery.layerImages[0].getHeight() / 10;	
						// The enemy respawns at the bottom edge with a new variant and x. The
						// aunt, hidden after shrinking the player, becomes visible again.
						if (enemy.y + enemy.policeSprite.getHeight() <= 0) {
							enemy.auntSprite.setVisible(true);
							enemy.spriteIndex = Utils.randomInt(0, 3);						
							enemy.x = Utils.randomInt(0, Utils.screenWidth - enemy.policeSprite.getWidth());
							enemy.y = Utils.screenHeight - enemy.policeSprite.getHeight();							
						}
					}
				}
				Scenery scenery = this.scenery;
				int i = 0;
				// Coin rows, tub, enemy and HUD animate on their own counters whether or not the
				// scenery scrolls.
				while (i < scenery.layerCount) {
					CoinRow coinRow = scenery.coinRows[i];
					++coinRow.animTicks;
					if (coinRow.animTicks == coinRow.animPeriod) {
						for (int j = 0; j < coinRow.count; ++j) {
							coinRow.coins[j].nextFrame();
						}
						coinRow.animTicks = 0;
					}
					++i;
				}				
				Tub tub = scenery.tub;
				++tub.animTicks;
				if (tub.animTicks == tub.animPeriod) {
					tub.magnetSprite.nextFrame();
					tub.tubSprite.nextFrame();
					tub.shieldSprite.nextFrame();	
					tub.jetSprite.nextFrame();
					tub.animTicks = 0;
				}				
				// Power-up timers count up from the 0 set at pickup to the limits set in
				// resetLevel. Reaching the limit ends the effect and stops its sound.
				if (tub.isMagnetic) {
					++tub.magnetTicks;
					if (tub.magnetTicks == tub.magnetLimit) {
						tub.isMagnetic = false;
						tub.game.midlet.sound.stop(4);
					}
				}				
				if (tub.isShielding) {
					++tub.shieldTicks;
					if (tub.shieldTicks == tub.shieldLimit) {
						tub.isShielding = false;
						tub.game.midlet.sound.stop(8);
					}
				}
				// Ends the ride once the tub form has touched lanes collectLimit times. The plain
				// form is shown again on the next draw.
				if (tub.isCollecting && tub.collectTicks >= tub.collectLimit) {
					tub.isCollecting = false;
					tub.game.screen.player.isInTub = false;
					tub.game.midlet.sound.stop(3);
				}				
				if (tub.isSmashing && tub.smashTicks >= tub.smashLimit) {
					tub.isSmashing = false;
					tub.game.screen.player.isJetting = false;
					tub.game.midlet.sound.stop(7);
				}
				// While shrunk, all other power-up effects are cancelled every tick. The shrink lasts
				// shrinkLimit ticks, counted from the aunt contact that reset shrinkTicks.
				if (tub.game.screen.player.isShrunk) {
					tub.isMagnetic = false;
					tub.isShielding = false;
					tub.isCollecting = false;
					tub.isSmashing = false;
					tub.shrinkTicks++;
					if (tub.shrinkTicks == tub.shrinkLimit) {
						tub.game.screen.player.isShrunk = false;
						tub.game.midlet.sound.stop(5);
					}
				}				
				Enemy enemy = scenery.enemy;
				++enemy.animTicks;
				if (enemy.animTicks == enemy.animPeriod) {
					enemy.policeSprite.nextFrame();
					enemy.auntSprite.nextFrame();
					enemy.minesSprite.nextFrame();
					enemy.animTicks = 0;
				}				
				// Every enemy moves a sixteenth of the police width per tick, and mines and police
				// get extra speed. On 320x240 the police cell is 44 pixels, so the aunt moves 2
				// pixels per tick, police 2 + 2 = 4 and mines 2 + 3 = 5. All speeds are taken from
				// the police sprite's width.
				if (Enemy.direction == 0) {
					enemy.x -= enemy.policeSprite.getWidth() / 16;
				}
				if (Enemy.direction == 1) {
					enemy.x += enemy.policeSprite.getWidth() / 16;
				}
				// extra speed for mines
				if (enemy.spriteIndex == 2 && Enemy.direction == 0) {
					enemy.x -= enemy.policeSprite.getWidth() / 14;
				}
				if (enemy.spriteIndex == 2 && Enemy.direction == 1) {
					enemy.x += enemy.policeSprite.getWidth() / 14;
				}
				// extra speed for police
				if (enemy.spriteIndex == 0 && Enemy.direction == 0) {
					enemy.x -= enemy.policeSprite.getWidth() / 15;
				}
				if (enemy.spriteIndex == 0 && Enemy.direction == 1) {
					enemy.x += enemy.policeSprite.getWidth() / 15;
				}
				// The enemy turns around when its centre crosses an edge. All three sprites are
				// mirrored together, so whichever is shown faces the way it travels.
				if (enemy.x + enemy.policeSprite.getWidth() / 2 <= 0 || enemy.x + enemy.auntSprite.getWidth() / 2 <= 0|| enemy.x + enemy.minesSprite.getWidth() / 2 <= 0) {
					Enemy.direction = 1;
					enemy.policeSprite.setTransform(Sprite.TRANS_NONE);
					enemy.auntSprite.setTransform(Sprite.TRANS_NONE);
					enemy.minesSprite.setTransform(Sprite.TRANS_NONE);
					enemy.policeSprite.setFrameSequence(enemy.frameOrder);
					enemy.auntSprite.setFrameSequence(enemy.frameOrder);
					enemy.minesSprite.setFrameSequence(enemy.frameOrder);
				}
				if (enemy.x + enemy.policeSprite.getWidth() / 2 >= Utils.screenWidth || enemy.x + enemy.auntSprite.getWidth() / 2 >= Utils.screenWidth|| enemy.x + enemy.minesSprite.getWidth() / 2 >= Utils.screenWidth) {
					Enemy.direction = 0;
					enemy.policeSprite.setTransform(Sprite.TRANS_MIRROR);
					enemy.auntSprite.setTransform(Sprite.TRANS_MIRROR);
					enemy.minesSprite.setTransform(Sprite.TRANS_MIRROR);
					enemy.policeSprite.setFrameSequence(enemy.frameOrder);
					enemy.auntSprite.setFrameSequence(enemy.frameOrder);
					enemy.minesSprite.setFrameSequence(enemy.frameOrder);
				}					
				// the magnet pulls the coins of the row above the current lane
				if (scenery.tub.isMagnetic) {
					// Row 0 wraps to the last row.
					if (scenery.hitLane == 0) {
						scenery.coinRows[scenery.layerCount - 1].attract(scenery.game.screen.player.x, scenery.game.screen.player.y);
					} else {
						scenery.coinRows[scenery.hitLane - 1].attract(scenery.game.screen.player.x, scenery.game.screen.player.y);
					}
				}				
				Hud hud = this.hud;
				++hud.animTicks;
				if (hud.animTicks == hud.animPeriod) {
					hud.coinSprite.nextFrame();
					hud.animTicks = 0;
				}
				Bullet bullet = this.flyer;
				// A bullet moves half its width per tick and goes inactive once it is fully past
				// the far edge. It is 22 pixels wide on 320x240, so it moves 11 pixels a tick.
				if (bullet.active) {
					if (bullet.direction == 0) {
						bullet.startX += bullet.sprite.getWidth() / 2;
						if (bullet.startX >= Utils.screenWidth) {
							bullet.active = false;
						}
					} else if (bullet.direction == 1) {
						bullet.endX -= bullet.sprite.getWidth() / 2;
						if (bullet.endX + bullet.sprite.getWidth() <= 0) {
							bullet.active = false;
						}
					}
				}				
				++this.standTicks;
				// after standing still too long a bullet is fired at the player's height
				if (this.standTicks == this.bulletDelay) {
					// The bullet fires once per landing, at the player's y at that moment, from
					// the left edge (direction 0) or the right edge (direction 1). standTicks
					// keeps climbing past bulletDelay, so no second shot follows until the next
					// landing.
					this.lastPlayerY = this.player.y;
					bullet.sprite.setVisible(true);
					bullet.y = this.lastPlayerY;
					bullet.active = true;
					bullet.direction = Utils.randomInt(0, 2);
					bullet.startX = 0;
					bullet.endX = Utils.screenWidth;
				}
				return;
			}
			// idleTicks is cleared when the switch happens, so a later game starts counting from
			// 0.
			if (this.idleTicks >= 2000 / Utils.frameDelay) {
				this.idleTicks = 0;
				GameScreen.nextScreen = GameScreen.gameOverScreen;
				this.game.midlet.full();
				return;
			}
			++this.idleTicks;
		}
	}
}
