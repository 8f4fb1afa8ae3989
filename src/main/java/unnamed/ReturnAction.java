/*
 * Command that makes the tab menu screen rebuild its detail lines when executed.
 */
package unnamed;

public final class ReturnAction implements Command2 {
    private TabMenuScreen screen;
    
    ReturnAction(final TabMenuScreen screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        this.screen.buildDetailLines();
    }
}
