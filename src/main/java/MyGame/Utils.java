/*
 * Holds global state shared across the game: screen size, margin, frame delay, sound flags, fonts,
 * the game-state codes read by the game loop, and shared images. Fonts and state codes are fixed
 * at class load, with gameState starting at statePaused. loadImages must run after the screen size
 * and margin are set, since every image it scales is sized from them, and scaleImage does the
 * resizing.
 */
package MyGame;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Utils {
   public static Image buttonImage;
   public static Image fadeImage;
   public static Image adsImage;
   public static boolean soundEnabled = true;
   public static boolean musicEnabled = true;
   public static int margin;
   public static int frameDelay;
   public static Font titleFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
   public static Font bigFont;
   public static Font mediumFont;
   public static Font smallFont;
   public static Font tinyFont;
   public static int screenWidth;
   public static int screenHeight;
   private static int digitColumns;
   private static int digitRows;
   /**
    * Compared against the three state codes below; starting at 2, which is statePaused, sends the
    * first game-loop pass into the paused branch.
    */
   public static int gameState;
   public static int stateIdle;
   public static int statePlaying;
   public static int statePaused;
   private static Random random = new Random();

   static {
      Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
      bigFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
      mediumFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
      smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
      tinyFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
      Font.getFont(Font.FACE_SYSTEM, Font.STYLE_UNDERLINED, Font.SIZE_SMALL);
      // The digit sheet is a 10-by-1 grid of cells; loadImages uses these counts both to size it
      // and to cut the Sprite frames.
      digitColumns = 10;
      digitRows = 1;
      gameState = 2;
      stateIdle = 0;
      statePlaying = 1;
      statePaused = 2;
   }

   /**
    * Flips the flag that Sound.play checks; Sound.stop does not read it.
    */
   public static void toggleSound() {
      if (soundEnabled) {
         soundEnabled = false;
      } else {
         soundEnabled = true;
      }

   }

   /**
    * Returns a value from min up to max - 1. It throws when max equals min. Every call draws from
    * the one Random, so calls within the same millisecond still differ.
    */
   public static int randomInt(int min, int max) {
      // The remainder lies between -(range - 1) and range - 1, even for Integer.MIN_VALUE, so
      // negating it cannot overflow: min 3, max 7 and a draw of -10 give -2, then 2, then 5.
      int offset = random.nextInt() % (max - min);
      if (offset < 0) {
         offset = -offset;
      }

      return min + offset;
   }

   public static void loadImages() {
      try {
         Image digits;
         // Cells are 5% of the shorter screen side: a 240 by 320 screen gives 12-pixel cells and a
         // 120 by 12 sheet.
         if (screenWidth < screenHeight) {
            digits = scaleImage(Image.createImage("/reusable/numbers.png"), (int)(screenWidth * 0.05) * digitColumns, (int)(screenWidth * 0.05) * digitRows);
         } else {
            digits = scaleImage(Image.createImage("/reusable/numbers.png"), (int)(screenHeight * 0.05) * digitColumns, (int)(screenHeight * 0.05) * digitRows);
         }

         // Menu draws the selected label on this button, so it is made as wide as twelve 'D's plus
         // two more for padding and one and a half font heights tall.
         buttonImage = scaleImage(Image.createImage("/reusable/button.png"), smallFont.stringWidth("DDDDDDDDDDDD") + 2 * smallFont.stringWidth("D"), (int)(1.5 * smallFont.getHeight()));
         scaleImage(Image.createImage("/reusable/back.png"), margin, margin);
         adsImage = scaleImage(Image.createImage("/reusable/ads.png"), screenWidth - 2 * margin, margin);
         fadeImage = scaleImage(Image.createImage("/page2/fade.png"), screenWidth, screenHeight);
         new Sprite(digits, digits.getWidth() / digitColumns, digits.getHeight() / digitRows);
      } catch (IOException e) {
      }

   }

   // Bilinear scaling with source positions in 1/16 pixel fixed point, weighted by alpha.
   public static Image scaleImage(Image source, int newWidth, int newHeight) {
      int[] sourcePixels = new int[source.getHeight() * source.getWidth()];
      source.getRGB(sourcePixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
      int[] scaledPixels = new int[newWidth * newHeight];
      int sourceWidth = source.getWidth();
      int[] columnPositions = new int[newWidth];
      // The last column in 1/16 units; clamping to it leaves a zero fraction, so the second tap
      // below repeats that column instead of reading past the edge.
      int maxColumn = sourceWidth - 1 << 4;

      for(int x = 0; x < newWidth; ++x) {
         // Maps the centre of output column x to ((x + 0.5) * sourceWidth / newWidth - 0.5) * 16:
         // with 4 source and 8 output columns, x = 1 gives 4 (column 0, 4/16 toward column 1) and
         // x = 0 gives -4, which is clamped to 0.
         columnPositions[x] = (((x << 1) + 1) * sourceWidth << 3) / newWidth - 8;
         if (columnPositions[x] < 0) {
            columnPositions[x] = 0;
         } else if (columnPositions[x] > maxColumn) {
            columnPositions[x] = maxColumn;
         }
      }

      int sourceHeight = source.getHeight();
      int[] rowPositions = new int[newHeight];
      int maxRow = sourceHeight - 1 << 4;

      for(int y = 0; y < newHeight; ++y) {
         rowPositions[y] = (((y << 1) + 1) * sourceHeight << 3) / newHeight - 8;
         if (rowPositions[y] < 0) {
            rowPositions[y] = 0;
         } else if (rowPositions[y] > maxRow) {
            rowPositions[y] = maxRow;
         }
      }

      int[] columns = new int[2];
      int[] rows = new int[2];
      int[] columnWeights = new int[2];
      int[] rowWeights = new int[2];

      for(int y = 0; y < newHeight; ++y) {
         rows[0] = rowPositions[y] >>> 4;
         rowWeights[1] = rowPositions[y] & 15;
         rowWeights[0] = 16 - rowWeights[1];
         rows[1] = rowWeights[1] == 0 ? rows[0] : rows[0] + 1;

         for(int x = 0; x < newWidth; ++x) {
            columns[0] = columnPositions[x] >>> 4;
            columnWeights[1] = columnPositions[x] & 15;
            columnWeights[0] = 16 - columnWeights[1];
            columns[1] = columnWeights[1] == 0 ? columns[0] : columns[0] + 1;
            int totalWeight = 0;
            int alphaWeight = 0;
            int alpha = 0;
            int red = 0;
            int green = 0;
            int blue = 0;

            for(int row = 0; row < 2; ++row) {
               for(int column = 0; column < 2; ++column) {
                  // Each weight is the product of two fractions from 0 to 16, so the taps that are
                  // used sum to 256.
                  if (rowWeights[row] != 0 && columnWeights[column] != 0) {
                     int weight = columnWeights[column] * rowWeights[row];
                     totalWeight += weight;
                     int pixel = sourcePixels[columns[column] + rows[row] * source.getWidth()];
                     int pixelAlpha = pixel >>> 24;
                     // Transparent taps add to totalWeight but not to colour, so colour averages
                     // only visible pixels while alpha still fades: equal weights over an opaque
                     // red-200 pixel and a clear one give alpha 127 and red 200.
                     if (pixelAlpha != 0) {
                        int weightedAlpha = pixelAlpha * weight;
                        alphaWeight += weightedAlpha;
                        int pixelRed = pixel >>> 16 & 255;
                        int pixelGreen = pixel >>> 8 & 255;
                        int pixelBlue = pixel & 255;
                        red += weightedAlpha * pixelRed;
                        green += weightedAlpha * pixelGreen;
                        blue += weightedAlpha * pixelBlue;
                     }
                  }
               }
            }

            // If every tap is transparent, the output pixel stays 0, which is fully transparent
            // black.
            if (alphaWeight > 0) {
               alpha = alphaWeight / totalWeight;
               red /= alphaWeight;
               green /= alphaWeight;
               blue /= alphaWeight;
            }

            scaledPixels[x + y * newWidth] = alpha << 24 | red << 16 | green << 8 | blue;
         }
      }

      // Passing true keeps the computed alpha; a zero target size leaves the loops empty, and
      // createRGBImage then rejects that size.
      return Image.createRGBImage(scaledPixels, newWidth, newHeight, true);
   }
}
