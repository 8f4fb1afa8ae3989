package game.ui;

import javax.microedition.lcdui.Graphics;

public final class SelectorPanel extends BaseScreen2
{
  private final TextField2 nameOption;
  private final TextField2 passwordOption;

  SelectorPanel(BattleScreen paramBattleScreen, TextField2 paramTextField21, TextField2 paramTextField22)
  {
    this.nameOption = paramTextField21;
    this.passwordOption = paramTextField22;
  }

  public final void tick() {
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

  public final void onKey(int paramInt)
  {
    this.nameOption.keyPressed(paramInt);
    this.passwordOption.keyPressed(paramInt);
  }

  public final void paint(Graphics paramGraphics) {
    Fonts.fonts[0].drawText(paramGraphics, CipherWorker.decrypt(""), 10, 26, 0);
    Fonts.fonts[0].drawText(paramGraphics, CipherWorker.decrypt(""), 10, 61, 0);
    this.nameOption.paint(paramGraphics);
    paramGraphics.setClip(0, 0, 140, 100);
    this.passwordOption.paint(paramGraphics);
  }
}
