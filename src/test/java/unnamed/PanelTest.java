package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

import com.app.runtime.stubs.GameServer;

// The panels of the world against the stand-in server, entered as WorldTest enters it: the in-game menu, the chat line
// (sent to another player, and another player's line received), the inventory, the storage and the shop

public class PanelTest {
    private static final String CANVAS = "unnamed.GameCanvas";
    private static final String SETTINGS = "app.crypto2.Settings";
    private static final int FIRE = -5;
    private static final int DOWN = -2;
    private static final int LEFT_SOFT = -6;
    private static int accounts;
    private GameServer server;
    private String address;
    private Object world;
    private Object player;

    // a new launcher, whose class loader counts the game's starts anew: from the 16th start in one loader the JDK's
    // reflective constructor call builds an accessor class that the emulator's class loader refuses
    @BeforeClass
    public static void newLauncher() throws Exception {
        Emulator.start();
        Emulator.launch();
    }

    @Before
    public void enterTheWorld() throws Exception {
        Emulator.home();
        Emulator.select(2);
        Emulator.command(0);
        Emulator.waitFor(CANVAS, 10000);
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return Boolean.FALSE.equals(Emulator.getStatic(CANVAS, "loading"));
            }
        });
        server = GameServer.start(0);
        address = ((String[]) Emulator.getStatic("unnamed.CraftState", "values"))[0]
                + ((short[]) Emulator.getStatic("unnamed.CraftState", "codes"))[0];
        mappings().put(address, "socket://127.0.0.1:" + server.getPort());
        press(FIRE, ready("unnamed.CraftState"));
        final Object login = waitForScreen("unnamed.LoginScreen");
        String name = "panel" + (++accounts);
        setText(login, "nameField", name);
        setText(login, "passwordField", "pass");
        // register: its question, then the server's answer, each waited for before its key
        press(FIRE, ready("unnamed.LoginScreen"));
        pressAway(LEFT_SOFT, dialog("unnamed.BackAction"));
        press(LEFT_SOFT, dialog("unnamed.ClearMediaAction"));
        // the login row, one step at a time
        while (!new Integer(2).equals(Emulator.getField(login, "selected"))) {
            final Object row = Emulator.getField(login, "selected");
            press(DOWN, ready("unnamed.LoginScreen"));
            waitUntil(new Check() {
                public boolean done() throws Exception {
                    return !row.equals(Emulator.getField(login, "selected"));
                }
            });
        }
        press(FIRE, item(login, "centerItem", "unnamed.LoginButtonAction"));
        Object empty = waitForScreen("unnamed.SlotSelectScreen");
        press(LEFT_SOFT, item(empty, "leftItem", "unnamed.ReturnToMenuCommand"));
        Object create = waitForScreen("unnamed.OptionsScreen");
        setText(create, "menu", name);
        press(LEFT_SOFT, ready("unnamed.OptionsScreen"));
        Object slots = waitForScreen("unnamed.SlotSelectScreen");
        press(LEFT_SOFT, item(slots, "leftItem", "unnamed.UseItemAction"));
        world = waitForScreen("unnamed.GameWorld");
        player = Emulator.getField(world, "player");
        waitUntil(ready("unnamed.GameWorld"));
    }

    // the game stops before its server, so that no request of this world waits for the next game's connection
    @After
    public void leave() throws Exception {
        int key = ((Integer) Emulator.getStatic(SETTINGS, "menukey")).intValue();
        Emulator.key(key, ((Long) Emulator.getStatic(SETTINGS, "waittime")).longValue() + 100);
        Emulator.waitFor(List.class, 5000);
        Emulator.command(1);
        mappings().remove(address);
        server.stop();
    }

    private interface Check {
        boolean done() throws Exception;
    }

    private static void waitUntil(Check check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!check.done() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(check.done());
    }

    private static Hashtable mappings() throws Exception {
        return (Hashtable) Emulator.getStatic("app.crypto2.ConnectionHelper", "urlMappings");
    }

    // the key once the game is in the state that takes it
    private static void press(int code, Check ready) throws Exception {
        waitUntil(ready);
        Emulator.key(code, 60);
        // the game reads a key on its next frames: the next key waits for them
        Thread.sleep(100);
    }

    // a box's key, pressed again while the box stays up (a key set between a frame's read and its clearing is lost)
    private static void pressAway(int code, Check box) throws Exception {
        waitUntil(box);
        for (int n = 0; n < 5 && box.done(); n++) {
            Emulator.key(code, 60);
            for (int wait = 0; wait < 20 && box.done(); wait++) Thread.sleep(50);
        }
    }

    // that screen current, with no dialog over it
    private static Check ready(final String screen) {
        return new Check() {
            public boolean done() throws Exception {
                return Emulator.isA(Emulator.getStatic(CANVAS, "currentScreen"), screen)
                        && Emulator.getStatic(CANVAS, "overlay") == null;
            }
        };
    }

    // the screen's soft key or fire key set to that action
    private static Check item(final Object screen, final String name, final String action) {
        return new Check() {
            public boolean done() throws Exception {
                Object item = Emulator.getField(screen, name);
                return ready(screen.getClass().getName()).done() && item != null
                        && Emulator.isA(Emulator.getField(item, "action"), action);
            }
        };
    }

    // the dialog whose left soft key runs that action
    private static Check dialog(final String action) {
        return new Check() {
            public boolean done() throws Exception {
                Object dialog = Emulator.getStatic(CANVAS, "overlay");
                Object item = dialog == null ? null : Emulator.getField(dialog, "leftItem");
                return item != null && Emulator.isA(Emulator.getField(item, "action"), action);
            }
        };
    }

    private static Object waitForScreen(final String type) throws Exception {
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return Emulator.isA(Emulator.getStatic(CANVAS, "currentScreen"), type);
            }
        });
        return Emulator.getStatic(CANVAS, "currentScreen");
    }

    // the text of one of the screen's editors (its fields, as setText keeps them: the JDK's reflective calls into the
    // game's class loader fail once they are compiled, so the test calls no method of the game's by reflection)
    private static void setText(Object owner, String field, String text) throws Exception {
        Object editor = Emulator.getField(owner, field);
        String[] names = {"text", "displayText"};
        for (int i = 0; i < names.length; i++) {
            Field f = editor.getClass().getDeclaredField(names[i]);
            f.setAccessible(true);
            f.set(editor, text);
        }
    }

    // a second player on the same server, a plain socket client (the key message, XOR frames, register, login,
    // create, play), that sends and collects the server's messages
    static final class OtherPlayer {
        private final Socket socket;
        private final DataInputStream in;
        private final OutputStream out;
        private byte[] key;
        private int sendAt;
        private int readAt;
        short id;

        OtherPlayer(int port, String name) throws Exception {
            socket = new Socket("127.0.0.1", port);
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            out.write(new byte[] {-40, 0, 0});
            in.readByte();
            in.readShort();
            key = new byte[in.readByte()];
            in.readFully(key);
            for (int i = 0; i + 1 < key.length; i++) {
                key[i + 1] ^= key[i];
            }
            send(39, new Object[] {name, "pass", "", "", ""});
            waitFor(39);
            send(1, new Object[] {name, "pass", "", "", "", "", "", new Byte((byte) 0), new Short((short) 1),
                    new Byte((byte) 0), new Byte((byte) 0)});
            waitFor(13);
            send(14, new Object[] {name, new Byte((byte) 0), new Byte((byte) 0), new Byte((byte) 0),
                    new Byte((byte) 0), new Byte((byte) 0)});
            DataInputStream list = waitFor(13);
            list.readByte();
            send(13, new Object[] {new Byte((byte) 1), new Integer(list.readInt())});
            id = waitFor(2).readShort();
            waitFor(3);
        }

        void send(int type, Object[] fields) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream w = new DataOutputStream(bytes);
            for (int i = 0; i < fields.length; i++) {
                Object f = fields[i];
                if (f instanceof String) {
                    w.writeUTF((String) f);
                } else if (f instanceof Byte) {
                    w.writeByte(((Byte) f).intValue());
                } else if (f instanceof Short) {
                    w.writeShort(((Short) f).intValue());
                } else {
                    w.writeInt(((Integer) f).intValue());
                }
            }
            byte[] payload = bytes.toByteArray();
            byte[] frame = new byte[payload.length + 3];
            frame[0] = (byte) type;
            frame[1] = (byte) (payload.length >> 8);
            frame[2] = (byte) payload.length;
            System.arraycopy(payload, 0, frame, 3, payload.length);
            for (int i = 0; i < frame.length; i++) {
                frame[i] ^= key[sendAt];
                sendAt = (sendAt + 1) % key.length;
            }
            out.write(frame);
            out.flush();
        }

        private int read() throws IOException {
            int b = (in.readByte() ^ key[readAt]) & 0xff;
            readAt = (readAt + 1) % key.length;
            return b;
        }

        // the payload of the next message of that type; the ones before it are passed over
        DataInputStream waitFor(int type) throws IOException {
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                byte t = (byte) read();
                byte[] payload = new byte[(read() << 8) | read()];
                for (int i = 0; i < payload.length; i++) {
                    payload[i] = (byte) read();
                }
                if (t == (byte) type) {
                    return new DataInputStream(new java.io.ByteArrayInputStream(payload));
                }
            }
            throw new IOException("no message " + type);
        }

        void close() throws IOException {
            socket.close();
        }
    }

    // the world's own entity of that id, once it has it
    private Object entity(final short id) throws Exception {
        final Object[] found = new Object[1];
        waitUntil(new Check() {
            public boolean done() throws Exception {
                Vector entities = (Vector) Emulator.getField(world, "entities");
                for (int i = 0; i < entities.size(); i++) {
                    Object e = entities.elementAt(i);
                    if (((Number) Emulator.getField(e, "focusId")).intValue() == id) {
                        found[0] = e;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    // the world's left soft key opens the in-game menu over it; its left soft key opens a group (the second: 8 rows),
    // the right one goes back to the groups (9 rows), then to the world
    @Test
    public void theInGameMenuOpensAGroupAndGoesBack() throws Exception {
        press(LEFT_SOFT, ready("unnamed.GameWorld"));
        Object menu = waitForScreen("unnamed.GameMenu");
        press(DOWN, ready("unnamed.GameMenu"));
        press(LEFT_SOFT, ready("unnamed.GameMenu"));
        assertEquals(new Integer(1), Emulator.getField(menu, "activeGroup"));
        assertEquals(new Integer(8), Emulator.getField(menu, "rowCount"));
        press(-7, ready("unnamed.GameMenu"));
        assertEquals(new Integer(-1), Emulator.getField(menu, "activeGroup"));
        assertEquals(new Integer(9), Emulator.getField(menu, "rowCount"));
        press(-7, ready("unnamed.GameMenu"));
        waitForScreen("unnamed.GameWorld");
    }

    // the * key opens the world's chat line, drawn along the bottom (the focused field's orange), where keys type, a
    // space too (the add-on's hotkeys wait while the line is open); fire sends it: the other player gets it, and it
    // shows over the player for a while (dark on its white bubble) and in the chat view after the player's name; the
    // other player's line shows over it, in the chat view after its name, and in the message log
    @Test
    public void aChatLineIsSentAndAnotherPlayersLineReceived() throws Exception {
        OtherPlayer other = new OtherPlayer(server.getPort(), "other" + accounts);
        try {
            final Object speaker = entity(other.id);
            press(42, ready("unnamed.GameWorld"));
            waitUntil(new Check() {
                public boolean done() throws Exception {
                    return Boolean.TRUE.equals(Emulator.getField(world, "mapShown"));
                }
            });
            type("hi you");
            Object field = Emulator.getField(world, "menu");
            assertEquals("hi you", Emulator.getField(field, "text"));
            assertEquals(0xff5500, NetworkTest.pixel(number(field, "posX") + number(field, "width") / 2,
                    number(field, "posY") + number(field, "height") / 2));
            Emulator.key(FIRE, 60);
            DataInputStream line = other.waitFor(27);
            assertEquals(number(player, "focusId"), line.readShort());
            assertEquals("hi you", line.readUTF());
            assertEquals(Emulator.getField(player, "name") + "hi you", chatLines().lastElement());
            // the bubble over the player is white, its text dark
            Object bubble = Emulator.getField(player, "bubble");
            int x = number(bubble, "posX") - number(world, "cameraX");
            int y = number(bubble, "posY") - number(bubble, "height") - number(world, "scrollY") + 6;
            boolean dark = false;
            for (int dx = -10; dx <= 10 && !dark; dx++) {
                dark = NetworkTest.pixel(x + dx, y) == 0;
            }
            assertTrue(dark);
            other.send(27, new Object[] {"hi back"});
            waitUntil(new Check() {
                public boolean done() throws Exception {
                    return chatLines().lastElement().equals(Emulator.getField(speaker, "name") + "hi back");
                }
            });
            Thread.sleep(500);
            assertNotNull(Emulator.getField(player, "bubble"));
            assertNotNull(Emulator.getField(speaker, "bubble"));
            Vector log = (Vector) Emulator.getStatic("unnamed.GameWorld", "logHistory");
            assertEquals(Emulator.getField(speaker, "name") + "hi back", Emulator.getField(log.lastElement(), "text"));
        } finally {
            other.close();
        }
    }

    // a private line (-5) from another player opens a tab named after it in the chat view (the in-game menu's seventh
    // group, first row); right selects it, and the line typed there goes to that player with fire; the view's menu
    // closes the tab
    @Test
    public void aPrivateLineOpensItsTabWhoseAnswerReachesTheSender() throws Exception {
        OtherPlayer other = new OtherPlayer(server.getPort(), "other" + accounts);
        try {
            other.send(-5, new Object[] {Emulator.getField(player, "name"), "psst"});
            waitUntil(new Check() {
                public boolean done() throws Exception {
                    Object chat = Emulator.getStatic("unnamed.ChatView", "instance");
                    return chat != null && ((Vector) Emulator.getField(chat, "tabs")).size() == 2;
                }
            });
            openRow(6, 0);
            Object chat = waitForScreen("unnamed.ChatView");
            press(-4, ready("unnamed.ChatView"));
            assertEquals("other" + accounts, Emulator.getField(Emulator.getField(chat, "selectedTab"), "label"));
            type("ok");
            press(FIRE, ready("unnamed.ChatView"));
            DataInputStream line = other.waitFor(27);
            line.readShort();
            assertEquals("ok", line.readUTF());
            assertEquals("panel" + accounts, line.readUTF());
            assertEquals(2, line.readByte());
            press(LEFT_SOFT, ready("unnamed.ChatView"));
            press(LEFT_SOFT, popup());
            assertEquals(1, ((Vector) Emulator.getField(chat, "tabs")).size());
        } finally {
            other.close();
        }
    }

    // the in-game menu's fourth row opens the help page over the world; its right soft key goes back
    @Test
    public void helpShowsItsPage() throws Exception {
        press(LEFT_SOFT, ready("unnamed.GameWorld"));
        waitForScreen("unnamed.GameMenu");
        for (int i = 0; i < 3; i++) {
            press(DOWN, ready("unnamed.GameMenu"));
        }
        press(LEFT_SOFT, ready("unnamed.GameMenu"));
        waitForScreen("unnamed.Dialog2");
        press(-7, ready("unnamed.Dialog2"));
        waitForScreen("unnamed.GameWorld");
    }

    // the second group's eighth row opens the add-on's mode view: right shows the next mode, the right soft key
    // sets the world's mode back and returns to the world
    @Test
    public void theModeViewOpensFromTheMenu() throws Exception {
        final Object mode = Emulator.getStatic("unnamed.GameWorld", "mode");
        openRow(1, 7);
        Object settings = waitForScreen("unnamed.SettingsScreen");
        assertEquals(Boolean.TRUE, Emulator.getField(settings, "inGameView"));
        press(-4, ready("unnamed.SettingsScreen"));
        assertFalse(mode.equals(Emulator.getStatic("unnamed.GameWorld", "mode")));
        press(-7, ready("unnamed.SettingsScreen"));
        waitForScreen("unnamed.GameWorld");
        assertEquals(mode, Emulator.getStatic("unnamed.GameWorld", "mode"));
    }

    // the in-game menu, the group of that top row, then its row
    private static void openRow(int group, int row) throws Exception {
        press(LEFT_SOFT, ready("unnamed.GameWorld"));
        waitForScreen("unnamed.GameMenu");
        for (int i = 0; i < group; i++) {
            press(DOWN, ready("unnamed.GameMenu"));
        }
        press(LEFT_SOFT, ready("unnamed.GameMenu"));
        for (int i = 0; i < row; i++) {
            press(DOWN, ready("unnamed.GameMenu"));
        }
        press(LEFT_SOFT, ready("unnamed.GameMenu"));
    }

    // the keys of a text, one by one
    private static void type(String text) throws Exception {
        for (int i = 0; i < text.length(); i++) {
            Emulator.key(text.charAt(i), 60);
        }
    }

    private static int number(Object owner, String field) throws Exception {
        return ((Number) Emulator.getField(owner, field)).intValue();
    }

    // the in-game menu's item group, its first row: the inventory page, one cell per stack the server sent (20), with
    // the item's count; back to the world
    @Test
    public void theInventoryShowsTheServersItems() throws Exception {
        press(LEFT_SOFT, ready("unnamed.GameWorld"));
        Object menu = waitForScreen("unnamed.GameMenu");
        press(DOWN, ready("unnamed.GameMenu"));
        press(DOWN, ready("unnamed.GameMenu"));
        press(LEFT_SOFT, ready("unnamed.GameMenu"));
        assertEquals(new Integer(2), Emulator.getField(menu, "activeGroup"));
        press(LEFT_SOFT, ready("unnamed.GameMenu"));
        final Object inventory = waitForScreen("unnamed.InventoryScreen");
        Vector cells = (Vector) Emulator.getField(inventory, "items");
        Vector stacks = (Vector) Emulator.getStatic("unnamed.GameState", "inventory");
        assertTrue(stacks.size() > 0);
        int shown = 0;
        for (int i = 0; i < cells.size(); i++) {
            if (Emulator.isA(cells.elementAt(i), "unnamed.ItemSlotView")) {
                assertSame(stacks.elementAt(shown++), Emulator.getField(cells.elementAt(i), "card"));
            }
        }
        assertEquals(stacks.size(), shown);
        // the right soft key goes back to the world
        press(-7, ready("unnamed.InventoryScreen"));
        waitForScreen("unnamed.GameWorld");
    }

    // the inventory page: down leaves its tab row, the left soft key opens the selected item's menu, whose first row
    // drops the stack (28): the server's new bag (20) leaves it out, and the page shows one cell fewer
    @Test
    public void anItemIsDroppedFromTheInventory() throws Exception {
        press(LEFT_SOFT, ready("unnamed.GameWorld"));
        waitForScreen("unnamed.GameMenu");
        press(DOWN, ready("unnamed.GameMenu"));
        press(DOWN, ready("unnamed.GameMenu"));
        press(LEFT_SOFT, ready("unnamed.GameMenu"));
        press(LEFT_SOFT, ready("unnamed.GameMenu"));
        final Object inventory = waitForScreen("unnamed.InventoryScreen");
        final Vector stacks = (Vector) Emulator.getStatic("unnamed.GameState", "inventory");
        final int before = stacks.size();
        final Object first = Emulator.getField(stacks.elementAt(0), "altId");
        press(DOWN, ready("unnamed.InventoryScreen"));
        press(LEFT_SOFT, ready("unnamed.InventoryScreen"));
        press(LEFT_SOFT, popup());
        waitUntil(new Check() {
            public boolean done() throws Exception {
                Vector now = (Vector) Emulator.getStatic("unnamed.GameState", "inventory");
                return now.size() == before - 1 && !first.equals(Emulator.getField(now.elementAt(0), "altId"))
                        && ((Vector) Emulator.getField(inventory, "items")).size() == before - 1;
            }
        });
    }

    // the inventory page: down leaves its tab row and puts the first item under the cursor; fire shows its details box
    @Test
    public void anItemsDetailsShowOnTheInventoryPage() throws Exception {
        press(LEFT_SOFT, ready("unnamed.GameWorld"));
        waitForScreen("unnamed.GameMenu");
        press(DOWN, ready("unnamed.GameMenu"));
        press(DOWN, ready("unnamed.GameMenu"));
        press(LEFT_SOFT, ready("unnamed.GameMenu"));
        press(LEFT_SOFT, ready("unnamed.GameMenu"));
        final Object inventory = waitForScreen("unnamed.InventoryScreen");
        press(DOWN, ready("unnamed.InventoryScreen"));
        assertFalse(Boolean.TRUE.equals(Emulator.getField(inventory, "tipVisible")));
        press(FIRE, ready("unnamed.InventoryScreen"));
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return Boolean.TRUE.equals(Emulator.getField(inventory, "tipVisible"));
            }
        });
    }

    // the item menu over the inventory page, open
    private static Check popup() {
        return new Check() {
            public boolean done() throws Exception {
                return Boolean.TRUE.equals(Emulator.getField(Emulator.getStatic(CANVAS, "menuPopup"), "visible"));
            }
        };
    }

    // the inventory page: the weapon's menu, its last row, equips it (-23 mode 1): it leaves the bag and its cell
    // follows the bag's; the worn weapon's menu, its last row, takes it off (-23 mode 0, extra 1): back in the bag
    @Test
    public void anItemIsEquippedAndTakenOffFromTheInventory() throws Exception {
        press(LEFT_SOFT, ready("unnamed.GameWorld"));
        waitForScreen("unnamed.GameMenu");
        press(DOWN, ready("unnamed.GameMenu"));
        press(DOWN, ready("unnamed.GameMenu"));
        press(LEFT_SOFT, ready("unnamed.GameMenu"));
        press(LEFT_SOFT, ready("unnamed.GameMenu"));
        final Object inventory = waitForScreen("unnamed.InventoryScreen");
        final Vector bag = (Vector) Emulator.getStatic("unnamed.GameState", "inventory");
        final Vector worn = (Vector) Emulator.getStatic("unnamed.GameState", "equipItems");
        int weapon = 0;
        while (((Number) Emulator.getField(bag.elementAt(weapon), "itemId")).intValue() != 1) {
            weapon++;
        }
        final int stacks = bag.size();
        press(DOWN, ready("unnamed.InventoryScreen"));
        for (int i = 0; i < weapon; i++) {
            press(-4, ready("unnamed.InventoryScreen"));
        }
        press(LEFT_SOFT, ready("unnamed.InventoryScreen"));
        press(DOWN, popup());
        press(DOWN, popup());
        press(LEFT_SOFT, popup());
        waitUntil(new Check() {
            public boolean done() throws Exception {
                Vector cells = (Vector) Emulator.getField(inventory, "items");
                return bag.size() == stacks - 1 && worn.size() == 1 && cells.size() == stacks
                        && Emulator.isA(cells.lastElement(), "unnamed.BadgeItem");
            }
        });
        assertEquals(new Short((short) 1), Emulator.getField(worn.elementAt(0), "itemId"));
        // the page was built again, its cursor on the first cell: the worn weapon's cell is the last; its menu's last
        // row takes it off
        assertEquals(new Integer(0), Emulator.getField(inventory, "cursor"));
        for (int i = 0; i < stacks - 1; i++) {
            press(-4, ready("unnamed.InventoryScreen"));
        }
        press(LEFT_SOFT, ready("unnamed.InventoryScreen"));
        press(DOWN, popup());
        press(LEFT_SOFT, popup());
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return bag.size() == stacks && worn.size() == 0;
            }
        });
    }

    // the item group's last row but one: the server's menu 0 (asked with 64), a row per group and its entries
    @Test
    public void theServersMenusShow() throws Exception {
        press(LEFT_SOFT, ready("unnamed.GameWorld"));
        waitForScreen("unnamed.GameMenu");
        press(DOWN, ready("unnamed.GameMenu"));
        press(DOWN, ready("unnamed.GameMenu"));
        press(LEFT_SOFT, ready("unnamed.GameMenu"));
        for (int i = 0; i < 7; i++) {
            press(DOWN, ready("unnamed.GameMenu"));
        }
        press(LEFT_SOFT, ready("unnamed.GameMenu"));
        Object menus = waitForScreen("unnamed.ListMenu");
        final Object screen = menus;
        waitUntil(new Check() {
            public boolean done() throws Exception {
                return ((Vector) Emulator.getStatic("unnamed.ListMenu", "menuGroups")).size() == 1;
            }
        });
        // menu 0 of the stand-in: its shop, one group titled "0", an entry per item titled by its id
        assertEquals("0", ((String[]) Emulator.getField(screen, "rowNames"))[0]);
        Vector entries = (Vector) ((Vector) Emulator.getStatic("unnamed.ListMenu", "menuGroups")).elementAt(0);
        assertTrue(entries.size() > 0);
        Integer.parseInt((String) Emulator.getField(entries.elementAt(0), "title"));
    }

    private static Vector chatLines() throws Exception {
        Object chat = Emulator.getStatic("unnamed.ChatView", "instance");
        return (Vector) Emulator.getField(Emulator.getField(chat, "systemTab"), "items");
    }
}
