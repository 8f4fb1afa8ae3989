/*
 * Command run when a slot entry in the inventory panel is chosen. It clears the panel's busy flag
 * and stops if the queue is full. Otherwise it records the chosen unit in entries2, then either
 * shows a label at the cursor's grid cell or opens the amount input with a ParseAmountTask.
 */
package unnamed;

public final class BuildSlotAction implements Command2 {
    final InventoryScreen panel;

    BuildSlotAction(InventoryScreen panel) {
        this.panel = panel;
    }

    public final void execute() {
        this.panel.busy = false;
        if (InventoryScreen.isQueueFull(this.panel)) {
            return;
        }


        // cursor 为选中条目在 messages 中的下标
        Unit newUnit = (Unit) GameCanvas.gameScreen.messages.elementAt(this.panel.cursor);
        // index：entries2 中已有同一槽位条目时的下标，否则为新加入条目的下标
        int index = -1;

        short cumulativeQty = 0;   // 不重复时数量为0
        if (this.panel.entries2.size() > 0) { // entries2 中已有条目
            for (int i = 0; i < this.panel.entries2.size(); ++i) {
                Unit prev;
                // The first entry with the same slotIndex wins, so a slot is never added to
                // entries2 twice. On a match, the chosen unit's own quantity is carried into the
                // 999 check.
                if ((prev = (Unit) this.panel.entries2.elementAt(i)).slotIndex == newUnit.slotIndex) {
                    index = i;
                    cumulativeQty = (short)newUnit.quantity;
                    break;
                }
            }
        }

        if (index == -1) {
            index = this.panel.entries2.size();
            this.panel.entries2.addElement(newUnit);
        }


        // The label sits on the cursor's cell. With 4 columns, cursor 6 gives x = (6 % 4) * 18 =
        // 36 and y = (6 / 4) * 18 = 18.
        if (cumulativeQty + GameCanvas.gameScreen.player.slotCounts[newUnit.slotIndex] >= 999) {
            InventoryScreen.addLabel(this.panel, Strings.KeySelectMenuCmd.decrypt(""), (this.panel.cursor % this.panel.columns) * 18, (this.panel.cursor / this.panel.columns) * 18);
        } else {
            short maxCount;
            // A slot limit above the player's limit also shows the label. Otherwise that limit
            // goes to ParseAmountTask as maxCount.
            if ((maxCount = GameResources.slotArray[newUnit.slotIndex].limit) > GameCanvas.gameScreen.player.limit) {
                InventoryScreen.addLabel(this.panel, Strings.KeySelectMenuCmd.decrypt(""), (this.panel.cursor % this.panel.columns) * 18, (this.panel.cursor / this.panel.columns) * 18);
            } else {
                // 确定好可以购买后开始获取具体数量
                GameCanvas.input.open(Strings.KeySelectMenuCmd.decrypt(""), new ParseAmountTask(this, index, maxCount), 1, 10, true);
                // Setting the overlay is what makes the opened input show.
                GameCanvas.overlay = GameCanvas.input;
            }
        }
    }
}
