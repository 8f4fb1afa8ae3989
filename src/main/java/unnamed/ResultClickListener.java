package unnamed;

// The spin's "again" key once the three marks are in (its twins: game.ui SaveAction3, game.ui2 ResultClickListener):
// the wheel is set back and its first keys return
public class ResultClickListener implements Command2 {
   private final SpinWheelScene screen;

   public ResultClickListener(SpinWheelScene screen) {
      this.screen = screen;
   }

   public void execute() {
      this.screen.reset();
      this.screen.stopping = false;
      this.screen.centerItem = SpinWheelScene.getStartButton(this.screen);
      this.screen.leftItem = SpinWheelScene.getPauseButton(this.screen);
      this.screen.rightItem = SpinWheelScene.getSpinButton(this.screen);
   }
}
