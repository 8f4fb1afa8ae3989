package game.ui;

public final class BuyItemAction implements Command2
{
    private GridScreen board;

    private final Profile item;

    BuyItemAction(final GridScreen board1, final Profile item)
    {
        this.board = board1;
        this.item = item;
    }

    public final void execute()
    {
        if (this.board.owned.size() < 6)
        {
            if (this.board.countItems(false) >= 0)
            {
                MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
                return;
            }
            --this.item.count;
            if (this.item.count <= 0) {
                this.board.inventory.removeElement(this.item);
            }
            final Profile profile;
            (profile = new Profile(this.item.altCode)).code = this.item.code;
            this.board.owned.addElement(profile);
        }
        boolean k = false;
        int j = 0;
        final int itemCount = this.board.owned.size();
        while (j < itemCount)
        {
            final Profile profile3;
            if ((profile3 = (Profile)this.board.owned.elementAt(j)).code == this.item.code)
            {
                profile3.count++;
                k = true;
                break;
            }
            j++;
        }
        j = 0;
        while (j < itemCount)
        {
            final Profile profile2;
            if ((profile2 = (Profile)this.board.owned.elementAt(j)).count == 0) {
                this.board.owned.removeElement(profile2);
            }
            j++;
        }
        if (!k)
        {
            final Profile profile4 = new Profile(this.item.code);
            Profile.copyInto(this.item, profile4);
            profile4.count = 1;
            this.board.owned.addElement(profile4);
        }
    }
}
