/*
 * Turns reduced mode off and stores 0 in the record store under the key from Strings.getString.
 */
package game.ui2;

public final class RestartAction2 implements Action {
   RestartAction2(OptionsMenu menu) {
   }

   public final void execute() {
      GameCanvas.reducedMode = false;
      RecordStoreHelper.writeByte(Strings.getString(""), 0);
   }
}
