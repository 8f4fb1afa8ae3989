/*
 * Handles a click on an item-grid cell, using the column and index fixed at construction. In
 * column 4, an index within Actor.units selects that unit, and a higher index moves one item from
 * the panel's column list into the shared PathFollower cache. In other columns, an index other
 * than 1 moves a cached point back into the item list, and index 1 clears the current unit
 * selection. Each change is reported to the server through PacketSender. Afterwards the grid
 * width, the cursor and the horizontal pan limit are recomputed from the new list sizes.
 */
package game.ui2;

public final class SlotClickAction implements Action {
  SlotClickAction(ItemGridScreen2 panel, int type, int slot) {
    this.panel = panel;
    this.column = type;
    this.index = slot;
  }

  private ItemGridScreen2 panel;
  private final int column;
  private final int index;

  public final void execute() {
    if (this.column == 4) {
      // Indices below the unit count address units; higher ones address columnItems, offset by the
      // unit count.
      if (this.index < Actor.units.size()) {
        Unit2 unit = (Unit2) Actor.units.elementAt(this.index);
        // A positive durationMin blocks the click with a message, so nothing is selected or sent.
        if (unit.durationMin > 0) {
          GameCanvas.showDialogSafe(Messages.get(""));
          return;
        }

        // The unit becomes the play state's selection only if none is selected yet and it is not
        // locked; the slot index and xPos are still sent either way.
        if (GameCanvas.playScreen.state.selectedUnit == null && unit.locked == 0) {
          GameCanvas.playScreen.state.selectedUnit = unit;
          ItemData2 entry = GameAssets.findUnitTemplate(unit.templateId);
          // For categories 3 to 7 the server is sent the category and level and a repaint is
          // requested; any other category shows its sprite as the panel background. For example,
          // category 5 sends 2, 5, level, 0, and category 8 loads the sprite.
          if (entry.category < 3 || entry.category > 7) {
            this.panel.backgroundImage = IconCache.getSprite(entry.spriteId).image;
          } else if (entry.category >= 3 && entry.category < 8) {
            PacketSender.getInstance().sendFourBytes(2, entry.category, entry.level, (byte) 0);
            GameCanvas.requestRepaint();
          }
        }

        ItemGridScreen2.setSelectedIndex(this.panel, this.index);
        PacketSender.getInstance().sendShortOnly(unit.xPos);
      } else {
        // The cache holds at most 8 points; a ninth is refused with a message.
        if (PathFollower.cache.size() >= 8) {
          GameCanvas.showDialogSafe(Messages.get(""));
          return;
        }

        // An index past the units maps into columnItems: with 3 units, index 5 is item 2.
        int entry = this.index - Actor.units.size();
        if (entry < this.panel.columnItems.size()) {
          ItemRecord item = (ItemRecord) this.panel.columnItems.elementAt(entry);
          // The point takes the item's code, and posY carries the item id, so the record can be
          // rebuilt when the point is taken back.
          GridPoint point = new GridPoint(item.code);
          point.posY = item.id;
          boolean invalid = false;
          // Only for category image data 21 with an empty cache, ids 7 and below and ids 155 and
          // 156 are refused as the first point.
          if (ItemGridScreen2.imageData[ItemGridScreen2.currentCategory] == 21) {
            if (PathFollower.cache.size() == 0) {
              if (point.posY <= 7 || point.posY == 155 || point.posY == 156) {
                invalid = true;
              }
            }
          }

          if (invalid) {
            GameCanvas.showDialogSafe(Messages.get(""));
          } else {
            // When countSmall is already 1 or more, ids under 5 are refused; when countLarge is,
            // ids 8 and up other than 155 and 156 are refused. Ids 5 to 7, 155 and 156 pass both
            // checks.
            if (Actor.countSmall() >= 1 && item.id < 5) {
              GameCanvas.showDialogSafe(Messages.get(""));
              return;
            }

            if (Actor.countLarge() >= 1
                && item.id >= 8 && item.id != 155 && item.id != 156) {
              GameCanvas.showDialogSafe(Messages.get(""));
              return;
            }

            PathFollower.cache.addElement(point);
            // Each placement uses one unit of quantity; at zero the record leaves the list, so the
            // grid loses a column.
            item.quantity--;
            if (item.quantity == 0) {
              this.panel.columnItems.removeElement(item);
            }

            // Byte 0 is sent when a point is added; the removal branch sends 1.
            PacketSender.getInstance().sendShortByte(point.code, (byte) 0);
          }
        }
      }
    } else if (this.index != 1) {
      // Each column maps to two cache points, picked by index / 2: column 2 with index 3 gives
      // point 5. An out-of-range point does nothing.
      int entry = (this.column << 1) + this.index / 2;
      if (entry < PathFollower.cache.size()) {
        GridPoint point = (GridPoint) PathFollower.cache.elementAt(entry);
        PathFollower.cache.removeElement(point);
        boolean found = false;
        int count = this.panel.columnItems.size();

        // posY holds the item id, so a matching record gets its quantity back; without a match, a
        // new record is made with the point's code.
        for (int i = 0; i < count; i++) {
          ItemRecord item2 = (ItemRecord) this.panel.columnItems.elementAt(i);
          if (item2.id == point.posY) {
            item2.quantity++;
            found = true;
            break;
          }
        }

        if (!found) {
          ItemRecord item2 = new ItemRecord(point.posY);
          item2.code = point.code;
          this.panel.columnItems.addElement(item2);
        }

        PacketSender.getInstance().sendShortByte(point.code, (byte) 1);
      }
    } else if (ItemGridScreen2.getSelectedIndex(this.panel) != -1) {
      // The stored selected index points into Actor.units; that unit's xPos is sent, then the
      // selection, the play-state unit and the background are all cleared.
      Unit2 unit = (Unit2) Actor.units.elementAt(ItemGridScreen2.getSelectedIndex(this.panel));
      PacketSender.getInstance().sendShortOnly(unit.xPos);
      ItemGridScreen2.setSelectedIndex(this.panel, -1);
      GameCanvas.playScreen.state.selectedUnit = null;
      this.panel.backgroundImage = null;
    }

    // The cursor's column and row are read with the old width, before columns changes, so the
    // cursor can keep both.
    int entry = this.panel.cursor % this.panel.columns;
    int slot = this.panel.cursor / this.panel.columns;
    // The width is units plus items, with a minimum of 6: 2 units and 1 item give 6, and 4 units
    // and 5 items give 9.
    this.panel.columns = Actor.units.size() + this.panel.columnItems.size();
    if (this.panel.columns < 6) {
      this.panel.columns = 6;
    }

    // If the grid got narrower, the column is clamped to the last one.
    if (entry >= this.panel.columns) {
      entry = this.panel.columns - 1;
    }

    // Cursor 13 at old width 9 is column 4, row 1; at new width 6 it becomes 1*6+4 = 10.
    this.panel.cursor = slot * this.panel.columns + entry;
    // The pan limit is content width minus view width plus 6, with a floor of 0: 9 cells of 20 in
    // a 150 view give 36.
    ItemGridScreen2.maxPanX = this.panel.columns * this.panel.cellSize - this.panel.viewWidth + 6;
    if (ItemGridScreen2.maxPanX < 0) {
      ItemGridScreen2.maxPanX = 0;
    }

    // When the grid shrank below the current pan, scrollX and hitX are pulled back to the limit.
    if (ItemGridScreen2.scrollX > ItemGridScreen2.maxPanX) {
      ItemGridScreen2.hitX = ItemGridScreen2.maxPanX;
      ItemGridScreen2.scrollX = ItemGridScreen2.hitX;
    }
  }

}
