package unnamed;

public final class RefreshAction8 implements Action {

    RefreshAction8(DisplayHelper displayHelper) {
	owner  = displayHelper;
    }

    public final void perform() {
        DisplayHelper.toggleOption(owner);
    }

    private DisplayHelper owner;
}
