/*
 * Menu entry built in one of two ways: from a label and a command through the parent class, or
 * from a text that is word-wrapped and measured into a box. The text form also sets InfoBox.title
 * and BattleScreen.totalLineHeight.
 */
package game.ui;

import javax.microedition.lcdui.Image;

public final class MenuItem extends MenuItem2 {
    public int posX;
    public int posY;
    public int boxHeight;
    public int maxWidth;
    public int kind;
    public static Image iconImage;
    public static Image cursorImage;
    String[] lines;
    public int menuId;

    static {
        Bootstrap.init(137);
        cinitclone();
    }
public MenuItem(){}
    public MenuItem(String label, Command2 action) {
        super(label, action);
    }
    public MenuItem(int id, String label, int kind) {
        InfoBox.title=label;
        wrapText(id,label);
        this.kind=kind;
    }
    public final void setPosition(int x, int y) {
        posX=x;
        posY=y;
    }
    // splits the text into lines and sizes the box to fit them
    private void wrapText(int id, String text) {
        // Wraps with the first font at width 100.
        lines=Fonts.fonts[0].wrapText(text,100);
        // Each line counts as 8 px, so 3 lines give 24.
        BattleScreen.totalLineHeight=lines.length<<3;
        // 14 px per line plus 4 px of padding top and bottom, so 3 lines give a box 50 px tall.
        boxHeight=14*lines.length+4+4;
        // The box is never narrower than 30; each line's width plus 5 can only widen it.
        maxWidth=30;
        for(int i = 0;i<lines.length;i++) {
            int width = Fonts.fonts[0].stringWidth(lines[i])+5;
            if(width>maxWidth) {
                maxWidth=width;
            }
        }
        menuId=id;
    }

    public static void cinitclone() {
    }

    public static void clears() {
            iconImage = null;
            cursorImage = null;
    }

    public byte atkBonus;
}
