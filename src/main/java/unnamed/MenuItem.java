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
   // members that callers use and the first commit lacks: the plainest behaviour (later issues complete them)
   public UseConsumableAction button;
   public int delay;
   public boolean editable;
   public boolean highlighted;
   public int iconNormal;
   public int iconSelected;
   public Vector items;
   public MenuItem(String label, Object arg1, Object arg2, boolean editable) {
      this.label = label;
      this.editable = editable;
   }
   // a chat tab: its name, and whether it takes typed lines
   public MenuItem(String label, MenuItem arg1, MenuItem arg2, boolean editable) {
      this.label = label;
      this.editable = editable;
   }
}
