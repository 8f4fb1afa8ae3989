/*
 * Sends a position action for the prompt screen's selected entry. A Unit sends its row index with
 * a final 0, and any other entry sends its item id with 1; the canvas refreshes afterwards.
 */
package unnamed;

public final class OpenItemAction implements Command2 {
    private ShowPromptAction prompt;

    OpenItemAction(ShowPromptAction promptAction) {
        this.prompt = promptAction;
    }

    public final void execute() {
        ShowPromptAction p = this.prompt;
        ShowPromptAction p1 = this.prompt;
        // Any entry that is not a Unit must be an ItemData2, or the cast below throws
        // ClassCastException.
        if (!(p.screen.items.elementAt(p1.screen.selected) instanceof Unit)) {
            ShowPromptAction p2 = this.prompt;
            ShowPromptAction p3 = this.prompt;
            ItemData2 item = (ItemData2)p2.screen.items.elementAt(p3.screen.selected);
            PacketSender.getInstance().sendPositionAction(0, 0, 0, item.id, 1);
        } else {
            ShowPromptAction p2 = this.prompt;
            ShowPromptAction p3 = this.prompt;
            Unit unit = (Unit)p2.screen.items.elementAt(p3.screen.selected);
            PacketSender.getInstance().sendPositionAction(0, 0, 0, unit.rowIndex, 0);
        }
        GameCanvas.refresh();
    }
}
