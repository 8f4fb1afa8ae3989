package unnamed;

public final class ResetStateAction6 implements Action {
    private Images owner;

    ResetStateAction6(Images owner) {
        this.owner = owner;
    }

   public final void execute() {
      this.owner.controller.setState(0);
      Board2.getInstance().statusText = Strings.decrypt("");
      Board2.pendingRefresh = false;
   }
}
