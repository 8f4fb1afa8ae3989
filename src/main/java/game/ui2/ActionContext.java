package game.ui2;

public class ActionContext {
    public ItemMenu owner;
}
