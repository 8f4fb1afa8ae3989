/*
 * Command that charges unit.cost to battleScreen's wallet, appends node to the owner's
 * pendingItems, then shows a text message.
 */
package game.ui;

public final class UnitMoveTask implements Command2 {
	private UseItemAction3 map;
	private final StringTable unit;
	private final Item2 node;
	
	UnitMoveTask(UseItemAction3 owner, StringTable unit, Item2 node) {
		map  = owner;
		this.unit = unit;
		this.node = node;
	}

	@Override
	public final void execute() {
		MainCanvas.battleScreen.wallet.balance -= unit.cost;
		map.owner.pendingItems.addElement(node);
		MainCanvas.showText(Strings.get(""), false);
	}
}
