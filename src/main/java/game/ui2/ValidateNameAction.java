/*
 * Sends a named command built from the form's text if the text is 4 to 15 characters long;
 * otherwise it shows an error message.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ValidateNameAction implements Action {
  ValidateNameAction(ItemMenuScreen3 screen) {
    this.form = screen;
  }

  private ItemMenuScreen3 form;

  public final void execute() {
    // Both bounds are inclusive: "abcd" passes, while "abc" or 16 characters fail.
    if (this.form.cursor.getText().length() >= 4 && this.form.cursor.getText().length() <= 15) {
      // Along with the text, the command carries the row index, the speed from itemTable at that
      // row and the selected variant, the variant itself and the value index.
      PacketSender.getInstance().sendNamedCommand(
          this.form.cursor.getText(),
          this.form.rowIndex,
          ItemMenuScreen3.itemTable[this.form.rowIndex][ItemMenuScreen3.selectedVariant].speed,
          ItemMenuScreen3.selectedVariant,
          ItemMenuScreen3.valueIndex);
      // The info message appears only after the command has been handed to PacketSender.
      GameCanvas.showInfo(CipherWorker.decrypt(""), true);
    } else {
      GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
    }
  }
}
