/*
 * JUnit tests that drive the launcher inside MicroEmulator through the Emulator helper. Each test
 * starts from the launcher's list, picks rows and runs commands by their priority, then reads the
 * MIDlet's statics and fields by reflection to check the outcome. Row 3 is the probe entry and row
 * 4 the entry whose class is missing, both appended to the descriptor copy that Emulator.launch
 * writes. Record stores persist under the emulator's home across launches, so a test that changes
 * a setting saves the former value back, in a finally block or at its end.
 */
package app.launcher;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class LauncherTest {
    /**
     * Both names are passed as strings to Emulator's reflective helpers; a running game's canvas
     * is recognised in startProbe as being of, or extending, the SETTINGS class.
     */
    private static final String SETTINGS = "app.crypto2.Settings";
    private static final String LAUNCHER = "app.launcher.MainMidlet";

    @Before
    public void setUp() throws Exception {
        // Starts the launcher or restarts it if needed, closes any alert and makes its list
        // current, so every test begins on the list.
        Emulator.home();
    }

    // opens the launcher's settings form, sets the given fields and saves them
    private static void saveSettings(String[] fields) throws Exception {
        // Priority 3 on the list opens the settings form; priority 9 saves it, after which the
        // list must be current again.
        Emulator.command(3);
        Form form = (Form) Emulator.waitFor(Form.class, 5000);
        // fields holds pairs of a form index and its text, so its length must be even; for example
        // {"0","35","1","700"} sets item 0 to 35 and item 1 to 700.
        for (int n = 0; n < fields.length; n += 2) {
            ((TextField) form.get(Integer.parseInt(fields[n]))).setString(fields[n + 1]);
        }
        Emulator.command(9);
        Emulator.waitFor(List.class, 5000);
    }

    // selected again while the probe's canvas isn't up: the launcher ignores a start until the thread of the one before
    // has ended, and that thread shows an error's alert before it ends
    private static Displayable startProbe() throws Exception {
        // Row 3 is the probe. Priority 0 has no command of its own on a List, so Emulator.command
        // falls back to List.SELECT_COMMAND, which starts the selected entry.
        Emulator.select(3);
        // Up to three tries, each waiting up to two seconds in 100 ms steps.
        for (int tries = 0; tries < 3 && !Emulator.isA(Emulator.current(), SETTINGS); tries++) {
            Emulator.command(0);
            for (int n = 0; n < 20 && !Emulator.isA(Emulator.current(), SETTINGS); n++) Thread.sleep(100);
        }
        return Emulator.waitFor(SETTINGS, 5000);
    }

    /**
     * Read afresh on each call, since a saved setting can change it.
     */
    private static int menukey() throws Exception {
        return ((Integer) Emulator.getStatic(SETTINGS, "menukey")).intValue();
    }

    private static boolean launcherRuns() {
        // False once the launcher has been stopped, as the exit tests expect.
        return Emulator.isA(MIDletBridge.getCurrentMIDlet(), LAUNCHER);
    }

    @Test
    public void listsTheGamesOfTheDescriptor() throws Exception {
        List list = (List) Emulator.current();
        // The first three rows come from app.jad; the fourth is the probe appended by
        // Emulator.launch.
        assertEquals("game.ui", list.getString(0));
        assertEquals("game.ui2", list.getString(1));
        assertEquals("unnamed", list.getString(2));
        assertEquals("probe", list.getString(3));
    }

    @Test
    public void startsShowsAgainAndStopsAGame() throws Exception {
        List list = (List) Emulator.current();
        Displayable canvas = startProbe();
        Object app = Emulator.getStatic("app.launcher.ProbeApp", "last");
        // A running game's row carries an image, and the image is cleared once the game is
        // stopped, as the end of this test checks.
        assertNotNull(list.getImage(3));
        // An ordinary key and a short press of the menu key both reach the game, so the probe has
        // counted two keys.
        Emulator.key(Canvas.KEY_NUM5, 10);
        Emulator.key(menukey(), 10);
        assertEquals(new Integer(2), Emulator.getField(app, "keys"));
        // A long hold returns to the list without stopping the game, so starting the probe again
        // shows the same canvas and the same probe instance.
        Emulator.holdMenuKey();
        assertSame(list, Emulator.current());
        assertSame(canvas, startProbe());
        assertSame(app, Emulator.getStatic("app.launcher.ProbeApp", "last"));
        Emulator.holdMenuKey();
        // Priority 1 on the list stops the selected game, which marks the probe destroyed and
        // clears the row's image.
        Emulator.command(1);
        assertEquals(Boolean.TRUE, Emulator.getField(app, "destroyed"));
        assertNull(list.getImage(3));
    }

    @Test
    public void anEntryWhoseClassIsMissingGivesTheErrorAlert() throws Exception {
        // Row 4 names a class that is absent, so starting it shows an alert whose text contains
        // the exception's name.
        Emulator.select(4);
        Emulator.command(0);
        assertTrue(Emulator.alertText().indexOf("ClassNotFoundException") >= 0);
    }

    @Test
    public void exitAllStopsTheGamesAndTheLauncher() throws Exception {
        startProbe();
        Object app = Emulator.getStatic("app.launcher.ProbeApp", "last");
        Emulator.holdMenuKey();
        // Priority 2 stops the running game and then the launcher itself.
        Emulator.command(2);
        assertEquals(Boolean.TRUE, Emulator.getField(app, "destroyed"));
        assertFalse(launcherRuns());
    }

    @Test
    public void settingsAreReadBackAfterARestart() throws Exception {
        // Items 0, 1 and 3 are the menu key, the wait time and the slot size written as
        // width*height, so 24*16 is read back as slotWidth 24 and slotHeight 16.
        saveSettings(new String[] {"0", "35", "1", "700", "3", "24*16"});
        // The relaunch loads classes and statics anew, so the values checked below must have been
        // read back from the record stores.
        Emulator.launch();
        try {
            assertEquals(35, menukey());
            assertEquals(new Long(700), Emulator.getStatic(SETTINGS, "waittime"));
            assertEquals(new Integer(24), Emulator.getStatic("app.launcher.AppEntry", "slotWidth"));
            assertEquals(new Integer(16), Emulator.getStatic("app.launcher.AppEntry", "slotHeight"));
        } finally {
            // Puts back 42, 500 and 20*20 so that later tests see those settings again.
            saveSettings(new String[] {"0", "42", "1", "500", "3", "20*20"});
        }
    }

    @Test
    public void theAccessCodeIsAskedAtStart() throws Exception {
        // With an access code saved in item 8, the next launch shows a password form before the
        // list.
        saveSettings(new String[] {"8", "1234"});
        Emulator.launch();
        Form pass = (Form) Emulator.waitFor(Form.class, 5000);
        ((TextField) pass.get(0)).setString("4321");
        // Priority 12 submits the code; a wrong one gives an alert, and dismissing it leaves the
        // same password form up.
        Emulator.command(12);
        Emulator.alertText();
        Emulator.dismiss();
        assertSame(pass, Emulator.current());
        ((TextField) pass.get(0)).setString("1234");
        Emulator.command(12);
        Emulator.waitFor(List.class, 5000);
        // Saves an empty code back to undo this test's setting.
        saveSettings(new String[] {"8", ""});
    }

    @Test
    public void statsRefreshAndTimers() throws Exception {
        // Priority 4 opens the stats list, which has at least three rows; priority 11 refreshes it
        // and leaves a non-empty first row.
        Emulator.command(4);
        List stats = (List) Emulator.waitFor(List.class, 5000);
        assertTrue(stats.size() >= 3);
        Emulator.command(11);
        assertTrue(((List) Emulator.current()).getString(0).length() > 0);
        // Priority 27 toggles the listener's timerThread: the first press starts it, and after the
        // second it must end within two seconds.
        Emulator.command(27);
        Thread gc = (Thread) Emulator.getField(Emulator.listener(), "timerThread");
        assertTrue(gc.isAlive());
        Emulator.command(27);
        gc.join(2000);
        assertFalse(gc.isAlive());
        // Priority 10 goes back to the launcher's list, where saveSettings expects to start.
        Emulator.command(10);
        // Item 2 holds 200 while the shutdown below runs; priority 25 starts the listener's
        // workerThread, and once it has ended the probe and the launcher must both be stopped.
        saveSettings(new String[] {"2", "200"});
        try {
            startProbe();
            Object app = Emulator.getStatic("app.launcher.ProbeApp", "last");
            Emulator.holdMenuKey();
            Emulator.command(4);
            Emulator.command(25);
            Thread shutdown = (Thread) Emulator.getField(Emulator.listener(), "workerThread");
            shutdown.join(5000);
            assertEquals(Boolean.TRUE, Emulator.getField(app, "destroyed"));
            assertFalse(launcherRuns());
        } finally {
            // The launcher was stopped, so home starts it again before 300000 is saved back.
            Emulator.home();
            saveSettings(new String[] {"2", "300000"});
        }
    }

    @Test
    public void exportsAndImportsAllRecordStores() throws Exception {
        // The store holds "one" at export time and is changed to "two" afterwards, so the import
        // is seen to work when it reads "one" again.
        RecordStore store = RecordStore.openRecordStore("probe", true);
        int id = store.addRecord("one".getBytes(), 0, 3);
        store.closeRecordStore();
        saveSettings(new String[] {"7", "file:///c/backup.bin"});
        Emulator.command(3);
        Emulator.waitFor(Form.class, 5000);
        // Priority 6 on the settings form exports all stores and shows an alert; the file it
        // writes must not be empty.
        Emulator.command(6);
        Emulator.alertText();
        assertTrue(new File(Emulator.home, ".microemulator/filesystem/c/backup.bin").length() > 0);
        store = RecordStore.openRecordStore("probe", false);
        store.setRecord(id, "two".getBytes(), 0, 3);
        store.closeRecordStore();
        Emulator.dismiss();
        Emulator.waitFor(Form.class, 5000);
        // Priority 7 imports the backup; afterwards the store is deleted so that it does not
        // persist into later launches.
        Emulator.command(7);
        Emulator.alertText();
        store = RecordStore.openRecordStore("probe", false);
        assertEquals("one", new String(store.getRecord(id)));
        store.closeRecordStore();
        RecordStore.deleteRecordStore("probe");
    }

    @Test
    public void theBrightnessGaugesAreLinkedAndSaved() throws Exception {
        // Priority 8 opens the brightness form, with a fine gauge at item 0 and a coarse one at
        // item 1.
        Emulator.command(8);
        Form form = (Form) Emulator.waitFor(Form.class, 5000);
        Gauge fine = (Gauge) form.get(0), coarse = (Gauge) form.get(1);
        // The launcher MIDlet is called as the form's item listener: fine 70 sets coarse to 7, and
        // coarse 4 sets fine to 40, a factor of ten each way.
        fine.setValue(70);
        ((ItemStateListener) Emulator.midlet).itemStateChanged(fine);
        assertEquals(7, coarse.getValue());
        coarse.setValue(4);
        ((ItemStateListener) Emulator.midlet).itemStateChanged(coarse);
        assertEquals(40, fine.getValue());
        // Priority 24 saves and returns to the list; after a relaunch the saved brightness equals
        // the fine value, 40.
        Emulator.command(24);
        Emulator.waitFor(List.class, 5000);
        Emulator.launch();
        assertEquals(new Integer(40), Emulator.getStatic(LAUNCHER, "brightness"));
    }

    @Test
    public void theUrlListRewritesAGamesConnection() throws Exception {
        Emulator.command(3);
        Emulator.waitFor(Form.class, 5000);
        // Priority 17 on the settings form opens the URL list, and priority 18 opens an entry form
        // whose items 0 and 1 are the address to match and the address to use instead.
        Emulator.command(17);
        List urls = (List) Emulator.waitFor(List.class, 5000);
        Emulator.command(18);
        Form edit = (Form) Emulator.waitFor(Form.class, 5000);
        ((TextField) edit.get(0)).setString("socket://game.test:1");
        ((TextField) edit.get(1)).setString("socket://127.0.0.1:1");
        // Priority 22 saves the entry and returns to the same list object.
        Emulator.command(22);
        assertSame(urls, Emulator.waitFor(List.class, 5000));
        // A server socket on a free local port receives the rewritten connection.
        ServerSocket server = new ServerSocket(0);
        try {
            // The new entry is the list's last row; priority 20 edits it to point at the server's
            // actual port.
            int row = urls.size() - 1;
            assertEquals("socket://game.test:1", urls.getString(row));
            urls.setSelectedIndex(row, true);
            Emulator.command(20);
            edit = (Form) Emulator.waitFor(Form.class, 5000);
            ((TextField) edit.get(1)).setString("socket://127.0.0.1:" + server.getLocalPort());
            Emulator.command(22);
            Emulator.waitFor(List.class, 5000);
            Emulator.command(21);
            // The game's address is opened through ConnectionHelper in the emulator's loader; the
            // byte 7 arriving at the accepted socket shows the connection went to the local
            // server.
            StreamConnection connection = (StreamConnection) Emulator.call("app.crypto2.ConnectionHelper",
                    "openConnection", new Object[] {"socket://game.test:1"});
            Socket accepted = server.accept();
            OutputStream out = connection.openOutputStream();
            out.write(7);
            out.flush();
            InputStream in = accepted.getInputStream();
            assertEquals(7, in.read());
            accepted.close();
            connection.close();
            urls.setSelectedIndex(row, true);
            // Priority 19 deletes the selected row, which also removes its address from the
            // launcher's bookmarks table.
            Emulator.command(19);
            assertNull(((Hashtable) Emulator.getStatic(LAUNCHER, "bookmarks")).get("socket://game.test:1"));
            Emulator.command(21);
            Emulator.command(26);
            Emulator.waitFor(Form.class, 5000);
            Emulator.command(10);
        } finally {
            // Closed even when an assertion fails.
            server.close();
        }
    }

    @Test
    public void theBackgroundPictureIsDrawnWithARunningGame() throws Exception {
        // Items 5 and 6 set the background's level and picture resource; with a path saved,
        // Settings.image is loaded.
        saveSettings(new String[] {"5", "128", "6", "/app/launcher/background.png"});
        try {
            assertNotNull(Emulator.getStatic(SETTINGS, "image"));
            Displayable canvas = startProbe();
            Image frame = Image.createImage(canvas.getWidth(), canvas.getHeight());
            Method paint = Canvas.class.getDeclaredMethod("paint", new Class[] {Graphics.class});
            paint.setAccessible(true);
            // The canvas is painted into an off-screen image, and its centre point must have a red
            // between 100 and 160 with green and blue both zero.
            paint.invoke(canvas, new Object[] {frame.getGraphics()});
            int[] pixel = new int[1];
            frame.getRGB(pixel, 0, 1, canvas.getWidth() / 2, canvas.getHeight() / 2, 1, 1);
            int red = (pixel[0] >> 16) & 0xff;
            assertTrue(Integer.toHexString(pixel[0]), red > 100 && red < 160);
            assertEquals(0, pixel[0] & 0xffff);
            Emulator.holdMenuKey();
            Emulator.command(1);
        } finally {
            // Level 100 and an empty path are saved back, after which Settings.image is null
            // again.
            saveSettings(new String[] {"5", "100", "6", ""});
        }
        assertNull(Emulator.getStatic(SETTINGS, "image"));
    }

    @Test
    public void minimizeKeepsTheLauncherRunning() throws Exception {
        List list = (List) Emulator.current();
        // Priority 5 minimizes: the launcher stays the current MIDlet and its list stays current.
        Emulator.command(5);
        assertTrue(launcherRuns());
        assertSame(list, Emulator.current());
    }
}
