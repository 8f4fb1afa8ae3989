/*
 * When executed, it refreshes the menu held by the options screen it was built with.
 */
package unnamed;

public final class RefreshCommand3 implements Command2 {
    private OptionsScreen owner;

    RefreshCommand3(OptionsScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        this.owner.menu.refresh();
    }
}
