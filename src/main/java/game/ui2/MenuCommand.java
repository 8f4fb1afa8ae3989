/*
 * Builds a three-entry menu on the shared board: a server list entry, the item given at
 * construction, then a resume entry.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class MenuCommand implements Action {
  private final MenuItem item;

  MenuCommand(LoginScreen owner, MenuItem item) {
    this.item = item;
  }

  @Override
  public final void execute() {
    Vector v = new Vector();
    v.addElement(new MenuItem(CipherWorker.decrypt(""),
        new ServerListMenu(1999)));
    // The supplied item sits in the middle, so the board opens on the server list entry at index
    // 0.
    v.addElement(item);
    v.addElement(new MenuItem(CipherWorker.decrypt(""),
        new ResumeAction6(this)));
    GameCanvas.board.setItems(v, 0);
  }
}
