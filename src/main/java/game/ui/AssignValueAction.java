package game.ui;

// A row of the shop's first option list (ItemMenuScreen): the row picked becomes the screen's label index (the twin
// SelectAction5 sets the recipe index the same way)
public class AssignValueAction implements Command2 {
    private ItemMenuScreen screen;

    public AssignValueAction(ItemMenuScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        ItemMenuScreen.setLabelIndex(this.screen, MainCanvas.loader.selectedIndex);
    }
}
