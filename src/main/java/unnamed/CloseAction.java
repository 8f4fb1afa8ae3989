package unnamed;

public final class CloseAction implements Command2 {

    CloseAction(Menu menu) {
        view = menu;
    }

    public final void execute() {
        Menu.getChild(view).show();
        Menu.setChild(view, (BaseScreen) null);
        Menu.getLines(view).removeAllElements();
        Menu.clearInstance(null);
    }

    private Menu view;
}
