/*
 * Command that, when the world has a target, treats it as a CountdownSprite and sends command 59
 * with byte 4 and the sprite's levelLimit.
 */
package unnamed;

public final class UseConsumableAction implements Command2 {
    private GameWorld screen;

    UseConsumableAction(GameWorld screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (this.screen.target != null) {
            CountdownSprite sprite = (CountdownSprite) this.screen.target;
            // The byte cast wraps any levelLimit above 127 to a negative value.
            this.screen.controller.sendBytePairCommand59((byte) 4, (byte) sprite.levelLimit);
        }

    }
}
