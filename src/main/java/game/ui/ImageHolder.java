/*
 * Holds a single image reference, which stays null until it is assigned.
 */
package game.ui;

import javax.microedition.lcdui.Image;

public final class ImageHolder {
  public Image image;
}
