/*
 * Shared screen of three slot frames that shows a PathFollower array and its selection. open must
 * run first, since it stores the array and builds the buttons that paint and onHide use. onHide
 * does the per-frame work: it updates items and moves the selection by key or touch. On each
 * change it swaps the primary and secondary buttons depending on whether the selection lands on a
 * filled slot. handleInput hands the three buttons to the base screen's soft keys.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import javax.microedition.lcdui.Graphics;

public final class SlotScreen extends BaseScreen
{
    /**
     * Built on the first call to getInstance and dropped by clears. The selection lives on this
     * object, so it carries over between calls to open.
     */
    public static SlotScreen instance;

    public PathFollower[] slots;
    PathFollower[] items;
    public int selectedIndex = 0;
    private MenuItem slotButton;
    private MenuItem backButton;
    public MenuItem hintButton;
    private MenuItem cancelButton;

    static {
        Loader.preload(55);
        cinitclone();
    }

    public static SlotScreen getInstance() {
        if (SlotScreen.instance == null) {
            return SlotScreen.instance = new SlotScreen();
        }
        return SlotScreen.instance;
    }

    public final void open(final PathFollower[] array) {
        // Without a connection nothing is set, and the fields keep their earlier values, possibly
        // null.
        if (!NetworkClient.getInstance().connected) {
            return;
        }
        GameCanvas.loader.beginLoad();
        if (!GameCanvas.playScreen.ready) {
            GameCanvas.enterPlay();
        }
        this.slots = array;
        this.items = new PathFollower[array.length];
        // The array allocated on the line above is discarded, so items and slots are the same
        // array.
        this.items = array;
        this.slotButton = new MenuItem(Strings.get(""), new SelectLevel(this));
        this.backButton = new MenuItem(Strings.get(""), new CloseScreenAction(this));
        this.hintButton = new MenuItem(Strings.get(""), new ConfirmHandler(this));
        this.cancelButton = new MenuItem(Strings.get(""), new ResetAction3(this));
        // A selection past the filled slots gets a back button and no secondary button.
        if (this.selectedIndex < this.items.length) {
            this.primaryButton = this.slotButton;
            this.secondaryButton = this.hintButton;
        } else {
            this.primaryButton = this.backButton;
            this.secondaryButton = null;
        }
        this.tertiaryButton = this.cancelButton;
        // the selection survives between openings and may lie past a shorter slot list
        if (array.length > 0 && this.selectedIndex < array.length) {
            if (array[this.selectedIndex].state == 1) {
                this.hintButton.label = Strings.get("");
            } else {
                this.hintButton.label = Strings.get("");
            }
        }
    }

    @Override
    public final void paint(final Graphics graphics) {
        ItemListMenu.getInstance();
        ItemListMenu.drawScene(graphics);
        GameCanvas.resetClip(graphics);
        Fonts.font.drawString(graphics, CipherWorker.decrypt(""), GameCanvas.centerX, GameCanvas.centerY - 65, 2);
        // The three frames start 60 pixels left of centre and sit 40 apart. For example, with
        // centerX 120 their left edges are at 63, 103 and 143 after the +3 inset.
        int slotX = GameCanvas.centerX - 60;
        final int slotY = GameCanvas.centerY - 30;
        // always three slot frames, filled or empty
        for (int i = 0; i < 3; ++i) {
            // The fill depends on whether the frame is selected and on the slot's state. A missing
            // slot or state 1 keeps the base colour for that case.
            if (i == this.selectedIndex) {
                graphics.setColor(0);
                if (i < this.slots.length) {
                    graphics.setColor((this.slots.length <= 0 || this.slots[i].state == 1) ? 0 : 2205861);
                }
            } else {
                graphics.setColor(10644224);
                if (i < this.slots.length) {
                    graphics.setColor((this.slots.length <= 0 || this.slots[i].state == 1) ? 10644224 : 34949);
                }
            }
            graphics.fillRect(slotX + 3, slotY - 10, 34, 84);
            graphics.setColor(16776960);
            graphics.drawRect(slotX + 3, slotY - 10, 34, 84);
            if (i < this.items.length) {
                // The draw position is written into the item itself before it is drawn.
                this.items[i].posX = (short)(slotX + 20);
                this.items[i].posY = (short)(slotY + 64);
                this.items[i].drawAt(graphics, this.items[i].posX, this.items[i].posY);
            }
            slotX += 40;
        }
        if (this.selectedIndex < this.items.length) {
            // The detail line shows itemId and count, and a count of zero or less is printed as 1.
            Fonts.fonts[2].drawString(graphics, String.valueOf(this.slots[this.selectedIndex].itemId) + CipherWorker.decrypt("") + ((this.slots[this.selectedIndex].count > 0) ? (int) this.slots[this.selectedIndex].count : 1), GameCanvas.centerX, GameCanvas.centerY + 45, 2);
            if (this.slots[this.selectedIndex].state == 0) {
                // The cost line appears only for slots in state 0.
                Fonts.font.drawString(graphics, CipherWorker.decrypt("") + this.slots[this.selectedIndex].cost + CipherWorker.decrypt(""), GameCanvas.centerX, GameCanvas.centerY + 58, 2);
            }
            if (this.slots[this.selectedIndex].iconIndex != -1) {
                final int width = Fonts.font.stringWidth(String.valueOf(this.slots[this.selectedIndex].itemId) + CipherWorker.decrypt("") + ((this.slots[this.selectedIndex].count > 0) ? (int) this.slots[this.selectedIndex].count : 1));
                // Draws an 11×11 icon from row iconIndex of the sign image, 15 pixels left of the
                // centred detail text.
                graphics.drawRegion(GameAssets.signImage, 0, this.slots[this.selectedIndex].iconIndex * 11, 11, 11, 0, GameCanvas.centerX - width / 2 - 15, GameCanvas.centerY + 47, 20);
            }
        }
        super.paint(graphics);
    }

    @Override
    public final void onHide() {
        // Ends the load that open began.
        GameCanvas.loader.endLoad();
        for (int i = 0; i < this.items.length; ++i) {
            this.items[i].onUpdate();
        }
        int changed = 0;
        int touchedIndex = -1;
        if (GameCanvas.consumeKey(4)) {
            --this.selectedIndex;
            changed = 1;
            // Keys 4 and 6 step the selection through 0–2 with wraparound, whatever the number of
            // slots. Positions past the filled slots give the hint button an empty label.
            if (this.selectedIndex < 0) {
                this.selectedIndex = 2;
            }
            if (this.slots.length > 0) {
                this.hintButton.label = ((this.selectedIndex < this.slots.length) ? ((this.slots[this.selectedIndex].state == 1) ? CipherWorker.decrypt("") : CipherWorker.decrypt("")) : "");
            }
        } else if (GameCanvas.consumeKey(6)) {
            ++this.selectedIndex;
            changed = 1;
            if (this.selectedIndex > 2) {
                this.selectedIndex = 0;
            }
            if (this.slots.length > 0) {
                this.hintButton.label = ((this.selectedIndex < this.slots.length) ? ((this.slots[this.selectedIndex].state == 1) ? CipherWorker.decrypt("") : CipherWorker.decrypt("")) : "");
            }
        }
        if (GameCanvas.pressHeld && GameCanvas.isTouchIn(GameCanvas.centerX - 58, GameCanvas.centerY - 40, 115, 84)) {
            // Converts the touch x into a frame index 38 pixels wide. An offset of 114 gives 3,
            // which the range check below rejects.
            touchedIndex = (GameCanvas.pointerX - (GameCanvas.centerX - 58)) / 38;
            changed = 1;
        }
        if (changed != 0) {
            if (this.selectedIndex < this.items.length) {
                this.primaryButton = this.slotButton;
                this.secondaryButton = this.hintButton;
            } else {
                this.primaryButton = this.backButton;
                this.secondaryButton = null;
            }
            // tapping the already selected slot triggers its primary action
            if (touchedIndex == this.selectedIndex) {
                this.primaryButton.action.execute();
            }
            if (touchedIndex < 3 && touchedIndex >= 0) {
                this.selectedIndex = touchedIndex;
            }
        }
        super.onHide();
    }

    public static void cinitclone() {
    }

    /**
     * The next getInstance then builds a fresh screen with the selection back at 0.
     */
    public static void clears() {
        SlotScreen.instance = null;
    }
    public ItemRecord[] entries;
    /**
     * Set by open and on each selection change, then copied to the soft keys in handleInput.
     */
    public MenuItem primaryButton;
    public MenuItem secondaryButton;
    public MenuItem tertiaryButton;

    // the three buttons are the soft keys: play (or create on an empty slot), delete or undo, back to the login
    public final void handleInput() {
        this.leftItem = this.primaryButton;
        this.centerItem = this.secondaryButton;
        this.rightItem = this.tertiaryButton;
        super.handleInput();
    }
}
