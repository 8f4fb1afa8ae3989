/*
 * An action whose constructor and execute both do nothing; the settings action passed in is
 * ignored.
 */
package game.ui2;

public final class IdleAction implements Action {
   IdleAction(SettingsAction action) {
   }

   public final void execute() {
   }
}
