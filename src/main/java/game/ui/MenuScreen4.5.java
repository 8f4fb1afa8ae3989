package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen4 extends BaseScreen {
    public int width;
    public int height;
    public int selected;
    public int columns = 7;
    public int viewMode;
    public int cellWidth;
    public int rowHeight;

    public boolean locked;
    public boolean disabled;
    public static int baseScrollX;
    public static int scrollX;
    public static int currentTab;
    public static byte[] cellKinds;
    private Vector pending;

    public Vector bagItems;
    public Vector altItems;
    public Vector extraItems;

    public Vector actions;
    public Vector primaryItems;

    private Item2[] slots;
    private short[][] positions;
    public static byte tabIndex;
    public static byte coins;
    public static byte equipFlag;
    public static byte selectFlag;
    public static byte moveFlag;
    public static byte useFlag;
    private int bagScrollY;

    private String[] labels;
    private void showActionChoices() {
  if (!locked) {
   Vector menu = new Vector();
   if (viewMode != 1) {
    if (selected % columns >= 0 && selected % columns < primaryItems.size()) {
     Item2 item = (Item2)primaryItems.elementAt((selected) % columns);
     if (countEmptySlots() > -1) {
      menu.addElement(new MenuItem2(Labels.decode(""),new EquipItemAction(this, item)));
     }               
     menu.addElement(new MenuItem2(Labels.decode(""),new RefreshAction7(this)));

    } else if ((selected - primaryItems.size()) % columns >= 0 && (selected - primaryItems.size()) % columns < altItems.size()) {
     ItemStack stack = (ItemStack)altItems.elementAt((selected - primaryItems.size()) % columns);
     menu.addElement(new MenuItem2(Labels.decode(""),new RecruitAction(this, stack)));
     menu.addElement(this.createSlotButton(stack, 4 + (selected % columns) * 20, 86));
    }
   } else {
    if (selected > 5) {
     if (selected % 6 >= 0 && selected % 6 < extraItems.size()) {
      ItemStack stack = (ItemStack)extraItems.elementAt((selected) % 6);
      if (stack != null) {     
       menu.addElement(new MenuItem2(Labels.decode(""),new StackItemAction(this,stack)));
      }  
     } 
    } else if(selected >= 0 && selected < slots.length && slots[selected] != null) {
     Item2 item = slots[selected];
     menu.addElement(new MenuItem2(Labels.decode(""),new RemoveItemAction6(this, item)));

    }
   }
   MainCanvas.loader.showMenu(menu, 2);
  }
 }
    final int countItems(boolean slots) {
  int total = 0;
  if (slots) {
   for(int i = 0; i < this.slots.length; i++) {
    if (this.slots[i] != null) {
     total++;
    }
   }
  } else {
   int size = this.extraItems.size();
   for(int i = 0; i < size; i++) {
    ItemStack stack = (ItemStack)this.extraItems.elementAt(i);
    total += stack.count;
   }
  }
  return total;
 }
    private void drawItemRow(Graphics g, int startColumn, int baseY) {
        int itemCount = altItems.size();
        for (int i = 0; i < itemCount; i++) {
            ItemStack stack = (ItemStack)altItems.elementAt(i);
            if (selectFlag == 1) {
                g.setColor(0x320033);
                g.fillRect(startColumn * 20, baseY, 17, 17);
            }
            if (viewMode != 1 && selected % columns == startColumn && selectFlag == 1) {
                g.setColor(0xA1ADCE);
                g.fillRect((selected % columns) * 20, rowHeight*5+1, 17, 16);
            }
            g.drawImage(GameAssets.boardImage, startColumn * 20, baseY, 0);
            GameAssets.drawSpecialB(g, GameAssets.findSprite(stack.code).icon, startColumn * 20 + 10,  baseY + 10);
            // the last character of the sprite name is its level digit
            Slot def = GameAssets.findSprite(stack.code);
            String code = def.name.substring(def.name.length() - 1);
            int level;
            try {
                level = Integer.parseInt(code);
                Fonts.numberFonts[3].drawString(g, "" + level, startColumn*20, baseY - 2, 0);
            } catch (Exception ex) { 
            }
            Fonts.numberFonts[3].drawString(g, "" + stack.count, startColumn * 20 + 14, baseY + 15, 1);
            startColumn++;
        }
    }
    private void drawSlotsPanel(Graphics g) {
        g.setClip(0, 0, this.width - 4, this.height + 4);
        for(int i = 0; i < 5; i++) {
            g.drawImage(GameAssets.boardImage, this.positions[i][0], positions[i][1], 0);
        }
        g.setColor(0xA1ADCE);
        if (this.viewMode == 1 && this.selected < 5) {
            g.fillRect(1 + positions[this.selected][0], 1 + positions[this.selected][1], 16, 16);
        }
        for(int i = 0; i < this.slots.length; i++) {
            if (this.slots[i] != null) {
                drawItem(g, this.slots[i], positions[i][0] + 10,  positions[i][1] + 10);
            }
        }
        int num = 3;
        if (this.tabIndex == 3) {
            num = 2;
        } else if (this.tabIndex == 2) {
            num = 1;
        }
        Fonts.textFonts[num].drawString(g, new StringBuffer().append(this.labels[num]).toString(), positions[2][0]+10, this.positions[1][1] , 2);
        Fonts.textFonts[0].drawString(g, new StringBuffer(CipherWorker.decrypt("")).append(this.coins).toString(), positions[2][0]+10, 3*rowHeight, 2);

        if (this.viewMode == 1 && this.selected >= 6 && this.selected < 12) {
            g.fillRect((this.selected%6)*20 + 5, 4*rowHeight-4, 16, 16);
        }

        for(int i = 0; i < 6; i++) {
            g.drawImage(GameAssets.boardImage, 4 + i * 20, 4*rowHeight - 5,0);
        }

        int size = this.extraItems.size();

        for(int i = 0; i < size; ++i) {
            ItemStack stack = (ItemStack)this.extraItems.elementAt(i);
            Slot def = GameAssets.findSprite(stack.code);
            String code = def.name.substring(def.name.length() - 1);
            int ilevel = Integer.parseInt(code);
            GameAssets.drawSpecialB(g, GameAssets.findSprite(stack.code).icon, 3 + (i % 6)*20 + this.cellWidth/2,  3+4*rowHeight+0);
            Fonts.numberFonts[3].drawString(g, "" + ilevel, 5 + (i % 6)*20, 4*rowHeight-7, 0);
            Fonts.numberFonts[3].drawString(g, "" + stack.count, 10 + (i % 6)*20 + this.cellWidth/2, 4*rowHeight+8, 1);
   }
 g.translate(-this.scrollX, 0);
 if (this.viewMode != 1) {
  g.fillRect((this.selected%this.columns)*20, 5*rowHeight + 1, 17, 16);
 }
 int itemCount = 0;
 int i;
 Item2 item;
 for(i = 0; i < this.primaryItems.size(); ++i) {
  item = (Item2)this.primaryItems.elementAt(i);
  g.drawImage(GameAssets.boardImage, 0 + itemCount*20, 5*rowHeight,0);
  item.drawItem(g, 8 + itemCount*20, 8+rowHeight*5);
  itemCount++;
 } 

 this.drawItemRow(g, itemCount, 5*rowHeight);
 for(itemCount += this.altItems.size(), i = itemCount; i < 6; ++i) {
  g.drawImage(GameAssets.boardImage, i*20, 5*this.rowHeight, 0);
 }
    }

    private void drawListPanel(Graphics g) {
        g.setClip(0, 0, this.width, this.height);
        int skipped = 0;
        int lineY = 2;

        for(int i = 0; i < this.actions.size(); ++i) {
            RecordData2 rec = (RecordData2)this.actions.elementAt(i);
            String decoded = CipherWorker.decrypt("");
            Fonts.textFonts[0].drawString(g, new StringBuffer(String.valueOf(rec.text)).append(decoded).append(rec.detail).append(CipherWorker.decrypt("")).toString(), 0, lineY + i * 13,0); 
        }

        skipped += this.actions.size();
        g.setColor(0xffd622);
        g.fillRect(0, 4 + skipped * 13, this.width, 2);
        g.fillRect(0, (4 + this.rowHeight*3) + skipped*13, this.width, 2);

        g.setColor(0xA1ADCE);
        if (this.selected / this.columns < 2) {
            g.translate(-this.scrollX, 0);
            g.fillRect(4 + 
               this.selected % this.columns * this.cellWidth,  
               skipped * 13 + 13 + (this.selected / this.columns) * this.cellWidth, 
               17, 17);
        }
        int filled = 0;
        int half = this.extraItems.size() / 2;
        int i;
 if(half < 6) {
  half = 6;
 }

 for(i = 0; i < this.extraItems.size(); i++) {
  ItemStack stack = (ItemStack)this.extraItems.elementAt(i);
  g.drawImage(GameAssets.boardImage, 4 + (i % half)*this.cellWidth, skipped*13 + 13 + (i / half)*this.cellWidth, 0);
  GameAssets.drawSpecialB(g, GameAssets.findSprite(stack.code).icon, 4+(i%half)*this.cellWidth+this.cellWidth/2, skipped*13+13+(i/half)*this.cellWidth+this.cellWidth/2);
  Fonts.numberFonts[3].drawString(g, "" + stack.count, 4 + (i % half)*this.cellWidth+this.cellWidth/2, skipped*13+13+(i/half)*this.cellWidth+this.cellWidth/2, 1);
  ++filled;
 }

 for(i = filled; i < 12; ++i) {
  g.drawImage(GameAssets.boardImage, 4 + (i % 6)*this.cellWidth, 13 + skipped*13 + (i / 6)*this.cellWidth, 0);
 }

 if(this.selected / this.columns < 2) {
  g.translate(this.scrollX, 0);
 }

 if(this.selected / this.columns >= 2) {
  g.translate(-this.scrollX, 0);
  g.fillRect(4 + this.selected % this.columns*this.cellWidth, this.rowHeight*5, 17, 17);
 }

 this.drawRowItems(g, 0, this.rowHeight*5);
 for(i = 0 + this.altItems.size(); i < 6; ++i) {
  g.drawImage(GameAssets.boardImage, 4 + i * 20, 5 * this.rowHeight, 0);
 }
    }
    private static void drawCursor(Graphics g, int x, int y) {
     g.setColor(0xA1ADCE);
        g.fillRect(x, y, 16, 16);
    }
    private void drawBagPanel(Graphics g) {
     g.setClip(0, 0, this.width, this.height);
     int count;
     int idx;
        if(this.selected % this.columns < 3) {
         g.translate(0, -baseScrollX);
            if (!this.disabled) {
                MenuScreen4.drawCursor(g, 1 + (this.selected % this.columns) * 18, 1 + (this.selected / this.columns) * 18);
            }
        } else {
         g.translate(0, -this.bagScrollY);
        }
        for(int i = 0; i < this.viewMode; ++i) {
            for(idx = 0; idx < 3; ++idx) {
                g.drawImage(GameAssets.boardImage, 0 + idx * 18, i * 18, 0);
            }
        }

        for (count = 0; count < Actor.items.size(); ++count) {
            idx = 0 + (count % 3)*18;
            int yPos = (count / 3)*18;
            Item2 item = (Item2)Actor.items.elementAt(count);
            if (item.marked) {
                g.setColor(0x7596F0);
                g.fillRect(idx + 2, yPos + 2, 14, 14);
            }

            item.drawItem(g, 9 + idx, 9 + yPos);
        }

        count = Actor.items.size();

        for(int i = 0; i < BoardView.stacks.size(); i++) {
            idx = count % 3 * 18;
            int yPos = count / 3 * 18;
            ItemStack stack = (ItemStack)BoardView.stacks.elementAt(i);
            GameAssets.drawSpecialB(g, GameAssets.findSprite(stack.code).icon, 9 + idx, 9+yPos);
            Fonts.numberFonts[3].drawString(g, "" + stack.count, 18 + idx, 18+yPos - Fonts.numberFonts[3].getHeight(), 1);
            ++count;
        }
 if(this.selected % this.columns > 2) {
  g.translate(0, this.bagScrollY);
  g.translate(0, -baseScrollX);
 } else {
  g.translate(0, baseScrollX);
  g.translate(0, -this.bagScrollY);
 }

        for(count = 0; count < this.viewMode; ++count) {
            for(idx = 0; idx < 3; ++idx) {
                g.setColor(0x643A01);
                g.fillRect(54 + idx * 18, count * 18, 18, 18);
            g.drawImage(GameAssets.boardImage, 0 + idx * 18 + 54, count * 18, 0);
            }
        }

 if(this.selected % this.columns > 2 && !this.disabled) {
  drawCursor(g, 1 + this.selected % this.columns*18, 1 + (this.selected / this.columns)*18);
 }

 Object items = null;
 if(MenuScreen4.cellKinds[MenuScreen4.currentTab] == 22) {
  items = Actor.storedItems;
 } else {
  items = this.bagItems;
 }

 for(count = 0; count < ((Vector)items).size(); ++count) {
  Object  object =  ((Vector)items).elementAt(count);
  if ( object instanceof Item2 ) {
   Item2 item = (Item2)((Vector)items).elementAt(count);
   item.drawItem(g, 54 + count%3*18 + 9, 9+count/3*18);
   continue;
  } else {
   GameAssets.drawSpecialB(g, GameAssets.findSprite(((Coord2)((Vector)items).elementAt(count)).y).icon, 54 + count % 3 * 18 + 9, 9 + count / 3 * 18);

   continue;
  }

 }
    }

    private void drawEquipPanel(Graphics g) {
     g.setClip(4, 0, this.width - 8, this.height);
     int i;
        for(i = 0; i < 5; i++) {
            g.drawImage(GameAssets.boardImage, positions[i][0], positions[i][1], 0);
        }
        g.setColor(0xA1ADCE);
        if(viewMode == 1 && selected < 5) {
            g.fillRect(1 + positions[selected][0],1 + positions[selected][1], 16, 16);
        }
        for(i = 0; i < this.extraItems.size(); i++) {
            Coord2 coord = (Coord2)this.extraItems.elementAt(i);
            GameAssets.drawSpecialB(g, GameAssets.findSprite(coord.y).icon, positions[i][0] + 10,  positions[i][1] + 10);
        }
 g.translate(-this.scrollX, 0);
 if(this.viewMode != 1) {
  g.fillRect(4 + this.selected % this.columns*20, rowHeight*5+1, 16, 16);
 }

 this.drawRowItems(g, 0, this.rowHeight*5);

        for(i = 0 + this.altItems.size(); i < 6; i++) {
            g.drawImage(GameAssets.boardImage,4+i*20, rowHeight*5,0);
        }

    }
    private void drawRowItems(Graphics g, int startColumn, int baseY) {
        int itemCount = this.altItems.size();
        for (int i = 0; i < itemCount; i++) {
            ItemStack stack = (ItemStack)this.altItems.elementAt(i);
            if ((equipFlag == 1 && cellKinds[currentTab] == 28)
                    || (moveFlag == 1 && cellKinds[currentTab] == 21)
                    || (useFlag == 1 && cellKinds[currentTab] == 25)) {
                g.setColor(0x320033);
                g.fillRect(4 + startColumn * 20, baseY, 17, 17);
            }
            if ((equipFlag == 1) && ((this.selected / this.columns) >= 2)
                    && (this.selected % this.columns == startColumn)) {
                g.setColor(0xA1ADCE);
                g.fillRect(4 + 
           this.selected % this.columns * this.cellWidth, 
                 this.rowHeight*5, 
                 17, 17);
            }
            if (((this.selected / this.columns) == 4)
                    && (moveFlag == 1)
                    && (cellKinds[currentTab] == 21)
                    && (this.selected % this.columns == startColumn)) {
                g.setColor(0xA1ADCE);
                g.fillRect(4 + 
           this.selected % this.columns * this.cellWidth, 
                 rowHeight*4 + 1, 
                 17, 17);
            }

            if (((this.selected / this.columns) == 4)
                    && (useFlag == 1)
                    && (cellKinds[currentTab] == 25)
                    && (this.selected % this.columns == startColumn)) {
                g.setColor(0xA1ADCE);
                g.fillRect(4 + 
           this.selected % this.columns * this.cellWidth, 
                 rowHeight*4 + 1, 
                 17, 17);
            }

            g.drawImage(GameAssets.boardImage, 4 + startColumn * 20, baseY, 0);
            GameAssets.drawSpecialB(g, GameAssets.findSprite(stack.code).icon, 10 + startColumn * 20 + 4, baseY + 8);
            if (cellKinds[currentTab] != 21) {
                Slot def = GameAssets.findSprite(stack.code);
                String code = def.name.substring(def.name.length() - 1);
                int level;
                try {
                    level = Integer.parseInt(code);
                    Fonts.numberFonts[3].drawString(g, "" + level, 4 + startColumn * 20, baseY, 0);
                } catch (Exception e) { 
                }
            }
   Fonts.numberFonts[3].drawString(g, "" + stack.count, 4 + startColumn * 20 + 16, baseY + 10, 1);
   startColumn++;
  }
 }
}
