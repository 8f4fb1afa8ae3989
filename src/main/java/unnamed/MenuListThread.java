/*
 * A Command2 taking an int and an Object it discards; execute is empty.
 */
package unnamed;

public class MenuListThread implements Command2 {
   public MenuListThread(int value, Object value2) {
   }
   public void execute() {
   }
}
