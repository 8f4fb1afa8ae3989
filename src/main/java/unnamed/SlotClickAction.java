/*
 * Handles a click on the inventory screen, chosen by group and index. Group 4 either selects a
 * unit or moves one file item into BattleCanvas.cachedTiles, which holds at most 8. Index 1 in any
 * other group deselects the current unit. Any other click moves a cached tile back into the file
 * items. Each branch sends a packet, and afterwards the cursor, column count and scroll range are
 * rebuilt from the new unit and item counts.
 */
package unnamed;

public final class SlotClickAction implements Command2 {
  private InventoryScreen screen;
  private final int group;
  private final int index;

  SlotClickAction(InventoryScreen screen, int group, int index) {
    this.screen = screen;
    this.group = group;
    this.index = index;
  }

  @Override
  public final void execute() {
    if (group == 4) {
      // Indexes below the unit count address units. Higher indexes address file items, offset by
      // the unit count.
      if (index < GameState.units.size()) {
        Unit cell = (Unit)GameState.units.elementAt(index);

        // A unit with minutes remaining is refused with a message.
        if (cell.remainingMinutes > 0) {
          GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
          return;
        }

        // The unit becomes pending only when none is pending and it is not busy. The selection and
        // packet below still run otherwise.
        if (GameCanvas.gameScreen.player.pendingUnit == null && !cell.busy) {
          GameCanvas.gameScreen.player.pendingUnit = cell;

          TowerType level = GameResources.findLevel(cell.levelId);
          // Tiers 3 to 7 ask the server with command 2 and refresh the canvas. Any other tier
          // shows the level's sprite as the back image.
          if ((level.tier < 3) || (level.tier > 7)) {
            this.screen.backImage = ImageCache.getSprite(level.spriteId).image;
          } else if ((level.tier >= 3) && (level.tier < 8)) {
            PacketSender.getInstance().sendFourByteCommand(2, level.tier, level.extra, (byte)0);
            GameCanvas.refreshCanvas();
          }
        }

        InventoryScreen.setSelectedSlot(this.screen, index);

        // Command 75 is sent for every unit click that gets this far.
        PacketSender.getInstance().sendShortCommand75(cell.rowIndex);
      } else {
    	  
        // A ninth cached tile is refused.
        if (BattleCanvas.cachedTiles.size() >= 8) {
          GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
          return;
        }

        // With 3 units, index 5 addresses file item 2.
        int i = this.index - GameState.units.size();
        if (i < this.screen.fileItems.size()) {
          ItemStack record = (ItemStack)this.screen.fileItems.elementAt(i);

          // The new tile takes the record's alt id as its id and the record's item id as its
          // level.
          ItemData2 obj = new ItemData2(record.altId);
          obj.level = record.itemId;

          boolean bool = false;

          // In cell type 21, the first tile may not have level 7 or below, or 155 or 156. This
          // refusal shows a message but still falls through to the recount.
          if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 21) {
            if ((BattleCanvas.cachedTiles.size() == 0) && ((obj.level <= 7) || (obj.level == 155) || (obj.level == 156)))
            {
              bool = true;
            }
          }

          if (bool) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
          } else if (GameState.countLowTier() >= 1 && record.itemId < 5) {
              GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
              return;
          } else {
          	// Ids 8 and up, except 155 and 156, are refused while countHighTier is at least 1. Ids
          	// 5 to 7 pass both checks.
          	if( (GameState.countHighTier() >= 1) && (record.itemId >= 8) && record.itemId != 155 && record.itemId != 156) {
          		GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                  return;
          	}
            BattleCanvas.cachedTiles.addElement(obj);

            // A record is removed when its quantity reaches 0, so an emptied stack does not stay
            // listed.
            record.quantity--;
            if (record.quantity == 0)
              this.screen.fileItems.removeElement(record);
            // Byte 0 marks a tile being added. The return path below sends byte 1.
            PacketSender.getInstance().sendShortByteCommand(obj.id, (byte)0);
          }
        }
      }
    } else if (index == 1) {
      // A selected slot of -1 means no unit is chosen, so only the recount runs.
      if (InventoryScreen.getSelectedSlot(screen) != -1) {
        Unit cell = (Unit)GameState.units.elementAt(InventoryScreen.getSelectedSlot(screen));

        // Sends command 75 again, with the selected unit's row index, before clearing the
        // selection and back image.
        PacketSender.getInstance().sendShortCommand75(cell.rowIndex);

        InventoryScreen.setSelectedSlot(this.screen, -1);
        GameCanvas.gameScreen.player.pendingUnit = null;
        this.screen.backImage = null;
      }
    } else {
      // Two tiles per group, chosen by index halved: group 1 with index 3 gives 1*2+1 = 3.
      int j = this.group * 2 + this.index / 2;
      // Clicks past the end of the cached list change nothing but the recount.
      if (j < BattleCanvas.cachedTiles.size()) {
        ItemData2 obj = (ItemData2)BattleCanvas.cachedTiles.elementAt(j);
        BattleCanvas.cachedTiles.removeElement(obj);

        boolean bool = false;
        int k = this.screen.fileItems.size();
        // The tile goes back to the first record with the same item id. If there is none, a new
        // record is added with the tile's id as its alt id.
        for (int i2 = 0; i2 < k; i2++) {
          ItemStack record = (ItemStack)this.screen.fileItems.elementAt(i2);
          if (record.itemId == obj.level) {
            record.quantity += 1;
            bool = true;
            break;
          }
        }

        if (!bool) {
          ItemStack record = new ItemStack(obj.level);
          record.altId = obj.id;
          this.screen.fileItems.addElement(record);
        }
        PacketSender.getInstance().sendShortByteCommand(obj.id, (byte)1);
      }
    }

    // keep the cursor and the scroll range inside the new item count
    int j = this.screen.cursor % this.screen.columnCount;
    // Row and column are taken from the cursor with the old column count, before it changes.
    int k = this.screen.cursor / this.screen.columnCount;
    // columnCount becomes units plus file items, with a floor of 6. For example, 2 units and 1
    // item give 6.
    this.screen.columnCount = (GameState.units.size() + this.screen.fileItems.size());
    if (this.screen.columnCount < 6) {
      this.screen.columnCount = 6;
    }
    // The column is clamped to the new count before the cursor is rebuilt. With old count 8 and
    // cursor 7, the column is 7; a new count of 6 clamps it to 5, giving cursor 5.
    if (j >= this.screen.columnCount) {
      j = this.screen.columnCount - 1;
    }
    this.screen.cursor = (k * this.screen.columnCount + j);
    // The strip width minus the view width plus 6, floored at 0. For example, 10 columns of 20 in
    // a 150-wide view give 56.
    InventoryScreen.maxScroll = (this.screen.columnCount * this.screen.rowHeight - this.screen.width + 6);
    if (InventoryScreen.maxScroll < 0) {
      InventoryScreen.maxScroll = 0;
    }
    // A scroll position past the new maximum is pulled back, and mouseX is set to the same value.
    if (InventoryScreen.scrollX > InventoryScreen.maxScroll)
      InventoryScreen.scrollX = (InventoryScreen.mouseX = InventoryScreen.maxScroll);
  }
}
