package game.ui2;

public final class ObjectUpdater extends PlayerAnimator
{

    public final void attachTarget(MonsterSprite2 sprite)
    {
    }

    public final void initState(Actor actor)
    {
        super.initState(actor);
        if(actor.lifetime == 0)
            return;
        PlayerAnimator.stepFall(actor);
        if(actor.ticks == 3)
        {
            if(actor.target != null)
            {
                if(actor.target.type == 1)
                    ((MonsterSprite2)actor.target).refresh();
                actor.target.contentHeight = 2;
                EffectList.addToBack(actor.target.scrollX, actor.target.scrollY - 10, 3);
                if(actor.value != 0x1e8480)
                    GameCanvas.playScreen.addSlotEntry((new StringBuffer(Strings.f(""))).append(actor.value).toString(), 0, actor.target.scrollX, actor.target.scrollY - 15, -1, -2);
            }
        }
        actor.ticks++;
    }
}
