package unnamed;

/**
 * Rebuilds the owner's target menu while the arena has active or waiting ticks.
 */
public final class StatusRefresher implements Command2 {

    private InventoryScreen owner;

    StatusRefresher(InventoryScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        if (InventoryScreen.arena != null && (InventoryScreen.arena.activeTicks != -1 || InventoryScreen.arena.waitTicks > -1)) {
            InventoryScreen.buildTargetMenu(owner);
        }
    }
}
