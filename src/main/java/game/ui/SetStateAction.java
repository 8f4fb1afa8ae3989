/*
 * Sends a type-six packet and then clears the active layer. The packet carries the selected index
 * of the screen reached through owner.parent.menu, the value 2 and the stored kind.
 */
package game.ui;

public final class SetStateAction implements Command2 {
  private NumberEntryAction owner;
  
  private final int kind;
  
  SetStateAction(NumberEntryAction entryAction, int kind) {
    this.owner = entryAction;
    this.kind = kind;
  }
  public final void execute() {
    PacketSender.getInstance().sendTypeSix(this.owner.parent.menu.screen.selectedIndex, 2, this.kind);
    MainCanvas.clearLayer();
  }
}
