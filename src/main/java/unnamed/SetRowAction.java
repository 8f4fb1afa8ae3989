package unnamed;

public final class SetRowAction implements Action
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
