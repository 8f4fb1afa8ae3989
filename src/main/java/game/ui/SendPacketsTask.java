package game.ui;

public final  class SendPacketsTask implements Command2 {
 private GridScreen screen;
 private final byte[][] grid;

 SendPacketsTask( GridScreen screen,  byte[][] grid) {
  super();
  this.screen = screen;
  this.grid = grid;
 }

 public final void execute() {
  int index = screen.items.size();
  while (index-- - 1 >= 0) {
   Profile profile = (Profile) screen.items.elementAt(index);
   GridScreen.removeItem(screen, profile);
  }
  PacketSender.getInstance().sendGrid((short) this.grid.length,(short) 0, this.grid);
  ((ActionMenu) this.screen).rightButton.action.execute();
  MainCanvas.refresh();
 }
}
