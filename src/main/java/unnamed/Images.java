package unnamed;

import javax.microedition.lcdui.Image;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public abstract class Images extends BaseScreen {
   public PacketSender controller;
   public static int currentLevelIndex;
   public static int[] labels;
   public int lastKeyCode;
   public MenuItem leftCommand;
   public static Button resources;
   public MenuItem rightCommand;
   public UiElement target;
   public static int abs(int arg0) {
      return 0;
   }
   public static Image getUnitIcon(int arg0) {
      return null;
   }
   protected void update() {
   }
}
