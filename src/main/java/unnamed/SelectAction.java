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
   // members that callers use and the first commit lacks: the plainest behaviour (later issues complete them)
   public SelectAction(ItemMenuScreen arg0) {
   }
}
