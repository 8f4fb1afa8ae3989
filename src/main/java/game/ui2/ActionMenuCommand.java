/*
 * Builds the action menu for a message box and hands the list to the shared board, selecting the
 * first entry.
 */
package game.ui2;

import java.util.Vector;

public final class ActionMenuCommand implements Action {
  final MessageBox panel;

  ActionMenuCommand(MessageBox messageBox) {
    panel = messageBox;
  }

  public final void execute() {
    Vector v = new Vector();
    // Entries are only added in mode 0; in any other mode the board receives an empty list.
    if (MessageBox.getMode(panel) == 0) {
      // The prompt entry comes first and appears only when the player's rank is 0.
      if (GameCanvas.playScreen.player.rank == 0) {
        v.addElement(new MenuItem(Strings.text(""),
            new PromptInputAction(this)));
      }
      v.addElement(new MenuItem(Strings.text(""),
          new ShowAction(this)));
    }
    GameCanvas.board.setItems(v, 0);
  }
}
