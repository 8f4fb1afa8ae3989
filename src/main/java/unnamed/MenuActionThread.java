/*
 * Command whose action code chooses the work: codes 0 to 3 start the thread, whose run sends a
 * request carrying that code. Codes 2142 to 2147 instead open a settings form, toggle an edit mode
 * for the game screen's target, reset the battle cells or show a menu of the four request codes,
 * all on the calling thread. editMode and currentItem are shared statics reset by cinitclone and
 * clears.
 */
package unnamed;

import java.util.Vector;

public class MenuActionThread extends Thread implements Command2
{
  /**
   * Chooses the behaviour in execute; a value outside the listed cases does nothing.
   */
  int action;
  public static boolean editMode;
  public static Actor2 currentItem;
  static
  {
    Bootstrap.init(14);
    cinitclone();
  }
  
  MenuActionThread(int action)
  {
    this.action = action;
  }
  
  public void showMenu()
  {
    Vector vector;
    (vector = new Vector()).addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuActionThread(3)));
    vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuActionThread(0)));
    vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuActionThread(1)));
    vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuActionThread(2)));
    GameCanvas.menu.show(vector, 3);
  }
  
  public void openOptions()
  {
    new SettingsForm().open();
  }
  
  public void openHelp()
  {
    new SettingsForm2().open();
  }
  
  public void openAbout()
  {
    new SettingsForm3().open();
  }
  
  @Override
  public final void execute()
  {
    switch (this.action)
    {
    case 0: 
    case 1: 
    case 2: 
    case 3: 
      // the request is sent from the thread's run()
      start();
      break;
    case 2142: 
      openOptions();
      break;
    case 2144: 
      openHelp();
      break;
    case 2143: 
      openAbout();
      break;
    case 2145: 
      editMode = !editMode;
      if (editMode)
      {
        GameCanvas.currentScreen = GameCanvas.gameScreen;
        // currentItem is the target cast to Actor2, and its description is shown in a bubble over
        // the player.
        currentItem = (Actor2) GameCanvas.gameScreen.target;
        GameWorld.attachBubble(GameCanvas.gameScreen.player, CipherTableWorker.decryptString("") + currentItem.describe(), 70);
      }
      else
      {
        currentItem = null;
      }
      break;
    case 2146: 
      resetSelection();
      break;
    case 2147: 
      showMenu();
    }
  }
  
  public void resetSelection()
  {
    GameCanvas.currentScreen = GameCanvas.gameScreen;
    // Row 0 shows icons 0 to 4, with only the last passing true.
    for (int i = 0; i < 4; i++) {
      BattleCanvas.cells[0][i].showIcon(i, false);
    }
    BattleCanvas.cells[0][4].showIcon(4, true);
    // Example: if the player's label table entry has 6 labels, row 1 cells 0 to 2 show 5, 4 and 3,
    // and cell 3 shows 2.
    for (int i = 0; i < 3; i++) {
      BattleCanvas.cells[1][i].showIcon(Constants.labelTable[GameCanvas.gameScreen.player.labelIndex].length - i - 1, false);
    }
    BattleCanvas.cells[1][3].showIcon(Constants.labelTable[GameCanvas.gameScreen.player.labelIndex].length - 3 - 1, true);
    BattleCanvas.cells[1][4].showIndex(84);
    // Settings are saved only after every cell is set.
    RecordStoreUtil.saveSettings();
  }
  
  @Override
  public final void run()
  {
    // Stat 25 is requested with sendByteValue(6) only while it is still below 1.
    if (GameCanvas.gameScreen.player.stats[25] < 1)
    {
      PacketSender.getInstance().sendByteValue(6);
      // wait up to 1.5 s for the stat to arrive
      for (int i = 0; (i < 15) && (GameCanvas.gameScreen.player.stats[25] < 1); i++) {
        GameUtil.sleep(100L);
      }
    }
    GameCanvas.gameScreen.applyAction(25);
    // Waits up to 1.5 s for the level to reach 6, then sends with whatever level is current.
    for (int i = 0; (i < 15) && (GameCanvas.gameScreen.player.level < 6); i++) {
      GameUtil.sleep(100L);
    }
    // Sends the action code together with the level, then returns to the game screen.
    PacketSender.getInstance().sendByteShortCommand34(this.action, GameCanvas.gameScreen.player.level);
    GameCanvas.currentScreen = GameCanvas.gameScreen;
  }
  
  public static void cinitclone()
  {
    editMode = false;
    currentItem = null;
  }
  
  public static void clears()
  {
    editMode = false;
    currentItem = null;
  }
}
