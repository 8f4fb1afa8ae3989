package unnamed;

import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class GameWorld extends BaseScreen
{
    public int selectedIndex;
    private int[] cooldowns = {};
    public Vector entities = new Vector();
    public Vector effects = new Vector();
    public static Vector effectList;

    public Vector deferredQueue = new Vector();
    public BattleCanvas commandMenu = new BattleCanvas();
    public UiElement target;
    public static boolean dirty;
    public static Image backgroundImage;
    public static Image arrowIcon;
    private static int[][] tileGrid;
    private int pendingCount;
    
    public final void showItemDialog(short id)
    {
        GameState state;
        if ((state = (GameState) findTargetById(id)) != null)
            GameCanvas.showChoice(new StringBuffer(String.valueOf(state.name)).append(KeyScheduleThread.decrypt("")).toString(), new SetStateAction(this, id), new ClearSlotAction(this, id));
    }
    
    public final void useItem(short id)
    {
        GameState state;
        state = (GameState) findTargetById(id);
        String s;
        s = KeyScheduleThread.decrypt("");
        if (id != commandMenu.playerId && state != null)
            s = (new StringBuffer(String.valueOf(state.name)).append(KeyScheduleThread.decrypt("")).toString());
        addLogEntry(new LowerKeyEntry("", s));
        resetBattle();
        InventoryScreen.getInstance().loadPage(0, true, new byte[]{
            8
        });
 
        InventoryScreen.getInstance().setViewport(108, 90, 6, 6, 18, 18);
        InventoryScreen.getInstance().show();
    }
    
    public final void showItemName(short nameId)
    {
        String text;
        GameState state = (GameState) findTargetById(nameId);
            text = "";
        if (state != null)
            text = state.name;
        addLogEntry(new LowerKeyEntry("", (new StringBuffer(String.valueOf(text)).append(Messages.t("")).toString())));
        resetBattle();
    }
    
    public final void applyNetworkUpdate(short shortdata, DataPacket pktdata, byte byteData)
    {
        try
        {
            if (byteData == 0)
            {
                Unit uData = new Unit();
                uData.typeCode = uData.subType = pktdata.getReader().readByte();
                uData.rowIndex = pktdata.getReader().readShort();
                uData.posX = uData.rowIndex;
                uData.posY = pktdata.getReader().readShort();
                uData.tier = pktdata.getReader().readByte();
                uData.level = pktdata.getReader().readByte();
                uData.hp = pktdata.getReader().readShort();
                uData.maxHp = pktdata.getReader().readShort();
                byte len;
                len = pktdata.getReader().readByte();
                for (byte i = 0; i < len; i++)
                {
                    Stat data;
                    data = new Stat((short) pktdata.getReader().readUnsignedByte(), pktdata.getReader().readShort());
                    uData.modifiers.addElement(data);
                }

                uData.facing = pktdata.getReader().readByte();
                uData.variantIndex = pktdata.getReader().readByte();
                uData.modeIndex = pktdata.getReader().readByte();
                uData.team = pktdata.getReader().readByte();
                uData.ready = true;
                // A unit already pending is toggled off, otherwise it is added
                if (shortdata == commandMenu.playerId)
                {
                    int id;
                    if ((id = GameState.indexOfUnit(commandMenu.pendingList, uData)) == -1)
                        commandMenu.pendingList.addElement(uData);
                    else
                        commandMenu.pendingList.removeElementAt(id);
                } else
                {
                    GameState state;
                    if ((state = (GameState) findTargetById(shortdata)) != null)
                    {
                        int sId;
                        if ((sId = GameState.indexOfUnit(commandMenu.pendingOthers, uData)) == -1)
                            commandMenu.pendingOthers.addElement(uData);
                        else
                            commandMenu.pendingOthers.removeElementAt(sId);
                    }
                }
            } else
            {
                if (byteData == 1)
                {
                    SlotData data = new SlotData();
                    data.offsetX = pktdata.getReader().readByte();
                    data.offsetY = BattleCanvas.levels[data.offsetX].offsetY;
                    data.index = pktdata.getReader().readShort();
                    if (shortdata == commandMenu.playerId)
                    {
                        BattleCanvas.levels[data.offsetX].level += data.index;
                        addOrMergeItem(commandMenu.pendingList, data);
                    } else
                    {
                        addOrMergeItem(commandMenu.pendingOthers, data);
                    }
                    return;
                }
                if (byteData != 2)
                    return;
                byte szType = pktdata.getReader().readByte();
                if (shortdata == commandMenu.playerId)
                {
                    BattleCanvas.levels[szType].level = 0;
                    removeItemType(commandMenu.pendingList, szType);
                } else
                {
                    removeItemType(commandMenu.pendingOthers, szType);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private static void addOrMergeItem(Vector v, SlotData data)
    {
        int cnt = v.size();
        for (int i = 0; i < cnt; i++)
        {
            SlotData g;
            if (v.elementAt(i) instanceof SlotData)
            {
                g = (SlotData)v.elementAt(i);
                if (g.offsetY == BattleCanvas.levels[data.offsetX].offsetY)
                {
                    g.index += data.index;
                    return;
                }
            }
        }

        v.addElement(data);
    }

    private static void removeItemType(Vector v, int szType)
    {
        int cnt = v.size();
        for (int i = 0; i < cnt; i++)
        {
            SlotData l;
            if (v.elementAt(i) instanceof SlotData)
            {
                l = (SlotData)v.elementAt(i);
                if (l.offsetY == BattleCanvas.levels[szType].offsetY)
                {
                    v.removeElement(l);
                    return;
                }
            }
        }
    }

    public final void setLeftSoftKey()
    {
        if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 8)
            ((SoftKeyScreen) InventoryScreen.getInstance()).leftItem = new MenuItem2(KeyScheduleThread.decrypt(""), new DialogAction(this));
    }
    
    public final void showNotice()
    {
        resetBattle();
        GameCanvas.showMessage(Messages.t(""), false);
    }
    
    public final void showEncryptedNotice()
    {
        resetBattle();
        GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
    }
    
    public final void queueTransfer(Actor p1, Actor p2, int p3)
    {
        Projectile2 data = new Projectile2(p1, p2, p3);
        if (p1.phase != 1)
            effectList.addElement(data);
        else
            deferredQueue.addElement(data);
    }
    
    private void resetBattle()
        {
            commandMenu.routeReady = false;
            commandMenu.pendingList.removeAllElements();
            commandMenu.pendingOthers.removeAllElements();            
            if (BattleCanvas.levels != null)
            {
                for (int i = 0; i < BattleCanvas.levels.length; i++)
                    BattleCanvas.levels[i].level = 0;
    
            }
            if (GameCanvas.currentScreen == InventoryScreen.getInstance() && InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 8)
                show();
        }

    
    private static Vector copyItems(Vector src)
    {
        Vector v = new Vector();
        for (int i = 0; i < src.size(); i++)
        {
            ItemRecord2 src_;
            Animation def;
            if ((def = GameResources.findItemByKey((src_ = (ItemRecord2)src.elementAt(i)).itemId)).kind == 0)
            {
                ItemRecord2 dst = new ItemRecord2(src_.itemId);
                ItemRecord2.copyInto(src_, dst);
                v.addElement(dst);
            }
        }
        return v;
    }

    public final void showItemList(short slotIndex, byte tabIndex)
    {
        InventoryScreen.getInstance().selectedIndex = slotIndex;
        Vector srcList = new Vector();
        InventoryScreen.sortMode = tabIndex;
        if (tabIndex == 0)
        {
            srcList = copyItems(BattleCanvas.stockItems);
        } else if (tabIndex == 1)
        {
            srcList = copyItems(BattleCanvas.bagItems);
        } else
        {
            int cntStock = BattleCanvas.stockItems.size();
            int cntBag = BattleCanvas.bagItems.size();
            for (int i = 0; i < cntStock; i++)
            {
                ItemRecord2 src;
                Animation def;
                if ((def = GameResources.findItemByKey((src = (ItemRecord2)BattleCanvas.stockItems.elementAt(i)).itemId)).kind == 0)
                {
                    ItemRecord2 dst = new ItemRecord2(src.itemId);
                    ItemRecord2.copyInto(src, dst);
                    srcList.addElement(dst);
                }
            }

            for (int i = 0; i < cntBag; i++)
            {
                ItemRecord2 src_merge = (ItemRecord2)BattleCanvas.bagItems.elementAt(i);
                boolean isNewItem = false;
                for (int j = 0; j < srcList.size(); j++)
                {
                    ItemRecord2 dst_merge;
                    if ((dst_merge = (ItemRecord2)srcList.elementAt(j)).itemId == src_merge.itemId)
                    {
                        dst_merge.quantity += src_merge.quantity;
                        isNewItem = true;
                    }
                }

                Animation def = null;
                if (!isNewItem && (def = GameResources.findItemByKey(src_merge.itemId)).kind == 0)
                {
                    ItemRecord2 dst_merge = new ItemRecord2(src_merge.itemId);
                    ItemRecord2.copyInto(src_merge, dst_merge);
                    srcList.addElement(dst_merge);
                }
            }

        }
            
        for (int i = 0; i < srcList.size(); i++)
        {
            ItemRecord2 dst_merge = (ItemRecord2)srcList.elementAt(i);
            InventoryScreen.getInstance().fileItems.addElement(dst_merge);
        }

        sendPacket(0, false, new byte[]  {
            21
        });
        InventoryScreen.getInstance().statusText = CipherTableWorker.decryptString("");
    }

    
   public final void showItemListShallow(short itemId, byte bTab) 
     {
             InventoryScreen.getInstance().selectedIndex = itemId;
             Vector v = new Vector();
             InventoryScreen.tabIndex = bTab;
             if(bTab == 0)
                 v = BattleCanvas.stockItems;
             else if(bTab == 1)
                 v = BattleCanvas.bagItems;
             else
             {
                 int stockSize = BattleCanvas.stockItems.size();
                 int bagSize = BattleCanvas.bagItems.size();
                 for(int i = 0; i < stockSize; i++)
                 {
                     ItemRecord2 castedItem = (ItemRecord2)BattleCanvas.stockItems.elementAt(i);
                     ItemRecord2 itemCopy = new ItemRecord2(castedItem.itemId);
                     ItemRecord2.copyInto(castedItem, itemCopy);
                     v.addElement(itemCopy);
                 }
 
                 for(int i = 0; i < bagSize; i++)
                 {
                     ItemRecord2 castedItem = (ItemRecord2)BattleCanvas.bagItems.elementAt(i);
                     boolean inList = false;
                     for(int j = 0; j < v.size(); j++)
                     {
                         ItemRecord2 addItem2 = (ItemRecord2)v.elementAt(j);
                         if(addItem2.itemId == castedItem.itemId)
                         {
                             addItem2.quantity += castedItem.quantity;
                             inList = true;
                         }
                     }
 
                     if(!inList)
                     {
                         ItemRecord2 itemCopy = new ItemRecord2(castedItem.itemId);
                         ItemRecord2.copyInto(castedItem, itemCopy);
                         v.addElement(itemCopy);
                     }
                 }
 
             }
             int vSize = v.size();
             for(int i = 0; i < vSize; i++)
             {
                 ItemRecord2 castedItem = (ItemRecord2)v.elementAt(i);
                 InventoryScreen.getInstance().fileItems.addElement(castedItem);
             }
 
             sendPacket(0, false, new byte[] {
                 25 });
         }
    

    public final void showTradeOffer(short descId, byte quantity, byte itemId, short buyCost, byte id, byte cost, byte tab)
    {
        InventoryScreen.getInstance().fileItems.removeAllElements();
        InventoryScreen.getInstance().selectedIndex = 1000;
        InventoryScreen.stateKind = quantity;
        InventoryScreen.alignment = itemId;
        InventoryScreen.getInstance();
        InventoryScreen.cellRow = id;
        InventoryScreen.cellCol = cost;
        Vector src;
        src = new Vector();
        InventoryScreen.listKind = tab;
        if (tab == 0)
        {
            src = BattleCanvas.stockItems;
        } else if (tab == 1)
        {
            src = BattleCanvas.bagItems;
        } else
        {
            int cntStock = BattleCanvas.stockItems.size();
            int cntBag = BattleCanvas.bagItems.size();
            for (int i = 0; i < cntStock; i++)
            {
                ItemRecord2 slto_items = (ItemRecord2)BattleCanvas.stockItems.elementAt(i);
                ItemRecord2 it = new ItemRecord2(slto_items.itemId);
                ItemRecord2.copyInto(slto_items, it);
                src.addElement(it);
            }

            for (int i = 0; i < cntBag; i++)
            {
                ItemRecord2 item2 = (ItemRecord2)BattleCanvas.bagItems.elementAt(i);
                boolean isNewItem = false;
                for (int j = 0; j < src.size(); j++)
                {
                    ItemRecord2 dstItem2;
                    if ((dstItem2 = (ItemRecord2)src.elementAt(j)).itemId == item2.itemId)
                    {
                        dstItem2.quantity += item2.quantity;
                        isNewItem = true;
                    }
                }

                if (!isNewItem)
                {
                    ItemRecord2 it = new ItemRecord2(item2.itemId);
                    ItemRecord2.copyInto(item2, it);
                    src.addElement(it);
                }
            }

        }
        // Only items in the range [buyCost, buyCost + 5] are listed
        for (int i = 0; i < src.size(); i++)
        {
            ItemRecord2 srcItem =(ItemRecord2)src.elementAt(i);
            if(srcItem.itemId >= buyCost && srcItem.itemId <= buyCost + 5)
                   InventoryScreen.getInstance().fileItems.addElement(srcItem);                
        }
        if (InventoryScreen.getInstance().fileItems.size() == 0)
        {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
        }
        else
        {
            sendPacket(0, false, new byte[]  {
                32
            });
            InventoryScreen.getInstance().statusText = (new StringBuffer(CipherTableWorker.decryptString("")).append(cost == 0 ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString("")).append(CipherTableWorker.decryptString("")).append(itemId).toString());
            GameCanvas.flushUpdate();
            return;
        }
    }
    
    public final void showResultMessage(short quantity)
    {
        InventoryScreen.getInstance().selectedIndex = quantity;
        sendPacket(0, false, new byte[]
        {
            26
        });
        InventoryScreen.getInstance().statusText = Messages.t("");
        GameCanvas.flushUpdate();
    }
    
    public static void readInventory(DataPacket pd)
    {
        BattleCanvas.inventory.removeAllElements();
        
        try 
         {
            ItemRecord2 ir;
            byte c = pd.getReader().readByte();
            
          
            for(int i = 0; i < c; i++)
            {
                ir = new ItemRecord2();
                ir.altId = pd.getReader().readShort();
                ir.itemId = pd.getReader().readByte();
                ir.quantity = pd.getReader().readShort();
                BattleCanvas.inventory.addElement(ir);
            }
        } catch(Exception ex)
        {
        }
        InventoryScreen.getInstance().refreshList();
    }

    public static void readMarketList(DataPacket pd) throws IOException
    {
        Vector v;
        (v = new Vector()).removeAllElements();
        int cnt = pd.getReader().readShort();
        for (int i = 0; i < cnt; i++)
        {
            ItemRecord2 ir = new ItemRecord2();
            ir.altId = pd.getReader().readShort();
            ir.itemId = pd.getReader().readShort();
            ir.quantity = pd.getReader().readShort();
            v.addElement(ir);
        }

        // The trailing list type byte is optional; a missing one means the stock list
        byte szType = 0;
        try
        {
            szType = pd.getReader().readByte();
        }
        catch (Exception e) { }
        if (szType == 0)
        
            BattleCanvas.stockItems = v;
            
        else
            BattleCanvas.bagItems = v;
        if (GameCanvas.currentScreen == InventoryScreen.getInstance())
        {
            if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 26)
                InventoryScreen.getInstance().loadList(true, 1, szType);
            if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 0)
                 GameMenu.getInstance().openScreen(0);
            return;
        }
        else
        {
            return;
        }
    }
    
    public static void showText(String d)
    {
        GameCanvas.showMessage(d, false);
        InventoryScreen.getInstance().reloadPage();
    }
    
}
