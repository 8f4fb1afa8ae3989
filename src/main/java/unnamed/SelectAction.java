package unnamed;

public final class SelectAction implements Command2
{
    private GameWorld world;
    
    SelectAction(final GameWorld world) {
        this.world = world;
    }
    
    @Override
    public final void execute() {
        ItemMenu.getInstance().switchTo(this.world);
        ItemMenu.getInstance().setMode((byte)1, false);
        ItemMenu.getInstance().title = KeyScheduleThread.decrypt("");
    }
    // the dialog list's kind-0 row (ItemMenuScreen.cmdCancel): the same menu over the world the dialog shows on
    SelectAction(final ItemMenuScreen screen) {
        this.world = GameCanvas.gameScreen;
    }
}
