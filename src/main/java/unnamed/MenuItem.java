package unnamed;

import javax.microedition.lcdui.Graphics;

public class MenuItem {
    public String label;
    public Action action;

    public MenuItem(String label, Action action) {
        this.label = label;
        this.action = action;
    }

    public void paint(Graphics graphics, int x, int y) {
    }
}
