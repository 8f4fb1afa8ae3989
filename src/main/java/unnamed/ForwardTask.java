/*
 * Each execute looks up and runs the command that MessageScreen.previousOf returns for the owning
 * screen.
 */
package unnamed;

public final class ForwardTask implements Command2 {
    private MessageScreen owner;

    ForwardTask(MessageScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        MessageScreen.previousOf(this.owner).execute();
    }
}
