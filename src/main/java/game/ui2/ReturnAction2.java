package game.ui2;

// A private chat tab's send key: the typed line goes to the tab's player
public class ReturnAction2 implements Action {
    private ChatPanel owner;

    public ReturnAction2(ChatPanel chatPanel) {
        this.owner = chatPanel;
    }

    public void execute() {
        this.owner.submitInput();
    }
}
