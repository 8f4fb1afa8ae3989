/*
 * A bottom-of-screen prompt made of a framed text line above a single text input, with a left
 * button that cancels and a right button that runs the caller's confirm command. show resets the
 * input, stores both commands and calls layout, which sizes the frame from the prompt text. paint
 * draws the frame, the prompt, the input and then the base panel's content. The one TextField2 is
 * shared through many public alias fields, so any of them reaches the same input.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class MessageBox extends AbstractPanel {
	public String text;
	public TextField2 panel;

	private Command2 onConfirm;
	private Command2 onCancel;
	private int boxWidth;
	private boolean keepWidth = false;

	public MessageBox() {
		this.panel = new TextField2();
		// Every alias points at the same input object, and reassigning one later would not update
		// the others.
		this.field = this.inputBox = this.textBox = this.textField = this.inputField = this.textInput = this.input = this.target = this.quantityField = this.panel;
		this.panel.bottom = 0x15;
		// The input sits 56 pixels above the screen bottom, and layout reapplies this so a changed
		// screen height is picked up.
		this.panel.top = MainCanvas.screenHeight - 0x38;

		this.panel.focused = true;
	}

	public final void layout() {
		this.panel.top = MainCanvas.screenHeight - 0x38;

		// Frame width is the prompt's pixel width plus 30 of padding, so a 200-pixel prompt gives
		// 230.
		this.boxWidth = Fonts.fonts[0].stringWidth(this.text) + 30;
		if (this.boxWidth > MainCanvas.screenWidth) {
			String tmp = "";
			// When the prompt is too wide, it is cut at the first prefix whose width reaches
			// screenWidth minus 50, a looked-up suffix is appended, and the width is measured
			// again.
			for (int i=0; i<this.text.length()-1; ++i) {
				tmp = tmp + text.substring(i, i + 1);
				if (Fonts.fonts[0].stringWidth(tmp) >= MainCanvas.screenWidth - 50) {
					this.text = tmp + Strings.lookup("");
					this.boxWidth = Fonts.fonts[0].stringWidth(this.text) + 30;
					break;
				}
			}
		} else if (!this.keepWidth) {
			// A prompt that fits gets a near-full-width frame unless the caller asked to keep the
			// width based on the text.
			this.boxWidth = MainCanvas.screenWidth - 30;
		}
		// Whichever branch ran, the frame is never narrower than 110 pixels.
		if (this.boxWidth < 110) {
			this.boxWidth = 110;
		}

		// The input is 40 pixels narrower than the frame and centred, so a 110 frame gives a
		// 70-wide input that starts 35 pixels left of centre.
		this.panel.width = this.boxWidth - 40;
		this.panel.left = MainCanvas.centerX - this.panel.width / 2;
	}

	public final void show(String text, Command2 onConfirm, int inputMode, int maxLength, boolean keepWidth) {
		this.keepWidth = keepWidth;
		this.panel.setText("");
		this.panel.setMode(inputMode);
		this.panel.setMaxLength(maxLength);
		this.text = text;
		this.onConfirm = onConfirm;
		// A new cancel command bound to this box is made on every show, while confirm is whatever
		// the caller passed.
		this.onCancel = new RedrawAction2(this);
		this.leftButton = new MenuItem2(Strings.lookup(""), this.onCancel);
		this.rightButton = new MenuItem2(Strings.lookup(""), this.onConfirm);

		this.popup = this.panel.popup;
		// Layout has to run after the text is assigned, because it measures this.text and may
		// shorten it.
		this.layout();
	}

	@Override
	public final void paint(Graphics g) {
		MainCanvas.setupClip(g);
		GameAssets.drawHeaderPanel(g, MainCanvas.centerX - this.boxWidth / 2, MainCanvas.screenHeight - 90, this.boxWidth, 69);
		Fonts.fonts[0].drawText(g, this.text, MainCanvas.centerX, MainCanvas.screenHeight - 86, 2);
		this.panel.paint(g);
		super.paint(g);
	}

	@Override
	public final void onKey(int keyCode) {
		if (this.panel.keyPressed(keyCode)) {
			// When the input consumes the key, slot 5 of the pressed-key table is cleared, so
			// later checks of that slot read it as not pressed.
			MainCanvas.keysPressed[5] = false;
		}
	}

	@Override
	public final void onHide() {
		this.panel.release();
		// Calls the base class's handleInput directly, because this class's own override does
		// nothing.
		super.handleInput();
	}

	@Override
	public final void handleInput() {
	}

    public java.util.Vector activeEffect = new java.util.Vector();
    public TextField2 field;
    public TextField2 input;
    public TextField2 inputBox;
    public TextField2 inputField;
    public MenuItem2 popup;
    public TextField2 quantityField;
    public TextField2 target;
    public TextField2 textBox;
    public TextField2 textField;
    public TextField2 textInput;
    // the add-on's input boxes: the box under its other name
    public void showInput(String text, Command2 onConfirm, int inputMode, int maxLength, boolean keepWidth) {
        show(text, onConfirm, inputMode, maxLength, keepWidth);
    }
}
