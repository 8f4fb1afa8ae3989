/*
 * Command tied to one InventoryScreen; when run, it hands that screen to
 * InventoryScreen.releaseSlot.
 */
package unnamed;

public final class ReleaseTask2 implements Command2 {
	private InventoryScreen releaseTarget;

	ReleaseTask2(InventoryScreen target) {
		this.releaseTarget = target;
	}

	public final void execute() {
		InventoryScreen.releaseSlot(this.releaseTarget);
	}
}
