package unnamed;

import java.util.Vector;

public class SampleThread extends Thread implements Command2
{

    @Override
    public final void execute()
    {
        start();
    }

    @Override
    public final void run()
    {

        int[] ITEM_IDS = { 4, 7, 10 };
        int[] ITEM_COUNTS = { 50, 300, 50 };

        Vector items = new Vector();
        for (int i = 0; i < ITEM_IDS.length; i++) {
            items.addElement(makeSample(ITEM_IDS[i], ITEM_COUNTS[i]));
        }

        PacketSender.getInstance().sendShortSumList(items);


    }
    public Slot makeSample(int slotIndex, int count) {
        Slot src = (Slot) GameCanvas.gameScreen.inventory.elementAt(slotIndex);
        Animation cfgTpl = GameResources.findItemByShort(src.typeId);

        Slot sample = new Slot();
        sample.typeId = cfgTpl.typeId;
        sample.value = (short) count;
        return sample;
    }
}
