/*
 * Draws and drives a menu overlay with three parts: a vertically centred column of item images on
 * the left, a button carrying the current label, and an ad image beside the items. The selected
 * index runs from 0 to itemCount, and its last value picks the third label, which has no item row.
 * Each selection change parks selectorX past the right edge, and repeated updateSelector calls
 * slide it back in. Key and pointer input both end in activateSelection, which hands control to
 * the midlet.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;

import unnamed.Assets;

public final class Menu {
   private static String[] itemLabels = new String[]{"RESTART", "EXIT", "MORE FUN"};
   private GameScreen game;
   private midMain midlet;
   private int itemCount = 2;
   /**
    * Ranges over 0 to itemCount because moveSelection wraps at both ends, so moving forward from 2
    * returns to 0 and moving back from 0 goes to 2.
    */
   private int selected = 0;
   private int selectorX;

   public Menu(GameScreen game) {
      this.game = game;
      this.midlet = game.midlet;
   }

   public final void reset() {
      this.selected = 0;
      this.selectorX = Utils.screenWidth + this.game.menuImages.highlightImages[0].getWidth() / 2;
   }

   protected final void paint(Graphics g) {
      // Anchor 3 is HCENTER|VCENTER, so the fade image is centred on the screen; below, 20 is
      // TOP|LEFT, 17 is TOP|HCENTER and 6 is LEFT|VCENTER.
      g.drawImage(Utils.fadeImage, Utils.screenWidth / 2, Utils.screenHeight / 2, 3);
      g.setColor(16777215);
      // Half the stacked item height, used to centre the column: two 40-pixel items on a 320-pixel
      // screen give halfHeight 40, so the first row starts at y 120.
      int halfHeight = this.itemCount / 2 * this.game.menuImages.itemImages[0].getHeight();
      if (this.itemCount % 2 != 0) {
         halfHeight += this.game.menuImages.itemImages[0].getHeight() / 2;
      }

      int itemY = Utils.screenHeight / 2 - halfHeight;

      for(int i = 0; i < this.itemCount; ++i) {
         // Slot 0 of itemImages only supplies the row size; rows draw slots 1 and 2, and
         // unselected rows get the dim overlay.
         g.drawImage(this.game.menuImages.itemImages[i + 1], 0, itemY, 20);
         if (this.selected != i) {
            g.drawImage(this.game.menuImages.dimImage, 0, itemY, 20);
         }

         itemY += this.game.menuImages.itemImages[0].getHeight();
      }

      // With the third label selected there is no highlight to draw, and the ad moves from the top
      // band to the vertical centre.
      if (this.selected != this.itemCount) {
         g.drawImage(this.game.menuImages.highlightImages[this.selected + 1], this.selectorX, 2 * Utils.margin + Utils.buttonImage.getHeight(), 17);
      }

      g.drawImage(Utils.buttonImage, this.selectorX, 2 * Utils.margin, 17);
      g.setColor(255, 255, 255);
      g.setFont(Utils.smallFont);
      g.drawString(itemLabels[this.selected], this.selectorX - Utils.smallFont.stringWidth(itemLabels[this.selected]) / 2, 2 * Utils.margin + Utils.buttonImage.getHeight() / 2 - Utils.smallFont.getHeight() / 2, 20);
      if (Assets.adImage != null) {
         if (this.selected != this.itemCount) {
            g.drawImage(Assets.adImage, this.game.menuImages.itemImages[0].getWidth(), 0, 20);
         } else {
            g.drawImage(Assets.adImage, this.game.menuImages.itemImages[0].getWidth(), Utils.screenHeight / 2, 6);
         }
      } else if (this.selected != this.itemCount) {
         g.drawImage(Utils.adsImage, this.game.menuImages.itemImages[0].getWidth(), 0, 20);
      } else {
         g.drawImage(Utils.adsImage, this.game.menuImages.itemImages[0].getWidth(), Utils.screenHeight / 2, 6);
      }
   }

   /**
    * Code -5 activates, -2 moves the selection forward and -1 moves it back; the other listed
    * codes and unlisted ones are ignored.
    */
   public final void keyPressed(int keyCode) {
      switch(keyCode) {
      case -7:
      case -6:
      case -4:
      case -3:
         return;
      case -5:
         this.activateSelection();
         break;
      case -2:
         this.moveSelection(this.itemCount, 0, 1);
         return;
      case -1:
         this.moveSelection(0, this.itemCount, -1);
         return;
      default:
      }
   }

   /**
    * Index 0 starts play at GameScreen.startLevel, 1 calls Display(0, 0), and 2 opens the
    * advertisement.
    */
   private void activateSelection() {
      if (this.selected == 0) {
         this.game.midlet.Display(Utils.statePlaying, GameScreen.startLevel);
         return;
      }

      if (this.selected == 1) {
         this.game.midlet.Display(0, 0);
         return;
      }

      if (this.selected == 2) {
         this.midlet.Advertisement();
      }
   }

   protected final void pointerPressed(int x, int y) {
      int halfHeight = this.itemCount / 2 * this.game.menuImages.itemImages[0].getHeight();
      if (this.itemCount % 2 != 0) {
         halfHeight += this.game.menuImages.itemImages[0].getHeight() / 2;
      }

      int itemY = Utils.screenHeight / 2 - halfHeight;

      for(int i = 0; i < this.itemCount; ++i) {
         // A hit needs x left of the item column and y strictly inside the row, so a tap exactly
         // on a row border selects nothing.
         if (x < this.game.menuImages.itemImages[0].getWidth() && itemY < y && itemY + this.game.menuImages.itemImages[0].getHeight() > y) {
            this.selected = i;
            this.selectorX = Utils.screenWidth + this.game.menuImages.highlightImages[0].getWidth() / 2;
         }

         itemY += this.game.menuImages.itemImages[0].getHeight();
      }

      // Hit test for the selector's highlight, centred on selectorX below the button, as painted.
      if (x > this.selectorX - this.game.menuImages.highlightImages[0].getWidth() / 2 && x < this.selectorX + this.game.menuImages.highlightImages[0].getWidth() / 2
            && y > 2 * Utils.margin + Utils.buttonImage.getHeight() && y < 2 * Utils.margin + Utils.buttonImage.getHeight() + this.game.menuImages.highlightImages[0].getHeight()) {
         this.activateSelection();
         return;
      }

      if (Assets.adImage != null) {
         if (x > this.game.menuImages.itemImages[0].getWidth() && y < Assets.adImage.getHeight()) {
            this.midlet.Advertisement();
            return;
         }
      } else if (x > this.game.menuImages.itemImages[0].getWidth() && y < Utils.adsImage.getHeight()) {
         this.midlet.Advertisement();
      }
   }

   private void moveSelection(int boundary, int wrapTo, int step) {
      if (this.selected == boundary) {
         this.selected = wrapTo;
      } else {
         this.selected += step;
      }

      this.selectorX = Utils.screenWidth + this.game.menuImages.highlightImages[0].getWidth() / 2;
   }

   /**
    * Each call moves the selector left by 2% of the screen width until it reaches the centre of
    * the area right of the items: width 240, items 80 wide and a highlight 60 wide start at 270
    * and stop at 158 after 28 steps of 4 pixels.
    */
   public final void updateSelector() {
      if (this.selectorX > this.game.menuImages.itemImages[0].getWidth() + (Utils.screenWidth - this.game.menuImages.itemImages[0].getWidth()) / 2) {
         this.selectorX -= (int)(Utils.screenWidth * 0.02);
      }

   }
}
