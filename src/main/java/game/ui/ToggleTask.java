/*
 * Command that arms the owner turret screen by passing true to the static arm helper.
 */
package game.ui;

public final class ToggleTask implements Command2 {
   private TurretScreen owner;

   ToggleTask(TurretScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      TurretScreen.arm(this.owner, true);
   }
}
