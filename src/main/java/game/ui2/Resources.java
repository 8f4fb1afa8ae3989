package game.ui2;

import java.util.Vector;
import javax.microedition.lcdui.Image;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class Resources {
    public static Image backgroundImage;
    public static Vector skillList;
    public static int drawAnimatedBorder(javax.microedition.lcdui.Graphics a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) { return 0; }
    public static void drawFace(javax.microedition.lcdui.Graphics a0, int a1, int a2, int a3) {}
    public static Palette findSkill(int a0) { return null; }
    public static ItemData2 findUnitTemplate(int a0) { return null; }
    public static Image getExtraImage(int a0) { return null; }
    public static Palette getPanel(int a0, int a1) { return null; }
    public static int randomBelow(int a0) { return 0; }
}
