/*
 * Command that sends an unlocked unit's row index to the controller when the player's bag has
 * room, otherwise showing a message.
 */
package unnamed;

public final class PlaceItemAction3 implements Command2 {
    private final Unit slot;

    PlaceItemAction3(InventoryScreen screen, Unit unit) {
        this.slot = unit;
    }
    
    public final void execute() {
        // 12 is the cap: with 11 items the request goes out, with 12 or more the message shows. A
        // locked unit does nothing.
        if(GameCanvas.gameScreen.player.bag.size() < 12) {
            if(!this.slot.locked) {
                GameCanvas.gameScreen.controller.sendShortByteIntCommand(this.slot.rowIndex, (byte) 0, 0);
            }    

        } else {
            GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
        }
    }
}
