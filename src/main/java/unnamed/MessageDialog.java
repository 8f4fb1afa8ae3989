/*
 * Bottom-of-screen input box. show stores a prompt, clears the shared TextEditor and sets its
 * input mode and maximum length. It wires the left soft key to a RedrawAction on this dialog, the
 * center key to the caller's close command and the right key to the editor's model, and then runs
 * layout. layout sizes the box from the prompt and centres the editor inside it, and paint draws
 * the panel, the prompt, the editor and finally the base panel. Keys reach the editor first, and
 * the base input handling runs from onActivate after the editor ticks.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageDialog extends AbstractPanel {
	public String text;

	public TextEditor style;

	private Command2 onClose;

	private Command2 confirm;

	private int boxWidth;

	private boolean fixedWidth;

	/**
	 * The editor sits 56 px above the bottom edge, inside the panel drawn from 90 px above it.
	 * layout sets posY again so a changed screen height is picked up.
	 */
	public MessageDialog() {
		style = new TextEditor();
		fixedWidth = false;
		style.height = 21;
		style.posY = GameCanvas.screenHeight - 56;
		style.focused = true;
		// the box's one editor, under each name its callers read the typed text by
		editor = inputField = nameField = field = inputBox = textField = textInput = textBox = style;
		input = this;
	}

	/**
	 * Box width is the prompt's width plus 30, with a minimum of 110. On a 240 px screen a 100 px
	 * prompt gives 130, which is widened to 210 unless fixedWidth is set, so the editor is 170
	 * wide at centerX - 85. With fixedWidth a 50 px prompt gives 80, raised to 110.
	 */
	public final void layout() {
		style.posY = GameCanvas.screenHeight - 56;
		boxWidth = Fonts.fonts[0].stringWidth(text) + 30;
		if (boxWidth > GameCanvas.screenWidth) {
			String current = "";
			// Grows a prefix one character at a time until its width reaches screenWidth - 50. It
			// then cuts the prompt there and appends a suffix. The loop stops before the last
			// character.
			for (int k = 0; k < text.length() - 1; k++) {
				if (Fonts.fonts[0].stringWidth(current = String.valueOf(current)
						+ text.substring(k, k + 1)) >= GameCanvas.screenWidth - 50) {
					text = String.valueOf(current)
							+ KeyScheduleThread.decrypt("");
					boxWidth = Fonts.fonts[0].stringWidth(text) + 30;
					break;
				}
			}
		} else if (!fixedWidth) {
			boxWidth = GameCanvas.screenWidth - 30;
		}
		if (boxWidth < 110) {
			boxWidth = 110;
		}
		style.width = boxWidth - 40;
		style.posX = GameCanvas.centerX - style.width / 2;
	}

	public final void show(String text, Command2 close, int x,
			int y, boolean fixedWidth) {
		this.fixedWidth = fixedWidth;
		style.setText("");
		style.setInputMode(x);
		style.setMaxLength(y);
		this.text = text;
		onClose = close;
		confirm = new RedrawAction(this);
		leftItem = new MenuItem(CipherTableWorker.decryptString(""),
				confirm);
		centerItem = new MenuItem(CipherTableWorker.decryptString(""),
				onClose);
		rightItem = style.editorModel;
		// Runs last because it measures the new prompt.
		layout();
	}

	public final void paint(Graphics graphics) {
		GameCanvas.resetGraphics(graphics);
		GameResources.drawPanel(graphics, GameCanvas.centerX - boxWidth / 2,
				GameCanvas.screenHeight - 90, boxWidth, 69);
		Fonts.fonts[0].drawText(graphics, text, GameCanvas.centerX,
				GameCanvas.screenHeight - 86, 2);
		style.paint(graphics);
		super.paint(graphics);
	}

	public final void onKey(int key) {
		// When the editor consumes a key, slot 5 of GameCanvas.keysPressed is cleared, so that
		// press no longer reads as pending.
		if (style.keyPressed(key)) {
			GameCanvas.keysPressed[5] = false;
		}
	}

	/**
	 * Empty, so the base handling runs only through onActivate, after the editor's tick.
	 */
	public final void handleInput() {
	}

	public final void onActivate() {
		style.tick();
		super.handleInput();
	}
   public TextEditor editor;
   public TextEditor textBox;
   public TextEditor field;
   public MessageDialog input;
   public TextEditor inputBox;
   public TextEditor inputField;
   public Vector keywords;
   public TextEditor nameField;
   public TextEditor textField;
   public TextEditor textInput;
   /**
    * Each of these returns the editor's current text.
    */
   public String getText() {
      return style.getText();
   }
   public String getValue() {
      return style.getText();
   }
   public String text() {
      return style.getText();
   }
   // the names its callers give show: each opens this input box with the callback run on close
   public void openChoice(String text, Command2 close, int x, int y, boolean fixedWidth) {
      show(text, close, x, y, fixedWidth);
   }
   public void open(String text, Command2 close, int x, int y, boolean fixedWidth) {
      show(text, close, x, y, fixedWidth);
   }
   public void openInput(String text, Command2 close, int x, int y, boolean fixedWidth) {
      show(text, close, x, y, fixedWidth);
   }
   public void openTextInput(String text, Command2 close, int x, int y, boolean fixedWidth) {
      show(text, close, x, y, fixedWidth);
   }
   public void showInput(String text, Command2 close, int x, int y, boolean fixedWidth) {
      show(text, close, x, y, fixedWidth);
   }
   public void showInputField(String text, Command2 close, int x, int y, boolean fixedWidth) {
      show(text, close, x, y, fixedWidth);
   }
   public void showTextInput(String text, Command2 close, int x, int y, boolean fixedWidth) {
      show(text, close, x, y, fixedWidth);
   }
}
