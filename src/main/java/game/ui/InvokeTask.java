package game.ui;

public final  class InvokeTask implements Command2 {
 private GridSetupScreen owner;
 private final int index;

 InvokeTask( GridSetupScreen owner, int index) {
  super();
  this.owner = owner;
  this.index = index;
 }

 public final void execute() {
  this.owner.applyMode(this.index);
 }
}
