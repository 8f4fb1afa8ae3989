/*
 * Holds a selection index that starts at -1. Static init creates one shared instance, and clears()
 * sets it to null.
 */
package game.ui2;

public final class SettingsHolder {

  public int selectedIndex = -1;
  public static SettingsHolder instance;

    static {
        Bootstrap.init(98);
        SettingsHolder.cinitclone();
    }

    public SettingsHolder() {
    }

    public static void cinitclone() {
        instance = new SettingsHolder();
    }

    public static void clears() {
        instance = null;
    }

}
