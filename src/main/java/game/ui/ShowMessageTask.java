/*
 * Command that shows the text with a RequestThread and a SendMessageTask as its two callbacks,
 * both built from the same id, kind and text. When showingHints is set, it also clears the active
 * layer and sends the values at once with a trailing 1. The config passed in is not kept.
 */
package game.ui;

public final class ShowMessageTask implements Command2 {
   private final int id;
   private final byte kind;
   private final String text;

   ShowMessageTask(ConfigData config, int id, byte kind, String text) {
      this.id = id;
      this.kind = kind;
      this.text = text;
   }

   @Override
   public final void execute() {
      MainCanvas.showMenuWithCallbacks(this.text, new RequestThread(null, this.id, this.kind, this.text), new SendMessageTask(null, this.id, this.kind, this.text));
      if (AppState.showingHints) {
         MainCanvas.activeLayer = null;
         PacketSender.getInstance().sendIntByteStringInt(this.id, this.kind, this.text, 1);
      }

      // Logs the id, kind, text and 1 on every run, whether or not they were sent.
      System.out.println(this.id + Strings.D("") + this.kind + Strings.D("") + this.text + Strings.D("") + 1);
   }
}
