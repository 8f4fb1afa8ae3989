package game.ui2;

import app.secure.ui.CipherWorker;

import javax.microedition.lcdui.Graphics;

public final class ItemMenuScreen3 extends BaseScreen {

    public static ItemMenuScreen3 instance;
    /**
     * Five rows of two variants each, indexed [rowIndex][selectedVariant]; size edits change these
     * entries in place, so they outlast the screen until initData rebuilds the table.
     */
    public static UnitInfo[][] itemTable;
    /**
     * Six labels indexed by an entry's size, which the size stepping keeps within 0 to 5.
     */
    private static String[] labels;
    private static String[] valueNames;
    public static int selectedVariant;
    public static int valueIndex;
    public EditField cursor;
    public PathFollower preview;
    int rowIndex;
    /**
     * 0 is the text field, 1 the row, 2 the variant, 3 the size and 4 valueIndex; wraps within 0
     * to 4.
     */
    private int focusIndex;

    /**
     * Also sets selectedVariant and valueIndex back to 0, so the shared selection is reset along
     * with the tables.
     */
    public static void initData() {
        itemTable = new UnitInfo[][]{
                {
                    new UnitInfo((byte)0, Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), 3, 0),
                    new UnitInfo((byte)0, Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), 3, 0)
                },
                {
                    new UnitInfo((byte)1, Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), 4, 0),
                    new UnitInfo((byte)1, Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), 4, 0)
                },
                {
                    new UnitInfo((byte)2, Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), 5, 0),
                    new UnitInfo((byte)2, Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), 5, 0)
                },
                {
                    new UnitInfo((byte)3, Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), 6, 0),
                    new UnitInfo((byte)3, Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), 6, 0)
                },
                {
                    new UnitInfo((byte)4, Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), 7, 0),
                    new UnitInfo((byte)4, Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), 7, 0)
                }
            };

        labels = new String[]{
            Strings.decode(""),
            Strings.decode(""),
            Strings.decode(""),
            Strings.decode(""),
            Strings.decode(""),
            Strings.decode("")
        };

        valueNames = new String[]{
            Strings.decode(""),
            Strings.decode("")
        };

        selectedVariant = 0;
        valueIndex = 0;
    }

    public static ItemMenuScreen3 getInstance() {
        if (instance == null) {
            instance = new ItemMenuScreen3();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Sends the preview's current values before the base activation runs.
     */
    public final void activate() {
        sendValues();
        super.activate();
    }

    public final void onEnter() {
        cursor.left = GameCanvas.centerX - 28;
        cursor.top = GameCanvas.centerY - 24;
    }

    /**
     * Reads itemTable at row 0, so the static tables must already be loaded; onEnter runs last to
     * place the field once its size is set.
     */
    public ItemMenuScreen3() {
        preview = new PathFollower();
        cursor = new EditField(this);
        cursor.width = 80;
        cursor.height = topMargin + 2;
        cursor.active = true;
        cursor.setInputMode(3);
        preview.mode = 0;
        rowIndex = 0;
        preview.index = -1;
        preview.count = itemTable[rowIndex][selectedVariant].size;
        preview.width = itemTable[rowIndex][selectedVariant].width;
        preview.height = itemTable[rowIndex][selectedVariant].height;
        preview.level = itemTable[rowIndex][selectedVariant].level;
        preview.tier = itemTable[rowIndex][selectedVariant].tier;
        leftItem = new MenuItem(CipherWorker.decrypt(""), new ClearSessionAction(this));
        new MenuItem(CipherWorker.decrypt(""), new RepaintAction(this));
        rightItem = new MenuItem(CipherWorker.decrypt(""), new ValidateNameAction(this));
        onEnter();
    }

    /**
     * Copies the entry without sending it, so switching the variant on its own sends nothing.
     */
    private void loadPreview() {
        preview.count = itemTable[rowIndex][selectedVariant].size;
        preview.width = itemTable[rowIndex][selectedVariant].width;
        preview.height = itemTable[rowIndex][selectedVariant].height;
        preview.level = itemTable[rowIndex][selectedVariant].level;
        preview.tier = itemTable[rowIndex][selectedVariant].tier;
    }

    private void sendValues() {
        PacketSender.getInstance().sendFourValues(0, preview.level, preview.tier, preview.unitId);
    }

    public final boolean onKeyPressed(int key) {
        int changed = 0;
        // While focused, the field receives every key, including the navigation keys handled
        // below, before focus moves.
        if (focusIndex == 0) {
            cursor.keyPressed(key);
        }

        // Key -2 moves focus forward and key -1 moves it back, wrapping; only focus 0 keeps the
        // field active.
        if (key == -2) {
            ++focusIndex;
            if (focusIndex > 4) {
                focusIndex = 0;
            }

            if (focusIndex == 0) {
                cursor.active = true;
            } else {
                cursor.active = false;
            }
        }

        if (key == -1) {
            --focusIndex;
            if (focusIndex < 0) {
                focusIndex = 4;
            }

            if (focusIndex == 0) {
                cursor.active = true;
            } else {
                cursor.active = false;
            }
        }

        // Keys -3 and -4 change the focused value in opposite directions; only row and size
        // changes set changed.
        if (key == -3) {
            if (focusIndex == 1) {
                ++rowIndex;
                if (rowIndex >= 5) {
                    rowIndex = 0;
                }

                changed = 1;
            }

            if (focusIndex == 2) {
                selectedVariant = selectedVariant == 1 ? 0 : 1;
                loadPreview();
            }

            if (focusIndex == 3) {
                // A step down by 2 wraps by adding 4: size 1 becomes -1 then 3, size 0 becomes 2,
                // and size 5 becomes 3.
                itemTable[rowIndex][selectedVariant].size -= 2;
                if (itemTable[rowIndex][selectedVariant].size < 0) {
                    itemTable[rowIndex][selectedVariant].size = (byte) (4 + itemTable[rowIndex][selectedVariant].size);
                }

                changed = 1;
            }

            if (focusIndex == 4) {
                --valueIndex;
                if (valueIndex < 0) {
                    valueIndex = 1;
                }
            }
        }

        if (key == -4) {
            if (focusIndex == 1) {
                --rowIndex;
                if (rowIndex < 0) {
                    rowIndex = 4;
                }

                changed = 1;
            }

            if (focusIndex == 2) {
                selectedVariant = selectedVariant == 0 ? 1 : 0;
                loadPreview();
            }

            if (focusIndex == 3) {
                // A step up by 2 wraps to the size modulo 2: 4 becomes 6 then 0, 5 becomes 7 then
                // 1, and 3 becomes 5 and stays.
                itemTable[rowIndex][selectedVariant].size += 2;
                if (itemTable[rowIndex][selectedVariant].size > 5) {
                    itemTable[rowIndex][selectedVariant].size = (byte) (itemTable[rowIndex][selectedVariant].size % 2);
                }

                changed = 1;
            }

            if (focusIndex == 4) {
                ++valueIndex;
                if (valueIndex > 1) {
                    valueIndex = 0;
                }
            }
        }

        // Refreshes the preview from the current entry and sends it only after a row or size
        // change.
        if (changed != 0) {
            preview.width = itemTable[rowIndex][selectedVariant].width;
            preview.height = itemTable[rowIndex][selectedVariant].height;
            preview.count = itemTable[rowIndex][selectedVariant].size;
            preview.level = itemTable[rowIndex][selectedVariant].level;
            preview.tier = itemTable[rowIndex][selectedVariant].tier;
            sendValues();
        }

        // Every key also reaches the base screen, whatever was handled here.
        return super.onKeyPressed(key);
    }

    public final void paint(Graphics g) {
        // The item list scene is drawn first as the backdrop, and the clip is reset before the
        // frame.
        ItemListMenu.getInstance().drawScene(g);
        GameCanvas.resetClip(g);
        int textX = GameCanvas.centerX - 53;
        int textY = GameCanvas.centerY - 20;
        GameAssets.drawFrame(g, GameCanvas.centerX - 75, GameCanvas.centerY - 60);
        // The focus markers show when frameCount modulo 20 is 5 to 19, so they blink off for 5 of
        // every 20 frames; lines sit 17 pixels apart, which sets each marker's y.
        if (GameCanvas.frameCount % 20 > 4) {
            Fonts.faces[0].drawText(g, CipherWorker.decrypt(""), GameCanvas.centerX - 60, textY + focusIndex * 17 - 1, 0);
            Fonts.faces[0].drawText(g, CipherWorker.decrypt(""), GameCanvas.centerX + 57, textY + focusIndex * 17 - 1, 0);
        }

        Fonts.faces[0].drawText(g, CipherWorker.decrypt(""), textX, textY, 0);
        textY += 17;
        Fonts.faces[0].drawText(g, new StringBuffer(CipherWorker.decrypt("")).append(itemTable[rowIndex][selectedVariant].name).toString(), textX, textY, 0);
        textY += 17;
        Fonts.faces[0].drawText(g, new StringBuffer(CipherWorker.decrypt("")).append(valueNames[selectedVariant]).toString(), textX, textY, 0);
        textY += 17;
        // The entry's size indexes labels directly.
        Fonts.faces[0].drawText(g, new StringBuffer(CipherWorker.decrypt("")).append(labels[itemTable[rowIndex][selectedVariant].size]).toString(), textX, textY, 0);
        textY += 17;
        Fonts.faces[0].drawText(g, new StringBuffer(CipherWorker.decrypt("")).append(BattleScreen.labels[valueIndex]).toString(), textX, textY, 0);
        textY += 17;
        Fonts.faces[0].drawText(g, new StringBuffer(CipherWorker.decrypt("")).append(itemTable[rowIndex][selectedVariant].description).toString(), textX, textY, 0);
        preview.drawAt(g, (short)GameCanvas.centerX, (short)(GameCanvas.centerY - 30));
        // The overlay image needs level, tier and an image; a flipped preview is drawn one pixel
        // lower.
        if (preview.level != -1 && preview.tier != -1 && preview.image != null) {
            byte shift = 0;
            if (preview.flipped == 1) {
                shift = 1;
            }

            g.drawImage(preview.image, GameCanvas.centerX + preview.offsetX, GameCanvas.centerY - 30 + preview.offsetY + shift, 0);
        }

        cursor.drawField(g);
        // Opens the clip to the full screen so the base screen's drawing is not cut by an earlier
        // clip.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        super.paint(g);
    }

    public final void onHide() {
        cursor.hideMenu();
        preview.onUpdate();
        super.onHide();
    }

    static {
        // Starts Loader with 106 and then builds the tables once, when the class is initialized.
        Loader.start(106);
        initData();
    }

    /**
     * Sets the shared selection back to zero; the tables stay null until initData runs again.
     */
    public static void clears() {
        instance = null;
        itemTable = null;
        labels = null;
        valueNames = null;
        selectedVariant = 0;
        valueIndex = 0;
    }
}
