/*
 * Holds one static instance whose selectedIndex starts at -1; cinitclone creates it and clears
 * sets it to null.
 */
package game.ui;

public final class SelectionState {
  public static SelectionState instance;
  public int selectedIndex = -1; static {
    Bootstrap.init(98);
  cinitclone();
}
  public static void cinitclone() { 
    instance = new SelectionState();
  }
  public static void clears() { instance = null; }
  
}
