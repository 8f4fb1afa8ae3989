package unnamed;

public  final class SendTask implements Command2
{

	private GameWorld owner;

	SendTask(GameWorld gameworld) {
		super();
		owner = gameworld;
	}

    public final void execute()
    {
        owner.controller.sendShortByteFlag(owner.target.levelLimit, (byte) 0, false);
    }
}
