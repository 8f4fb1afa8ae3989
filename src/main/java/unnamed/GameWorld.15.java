package unnamed;

import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Image;

// Packet handlers that apply server updates to entities, bag items, dialogs and item catalogs.
public final class GameWorld extends BaseScreen {

    public int selectedIndex;

    private int[] cooldowns = {};

    private int[] dirDy = {};

    public Vector entities = new Vector();
    public Vector effects = new Vector();

    public BattleCanvas player = new BattleCanvas();

    public UiElement target;
    public Vector messages = new Vector();
    public PacketSender controller;

    public static Image arrowIcon;

    public static short bannerTimer;

    public static boolean autoAdvance;
    private java.util.Vector enemies;
    private java.util.Vector descriptions;
    private java.util.Vector entryValues;

    public final void handleMove(DataPacket packet) {
        try {
            short entityId = packet.getReader().readShort();
            byte direction = packet.getReader().readByte();
            int entityCount = entities.size();

            UiElement entity = null;
            for (int i = 0; i < entityCount; i++) {
                if ((entity = (UiElement) entities.elementAt(i)).levelLimit == entityId) {
                    if (direction == 1) {
                        int dirX = entity.viewX - 5 << 1;
                        int dirY = entity.viewY - 5 << 1;
                        // Halve the step until both components fit within -10..10
                        for (; dirX > 10 || dirY > 10 || dirX < -10 || dirY < -10; dirX >>= 1) {
                            dirY >>= 1;
                        }
                        ((MonsterSprite) entity).onStep(dirX, dirY);
                        entity.wrapping = true;
                        return;
                    }
                    if (direction == 0) {
                        entity.dismiss();
                        if (entity.levelLimit == player.levelLimit
                                && SettingsScreen.extraOptionShown
                                && autoAdvance) {
                            GameCanvas.overlay = null;
                            processTurn(0, 0);
                            return;
                        }
                    }
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    public final void handleAttack(DataPacket packet) {
        try {
            short entityId = packet.getReader().readShort();
            byte actionType = packet.getReader().readByte();
            byte direction = packet.getReader().readByte();
            short damage = packet.getReader().readShort();
            byte elementType = packet.getReader().readByte();
            byte combatAction = packet.getReader().readByte();
            byte duration = -1;
            try {
                duration = packet.getReader().readByte();
            } catch (Exception e) {
            }

            int entityCount = entities.size();
            UiElement target = null;
            for (int i = 0; i < entityCount; i++) {
                if ((target = (UiElement) entities.elementAt(i)).levelLimit == entityId) {
                    switch (combatAction) {
                        case -1:
                            addPopup(new StringBuffer(Messages.t("")).append(damage).toString(), 1, target.viewX, target.viewY - 40, 0, -1);
                            if (actionType == 1) {
                                ((MonsterSprite) target).takeDamage(damage);
                                if (((MonsterSprite) target).hitPoints <= 0) {
                                    ((MonsterSprite) target).focused = true;
                                }
                            } else {
                                ((GameState) target).hitPoints -= damage;
                                if (((GameState) target).hitPoints <= 0) {
                                    ((GameState) target).cursorPhase = 3;
                                }
                            }
                            return;
                        case 0:
                            return;
                        case 1:
                            return;
                        case 2:
                            if (elementType == 7 && damage > 0) {
                                addPopup(new StringBuffer(Messages.t("")).append(damage).toString(), 3, target.viewX, target.viewY - 40, 0, -1);
                                ((GameState) target).shield -= damage;
                                if (((GameState) target).shield <= 0) {
                                    ((GameState) target).shield = 0;
                                }
                            }
                            return;
                        case 3:
                            if (elementType == 4) {
                                target.scrolling = true;
                                target.startTime = System.currentTimeMillis() + (duration > 0 ? (int) duration * 1000 : 3000);
                                AnimationTimer timer;
                                (timer = new AnimationTimer(target.viewX, target.viewY, 19)).setDelay(duration > 0 ? (int) duration : 3);
                                target.replaceListener(timer);
                            }
                            return;
                        case 4:
                            if (elementType == 4) {
                                AnimationTimer timer;
                                (timer = new AnimationTimer(target.viewX, target.viewY, 22)).setDelay(duration > 0 ? (int) duration : 36);
                                target.replaceListener(timer);
                                target.lastTime = System.currentTimeMillis();
                                target.lastX = (short) ((int) damage);
                                target.offsetX = (short) ((int) direction);
                            }
                            return;
                    }
                    return;
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    public final void showPlayerChoices(byte[] data) {
        GameCanvas.overlay = null;
        java.util.Vector entries = new java.util.Vector();
        for (int i = 0; i < 3; i++) {
            entries.addElement(new MenuItem2(new StringBuffer(CipherTableWorker.decryptString("")).append(i + 1).toString(), new ByteArrayAction(this, i, data)));
        }

        GameCanvas.musicPlayer.showEntries(entries, 3);
    }

    public final void handleCursor(int slot, int itemRef, int pageType) {
        if (itemRef == 0) {
            InventoryScreen.getInstance().pageType = pageType;
            InventoryScreen.getInstance().originY = slot;
            GameCanvas.requestRepaint();
            controller.sendByteByteShort(pageType, slot, player.levelLimit);
        } else if (itemRef == 1) {
            controller.sendZeroAndBytes(pageType, slot);
            GameCanvas.requestRepaint();
        }
    }

    public static void loadCatalog(DataPacket packet, int itemsType, String catalogTitle) {
        try {
            java.util.Vector equipmentItems = new java.util.Vector();
            short itemCount = packet.getReader().readShort();

            for (int i = 0; i < itemCount; i++) {
                GameState catalogEntry;
                (catalogEntry = new GameState()).name = packet.getReader().readUTF();
                catalogEntry.category = packet.getReader().readByte();
                catalogEntry.entryCount = 0;
                catalogEntry.sortGroup = packet.getReader().readByte();
                catalogEntry.activeFlag = 0;
                byte statCount = packet.getReader().readByte();

                java.util.Vector value = new java.util.Vector();
                for (int j = 0; j < statCount; j++) {
                    Unit item = new Unit();
                    catalogEntry.sortKey = item.typeCode = packet.getReader().readByte();
                    item.durCur = packet.getReader().readShort();
                    item.quality = packet.getReader().readByte();
                    item.level = packet.getReader().readByte();
                    value.addElement(item);
                }

                catalogEntry.capacity = packet.getReader().readShort();
                catalogEntry.tier = packet.getReader().readByte();
                if (itemsType == 3 || itemsType == 4 || itemsType == 7 || itemsType == 8) {
                    catalogEntry.timestamp = packet.getReader().readLong();
                    catalogEntry.amount = packet.getReader().readInt();
                    catalogEntry.flags = packet.getReader().readByte();
                    if (itemsType == 7) {
                        catalogEntry.maxValue = packet.getReader().readInt();
                        catalogEntry.extraValue = packet.getReader().readInt();
                    }
                }

                catalogEntry.setEntries(value);
                equipmentItems.addElement(catalogEntry);
            }

            if (equipmentItems.size() > 0) {
                if (itemsType == 0) {
                    MenuScreen.getInstance().itemsExtra = equipmentItems;
                } else if (itemsType == 1 || itemsType == 3 || itemsType == 4 || itemsType == 6 || itemsType == 7 || itemsType == 8) {
                    MenuScreen.getInstance().setItems(equipmentItems, itemsType, catalogTitle);
                    MenuScreen.getInstance().show();
                    GameCanvas.refreshLayout();
                }
            }
        } catch (Exception e) {
            new StringBuffer(CipherTableWorker.decryptString("")).append(e.toString()).toString();
        }
    }

    public final void handleInventory(DataPacket packet) {
        try {
            java.util.Vector entries = new java.util.Vector();
            byte presetType = packet.getReader().readByte();
            byte returnType = packet.getReader().readByte();
            byte returnTab = packet.getReader().readByte();
            switch (presetType) {
                case 0:
                    byte entryCount = packet.getReader().readByte();
                    for (int i = 0; i < entryCount; i++) {
                        String name = packet.getReader().readUTF();
                        short playerId;
                        if ((playerId = packet.getReader().readShort()) != player.levelLimit) {
                            entries.addElement(new MenuItem2(name, new ChoiceAction(this, returnType, returnTab, playerId)));
                        }
                    }

                    GameCanvas.overlay = null;
                    if (entries.size() > 0) {
                        GameCanvas.musicPlayer.showEntries(entries, 3);
                    }
                    break;
                case 1:
                    GameCanvas.overlay = null;
                    InventoryScreen.getInstance().bagItems.removeAllElements();
                    entryCount = packet.getReader().readByte();
                    short requestingPlayerId = packet.getReader().readShort();

                    for (int i = 0; i < entryCount; i++) {
                        Unit item = new Unit();
                        item.kind = item.typeCode = packet.getReader().readByte();
                        item.rowIndex = packet.getReader().readShort();
                        item.durCur = packet.getReader().readShort();
                        item.level = packet.getReader().readByte();
                        item.experience = packet.getReader().readInt();
                        item.quality = packet.getReader().readByte();
                        item.durability = packet.getReader().readShort();
                        item.weight = packet.getReader().readByte();
                        item.stackSize = packet.getReader().readByte();
                        item.modifiers.removeAllElements();
                        byte statCount = packet.getReader().readByte();

                        for (byte j = 0; j < statCount; j++) {
                            Stat stat = new Stat((short) packet.getReader().readUnsignedByte(), packet.getReader().readShort());

                            item.modifiers.addElement(stat);
                        }

                        item.condition = packet.getReader().readByte();
                        item.variantIndex = packet.getReader().readByte();
                        item.rank = packet.getReader().readByte();
                        item.modeIndex = packet.getReader().readByte();
                        item.gradeLevel = packet.getReader().readByte();
                        item.bonus = packet.getReader().readByte();
                        item.tag = packet.getReader().readUTF();
                        if (player.levelLimit == requestingPlayerId) {
                            int skillCount = GameState.allItems.size();
                            for (int j = 0; j < skillCount; j++) {
                                Unit stored;
                                if ((stored = (Unit) GameState.allItems.elementAt(j)).rowIndex == item.rowIndex) {
                                    stored.experience = item.experience;
                                    stored.owned = true;
                                    InventoryScreen.getInstance().bagItems.addElement(stored);
                                }
                            }
                        } else {
                            InventoryScreen.getInstance().bagItems.addElement(item);
                        }
                    }


                    entryCount = packet.getReader().readByte();

                    for (int i = 0; i < entryCount; i++) {
                        ItemData2 entry;
                        (entry = new ItemData2()).entryId = packet.getReader().readShort();
                        entry.level = packet.getReader().readShort();
                        entry.quantity = packet.getReader().readInt();
                        InventoryScreen.getInstance().bagItems.addElement(entry);
                    }

                    InventoryScreen.getInstance().pageType = returnType;
                    InventoryScreen.getInstance().originY = returnTab;
                    if (player.levelLimit == requestingPlayerId) {
                        sendPacket(0, true, new byte[]{23});
                    } else {
                        if (InventoryScreen.getInstance().bagItems.size() > 0) {
                            InventoryScreen.getInstance().pendingTab = requestingPlayerId;
                            sendPacket(0, true, new byte[]{24});
                        }
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendPacket(int currentPage, boolean showScreen, byte[] data) {
        InventoryScreen.getInstance().loadPage(currentPage, showScreen, data);
        InventoryScreen.getInstance().show();
    }

    public final void handleBuff(DataPacket packet) {
        try {
            boolean isAdd = packet.getReader().readBoolean();
            short itemId = packet.getReader().readShort();
            int quantity = 0;
            if (isAdd) {
                quantity = packet.getReader().readInt();
            }

            byte itemType;
            if ((itemType = packet.getReader().readByte()) == 0) {
                Unit skillDef;
                if ((skillDef = findEntry(GameState.allItems, itemId)) != null) {
                    skillDef.owned = isAdd;
                    if (isAdd) {
                        skillDef.experience = quantity;
                        InventoryScreen.getInstance().bagItems.addElement(skillDef);
                        GameCanvas.showMessageQuiet(Messages.t(""));
                        ++PageLoadTask.pendingLoads;
                    } else {
                        skillDef.experience = 0;
                        InventoryScreen.getInstance().bagItems.removeElement(skillDef);
                        GameCanvas.showMessageQuiet(Messages.t(""));
                    }

                    return;
                }
            } else {
                short updatedPlayerId = packet.getReader().readShort();
                if (!isAdd) {

                    int inventoryCount = InventoryScreen.getInstance().bagItems.size();
                    ItemData2 inventoryItem = null;
                    for (int i = 0; i < inventoryCount; i++) {
                        if ((inventoryItem = (ItemData2) InventoryScreen.getInstance().bagItems.elementAt(i)).entryId == itemId) {
                            InventoryScreen.getInstance().bagItems.removeElement(inventoryItem);
                            ItemRecord2 record = null;
                            if ((record = ItemRecord2.findById(inventoryItem.level)) != null) {
                                ++record.stackCount;
                            } else {
                                ItemRecord2 newRecord;
                                (newRecord = new ItemRecord2()).altId = inventoryItem.entryId;
                                newRecord.itemId = inventoryItem.level;
                                newRecord.stackCount = 1;
                                BattleCanvas.itemRecords.addElement(newRecord);
                            }
                            break;
                        }
                    }
                } else {
                    ItemRecord2 record;
                    if ((record = ItemRecord2.findByAltId(itemId)) != null) {
                        --record.stackCount;
                        ++PageLoadTask.pendingLoads;
                        if (record.stackCount <= 0) {
                            BattleCanvas.itemRecords.removeElement(record);
                        }

                        ItemData2 addedItem;
                        (addedItem = new ItemData2(record.altId)).level = updatedPlayerId;
                        addedItem.quantity = quantity;
                        InventoryScreen.getInstance().bagItems.addElement(addedItem);
                    }
                }

                GameCanvas.refreshLayout();
                return;
            }
        } catch (Exception e) {
            new StringBuffer(Messages.t("")).append(e.toString()).toString();
        }
    }

    public final void removeItem(short itemId, short ownerId, byte type) {
        if (player.levelLimit == ownerId) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
        }

        int itemCount = InventoryScreen.getInstance().bagItems.size();
        for (int i = 0; i < itemCount; ++i) {
            if (type == 0 && InventoryScreen.getInstance().bagItems.elementAt(i) instanceof Unit) {
                Unit unit;
                if ((unit = (Unit) InventoryScreen.getInstance().bagItems.elementAt(i)).rowIndex == itemId) {
                    InventoryScreen.getInstance().bagItems.removeElementAt(i);
                    if (InventoryScreen.getInstance() == GameCanvas.currentScreen && InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 24) {
                        InventoryScreen.getInstance().setItems(InventoryScreen.getInstance().buildRowItems());
                    }

                    return;
                }
            } else {
                ItemData2 entry;
                if (InventoryScreen.getInstance().bagItems.elementAt(i) instanceof ItemData2 && (entry = (ItemData2) InventoryScreen.getInstance().bagItems.elementAt(i)).entryId == itemId) {
                    InventoryScreen.getInstance().bagItems.removeElementAt(i);
                    if (InventoryScreen.getInstance() == GameCanvas.currentScreen && InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 24) {
                        InventoryScreen.getInstance().setItems(InventoryScreen.getInstance().buildRowItems());
                    }

                    return;
                }
            }
        }

    }

    public final void handleDialog(DataPacket packet) {
        try {
            byte type = packet.getReader().readByte();
            String message = packet.getReader().readUTF();
            short itemId = packet.getReader().readShort();
            switch (type) {
                case 0:
                    GameCanvas.showChoice(new StringBuffer(String.valueOf(message)).append(KeyScheduleThread.decrypt("")).toString(), new ClearSlotAction2(this, itemId), new RemoveItemAction2(this, itemId));
                case 1:
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void readStrings(DataPacket packet) throws IOException {
        byte entryCount = packet.getReader().readByte();
        for (int i = 0; i < entryCount; i++) {
            enemies.addElement(packet.getReader().readUTF());
            descriptions.addElement(packet.getReader().readUTF());
            entryValues.addElement(packet.getReader().readUTF());
        }
    }
}
