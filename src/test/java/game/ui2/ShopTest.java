package game.ui2;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.launcher.Emulator;

// game.ui2's shop and storage against the stand-in server, through the in-game menu's list of the server's menus
// (-19 list 5): a row's menu (the list's left soft key, its first row) asks for that menu (-53), whose answer opens it
public class ShopTest {
    private Session session;

    @BeforeClass
    public static void relaunch() throws Exception {
        Session.relaunch();
    }

    @Before
    public void setUp() throws Exception {
        session = new Session();
    }

    @After
    public void tearDown() throws Exception {
        session.close();
    }

    // the bag's equipment pieces
    private static Vector pieces() throws Exception {
        return (Vector) Emulator.getStatic("game.ui2.Actor", "units");
    }

    private static Session.Condition piecesAre(final int n) {
        return new Session.Condition() {
            public boolean holds() throws Exception {
                return pieces() != null && pieces().size() == n;
            }
        };
    }

    private static Session.Condition goldIs(final Object play, final int gold) {
        return new Session.Condition() {
            public boolean holds() throws Exception {
                return Session.intField(Emulator.getField(play, "player"), "gold") == gold;
            }
        };
    }

    // the shop (menu 1): its page lists the shop's items; the left soft key asks how many of the one under the cursor
    // (the weapon, 50), the number typed and the box's right soft key buy them (85, one a request): gold 100 -> 0, two
    // more weapons in the bag, which then shows; the third buy, short of gold, shows its result code (19 code 2) in the
    // message box. There, beside the shop, a piece's price choice (left soft key, then the box's yes) sells it (28):
    // a fifth of its price back, as the box shows
    @Test
    public void theShopSellsAnItemAndBuysOneBack() throws Exception {
        Object play = Session.enterWorld("shopper");
        Session.waitUntil(piecesAre(1));
        Object grid = Session.menuFromList(0);
        assertEquals(20, ((byte[]) Emulator.getStatic("game.ui2.ItemGridScreen2", "imageData"))[0]);
        final Object shop = Emulator.getStatic(Session.CANVAS, "shop");
        Session.pressUntil(-6, Session.overlayIs(shop));
        Emulator.key('3', 20);
        assertEquals("3", Session.run(Emulator.getField(shop, "textField"), "getText", new Object[0]));
        // the box closes; the third buy's refusal may open the message box before the test looks
        Session.pressUntil(-7, new Session.Condition() {
            public boolean holds() throws Exception {
                return Emulator.getStatic(Session.CANVAS, "overlay") != shop;
            }
        });
        Session.waitUntil(piecesAre(3));
        Session.waitUntil(goldIs(play, 0));
        assertEquals("2 ", Session.dialogText());
        Session.press(Emulator.getStatic(Session.CANVAS, "dialogBox"), "leftItem");
        // the bag opens after the purchase: the stacks (cells 0 and 1), then the three weapons
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return ((byte[]) Emulator.getStatic("game.ui2.ItemGridScreen2", "imageData"))[0] == 0;
            }
        });
        Session.pressUntil(-2, Session.cursorShown(grid));
        Session.pressUntil(-4, Session.fieldIs(grid, "cursor", 2));
        Object box = Emulator.getStatic(Session.CANVAS, "dialogBox");
        Session.pressUntil(-6, Session.overlayIs(box));
        // the box asks with the piece's price, a fifth of the item table's 50 (its words are hidden)
        assertEquals("10", ((String[]) Emulator.getField(box, "lines"))[0]);
        Session.pressUntil(-6, piecesAre(2));
        Session.waitUntil(goldIs(play, 10));
    }

    // crafting (menu 6): two more weapons bought and the three put into the storage, the server's crafting page (-61, the
    // item grid's tab 26) lists the stored pieces; down to them, the centre key's row puts each on a cell; the left soft
    // key asks, whose yes crafts them (-36): the first rises a level, the other two go, one piece stays stored
    @Test
    public void threePiecesAreCraftedOnTheCraftingPage() throws Exception {
        Session.enterWorld("crafter");
        Session.waitUntil(piecesAre(1));
        Session.menuFromList(0);
        Session.pressUntil(-6, Session.overlayIs(Emulator.getStatic(Session.CANVAS, "shop")));
        Emulator.key('2', 20);
        Session.pressUntil(-7, Session.overlayIs(null));
        Session.waitUntil(piecesAre(3));
        Session.pressUntil(-7, Session.screenIs("game.ui2.BattleScreen"));
        Session.menuFromList(1);
        // a press each (one pressed again before the server's answer to the last puts the next piece at once)
        Session.pressUntil(-6, storedAre(3));
        Session.pressUntil(-7, Session.screenIs("game.ui2.BattleScreen"));
        final Object page = Session.menuFromList(5);
        assertEquals(26, ((byte[]) Emulator.getStatic("game.ui2.ItemGridScreen2", "imageData"))[0]);
        Session.pressUntil(-2, Session.fieldIs(page, "rows", 5));
        final Vector cells = (Vector) Emulator.getField(page, "entries");
        for (int n = 1; n <= 3; n++) {
            final int put = n;
            Session.pressUntil(-5, Session.boardShown());
            Session.pressUntil(-5, new Session.Condition() {
                public boolean holds() throws Exception {
                    return cells.size() == put;
                }
            });
        }
        Session.pressUntil(-6, Session.overlayIs(Emulator.getStatic(Session.CANVAS, "dialogBox")));
        assertEquals("3", ((String[]) Emulator.getField(Emulator.getStatic(Session.CANVAS, "dialogBox"), "lines"))[0]);
        Session.pressUntil(-6, new Session.Condition() {
            public boolean holds() throws Exception {
                return cells.size() == 0;
            }
        });
        Session.waitUntil(storedAre(1));
    }

    // the list of menus (rows 40 high from y 46): a tap on the second row, near the list's left edge, selects that row
    // (the row was read from the tap's x, which gave the first, highlighted row, and the tap ran it)
    @Test
    public void aTapOnTheListOfMenusSelectsTheRowTapped() throws Exception {
        Session.enterWorld("tapper");
        Session.listOfMenus();
        Session.Condition second = new Session.Condition() {
            public boolean holds() throws Exception {
                return ((Integer) Emulator.getStatic("game.ui2.ListMenu", "selectedIndex")).intValue() == 1;
            }
        };
        Session.tapUntil(30, 100, second);
        assertTrue(second.holds());
    }

    private static Session.Condition storedAre(final int n) {
        return new Session.Condition() {
            public boolean holds() throws Exception {
                Vector storage = (Vector) Emulator.getStatic("game.ui2.Actor", "secondaryUnits");
                return storage != null && storage.size() == n;
            }
        };
    }

    // the storage (menu 2): its page holds the bag's pieces on the left, the stored ones on the right; the left soft key
    // puts the weapon under the cursor into the storage (68), and, the cursor moved to the storage's side, takes it back
    // (69)
    @Test
    public void theStorageTakesAnItemAndGivesItBack() throws Exception {
        Object play = Session.enterWorld("keeper");
        Session.waitUntil(piecesAre(1));
        Object grid = Session.menuFromList(1);
        assertEquals(22, ((byte[]) Emulator.getStatic("game.ui2.ItemGridScreen2", "imageData"))[0]);
        final Session.Condition stored = new Session.Condition() {
            public boolean holds() throws Exception {
                Vector storage = (Vector) Emulator.getStatic("game.ui2.Actor", "secondaryUnits");
                return storage != null && storage.size() == 1;
            }
        };
        Session.pressUntil(-6, stored);
        assertEquals(0, pieces().size());
        Session.pressUntil(-4, Session.fieldIs(grid, "cursor", 3));
        Session.pressUntil(-6, piecesAre(1));
        // the storage's list (18 list 0) comes just after the bag's
        Session.waitUntil(storedAre(0));
    }
}
