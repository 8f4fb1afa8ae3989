package unnamed;

// Missing from the first commit: the member MainCanvas reads its banner menu's entry numbers by
public class Prefs {
   // the banner menu's entry numbers, read as the add-on's main menu reads its own
   public static int toInt(String s) {
      return MainMenu.toInt(s);
   }
}
