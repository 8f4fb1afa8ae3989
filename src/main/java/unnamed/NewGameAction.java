package unnamed;

public final class NewGameAction implements Command2
{
    NewGameAction(final GameWorld gameWorld) {
    }
    
    @Override
    public final void execute() {
        GameProc.暂停游戏 = true;
        GameCanvas.resetInput();
        GameCanvas.instance.repaintAll();
        Connection2.getInstance().disconnect();
        MapData.load(0, null);
        CraftState.getInstance().show();
    }
}
