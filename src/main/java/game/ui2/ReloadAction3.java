/*
 * Has the settings screen parse its fields first and then reactivates the play screen.
 */
package game.ui2;

public final class ReloadAction3 implements Action {
   private SettingsScreen target;


   ReloadAction3(SettingsScreen target) {
      this.target = target;
   }

   @Override
	public final void execute() {
      this.target.parseFields();
		GameCanvas.playScreen.activate();
   }
}
