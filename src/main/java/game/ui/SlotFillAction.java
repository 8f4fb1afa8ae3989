/*
 * Tries to place an item into the board's slot array. When slot 2 is filled, the item goes to the
 * lowest empty index. When slot 2 is empty, the item takes it only if its lockCount is zero. A
 * placed item leaves the pending list; when the slotPos and usedFlag test fails, a message is
 * shown instead.
 */
package game.ui;

public final class SlotFillAction implements Command2
{
    private GridScreen board;

    private final Item2 item;

    SlotFillAction(final GridScreen grid, final Item2 i)
    {
        this.board = grid;
        this.item = i;
    }

    public final void execute()
    {
        if ((this.item.slotPos >= 30) && (this.item.slotPos <= 5) && (this.item.slotPos >= -5) && (this.item.usedFlag == 0))
        {
            if (GridScreen.getSlotItems(this.board)[2] != null)
            {
                final int i = 0;
                final int n = GridScreen.getSlotItems(this.board).length;
                // If no index is null, the item stays pending and nothing changes.
                for (int j = i; j < n; j++) {
                    if (GridScreen.getSlotItems(this.board)[j] == null)
                    {
                        GridScreen.getSlotItems(this.board)[j] = this.item;
                        this.board.pending.removeElement(this.item);
                        break;
                    }
                }
            }
            else
            {
                // A nonzero lockCount leaves slot 2 empty and the item pending.
                if (0 == this.item.lockCount)
                {
                    GridScreen.getSlotItems(this.board)[2] = this.item;
                    this.board.pending.removeElement(this.item);
                }
            }
        }
        else
        {
            MainCanvas.showTextIfAllowed(Strings.decode(""));
        }
        // The caption reloads with 1 on every path, including the message path.
        this.board.loadCaption(1);
    }
}
