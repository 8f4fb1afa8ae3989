package unnamed;

public final class SetStatusAction implements Command2 {
    private GameWorld world;

    SetStatusAction(GameWorld gameWorld) {
        this.world = gameWorld;
    }

    public final void execute() {
        ItemMenu.getInstance().switchTo(this.world);
        ItemMenu.getInstance().setMode((byte)0, false);
        ItemMenu.getInstance().title = KeyScheduleThread.decrypt("");
    }
   public SetStatusAction(NumberInputAction action, int value) {
   }
}
