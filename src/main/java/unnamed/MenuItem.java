package unnamed;

import javax.microedition.lcdui.Graphics;

public class MenuItem {
    public String label;
    public Command2 action;

    public MenuItem(String label, Command2 action) {
        this.label = label;
        this.action = action;
    }

    public void paint(Graphics graphics, int x, int y) {
    }
}
