/*
 * Holds a single static flag, busy, which is false until something sets it.
 */
package game.ui2;

public class MessageDisplayThread {
    public static boolean busy;
}
