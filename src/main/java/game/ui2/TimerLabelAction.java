package game.ui2;

public final class TimerLabelAction implements Action
{
    private ItemGridScreen2 screen;

    TimerLabelAction(ItemGridScreen2 itemGridScreen2)
    {
        screen = itemGridScreen2;
    }

    public final void execute()
    {
        if(ItemGridScreen2.activeOverlay.timerTarget != null)
        {
            ItemGridScreen2.showTextAt(screen, new StringBuffer(String.valueOf(Unit2.joinWithPrefix(ItemGridScreen2.activeOverlay.timerTarget.name, LabelText.Q(""))))
            .append(Unit2.joinWithPrefix((new StringBuffer(LabelText.Q(""))).append(ItemGridScreen2.activeOverlay.timerTarget.duration - ((System.currentTimeMillis() - ItemGridScreen2.activeOverlay.timerTarget.startTime) / 0xea60L)).append(LabelText.Q("")).toString(), LabelText.Q(""))).toString(), 80, 120);
        }
    }
}
