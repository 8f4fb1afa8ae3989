package game.ui;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import app.launcher.Emulator;
import com.app.runtime.stubs.GameServer;

// the server list's menu (right soft key): add through the game's form (a list fetched from the address typed, as the
// hidden prefix that tells an address from an entry is empty), then delete the entry from the saved entries
public class ServerListTest {
    private static void runMenuItem(int index) throws Exception {
        Vector menu = (Vector) Emulator.getField(Session.canvas("loader"), "items");
        Session.call(Emulator.getField(menu.elementAt(index), "action"), "execute", null);
    }

    @Test
    public void addsAndDeletesAServerEntry() throws Exception {
        Session session = new Session(false);
        File www = File.createTempFile("www", "");
        www.delete();
        www.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(www, "list"));
        out.write("entry".getBytes("UTF-8"));
        out.close();
        session.server = GameServer.start(0, www.getPath());
        Session.urlMappings().put("x", "http://127.0.0.1:" + session.server.getPort() + "/list");
        try {
            Object list = Session.canvas("currentScreen");
            Session.call(Emulator.getField(Emulator.getField(list, "rightButton"), "action"), "execute", null);
            runMenuItem(0);
            Form form = (Form) Emulator.waitFor(Form.class, 5000);
            ((TextField) form.get(0)).setString("x");
            Emulator.command(1);
            Vector items = (Vector) Emulator.getStatic("game.ui.ListMenuCommand", "items");
            assertEquals(1, items.size());
            assertEquals("entry", items.elementAt(0));
            Session.call(Emulator.getField(Emulator.getField(list, "rightButton"), "action"), "execute", null);
            runMenuItem(1);
            runMenuItem(0);
            assertEquals(0, items.size());
        } finally {
            Session.urlMappings().remove("x");
            session.close();
            // the game's saved list goes, and the launcher starts anew, so that the next start has its built-in entry
            // again (the list stays in the game's statics from one start to the next)
            Session.relaunch();
        }
    }
}
