/*
 * Abstract base panel that keeps ActionMenu painting, ignores key presses, and runs the parent's
 * handleInput when hidden.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

// 抽象面板
public abstract class AbstractPanel extends ActionMenu
{
    /** 渲染 */
    public void paint(Graphics g)
    {
        super.paint(g);
    }

    /** 按键 */
    public void onKey(int keyCode)
    {
    }

    /** 隐藏 */
    public void onHide()
    {
        super.handleInput();
    }
}
