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
   public SelectAction(ItemMenuScreen screen) {
   }
}
