/*
 * Menu command whose constructor ignores its menu argument and whose execute does nothing.
 */
package game.ui;

/** 空操作的菜单命令。 */
public final class NoopTask implements Command2 {
   NoopTask(ItemMenu menu) {
   }

   public final void execute() {
   }
}
