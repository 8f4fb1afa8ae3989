package unnamed;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class GameWorld extends BaseScreen {

    public int selectedIndex;
    public Vector entities = new Vector();
    public BattleCanvas player = new BattleCanvas();
    public boolean locked;
    public PacketSender controller;
    public TextEditor menu;
    public static int currentLevel;
    public static Image backgroundImage;
    public static Image[] iconImages2;
    private static long countdownEnd;
    private static UiElement activeTarget;
    public static short bannerTimer;
    private static int[][] tileGrid;
    public static boolean fastPath;
    private static int pendingCount;
    private boolean moveQueued;

    public final void consumeItem(short itemId) {
        ItemRecord2 item;
        if ((item = ItemRecord2.findByAltId(itemId)) != null) {
            item.stock--;
            if (item.stock <= 0) {
                BattleCanvas.itemStacks.removeElement(item);
                Animation def = GameResources.findItemByKey(item.itemId);
                player.gold += (long) (def.duration / 5);
                GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
            }
        }
    }

    public final void placeObject(short objKey, short instId, Placement script) {
        Unit existing;
        if ((existing = findEntry(GameState.unitList, instId)) != null) {
            GameState.unitList.removeElement(existing);
            Sprite2 newSpr = (Sprite2) createEntity(script.type, script.x, script.y, script.width, script.height, (byte) 0, (byte) -1);
            UiElement newEle = newSpr;
            newSpr.startMove(((UiElement) player).viewX, ((UiElement) player).viewY, newEle.viewX, newEle.viewY);
            entities.addElement(newEle);
            if (player.levelLimit == objKey) {
                GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
            }
        } else {
            Sprite2 newSpr = (Sprite2) createEntity(script.type, script.x, script.y, script.width, script.height, (byte) 0, (byte) -1);
            UiElement newEle = newSpr;
            newSpr.startMove(((UiElement) player).viewX, ((UiElement) player).viewY, newEle.viewX, newEle.viewY);
            entities.addElement(newEle);
            return;
        }
    }

    public final void showDamage(short unitId, short damage, int amount) {
        GameState state;
        if ((state = (GameState) findActive(unitId)) != null) {
            state.damage = damage;
            addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(amount).append(CipherTableWorker.decryptString("")).toString(), 2, state.viewX, state.viewY - 30, -1, -1);
            GameOverlay.addToTimerA(amount);
        }
    }

    public final void applyEffects(short unitId, ItemRef[] aps) {
        GameState state;
        if ((state = (GameState) findActive(unitId)) != null) {
            for (int i = 0; i < aps.length; i++) {
                state.applyEffect(aps[i]);
            }
        }
    }

    public final void startAttack(short actorId, byte phase, int timer, int cooldown) {
        GameState state;
        if ((state = (GameState) findActive(actorId)) == null) {
            return;
        }
        state.attackType = phase;
        state.attackTimer = 30;
        state.attackStep = 0;
        state.attackPower = timer;
        state.attackSpeed = cooldown;
        state.stunTime = timer;
        state.attackRange = cooldown;
        ((Actor) state).baseStunTime = state.stunTime;
        addPopup(CipherTableWorker.decryptString(""), 3, state.viewX, state.viewY - 30, -1, 1);
        addPopup(CipherTableWorker.decryptString(""), 3, state.viewX, state.viewY - 30, 1, -1);
        addPopup(CipherTableWorker.decryptString(""), 3, state.viewX, state.viewY - 30, -1, -1);
        addPopup(CipherTableWorker.decryptString(""), 3, state.viewX, state.viewY - 30, 1, 1);
        if (state != null) {
            SpriteList.addEffect(state.viewX, state.viewY - 30, 18);
        }
        if (state == player) {
            addLogEntry(new LowerKeyEntry("", new StringBuffer(CipherTableWorker.decryptString("")).append(phase).toString()));
            if (phase == 2) {
                GameCanvas.showTimed(CipherTableWorker.decryptString(""), false, 20);
            }
        }
    }

    public final void removeObject(short objId, byte instId) {
        int size = entities.size();
        UiElement entry = null;
        for (int i = 0; i < size; i++) {
            if ((entry = (UiElement) entities.elementAt(i)).level == instId && entry.levelLimit == objId) {
                entities.removeElement(entry);
                break;
            }
        }
    }

    public final void setTarget(short targetId) {
        ((UiElement) player).anchorY = targetId;
        ((UiElement) player).selectedIndex = player.levelLimit;
        if (currentLevel != -1) {
            controller.sendByteShortCommand49(currentLevel, 0);
            currentLevel = -1;
        }
    }

    public final void onChatPacket(DataPacket pkt) {
        try {
            byte type = pkt.getReader().readByte();
            if (type == 0) {
                short fromId = pkt.getReader().readShort();
                short senderId = pkt.getReader().readShort();
                String text = pkt.getReader().readUTF();
                byte guild = pkt.getReader().readByte();
                pkt.getReader().readShort();
                DataPacket response = new DataPacket((byte) 49);
                if (fastPath && GameCanvas.settings.soundOn && !locked) {
                    try {
                        new ExchangeTask(this, response, senderId, text, guild, pkt, fromId).execute();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    GameCanvas.overlay = null;
                } else {
                    new ExchangeTask(this, response, senderId, text, guild, pkt, fromId).execute();
                }
            } else if (type == (byte) 1) {
                short key = pkt.getReader().readShort();
                String text = pkt.getReader().readUTF();
                byte guild = pkt.getReader().readByte();
                if (GameState.pendingOrders.size() <= 0) {
                    ((UiElement) player).selectedIndex = player.levelLimit;
                }
                BattleCanvas.addIfAbsent(new Label2(key, text, guild, pkt.getReader().readByte()));
                addLogEntry(new LowerKeyEntry("", new StringBuffer(String.valueOf(text)).append(KeyScheduleThread.decrypt("")).toString()));
            } else if (type == (byte) 2) {
                GameCanvas.showMessageQuiet(new StringBuffer(String.valueOf(pkt.getReader().readUTF())).append(KeyScheduleThread.decrypt("")).toString());
            } else if (type == (byte) 3) {
                int count = pkt.getReader().available();
                while (count > 0) {
                    Label2 label = new Label2(pkt.getReader().readShort(), pkt.getReader().readUTF(), pkt.getReader().readByte(), pkt.getReader().readByte());
                    addLogEntry(new LowerKeyEntry("", new StringBuffer(String.valueOf(label.text)).append(KeyScheduleThread.decrypt("")).toString()));
                    BattleCanvas.addIfAbsent(label);
                    count = pkt.getReader().available();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void onStatusPacket(DataPacket pkt) {
        try {
            byte type = pkt.getReader().readByte();
            if (type == 0 || type == 2) {
                short id;
                if ((id = pkt.getReader().readShort()) == player.levelLimit) {
                    ((UiElement) player).anchorY = -1;
                    ((UiElement) player).selectedIndex = -1;
                    GameState.pendingOrders.removeAllElements();
                    if (type == 0) {
                        addLogEntry(new LowerKeyEntry("", Messages.t("")));
                    } else {
                        addLogEntry(new LowerKeyEntry("", Messages.t("")));
                    }
                    return;
                }
                String name;
                if (!(name = BattleCanvas.takeByKey(id)).equals("")) {
                    if (type == 0) {
                        addLogEntry(new LowerKeyEntry("", new StringBuffer(String.valueOf(name)).append(Messages.t("")).toString()));
                    } else {
                        addLogEntry(new LowerKeyEntry("", new StringBuffer(String.valueOf(name)).append(Messages.t("")).toString()));
                    }
                }
                if (GameState.pendingOrders.size() <= 0) {
                    GameState.pendingOrders.removeAllElements();
                    ((UiElement) player).anchorY = -1;
                    ((UiElement) player).selectedIndex = -1;
                    addLogEntry(new LowerKeyEntry("", Messages.t("")));
                }
            } else if (type == (byte) 1) {
                ((UiElement) player).anchorY = -1;
                ((UiElement) player).selectedIndex = -1;
                GameState.pendingOrders.removeAllElements();
                addLogEntry(new LowerKeyEntry("", Messages.t("")));
            }
        } catch (Exception ex) {
        }
    }

    public final void onDataPacket(DataPacket pkt) {
        try {
            byte kind = pkt.getReader().readByte();
            short targetId = pkt.getReader().readShort();
            if (kind == 2) {
                UiElement found = null;
                for (int i = 0; i < entities.size(); i++) {
                    if ((found = (UiElement) entities.elementAt(i)).level == 0 && found.levelLimit == targetId) {
                        {
                            pkt.getReader().read(((GameState) found).ids, 0, ((GameState) found).ids.length);
                            for (int i2 = 0; i2 < ((GameState) found).ids.length; i2++) {
                                ((GameState) found).values[i2] = pkt.getReader().readShort();
                            }
                            ((GameState) found).apply(((GameState) found).ids, ((GameState) found).values);
                            pkt.getReader().read(((GameState) found).flags, 0, ((GameState) found).flags.length);
                            break;
                        }
                    }
                }
            } else {
                byte slot = pkt.getReader().readByte();
                short count2 = pkt.getReader().readShort();
                UiElement found = null;
                if (kind == 1) {
                    byte flag = pkt.getReader().readByte();
                    int index = 0;
                    for (int length = GameState.kinds.length; index < length && GameState.kinds[index] != slot; index++) {
                    }
                    if (targetId == player.levelLimit) {
                        if (!player.hasEffect(slot)) {
                            AnimationTimer animTimer = new AnimationTimer(((UiElement) player).viewX, ((UiElement) player).viewY, slot);
                            animTimer.start(count2);
                            countdownEnd = animTimer.timerValue;
                            moveQueued = true;
                            player.flags[index] = (byte) flag;
                            player.ids[index] = (byte) slot;
                            ((UiElement) player).listeners.addElement(animTimer);
                        }
                    } else {
                        int i = 0;
                        for (int size = entities.size(); i < size; i++) {
                            if ((found = (UiElement) entities.elementAt(i)).level == 0 && found.levelLimit == targetId) {
                                if (!((GameState) found).hasEffect(slot)) {
                                    AnimationTimer animTimer = new AnimationTimer(found.viewX, found.viewY, slot);
                                    animTimer.start(count2);
                                    ((GameState) found).flags[index] = (byte) flag;
                                    ((GameState) found).ids[index] = (byte) slot;
                                    ((GameState) found).listeners.addElement(animTimer);
                                }
                                break;
                            }
                        }
                    }
                } else if (kind == 0) {
                    int size = entities.size();
                    for (int i = 0; i < size; i++) {
                        if ((found = (UiElement) entities.elementAt(i)).level == 0 && found.levelLimit == targetId) {
                            ((GameState) found).removeEffect(slot);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void showMessage(String msg) {
        addLogEntry(new LowerKeyEntry("", msg));
    }

    public static void refresh() {
        GameCanvas.refreshCanvas();
    }

    public final void onMoveUpdate(DataPacket pkt) {
        try {
            short id = pkt.getReader().readShort();
            int newX = pkt.getReader().readInt();
            int newY = pkt.getReader().readInt();
            short newFacing = pkt.getReader().readShort();
            int newStunTime = pkt.getReader().readInt();
            UiElement found = null;
            if (id == player.levelLimit) {
                player.attackPower = newX;
                player.attackSpeed = newY;
                player.facing = (short) newFacing;
                player.stunTime = newStunTime;
                ((Actor) player).baseStunTime = newStunTime;
                if (player.phase == 3 && player.stunTime > 0) {
                    player.phase = 0;
                    addLogEntry(new LowerKeyEntry("", KeyScheduleThread.decrypt("")));
                }
            } else {
                int size = entities.size();
                for (int i = 0; i < size; i++) {
                    if ((found = (UiElement) entities.elementAt(i)).level == 0 && found.levelLimit == id) {
                        ((GameState) found).stunTime = newStunTime;
                        ((Actor) found).baseStunTime = newStunTime;
                        ((GameState) found).attackPower = newX;
                        ((GameState) found).attackSpeed = newY;
                        ((GameState) found).facing = (short) newFacing;
                        if (((GameState) found).phase == 3 && ((GameState) found).stunTime > 0) {
                            ((GameState) found).phase = 0;
                            addLogEntry(new LowerKeyEntry("", new StringBuffer(String.valueOf(((GameState) found).displayName)).append(KeyScheduleThread.decrypt("")).toString()));
                        }
                        return;
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    public final void setFlag(int unitId, int flag, short value) {
        if (player.levelLimit == unitId) {
            ((UiElement) player).active = flag == 1;
            ((UiElement) player).itemHeight = value;
        } else {
            UiElement entry = null;
            int i = 0;
            for (int size = entities.size(); i < size; i++) {
                if ((entry = (UiElement) entities.elementAt(i)).level == 0 && entry.levelLimit == unitId) {
                    ((GameState) entry).active = flag == 1;
                    entry.itemHeight = value;
                    break;
                }
            }
        }
    }

}
