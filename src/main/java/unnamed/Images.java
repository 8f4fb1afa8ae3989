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
   // a unit's icon over its picture (UnitSprite): the panel image, which stands for none, as game.ui and game.ui2
   // BattleScreen.getIconFor answer
   public static Image getUnitIcon(int type) {
      return GameResources.panelImage;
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
