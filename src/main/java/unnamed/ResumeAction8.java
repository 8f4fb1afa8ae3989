/*
 * Shows the screen held in the builder's own owner field when executed.
 */
package unnamed;

public final class ResumeAction8 implements Command2
{

    ResumeAction8(ActionMenuBuilder actionmenubuilder)
    {
        owner = actionmenubuilder;
    }

    public final void execute()
    {
        ActionMenuBuilder actionmenubuilder;
        (actionmenubuilder = owner).owner.show();
    }

    private ActionMenuBuilder owner;
}
