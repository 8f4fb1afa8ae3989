/*
 * Dialog panel holding a name field and a password field; up or down (keys 2 and 8) swaps focus
 * between them and points the dialog's right button at the focused field's popup. Each tick also
 * steps both fields' timers, and paint draws a label above each field.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class SelectorPanel extends BaseScreen2
{
  private final TextField2 nameOption;
  private final TextField2 passwordOption;

  SelectorPanel(BattleScreen screen, TextField2 nameField, TextField2 passwordField)
  {
    this.nameOption = nameField;
    this.passwordOption = passwordField;
  }

  public final void tick() {
    // At most one of the two keys is consumed per tick, since the second check is skipped when the
    // first succeeds.
    if ((MainCanvas.consumeKey(2)) || (MainCanvas.consumeKey(8))) {
      if (this.nameOption.focused) {
        this.nameOption.focused = false;
        this.passwordOption.focused = true;
        ((ActionMenu)DialogScreen.getInstance()).rightButton = this.passwordOption.popup;
      }
      else {
        this.nameOption.focused = true;
        this.passwordOption.focused = false;

        ((ActionMenu)DialogScreen.getInstance()).rightButton = this.nameOption.popup;
      }
    }
    this.nameOption.updateTimers();
    this.passwordOption.updateTimers();
  }

  public final void onKey(int keyCode)
  {
    this.nameOption.keyPressed(keyCode);
    this.passwordOption.keyPressed(keyCode);
  }

  public final void paint(Graphics g) {
    Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), 10, 26, 0);
    Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), 10, 61, 0);
    this.nameOption.paint(g);
    // The clip is reset to the 140 by 100 panel before the second field, since the first field's
    // paint may change it.
    g.setClip(0, 0, 140, 100);
    this.passwordOption.paint(g);
  }
}
