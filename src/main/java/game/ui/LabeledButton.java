/*
 * Menu item that keeps its label and command in the superclass and draws itself with the given
 * constants' color at the requested position.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class LabeledButton extends MenuItem2 {
    private final GameConstants constants;

    LabeledButton(GridScreen screen, String label, Command2 command, GameConstants constants) {
        super(label, command);
        this.constants = constants;
    }

    public final void draw(Graphics graphics, int x, int y) {
        GameAssets.drawSpecialB(graphics, this.constants.color, x, y);
    }
}
