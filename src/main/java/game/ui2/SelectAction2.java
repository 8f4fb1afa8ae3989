/*
 * An action that closes the grid screen's popup and finds the unit under its cursor in the play
 * screen's effects list. A kind of -1 uses the cursor as a plain index; any other kind counts only
 * units whose template category matches. The chosen unit and its template are passed to a
 * PurchaseAction behind a choice prompt.
 */
package game.ui2;

/**
 * 选择/查看部队信息
 */

public final class SelectAction2 implements Action {
    private final int kind;
    final GridMapScreen screen;

    SelectAction2(GridMapScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    public final void execute() {
        screen.closePopup();
        // When the screen reports its pending list as full, nothing happens after the popup
        // closes.
        if (GridMapScreen.isPendingFull(screen)) return;

        Unit2 unit = null;
        // The cursor counts matching units only. With kind 3, cursor 1 and template categories [3,
        // 5, 3], the second match is at index 2.
        if (kind != -1) {
            int count = 0;
            for (int i = 0; i < GameCanvas.playScreen.effects.size(); i++) {
                Unit2 u = (Unit2) GameCanvas.playScreen.effects.elementAt(i);
                ItemData2 t = GameAssets.findUnitTemplate(u.typeId);
                if (t.category == kind) {
                    if (count == screen.cursor) {
                        unit = u;
                        break;
                    }
                    count++;
                }
            }
        } else {
            unit = (Unit2) GameCanvas.playScreen.effects.elementAt(screen.cursor);
        }

        ItemData2 tmpl = GameAssets.findUnitTemplate(unit.typeId);
        String msg = Strings.f("");
        GameCanvas.showChoice(msg, new PurchaseAction(this, tmpl, unit));
    }
}
