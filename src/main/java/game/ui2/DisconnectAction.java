package game.ui2;

public final class DisconnectAction implements Action
{
    private ActionMenuBuilder builder;

    DisconnectAction(ActionMenuBuilder actionmenubuilder)
    {
        builder = actionmenubuilder;
    }

    public final void execute()
    {
        ActionMenuBuilder actionMenuBuilder;
        TabMenuScreen.clearListMode((actionMenuBuilder = builder).owner, false);
        ActionMenuBuilder actionMenuBuilder2;
        (actionMenuBuilder2 = builder).owner.selection = -1;
        ActionMenuBuilder actionMenuBuilder3;
        (actionMenuBuilder3 = builder).owner.activate();
    }
}
