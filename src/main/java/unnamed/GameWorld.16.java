package unnamed;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class GameWorld
extends BaseScreen {
    public Vector entities = new Vector();
    public Vector effects = new Vector();
    public BattleCanvas player = new BattleCanvas();
    public int mode;
    public static int baseX;
    public static int scrollY;
    public boolean inputEnabled = true;
    public TextEditor menu;
    public static Image arrowIcon;
    public static int defaultStep;
    public UnitSprite target;
    public short currentMapId;
    public static UnitSprite anchor2;
    private static TrailChaseScreen[] effectTypes;
    public static byte mode22;
    private Cell2 anchor3;
    public static int anchorWidth;
    public static int anchorHeight;
    public static short bannerTimer;
    private int[] bounceOffsets;
    private long startTime;
    public short areaLeft;
    public short ammo;
    public short areaRight;
    public short areaBottom;
    private static int panelA;
    public static int panelB;
    private static int anchorOffsetY;
    private static int anchorOffsetX;
    private Cell2 cellPos;
    private SizeInfo heroState;

    public static void setView(int n) {
        switch (n) {
            case 0: {
                GameWorld.panelA = 0;
                GameWorld.panelB = 1;
                if (MapData.sprites != null) {
                    // walks the sprite list without using its elements
                    int n2 = MapData.sprites.size();
                    for (int n3 = 0; n3 < n2; ++n3) {
                        MapData.sprites.elementAt(n3);
                    }
                    return;
                }
                break;
            }
            case 1: 
            case 2: {
                GameWorld.panelA = 1;
                GameWorld.panelB = 1;
                return;
            }
            case 3: {
                GameWorld.panelA = 0;
                GameWorld.panelB = 0;
                if (MapData.sprites != null) {
                    int n2 = MapData.sprites.size();
                    for (int n3 = 0; n3 < n2; ++n3) {
                        MapData.sprites.elementAt(n3);
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public final void initOptionsMenu() {
        Vector vector = new Vector();
        GameWorld optionsMenu = this;
        String[] stringArray = new String[]{KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt("")};
        int n = 0;
        while (n < 4) {
            vector.addElement(new MenuItem2(stringArray[n], new IndexAction(optionsMenu, n)));
            ++n;
        }
        GameCanvas.menu.setItems(vector, 3);
    }

    public final void showSlotPicker(short[] leftHexText) {
        Vector vector = new Vector();
        int n = leftHexText.length;
        int n2 = 0;
        while (n2 < n) {
            vector.addElement(new SpriteItem(this, "", new ScreenSwitchCommand(this, leftHexText, n2), leftHexText, n2));
            ++n2;
        }
        TextScreen.getInstance().setLayout(20, 20, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40 - BaseScreen.topOffset, (GameCanvas.screenWidth - 40) / 20);
        TextScreen.getInstance().setEntries(vector, KeyScheduleThread.decrypt(""));
        TextScreen.getInstance().show();
    }

    public static void openScreen(ListItem listItem) {
        DetailScreen.getInstance().setItem(listItem);
        DetailScreen.getInstance().show();
        GameCanvas.repaintScreen();
    }

    public static void openTradeScreen(GameState gameState) {
        InventoryScreen.getInstance().loadPage(0, false, new byte[]{1});
        InventoryScreen.arena = gameState;
        InventoryScreen.getInstance().show();
        InventoryScreen.getInstance().titleText = Messages.get("");
        GameCanvas.repaintScreen();
    }

    // Updates the matching obstacle in place or appends a new one; with by2 == 1 the effects list gets it too.
    public final void addEntry(String object, short s, short s2, short s3, short s4, short s5, short s6, byte by, byte by2) {
        GameWorld gameWorld = this;
        String string = object;
        short s7 = s;
        short s8 = s2;
        short s9 = s3;
        short s10 = s4;
        short s11 = s5;
        short s12 = s6;
        byte by3 = by;
        byte by4 = by2;
        Object object2 = null;
        if (by4 == 1) {
            int n = gameWorld.effects.size();
            int n2 = 0;
            while (true) {
                if (n2 >= n) {
                    object2 = new Obstacle();
                    ((Obstacle)object2).label = string;
                    ((Obstacle)object2).levelLimit = s7;
                    ((Obstacle)object2).key = s7;
                    ((Obstacle)object2).width = s8;
                    ((Obstacle)object2).viewX = s9;
                    ((Obstacle)object2).viewY = s10;
                    ((Obstacle)object2).scrollX = s11;
                    ((Obstacle)object2).offsetY = s12;
                    ((Obstacle)object2).flags = by3;
                    ((Obstacle)object2).cursorStep = by4;
                    gameWorld.effects.addElement(object2);
                    break;
                }
                object2 = (UnitSprite)gameWorld.effects.elementAt(n2);
                if (object2 != null && ((UnitSprite)object2).level == 2) {
                    if (((ItemSprite)object2).slotState == 1 && ((Obstacle)object2).levelLimit == s7) {
                        ((Obstacle)object2).label = string;
                        ((Obstacle)object2).levelLimit = s7;
                        ((Obstacle)object2).key = s7;
                        ((Obstacle)object2).width = s8;
                        ((Obstacle)object2).viewX = s9;
                        ((Obstacle)object2).viewY = s10;
                        ((Obstacle)object2).scrollX = s11;
                        ((Obstacle)object2).offsetY = s12;
                        ((Obstacle)object2).flags = by3;
                        ((UnitSprite)object2).cursorStep = by4;
                        break;
                    }
                }
                ++n2;
            }
        }
        int n = gameWorld.entities.size();
        int n3 = 0;
        while (n3 < n) {
            object2 = (UnitSprite)gameWorld.entities.elementAt(n3);
            if (object2 != null && ((UnitSprite)object2).level == 2) {
                if (((ItemSprite)object2).slotState == 1 && ((Obstacle)object2).levelLimit == s7) {
                    ((Obstacle)object2).label = string;
                    ((Obstacle)object2).levelLimit = s7;
                    ((Obstacle)object2).key = s7;
                    ((Obstacle)object2).width = s8;
                    ((Obstacle)object2).viewX = s9;
                    ((Obstacle)object2).viewY = s10;
                    ((Obstacle)object2).scrollX = s11;
                    ((Obstacle)object2).offsetY = s12;
                    ((Obstacle)object2).flags = by3;
                    ((UnitSprite)object2).cursorStep = by4;
                    return;
                }
            }
            ++n3;
        }
        object2 = new Obstacle();
        ((Obstacle)object2).label = string;
        ((Obstacle)object2).levelLimit = s7;
        ((Obstacle)object2).key = s7;
        ((Obstacle)object2).width = s8;
        ((Obstacle)object2).viewX = s9;
        ((Obstacle)object2).viewY = s10;
        ((Obstacle)object2).scrollX = s11;
        ((Obstacle)object2).offsetY = s12;
        ((Obstacle)object2).flags = by3;
        ((Obstacle)object2).cursorStep = by4;
        gameWorld.entities.addElement(object2);
    }

    public final void addMarker(int n, int n2, int n3, int n4, String string, String string2, int n5, int n6, boolean bl, byte by, byte by2) {
        GameWorld gameWorld = this;
        int n7 = n;
        int n8 = n2;
        int n9 = n3;
        int n10 = n4;
        String string3 = string;
        int n11 = n5;
        int n12 = n6;
        boolean bl2 = bl;
        byte by3 = by;
        byte by4 = by2;
        Object object = null;
        int n13 = gameWorld.entities.size();
        int n14 = 0;
        while (true) {
            if (n14 >= n13) {
                object = new CountdownSprite(n7, n8, n9, n10, string3, n11, n12, bl2, by3, by4);
                gameWorld.entities.addElement(object);
                return;
            }
            object = (UnitSprite)gameWorld.entities.elementAt(n14);
            if (((UnitSprite)object).level == 10) {
                if (((UnitSprite)((CountdownSprite)object)).levelLimit == n7) {
                    ((CountdownSprite)object).reset(n7, n8, n9, n10, string3, n11, n12, bl2, by3, by4);
                    return;
                }
            }
            ++n14;
        }
    }

    // Builds the sprite for a kind byte and id, then places it at (s3, s4).
    private static UnitSprite createEntity(byte by, short s, short s2, short s3, short s4, byte by2, byte by3) {
        UnitSprite unitSprite = null;
        switch (by) {
            case 0: {
                if (by3 > -1) {
                    unitSprite = new FrameAnimator();
                    ((FrameAnimator)unitSprite).selectFrames(by3);
                    break;
                }
                unitSprite = new GameState();
                break;
            }
            case 3: {
                unitSprite = new ItemIconSprite();
                break;
            }
            case 4: {
                unitSprite = new MenuEntry();
                break;
            }
            case 6: 
            case 7: {
                unitSprite = new ItemView();
                break;
            }
            case 1: {
                if (s == 91 || s == 92) {
                    unitSprite = new BattleScreen();
                    break;
                }
                if (s == 93) {
                    unitSprite = new BattleScene();
                    break;
                }
                if (s == 94) {
                    unitSprite = new SpecialSprite();
                    break;
                }
                if (s == 46) {
                    unitSprite = new DecorSprite();
                    break;
                }
                if (s == 43) {
                    unitSprite = new ResultScene(0);
                    break;
                }
                if (s == 36) {
                    unitSprite = new ResultScene(1);
                    break;
                }
                if (s == 37) {
                    unitSprite = new ResultScene(2);
                    break;
                }
                if (s == 38) {
                    unitSprite = new PlayerActor();
                    break;
                }
                if (s == 39) {
                    unitSprite = new RewardPanel();
                    break;
                }
                if (s == 82) {
                    unitSprite = new ExtraSprite();
                    break;
                }
                if (s == 83) {
                    unitSprite = new Shield();
                    anchor2 = unitSprite;
                    break;
                }
                if (s == 84) {
                    unitSprite = new HeroSprite();
                    break;
                }
                if (s == 113) {
                    unitSprite = new ChaseAgent(s);
                    break;
                }
                if (s == 115) {
                    unitSprite = new ChaseAgent(s);
                    break;
                }
                if (s == 116) {
                    unitSprite = new ChaseAgent(s);
                    break;
                }
                if (s == 117) {
                    unitSprite = new ChaseAgent(s);
                    break;
                }
                if (s >= 95) {
                    if (s <= 112) {
                        unitSprite = new ChaseAgent(s);
                        break;
                    }
                }
                if (by2 == 1) {
                    unitSprite = new ChaseAgent(s);
                    break;
                }
                unitSprite = new MonsterSprite();
                break;
            }
            case 14: {
                unitSprite = new TextLabel();
                break;
            }
            default: {
                break;
            }
        }
        unitSprite.onRelease(by2);
        if (s >= 85) {
            if (s <= 89 && by == 1) {
                ((MonsterSprite)unitSprite).stationary = true;
            }
        }
        unitSprite.viewX = s3;
        unitSprite.viewY = s4;
        unitSprite.level = by;
        unitSprite.levelLimit = s2;
        unitSprite.moveCount = s3;
        unitSprite.itemWidth = s4;
        unitSprite.handleKey(s);
        return unitSprite;
    }

    public final void showImageDialog(byte[] byArray) {
        Image image;
        int n = (image = Image.createImage(byArray, 0, byArray.length)).getWidth() + 35;
        int n2 = image.getHeight() + 60;
        Image image2 = image;
        int n3 = n;
        TextEditor textEditor = new TextEditor(5, n2 - 26, n - 10, 20);
        textEditor.focused = true;
        MessageScreen.getInstance().open(GameCanvas.centerX - n / 2, GameCanvas.centerY - n2 / 2 - BaseScreen.topOffset, n, n2, CipherTableWorker.decryptString(""), null);
        ((SoftKeyScreen)MessageScreen.getInstance()).leftItem = new MenuItem2(CipherTableWorker.decryptString(""), new SendMessageAction(this, textEditor));
        ((SoftKeyScreen)MessageScreen.getInstance()).rightItem = textEditor.editorModel;
        MessageScreen.getInstance().currentAction = new ImageSlot(this, textEditor, image2, n3);
        MessageScreen.getInstance().show();
    }

    private void handlePointer() {
        if (GameCanvas.isPointerInRect(GameCanvas.centerX - 40, 0, 80, 20)) {
            return;
        }
        if (!GameCanvas.isPointerInRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight)) {
            return;
        }
        if (GameCanvas.pointerPressed) {
            int n = GameResources.pointerImage.getWidth();
            int n2 = GameResources.pointerImage.getHeight();
            if (GameCanvas.isPointerInRect(GameCanvas.centerX - n / 2, GameCanvas.screenHeight - n2 - 20, n, n2)) {
                // a tap on the bottom bar is turned into the key of the touched cell
                int n3 = (GameCanvas.pointerX - (GameCanvas.centerX - n / 2)) / GameResources.tileWidth;
                GameCanvas.keysPressed[1 + (n3 << 1)] = true;
                GameCanvas.pointerPressed = false;
                GameCanvas.tapPending = false;
                return;
            }
        }
        if (GameCanvas.isPointerInRect(this.anchor3.x, this.anchor3.y, anchorWidth, anchorHeight) && GameCanvas.pointerPressed) {
            int n = GameCanvas.releaseX - GameCanvas.pointerX;
            int n4 = GameCanvas.releaseY - GameCanvas.pointerY;
            if (Trig.abs(n4) < 10 && Trig.abs(n) < 10) {
                if (this.cellPos == null) {
                    this.cellPos = new Cell2(0, 0);
                }
                this.cellPos.x = (short)(anchorOffsetX + GameCanvas.pointerX - this.anchor3.x);
                this.cellPos.y = (short)(anchorOffsetY + GameCanvas.pointerY - this.anchor3.y);
                this.player.path = null;
                if (!MapData.isBlocked((this.cellPos.x << 4) + 2, (this.cellPos.y << 4) + 2, 2)
                        && !this.isInsideZone((this.cellPos.x << 4) + 2, (this.cellPos.y << 4) + 2)) {
                    this.player.lastX = ((UnitSprite)this.player).viewX;
                    this.player.lastY = ((UnitSprite)this.player).viewY;
                    this.player.startX = ((UnitSprite)this.player).viewX;
                    this.player.startY = ((UnitSprite)this.player).viewY;
                    this.heroState.moveCount = 8;
                    this.player.path = this.findPath(((UnitSprite)this.player).viewX / 16, ((UnitSprite)this.player).viewY / 16, this.cellPos.x, this.cellPos.y);
                    this.player.pathIndex = 0;
                    GameCanvas.pointerPressed = false;
                    return;
                }
            }
        }
        if (GameCanvas.pointerPressed) {
            int cx = GameWorld.baseX + GameCanvas.pointerX;
            int cy = GameWorld.scrollY + GameCanvas.pointerY;
            if (this.target != null) {
                if (this.target.level != 10) {
                    int n = this.entities.size();
                    for (int n5 = 0; n5 < n; ++n5) {
                        UnitSprite unitSprite = (UnitSprite)this.entities.elementAt(n5);
                        if (Trig.abs(unitSprite.viewX - cx) < 20 && Trig.abs(unitSprite.viewY - 20 - cy) < 40) {
                            GameCanvas.pointerPressed = false;
                            if (this.target.levelLimit == unitSprite.levelLimit) {
                                if (unitSprite instanceof GameState && (this.player.waitTime <= 0 || this.currentMapId / 100 == 3)) {
                                    if (((GameState)this.target).pendingExpire == -1) {
                                        this.endTrade();
                                        return;
                                    }
                                    this.processTurn(5, defaultStep);
                                    return;
                                }
                                if (this.target.level != 2 || unitSprite.level != 2) {
                                    this.processTurn(5, defaultStep);
                                    return;
                                }
                                if (((ItemSprite)this.target).type == ((ItemSprite)unitSprite).type) {
                                    if (((ItemSprite)unitSprite).type != 4) {
                                        this.processTurn(5, defaultStep);
                                        return;
                                    }
                                    if (((ItemSprite)this.target).serial == ((ItemSprite)unitSprite).serial) {
                                        this.processTurn(5, defaultStep);
                                        return;
                                    }
                                    if (unitSprite.levelLimit != this.player.levelLimit) {
                                        this.target = unitSprite;
                                        this.processTurn(5, defaultStep);
                                        return;
                                    }
                                }
                            }
                            if (unitSprite.levelLimit != this.player.levelLimit) {
                                boolean bl = false;
                                if (GameWorld.mode22 == 1) {
                                    if (unitSprite.level == 0 && (!unitSprite.active || unitSprite.isFocusable())) {
                                        bl = true;
                                    }
                                    if (unitSprite.level != 1 && unitSprite.level == 0 && !unitSprite.active) {
                                        bl = true;
                                    }
                                } else if (GameWorld.mode22 == 2) {
                                    if (!unitSprite.isFocusable()) {
                                        bl = true;
                                    }
                                } else if (GameWorld.mode22 == 3) {
                                    if (unitSprite.level == 0 && unitSprite.anchorX == ((UnitSprite)this.player).anchorX || unitSprite.isFocusable()) {
                                        bl = true;
                                    }
                                } else if (GameWorld.mode22 == 4
                                        && (unitSprite.level == 0 && unitSprite.pressedKey == this.player.pressedKey || unitSprite.isFocusable())) {
                                    bl = true;
                                }
                                if (!bl) {
                                    this.target = unitSprite;
                                }
                                if (this.currentMapId == 29) {
                                    this.startMoveTo(cx, cy);
                                }
                            }
                            return;
                        }
                    }
                } else if (((UnitSprite)this.player).viewX >= this.areaLeft && ((UnitSprite)this.player).viewX <= this.areaRight + 32
                        && ((UnitSprite)this.player).viewY >= this.ammo && ((UnitSprite)this.player).viewY <= this.areaBottom + 32) {
                    int n = this.entities.size();
                    for (int n6 = 0; n6 < n; ++n6) {
                        UnitSprite unitSprite = (UnitSprite)this.entities.elementAt(n6);
                        if (cx >= unitSprite.viewX + 2 && cx <= unitSprite.viewX + 30 && cy >= unitSprite.viewY
                                && cy <= unitSprite.viewY + 30) {
                            GameCanvas.pointerPressed = false;
                            if (this.target.levelLimit != -1 && this.target.levelLimit == unitSprite.levelLimit) {
                                if (this.player.cursorPhase == 0) {
                                    this.processTurn(5, defaultStep);
                                }
                                return;
                            }
                            if (unitSprite.levelLimit != this.player.levelLimit) {
                                this.startMoveTo(cx, cy);
                            }
                            return;
                        }
                    }
                }
                this.target = null;
            }
            this.startMoveTo(cx, cy);
        }
    }

    private void startMoveTo(int n, int n2) {
        int n3 = n / 16;
        int n4 = n2 / 16;
        if (MapData.isBlocked(GameWorld.baseX + GameCanvas.pointerX, GameWorld.scrollY + GameCanvas.pointerY, 2)) {
            return;
        }
        if (this.isInsideZone(GameWorld.baseX + GameCanvas.pointerX, GameWorld.scrollY + GameCanvas.pointerY)) {
            return;
        }
        if (this.cellPos == null) {
            this.cellPos = new Cell2(0, 0);
        }
        this.cellPos.x = (short)n3;
        this.cellPos.y = (short)n4;
        GameCanvas.pointerPressed = false;
        this.player.lastX = ((UnitSprite)this.player).viewX;
        this.player.lastY = ((UnitSprite)this.player).viewY;
        this.player.startX = ((UnitSprite)this.player).viewX;
        this.player.startY = ((UnitSprite)this.player).viewY;
        this.heroState.moveCount = 8;
        this.player.path = this.findPath(((UnitSprite)this.player).viewX / 16, ((UnitSprite)this.player).viewY / 16, n3, n4);
        this.player.pathIndex = 0;
    }
}
