package game.ui2;

public final class SelectLevel implements Action {

    private SlotScreen owner;

    SelectLevel(SlotScreen labelScreen) {
        owner = labelScreen;
    }

    @Override
    public final void execute() {
        AutomationThread2.levelIndex = owner.selectedIndex;

        GameCanvas.showInfo(TextCodec.decode(""), true);
        Network.getInstance().sendIntPair(owner.slots[owner.selectedIndex].slotId, 1);

        GameCanvas.playScreen.state.stamina = owner.items[owner.selectedIndex].stamina;
        GameCanvas.playScreen.state.expireTime = owner.items[owner.selectedIndex].expireTime;
        GameCanvas.playScreen.state.pendingMessages = owner.items[owner.selectedIndex].pendingMessages;

        RadarView.getInstance().activate();

        owner.items = null;
        SlotScreen.instance = null;
        if (!TitleAnimator.running) {
            TitleAnimator.running = true;
            (new TitleAnimator(99)).start();
        }
    }
}
