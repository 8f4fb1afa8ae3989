/*
 * Constructor takes an inventory screen but keeps no reference to it.
 */
package unnamed;

// 什么也不做
public final class EmptyAction implements Command2 {
    EmptyAction(InventoryScreen screen) {

    }

    public final void execute() {
    }
}
