package unnamed;

public final class KeyTableUpdater implements Action {

   private final short[] shortData;


   KeyTableUpdater(KeyTableSource source, short[] data) {
      this.shortData = data;
   }

   public final void execute() {
      Game.gameScreen.showSlotPicker(this.shortData);
      Game.syncDisplay();
   }
}
