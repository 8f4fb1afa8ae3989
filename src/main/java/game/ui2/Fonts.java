/*
 * Builds one small plain system-font renderer per COLORS entry at class load. It points every
 * shared array alias at that table and every single alias at its first, white entry, except
 * labelFont (the fifth) and dimmed (a grey copy). Each draw sets the Graphics font and colour
 * itself, so renderers can share one Graphics. Width and wrap measure with the same face that
 * drawText draws.
 */
package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// The text renderers: the device font in one colour each; callers name the table and its fonts in many ways
public class Fonts {
    public static Fonts[] fonts;
    public static Fonts[] faces, boldFonts, textFonts, smallFonts, numberFonts, counterFonts, titleFonts, renderers, list, instances, fontList;
    public static Fonts font, plainFont, normal, smallFont, textFont, numberFont, shadowFont, renderer, wrapper, mainFont, defaultFont,
            textRenderer, main, titleRenderer, titleFont, heading, body, title, shadow, popupFont, labelFont, key, instance, headerFont,
            dimmed, current, bodyFont, bigFont;
    /**
     * A renderer's index in fonts is its index here, so labelFont's index 4 is black.
     */
    private static final int[] COLORS = {0xffffff, 0xffff00, 0xff4040, 0x40ff40, 0x000000, 0x80c0ff};
    private final Font face;
    private final int color;

    static {
        // Runs before any caller reads an alias; calling init again replaces every alias with new
        // objects.
        init();
    }

    public Fonts(Font face, int color) {
        this.face = face;
        this.color = color;
    }

    public static void init() {
        fonts = new Fonts[COLORS.length];
        for (int i = 0; i < fonts.length; i++) {
            fonts[i] = new Fonts(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), COLORS[i]);
        }
        faces = boldFonts = textFonts = smallFonts = numberFonts = counterFonts = titleFonts = renderers = list = instances = fontList = fonts;
        font = plainFont = normal = smallFont = textFont = numberFont = shadowFont = renderer = wrapper = mainFont = defaultFont
                = textRenderer = main = titleRenderer = titleFont = heading = body = title = shadow = popupFont = key
                = instance = headerFont = current = bodyFont = bigFont = fonts[0];
        labelFont = fonts[4]; // the bubble's text (its one caller, Widget2.paintBubble, fills the bubble white under it)
        dimmed = new Fonts(fonts[0].face, 0x808080);
        TextRenderer.defaultFont = fonts[0];
    }

    // anchor 0 left, 1 right, 2 centred on x
    public void drawText(Graphics g, String text, int x, int y, int anchor) {
        g.setFont(face);
        g.setColor(color);
        // Always top-anchored, so y is the text's top edge; any anchor besides 1 or 2 draws
        // left-aligned.
        g.drawString(text, x, y, Graphics.TOP | (anchor == 1 ? Graphics.RIGHT : anchor == 2 ? Graphics.HCENTER : Graphics.LEFT));
    }

    public void drawString(Graphics g, String text, int x, int y, int anchor) {
        drawText(g, text, x, y, anchor);
    }

    public void draw(Graphics g, String text, int x, int y, int anchor) {
        drawText(g, text, x, y, anchor);
    }

    public void drawLine(Graphics g, String text, int x, int y, int anchor) {
        drawText(g, text, x, y, anchor);
    }

    public int getHeight() {
        return face.getHeight();
    }

    public int stringWidth(String text) {
        return face.stringWidth(text);
    }

    public int width(String text) {
        return stringWidth(text);
    }

    public int textWidth(String text) {
        return stringWidth(text);
    }

    // the text broken into lines no wider than width, at spaces where it can
    public String[] wrap(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        while (start < text.length()) {
            int end = start + 1;
            int lastSpace = -1;
            // Grows end until the text up to end overflows width, a newline is reached, or the
            // text ends, so end stops one past the last fitting character.
            while (end <= text.length() && text.charAt(end - 1) != '\n' && face.substringWidth(text, start, end - start) <= width) {
                if (text.charAt(end - 1) == ' ') {
                    lastSpace = end;
                }
                end++;
            }
            if (end > text.length()) {
                end = text.length();
            } else if (text.charAt(end - 1) == '\n') {
                lines.addElement(text.substring(start, end - 1));
                start = end;
                continue;
            } else if (lastSpace > start) {
                end = lastSpace;
            } else if (end - 1 > start) {
                // A character wider than width still makes a one-character line (end stays at
                // start + 1), so every pass advances.
                end--;
            }
            lines.addElement(text.substring(start, end).trim());
            start = end;
        }
        if (lines.size() == 0) {
            lines.addElement(""); // an empty text is one empty line
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public String[] wrapText(String text, int width) {
        return wrap(text, width);
    }

    public static String[] split(String text, String delimiter) {
        return MathUtil.split(text, delimiter);
    }
    public String[] splitLines(String text, int value) { return wrap(text, value); }
    /**
     * Despite the name, this overload returns wrapped lines, not a width.
     */
    public String[] stringWidth(String text, int value) { return wrapText(text, value); }
}
