package unnamed;

// The text prompt that asks the player for a line; with no text box up it keeps the given text
public class TextPrompt {
    public static TextPrompt current = new TextPrompt();

    public String ask(String initial) {
        return initial;
    }
}
