/*
 * Command for going back from a tab menu. A pending resume only clears its flag and closes the
 * open submenu; otherwise the parent screen is shown and the menu's state is reset.
 */
package unnamed;

public final class ResumeAction implements Command2 {
    private TabMenuScreen owner;

    ResumeAction( final TabMenuScreen mainMenu ) {
        this.owner = mainMenu;
    }

    @Override
	public final void execute() {
        if ( this.owner.resumePending ) {
            this.owner.resumePending = false;
            this.owner.closeSubMenu();
        }
        else {
            this.owner.parentScreen.show();
            this.owner.resetState();
        }
    }
}
