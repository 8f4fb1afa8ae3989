/*
 * An action that, when run, makes the play screen current and starts itself as a background
 * thread. The thread walks PathFollower.records and looks up each record's palette by id. When a
 * label contains the search text it shows it, sends a packet for that id, sleeps 200 ms and starts
 * again from index 0. The loop ends when another screen becomes current, when a full pass finds
 * nothing (the overlay is also cleared), or when the shared running flag is cleared elsewhere.
 */
package game.ui2;

public class QuickSearchThread extends Thread implements Action
{
    public static boolean running;

    public final void execute()
    {
        running = true;
        // The screen is set before start so the first check in run does not stop the loop at once.
        GameCanvas.screen = GameCanvas.playScreen;
        // A Thread can be started only once, so each run needs a new instance.
        this.start();
    }

    public final void run()
    {
        int idx = 0;
        while (running)
        {
            try
            {
                GameCanvas.showInfo(Strings.get(""), true);
                
                if (GameCanvas.screen != GameCanvas.playScreen)
                {
                    running = false;
                    return;
                }
                
                // Size is read on every pass, not once, so the bound follows the current list.
                int size = PathFollower.records.size();
                ItemRecord record = (ItemRecord)PathFollower.records.elementAt(idx);
                Palette palette = GameAssets.findSkill(record.id);
                
                boolean found = palette.label.contains(Strings.get(""));
                if (found)
                {
                    GameCanvas.showInfo(Strings.get("") + palette.label, true);
                    PacketSender.getInstance().sendShortIntByte(record.id, 0, (byte) 0);
                    Thread.sleep(200L);
                    // After a match, scanning restarts at the first record.
                    idx = 0;
                    continue;
                }
                
                idx++;
                if (idx < size)
                    continue;
                
                // Reached only after idx passes the last record with no match.
                GameCanvas.overlay = null;
                running = false;
                return;
            }
            catch (Exception e)
            {
            }
        }
    }

    public static void initStatics()
    {
        running = false;
    }

    public static void clearStatics()
    {
        running = false;
    }

    static
    {
        Loader.load(41);
        initStatics();
    }
}
