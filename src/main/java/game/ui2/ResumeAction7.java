package game.ui2;

// The text page's left soft key (ItemGridScreen2's state 27), as the twin game.ui ResumeAction8 and the page's
// second-panel counterpart MaterialConfirmAction: done, the panel goes back as its right soft key does (the twin's
// request before it is one of game.ui's empty senders: no id to send)
public class ResumeAction7 implements Action {
    private final ItemGridScreen2 screen;

    public ResumeAction7(ItemGridScreen2 screen) {
        this.screen = screen;
    }

    public void execute() {
        this.screen.rightItem.action.execute();
    }
}
