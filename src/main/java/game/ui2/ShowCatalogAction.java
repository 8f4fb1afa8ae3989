package game.ui2;

public class ShowCatalogAction implements Action {
    public ShowCatalogAction(ItemGridScreen2 screen) {}
    public void execute() {}
}
