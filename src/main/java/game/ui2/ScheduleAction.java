package game.ui2;

public final class ScheduleAction implements Action {

    final TabMenuScreen owner;

    ScheduleAction(TabMenuScreen photoUploadMenu) {
        owner = photoUploadMenu;
    }

    public final void execute() {
        GameCanvas.shop.open(Strings.decode(""), new SubmitNumberAction(this), 3, 10, true);
        GameCanvas.overlay = GameCanvas.shop;
    }
}
