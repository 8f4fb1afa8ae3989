package unnamed;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class GameWorld extends BaseScreen {

    public BattleCanvas player = new BattleCanvas();

    public Vector entities = new Vector();

    public static Cell2 resources;

    private static UiElement cachedElement;

    public static boolean timersActive;
    public UiElement target;

    public static BuildQueue alertA;
    public static BuildQueue alertB;
    public static BuildQueue alertC;

    public int selectedIndex;

    public static short bannerTimer;
    public static byte hudAlpha;
    public static Vector alerts;
    public Vector messages = new Vector();
    public short areaLeft;
    public TextEditor menu;
    private static int startTime;

    static String[] labels;

    public static int abs(int a) {
        return a > 0 ? a : -a;
    }

    public final void setSprite(short key, Vector items, Image sprite, byte selectedIndex, int reverseDir, int team, byte attackFrame) {
        if (key == player.playerId) {
            player.sprite = sprite;
            player.frame = selectedIndex;
            player.offsetX = reverseDir;
            player.offsetY = team;
            player.flags = attackFrame;
            player.setItems(items);
            return;
        }
        GameState gameState = (GameState) findActive(key);
        if (gameState != null) {
            gameState.sprite = sprite;
            gameState.frame = selectedIndex;
            gameState.offsetX = reverseDir;
            gameState.offsetY = team;
            gameState.flags = attackFrame;
            gameState.setItems(items);
            GameState gameState1 = gameState;
            int i1 = 31;
            byte[] bytes = new byte[1];
            bytes[0] = (byte) i1;
            InventoryScreen.getInstance().loadPage(0, false, bytes);
            InventoryScreen.arena = gameState1;
            InventoryScreen.getInstance().show();
            InventoryScreen.getInstance().messageText = Messages.t("");
            GameCanvas.refreshDisplay();
        }
    }

    public final void update(long mapId, int[] adjacency, Vector placesArray, Vector itemsArray, int playerSpawn) {
        player.tick(mapId, adjacency, placesArray, itemsArray, playerSpawn);
        updateTimers();
        if (GameCanvas.currentScreen == InventoryScreen.getInstance() && InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 0) {
            InventoryScreen.getInstance().needsRefresh = true;
            GameMenu.getInstance();
            GameMenu.openScreen(0);
            InventoryScreen.getInstance().needsRefresh = false;
        }
    }


    public final void handleEntry(short key, Unit unit) {
        short cat = unit.itemKey;

        ItemIconSprite ea = null;
        for (int i = entities.size() - 1; i >= 0; i--) {
            UiElement e = (UiElement) entities.elementAt(i);
            if (e.elementType == 3 && e.playerId == cat) {
                ea = (ItemIconSprite) e;
                break;
            }
        }
        if (ea != null) {
            GameState res = (GameState) findActive(key);
            if (res != null) {
                if (res == player) {
                    addLogEntry(new LowerKeyEntry("", new StringBuffer(CipherTableWorker.decryptString("")).append(ea.describe()).toString()));
                }
                ea.moveTo(res.viewX, res.viewY);
            }
            ea.dirty = true;
        }
        if (key == player.playerId) {
            GameState.activeSlots.addElement(unit);
            if (player.selected) {
                GameCanvas.showTimed(CipherTableWorker.decryptString(""), false, 10);
                player.selected = false;
            }
        }
    }

    public final void applyHit(short senderKey, short targetKey, short entityKey, short scoreInc) {
        MenuEntry spriteList = (MenuEntry) findEffect(targetKey, 4);
        if (spriteList != null) {
            GameState topEntry = (GameState) findActive(senderKey);
            if (topEntry != null) {
                if (topEntry == player) {
                    addPopup(new StringBuffer(Messages.t("")).append(scoreInc).append(spriteList.getDescription().toLowerCase()).toString(), 2, ((UiElement) player).viewX - 10, ((UiElement) player).viewY - 30, 1, -1);
                    if (player.canUse(spriteList.kind)) {
                        addLogEntry(new LowerKeyEntry("", new StringBuffer(Messages.t("")).append(player.bonusAmount).append(Messages.t("")).append(spriteList.getDescription()).toString()));
                    }
                }
                spriteList.moveTo(topEntry.viewX, topEntry.viewY);
            } else spriteList.dirty = true;
        }
        if (senderKey == player.playerId) {
            if (entityKey == 0) {
                player.score += (long) scoreInc;
                GameOverlay.addToTimerB(scoreInc);
            } else {
                player.scores[entityKey] += scoreInc;
            }

            if (entityKey == 0) {
                if (player.paused) {
                    GameCanvas.showTimed(Messages.t(""), false, 1);
                    player.paused = false;
                }
            } else {
                if (hudAlpha != -1 && hudAlpha == entityKey) {
                    InventoryScreen.progress++;
                    if (InventoryScreen.progress >= InventoryScreen.total) {
                        hudAlpha = -1;
                        addLogEntry(new LowerKeyEntry("", Messages.t("")));
                    } else {
                        addLogEntry(new LowerKeyEntry("", new StringBuffer(Messages.t("")).append(InventoryScreen.progress).append(Messages.t("")).append(InventoryScreen.total).toString()));
                    }
                }
                if (player.hintPending) {
                    GameCanvas.showTimed(Messages.t(""), false, 1);
                    player.hintPending = false;
                }
            }
        }
    }

    public final void applyEffect(short key, short subId, byte flags) {
        ItemView ea = (ItemView) findEffect(subId, (int) flags);
        if (ea != null) {
            GameState res = (GameState) findActive(key);
            if (res != null) {
                ea.moveTo(res.viewX, res.viewY);
            } else {
                ea.dirty = true;
            }

        }
    }

    public final void applyBuff(short subId, short itemKey, byte itemDef) {
        TextLabel ea = (TextLabel) findEffect(itemKey, 14);
        if (ea != null) {
            GameState res = (GameState) findActive(subId);
            if (res != null) {
                ea.moveTo(res.viewX, res.viewY);
            } else {
                ea.dirty = true;
            }
            if (player.playerId == subId) {
                if (alertA != null && alertA.isDone())
                    alertA.nextCodeText(itemDef);
                if (alertB != null && alertB.isDone())
                    alertB.nextCodeText(itemDef);
                if (alertC != null && alertC.isDone())
                    alertC.nextCodeText(itemDef);
            }
        }
    }

    private void copyEntry(Vector vec, Unit data) {
        Unit item = findEntry(vec, data.rowIndex);
        if (item != null) {
            item.refreshed = true;
            item.extraLevel = data.extraLevel;
            item.remainingMinutes = data.remainingMinutes;
            item.costs = data.costs;
            item.modifiers = data.modifiers;
            item.statArray = data.statArray;
            item.extraFlags = data.extraFlags;
            item.startTime = System.currentTimeMillis();
            item.tag = data.tag;

            if (data.altId > -1) {
                item.altId = data.altId;
            }
        }
    }

    public final void refreshEntries(Unit data) {
        copyEntry(GameState.activeSlots, data);
        if (InventoryScreen.arena != null) {
            copyEntry(InventoryScreen.arena.iconImages, data);
            if (InventoryScreen.arena.accumulatedTime != -1 || InventoryScreen.arena.pendingSlot > -1)
                if (InventoryScreen.arena.extraList != null && InventoryScreen.arena.extraList.size() > 0) {
                    copyEntry(InventoryScreen.arena.extraList, data);
                }
        }
        copyEntry(player.sideItems, data);
        copyEntry(player.reserveItems, data);
        copyEntry(GameState.reserveSlots, data);
        copyEntry(InventoryScreen.getInstance().bagItems, data);

        if (InventoryScreen.getInstance().pendingItems != null && InventoryScreen.getInstance().pendingItems.size() > 0) {
            copyEntry(InventoryScreen.getInstance().pendingItems, data);
        }

        if (GameCanvas.currentScreen == InventoryScreen.getInstance()) {
            InventoryScreen.getInstance().refreshView();
            if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 21 || InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 25) {
                InventoryScreen.getInstance().refreshDetail();
            } else if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 32) {
                InventoryScreen.getInstance().openTrade();
            } else {
                ((SoftKeyScreen) InventoryScreen.getInstance()).centerItem.button.press();
            }
        } else if (GameCanvas.currentScreen == ItemMenu.getInstance()) {
            ItemMenu.getInstance().refreshSlot(data.rowIndex);
        } else {
            if (GameCanvas.currentScreen == GameCanvas.menuManager) {
                GameCanvas.menuManager.refreshMenu();
            }
        }
    }

    public final void setFlag(short entityId, int flagType, int flagValue) {
        UiElement ge = (GameState) findActive(entityId);
        if (ge == null) return;

        if (flagType == 1) {
            ge.lastKey = (byte) flagValue;
        } else {
            ge.lastKey = (byte) 0;
        }
    }

    public final void applyLevel(short key, byte areaId, short amount, int amountRemaining, int entityId) {
        GameState res = (GameState) findActive(key);
        if (res == null) return;
        if (amountRemaining <= 0) {
            res.shield = 0;
            ((LivingEntity) res).stunTime = 0;
            res.cursorPhase = 3;
            return;
        }

        switch (areaId) {
            case 1:
            case 2:
            case 3:
            case 21:
            case 22:
                if (res.shield < amountRemaining) {
                    ((LivingEntity) res).stunTime = amountRemaining;
                    res.shield = amountRemaining;
                }

                addPopup(amount > 0 ? CipherTableWorker.decryptString("") : new StringBuffer(CipherTableWorker.decryptString("")).append(amount).toString(), 4, res.viewX - 10, res.viewY - 30, 0, -1);
                return;
            case 4:
            case 5:
            case 6:
            case 23:
            case 24:
                if (res.armor < amountRemaining) {
                    res.armor = amountRemaining;
                }
                addPopup(amount > 0 ? CipherTableWorker.decryptString("") : new StringBuffer(CipherTableWorker.decryptString("")).append(amount).toString(), 3, res.viewX - 10, res.viewY - 40, 0, -1);
                // falls through
            case 34:
            case 82:
            case 85:
                if (entityId == 1) {
                    if (res.shield < amountRemaining) {
                        ((LivingEntity) res).stunTime = amountRemaining;
                        res.shield = amountRemaining;
                    }
                    addPopup(amount > 0 ? CipherTableWorker.decryptString("") : new StringBuffer(CipherTableWorker.decryptString("")).append(amount).toString(), 4, res.viewX - 10, res.viewY - 30, 0, -1);
                    return;
                }
                if (res.armor < amountRemaining) {
                    res.armor = amountRemaining;
                }
                addPopup(amount > 0 ? CipherTableWorker.decryptString("") : new StringBuffer(CipherTableWorker.decryptString("")).append(amount).toString(), 3, res.viewX - 10, res.viewY - 40, 0, -1);
                break;
            default:
                break;
        }
    }

    private static Unit findEntry(Vector vec, short code) {
        for (int i = 0, cnt = vec.size(); i < cnt; i++) {
            Unit data = (Unit) vec.elementAt(i);

            if (data.rowIndex == code) {
                return data;
            }
        }
        return null;
    }

    public final void deactivateEntry(short code) {
        Unit data = findEntry(GameState.activeSlots, code);
        if (data != null) {
            GameState.activeSlots.removeElement(data);
            if (GameState.indexOf(GameState.reserveSlots, data) == -1)
                GameState.reserveSlots.addElement(data);
        } else if (InventoryScreen.getInstance() == GameCanvas.currentScreen && InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 22)
            InventoryScreen.getInstance().scrollPage(0);
    }

    public final void activateEntry(short code) {
        Unit data = findEntry(GameState.reserveSlots, code);
        if (data != null) {
            GameState.reserveSlots.removeElement(data);
            if (GameState.indexOf(GameState.activeSlots, data) == -1)
                GameState.activeSlots.addElement(data);
        }
    }

    public final void setEntryList(Vector list) {
        GameState.reserveSlots = list;
        int i = 22;
        byte[] bytes = new byte[1];
        bytes[0] = (byte) i;
        sendPacket(0, true, bytes);
    }

    public final void loadEntries(byte[] data) {
        messages.removeAllElements();
        int length = data.length;
        for (int i = 0; i < length; i++) {
            Unit unit = new Unit();
            unit.state = 4;
            unit.slotIndex = data[i];
            unit.refreshed = true;
            unit.active = true;
            messages.addElement(unit);
        }
        int k = 19;
        byte[] bytes = new byte[2];
        bytes[1] = (byte) k;
        sendPacket(1, true, bytes);
    }

    public final void collectVisibleSprites() {
        messages.removeAllElements();
        for (int i = 0, cnt = GameResources.spriteList.size(); i < cnt; i++) {
            Animation sprite = (Animation) GameResources.spriteList.elementAt(i);
            if (sprite.visible) {
                messages.addElement(sprite);
            }
        }
        int j = 10;
        byte[] bytes = new byte[2];
        bytes[1] = (byte) j;
        sendPacket(1, true, bytes);
    }

    public final void selectEntries(Vector items) {
        messages = items;
        Unit ent = (Unit) items.elementAt(0);
        ItemInfo data = GameResources.findLevel(ent.typeKey);
        if ((data.category > 2 && data.category < 8) || (data.category >= 14 && data.category <= 18)) {
            InventoryScreen inv = InventoryScreen.getInstance();
            byte[] bytes = new byte[2];
            bytes[1] = 9;
            inv.loadPage(1, true, bytes);
        } else {
            InventoryScreen inv = InventoryScreen.getInstance();
            byte[] bytes = new byte[9];
            bytes[0] = 11;
            bytes[1] = 12;
            bytes[2] = 13;
            bytes[3] = 14;
            bytes[4] = 15;
            bytes[5] = 16;
            bytes[6] = 17;
            bytes[7] = 18;
            inv.loadPage(0, true, bytes);
        }
        InventoryScreen.getInstance().show();
    }

    public final void showMessage(short entityId, String text) {
        UiElement ge = findEntity(entityId);
        if (ge != null) {
            ge.bubble = null;
            if (ge instanceof GameState) {
                if (((GameState) ge).expireTime != -1) {
                    attachBubble(ge, text, 500);
                } else {
                    attachBubble(ge, text, 50);
                    ChatLog.getInstance().addMessage(new StringBuffer(String.valueOf(((GameState) ge).name)).append(CipherTableWorker.decryptString("")).append(text).toString(), null);
                }
            } else {
                attachBubble(ge, text, 50);
            }
        }
    }

    public final void completeEntry(short code) {
        Unit data = findEntry(GameState.activeSlots, code);
        if (data != null) {
            GameState.activeSlots.removeElement(data);

            ItemInfo def = GameResources.findLevel(data.typeKey);
            player.score += (long) (def.goldValue / 5);
            GameOverlay.addToTimerB(def.goldValue / 5);

            GameCanvas.overlay = null;
            TaskThread.abortFlag = true;
        }
    }
}
