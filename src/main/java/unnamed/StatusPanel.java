/*
 * Holds one static Image, iconImage, shared through the class and null until assigned.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class StatusPanel {
   public static Image iconImage;
}
