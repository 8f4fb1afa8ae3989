package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;
import game.ui.ShopTest.Trader;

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
        session = Session.inWorld("trade" + (++accounts));
    }

    @After
    public void leave() throws Exception {
        session.close();
    }

    static Vector bag() throws Exception {
        return (Vector) Emulator.getStatic("unnamed.BattleCanvas", "inventory");
    }

    static int number(Object owner, String field) throws Exception {
        return Session.number(owner, field);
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
        Session.pressUntil(Session.DOWN, screen, Session.is(page, "choosing", Boolean.FALSE));
        Session.rightTo(page, index / 3 * 6 + index % 3);
        Session.Check open = Session.is(Emulator.getStatic(Session.CANVAS, "musicPlayer"), "visible", Boolean.TRUE);
        Session.pressUntil(Session.LEFT_SOFT, screen, open);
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
        Trader other = new Trader(session.server.getPort(), "trader" + accounts);
        final Object stack = bag().elementAt(0);
        final int count = number(stack, "quantity");
        int id = number(stack, "itemId");
        Session.menuFromList(2);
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
        // the other's bag: a stack of the same item, one more than a new character's (3 of item 94, 2 of 96)
        assertEquals(id == 94 ? 4 : 3, other.quantity(id));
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
        Session.menuFromList(3);
        put(page(), weapon);
        Session.pressAway(Session.LEFT_SOFT, Session.dialog("unnamed.BackgroundTask"));
        Session.waitUntil(new Session.Check() {
            public boolean done() throws Exception {
                return number(item, "tier") == 1 && number(player, "gold") == gold - 20;
            }
        });
        Session.pressUntil(-7, "unnamed.InventoryScreen", Session.shown("unnamed.GameWorld"));
        Session.waitForScreen("unnamed.GameWorld");
    }
}
