/*
 * A command that sends the profile's code with the byte 1, then prints the code followed by a
 * decrypted label.
 */
package game.ui;

public final class SendPacketAction2 implements Command2 {
    private final Profile profile;

    SendPacketAction2(MenuScreen4 parent, Profile profile) {
        this.profile = profile;
    }

    public final void execute() {
        PacketSender.getInstance().sendShortByteG(profile.code, (byte) 1);
        System.out.println(profile.code + CipherWorker.decrypt(""));
    }
}
