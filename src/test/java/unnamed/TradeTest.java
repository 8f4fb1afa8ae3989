package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// a trade and an upgrade against the stand-in server, reached from the in-game menu's eighth group, first row: the
// server's list of its menus (-19 list 5) on the list screen, whose fire asks for the row's menu (64); both open the
// trade page (kind 23: the bag on the left, the own offer on the right)
public class TradeTest {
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
        session.enterWorld("trade" + (++accounts));
    }

    @After
    public void leave() throws Exception {
        session.close();
    }

    static Vector bag() throws Exception {
        return (Vector) Emulator.getStatic("unnamed.GameState", "inventory");
    }

    static int number(Object owner, String field) throws Exception {
        return Session.number(owner, field);
    }

    // the key once the screen takes it, pressed again while it shows no effect (a key set between a frame's read and
    // its clearing is lost)
    static void pressUntil(int code, String screen, Session.Check done) throws Exception {
        for (int n = 0; n < 5 && !done.done(); n++) {
            Session.press(code, Session.ready(screen));
            for (int wait = 0; wait < 20 && !done.done(); wait++) {
                Thread.sleep(50);
            }
        }
        Session.waitUntil(done);
    }

    static Session.Check is(final Object owner, final String field, final Object value) {
        return new Session.Check() {
            public boolean done() throws Exception {
                return value.equals(Emulator.getField(owner, field));
            }
        };
    }

    // the list of the server's menus, its row (from 0) with fire
    static void menu(int row) throws Exception {
        Session.press(Session.LEFT_SOFT, Session.ready("unnamed.GameWorld"));
        Object menu = Session.waitForScreen("unnamed.GameMenu");
        Session.downTo(menu, "focusIndex", 7);
        pressUntil(Session.LEFT_SOFT, "unnamed.GameMenu", is(menu, "activeGroup", new Integer(7)));
        pressUntil(Session.LEFT_SOFT, "unnamed.GameMenu", Session.ready("unnamed.Player"));
        Object list = Session.waitForScreen("unnamed.Player");
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return ((Vector) Emulator.getField(Emulator.getStatic("unnamed.Player", "instance"), "items")).size() == 5;
            }
        });
        Session.downTo(list, "selectedIndex", row);
        Session.press(Session.FIRE, Session.ready("unnamed.Player"));
    }

    // the trade page, shown
    static Object page() throws Exception {
        final Object page = Session.waitForScreen("unnamed.InventoryScreen");
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                byte[] kinds = (byte[]) Emulator.getStatic("unnamed.InventoryScreen", "cellTypes");
                return kinds[number(page, "stateIndex")] == 23;
            }
        });
        return page;
    }

    // on the page, down leaves its tab row; the bag's stack at that index under the cursor, the left soft key's menu
    // (its first row) asks how many: one, with fire
    static void put(Object page, int index) throws Exception {
        String screen = "unnamed.InventoryScreen";
        pressUntil(Session.DOWN, screen, is(page, "choosing", Boolean.FALSE));
        for (int cell = index / 3 * 6 + index % 3; number(page, "cursor") != cell; ) {
            pressUntil(-4, screen, is(page, "cursor", new Integer(number(page, "cursor") + 1)));
        }
        Session.Check open = is(Emulator.getStatic(Session.CANVAS, "musicPlayer"), "visible", Boolean.TRUE);
        pressUntil(Session.LEFT_SOFT, screen, open);
        Session.pressAway(Session.FIRE, open);
        final Object box = Emulator.getStatic(Session.CANVAS, "fieldScreen");
        Session.Check shown = new Session.Check() {
            public boolean done() throws Exception {
                return Emulator.getStatic(Session.CANVAS, "overlay") == box;
            }
        };
        Session.waitUntil(shown);
        Session.setText(box, "editor", "1");
        // the box closes when the server answers (the offer's page, the upgrade's question)
        Session.pressAway(Session.FIRE, shown);
    }

    // the trade row asks the other player on the map (a plain socket client), who accepts; on the trade page the bag's
    // first stack is offered, one of it (92): the own offer shows on the right (42); the server's question (the offers)
    // is answered yes with the left soft key, the other confirms too: one goes over, and the page closes
    @Test
    public void aTradeGivesAnItemToTheOtherPlayer() throws Exception {
        PanelTest.OtherPlayer other = new PanelTest.OtherPlayer(session.server.getPort(), "trader" + accounts);
        final Object stack = bag().elementAt(0);
        final int count = number(stack, "quantity");
        int id = number(stack, "itemId");
        menu(2);
        short asker = other.waitFor(40).readShort();
        other.send(41, new Object[] {new Byte((byte) 1), new Short(asker)});
        Object page = page();
        put(page, 0);
        final Vector offer = (Vector) Emulator.getField(page, "bagItems");
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return offer.size() == 1;
            }
        });
        assertEquals(number(stack, "altId"), number(offer.elementAt(0), "id"));
        other.waitFor(-32);
        Session.pressAway(Session.LEFT_SOFT, Session.dialog("unnamed.BackgroundTask"));
        other.send(43, new Object[0]);
        while (other.waitFor(41).readByte() != 3) {
            // the other confirmed (2) first
        }
        Session.waitForScreen("unnamed.GameWorld");
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return number(bag().elementAt(0), "quantity") == count - 1;
            }
        });
        // the other's bag (20): a stack of the same item, one more than a new character's (3 of item 94, 2 of 96)
        DataInputStream otherBag = other.waitFor(20);
        for (int n = otherBag.readByte(); n > 0; n--) {
            otherBag.readShort();
            if (otherBag.readByte() == id) {
                assertEquals(id == 94 ? 4 : 3, otherBag.readShort());
            } else {
                otherBag.readShort();
            }
        }
        other.close();
    }

    // the upgrade row: the same page; the weapon put on it brings the server's question of its cost, whose yes raises
    // its level for 20 gold (its details come again: 21)
    @Test
    public void anUpgradeRaisesAnItemsLevel() throws Exception {
        int weapon = 0;
        while (number(bag().elementAt(weapon), "itemId") != 1) {
            weapon++;
        }
        final Object item = bag().elementAt(weapon);
        final Object player = session.player;
        final int gold = number(player, "gold");
        menu(3);
        put(page(), weapon);
        Session.pressAway(Session.LEFT_SOFT, Session.dialog("unnamed.BackgroundTask"));
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return number(item, "tier") == 1 && number(player, "gold") == gold - 20;
            }
        });
        Session.press(-7, Session.ready("unnamed.InventoryScreen"));
        Session.waitForScreen("unnamed.GameWorld");
    }
}
