/*
 * Sends the owning screen's messages as a conditional list with the value 1, shows a warning
 * label, and then empties the messages.
 */
package game.ui;

public final class ClearListAction implements Command2 {
  private WarnAction owner;
  
  ClearListAction(WarnAction warnAction) {
    this.owner = warnAction;
  }

  public final void execute() {
    PacketSender.getInstance().sendConditionalList(1, this.owner.screen.messages);
    MainCanvas.showWarning(Labels.label(""), false);
    // Emptying comes last, after the send call has returned.
    this.owner.screen.messages.removeAllElements();
  }
}
