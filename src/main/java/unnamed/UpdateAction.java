package unnamed;

public final class UpdateAction implements Action {
	private Board2 target;
	
	UpdateAction(Board2 board) {
		target = board;	
	}

	@Override
	public final void execute() {
		target.rebuildList();		
	}
}
