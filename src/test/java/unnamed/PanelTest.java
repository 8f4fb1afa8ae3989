package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// The panels of the world against the stand-in server, entered as WorldTest enters it: the in-game menu (its cursor
// box too), the chat line (sent to another player, and another player's line received), the inventory, the item page,
// the storage and the shop

public class PanelTest {
    private static int accounts;
    private Session session;

    // a new launcher, whose class loader counts the game's starts anew (see Session.newLauncher)
    @BeforeClass
    public static void newLauncher() throws Exception {
        Session.newLauncher();
    }

    @Before
    public void enterTheWorld() throws Exception {
        session = new Session();
        session.serve(null);
        session.enterWorld("panel" + (++accounts));
    }

    @After
    public void leave() throws Exception {
        session.close();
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
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                Vector entities = (Vector) Emulator.getField(session.world, "entities");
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
        Object menu = openMenu();
        // each key again while it shows no effect
        Session.downTo(menu, "focusIndex", 1);
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameMenu", Session.changed(menu, "activeGroup"));
        assertEquals(new Integer(1), Emulator.getField(menu, "activeGroup"));
        assertEquals(new Integer(8), Emulator.getField(menu, "rowCount"));
        Session.pressUntil(-7, "unnamed.GameMenu", Session.changed(menu, "activeGroup"));
        assertEquals(new Integer(-1), Emulator.getField(menu, "activeGroup"));
        assertEquals(new Integer(9), Emulator.getField(menu, "rowCount"));
        Session.pressUntil(-7, "unnamed.GameMenu", Session.away(menu));
        Session.waitForScreen("unnamed.GameWorld");
    }

    // the in-game menu draws the row under its cursor as the cursor box (GameResources.drawSelection, drawn as
    // drawHighlight), orange (game.ui's in-game menu draws its own so): down moves it to the second row, and the first
    // is drawn plain again
    @Test
    public void theInGameMenusCursorRowIsDrawnAsTheCursorBox() throws Exception {
        final Object menu = openMenu();
        Session.downTo(menu, "focusIndex", 1);
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return new Integer(1).equals(Emulator.getField(menu, "focusIndex"));
            }
        });
        int x = Session.number(menu, "panelX") + 3;
        int rowHeight = Session.number(menu, "rowHeight");
        int top = Session.number(menu, "panelY") - Session.number(menu, "scrollPos") + rowHeight / 2;
        assertEquals(0xff5500, Emulator.pixel(x, top + rowHeight));
        assertTrue(Emulator.pixel(x, top) != 0xff5500);
        Session.pressUntil(-7, "unnamed.GameMenu", Session.away(menu));
        Session.waitForScreen("unnamed.GameWorld");
    }

    // the * key opens the world's chat line, drawn along the bottom (the focused field's orange), where keys type, a
    // space too (the add-on's hotkeys wait while the line is open); fire sends it: the other player gets it, and it
    // shows over the player for a while (dark on its white bubble) and in the chat view after the player's name; the
    // other player's line shows over it, in the chat view after its name, and in the message log
    @Test
    public void aChatLineIsSentAndAnotherPlayersLineReceived() throws Exception {
        OtherPlayer other = new OtherPlayer(session.server.getPort(), "other" + accounts);
        try {
            final Object speaker = entity(other.id);
            Session.pressUntil(42, "unnamed.GameWorld", new Session.Check() {
                public boolean done() throws Exception {
                    return Boolean.TRUE.equals(Emulator.getField(session.world, "mapShown"));
                }
            });
            type("hi you");
            Object field = Emulator.getField(session.world, "menu");
            assertEquals("hi you", Emulator.getField(field, "text"));
            assertEquals(0xff5500, Emulator.pixel(Session.number(field, "posX") + Session.number(field, "width") / 2,
                    Session.number(field, "posY") + Session.number(field, "height") / 2));
            Emulator.key(Session.FIRE, 60);
            DataInputStream line = other.waitFor(27);
            assertEquals(Session.number(session.player, "focusId"), line.readShort());
            assertEquals("hi you", line.readUTF());
            assertEquals(Emulator.getField(session.player, "name") + "hi you", chatLines().lastElement());
            // the bubble over the player is white, its text dark
            Object bubble = Emulator.getField(session.player, "bubble");
            int x = Session.number(bubble, "posX") - Session.number(session.world, "cameraX");
            int y = Session.number(bubble, "posY") - Session.number(bubble, "height")
                    - Session.number(session.world, "scrollY") + 6;
            boolean dark = false;
            for (int dx = -10; dx <= 10 && !dark; dx++) {
                dark = Emulator.pixel(x + dx, y) == 0;
            }
            assertTrue(dark);
            other.send(27, new Object[] {"hi back"});
            Session.waitUntil(new Session.Check() {
                public boolean done() throws Exception {
                    return chatLines().lastElement().equals(Emulator.getField(speaker, "name") + "hi back");
                }
            });
            Thread.sleep(500);
            assertNotNull(Emulator.getField(session.player, "bubble"));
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
        OtherPlayer other = new OtherPlayer(session.server.getPort(), "other" + accounts);
        try {
            other.send(-5, new Object[] {Emulator.getField(session.player, "name"), "psst"});
            Session.waitUntil(new Session.Check() {
                public boolean done() throws Exception {
                    Object chat = Emulator.getStatic("unnamed.ChatView", "instance");
                    return chat != null && ((Vector) Emulator.getField(chat, "tabs")).size() == 2;
                }
            });
            openRow(6, 0);
            Object chat = Session.waitForScreen("unnamed.ChatView");
            // each key again while it shows no effect
            Session.pressUntil(-4, "unnamed.ChatView", Session.changed(chat, "selectedTab"));
            assertEquals("other" + accounts, Emulator.getField(Emulator.getField(chat, "selectedTab"), "label"));
            type("ok");
            Session.pressUntil(Session.FIRE, "unnamed.ChatView", Session.is(Emulator.getField(chat, "inputField"), "text", ""));
            DataInputStream line = other.waitFor(27);
            line.readShort();
            assertEquals("ok", line.readUTF());
            assertEquals("panel" + accounts, line.readUTF());
            assertEquals(2, line.readByte());
            Session.pressUntil(Session.LEFT_SOFT, "unnamed.ChatView", popup());
            Session.pressAway(Session.LEFT_SOFT, popup());
            assertEquals(1, ((Vector) Emulator.getField(chat, "tabs")).size());
        } finally {
            other.close();
        }
    }

    // the in-game menu's fourth row opens the help page over the world, with the server's help text; its right soft
    // key goes back
    @Test
    public void helpShowsItsPage() throws Exception {
        Object menu = openMenu();
        // each key again while it shows no effect
        Session.downTo(menu, "focusIndex", 3);
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameMenu", Session.away(menu));
        final Object help = Session.waitForScreen("unnamed.Dialog2");
        // the page asks for its text (-24), which the server's answer fills (each line less its first three
        // characters, read as the hidden style mark)
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                String[] lines = (String[]) Emulator.getField(help, "lines");
                return lines != null && lines[0].startsWith("nd-in server help");
            }
        });
        // the lines are wrapped to the panel: no text (white) in the last columns inside the text's clip
        int right = Session.number(help, "marginX") + Session.number(help, "width") - 4;
        int top = Session.number(help, "marginY");
        Emulator.assertColourAbsent(right - 3, right, top + 28, top + Session.number(help, "height") - 4, 0xFFFFFF);
        Session.pressUntil(-7, "unnamed.Dialog2", Session.away(help));
        Session.waitForScreen("unnamed.GameWorld");
    }

    // the second group's eighth row opens the add-on's mode view: right shows the next mode, the right soft key
    // sets the world's mode back and returns to the world
    @Test
    public void theModeViewOpensFromTheMenu() throws Exception {
        final Object mode = Emulator.getStatic("unnamed.GameWorld", "mode");
        openRow(1, 7);
        Object settings = Session.waitForScreen("unnamed.SettingsScreen");
        assertEquals(Boolean.TRUE, Emulator.getField(settings, "inGameView"));
        // each key again while it shows no effect
        Session.pressUntil(-4, "unnamed.SettingsScreen", Session.changed("unnamed.GameWorld", "mode"));
        assertFalse(mode.equals(Emulator.getStatic("unnamed.GameWorld", "mode")));
        Session.pressUntil(-7, "unnamed.SettingsScreen", Session.away(settings));
        Session.waitForScreen("unnamed.GameWorld");
        assertEquals(mode, Emulator.getStatic("unnamed.GameWorld", "mode"));
    }

    // the world's left soft key: the in-game menu over it
    private static Object openMenu() throws Exception {
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameWorld", Session.ready("unnamed.GameMenu"));
        return Session.waitForScreen("unnamed.GameMenu");
    }

    // the in-game menu, the group of that top row, then its row; each key again while it shows no effect
    private static void openRow(int group, int row) throws Exception {
        Object menu = openMenu();
        Session.downTo(menu, "focusIndex", group);
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameMenu", Session.changed(menu, "activeGroup"));
        Session.downTo(menu, "focusIndex", row);
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameMenu", Session.away(menu));
    }

    // the keys of a text, one by one
    private static void type(String text) throws Exception {
        for (int i = 0; i < text.length(); i++) {
            Emulator.key(text.charAt(i), 60);
        }
    }

    // the in-game menu's item group, its first row: the inventory page, one cell per stack the server sent (20), with
    // the item's count; back to the world
    @Test
    public void theInventoryShowsTheServersItems() throws Exception {
        Object menu = openMenu();
        // each key again while it shows no effect
        Session.downTo(menu, "focusIndex", 2);
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameMenu", Session.changed(menu, "activeGroup"));
        assertEquals(new Integer(2), Emulator.getField(menu, "activeGroup"));
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameMenu", Session.away(menu));
        final Object inventory = Session.waitForScreen("unnamed.InventoryScreen");
        Vector cells = (Vector) Emulator.getField(inventory, "items");
        Vector stacks = (Vector) Emulator.getStatic("unnamed.BattleCanvas", "inventory");
        assertTrue(stacks.size() > 0);
        int shown = 0;
        for (int i = 0; i < cells.size(); i++) {
            if (Emulator.isA(cells.elementAt(i), "unnamed.ItemSlotView")) {
                assertSame(stacks.elementAt(shown++), Emulator.getField(cells.elementAt(i), "card"));
            }
        }
        assertEquals(stacks.size(), shown);
        // the right soft key goes back to the world
        Session.pressUntil(-7, "unnamed.InventoryScreen", Session.away(inventory));
        Session.waitForScreen("unnamed.GameWorld");
    }

    // the inventory page: down leaves its tab row, the left soft key opens the selected item's menu, whose first row
    // drops the stack (28): the server's new bag (20) leaves it out, and the page shows one cell fewer
    @Test
    public void anItemIsDroppedFromTheInventory() throws Exception {
        openRow(2, 0);
        final Object inventory = Session.waitForScreen("unnamed.InventoryScreen");
        final Vector stacks = (Vector) Emulator.getStatic("unnamed.BattleCanvas", "inventory");
        final int before = stacks.size();
        final Object first = Emulator.getField(stacks.elementAt(0), "altId");
        // each key again while it shows no effect
        Session.pressUntil(Session.DOWN, "unnamed.InventoryScreen", Session.is(inventory, "choosing", Boolean.FALSE));
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.InventoryScreen", popup());
        Session.pressAway(Session.LEFT_SOFT, popup());
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                Vector now = (Vector) Emulator.getStatic("unnamed.BattleCanvas", "inventory");
                return now.size() == before - 1 && !first.equals(Emulator.getField(now.elementAt(0), "altId"))
                        && ((Vector) Emulator.getField(inventory, "items")).size() == before - 1;
            }
        });
    }

    // the inventory page: the left soft key on the empty cell just after the bag's stacks (no worn items, materials or
    // pieces) opens no menu and throws nothing; the page stays
    @Test
    public void theLeftSoftKeyOnAnEmptyCellAfterTheBagDoesNothing() throws Exception {
        openRow(2, 0);
        final Object inventory = Session.waitForScreen("unnamed.InventoryScreen");
        int stacks = ((Vector) Emulator.getStatic("unnamed.BattleCanvas", "inventory")).size();
        Session.pressUntil(Session.DOWN, "unnamed.InventoryScreen", Session.is(inventory, "choosing", Boolean.FALSE));
        Session.rightTo(inventory, stacks);
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            // each press read on a frame (one may be lost)
            for (int n = 0; n < 3; n++) {
                Session.press(Session.LEFT_SOFT, Session.ready("unnamed.InventoryScreen"));
                Thread.sleep(300);
            }
        } finally {
            System.setErr(err);
        }
        assertEquals(printed.toString(), -1, printed.toString().indexOf("unnamed."));
        assertFalse(popup().done());
        assertTrue(Session.ready("unnamed.InventoryScreen").done());
    }

    // the inventory opens on its tab row; right goes to the second tab (the equipment page) and the row keeps the keys:
    // down leaves it, up comes back, left returns to the bag, whose gold line shows (the equipment page has none)
    @Test
    public void theTabRowGoesToTheSecondPageAndBack() throws Exception {
        openRow(2, 0);
        Object inventory = Session.waitForScreen("unnamed.InventoryScreen");
        assertEquals(Boolean.TRUE, Emulator.getField(inventory, "choosing"));
        assertEquals(Boolean.TRUE, Emulator.getField(inventory, "showStats"));
        Session.pressUntil(-4, "unnamed.InventoryScreen", tab(1));
        assertEquals(1, ((byte[]) Emulator.getStatic("unnamed.InventoryScreen", "cellTypes"))[1]);
        assertEquals(Boolean.TRUE, Emulator.getField(inventory, "choosing"));
        assertEquals(Boolean.FALSE, Emulator.getField(inventory, "showStats"));
        Session.pressUntil(Session.DOWN, "unnamed.InventoryScreen", Session.is(inventory, "choosing", Boolean.FALSE));
        // the equipment page's painter (blendColor: the player's frame, the cells, the cursor) draws a frame
        inventory.getClass().getMethod("paint", new Class[] {javax.microedition.lcdui.Graphics.class}).invoke(inventory,
                new Object[] {javax.microedition.lcdui.Image.createImage(176, 176).getGraphics()});
        Session.pressUntil(-1, "unnamed.InventoryScreen", Session.is(inventory, "choosing", Boolean.TRUE));
        Session.pressUntil(-3, "unnamed.InventoryScreen", tab(0));
        assertEquals(Boolean.TRUE, Emulator.getField(inventory, "showStats"));
        assertTrue(((Vector) Emulator.getField(inventory, "items")).size() > 0);
    }

    // the inventory on that tab
    private static Session.Check tab(final int index) {
        return new Session.Check() {
            public boolean done() throws Exception {
                return new Integer(index).equals(Emulator.getStatic("unnamed.InventoryScreen", "stateIndex"));
            }
        };
    }

    // the inventory's third tab, the stat page: down leaves its tab row, down again to the second stat; fire with no
    // points to spend shows the message box (its frame drawn at the bottom, over the page); its left soft key closes it,
    // the page's right soft key goes back to the world
    @Test
    public void theStatPagesMessageShowsAndThePageIsLeft() throws Exception {
        openRow(2, 0);
        final Object inventory = Session.waitForScreen("unnamed.InventoryScreen");
        Session.pressUntil(-4, "unnamed.InventoryScreen", tab(1));
        Session.pressUntil(-4, "unnamed.InventoryScreen", tab(2));
        assertEquals(2, ((byte[]) Emulator.getStatic("unnamed.InventoryScreen", "cellTypes"))[2]);
        Session.pressUntil(Session.DOWN, "unnamed.InventoryScreen", Session.is(inventory, "choosing", Boolean.FALSE));
        Session.pressUntil(Session.DOWN, "unnamed.InventoryScreen", Session.is(inventory, "cursor", new Integer(1)));
        Session.pressUntil(Session.FIRE, "unnamed.InventoryScreen", Session.away(inventory));
        Object box = Emulator.getStatic(Session.CANVAS, "overlay");
        assertEquals(0x808080, Emulator.pixel(((Number) Session.value(Session.CANVAS, "centerX")).intValue() + 60, Session.number(box, "boxY") + 13));
        Session.pressAway(Session.LEFT_SOFT, Session.away(inventory));
        Session.pressUntil(-7, "unnamed.InventoryScreen", Session.away(inventory));
        Session.waitForScreen("unnamed.GameWorld");
    }

    // the inventory page: down leaves its tab row and puts the first item under the cursor; fire shows its details box,
    // which then takes down
    @Test
    public void anItemsDetailsShowOnTheInventoryPage() throws Exception {
        openRow(2, 0);
        final Object inventory = Session.waitForScreen("unnamed.InventoryScreen");
        Session.pressUntil(Session.DOWN, "unnamed.InventoryScreen", Session.is(inventory, "choosing", Boolean.FALSE));
        assertFalse(Boolean.TRUE.equals(Emulator.getField(inventory, "tipVisible")));
        Session.pressUntil(Session.FIRE, "unnamed.InventoryScreen", new Session.Check() {
            public boolean done() throws Exception {
                return Boolean.TRUE.equals(Emulator.getField(inventory, "tipVisible"));
            }
        });
        // the box takes the down key (a short box closes), the cursor stays on its cell
        final Object cursor = Emulator.getField(inventory, "cursor");
        Session.pressUntil(Session.DOWN, "unnamed.InventoryScreen", Session.is(inventory, "tipVisible", Boolean.FALSE));
        assertEquals(cursor, Emulator.getField(inventory, "cursor"));
    }

    // the item menu over the inventory page, open
    private static Session.Check popup() {
        return new Session.Check() {
            public boolean done() throws Exception {
                Object popup = Emulator.getStatic(Session.CANVAS, "menuPopup");
                return Boolean.TRUE.equals(Emulator.getField(popup, "visible"));
            }
        };
    }

    // the inventory page: the weapon's menu, its last row, equips it (-23 mode 1): it leaves the bag and its cell
    // follows the bag's; the worn weapon's menu, its last row, takes it off (-23 mode 0, extra 1): back in the bag
    @Test
    public void anItemIsEquippedAndTakenOffFromTheInventory() throws Exception {
        openRow(2, 0);
        final Object inventory = Session.waitForScreen("unnamed.InventoryScreen");
        final Vector bag = (Vector) Emulator.getStatic("unnamed.BattleCanvas", "inventory");
        final Vector worn = (Vector) Emulator.getStatic("unnamed.GameState", "equipItems");
        int weapon = 0;
        while (((Number) Emulator.getField(bag.elementAt(weapon), "itemId")).intValue() != 1) {
            weapon++;
        }
        final int stacks = bag.size();
        // a tip box an earlier page left open takes the first down key: it closes; then each key again while it
        // shows no effect
        Session.pressUntil(Session.DOWN, "unnamed.InventoryScreen", Session.is(inventory, "tipVisible", Boolean.FALSE));
        Session.pressUntil(Session.DOWN, "unnamed.InventoryScreen", Session.is(inventory, "choosing", Boolean.FALSE));
        Session.rightTo(inventory, weapon);
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.InventoryScreen", popup());
        Session.menuDownTo(2);
        Session.pressAway(Session.LEFT_SOFT, popup());
        Session.waitUntil(new Session.Check() {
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
        Session.rightTo(inventory, stacks - 1);
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.InventoryScreen", popup());
        Session.menuDownTo(1);
        Session.pressAway(Session.LEFT_SOFT, popup());
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return bag.size() == stacks && worn.size() == 0;
            }
        });
    }

    // the item group's last row but one: the server's menu 0 (asked with 64), a row per group and its entries
    @Test
    public void theServersMenusShow() throws Exception {
        openRow(2, 7);
        Object menus = Session.waitForScreen("unnamed.ListMenu");
        final Object screen = menus;
        Session.waitUntil(new Session.Check() {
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

    // the in-game menu's ninth row opens the item page (an inventory grid page of kind 20: a page per tab of the item
    // table, its cells the items marked available); its left soft key picks the cursor's item to send: no message
    // marks one, so it asks nothing
    @Test
    public void theNinthRowOpensTheItemPage() throws Exception {
        Object menu = openMenu();
        Session.downTo(menu, "focusIndex", 8);
        Session.pressUntil(Session.LEFT_SOFT, "unnamed.GameMenu", Session.away(menu));
        Object page = Session.waitForScreen("unnamed.InventoryScreen");
        byte[] kinds = (byte[]) Emulator.getStatic("unnamed.InventoryScreen", "cellTypes");
        assertEquals(20, kinds[((Integer) Emulator.getStatic("unnamed.InventoryScreen", "stateIndex")).intValue()]);
        assertEquals(0, ((Vector) Emulator.getField(page, "items")).size());
        Session.press(Session.LEFT_SOFT, Session.item(page, "leftItem", "unnamed.SelectItemAction"));
        Thread.sleep(300);
        assertTrue(Session.ready("unnamed.InventoryScreen").done());
    }

    private static Vector chatLines() throws Exception {
        Object chat = Emulator.getStatic("unnamed.ChatView", "instance");
        return (Vector) Emulator.getField(Emulator.getField(chat, "systemTab"), "items");
    }
}
