package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the ad service: the ad SDK keeps the banner it fetched in adImage. The ad service is
 * not rebuilt here and serves no banner, so adImage stays null and the game draws its own ads.png.
 */
public final class Assets {
   public static Image adImage;
}
