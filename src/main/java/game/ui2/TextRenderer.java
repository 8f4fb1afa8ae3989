package game.ui2;

// The font the item texts are wrapped with (Unit2.joinWithPrefix): the first of Fonts, set by Fonts.init
public class TextRenderer {
    public static Fonts defaultFont;
}
