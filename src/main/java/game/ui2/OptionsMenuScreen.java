package game.ui2;

public class OptionsMenuScreen {
    public ItemMenu owner;
}
