/*
 * Command whose execute sends the profile's code with a zero byte through the shared PacketSender,
 * then prints the code to standard output.
 */
package game.ui;

public final class PrintAction implements Command2 {
      
      private final Profile profile;
      
      PrintAction(MenuScreen4 parent, Profile profile) {
            this.profile = profile;
      }
      
      @Override
      public final void execute() {
            PacketSender.getInstance().sendShortByteG(profile.code, (byte)0);
            System.out.println(profile.code + CipherWorker.decrypt(""));
      }
}
