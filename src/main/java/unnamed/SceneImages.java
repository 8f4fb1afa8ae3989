/*
 * Holds one static array of Images, null until something assigns it.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class SceneImages {
   public static Image[] 阻塞图组;
}
