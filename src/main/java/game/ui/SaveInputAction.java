/*
 * Command that stores the map screen's input text in the owner's command values, under the key
 * chosen by fieldIndex. It then clears a layer and runs the current ActionMenu's right-button
 * action.
 */
package game.ui;

public final class SaveInputAction implements Command2 {

    private OpenListAction screen;
    private final short[] fieldKeys;
    private final int fieldIndex;

    SaveInputAction(OpenListAction action, short[] keys, int index) {
        screen=action;
        fieldKeys= keys;
        fieldIndex=index;
    }

    public final void execute() {
        // An empty input does nothing at all: no layer is cleared and no value is stored.
        if(!MainCanvas.mapScreen.input.getText().equals("")) {
            MainCanvas.clearLayer();
            OpenListAction currentAction=screen;
            currentAction.owner.commands.setValue(fieldKeys[fieldIndex],MainCanvas.mapScreen.input.getText());
            (((ActionMenu)(MainCanvas.currentScreen))
                    .rightButton.action).execute();
        }
    }
}
