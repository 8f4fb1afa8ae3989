package unnamed;

// Missing from the first commit: the number box that ShowAlertAction opens on an entry of the server's option tabs. As
// QuantityConfirmAction does for StartLoadTask's box: it reads the number, and within the entry's range asks before
// SoundToggleCommand sends it (62, sub-command 6, mode 1).
public final class SettingsMenu implements Command2 {
   final ShowAlertAction alert;
   private final Unit item;

   SettingsMenu(ShowAlertAction alert, Unit item) {
      this.alert = alert;
      this.item = item;
   }

   public final void execute() {
      try {
         int value = Integer.parseInt(GameCanvas.input.textField.getText());
         GameCanvas.clearInputState();
         if (value >= 0 && value > this.item.minValue && value < this.item.maxValue) {
            GameCanvas.showConfirm(new StringBuffer(Messages.decrypt("")).append(this.item.getDataRecord().label).append(Messages.decrypt("")).append(value).toString(), new SoundToggleCommand(this, value));
            return;
         }
         GameCanvas.showMessageQuiet(new StringBuffer(Messages.decrypt("")).append(this.item.minValue).append(Messages.decrypt("")).append(this.item.maxValue).toString());
      } catch (Exception e) {
         GameCanvas.clearInputState();
         GameCanvas.showMessageQuiet(Messages.decrypt(""));
      }
   }
}
