/*
 * Command that shows a popup with the owner world's current target caption, passing that target
 * cast to UnitSprite.
 */
package unnamed;

public final class ApplyAction2 implements Command2 {
    private GameWorld owner;
    
    ApplyAction2(GameWorld owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameWorld.showPopup(owner.target.caption, (UnitSprite) owner.target);
    }
}
