/*
 * A singleton screen with five focus rows: a name text field, then a class row, a variant, a depth
 * value and a side. Its static tables hold five rows of two ItemRecord3 variants each. The
 * selected record's fields are copied into a BoardView preview, which is sent through PacketSender
 * when the class row or depth changes and whenever the screen is shown. handleInput publishes the
 * chosen row and side, and clears resets all static state.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class OptionsScreen2 extends BaseScreen {
    /**
     * The name field; it gets key presses only while focus is 0.
     */
    public TextField2 cursor;
    /**
     * The focused row, from 0 to 4; row 0 is the text field.
     */
    private int focus;
    /**
     * First index into items, cycling from 0 to 4.
     */
    int rowIndex;
    /**
     * Indexed by a record's depth, so depth has to stay between 0 and 5.
     */
    private static String[] itemNames;
    /**
     * Indexed by variant, which is 0 or 1.
     */
    private static String[] valueNames;
    public static int variant;
    /**
     * Indexes BattleScreen.labels and toggles between 0 and 1.
     */
    public static int sideIndex;
    public BoardView preview = new BoardView();
    /**
     * Five rows of two variants; depth edits change these shared records directly, so they persist
     * across visits until clears.
     */
    public static ItemRecord3[][] items;
    public static OptionsScreen2 instance;

    public static void cinitclone() {
        // Row r gets byte r and the number r + 3 in both of its variants; every text comes from
        // DataStrings.
        items = new ItemRecord3[][]{{new ItemRecord3((byte) 0, DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), 3, 0), new ItemRecord3((byte) 0, DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), 3, 0)}, {new ItemRecord3((byte) 1, DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), 4, 0), new ItemRecord3((byte) 1, DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), 4, 0)}, {new ItemRecord3((byte) 2, DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), 5, 0), new ItemRecord3((byte) 2, DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), 5, 0)}, {new ItemRecord3((byte) 3, DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), 6, 0), new ItemRecord3((byte) 3, DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), 6, 0)}, {new ItemRecord3((byte) 4, DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), 7, 0), new ItemRecord3((byte) 4, DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), 7, 0)}};
        itemNames = new String[]{DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text(""), DataStrings.text("")};
        valueNames = new String[]{DataStrings.text(""), DataStrings.text("")};
        variant = 0;
        sideIndex = 0;
    }

    /**
     * Built on first use; the constructor reads items, so the tables must already exist.
     */
    public static OptionsScreen2 getInstance() {
        if (instance == null) {
            instance = new OptionsScreen2();
        }
        return instance;
    }

    public final void show() {
        // The current preview is sent before the base screen shows, so the server sees it on every
        // show.
        sendPreview();
        super.show();
    }

    public final void onEnter() {
        // Places the text field relative to the screen centre.
        cursor.left = MainCanvas.centerX - 28;
        cursor.top = MainCanvas.centerY - 24;
    }

    public OptionsScreen2() {
        cursor = new TextField2(this);
        cursor.width = 80;
        cursor.bottom = margin + 2;
        cursor.focused = true;
        cursor.setMode(3);
        preview.mode = 0;
        rowIndex = 0;
        preview.spriteIndex = -1;
        // Starts on row 0 with whatever variant the static field holds, copying the same five
        // fields as loadPreview.
        preview.depth = items[rowIndex][variant].depth;
        preview.rowCount = items[rowIndex][variant].rowCount;
        preview.colCount = items[rowIndex][variant].colCount;
        preview.weight = items[rowIndex][variant].weight;
        preview.extraValue = items[rowIndex][variant].extraValue;
        super.menuButton = new MenuItem2(LabelStrings.text(""), new ClearSessionAction(this));
        new MenuItem2(LabelStrings.text(""), new RefreshAction24(this));
        super.confirmButton = new MenuItem2(LabelStrings.text(""), new ConfirmNameAction(this));
        this.onEnter();
    }

    private void loadPreview() {
        // Copies the selected record into the preview without sending it; the variant toggles use
        // this.
        preview.depth = items[rowIndex][variant].depth;
        preview.rowCount = items[rowIndex][variant].rowCount;
        preview.colCount = items[rowIndex][variant].colCount;
        preview.weight = items[rowIndex][variant].weight;
        preview.extraValue = items[rowIndex][variant].extraValue;
    }

    private void sendPreview() {
        // Sends 0, weight, extraValue and the preview's level, which this class never sets.
        PacketSender.getInstance().sendFourFields(0, preview.weight, preview.extraValue, preview.level);
    }

    // -1/-2 move the focus between rows, -3/-4 change the focused row's value
    public final boolean onKey(final int keyCode) {
        // Set when the class row or depth changes; it triggers the full copy and send at the end.
        boolean b = false;
        if (focus == 0) {
            // The field sees every key while focused, including the navigation keys, before focus
            // moves.
            cursor.keyPressed(keyCode);
        }
        if (keyCode == -2) {
            ++focus;
            // Focus wraps, so -2 on row 4 goes to row 0 and the field regains focus.
            if (focus > 4) {
                focus = 0;
            }
            if (focus == 0) {
                cursor.focused = true;
            }
            else {
                cursor.focused = false;
            }
        }
        if (keyCode == -1) {
            --focus;
            if (focus < 0) {
                focus = 4;
            }
            if (focus == 0) {
                cursor.focused = true;
            }
            else {
                cursor.focused = false;
            }
        }
        if (keyCode == -3) {
            if (focus == 1) {
                ++rowIndex;
                if (rowIndex >= 5) {
                    rowIndex = 0;
                }
                b = true;
            }
            if (focus == 2) {
                variant = ((variant == 1) ? 0 : 1);
                loadPreview();
            }
            if (focus == 3) {
                final ItemRecord3[] array = items[rowIndex];
                final int n2 = variant;
                // Steps depth down by 2 and wraps by adding 4: 3 becomes 1, while 1 becomes -1 and
                // then 3, so depth stays odd or even.
                array[n2].depth -= 2;
                if (items[rowIndex][variant].depth < 0) {
                    final ItemRecord3[] array2 = items[rowIndex];
                    final int n3 = variant;
                    array2[n3].depth += 4;
                }
                b = true;
            }
            if (focus == 4) {
                --sideIndex;
                if (sideIndex < 0) {
                    sideIndex = 1;
                }
            }
        }
        if (keyCode == -4) {
            if (focus == 1) {
                --rowIndex;
                if (rowIndex < 0) {
                    rowIndex = 4;
                }
                b = true;
            }
            if (focus == 2) {
                variant = ((variant == 0) ? 1 : 0);
                loadPreview();
            }
            if (focus == 3) {
                final ItemRecord3[] array3 = items[rowIndex];
                final int n4 = variant;
                // Steps depth up by 2 and wraps with modulo 2: 4 becomes 6 and then 0, 5 becomes 7
                // and then 1, and 3 becomes 5 and stays; both directions keep depth within 0 to 5.
                array3[n4].depth += 2;
                if (items[rowIndex][variant].depth > 5) {
                    final ItemRecord3[] array4 = items[rowIndex];
                    final int n5 = variant;
                    array4[n5].depth %= 2;
                }
                b = true;
            }
            if (focus == 4) {
                ++sideIndex;
                if (sideIndex > 1) {
                    sideIndex = 0;
                }
            }
        }
        if (b) {
            // Refreshes every preview field from the selected record, then sends it.
            preview.rowCount = items[rowIndex][variant].rowCount;
            preview.colCount = items[rowIndex][variant].colCount;
            preview.depth = items[rowIndex][variant].depth;
            preview.weight = items[rowIndex][variant].weight;
            preview.extraValue = items[rowIndex][variant].extraValue;
            this.sendPreview();
        }
        // The result comes from the base screen, whatever was handled here.
        return super.onKey(keyCode);
    }

    public final void paint(final Graphics graphics) {
        ItemListScreen.getInstance();
        // Draws the item list scene behind this panel first.
        ItemListScreen.drawScene(graphics);
        MainCanvas.setupClip(graphics);
        final int midX = MainCanvas.centerX;
        final int midY = MainCanvas.centerY;
        int n = midX - 53;
        int n2 = midY - 20;
        GameAssets.drawFrame(graphics, midX - 75, midY - 60);
        // The row markers show on 15 of every 20 frames and move with focus in 17-pixel steps.
        if (MainCanvas.frameCount % 20 > 4) {
            Fonts.fonts[0].drawText(graphics, CipherWorker.decrypt(""), midX - 60, n2 + focus * 17 - 1, 0);
            Fonts.fonts[0].drawText(graphics, CipherWorker.decrypt(""), midX + 57, n2 + focus * 17 - 1, 0);
        }
        // Six lines, 17 pixels apart: the first stands beside the text field row, and the next
        // five show the class, variant, depth, side and description.
        Fonts.fonts[0].drawText(graphics, CipherWorker.decrypt(""), n, n2, 0);
        Fonts.fonts[0].drawText(graphics, new StringBuffer(CipherWorker.decrypt("")).append(items[rowIndex][variant].name).toString(), n, n2 += 17, 0);
        Fonts.fonts[0].drawText(graphics, new StringBuffer(CipherWorker.decrypt("")).append(valueNames[variant]).toString(), n, n2 += 17, 0);
        Fonts.fonts[0].drawText(graphics, new StringBuffer(CipherWorker.decrypt("")).append(itemNames[items[rowIndex][variant].depth]).toString(), n, n2 += 17, 0);
        Fonts.fonts[0].drawText(graphics, new StringBuffer(CipherWorker.decrypt("")).append(BattleScreen.labels[sideIndex]).toString(), n, n2 += 17, 0);
        Fonts.fonts[0].drawText(graphics, new StringBuffer(CipherWorker.decrypt("")).append(items[rowIndex][variant].description).toString(), n, n2 += 17, 0);
        preview.drawAt(graphics, (short)midX, (short)(midY - 30));
        // The overlay image appears only when weight and extraValue are not -1 and an image
        // exists; a flipFlag of 1 moves it down one pixel.
        if (preview.weight != -1 && preview.extraValue != -1 && preview.previewImage != null) {
            final int n3 = (preview.flipFlag == 1) ? 1 : 0;
            graphics.drawImage(preview.previewImage, midX + preview.expireTime, midY - 30 + preview.offsetY + n3, 0);
        }
        cursor.paint(graphics);
        // The clip is reset to the whole screen so the base class draws without the panel clip.
        graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        super.paint(graphics);
    }

    public final void onExit() {
        // The text field and preview are released before the base screen exits.
        cursor.release();
        preview.onUpdate();
        super.onExit();
    }

    public static void clears() {
        // With instance set to null, the next getInstance builds a new screen.
        OptionsScreen2.instance = null;
        OptionsScreen2.items = null;
        OptionsScreen2.itemNames = null;
        OptionsScreen2.valueNames = null;
        OptionsScreen2.variant = 0;
        OptionsScreen2.sideIndex = 0;
    }

    static {
        // Runs before the tables are built when the class is first loaded.
        Bootstrap.init(106);
        cinitclone();
    }

    // the row height under the name the name field's height reads (unnamed's OptionsScreen: BaseScreen.lineHeight + 2)
    public static int margin = lineHeight;
    /**
     * Static copy of sideIndex made by handleInput.
     */
    public static int mode;
    /**
     * Copy of rowIndex made by handleInput.
     */
    public int row;
    // the keys this screen sets, under the names the canvas reads; the chosen class and side under the names
    // the create request reads
    public final void handleInput() {
        this.centerButton = this.confirmButton;
        this.rightButton = this.menuButton;
        this.row = this.rowIndex;
        mode = sideIndex;
        // The copies are made first, so the base class sees the current choices.
        super.handleInput();
    }
}
