package game.ui;

// a name the server listed with its id and level (the twins' Label2, TextItem)
public class MenuEntry2 {
    public int index = -1;
    public String label = "";
    public int value;

    public MenuEntry2(int index, String label, int value, int extra) {
        this.index = index;
        this.label = label;
        this.value = value;
    }
}
