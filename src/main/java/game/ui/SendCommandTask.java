package game.ui;

public final  class SendCommandTask implements Command2 {
 private final Item2 entity;

 SendCommandTask(MenuScreen4 screen,  Item2 entity) {
  super();
  this.entity = entity;
 }

 public final void execute() {
  PacketSender.getInstance().sendByteShortC(14, entity.level);
 }
}
