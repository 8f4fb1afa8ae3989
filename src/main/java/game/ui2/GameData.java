package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class GameData {
    public static void drawFrame(javax.microedition.lcdui.Graphics a0, int a1, int a2, int a3, int a4, int a5, String a6, boolean a7, int a8) {}
    public static void drawIcon(javax.microedition.lcdui.Graphics a0, int a1, int a2, int a3) {}
    public static Palette getPalette(int a0) { return null; }
}
