package unnamed;

public final class CloseAction implements Action {

    CloseAction(Menu menu) {
        view = menu;
    }

    public final void perform() {
        Menu.getChild(view).show();
        Menu.setChild(view, (BaseCanvas) null);
        Menu.getLines(view).removeAllElements();
        Menu.clearInstance(null);
    }

    private Menu view;
}
