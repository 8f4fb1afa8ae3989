/*
 * Action that starts itself as a thread and walks the shared actor list, sending the xPos of each
 * unit whose status is 1. Because execute() calls start(), any one instance can run only once; a
 * second start() throws IllegalThreadStateException.
 */
package game.ui2;

public class ItemNotifier extends Thread implements Action {

   public static boolean enabled;
   int mode;

   ItemNotifier(int mode) {
      this.mode = mode;
   }

   @Override
   public final void execute() {
      this.start();
   }

   @Override
   public final void run() {
      boolean sentFirst = false;

      // The list size is read again on every pass, so elements added during the walk are visited
      // too.
      for(int index = 0; index < Actor.actors.size(); ++index) {
         Unit2 unit = (Unit2)Actor.actors.elementAt(index);
         ItemData2 template = GameAssets.findUnitTemplate(unit.templateId);
         if(unit.status == 1) {
            PacketSender.getInstance().sendShort29(unit.xPos);
            // A unit of template kind 8 also gets a follow-up packet. It carries flag 0 for the
            // first such unit and 1 for every later one.
            if(template.kind == 8) {
               if(!sentFirst) {
                  PacketSender.getInstance().sendShortByteByte(-507, (byte)0, 0);
                  sentFirst = true;
               } else {
                  PacketSender.getInstance().sendShortByteByte(-507, (byte)0, 1);
               }
            }
         }
      }

   }

    static {
        Bootstrap.init(43);
        ItemNotifier.cinitclone();
    }

    public static void cinitclone() {
        ItemNotifier.enabled = false;
    }

    public static void clears() {
        ItemNotifier.enabled = false;
    }

}
