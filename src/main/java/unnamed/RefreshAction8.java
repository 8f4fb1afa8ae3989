/*
 * Command that toggles an option on the DisplayHelper it was built with.
 */
package unnamed;

public final class RefreshAction8 implements Command2 {

    RefreshAction8(DisplayHelper displayHelper) {
	owner  = displayHelper;
    }

    public final void execute() {
        DisplayHelper.toggleOption(owner);
    }

    private DisplayHelper owner;
}
