/*
 * Command that opens a menu of the host's labels, passing itself to the reset and resume commands
 * it creates.
 */
package unnamed;

public final class OpenMenuAction2 implements Command2 {
    final SelectionScreen host;

    OpenMenuAction2(final SelectionScreen host) {
        this.host = host;
    }

    @Override
	public final void execute() {
        GameCanvas.showMenu(Messages.get(""), this.host.labels, new ResetAction6(this), new ResumeAction6(this));
    }
}
