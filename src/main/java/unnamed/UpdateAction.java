/*
 * Command that asks its InventoryScreen to rebuild its list.
 */
package unnamed;

public final class UpdateAction implements Command2 {
	private InventoryScreen target;
	
	UpdateAction(InventoryScreen board) {
		target = board;	
	}

	@Override
	public final void execute() {
		target.rebuildList();		
	}
}
