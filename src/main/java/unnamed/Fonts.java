package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// The text renderer (fonts[i], one colour each): the font pictures are hidden, so the device font draws the text
public final class Fonts {
    public static Fonts[] fonts;
    // the bubbles' font (its first-commit name): dark, for the white bubble the code fills under it
    public static Fonts smallFont;
    private final Font face;
    private final int color;

    static {
        load();
    }

    private Fonts(Font face, int color) {
        this.face = face;
        this.color = color;
    }

    public static void load() {
        int[] colors = {0xFFFFFF, 0xFFFF00, 0xFF6060, 0x60FF60, 0x000000, 0x80C0FF};
        fonts = new Fonts[colors.length];
        for (int i = 0; i < colors.length; i++) {
            fonts[i] = new Fonts(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), colors[i]);
        }
        smallFont = fonts[4];
    }

    // align: 0 left, 1 right, 2 centre of x; y is the top of the line
    public final void drawText(Graphics g, String text, int x, int y, int align) {
        if (text == null) {
            return;
        }
        int anchor = align == 1 ? Graphics.RIGHT : align == 2 ? Graphics.HCENTER : Graphics.LEFT;
        g.setFont(face);
        g.setColor(color);
        g.drawString(text, x, y, anchor | Graphics.TOP);
    }

    public final int stringWidth(String text) {
        return text == null ? 0 : face.stringWidth(text);
    }

    public final int getHeight() {
        return face.getHeight();
    }

    // breaks the text into lines no wider than width, at spaces where it can
    public final String[] wrapText(String text, int width) {
        Vector lines = new Vector();
        while (text != null) {
            int end = text.indexOf('\n');
            String rest = end < 0 ? text : text.substring(0, end);
            text = end < 0 ? null : text.substring(end + 1);
            while (stringWidth(rest) > width && rest.length() > 1) {
                int fit = rest.length() - 1;
                while (fit > 1 && stringWidth(rest.substring(0, fit)) > width) {
                    fit--;
                }
                int space = rest.lastIndexOf(' ', fit);
                int cut = space > 0 ? space : fit;
                lines.addElement(rest.substring(0, cut));
                rest = rest.substring(space > 0 ? cut + 1 : cut);
            }
            lines.addElement(rest);
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public static String[] split(String text, String delimiter) {
        return Trig.split(text, delimiter);
    }
   // the text in lines no wider than width, in the first font
   public static String[] split(String text, int width) {
      return fonts[0].wrapText(text, width);
   }
}
