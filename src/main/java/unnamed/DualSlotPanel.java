/*
 * Screen holding two text editors: keys 2 or 8 toggle which one has focus and point the main
 * canvas's right item at that editor's model. Each update ticks both editors, every key press is
 * forwarded to both, and paint draws two labels before the editors.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class DualSlotPanel extends ScreenBase2
{
    private final TextEditor first;
    private final TextEditor second;

    DualSlotPanel(TextEditor e1, TextEditor e2)
    {
        this.first = e1;
        this.second = e2;
    }

    public final void update()
    {
        // keys 2 and 8 move the focus between the two editors
        if (GameCanvas.consumeKey(2) || GameCanvas.consumeKey(8))
        {
            // Any state other than the first focused, including neither focused, moves focus to
            // the first editor.
            if (this.first.focused)
            {
                this.first.focused = false;
                this.second.focused = true;
                ((MainCanvas)MessageScreen.getInstance()).rightItem = this.second.editorModel;
            }
            else
            {
                this.first.focused = true;
                this.second.focused = false;
                ((MainCanvas)MessageScreen.getInstance()).rightItem = this.first.editorModel;
            }
        }
        this.first.tick();
        this.second.tick();
    }

    public final void keyPressed(int k)
    {
        // The panel does not route by focus; each editor gets every key.
        this.first.keyPressed(k);
        this.second.keyPressed(k);
    }

    public final void paint(Graphics g)
    {
        // Labels sit at x 10, y 26 and y 61 in the first font.
        Fonts.fonts[0].drawText(g, CipherTableWorker.decryptString(""), 10, 26, 0);
        Fonts.fonts[0].drawText(g, CipherTableWorker.decryptString(""), 10, 61, 0);
        this.first.paint(g);
        // The clip is set after the first editor paints, so only the second is limited to the 140
        // by 100 region from the origin.
        g.setClip(0, 0, 140, 100);
        this.second.paint(g);
    }
}
