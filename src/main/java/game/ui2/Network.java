package game.ui2;

// The name some actions call the packet sender by
public class Network {
    public static PacketSender getInstance() { return PacketSender.getInstance(); }
}
