package unnamed;

public final class SetRowAction implements Command2
{
    private SettingsScreen target;
    private final int row;
    
    SetRowAction(final SettingsScreen target, final int row) {
        super();
        this.target = target;
        this.row = row;
    }
    
    public final void execute() {
        this.target.selectModeAndStart(this.row);
    }
}
