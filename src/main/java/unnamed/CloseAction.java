package unnamed;

public final class CloseAction implements Command2 {

    CloseAction(TextScreen menu) {
        view = menu;
    }

    public final void execute() {
        TextScreen.getChild(view).show();
        TextScreen.setChild(view, (BaseScreen) null);
        TextScreen.getLines(view).removeAllElements();
        TextScreen.clearInstance(null);
    }

    private TextScreen view;
}
