package unnamed;

import javax.microedition.lcdui.Graphics;

// ============================================================
// Base screen class with empty stubs for update(), paint()
// and keyPressed().
// ============================================================
public class ScreenBase2
{
    // ============================================================
    // update() — Empty in base.
    // ============================================================
    public void update()
    {
    }

    // ============================================================
    // paint() — Empty in base.
    // ============================================================
    public void paint(Graphics g)
    {
    }

    // ============================================================
    // keyPressed() — Empty in base.
    // ============================================================
    public void keyPressed(int keyCode)
    {
    }
}
