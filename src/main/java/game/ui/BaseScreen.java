package game.ui;

import javax.microedition.lcdui.Graphics;

/**
 * <b>BaseScreen：菜單面板的基底類別</b>
 * <p> <b>管理面板的切換與繪製</b></p>
 */
public abstract class BaseScreen extends ActionMenu 
{
    public static short titleHeight;

    public static int rowHeight;

    /** 資料讀取段 */
    static {
        Bootstrap.init(72);
        cinitclone();
    }

    public static void cinitclone(){
        titleHeight = (short)17;
        rowHeight = Fonts.fonts[0].getHeight() + 6;
    }

    /** 進入面板時呼叫,預設不做任何事 */
    public void onEnter() {
    }

    /** 設為當前面板並切換為全螢幕 */
    public void show() {
        MainCanvas.currentScreen = this;
        MainCanvas.instance.setFullScreenMode(true);
    }

    /**
     * 由另一面板切換過來時,設為當前面板並切換為全螢幕
     *
     * @param ScrollScreen 來源面板
     */
    public void showNext(BaseScreen ScrollScreen) {
        MainCanvas.currentScreen = this;
        MainCanvas.instance.setFullScreenMode(true);
    }

    /** 處理按鍵,預設不處理 */
    public boolean onKey(int keyCode) {
        return false;
    }

    /**
     * 繪製背景圖,面板為當前且無覆蓋層時再繪製選項
     *
     * @param g
     */
    @Override
    public void paint(Graphics g) {

        MainCanvas.setupClip(g);

        g.drawImage(GameAssets.scrollImage, 0, MainCanvas.headerHeight + 3, 36);
        if (MainCanvas.currentScreen == this && MainCanvas.activeLayer == null && !MainCanvas.loader.paused) {
            super.paint(g);
        }
    }

    /** 離開面板時呼叫,預設不做任何事 */
    public void onExit() {
    }

    /** 僅在面板為當前時處理輸入 */
    @Override
    public void handleInput() {
        if (MainCanvas.currentScreen == this) {
            super.handleInput();
        }
    }

    /** 觸控按鍵事件 */
    public void onPointer(int x, int y, int type) {
    }


    /** 重置靜態資料 */
    public static void clears() {
        titleHeight = 0;
        rowHeight = 0;
    }

    public static int bannerOffset;
    public static int bottomMargin;
    // the row height (rowHeight) under the name the menus and panels read it by (the twins' lineHeight, rowHeight)
    public static int lineHeight = rowHeight;
    public static int mode;
    public static int name;
    public boolean animating;
    public int coins;
    public MenuItem2 confirmButton;
    public Object dialogBox;
    public int difficulty;
    public int dungeonIndex;
    public short id;
    public int kind;
    public MenuItem2 menuButton;
    public int money;
    public int multiplier;
    public Object pendingMenu;
    public Actor player;
    public MenuItem2 primaryItem;
    public int[] quantities;
    public String saveName;
    public Object selected;
    public int selection;
    public PacketSender tracker;
    public String typeCode;
    // back to this screen (a panel's close key runs it on the screen it was opened over; the twin's activate)
    public void execute() {
        show();
    }
    // a monster lands from a knockback or comes back home (Monster3): the dust mark there, as the twins unnamed
    // GameWorld.findBonus and game.ui2 BattleScreen.addEffectAt
    public void sendTouch(short value, short value2) {
        EntityList.addEffect(value, value2, 3);
    }
}
