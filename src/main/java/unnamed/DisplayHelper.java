package unnamed;

// The name that GameCheckAction, RefreshAction8 and SelectStateAction give the settings screen: SettingsScreen extends it
public abstract class DisplayHelper extends BaseScreen {
   // the world's mode when the mode view opened: its right soft key sets it back
   public int worldState;
   public static void openSettings(DisplayHelper settings) {
      SettingsScreen.openSettings((SettingsScreen) settings);
   }
   public static void toggleOption(DisplayHelper settings) {
      SettingsScreen.toggleOption((SettingsScreen) settings);
   }
}
