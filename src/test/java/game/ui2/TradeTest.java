package game.ui2;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.launcher.Emulator;
import game.ui.ShopTest;

// a trade and an upgrade against the stand-in server on the item page (the item grid's kind 23, which the server's
// 41 and 46 open): a stack put on it through its own keys (left soft, the stack's menu, its number box), the server's
// question answered in the game's question box
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TradeTest {
    static Session session;

    @BeforeClass
    public static void enter() throws Exception {
        Session.relaunch();
        session = new Session();
        Session.enterWorld("seller");
    }

    @AfterClass
    public static void leave() throws Exception {
        session.close();
    }

    static Vector stacks() throws Exception {
        return (Vector) Emulator.getStatic("game.ui2.PathFollower", "bagItems");
    }

    static int page() throws Exception {
        return ((byte[]) Emulator.getStatic("game.ui2.ItemGridScreen2", "imageData"))[Session.intField(Session.screen(), "currentCategory")];
    }

    // on the item page: down shows the cursor, right to the bag's first stack (after the weapon), the left soft key lists
    // the stack's menu, select its first row: the number box, 1 typed, its right soft key puts one
    static void putFirstStack(Object page) throws Exception {
        Session.pressUntil(-2, Session.cursorShown(page));
        Session.pressUntil(-4, Session.fieldIs(page, "cursor", 1));
        Session.pressUntil(-6, Session.boardShown());
        final Object shop = Emulator.getStatic(Session.CANVAS, "shop");
        Session.pressUntil(-5, Session.overlayIs(shop));
        Emulator.key('1', 20);
        Session.pressUntil(-7, new Session.Condition() {
            public boolean holds() throws Exception {
                return Emulator.getStatic(Session.CANVAS, "overlay") != shop;
            }
        });
    }

    // the question box's left soft key: yes, which closes it
    static void answerYes() throws Exception {
        Session.dialogText();
        Session.pressUntil(-6, Session.overlayIs(null));
    }

    // the other player (a plain socket client) asks to trade: the question box names it, its left soft key accepts and
    // the item page opens; one of the first stack offered, the server's question (the offers) answered yes, the other
    // confirms too: the stack goes over
    @Test
    public void aTradeGivesAStackToTheOtherPlayer() throws Exception {
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return stacks().size() == 2;
            }
        });
        Object play = Session.screen();
        int potions = Session.intField(stacks().elementAt(0), "count");
        int item = Session.intField(stacks().elementAt(0), "id");
        short id = (short) Session.intField(Emulator.getField(play, "player"), "id");
        ShopTest.Trader other = new ShopTest.Trader(session.server.getPort(), "buyer");
        other.send(40, new Object[] {new Short(id)});
        assertTrue(Session.dialogText().indexOf("buyer") >= 0);
        answerYes();
        Object page = Session.waitForScreen("game.ui2.ItemGridScreen2");
        assertEquals(23, page());
        putFirstStack(page);
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return ((Vector) Emulator.getField(Session.screen(), "rowItems")).size() == 1;
            }
        });
        other.waitFor(-32);
        answerYes();
        other.send(43, new Object[0]);
        Session.waitForScreen("game.ui2.BattleScreen");
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return Session.intField(stacks().elementAt(0), "count") == potions - 1;
            }
        });
        // the other's bag: its stack of the same item, one more than a new character's (3 of item 94, 2 of 96)
        assertEquals(item == 94 ? 4 : 3, other.quantity(item));
        other.close();
    }

    // the in-game menu's eighth entry, first item: the list of the server's menus (-19 list 5); on the upgrade's row (menu
    // 4) the list's menu's first row asks for it (-53), whose answer (46) opens the item page; the first stack put on it
    // brings the server's question of its cost, whose yes raises its level for 20 gold (its details come again)
    @Test
    public void bUpgradeRaisesAStacksLevel() throws Exception {
        final Object play = Session.waitForScreen("game.ui2.BattleScreen");
        final int gold = Session.intField(Emulator.getField(play, "player"), "gold");
        final Object stack = stacks().elementAt(0);
        Session.menuFromList(3);
        assertEquals(23, page());
        putFirstStack(Session.screen());
        answerYes();
        Session.waitUntil(new Session.Condition() {
            public boolean holds() throws Exception {
                return Session.intField(Emulator.getField(play, "player"), "gold") == gold - 20;
            }
        });
        Session.waitUntil(Session.fieldIs(stack, "level", 1));
    }
}
