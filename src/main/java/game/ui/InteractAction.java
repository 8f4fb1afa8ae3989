/*
 * Sends an interaction with byte 1 for the entity whose id the battle screen holds; if no such
 * entity is found, it runs the screen's right button action instead, and the layer is cleared
 * either way.
 */
package game.ui;

public final class InteractAction implements Command2 {

    private MenuScreen4 screen;

    InteractAction(MenuScreen4 screen) {
        this.screen = screen;
    }

    public final void execute() {
        Widget entity;
        if ((entity = (Actor) MainCanvas.battleScreen.findEntityById(MainCanvas.battleScreen.entityId)) != null) {
            MainCanvas.battleScreen.loader.sendShortByte(entity.typeCode, (byte) 1);
        } else {
            ((ActionMenu) this.screen).rightButton.action.execute();
        }

        MainCanvas.clearLayer();
    }
}
