package game.ui;

// the sound of an action sent with 23 (PacketSender.sendSoundByte): as its twins (game.ui2 Sound.play, unnamed
// ActionState.update), nothing plays
public class Sound {
    public static void play(int soundId) {
    }
}
