/*
 * Takes one unit off a slot profile, removing the profile at zero. It then returns one unit to the
 * material stock, either by raising the entry with the same code or by adding a new entry with
 * count 1. The caption is then reloaded with -1.
 */
package game.ui;

public final class ReturnItemAction implements Command2
{
    private GridScreen board;

    private final Profile item;

    ReturnItemAction(final GridScreen board1, final Profile profile1)
    {
        this.board = board1;
        this.item = profile1;
    }

    public final void execute()
    {
        this.item.count--;
        if (this.item.count <= 0) {
            this.board.itemSlots.removeElement(this.item);
        }
        boolean k = false;
        int j = 0;
        final int i = this.board.materialItems.size();
        while (j < i)
        {
            final Profile profile;
            // The first stock entry with a matching code absorbs the unit; later duplicates are
            // left alone.
            if ((profile = (Profile)this.board.materialItems.elementAt(j)).code == this.item.code)
            {
                profile.count++;
                k = true;
                break;
            }
            j++;
        }
        if (!k)
        {
            // The new stock entry gets only the code and count 1. Its other fields come from the
            // Profile constructor, unlike a full copy.
            final Profile profile2 = new Profile(this.item.code);
            profile2.count = 1;
            this.board.materialItems.addElement(profile2);
        }
        this.board.loadCaption(-1);
    }
}
