package game.ui;

import javax.microedition.lcdui.Graphics;

// A soft-key or menu entry: the label shown and the action run when it is chosen; icon entries draw themselves
public class MenuItem2 {
    public String label;
    public Command2 action;

    public MenuItem2() {
    }

    public MenuItem2(String label, Command2 action) {
        this.label = label;
        this.action = action;
    }

    // a plain entry has no icon: its label is drawn by the menu that holds it
    public void draw(Graphics g, int x, int y) {
    }
}
