/*
 * Holds a text box sized to its wrapped text: the text is wrapped to 100 pixels and the box is
 * fitted to the wrapped lines. Constructing one also publishes the text as HudRenderer.titleText
 * and the wrapped height as BattleScreen.linePixels. The two static images are shared by every
 * box, and clears releases them.
 */
package game.ui2;

import javax.microedition.lcdui.Image;

public final class MessageBox2
{

    public int index;
    public int posX;
    public int posY;
    public int height;
    public int width;
    public int style;
    String[] lines;
    public static Image iconImage;
    public static Image bgImage;
    
    public MessageBox2()
    {
    }

    public MessageBox2(int idx, String title, int width)
    {
        HudRenderer.titleText = title;
        layoutLines(idx, title);
        // The third argument is kept as style; width is computed by layoutLines, not taken from
        // that argument.
        style = width;
    }
    
    public final void setPosition(int x, int y)
    {
        posX = x;
        posY = y;
    }

    private void layoutLines(int idx, String title)
    {
        lines = Fonts.font.wrap(title, 100);
        // Eight pixels per wrapped line, so three lines give 24.
        BattleScreen.linePixels = lines.length << 3;
        // Four pixels of padding above and below plus 14 per line, so three lines give 50.
        height = 4 + lines.length * 14 + 4;
        // Width starts at 30 and grows to the widest line plus 5, so a 60-pixel line makes it 65.
        width = 30;
        for(int i = 0; i < lines.length; i++)
        {
            int w = Fonts.font.stringWidth(lines[i]) + 5;
            if(w > width)
            {
                width = w;
            }
        }

        index = idx;
    }
    
    public static void cinitclone()
    {
    }
    
    public static void clears()
    {
        iconImage = null;
        bgImage = null;
    }
    
    static 
    {
        Loader.setup(137);
        cinitclone();
    }
}
