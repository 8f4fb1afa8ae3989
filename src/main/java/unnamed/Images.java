package unnamed;

import javax.microedition.lcdui.Image;

// The name that ResetStateAction5/6, ConfigResetAction, SelectItemAction8 and OptionsScreen give GameWorld: GameWorld
// extends it, and the fields they read live here
public abstract class Images extends BaseScreen {
   public PacketSender controller;
   public static int currentLevelIndex;
   public static String[] labels;
   public short lastKeyCode;
   public static GameState resources;
   public UiElement target;
   public static int abs(int value) {
      return Trig.abs(value);
   }
   public static Image getUnitIcon(int type) {
      return null;
   }
   // the frame loop's input step: the world screen's update, which ends in the screen's own soft keys
   public void handleInput() {
      if (GameCanvas.currentScreen == this) {
         update();
      }
   }
   protected void update() {
      super.handleInput();
   }
}
