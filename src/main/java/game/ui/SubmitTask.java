/*
 * Command that sends the index, the name and the contents of both text fields through the owner's
 * font object as a three-string message, then shows a decoded message.
 */
package game.ui;

public final class SubmitTask implements Command2 {
   private BattleScreen owner;
   private final int index;
   private final String name;
   private final TextField2 first;
   private final TextField2 second;

   SubmitTask(BattleScreen owner, int index, String name, TextField2 first, TextField2 second) {
      this.owner = owner;
      this.index = index;
      this.name = name;
      this.first = first;
      this.second = second;
   }

   public final void execute() {
      // Both field texts are trimmed first, so input of only whitespace is sent as an empty
      // string; getText() must not return null here.
      this.owner.font.sendThreeStrings(this.index, this.name, this.first.getText().trim(), this.second.getText().trim());
      MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
   }
}
