/*
 * Needs at least three entries in the owner's list. With fewer it shows a dialog; otherwise it
 * asks for confirmation, with focusRow2 formatted into the text and a ClearListCommand as the
 * follow-up.
 */
package game.ui2;

public final class CountCheckCommand implements Action {
  final ItemGridScreen2 owner;

  CountCheckCommand(ItemGridScreen2 screen) {
    this.owner = screen;
  }

  public final void execute() {
    if (this.owner.entries.size() < 3) {
      GameCanvas.showDialogSafe(Strings.decode(""));
      return;
    }
    GameCanvas.showChoice(new StringBuffer(Strings.decode("")).append(GameCanvas.formatNumber(this.owner.focusRow2)).append(Strings.decode("")).toString(), new ClearListCommand(this));
  }
}
