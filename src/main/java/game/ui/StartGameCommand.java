/*
 * Sets the shared started flag to 1, refreshes the canvas and adds one log entry built from a new
 * Account.
 */
package game.ui;

public final class StartGameCommand implements Command2
{
    private BattleScreen owner;
    
    StartGameCommand(final BattleScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        BattleScreen.started = 1;
        MainCanvas.refresh();
        this.owner.addLogEntry(new Account("", Strings.WK("")));
    }
}
