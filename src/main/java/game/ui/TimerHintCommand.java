package game.ui;

/** Shows timer details for the current entry in GridScreen */
public final class TimerHintCommand implements Command2 {
   private GridScreen display;

   TimerHintCommand(GridScreen display) {
      this.display = display;
   }

   public final void execute() {
      if(GridScreen.current.target != null) {
         // remaining minutes = total minutes minus the minutes elapsed since start
         GridScreen.showTooltip(this.display, String.valueOf(Item2.joinParts(GridScreen.current.target.label, Strings.lookup(""))) + Item2.joinParts(String.valueOf(Strings.lookup("")) + (GridScreen.current.target.totalMinutes - (System.currentTimeMillis() - GridScreen.current.target.startTime) / 60000L) + Strings.lookup(""), Strings.lookup("")), 80, 120);
      }

   }
}
