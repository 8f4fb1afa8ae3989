package game.ui;

public final  class ClearTargetTask implements Command2 {
 ClearTargetTask(ConfirmDialogTask dialog) {
  super();
 }

 public final void execute() {
  MainCanvas.activeLayer = null;
 }
}
