/*
 * Command whose execute does nothing; the owner passed in is not kept.
 */
package game.ui;

public final class NoOpAction implements Command2 {
  NoOpAction(ItemMenu3 owner) {}
  public final void execute() {}
}
