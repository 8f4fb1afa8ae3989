package unnamed;

import java.util.Vector;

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
   public int delay;
   public boolean editable;
   public boolean highlighted;
   // a chat tab's send key and its editor's key, the chat view's centre and right keys while the tab is shown
   public MenuItem iconNormal;
   public MenuItem iconSelected;
   public Vector items;
   // a chat tab: its name, its keys, and whether it takes typed lines
   public MenuItem(String label, MenuItem iconNormal, MenuItem iconSelected, boolean editable) {
      this.label = label;
      this.iconNormal = iconNormal;
      this.iconSelected = iconSelected;
      this.editable = editable;
   }
}
