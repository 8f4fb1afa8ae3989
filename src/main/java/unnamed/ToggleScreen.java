/*
 * Panel with two text editors. Either up or down key swaps focus between them and points the
 * message screen's right soft key at the newly focused editor's model. Both editors are updated on
 * every frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ToggleScreen extends ScreenBase2
{
  private final TextEditor toggleA;
  private final TextEditor toggleB;

  /**
   * The GameWorld argument is not stored.
   */
  ToggleScreen(GameWorld unused, TextEditor a, TextEditor b)
  {
    this.toggleA = a;
    this.toggleB = b;
  }

  public final void update() {
    if ((GameCanvas.consumeKey(2)) || (GameCanvas.consumeKey(8)))
    {
      if (this.toggleA.focused)
      {
        this.toggleA.focused = false;
        this.toggleB.focused = true;
        ((MainCanvas)MessageScreen.getInstance()).rightItem = this.toggleB.editorModel;
      } else {
        this.toggleA.focused = true;
        this.toggleB.focused = false;
        ((MainCanvas)MessageScreen.getInstance()).rightItem = this.toggleA.editorModel;
      }
    }

    this.toggleA.update();
    this.toggleB.update();
  }

  /**
   * Every key is passed to both editors, whichever one has focus.
   */
  public final void keyPressed(int code) {
    this.toggleA.keyPressed(code);
    this.toggleB.keyPressed(code);
  }

  public final void paint(Graphics gfx) {
    Fonts.fonts[0].drawText(gfx, CipherTableWorker.decryptString(""), 10, 26, 0);
    Fonts.fonts[0].drawText(gfx, CipherTableWorker.decryptString(""), 10, 61, 0);
    this.toggleA.paint(gfx);
    // The second editor is painted after the clip is set to a 140×100 area at the origin.
    gfx.setClip(0, 0, 140, 100);
    this.toggleB.paint(gfx);
  }
}
