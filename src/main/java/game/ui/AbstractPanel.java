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

    // members its callers use, written from those callers (plain values and empty bodies)
    public Object field;
    public String getText() {
        return null;
    }
    public void show(String a0, SendTextAction a1, int a2, int a3, boolean a4) {
    }
}
