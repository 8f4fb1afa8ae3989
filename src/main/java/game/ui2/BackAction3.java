/*
 * Back action that, when the play screen's selected widget exists, sends its subtype with flag
 * byte 1; otherwise it runs the owner's right item action.
 */
package game.ui2;

public final class BackAction3 implements Action
{
    private BaseScreen owner;
    
    BackAction3(final BaseScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        final Widget2 widget;
        if ((widget = (PathFollower)GameCanvas.playScreen.findWidget((short)GameCanvas.playScreen.selectedId)) != null) {
            GameCanvas.playScreen.network.sendShortByte(widget.subtype, (byte)1);
        }
        else {
            ((BaseScreen2)this.owner).rightItem.action.execute();
        }
        // Runs after either branch so the canvas shows the result.
        GameCanvas.refresh();
    }
}
