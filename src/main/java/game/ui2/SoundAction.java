package game.ui2;

public final class SoundAction implements Action {

    private final Unit2 sound;

    SoundAction(ItemGridScreen2 itemcategoryScreen, Unit2 sound) {
        this.sound = sound;
    }

    public final void execute() {
        Network.getInstance().sendIntShort(14, sound.xPos);
    }
}
