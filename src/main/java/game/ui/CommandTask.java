/*
 * Command that resets the battle screen's player selection and target tooltip, then reacts to the
 * target. For a visible target it either shows a picked string as the target's label or opens the
 * item list, depending on the target's getMaxCount; a hidden target gets nothing more.
 */
package game.ui;

import java.util.Vector;

public final class CommandTask implements Command2 {
    private BattleScreen command;

    CommandTask(BattleScreen command) {
        this.command = command;
    }

    public final void execute() {
        this.command.player.selection = null;
        this.command.target.tooltip = null;
        // For six getMaxCount values (7, 10, 22, 31, 21, 25) a visible target opens showItemList
        // with an empty Vector. Any other value shows the GameAssets string for that count as its
        // label, passing 500 to setLabel.
        if (!this.command.target.isHidden() && this.command.target.getMaxCount() != 7 && this.command.target.getMaxCount() != 10 && this.command.target.getMaxCount() != 22 && this.command.target.getMaxCount() != 31 && this.command.target.getMaxCount() != 21 && this.command.target.getMaxCount() != 25) {
            BattleScreen.setLabel(this.command.target, GameAssets.pickString(this.command.target.getMaxCount()), 500);
        } else {
            if (!this.command.target.isHidden()) {
                BattleScreen.showItemList(this.command, this.command.target.getMaxCount(), new Vector());
            }

        }
    }
}
