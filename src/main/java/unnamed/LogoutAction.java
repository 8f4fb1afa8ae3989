package unnamed;

public final class LogoutAction implements Action {

  private GameCore owner;
  
  LogoutAction(GameCore gameCore) {
    owner = gameCore;
  }
  
  public final void execute() {
    Network.getInstance().sendStatusCode((byte) 2);
    ((MainCanvas) owner).rightItem.action.execute();
  }
}
