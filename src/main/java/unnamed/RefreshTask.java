package unnamed;

public  final class RefreshTask implements Command2
{

	RefreshTask(BuildMenuAction menuAction) {
		super();
	}

	public final void execute() {
        PacketSender.getInstance().sendType5Command();
    }
}
