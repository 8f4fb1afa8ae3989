/*
 * Shows a three-cell item picker drawn over the item list scene, with the selected item's count,
 * quantity and detail text beneath the cells. setItems must run first: it stores the items and
 * builds the four buttons that paint, onExit and handleInput read. onExit serves as the per-frame
 * update: it moves selectedIndex by key or tap, and it puts useButton and infoButton on the soft
 * keys for a filled cell, or dropButton alone for an empty one. A tap on the cell that is already
 * selected runs the left button's action. One shared instance is kept in instance.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class ItemMenu2 extends BaseScreen {

    /**
     * Always stays within 0..2, even with fewer than three items; an index at or past slots.length
     * stands for an empty cell.
     */
    public int selectedIndex = 0;
    /**
     * Created on first use by getInstance and cleared by clears, so the next getInstance builds a
     * fresh screen.
     */
    public static ItemMenu2 instance;

    /**
     * After setItems, items and slots refer to the same array, so paint and onExit see the same
     * entries through either field.
     */
    public BoardView[] items;
    BoardView[] slots;

    private MenuItem2 useButton, dropButton;
    public MenuItem2 infoButton;
    private MenuItem2 closeButton;

    static {
        Bootstrap.init(55);
        cinitclone();
    }

    public static ItemMenu2 getInstance() {
        if (instance == null) {
            instance = new ItemMenu2();
            return instance;
        } else {
            return instance;
        }
    }

    public final void setItems(BoardView[] itemsSet) {
        // When the client is not connected, this returns before anything is touched, so fields
        // from any earlier call stay as they were.
        if (!NetworkClient.getInstance().connected) {
            return;
        }
        MainCanvas.gameScene.saveSettings();
        if (!MainCanvas.battleScreen.menuOpen) {
            MainCanvas.showMainMenu();
        }
        this.items = itemsSet;
        this.slots = new BoardView[itemsSet.length];
        this.slots = itemsSet;
        // All four buttons are rebuilt on every call, and each one's action is bound to this
        // screen.
        useButton = new MenuItem2(CipherWorker.decrypt(""), new EnterLevelAction(this));
        dropButton = new MenuItem2(CipherWorker.decrypt(""), new CloseAction(this));
        infoButton = new MenuItem2(CipherWorker.decrypt(""), new ConfirmDialogTask(this));
        closeButton = new MenuItem2(CipherWorker.decrypt(""), new ExitAction(this));

        // A filled cell gets useButton on the left key and infoButton in the centre; an empty cell
        // gets dropButton and no centre button.
        if (this.selectedIndex < this.slots.length) {
            selectedButton = useButton;
            sideButton = infoButton;
        } else {
            selectedButton = dropButton;
            sideButton = null;
        }
        backButton = closeButton;
        // The length check guards the array read; the info label is chosen by whether the selected
        // item's status is 1.
        if (itemsSet.length > 0 && this.selectedIndex < itemsSet.length) {
            if (itemsSet[this.selectedIndex].status == 1) {
                infoButton.label = CipherWorker.decrypt("");
            } else {
                infoButton.label = CipherWorker.decrypt("");
            }
        }
    }

    @Override
    public final void paint(Graphics g) {
        // Makes sure the list screen instance exists before its static scene is drawn as the
        // backdrop.
        ItemListScreen.getInstance();
        ItemListScreen.drawScene(g);
        MainCanvas.setupClip(g);

        Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), MainCanvas.centerX, MainCanvas.centerY - 65, 2);

        // 初始化位置
        int startX = MainCanvas.centerX - 60;
        // Cells sit 40 px apart, starting 60 px left of centre; each box is drawn at startX+3, so
        // its left edges fall at centerX-57, -17 and +23, each box 34 px wide and 84 px tall.
        int startY = MainCanvas.centerY - 30;

        for (int i = 0; i < 3; ++i) {
            //画背景
            if (i == this.selectedIndex) {
                // A selected filled cell whose status is not 1 is RGB (33,168,165), otherwise
                // black; an unselected one is (0,136,133), otherwise (162,107,0).
                g.setColor(0);
                if (i < this.items.length) {
                    g.setColor(this.items.length > 0 && this.items[i].status != 1 ? (33 << 16) + (168 << 8) + 165 : 0x000000);
                }
            } else {
                g.setColor((162 << 16) + (107 << 8) + 0);
                if (i < this.items.length) {
                    g.setColor(this.items.length > 0 && this.items[i].status != 1 ? (0 << 16) + (136 << 8) + 133 : (162 << 16) + (107 << 8) + 0);
                }
            }
            // 画方格背景
            g.fillRect(startX + 3, startY - 10, 34, 84);
            //画边框
            g.setColor(0xffff00);
            g.drawRect(startX + 3, startY - 10, 34, 84);
            // 画物品
            if (i < slots.length) {
                // The item's position is stored on the slot itself (narrowed to short) before
                // drawing it at the cell's lower middle.
                slots[i].posX = (short) (startX + 20);
                slots[i].posY = (short) (startY + 64);
                slots[i].draw(g, slots[i].posX, slots[i].posY);
            }
            startX += 40;
        }

        // 条目名称
        if (this.selectedIndex < slots.length) {
            // A quantity of 0 or less is shown as 1.
            Fonts.fonts[2].drawText(g, String.valueOf(this.items[selectedIndex].count) 
                    + Strings.lookup("")
                    + ((this.items[selectedIndex].quantity > 0) ? this.items[selectedIndex].quantity : 1), MainCanvas.centerX, MainCanvas.centerY + 45, 2);
            if (this.items[selectedIndex].status == 0) {
                Fonts.fonts[0].drawText(g, CipherWorker.decrypt("")
                        + this.items[selectedIndex].detail
                        + Strings.lookup(""), MainCanvas.centerX, MainCanvas.centerY + 58, 2);
            }
            // Copies an 11x11 tile from row iconIndex*11 of the strip and puts it 15 px left of
            // the centred text's start; anchor 20 is TOP|LEFT.
            if (this.items[selectedIndex].iconIndex != -1) {
                int textLen = Fonts.fonts[0].stringWidth(String.valueOf(this.items[selectedIndex].count) + CipherWorker.decrypt("")
                        + ((this.items[selectedIndex].quantity > 0) ? this.items[selectedIndex].quantity : 1));
                g.drawRegion(GameAssets.shadowImage, 0, this.items[selectedIndex].iconIndex * 11, 11, 11, 0, MainCanvas.centerX - textLen / 2 - 15, MainCanvas.centerY + 47, 20);
            }
        }

        // The base screen is drawn last, so its content lies over the cells.
        super.paint(g);
    }

    @Override
    public final void onExit() {
        MainCanvas.gameScene.updateOrbit();
        for (int i = 0; i < slots.length; ++i) {
            slots[i].onUpdate();
        }

        boolean changed = false;

        // Key 4 steps back and key 6 steps forward, wrapping 0 to 2 and 2 to 0; the info label
        // becomes empty on a cell past the item list.
        if (MainCanvas.consumeKey(4)) {
            --this.selectedIndex;
            changed = true;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 2;
            }
            if (this.items.length > 0) {
                infoButton.label = selectedIndex < items.length ? (items[selectedIndex].status == 1 ? Labels.lookup("") : Labels.lookup("")) : "";
            }
        } else if (MainCanvas.consumeKey(6)) {
            ++this.selectedIndex;
            changed = true;
            if (this.selectedIndex > 2) {
                this.selectedIndex = 0;
            }
            if (this.items.length > 0) {
                infoButton.label = selectedIndex < items.length ? (items[selectedIndex].status == 1 ? Labels.lookup("") : Labels.lookup("")) : "";
            }
        }

        int tmpIndex = -1;
        // The tap column is the offset from centerX-58 divided by 38; for example, pointerX =
        // centerX+20 gives 78/38 = 2, and a column of 3 or more is ignored below.
        if (MainCanvas.pointerDown && MainCanvas.isPointerInRect(MainCanvas.centerX - 58, MainCanvas.centerY - 40, 115, 84)) {
            tmpIndex = (MainCanvas.pointerX - (MainCanvas.centerX - 58)) / 38;
            changed = true;
        }

        if (changed) {
            if (this.selectedIndex < this.slots.length) {
                selectedButton = useButton;
                sideButton = infoButton;
            } else {
                selectedButton = dropButton;
                sideButton = null;
            }

            // tmpIndex is compared before selectedIndex takes the tapped column, so the first tap
            // on a cell selects it and a second tap on that cell runs the left button's action.
            if (tmpIndex == this.selectedIndex) {
                selectedButton.action.execute();
            }
            if (tmpIndex < 3 && tmpIndex >= 0) {
                this.selectedIndex = tmpIndex;
            }
        }
        super.onExit();
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }

    /**
     * Set to closeButton by setItems and then placed on the right key.
     */
    public MenuItem2 backButton;
    public MenuItem2 selectedButton;
    public MenuItem2 sideButton;
    // back from the create screen
    public void close() {
        show();
    }
    // the keys this screen sets, under the names the canvas reads
    public final void handleInput() {
        // These are copied on every call, so button swaps made in onExit reach the soft keys the
        // next time input is handled.
        this.leftButton = this.selectedButton;
        this.centerButton = this.sideButton;
        this.rightButton = this.backButton;
        super.handleInput();
    }
}
