package unnamed;
import java.util.Random;
import java.util.Vector;

import ixtatec.microedition.lcdui.Kalvaz;

public final class GameWorld extends BaseScreen {
    public int selectedIndex;
    public int cursorTimer;
    public static int scrollX;
    public static int scrollY;
    public Vector entities = new Vector();
    public Vector effects = new Vector();
    public BattleCanvas player = new BattleCanvas();
    public UiElement target;
    public boolean enabled = true;
    public boolean offsetX = false;
    public static boolean offsetY;
    private static int tickPhase;
    public static Vector pendingList;
    public PacketSender controller;
    private String[] hintTexts;
    private int[] popupX;
    private int[] popupY;
    private int[] tileCosts;
    public boolean busy;
    public TextEditor menu;
    private int dialogIndex;
    public short moveSpeed;
    private String[] hintText;
    public Cell2 cameraRect;
    public int lastTarget;
    private static long countdownEnd;
    public static int turnIndex;
    public static int idleCount;
    private static UiElement activeTarget;
    public static int[] iconCodes;
    public static int[] effectStartTimes;
    public static short[] effectIds;
    private static TrailChaseScreen[] effectTypes;
    private int barWidth;
    private int[] shakeY;
    public static short bannerTimer;
    private static int[][] tileGrid;
    public short lastAnim;
    public short energy;
    private int[] actionKeys;
    public static boolean fireEnabled;
    private static boolean holdFire;
    public static boolean needsHeal;
    public static boolean lowAmmo;
    public static boolean autoMode;
    public static long lastTick2;
    public static BuildQueue battleDialog;
    private int keyIndex;
    private long startTime;
    public static int nextStep;
    private byte[] bounceTableA;
    private byte[] bounceTableB;
    public static boolean blinkOn;
    private int[] keyCounts;
    private int pathStep;
    private static int[] bonusScores;
    public Banner banner;
    public static byte currentMapId;
    public short currentMapId2;
    public static short[] groupIds;
    public static short[][] groupTable;
    private static short[] enemyTypes;
    private static int savedMapId;
    private static int pendingState;
    private SizeInfo heroState;
    private static Vector cacheA;

    public final void update() {
        if (busy && GameCanvas.pointerDown) {
            switch (GameCanvas.hitTestButtons()) {
            case 0:
                GameCanvas.clearHeldKeys();
                GameCanvas.clearKeyEvents();
                busy = false;
                GameCanvas.pointerDown = false;
                return;
            case 1:
                String _input = menu.getText();
                menu.setText("");
                sendMessage(_input);
                GameCanvas.pointerDown = false;
                return;
            case 2:
                menu.commit();
                GameCanvas.pointerDown = false;
                return;
            }
        }

        if (GameCanvas.keysPressed[11]) blinkOn = !blinkOn;
        GameWorld self = this;
        if (MapData.levelId == 105) {
            // Scripted dialogue shown on this map
            String[] dialog = {Messages.text("")};

            if (self.target != null && self.target instanceof UnitSprite || GameCanvas.overlay != null) {
                GameCanvas.keysHeld[2] = false;
                if (Trig.abs(((UiElement)self.player).viewY - ((UiElement)self.target).viewY) <= 32) {
                    if (self.dialogIndex == -1) {
                        GameCanvas.keysPressed[5] = true;
                    }

                    if (GameCanvas.pointerDown) {
                        GameCanvas.pointerDown = false;
                        int left = scrollX + GameCanvas.pointerX;
                        int top = scrollY + GameCanvas.pointerY;
                        if (Trig.abs(((UiElement)self.target).viewX - left) < 20 && Trig.abs(((UiElement)self.target).viewY - 20 - top) < 40) {
                            GameCanvas.keysPressed[5] = true;
                        }
                    }

                    if (GameCanvas.consumeKey(5) && self.dialogIndex < dialog.length) {
                        self.dialogIndex++;
                        if (self.dialogIndex >= dialog.length) {
                            self.player.phase = 0;
                            Random rand = new Random(System.currentTimeMillis());
                            int x = 13 + rand.nextInt() % 5;
                            int y = 11 + rand.nextInt() % 5;

                            PacketSender.getInstance().sendMapUpdate(0, x, y);
                            GameCanvas.keysHeld[2] = false;
                            GameCanvas.showMessage(Messages.text(""), true);
                        } else {
                            ((UiElement)self.player).bubble = null;
                            ((UiElement)self.target).bubble = null;
                            if (dialog[self.dialogIndex].startsWith(Messages.text(""))) {
                                attachBubble(self.target, dialog[self.dialogIndex].substring(1), 35);
                            } else {
                                attachBubble(self.player, dialog[self.dialogIndex].substring(1), 35);
                            }
                        }
                    }
                    return;
                }
            }

            GameCanvas.keysHeld[2] = true;
            self.dialogIndex = -1;
            self.moveAlongPath();
        }

        if (self.busy) {
            return;
        }

        if (battleDialog != null && battleDialog.active) {
            battleDialog.advance(player, target);
            return;
        }

        GameWorld self1 = this;
        GameWorld self2 = this;
        // Set while a timed effect matching the player's key is still running
        boolean spellCheck = false;
        if (effectIds != null) {
            for (int a = 0; a < effectIds.length; a++) {
                if (effectIds[a] == player.levelKey && iconCodes[a] - (System.currentTimeMillis() / 1000L - effectStartTimes[a]) >= 0L) {
                    spellCheck = true;
                }
            }
        }

        if (((Kalvaz) GameCanvas.instance).hasPointerEvents() && !spellCheck) {
            handlePointer();
        }

        super.update();
        if (player.pendingSync) {
            player.pendingSync = false;
            player.moving = false;
            sendCommand(((UiElement)player).viewX, ((UiElement)player).viewY);
        }

        if (GameCanvas.consumeKey(10)) {
            openMenu();
            GameCanvas.clearHeldKeys();
            return;
        }
        if (GameCanvas.consumeKey(11)) { MainMenu.buildGameItems(); return; }
        if (fireEnabled) {
            if (lastTarget != -1 && countdownEnd - System.currentTimeMillis() / 1000L > 0l) {
                holdFire = true;
            } else {
                holdFire = false;
            }
        }

        if (player.phase != 3 && (fireEnabled || autoMode) && !((UiElement)player).hidden && MapData.levelId != 0 && MapData.levelId != 201 && MapData.levelId != 70 && MapData.levelId != 80 && !MapData.indoor) {
            if (autoMode && (GameCanvas.settings.modeA || GameCanvas.settings.modeB) && lastTick2 - System.currentTimeMillis() / 1000L <= 0l) {
                int mana = player.mpNow * 100 / player.mpMax;
                int health = player.hpNow * 100 / player.hpMax;
                if (mana < SettingsScreen.widthSetting && player.mpNow < player.mpMax) {
                    needsHeal = true;
                }
                if (health < SettingsScreen.heightSetting && player.hpNow < player.hpMax) {
                    lowAmmo = true;
                }
                if (mana >= SettingsScreen.widthSetting) {
                    needsHeal = false;
                }
                if (health >= SettingsScreen.heightSetting) {
                    lowAmmo = false;
                }
                if (needsHeal && !((UiElement)player).scrolling) {
                    processTurn(7, turnIndex);
                }
                if (lowAmmo && !((UiElement)player).scrolling) {
                    processTurn(9, turnIndex);
                }
                lastTick2 = System.currentTimeMillis() / 1000L + 1L;
            }
            if (fireEnabled && (GameCanvas.settings.modeC || GameCanvas.settings.modeB) && SettingsScreen.tickDeadline - System.currentTimeMillis() / 100L <= 0l) {
                if (player.isRanged) {
                    if (target == null || ((UiElement)target).level == 2 || ((UiElement)target).level == 0 || ((UiElement)target).level == 126) {
                        setInputEnabled(false);
                    } else {
                        GameCanvas.keysPressed[5] = true;
                    }
                } else {
                    if (target == null || ((UiElement)target).level == 2 || ((UiElement)target).level == 126) {
                        setInputEnabled(false);
                    } else if (((UiElement)target).level != 0 || ((UiElement)target).active) {
                        // Cycle through keys 1, 3 and 5
                        GameCanvas.keysPressed[keyIndex] = true;
                        keyIndex += 2;
                        if (keyIndex > 5) keyIndex = 1;
                    } else {
                        setInputEnabled(false);
                    }
                    if (!holdFire) {
                        if (player.classId != 2) {
                            processTurn(1, 1);
                            processTurn(3, 1);
                            processTurn(5, 1);
                        } else if (!hasCavalry()) {
                            processTurn(1, 1);
                            processTurn(3, 1);
                            processTurn(5, 1);
                        }
                    }
                }
                SettingsScreen.tickDeadline = (int) (System.currentTimeMillis() / 100L + 10);
            }
            if (GameCanvas.keysPressed[7]) {
                GameCanvas.keysPressed[7] = false;
                processTurn(7, turnIndex);
            }
            if (GameCanvas.keysPressed[9]) {
                GameCanvas.keysPressed[9] = false;
                processTurn(9, turnIndex);
            }
        }
        for (int _a = 0; _a < actionKeys.length; _a++) {
            if (GameCanvas.consumeKey(actionKeys[_a])) {
                if (!((UiElement)player).scrolling) {
                    processTurn(actionKeys[_a], turnIndex);
                }
                break;
            }
        }
        if (GameCanvas.musicPlayer.active) {
            GameCanvas.keysPressed[5] = false;
            return;
        }
        if ((GameCanvas.consumeKey(2) || GameCanvas.consumeKey(4) || GameCanvas.consumeKey(6) || GameCanvas.consumeKey(8)) && player.phase == 3) {
            player.moving = false;
            return;
        }
        if ((player.phase == 1 || player.phase == 0 || player.phase == 4) && !spellCheck) {
            moveAlongPath();
            return;
        }
    }

    private boolean hasCavalry() {
        byte[] sids = {};
        for (int a = 0; a < sids.length; a++) {
            SkillSlot slot = BattleCanvas.cells[1][keyCounts[sids[a]]];
            if (player.classId == 2 && slot.getIcon() == 6) {
                return true;
            }
        }
        return false;
    }

    private void pickTarget() {
        if (player.path == null) {
            if (GameState.stateFlags[0] == 0) {
                if (cameraRect != null && cameraRect.x / 16 == 6 && cameraRect.y / 16 == 7) {
                    cameraRect.x = 160;
                }
                if (Trig.distance(((UiElement)player).viewX, ((UiElement)player).viewY, cameraRect.x, cameraRect.y) > 32) {
                    player.path = findPath(((UiElement)player).viewX / 16, ((UiElement)player).viewY / 16, cameraRect.x / 16, cameraRect.y / 16 + 2);
                    player.pathIndex = 0;
                } else {
                    ((Actor)player).facing = 1;
                    if (System.currentTimeMillis() / 11l - startTime > nextStep) {
                        nextStep = 3;
                        UiElement _ent = null;
                        for (int a = 0; a < entities.size(); a++) {
                            _ent = (UiElement)entities.elementAt(a);
                            if (_ent instanceof UnitSprite && ((UnitSprite)_ent).type == moveSpeed) {
                                target = _ent;
                                break;
                            }
                        }
                        startTime = System.currentTimeMillis() / 11l;
                        if (GameCanvas.musicPlayer.active) {
                            ((SoftKeyScreen)GameCanvas.musicPlayer).centerItem.action.perform();
                            GameCanvas.musicPlayer.active = false;
                        } else {
                            GameCanvas.keysPressed[1] = true;
                            GameCanvas.keysPressed[5] = true;
                        }
                    }
                }
            } else {
                idleCount = 0;
            }
        }
    }

    public final boolean canMoveTo(int x, int y, int dir) {
        Cell cell;
        if ((cell = MapData.getZone(x + bounceTableA[dir], y + bounceTableB[dir])) != null) {
            RadarScreen.getInstance().setTarget(currentMapId2, cell.row, cell.kind);
            player.phase = 0;
            if (!MapData.indoor) {
                int id = cell.col;
                boolean exists = false;
                for (int a = 0, count = enemyTypes.length; a < count; a++) {
                    if (id == enemyTypes[a]) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    GameWorld self = this;
                    short groupId = -1;
                    // The first group that lists the current map wins
                    outer:
                    for (int a = 0, count = groupTable.length; a < count; a++) {
                        for (int i = 0; i < groupTable[a].length; i++) {
                            if (self.currentMapId2 == groupTable[a][i]) {
                                groupId = groupIds[a];
                                break outer;
                            }
                        }
                    }
                    String[] names = GameResources.getStringArray(groupId, cell.col);
                    short[] values = GameResources.getShortArray(groupId, cell.col);
                    Vector items = new Vector();
                    for (int a = 0, count = names.length; a < count; a++) {
                        final int idx = a;
                        if (!names[a].equals("")) {
                            items.addElement(new MenuItem2(names[a], new LevelSelectAction(this, values, idx, names)));
                        }
                    }
                    GameCanvas.musicPlayer.showList(items, 3);
                    GameCanvas.musicPlayer.refreshList();
                } else {
                    savedMapId = currentMapId2;
                    PacketSender.getInstance().sendMapUpdate(cell.col, cell.row, cell.kind);
                    RadarScreen.getInstance().show();
                    GameResources.refreshCache();
                }
            } else {
                PacketSender.getInstance().sendMapUpdate(savedMapId, cell.row, cell.kind);
                RadarScreen.getInstance().show();
                GameResources.refreshCache();
            }
            return true;
        }

        return false;
    }
}
