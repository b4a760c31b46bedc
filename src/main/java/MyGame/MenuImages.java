package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The menu's art: the rows of the list, the highlights that slide in beside it (index 0 of each
 * only sizes them), and the dim laid over rows that are not selected.
 */
public final class MenuImages {
   public Image[] itemImages = new Image[3];
   public Image[] highlightImages = new Image[3];
   public Image dimImage;

   public MenuImages() {
      try {
         for(int i = 0; i < 3; ++i) {
            // Rows are a third of the width and a sixth of the height; highlights are half of
            // each.
            this.itemImages[i] = Utils.scaleImage(Image.createImage("/page2/item" + i + ".png"), Utils.screenWidth / 3, Utils.screenHeight / 6);
            this.highlightImages[i] = Utils.scaleImage(Image.createImage("/page2/highlight" + i + ".png"), Utils.screenWidth / 2, Utils.screenHeight / 2);
         }

         // The dim has the row's size, so it covers one row exactly.
         this.dimImage = Utils.scaleImage(Image.createImage("/page2/dim.png"), Utils.screenWidth / 3, Utils.screenHeight / 6);
      } catch (IOException e) {
      }

   }
}
