package unnamed;

public final class DelegateAction implements Command2 {
   private GameMapScreen target;

   DelegateAction(GameMapScreen screen) {
      this.target = screen;
   }

   public final void execute() {
      GameMapScreen.applyTarget(target);
   }
}
