// BattleScreen: the world and play screen (MainCanvas.battleScreen). The player walks the map by keys with the camera
// on it, the units the server reports (other players, monsters) appear, move, are hit and die, the fire key attacks
// the target and the skill keys use a skill on it, effects and floating texts are drawn over the map, the HUD under
// them.
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class BattleScreen extends BaseScreen {
    public static boolean active;
    public static GameConstants activeMenu;
    public static int activeSide;
    public static Object anchor;
    public static int animFrame;
    public static boolean autoCenter;
    public static boolean autoMove;
    public static java.util.Vector banners = new java.util.Vector();
    // the quest being talked through (twins: game.ui2 BattleScreen.battle, unnamed GameWorld.battleDialog) and the
    // three quest slots the talk menu opens
    public static TradeSession battleEngine;
    public static java.util.Vector cachedItems = new java.util.Vector();
    public static int cameraX;
    public static int cameraY;
    public static java.util.Vector commandListCopy = new java.util.Vector();
    public static Object costIcon;
    public static Monster3 current;
    public static int currentIndex;
    public static Object cursor2;
    public static Object cursorImage;
    public static byte difficulty2;
    public static boolean dragging;
    public static TradeSession effectA;
    public static TradeSession effectC;
    public static java.util.Vector effects2 = new java.util.Vector();
    public static java.util.Vector entries = new java.util.Vector();
    public static String[][] entryNames;
    public static boolean extendedMode;
    public static javax.microedition.lcdui.Image[] frameImages;
    public static int gold;
    public static javax.microedition.lcdui.Image imgLogo;
    public static javax.microedition.lcdui.Image imgPanel;
    public static java.util.Vector items = new java.util.Vector();
    // the two sides the create screen offers; their names are hidden texts, which come back empty
    public static String[] labels = {"", ""};
    public static int lastMoveTime;
    public static boolean lastTimedMode;
    public static int levelIndex;
    public static java.util.Vector listeners = new java.util.Vector();
    public static int loadState;
    public static boolean loading;
    public static boolean locked;
    public static boolean lockedView;
    public static MenuScreen3 menu;
    public static boolean paused;
    public static boolean pending;
    public static int phase;
    public static javax.microedition.lcdui.Image[] portraits;
    public static java.util.Random random;
    public static byte[][] rawData;
    public static boolean ready;
    public static int selection;
    public static short slotIndex;
    public static java.util.Vector slots = new java.util.Vector();
    public static int started;
    public static int targetX;
    public static int targetY;
    public static boolean timedMode;
    public static String title = "";
    public static int totalLineHeight;
    public static int visibleHeight;
    public static int visibleWidth;
    public GameAssets assets;
    public MenuItem2[] attackers;
    public int avatarId;
    public static TradeSession battleHandler;
    public BoardView board;
    public Object cachedMenu;
    public int cellIds;
    public int chapter;
    public PacketSender commandHandler;
    public PacketSender commands;
    public RemoteConfigLoader config;
    public Profile[] consumables;
    public PacketSender controller;
    public int currentItemId;
    public BoardView currentScreen;
    public short currentValue;
    public int cursorIndex;
    public java.util.Vector deferredActions = new java.util.Vector();
    public int elapsedTime;
    public java.util.Vector entities = new java.util.Vector();
    public int entityId;
    public DataRecord[] extraItems;
    public Unit focusedUnit;
    public PacketSender font;
    public int frameCount;
    public GridScreen grid;
    public Object header;
    public Mover hoverTarget;
    public ChatMessage[] hud;
    public BattleScreen instance;
    public int loginState;
    public java.util.Vector inventoryItems = new java.util.Vector();
    public int lastTarget;
    public int layer2;
    public PacketSender loader;
    public short mapX;
    public boolean menuFlag;
    public boolean menuOpen;
    public ChatMessage[] names;
    public java.util.Vector objects = new java.util.Vector();
    public java.util.Vector overlays = new java.util.Vector();
    public ItemMenuScreen owner;
    public TextField2 panel = new TextField2();
    public BoardView player;
    public BoardView playerData;
    public Profile profile;
    public Profile[] reserveSlots;
    public boolean running;
    public BaseScreen screen;
    public Widget selected;
    public int selectedAction;
    public int selectedId;
    public int shakeTimer;
    public java.util.Vector slotList = new java.util.Vector();
    public boolean soundOn;
    public int spawnId;
    public Profile[] specials;
    public java.util.Vector sprites = new java.util.Vector();
    public Profile[] stockSlots;
    public Widget target;
    public boolean textEntryActive;
    public TextField2 textInput = new TextField2();
    public Object tracker;
    public int viewMaxX;
    public int viewMaxY;
    public int viewMinX;
    public int viewMinY;
    public Profile wallet;
    // a shot of a kind from the shooter (starting at x, y) flying at the target, landing with the damage and sound
    // (AttackSprite; its flight reads Missile3's speed table)
    public static void addBeam(int kind, Mover shooter, Mover target, int x, int y, int damage, byte sound) {
        AttackSprite shot = new AttackSprite();
        shot.addEntry(kind, x, y, damage, sound, shooter, target);
        effects2.addElement(shot);
    }
    public static void addBeamWithSize(int kind, Actor shooter, Mover target, int x, int y, int damage, int sound) {
        addBeam(kind, shooter, target, x, y, damage, (byte) sound);
    }
    // a shot as addBeam's, flying in the phase given
    public static void addBeamWithSize(int kind, Mover shooter, Mover target, int x, int y, int damage, byte sound, int phase) {
        AttackSprite shot = new AttackSprite();
        shot.addEntry(kind, x, y, damage, sound, shooter, target);
        shot.select(phase);
        effects2.addElement(shot);
    }
    // a guard's strike back at each attacker (ActorSprite): the shot from (dx, dy) off it, as spawnHit's (the twin
    // unnamed GameWorld.playEffect at that place)
    public void addEffectLine(ActorSprite actorSprite, Mover target, int dx, int dy, int heading, int damage, int sound) {
        addBeamWithSize(0, actorSprite, target, actorSprite.x + dx, actorSprite.y + dy, damage, (byte) sound, heading);
    }
    // a plain shot (kind 0) landed: a puff at (x, y), as the twin game.ui2 BattleScreen.addMarker
    public void addEntry(short x, short y) {
        EntityList.queueEffect(x, y, 3);
    }
    // a skill's shot from the player (a skill handler's hit frame) at its target, leaving in the heading given
    public static int addHitEffect(int kind, Actor actor, Mover target, int x, int y, int damage, int sound, short heading) {
        addBeamWithSize(kind, actor, target, x, y, damage, (byte) sound, heading);
        return 0;
    }
    // as addSprite: the player's (an Actor's) shot at the target its action was started on
    public static void addLaser(int kind, Object shooter, Object image, int x, int y, int damage, int sound, int heading) {
        addBeamWithSize(kind, (Actor) shooter, ((Actor) shooter).target, x, y, damage, (byte) sound, heading);
    }
    // a chase monster's beam on a target (Monster): the hit mark on it, as the twin game.ui2 BattleScreen.addBeam; the
    // damage comes from the server
    public static void addLine(Mover shooter, Mover target, int frames) {
        EntityList.queueEffect(target.originX, target.originY - 10, 11);
    }
    // a notice for the player (an Account holds its text lowered, as the twins' NamedKey and LowerKeyEntry): into the
    // message log, as the twins' addMessage/addLogEntry
    public void addLogEntry(Account entry) {
        addLogEntry(entry.realm);
    }
    public int addMessage(String text, int value, short value2, int value3, byte value4, byte value5) {
        return addFloatingText(text, value, value2, value3, value4, value5);
    }
    // a piece of a spiral (AnimatedSprite5) at the angle given around the anchor: one the strike sent goes with the
    // shots while both ends stand, the others with the deferred pieces, as the twin unnamed GameWorld.queueLine
    public void addSegment(int angle, int radius, Object anchor, Object target, int mode, boolean sent, int offsetX, int offsetY, int defaultX, int defaultY, boolean showLabel) {
        if (!sent || anchor != null && target != null) {
            AnimatedSprite5 piece = new AnimatedSprite5(angle, radius, (Mover) anchor, (Mover) target, mode, offsetX, offsetY, defaultX, defaultY, showLabel);
            (sent ? effects2 : deferredActions).addElement(piece);
        }
    }
    // a skill's shot from the player at the target its action was started on (Actor.target; the handlers hand the
    // actor's picture beside it, which the shot doesn't need), leaving in the heading given (Missile3.setAngle) and
    // homing in, as addBeamWithSize's
    public static void addSprite(int kind, Actor actor, javax.microedition.lcdui.Image image, int x, int y, int damage, int sound, short heading) {
        addBeamWithSize(kind, actor, actor.target, x, y, damage, (byte) sound, heading);
    }
    public static void addSpriteAt(int kind, Actor actor, javax.microedition.lcdui.Image image, int x, int y, int damage, int sound, int heading) {
        addBeamWithSize(kind, actor, actor.target, x, y, damage, (byte) sound, heading);
    }
    public static int addSpriteEffect(int kind, Actor actor, javax.microedition.lcdui.Image image, short x, int y, short damage, int sound, int heading) {
        addBeamWithSize(kind, actor, actor.target, x, y, damage, (byte) sound, heading);
        return 0;
    }
    public static void addTowerShot(int kind, Actor actor, Widget target, int x, int y, int damage, int sound, short heading) {
        addBeamWithSize(kind, actor, (Mover) target, x, y, damage, (byte) sound, heading);
    }
    // the icons a message hands on (DataTask) in the icon grid, each opening the name box for it (OpenListAction), as
    // the twin unnamed GameWorld.showSlotPicker lists them
    public void apply(short[] values) {
        java.util.Vector rows = new java.util.Vector();
        for (int i = 0; i < values.length; i++) {
            rows.addElement(new IconButton(this, "", new OpenListAction(this, values, i), values, i));
        }
        ItemGrid.getInstance().setLayout(20, 20, MainCanvas.screenWidth - 40, MainCanvas.screenHeight - 40 - BaseScreen.titleHeight, (MainCanvas.screenWidth - 40) / 20);
        ItemGrid.getInstance().setItems(rows, CipherWorker.decrypt(""));
        ItemGrid.getInstance().show();
    }
    // a chase monster's burst at its own place (Monster): the hit mark there, as the twin game.ui2 addBursts
    public static void buildMoveList(short x, short y, java.util.Vector targets) {
        EntityList.queueEffect(x, y, 11);
    }
    // a route walker's next place (PathWalker): blocked as the keys' steps find it (the twin's isBlockedAt)
    public boolean canMoveTo(short x, short y, int facing) {
        return MapLoader.isBlocked(x, y, 2);
    }
    public void clearPending() {
    }
    // a field's strike on a target (PlayField): twelve spiral pieces round the field towards it, the last showing the
    // damage, as the twin unnamed GameWorld.queueRoute
    public void drawMover(PlayField playField, Mover target, int offsetX, int offsetY) {
        for (int i = 0; i < 12; ++i) {
            addSegment(i * 30, 10, playField, target, 0, true, offsetX, offsetY, 0, 0, i == 11);
        }
    }
    // back to the world: after the number picker's choice went (SendByteAction; its twin unnamed ClearRecordAction shows
    // the world)
    public void execute() {
        show();
    }
    // a map unit's icon: none (the button image stands for none, as in the twin)
    public static javax.microedition.lcdui.Image getIconFor(int kind) {
        return GameAssets.buttonImage;
    }
    public void handleSelect(int value, byte value2, byte value3) {
    }
    public boolean hitsBlock(int value, int value2) {
        return false;
    }
    public int lookup(Object object, int value) {
        return 0;
    }
    public static void onConnected() {
    }
    // the connection timed out or dropped: the game's connect error, back on the login screen
    public void onDisconnect() {
        showConnectError();
        MainCanvas.gameScene.show();
    }
    public void onRecover() {
        onDisconnect();
    }
    public void onTimeout() {
        onDisconnect();
    }
    public static void paintGame(javax.microedition.lcdui.Graphics g) {
    }
    // the newest line of the log slides in at the top and stays a while (the twin's drawBanner)
    public static void paintOverlay(javax.microedition.lcdui.Graphics g) {
        if (banners.size() > 0) {
            FadingMessage banner = (FadingMessage) banners.elementAt(0);
            banner.paint(g);
            banner.update();
        }
    }
    // a chase monster's strike ahead of it (Monster): the hit mark at (x, y), as the twin game.ui2 addEffects
    public static void queueSprites(int x, short y, java.util.Vector targets) {
        EntityList.queueEffect(x, y, 11);
    }
    public static void queueSprites(short x, int y, java.util.Vector targets) {
        EntityList.queueEffect(x, y, 11);
    }
    // the in-game menu's fourth row: the help page over the world (the twin unnamed GameWorld.showHints)
    public void refreshStatus() {
        show();
        HelpScreen.getInstance().show();
    }
    public static void reloadAssets() {
    }
    public static void resetView(BattleScreen battleScreen) {
    }
    public void selectSpawn(int value) {
    }
    // opens the item pages (MenuScreen4) on the given page kinds, as the twin's sendPacket does; keep: the kinds stay
    // the in-game menu's pages (MainMenuScreen.openScreen) while the server keeps the page open
    public static void sendCommand(int page, boolean keep, byte[] kinds) {
        MenuScreen4.getInstance().setData(page, keep, kinds);
        MenuScreen4.getInstance().show();
    }
    // a speech bubble over a unit for a number of frames (Widget.updateTooltip follows the unit and ends it; the twin's
    // GameWorld.attachBubble)
    public static void setLabel(Widget unit, String text, int frames) {
        unit.tooltip = new MenuItem(frames, text, 1);
        unit.tooltip.setPosition(unit.originX, unit.originY - unit.scrollY);
    }
    public void setPanelVisible(boolean flag) {
    }
    public void showConnectError() {
        new LogAction(NetworkClient.getInstance().listener).execute();
    }
    public static int showDelayed(Widget unit, String text, int frames) {
        setLabel(unit, text, frames);
        return 0;
    }
    // a box of two fields for a message's offer (MessageAction, ShowTextAction), the first focused, the second in mode 3:
    // its key sends both with the index and the name (SubmitTask); as the twin unnamed GameWorld.openConfirmDialog
    public static int showDialog(BattleScreen battleScreen, int index, String name, String title) {
        TextField2 countField;
        (countField = new TextField2(10, 40, 120, rowHeight)).focused = true;
        ((ActionMenu) DialogScreen.getInstance()).rightButton = countField.popup;
        TextField2 rateField;
        (rateField = new TextField2(10, 75, 120, rowHeight)).setMode(3);
        DialogScreen.getInstance().open(MainCanvas.rightX - 70, MainCanvas.screenHeight - rowHeight - 120, 140, 100, title,
                new MenuItem2(CipherWorker.decrypt(""), new SubmitTask(battleScreen, index, name, countField, rateField)));
        DialogScreen.getInstance().content = new SelectorPanel(battleScreen, countField, rateField);
        DialogScreen.getInstance().show();
        return 0;
    }
    // the talk menu of a unit of the kinds that have one (CommandTask), as the twin unnamed GameWorld.buildMenu: the
    // unit's line, its kind's text over it (the first commit's uncreated (BattleScreen, int) rows, alike); the kinds'
    // other rows are left open (README)
    public static void showItemList(BattleScreen battleScreen, int kind, Vector list) {
        if (kind == 7) {
            list.addElement(new MenuItem2(CipherWorker.decrypt(""), new DelayedAction(battleScreen, kind)));
        } else if (kind == 10) {
            list.addElement(new MenuItem2(CipherWorker.decrypt(""), new ShowStageAction(battleScreen, kind)));
        } else if (kind == 25) {
            list.addElement(new MenuItem2(CipherWorker.decrypt(""), new DrawAction(battleScreen, kind)));
        } else if (kind == 21) {
            list.addElement(new MenuItem2(CipherWorker.decrypt(""), new DelayedShowAction(battleScreen, kind)));
        } else {
            list.addElement(new MenuItem2(CipherWorker.decrypt(""), new ItemTask(battleScreen, kind)));
        }
        MainCanvas.loader.open(list, 3);
    }
    public static void showMessage(Object unit, String text, int frames) {
        setLabel((Widget) unit, text, frames);
    }
    // a message for the player (the add-on's SunScreen.sendMessage): into the message log and the chat's public tab,
    // as the twins' addMessage
    public void showMessage(String text) {
        addLogEntry(text);
        ChatScreen.getInstance().appendMessage(text, null);
    }
    // a unit's caption in its bubble over it (ShowPanelAction2), as the twin unnamed GameWorld.showPopup
    public static void showMessage(String text, Widget unit) {
        unit.tooltip = new MenuItem(50, text, 0);
        unit.tooltip.setPosition(unit.originX, unit.originY);
    }
    public void showPanel() {
    }
    public static int showTimed(Widget unit, String text, int frames) {
        setLabel(unit, text, frames);
        return 0;
    }
    // the effect a monster that hits all around it puts on each target (Monster), for the given time: the target's
    // particle of that kind, as the twin game.ui2 addSprite (Sprite2.onTimer)
    public static void spawnEffect(Mover target, short effectId, long duration, int count, int damage, byte key) {
        target.spawnParticle(effectId, count, damage, System.currentTimeMillis() + duration);
    }
    // a strike's shot (kind 0) from (dx, dy) off the striker at its target, leaving in the heading given, as the twins
    // game.ui2 BattleScreen.addHitEffect, unnamed GameWorld.playEffect
    public void spawnHit(Actor actor, Mover target, int dx, int dy, int heading, int damage, int sound) {
        addBeamWithSize(0, actor, target, actor.x + dx, actor.y + dy, damage, (byte) sound, heading);
    }
    public void spawnHit(BattleScene battleScene, Mover target, int dx, int dy, int heading, int damage, int sound) {
        addBeamWithSize(0, battleScene, target, battleScene.x + dx, battleScene.y + dy, damage, (byte) sound, heading);
    }
    public static void spawnStrike(int value, Actor actor, Mover target, int value2, int value3, int value4, int value5) {
        addBeam(value, actor, target, value2, value3, value4, (byte) value5);
    }
    public void start() {
    }
    // the server list's title map: the camera centred on the point its orbit sets (targetX, targetY), as the twin's
    // server list sets its camera
    public static void tick() {
        cameraX = targetX - MainCanvas.centerX;
        cameraY = targetY - MainCanvas.centerY;
    }
    public void toggleSound() {
    }
    // a skill's shot at each target around the player (TriggerBehavior), or a monster's at each of its targets
    public static void triggerEffect(int kind, Actor actor, Mover target, short x, int y, short damage, int sound, byte heading) {
        addBeamWithSize(kind, actor, target, x, y, damage, (byte) sound, heading);
    }
    public static void triggerEffect(int kind, Mover shooter, Mover target, short x, int y, int damage, byte sound, byte heading) {
        addBeamWithSize(kind, shooter, target, x, y, damage, sound, heading);
    }
    public boolean tryMoveTo(int value, int value2, int value3) {
        return false;
    }
    public boolean tryMoveTo(int value, int value2, short value3) {
        return false;
    }
    // uses one of a counted kind (the item menu's row, the add-on's supplies, the gift's claim): with none left, the
    // skill bar's cells of that kind take another owned kind of its group (hp or mp); an hp or mp kind waits while it
    // is full and the way home (19) is refused on the first map; else one is spent and the server asked (22), as
    // the twin's applyAction
    public void useItem(int kind) {
        SunScreen.startCountdown(kind);
        if (player.counts[kind] <= 0) {
            StatusIcon[] row = BoardView.slots[activeSide];
            for (int j = 0; j < row.length; j++) {
                if (row[j].state == 2 && row[j].getLevel() == kind) {
                    row[j].hide();
                    int first = isHpKind(kind) ? 1 : isMpKind(kind) ? 4 : 0;
                    for (int other = first; first > 0 && other < first + 3; other++) {
                        if (other != kind && player.counts[other] > 0) {
                            row[j].setLevel(other);
                            break;
                        }
                    }
                }
            }
            SaveStore.saveTable();
            return;
        }
        if (isHpKind(kind) && player.hp >= player.maxHp || isMpKind(kind) && player.mp >= player.maxMp) {
            return;
        }
        if (kind == 19 && MapLoader.mapId == 0) {
            MainCanvas.showTextIfAllowed(StringTable.get(""));
            return;
        }
        if (kind < 10 || kind > 20) {
            player.counts[kind]--;
        }
        PacketSender.getInstance().sendByteCmd22(kind);
    }
    private static boolean isHpKind(int kind) {
        return kind == 1 || kind == 2 || kind == 3 || kind == 21 || kind == 22 || kind == 93 || kind == 94;
    }
    private static boolean isMpKind(int kind) {
        return kind == 4 || kind == 5 || kind == 6 || kind == 23 || kind == 24 || kind == 95 || kind == 96;
    }

    // ---- the world: the units on the map, the camera, the walk, the fight, the floating texts ----

    // the floating texts (damage numbers and the like): at most 15 at a time, each rising until its life is over
    private String[] texts = new String[15];
    private int[] textX = new int[15];
    private int[] textY = new int[15];
    private int[] textDrift = new int[15];
    private int[] textStep = new int[15];
    private int[] textLife = new int[15];
    private int[] textKind = new int[15];
    // the last position reported to the server and when the next report may go
    private int reportedX = -1;
    private int reportedY = -1;
    private long nextReport;
    // the attack (0) or skill asked for on the target: sent once the player stands near it
    private int pendingSkill = -1;
    // the experience the next level needs (player stats)
    public int nextLevelExp;

    public BattleScreen() {
        for (int i = 0; i < 15; i++) {
            textLife[i] = -1;
        }
        // the left soft key opens the in-game menu (the twin's ShowAction)
        leftButton = new MenuItem2(CipherWorker.decrypt(""), new RefreshTask2(this));
        // the requests go out through the one PacketSender, under the names its callers use
        controller = font = loader = commands = PacketSender.getInstance();
        // the least time between two of the walker's tile reports (BoardView, AutoBot), as the twins' 250
        PropPanel.counter = 250;
    }

    public static int abs(int value) {
        return value < 0 ? -value : value;
    }

    public static int randomInt(int value) {
        return abs(MainCanvas.random.nextInt()) % value;
    }

    // entering the world: the monsters reach the screen through MainCanvas.screen as well
    public void show() {
        super.show();
        MainCanvas.screen = this;
        refreshView();
    }

    // the frame's update (the canvas calls onExit on its screen every frame)
    public void onExit() {
        update();
    }

    public void update() {
        if (player == null) {
            return;
        }
        synchronized (entities) {
            player.onUpdate();
            for (int i = 0; i < entities.size(); i++) {
                Widget unit = (Widget) entities.elementAt(i);
                if (unit instanceof Monster3) {
                    ((Monster3) unit).updateTooltip();
                } else {
                    ((Actor) unit).onUpdate();
                }
            }
            for (int i = effects2.size() - 1; i >= 0; i--) {
                Object effect = effects2.elementAt(i);
                if (effect instanceof Beam) {
                    ((Beam) effect).tick();
                }
                if (effect instanceof AbstractView && (!(effect instanceof Beam) || ((AbstractView) effect).selected)) {
                    ((AbstractView) effect).execute();
                    // a shot (AttackSprite) is over once it has landed
                    if (!(effect instanceof Beam) && ((AbstractView) effect).selected) {
                        effects2.removeElement(effect);
                    }
                } else if (effect instanceof Sprite) {
                    ((Sprite) effect).update();
                    if (((Sprite) effect).expired) {
                        effects2.removeElement(effect);
                    }
                }
            }
            // the deferred spiral pieces step each frame and leave the list themselves (as the twin unnamed GameWorld's
            // deferredQueue)
            for (int i = deferredActions.size() - 1; i >= 0; i--) {
                ((AbstractView) deferredActions.elementAt(i)).execute();
            }
            stepEffects(EntityList.queuedList);
            stepEffects(EntityList.activeList);
            for (int i = 0; i < 15; i++) {
                if (textLife[i] != -1) {
                    textLife[i] += abs(textStep[i]);
                    if (textLife[i] > 30) {
                        textLife[i] = -1;
                    }
                    textX[i] += textDrift[i];
                    textY[i] += textStep[i];
                }
            }
            playModes();
            if (pendingSkill >= 0) {
                approachTarget();
            }
        }
        // the player's position goes to the server when it changed, at most every 250 ms
        if ((player.posX != reportedX || player.posY != reportedY) && System.currentTimeMillis() >= nextReport) {
            reportedX = player.posX;
            reportedY = player.posY;
            nextReport = System.currentTimeMillis() + 250L;
            PacketSender.getInstance().sendTileIfFree(player.posX, player.posY);
        }
        updateView();
    }

    // the options screen's modes (GridSetupScreen.applyMode), as the twin unnamed GameWorld's loop: timed mode heals
    // each second while the hp is below the height field's percent (skill 1 on the player's own id: the server heals),
    // extended mode presses the attack keys 1, 3 and 5 in turn each second on the target (fire first picks the nearest)
    private void playModes() {
        if (player.hp <= 0 || MainCanvas.currentScreen != this) {
            return;
        }
        if (timedMode && System.currentTimeMillis() / 1000L >= lastMoveTime) {
            lastMoveTime = (int) (System.currentTimeMillis() / 1000L) + 1;
            if (player.hp * 100 < GridSetupScreen.height * player.maxHp) {
                PacketSender.getInstance().sendFourFields(player.typeCode, 0, 1, 0);
            }
        }
        // the tenths of a second overflow an int as applyMode stores them: compared by their difference
        if (extendedMode && (int) (System.currentTimeMillis() / 100L) - GridSetupScreen.nextTick >= 0) {
            GridSetupScreen.nextTick = (int) (System.currentTimeMillis() / 100L) + 10;
            MainCanvas.keysPressed[target == null ? 5 : modeKey] = true;
            modeKey = modeKey == 5 ? 1 : modeKey + 2;
        }
    }

    // the next key extended mode presses
    private int modeKey = 1;

    // the effects of a list step (EntityList.updateAll drops the expired ones); those that call themselves done or
    // finished (Effect3's names for it) go too
    private static void stepEffects(EntityList list) {
        list.updateAll();
        for (int i = list.size() - 1; i >= 0; i--) {
            Object effect = list.elementAt(i);
            if (effect instanceof Effect3 && (((Effect3) effect).done || ((Effect3) effect).finished)) {
                list.removeElementAt(i);
            }
        }
    }

    // the keys: arrows (or 2, 4, 6, 8) walk, fire attacks the target, 1 and 3 use a skill on it, 0 picks the next one;
    // a dead player (0 hp, until the server revives it) does none of them
    public void handleInput() {
        super.handleInput();
        if (MainCanvas.currentScreen != this || player == null || player.hp <= 0) {
            return;
        }
        if (MainCanvas.consumeKey(0)) {
            selectNextTarget(true);
        }
        if (MainCanvas.consumeKey(5)) {
            attack(0);
        } else if (MainCanvas.consumeKey(1)) {
            attack(1);
        } else if (MainCanvas.consumeKey(3)) {
            attack(2);
        }
        // a tap on a monster makes it the target and attacks it; elsewhere the player walks there along a path
        if (MainCanvas.tapReleased && MainCanvas.isTapNear()) {
            int x = cameraX + MainCanvas.pointerX;
            int y = cameraY + MainCanvas.pointerY;
            Widget unit = null;
            synchronized (entities) {
                for (int i = 0; i < entities.size(); i++) {
                    Widget near = (Widget) entities.elementAt(i);
                    if (alive(near) && abs(near.originX - x) < 16 && abs(near.originY - 12 - y) < 20) {
                        unit = near;
                    }
                }
            }
            // an item on the ground there is picked up (-23 with its ground id), though a monster stands near it
            Profile ground = null;
            synchronized (Actor.profiles) {
                for (int i = 0; i < Actor.profiles.size(); i++) {
                    Profile near = (Profile) Actor.profiles.elementAt(i);
                    if (abs(near.originX - x) < 10 && abs(near.originY - y) < 10) {
                        ground = near;
                    }
                }
            }
            if (ground != null) {
                PacketSender.getInstance().sendConditionalByte(ground.altCode, 0, (byte) 0);
            } else if (unit != null) {
                target = unit;
                attack(0);
            } else {
                pendingSkill = -1;
                player.stepCount = 0;
                player.path = findPath(player.posX >> 4, player.posY >> 4, x >> 4, y >> 4);
            }
        }
        int dx = MainCanvas.keysHeld[4] ? -1 : MainCanvas.keysHeld[6] ? 1 : 0;
        int dy = MainCanvas.keysHeld[2] ? -1 : MainCanvas.keysHeld[8] ? 1 : 0;
        if (dx != 0 || dy != 0) {
            pendingSkill = -1;
            walk(dx, dy);
        }
    }

    // one step by keys (the bot's panView walks the same way): face that way, keep off blocked tiles and the map's
    // edge, and slide around a blocked corner
    public void walk(int dx, int dy) {
        resetMoveState();
        mapX = player.posX;
        currentValue = player.posY;
        if (dy < 0) {
            player.facing = 1;
            currentValue -= player.stepSize;
        } else if (dy > 0) {
            player.facing = 0;
            currentValue += player.stepSize;
        } else if (dx < 0) {
            player.facing = 2;
            mapX -= player.stepSize;
        } else {
            player.facing = 3;
            mapX += player.stepSize;
        }
        player.direction = player.facing;
        if (!player.canMove()) {
            return;
        }
        if (MapLoader.isBlocked(mapX, currentValue, 2) || hitsBlock(mapX, currentValue)) {
            player.tryEscapeMove(dx * 8, dy * 8);
            return;
        }
        if (mapX >= 0 && currentValue >= 0 && mapX < MapLoader.pixelWidth && currentValue < MapLoader.pixelHeight) {
            player.setPosition(mapX, currentValue);
        }
    }

    // a walk by keys drops the path a tap gave
    public void resetMoveState() {
        player.path = null;
    }

    // the camera keeps the player in the middle of the screen, inside the map; the tiles it shows follow
    public void updateView() {
        cameraX = clampCamera(player.originX - MainCanvas.centerX, MapLoader.pixelWidth, MainCanvas.screenWidth);
        cameraY = clampCamera(player.originY - MainCanvas.centerY, MapLoader.pixelHeight, MainCanvas.screenHeight);
        refreshLayout();
    }

    // the tiles the camera shows (the title screen's orbit moves the camera itself, then asks for them)
    public void refreshLayout() {
        viewMinX = Math.max(0, cameraX >> 4);
        viewMinY = Math.max(0, cameraY >> 4);
        viewMaxX = Math.min(MapLoader.width, (cameraX + MainCanvas.screenWidth >> 4) + 1);
        viewMaxY = Math.min(MapLoader.height, (cameraY + MainCanvas.screenHeight >> 4) + 1);
    }

    private static int clampCamera(int camera, int mapSize, int screenSize) {
        if (mapSize <= screenSize) {
            return (mapSize - screenSize) / 2;
        }
        return Math.max(0, Math.min(mapSize - screenSize, camera));
    }

    // the screen's size in tiles (the map loader sizes its touch grid by it)
    public void refreshView() {
        visibleWidth = (MainCanvas.screenWidth >> 4) + 2;
        visibleHeight = (MainCanvas.screenHeight >> 4) + 2;
        if (player != null) {
            updateView();
        }
    }

    // a path over the tiles on screen (rawData, which the map loader sizes) from one tile to another: the steps packed
    // as (x << 8) + y from the screen's first tile (PropPanel.baseX, baseY), the goal first, as the player's walk
    // (BoardView.onUpdate) takes them from the end; null when there is none
    public short[] findPath(int value, int value2, int value3, int value4) {
        PropPanel.baseX = viewMinX;
        PropPanel.baseY = viewMinY;
        int startX = value - viewMinX;
        int startY = value2 - viewMinY;
        int goalX = value3 - viewMinX;
        int goalY = value4 - viewMinY;
        if (rawData == null || startX == goalX && startY == goalY || !onGrid(startX, startY) || !onGrid(goalX, goalY)) {
            return null;
        }
        for (int x = 0; x < rawData.length; x++) {
            for (int y = 0; y < rawData[x].length; y++) {
                boolean off = viewMinX + x >= MapLoader.width || viewMinY + y >= MapLoader.height;
                rawData[x][y] = (byte) (off || MapLoader.isBlocked((viewMinX + x) << 4, (viewMinY + y) << 4, 2) ? -1 : 0);
            }
        }
        // breadth first from the goal: a tile holds its distance from it plus one
        int[] queue = new int[rawData.length * rawData[0].length];
        int head = 0;
        int tail = 0;
        rawData[goalX][goalY] = 1;
        queue[tail++] = goalX << 8 | goalY;
        while (head < tail && rawData[startX][startY] <= 0) {
            int x = queue[head] >> 8;
            int y = queue[head++] & 255;
            for (int d = 0; d < 4; d++) {
                int nx = x + (d == 0 ? 1 : d == 1 ? -1 : 0);
                int ny = y + (d == 2 ? 1 : d == 3 ? -1 : 0);
                if (onGrid(nx, ny) && rawData[nx][ny] == 0 && rawData[x][y] < 126) {
                    rawData[nx][ny] = (byte) (rawData[x][y] + 1);
                    queue[tail++] = nx << 8 | ny;
                }
            }
        }
        if (rawData[startX][startY] <= 0) {
            return null;
        }
        // from the start, each step goes to a neighbour one nearer the goal
        short[] path = new short[rawData[startX][startY] - 1];
        int x = startX;
        int y = startY;
        for (int i = path.length - 1; i >= 0; i--) {
            for (int d = 0; d < 4; d++) {
                int nx = x + (d == 0 ? 1 : d == 1 ? -1 : 0);
                int ny = y + (d == 2 ? 1 : d == 3 ? -1 : 0);
                if (onGrid(nx, ny) && rawData[nx][ny] == rawData[x][y] - 1) {
                    x = nx;
                    y = ny;
                    break;
                }
            }
            path[i] = (short) (x << 8 | y);
        }
        return path;
    }

    private static boolean onGrid(int x, int y) {
        return x >= 0 && y >= 0 && x < rawData.length && y < rawData[x].length;
    }

    // ---- targeting and the fight ----

    private static boolean alive(Widget unit) {
        return unit instanceof Monster3 && ((Monster3) unit).health > 0 && ((Monster3) unit).state != 8;
    }

    // the living monster nearest the player after the current target (forward) or the nearest one
    public void selectNextTarget(boolean flag) {
        synchronized (entities) {
            Widget best = null;
            Widget first = null;
            int here = target == null ? -1 : distance(target);
            for (int i = 0; i < entities.size(); i++) {
                Widget unit = (Widget) entities.elementAt(i);
                if (!alive(unit) || unit == target) {
                    continue;
                }
                int d = distance(unit);
                if (first == null || d < distance(first)) {
                    first = unit;
                }
                if (flag && d >= here && (best == null || d < distance(best))) {
                    best = unit;
                }
            }
            target = best != null ? best : first;
        }
    }

    private int distance(Widget unit) {
        return abs(unit.originX - player.originX) + abs(unit.originY - player.originY);
    }

    // the unit and the living monsters near it (at most GameUtil.slotCount more): what the follow strikes with one skill
    public Vector findNearby(Widget source) {
        Vector nearby = new Vector();
        nearby.addElement(source);
        synchronized (entities) {
            for (int i = 0; i < entities.size(); i++) {
                Widget other = (Widget) entities.elementAt(i);
                if (other.type != 1 || other == source || !alive(other) || abs(other.originX - source.originX) > 240 || abs(other.originY - source.originY) > 240) {
                    continue;
                }
                nearby.addElement(other);
                if (nearby.size() > GameUtil.slotCount) {
                    break;
                }
            }
        }
        return nearby;
    }

    // a plain attack (0) or a skill on the target; with no living target, the nearest monster becomes it
    public void attack(int skill) {
        if (!alive(target)) {
            target = null;
            selectNextTarget(false);
        }
        if (target != null) {
            pendingSkill = skill;
        }
    }

    // walks to the target, then sends the attack (9) or the skill (51) on it
    private void approachTarget() {
        if (!alive(target)) {
            pendingSkill = -1;
            return;
        }
        int dx = target.originX - player.posX;
        int dy = target.originY - player.posY;
        if (abs(dx) + abs(dy) > 40) {
            if (abs(dx) > abs(dy)) {
                walk(dx < 0 ? -1 : 1, 0);
            } else {
                walk(0, dy < 0 ? -1 : 1);
            }
            return;
        }
        player.facing = (short) (abs(dx) > abs(dy) ? (dx < 0 ? 2 : 3) : (dy < 0 ? 1 : 0));
        if (pendingSkill == 0) {
            PacketSender.getInstance().sendShortByteB(target.typeCode, (byte) 0);
        } else {
            PacketSender.getInstance().sendFourFields(target.typeCode, 0, pendingSkill, 0);
        }
        pendingSkill = -1;
    }

    // ---- the units: found by the server's id ----

    public Object findEntity(short value) {
        return findEntityById(value);
    }

    public Widget findAnyEntity(int value) {
        return player != null && player.entityId == value ? player : findEntityById(value);
    }

    public Widget findEntityById(int value) {
        synchronized (entities) {
            for (int i = 0; i < entities.size(); i++) {
                Widget unit = (Widget) entities.elementAt(i);
                if (unit.typeCode == value) {
                    return unit;
                }
            }
        }
        return null;
    }

    // a monster at 0 hp dies: it leaves the screen and comes back at home after its respawn time (Monster3 state 8)
    private void kill(Monster3 monster) {
        monster.health = 0;
        monster.nextMoveTime = System.currentTimeMillis() + monster.respawnDelay;
        if (target == monster) {
            target = null;
        }
    }

    // ---- the server's world messages (ConfigData routes them here; the table is in stubs/README.md) ----

    // 4: units seen: a new id appears (a player or a monster), a known one walks to its new place
    public void readUnits(DataInputStream in) throws IOException {
        synchronized (entities) {
            for (int n = in.readByte(); n > 0; n--) {
                byte kind = in.readByte();
                short type = in.readShort();
                short id = in.readShort();
                short x = in.readShort();
                short y = in.readShort();
                in.readByte();
                int speed = in.readInt();
                byte area = in.readByte();
                in.readByte();
                in.readByte();
                if (id == player.entityId) {
                    continue;
                }
                Widget unit = findEntityById(id);
                if (unit == null) {
                    // its kind chooses the class, as the twins (game.ui2 BattleScreen, unnamed GameWorld.createEntity): 39 the
                    // bonus box, 95 to 117 (not 114) and a monster that hits all around it (area 1) the chase monster
                    unit = kind == 1 ? (Widget) (type == 39 ? new BattleScene2() : type >= 95 && type <= 117 && type != 114 || area == 1 ? new Monster(type) : new Monster3()) : new BoardView();
                    unit.typeCode = id;
                    unit.type = kind;
                    unit.originX = x;
                    unit.originY = y;
                    if (unit instanceof Monster3) {
                        Monster3 monster = (Monster3) unit;
                        monster.targetId = id;
                        monster.entityId = id;
                        monster.targetX = monster.homeX = x;
                        monster.targetY = monster.homeY = y;
                        monster.setMonsterId(type);
                        if (unit instanceof Monster) {
                            // a chase monster of area 1 hits all its targets at once (game.ui2 MonsterSprite.onCancel)
                            ((Monster) unit).setHidden(area);
                        }
                    } else {
                        ((BoardView) unit).entityId = id;
                        ((BoardView) unit).sent = true;
                    }
                    entities.addElement(unit);
                }
                if (unit instanceof Monster3) {
                    if (speed > 0 && GameAssets.itemInfos[type] != null) {
                        GameAssets.itemInfos[type].moveSpeed = speed;
                    }
                }
                unit.setPosition(x, y);
            }
        }
    }

    // 5: another player's name and state (the own player's come with 2)
    public void readPlayerInfo(DataInputStream in) throws IOException {
        short id = in.readShort();
        BoardView other = id == player.entityId ? player : (BoardView) findEntityById(id);
        if (other == null) {
            other = new BoardView();
        }
        other.slotId = in.readInt();
        other.playerName = in.readUTF();
        other.classIndex = in.readByte();
        other.level = in.readShort();
        other.hp = in.readInt();
        other.maxHp = in.readInt();
        other.mp = in.readInt();
        other.maxMp = in.readInt();
        other.headPart = in.readShort();
        other.bodyPart = in.readShort();
        other.legPart = in.readShort();
    }

    // 7: a monster's kind, home, hit points and respawn time: it is placed (Monster3.spawn) and shown
    public void readMonster(DataInputStream in) throws IOException {
        short id = in.readShort();
        SpawnInfo info = new SpawnInfo();
        info.monsterId = in.readShort();
        short homeX = in.readShort();
        short homeY = in.readShort();
        info.hp = in.readInt();
        info.maxHealth = in.readInt();
        in.readShort();
        info.respawnDelay = in.readInt();
        synchronized (entities) {
            Monster3 monster = (Monster3) findEntityById(id);
            if (monster == null) {
                return;
            }
            monster.homeX = homeX;
            monster.homeY = homeY;
            info.x = monster.targetX;
            info.y = monster.targetY;
            monster.spawn(info);
            if (info.hp <= 0) {
                kill(monster);
            }
        }
    }

    // 9: monsters hit by an attack or a skill: the hit's effect and the damage show on each, its hit points are set (a
    // monster at 0 is pushed away from the attacker and dies), and the attacker plays the attack or skill (its class's
    // handler) on the first one
    public void readHits(DataInputStream in) throws IOException {
        Widget attacker = findAnyEntity(in.readShort());
        byte skill = in.readByte();
        int damage = in.readInt();
        byte sound = in.readByte();
        in.readByte();
        byte flag = in.readByte();
        Monster3 first = null;
        synchronized (entities) {
            for (int n = in.readByte(); n > 0; n--) {
                Widget unit = findEntityById(in.readShort());
                int hp = in.readInt();
                if (unit instanceof Monster3) {
                    Monster3 monster = (Monster3) unit;
                    first = first == null ? monster : first;
                    monster.setPower(hp);
                    if (hp <= 0) {
                        int dx = attacker == null ? 0 : monster.originX - attacker.originX << 1;
                        int dy = attacker == null ? 0 : monster.originY - attacker.originY << 1;
                        while (dx > 10 || dy > 10 || dx < -10 || dy < -10) {
                            dx >>= 1;
                            dy >>= 1;
                        }
                        monster.onKey(dx, dy);
                        kill(monster);
                    }
                    SoundEffect.play(sound, monster.originX, monster.originY - 25);
                    if (damage > 0) {
                        addFloatingText(String.valueOf(damage), 0, monster.originX, monster.originY - 15, 1, -2);
                    }
                    if (flag == 0) {
                        addFloatingText(SoundEffect.messages[3], 0, monster.originX, monster.originY - 35, 1, -2);
                    }
                }
            }
            if (attacker instanceof BoardView && first != null) {
                BoardView player = (BoardView) attacker;
                player.startAction(CodeTables.getHandler(skill, player.classIndex), first, damage, sound);
            }
        }
    }

    // 10: a monster hits a player: a monster of kind 90 plays its attack (Monster3.attack), another shows the hit on
    // the player when near, else a shot flies at it (kind 84 then acts on it too); a player at 0 hp is dead (state 3)
    // until the server revives it (15)
    public void readMonsterHit(DataInputStream in) throws IOException {
        Widget unit = findEntityById(in.readShort());
        Widget other = findAnyEntity(in.readShort());
        int damage = in.readInt();
        int hp = in.readInt();
        if (unit instanceof Monster3 && other instanceof BoardView) {
            Monster3 monster = (Monster3) unit;
            BoardView player = (BoardView) other;
            player.hp = hp;
            setDead(player, hp <= 0);
            // another player is shown hit where it stands; the own player when the monster is near, else by the shot
            boolean near = player != this.player || abs(player.originX - monster.originX) + abs(player.originY - monster.originY) < 48;
            if (near || monster.monsterId == 90) {
                addFloatingText(damage != 0 ? String.valueOf(damage) : "", damage == 0 ? 0 : 4, player.originX, player.originY - 40, 0, -1);
            }
            if (monster.monsterId == 90) {
                monster.attack(player, damage, (byte) 8, (byte) 4);
            } else if (near) {
                EntityList.addEffect(player.originX, player.originY - 10, 9);
            } else {
                // the shot's flight reads Missile3's speed table, which the first commit leaves empty: no shot then
                try {
                    addBeam(20, monster, player, monster.originX, monster.originY, damage, (byte) 0);
                } catch (RuntimeException e) {
                }
            }
            if (monster.monsterId == 84) {
                Vector targets = new Vector();
                targets.addElement(player);
                monster.startPath(targets, (byte) 0);
            }
        }
    }

    // a dead player's state is 3, a living one's 0: the code reads it under three names (the bot passes over a dead
    // unit, and stops with a dead player, as the path walkers do)
    private static void setDead(BoardView player, boolean dead) {
        if (dead || player.kind == 3) {
            player.kind = player.pathState = dead ? 3 : 0;
            player.state = (byte) player.kind;
        }
    }

    // 11: a unit leaves the map
    public void readGone(DataInputStream in) throws IOException {
        Widget unit = findEntityById(in.readShort());
        if (in.readByte() == 0 && unit != null) {
            entities.removeElement(unit);
            if (target == unit) {
                target = null;
            }
        }
    }

    // 15: a player's level, hit points, mana and experience (the own ones fill the HUD)
    public void readStats(DataInputStream in) throws IOException {
        Widget unit = findAnyEntity(in.readShort());
        short level = in.readShort();
        int hp = in.readInt();
        int maxHp = in.readInt();
        int mp = in.readInt();
        int maxMp = in.readInt();
        int exp = in.readInt();
        int next = in.readInt();
        if (unit instanceof BoardView) {
            BoardView other = (BoardView) unit;
            other.level = level;
            other.hp = hp;
            other.maxHp = maxHp;
            other.mp = mp;
            other.maxMp = maxMp;
            other.experience = exp;
            setDead(other, hp <= 0);
            if (other == player) {
                nextLevelExp = next;
            }
        }
    }

    // ---- the floating texts ----

    public void addFloatingText(String text, int value, int value2, int value3, int value4, int value5) {
        for (int i = 0; i < 15; i++) {
            if (textLife[i] == -1) {
                texts[i] = text;
                textKind[i] = value;
                textX[i] = value2;
                textY[i] = value3;
                textDrift[i] = value4 * (randomInt(2) == 1 ? -1 : 1);
                textStep[i] = value5;
                textLife[i] = 0;
                return;
            }
        }
    }

    public int addFloatingText(String text, int value, short value2, int value3, int value4, int value5) {
        addFloatingText(text, value, (int) value2, value3, value4, value5);
        return 0;
    }

    public void showFloatingText(String text, int value, short value2, int value3, int value4, int value5) {
        addFloatingText(text, value, (int) value2, value3, value4, value5);
    }

    // ---- drawing: the map, the units by depth, the effects, the floating texts, then the HUD ----

    public void paint(javax.microedition.lcdui.Graphics g) {
        MainCanvas.setupClip(g);
        g.setColor(0);
        g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        if (player == null) {
            return;
        }
        g.translate(-cameraX, -cameraY);
        if (GameAssets.frameImage != null) {
            MapLoader.drawTiles(g);
        }
        // the map's cells and edge (its tile pictures are hidden resources, blank placeholders)
        g.setColor(0x304030);
        for (int x = viewMinX; x <= viewMaxX; x++) {
            for (int y = viewMinY; y <= viewMaxY; y++) {
                g.fillRect(x << 4, y << 4, 1, 1);
            }
        }
        g.setColor(0x60A060);
        g.drawRect(0, 0, MapLoader.pixelWidth - 1, MapLoader.pixelHeight - 1);
        synchronized (entities) {
            Widget[] units = new Widget[entities.size() + 1];
            entities.copyInto(units);
            units[units.length - 1] = player;
            for (int i = 1; i < units.length; i++) {
                for (int j = i; j > 0 && units[j - 1].originY > units[j].originY; j--) {
                    Widget swap = units[j];
                    units[j] = units[j - 1];
                    units[j - 1] = swap;
                }
            }
            EntityList.queuedList.paintAll(g);
            // the items on the ground (their icons are hidden pictures): a mark each under the units
            synchronized (Actor.profiles) {
                g.setColor(0xC08030);
                for (int i = 0; i < Actor.profiles.size(); i++) {
                    Profile ground = (Profile) Actor.profiles.elementAt(i);
                    g.fillRect(ground.originX - 3, ground.originY - 3, 7, 7);
                }
            }
            for (int i = 0; i < units.length; i++) {
                drawUnit(g, units[i]);
            }
            EntityList.activeList.paintAll(g);
            for (int i = 0; i < effects2.size(); i++) {
                Object effect = effects2.elementAt(i);
                if (effect instanceof AbstractView) {
                    ((AbstractView) effect).paint(g);
                } else if (effect instanceof Sprite) {
                    ((Sprite) effect).paint(g);
                }
            }
            for (int i = 0; i < deferredActions.size(); i++) {
                ((AbstractView) deferredActions.elementAt(i)).paint(g);
            }
            // each unit's speech bubble over it, as the twin unnamed GameWorld draws each entity's (drawBubble)
            for (int i = 0; i < units.length; i++) {
                units[i].paintTooltip(g);
            }
        }
        for (int i = 0; i < 15; i++) {
            if (textLife[i] != -1) {
                Fonts.fonts[textKind[i] % Fonts.fonts.length].drawText(g, texts[i], textX[i], textY[i], 2);
            }
        }
        MainCanvas.setupClip(g);
        paintHud(g);
        // a screen over the world (the in-game menu) draws the banner over itself
        if (MainCanvas.currentScreen == this) {
            paintOverlay(g);
        }
        // the add-on's overlay
        try {
            SunScreen.PAINT(g);
        } catch (Exception e) {
        }
    }

    // a line for the message log (ListScreen) that also shows a while at the top of the play screen (the twin's
    // addLogEntry); the log keeps the last 50
    public static void addLogEntry(String text) {
        FadingMessage entry = new FadingMessage(text);
        banners.addElement(entry);
        commandListCopy.addElement(entry);
        if (commandListCopy.size() > 50) {
            commandListCopy.removeElementAt(0);
        }
    }

    // a unit, its target mark, its name and its hp bar
    private void drawUnit(javax.microedition.lcdui.Graphics g, Widget unit) {
        if (unit instanceof Monster3 && !alive(unit)) {
            return;
        }
        if (unit == target) {
            g.setColor(0xFFFF00);
            g.drawArc(unit.originX - 12, unit.originY - 5, 24, 10, 0, 360);
        }
        if (unit instanceof Monster3) {
            Monster3 monster = (Monster3) unit;
            monster.paint(g);
            drawBar(g, monster.originX - 12, monster.originY - 26, 24, monster.health, monster.maxHealth, 0xE03030);
            Fonts.fonts[2].drawText(g, monster.describe(), monster.originX, monster.originY - 40, 2);
        } else {
            BoardView other = (BoardView) unit;
            other.paint(g);
            drawBar(g, other.originX - 12, other.originY - 30, 24, other.hp, other.maxHp, 0x30C030);
            Fonts.fonts[other == player ? 0 : 5].drawText(g, other.playerName, other.originX, other.originY - 44, 2);
        }
    }

    private static void drawBar(javax.microedition.lcdui.Graphics g, int x, int y, int width, int value, int max, int color) {
        if (max <= 0) {
            return;
        }
        g.setColor(0x400000);
        g.fillRect(x, y, width, 3);
        g.setColor(color);
        g.fillRect(x, y, width * Math.max(0, Math.min(value, max)) / max, 3);
    }

    // the player's level, hp, mp and experience at the top left; the target's hp at the top right
    private void paintHud(javax.microedition.lcdui.Graphics g) {
        Fonts font = Fonts.fonts[0];
        int line = font.getHeight();
        font.drawText(g, String.valueOf(player.level), 2, 1, 0);
        drawBar(g, 22, 3, 50, player.hp, player.maxHp, 0xE03030);
        drawBar(g, 22, 8, 50, player.mp, player.maxMp, 0x3060E0);
        drawBar(g, 22, 13, 50, player.experience, nextLevelExp, 0xE0E030);
        font.drawText(g, player.hp + "/" + player.maxHp, 76, 1, 0);
        Fonts.fonts[5].drawText(g, player.mp + "/" + player.maxMp, 2, line + 1, 0);
        if (alive(target)) {
            Monster3 monster = (Monster3) target;
            drawBar(g, MainCanvas.screenWidth - 52, 3, 50, monster.health, monster.maxHealth, 0xE03030);
            Fonts.fonts[2].drawText(g, monster.health + "/" + monster.maxHealth, MainCanvas.screenWidth - 2, 8, 1);
        }
        Fonts.fonts[1].drawText(g, title, MainCanvas.centerX, MainCanvas.screenHeight - line - 1, 2);
    }
}
