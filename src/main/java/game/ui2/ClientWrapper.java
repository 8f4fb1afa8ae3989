package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class ClientWrapper implements Action {
    public ItemGridScreen2 screen;
    public AppState state;
    public ClientWrapper(ItemGridScreen2 a0) {}
    public void execute() {}
}
