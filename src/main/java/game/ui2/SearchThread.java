/*
 * Does the same background scan as the quick search, but a record matches when its palette label
 * contains any of a fixed keyword list. execute sets the shared running flag, makes the play
 * screen current and starts the thread. run scans PathFollower.records from index 0. After a match
 * it sends a packet for that record's id, waits 200 ms and restarts, and after a pass with no
 * match it clears the overlay and stops. The keyword list is built in initStatics and set to null
 * in clearStatics.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public class SearchThread extends Thread implements Action
{
    public static boolean running;
    private static String[] keywords;
    
    public final void execute()
    {
        running = true;
        GameCanvas.screen = GameCanvas.playScreen;
        this.start();
    }
    
    public final void run()
    {
        int idx = 0;
        while (running)
        {
            try
            {
                // The info line is refreshed at the start of every pass, before the screen check.
                GameCanvas.showInfo(CipherWorker.decrypt(""), true);
                
                if (GameCanvas.screen != GameCanvas.playScreen)
                {
                    running = false;
                    return;
                }
                
                int size = PathFollower.records.size();
                ItemRecord record = (ItemRecord)PathFollower.records.elementAt(idx);
                Palette palette = GameAssets.findSkill(record.id);
                
                // Needs keywords built by initStatics before the thread runs.
                boolean found = containsAny(palette.label, keywords);
                if (found)
                {
                    GameCanvas.showInfo(CipherWorker.decrypt("") + palette.label, true);
                    PacketSender.getInstance().sendShortIntByte(record.id, 0, (byte) 0);
                    Thread.sleep(200L);
                    // Restarting at 0 means every record is checked again after each match.
                    idx = 0;
                    continue;
                }
                
                idx++;
                if (idx < size)
                    continue;
                
                // No keyword matched across the whole list, so the scan ends and the overlay is
                // cleared.
                GameCanvas.overlay = null;
                running = false;
                return;
            }
            catch (Exception e)
            {
            }
        }
    }
    
    private boolean containsAny(String text, String[] keywords)
    {
        for (String keyword : keywords)
        {
            if (text.contains(keyword))
            {
                return true;
            }
        }
        return false;
    }
    
    
    /**
     * Both arguments are ignored; the body is empty.
     */
    public static void connect(Action action, Action other)
    {
    }
    
    public static void initStatics()
    {
        running = false;
        // Eighteen entries, each fetched through Strings.get when statics are set up.
        keywords = new String[] {
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get(""),
            Strings.get("")
        };
    }

    public static void clearStatics()
    {
        running = false;
        keywords = null;
    }

    static
    {
        // Loader.load(40) runs before the keyword list is built.
        Loader.load(40);
        initStatics();
    }
}
