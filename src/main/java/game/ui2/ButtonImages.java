package game.ui2;

import javax.microedition.lcdui.Image;

public class ButtonImages {
    public static Image backgroundImage;
    public static Object tiles;
}
