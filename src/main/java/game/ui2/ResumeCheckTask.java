/*
 * Shows the owner screen's required buttons only while an active overlay exists and either has a
 * pendingId other than -1 or a dataTypes value above -1. The null test comes first, so a missing
 * overlay is skipped.
 */
package game.ui2;

public final class ResumeCheckTask
    implements Action
{

    private ItemGridScreen2 owner;
    
    ResumeCheckTask(ItemGridScreen2 g)
    {
        owner = g;
    }

    public final void execute()
    {
        if(ItemGridScreen2.activeOverlay != null && (ItemGridScreen2.activeOverlay.pendingId != -1 || ItemGridScreen2.activeOverlay.dataTypes > -1))
        {
            ItemGridScreen2.showRequiredButtons(owner);
        }
    }
}
