/*
 * Holds three static int fields shared through the class, each zero until assigned.
 */
package unnamed;

public class TargetQueue {
   public static int queueIndex;
   public static int queueLimit;
   public static int queuePos;
}
