/*
 * Shows a prompt above a single text field at the bottom of the screen. show resets the field's
 * text, input mode and length limit, and keeps the prompt and the confirm action. It then makes
 * the left soft key a ClearCommand and the right one run onConfirm, and sizes the box. The twelve
 * other open, add and show methods only forward to it. Each tick forwards to the field's tick, and
 * key presses reach the field through setAlpha.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

// The input box overlay (GameCanvas.shop): a prompt over an EditField; its callers open it and name the field in several ways
public final class Shop extends AbstractDrawable {
    public String text;
    // the texts SubmitAction2 looks for before it starts the add-on's activation (nothing adds one)
    public java.util.Vector pending = new java.util.Vector();
    public EditField field, entry, input, inputField, inputText, textField, editField, nameField;
    private Action onConfirm;
    private int boxWidth;
    private boolean keepWidth;

    public Shop() {
        // All eight names refer to one EditField, so a caller reading any of them sees the text
        // typed here. Assigning a new field to one name would not change the others.
        this.field = entry = input = inputField = inputText = textField = editField = nameField = new EditField();
        this.field.active = true;
        // the field's height, as game.ui's input box gives its field (0x15); left 0 the field and its text drew nothing
        this.field.height = 21;
    }

    public final void onSizeChanged() {
        // The box spans screenHeight - 90 to screenHeight - 21. The 21-pixel field sits at -56 to
        // -35 inside it, under the prompt drawn at -86.
        this.field.top = GameCanvas.screenHeight - 56;
        this.boxWidth = Fonts.fonts[0].stringWidth(this.text) + 30;
        // Without keepWidth, or when the prompt would not fit, the box takes the screen width less
        // 30. It is never narrower than 110, even on screens below 140 wide. On a 240-wide screen,
        // keepWidth with an 80-pixel prompt gives 110 and any other case gives 210, so the field
        // is 170 wide starting at centerX - 85.
        if (this.boxWidth > GameCanvas.screenWidth || !this.keepWidth) {
            this.boxWidth = GameCanvas.screenWidth - 30;
        }
        if (this.boxWidth < 110) {
            this.boxWidth = 110;
        }
        this.field.width = this.boxWidth - 40;
        this.field.left = GameCanvas.centerX - this.field.width / 2;
    }

    // shows the prompt; confirming runs onConfirm, which reads the field
    public final void show(String text, Action onConfirm, int inputMode, int maxLength, boolean keepWidth) {
        this.keepWidth = keepWidth;
        // Every prompt shares this field, so the previous entry is cleared here.
        this.field.setText("");
        this.field.setInputMode(inputMode);
        this.field.setMaxLength(maxLength);
        this.text = text;
        this.onConfirm = onConfirm;
        this.leftItem = new MenuItem(Strings.get(""), new ClearCommand());
        this.rightItem = new MenuItem(Strings.get(""), this.onConfirm);
        // Sizing runs last because it measures the prompt that was just stored.
        onSizeChanged();
    }

    public final void open(String text, Action onConfirm, int inputMode, int maxLength, boolean keepWidth) {
        show(text, onConfirm, inputMode, maxLength, keepWidth);
    }

    public final void openInput(String text, Action onConfirm, int inputMode, int maxLength, boolean keepWidth) {
        show(text, onConfirm, inputMode, maxLength, keepWidth);
    }

    public final void openMenu(String text, Action onConfirm, int inputMode, int maxLength, boolean keepWidth) {
        show(text, onConfirm, inputMode, maxLength, keepWidth);
    }

    public final void addEntry(String text, Action onConfirm, int inputMode, int maxLength, boolean keepWidth) {
        show(text, onConfirm, inputMode, maxLength, keepWidth);
    }

    public final void addItem(String text, Action onConfirm, int inputMode, int maxLength, boolean keepWidth) {
        show(text, onConfirm, inputMode, maxLength, keepWidth);
    }

    public final void addOption(String text, Action onConfirm, int inputMode, int maxLength, boolean keepWidth) {
        show(text, onConfirm, inputMode, maxLength, keepWidth);
    }

    public final void prompt(String text, Action onConfirm, int inputMode, int maxLength, boolean keepWidth) {
        show(text, onConfirm, inputMode, maxLength, keepWidth);
    }

    public final void showInput(String text, Action onConfirm, int inputMode, int maxLength, boolean keepWidth) {
        show(text, onConfirm, inputMode, maxLength, keepWidth);
    }

    public final void showInputBox(String text, Action onConfirm, int inputMode, int maxLength, boolean keepWidth) {
        show(text, onConfirm, inputMode, maxLength, keepWidth);
    }

    public final void showList(String text, Action onConfirm, int inputMode, int maxLength, boolean keepWidth) {
        show(text, onConfirm, inputMode, maxLength, keepWidth);
    }

    public final void showPrompt(String text, Action onConfirm, int inputMode, int maxLength, boolean keepWidth) {
        show(text, onConfirm, inputMode, maxLength, keepWidth);
    }

    public final void showQuantity(String text, Action onConfirm, int inputMode, int maxLength, boolean keepWidth) {
        show(text, onConfirm, inputMode, maxLength, keepWidth);
    }

    public final void paint(Graphics g) {
        GameCanvas.resetClip(g);
        GameAssets.drawHeaderPanel(g, GameCanvas.centerX - this.boxWidth / 2, GameCanvas.screenHeight - 90, this.boxWidth, 69);
        Fonts.fonts[0].drawText(g, this.text, GameCanvas.centerX, GameCanvas.screenHeight - 86, 2);
        this.field.drawField(g);
        super.paint(g);
    }

    public final void setAlpha(int keyCode) {
        // Slot 5 of GameCanvas.keysPressed is cleared only when the field reports that it took the
        // key.
        if (this.field.keyPressed(keyCode)) {
            GameCanvas.keysPressed[5] = false;
        }
    }

    public final void resetState() {
        this.field.tick();
        super.resetState();
    }
}
