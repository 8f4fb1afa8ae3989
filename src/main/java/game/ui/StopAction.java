/*
 * Command that, when executed, calls clearPending on the BattleScreen given at construction.
 */
package game.ui;

public final class StopAction implements Command2 {
      
      private BattleScreen owner;
      
      StopAction(BattleScreen battle) {
            owner = battle;
      }
      
      public final void execute() {
            owner.clearPending();
      }
}
