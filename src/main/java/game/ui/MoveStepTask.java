package game.ui;

public final  class MoveStepTask implements Command2 {
 private BattleScreen owner;
 private final int x;
 private final byte y;
 private final int step;

 MoveStepTask( BattleScreen owner, int x, byte y, int step) {
  super();
  this.owner = owner;
  this.x = x;
  this.y = y;
  this.step = step;
 }

 public final void execute() {
  this.owner.font.sendIntByteInt(this.x, this.y, this.step);
  System.out.println(Strings.text("") + this.x + Strings.text("") + this.y + Strings.text("") + this.step);
 }
}
