/*
 * Shows the name and description of the record under the owner screen's cursor in a choice dialog
 * whose command wraps this action.
 */
package game.ui2;

import java.util.Vector;

public final class ItemInfoAction implements Action {
    private final Vector items;
    final GridMapScreen owner;

    ItemInfoAction(GridMapScreen screen, Vector list) {
        this.owner = screen;
        this.items = list;
    }

    public final void execute() {
        // The cursor must be a valid index into items, or elementAt throws.
        RecordInfo info = (RecordInfo) this.items.elementAt(this.owner.cursor);
        GameCanvas.showChoice(new StringBuffer(StringDecoder.decode("")).append(info.name).append(StringDecoder.decode("")).append(info.description).append(StringDecoder.decode("")).toString(), new SaveCommand(this));
    }
}
