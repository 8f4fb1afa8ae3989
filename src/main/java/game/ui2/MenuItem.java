package game.ui2;

import javax.microedition.lcdui.Graphics;

/** Menu item: label string + action. */
public class MenuItem {
    public String label;
    public Action action;

    public MenuItem(String label, Action action) {
        this.label = label;
        this.action = action;
    }

    public void paint(Graphics g, int x, int y) {
    }
    public int recipeIndex;
    public MenuItem(int value, TimerLabelAction timerLabelAction) {this(String.valueOf(value), timerLabelAction);}
}
