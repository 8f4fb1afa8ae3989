/*
 * Command that, when its GameWorld has a target, casts it to CountdownSprite and sends byte 0 with
 * its levelLimit, narrowed to a byte, through the controller.
 */
package unnamed;

public final class SendCommandAction2 implements Command2 {

    private GameWorld actionOwner;

    SendCommandAction2(GameWorld actionOwner) {
        this.actionOwner = actionOwner;
    }

    public final void execute() {
        if (actionOwner.target != null) {
            CountdownSprite sprite = (CountdownSprite) actionOwner.target;
            actionOwner.controller.sendBytePairCommand59((byte) 0, (byte) sprite.levelLimit);
        }
    }
}
