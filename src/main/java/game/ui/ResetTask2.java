package game.ui;

public final  class ResetTask2 implements Command2 {
 ResetTask2(ActionMenu menu) {
  super();
 }

 public final void execute() {
  PacketSender.getInstance().sendSingleByte(6);
  MainCanvas.clearLayer();
 }
}
