package unnamed;

import app.midlet.MainMidlet;

// What the server list takes as its new list. After the entry form: the page at the address typed, or, when no page
// could be read, the text typed itself (the prefix that tells an address from an entry is hidden and comes back empty,
// so the form fetches every text). Otherwise: the page at the list's own address (hidden too; the URL list can point it).
public class TextPrompt {
    public static TextPrompt current = new TextPrompt();

    public String ask(String address) {
        String text = ItemListMenu.lastText;
        ItemListMenu.lastText = "";
        if (text == null) {
            return NameInputScreen.enteredText;
        }
        return text.length() > 0 ? text : MainMidlet.httpGet(address);
    }
}
