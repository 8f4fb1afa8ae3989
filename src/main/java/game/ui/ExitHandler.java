/*
 * Sets the bot waiting flag, clears the active layer, shows the item list, then disconnects.
 */
package game.ui;

public final class ExitHandler
  implements Command2
{
  ExitHandler(BattleScreen parent)
  {
  }

  public final void execute()
  {
    BotThread2.waiting = true;
    MainCanvas.activeLayer = null;
    ItemListScreen.getInstance().show();
    NetworkClient.getInstance().disconnect();
  }
}
