package game.ui2;

import app.sms.MainMidlet;
import java.io.IOException;
import java.util.Vector;

public final class PacketSender extends EmptyHolder
{
    static {
        Bootstrap.init(112);
        cinitclone();
    }
    
    private static PacketSender instance;
    public NetworkClient connection;

    public static PacketSender getInstance() {
        if (PacketSender.instance == null) {
            PacketSender.instance = new PacketSender();
        }
        return PacketSender.instance;
    }

    // Creates an outgoing packet for the given command code (stored as a signed byte).
    private static DataStream newPacket(final int type) {
        return new DataStream((byte)type);
    }

    public final void sendTwoBytes(final int b1, final int b2) {
        final DataStream stream = newPacket(231);
        try {
            stream.out().writeByte(b1);
            stream.out().writeByte(b2);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    public final void sendTwoBytesAlt(final int b1, final int b2) {
        final DataStream stream = newPacket(109);
        try {
            stream.out().writeByte(b1);
            stream.out().writeByte(b2);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    public final void sendOptionalByte(final byte b1, final byte b2) {
        final DataStream stream = newPacket(194);
        try {
            stream.out().writeByte(b1);
            if (b2 != 100) {
                stream.out().writeByte(b2);
            }
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    public final void sendByte(final byte b) {
        final DataStream stream = newPacket(108);
        try {
            stream.out().writeByte(b);
            this.connection.send(stream);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void sendSmall(final int b) {
        final DataStream stream = newPacket(104);
        try {
            stream.out().writeByte(b);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    public final void sendCodeWithStrings(final int b, final String utf1, final String utf2, final String utf3) {
        final DataStream stream = newPacket(107);
        try {
            stream.out().writeByte(b);
            stream.out().writeUTF(utf1);
            stream.out().writeUTF(utf2);
            stream.out().writeUTF(utf3);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    public final void sendPosition(final int x, final int y) {
        final DataStream stream = newPacket(94);
        try {
            stream.out().writeByte(0);
            stream.out().writeByte(x);
            stream.out().writeByte(y);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendPositionShort(final int x, final int y, final int s) {
        final DataStream stream = newPacket(94);
        try {
            stream.out().writeByte(1);
            stream.out().writeByte(x);
            stream.out().writeByte(y);
            stream.out().writeShort(s);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendItemUse(final int b1, final int b2, final Unit2 unit, final short n3, final int n4, final boolean b) {
        final DataStream stream = newPacket(92);
        try {
            stream.out().writeBoolean(b);
            stream.out().writeByte(b1);
            stream.out().writeByte(b2);
            if (unit != null) {
                stream.out().writeShort(unit.xPos);
            }
            else {
                stream.out().writeShort(n3);
            }
            stream.out().writeInt(n4);
            if (unit != null) {
                stream.out().writeByte(0);
            }
            else {
                stream.out().writeByte(1);
            }
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendRect(final int s1, final int x, final int y, final int s2, final int d) {
        final DataStream stream = newPacket(95);
        try {
            stream.out().writeByte(x);
            stream.out().writeByte(y);
            stream.out().writeShort(s1);
            stream.out().writeShort(s2);
            stream.out().writeByte(d);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendShortValue(final int n, final int n2) {
        final DataStream stream = newPacket(100);
        try {
            stream.out().writeByte(0);
            stream.out().writeShort(n2);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendShort(final int n) {
        final DataStream stream = newPacket(86);
        try {
            stream.out().writeShort(n);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendByteFlush(final int value) {
        final DataStream stream = newPacket(85);
        try {
            stream.out().writeByte(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendCode82() {
        final DataStream stream = newPacket(82);
        try {
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    public final void sendByteShort(final byte value, final int short1) {
        final DataStream stream = newPacket(79);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(short1);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    public final void sendShortOnly(final short short1) {
        final DataStream stream = newPacket(75);
        try {
            stream.out().writeShort(short1);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    public final void sendShortByte(final short short1, final byte value) {
        final DataStream stream = newPacket(76);
        try {
            stream.out().writeShort(short1);
            stream.out().writeByte(value);
            this.connection.send(stream);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void sendByteOnly(final int value) {
        final DataStream stream = newPacket(72);
        try {
            stream.out().writeByte(value);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    public final void sendZeroFlag(final int n) {
        try {
            final DataStream a;
            (a = newPacket(71)).out().writeByte(0);
            this.connection.send(a);
            a.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendByteFlush2(final int value) {
        final DataStream stream = newPacket(77);
        try {
            stream.out().writeByte(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendLogin(final String utf1, final String utf2, final String utf3) {
        try {
            final DataStream a;
            (a = newPacket(1)).out().writeUTF(utf1);
            a.out().writeUTF(utf2);
            a.out().writeUTF(utf3);
            // the property's hidden key comes back empty: no value, sent as an empty text
            final String property = System.getProperty(Strings.f(""));
            a.out().writeUTF(property == null ? "" : property);
            final String title = MainMidlet.title;
            title.trim();
            a.out().writeUTF(MainMidlet.title);
            a.out().writeUTF(MainMidlet.secondaryConfig);
            a.out().writeUTF(MainMidlet.primaryConfig);
            a.out().writeByte(0);
            a.out().writeShort(GameCanvas.clientVersion);
            a.out().writeByte(GameCanvas.noData ? -1 : 0);
            final int selectedIndex;
            a.out().writeByte((selectedIndex = ItemListMenu.selectedIndex) > ItemListMenu.itemFlags.length - 1 ? 0 : (int)ItemListMenu.itemFlags[selectedIndex]);
            this.connection.send(a);
            a.close();
        }
        catch (final IOException ex3) {}
    }

    public final void sendFlag67() {
        final DataStream stream = newPacket(67);
        try {
            stream.out().writeByte(1);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendInteger(final int n) {
        final DataStream stream = newPacket(48);
        try {
            stream.out().writeInt(n);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendShortByteFlush(final int short1, final int value) {
        final DataStream stream = newPacket(49);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(short1);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendShortZero(final int n) {
        final DataStream stream = newPacket(66);
        try {
            stream.out().writeByte(0);
            stream.out().writeShort(n);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendShortByteNoFlush(final int short1, final int value) {
        final DataStream stream = newPacket(101);
        try {
            stream.out().writeShort(short1);
            stream.out().writeByte(value);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    public final void sendByteShortFlush(final int short1, final int value) {
        final DataStream stream = newPacket(66);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(short1);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendType4(final int n) {
        final DataStream stream = newPacket(66);
        try {
            stream.out().writeByte(4);
            stream.out().writeShort(n);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendType3(final int n) {
        final DataStream stream = newPacket(66);
        try {
            stream.out().writeByte(3);
            stream.out().writeShort(n);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendSelect(final short short1, final int n, final int short2) {
        final DataStream stream = newPacket(66);
        try {
            stream.out().writeByte(2);
            stream.out().writeByte(n);
            if (n == 0) {
                stream.out().writeShort(short1);
            }
            else if (n == 1) {
                stream.out().writeByte(short1);
                stream.out().writeShort(short2);
            }
            else if (n == 2) {
                stream.out().writeByte(short1);
            }
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendIntByte(final int short1, final byte value) {
        final DataStream stream = newPacket(50);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(short1);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendCoordinates(int n, int n2) {
        if (MapLoader.mapLocked) {
            return;
        }
        if (MapLoader.isBlocked(n, n2, 2)) {
            return;
        }
        if (n2 / 16 * MapLoader.columns + n / 16 >= MapLoader.tileFlags.length) {
            return;
        }
        final DataStream stream = newPacket(4);
        try {
            stream.out().writeShort(n);
            stream.out().writeShort(n2);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    public final void sendShortSimple(final short short1) {
        final DataStream stream = newPacket(5);
        try {
            stream.out().writeShort(short1);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    public final void sendShortByteQuiet(final short short1, final byte value) {
        final DataStream stream = newPacket(9);
        try {
            stream.out().writeShort(short1);
            stream.out().writeByte(value);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    public final void sendVectorList(final byte value, final Vector vector) {
        final DataStream stream = newPacket(106);
        try {
            stream.out().writeByte(value);
            stream.out().writeByte(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                stream.out().writeShort(((Widget2)vector.elementAt(i)).subtype);
            }
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    public final void sendShortByteFlag(final short short1, final byte value) {
        final DataStream stream = newPacket(6);
        try {
            stream.out().writeShort(short1);
            stream.out().writeByte(value);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    public final void sendFourFields(final short short1, final byte byte2, final byte byte3, final short short2) {
        final DataStream stream = newPacket(51);
        try {
            stream.out().writeByte(1);
            stream.out().writeShort(short1);
            stream.out().writeByte(0);
            stream.out().writeByte(byte3);
            stream.out().writeShort(0);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    public final void sendShortFlush(final short short1) {
        final DataStream stream = newPacket(7);
        try {
            stream.out().writeShort(short1);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    public final void sendCode11() {
        final DataStream a;
        (a = newPacket(11)).close();
    }

    public final void sendIntPair(final int n, final int value) {
        try {
            final DataStream a;
            (a = newPacket(13)).out().writeByte(value);
            a.out().writeInt(n);
            this.connection.send(a);
            a.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendNamedCommand(final String utf, final int value, final int value2, final int value3, final int value4) {
        final DataStream stream = newPacket(14);
        try {
            stream.out().writeUTF(utf);
            stream.out().writeByte(value);
            stream.out().writeByte(value2);
            stream.out().writeByte(value3);
            stream.out().writeByte(value4);
            stream.out().writeByte(ItemListMenu.itemFlags[ItemListMenu.selectedIndex]);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendCode2() {
        final DataStream stream = newPacket(255);
        try {
            stream.out().writeByte(2);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    public final void sendConditionalShort(final byte b, final short short1) {
        try {
            if (b == 3) {
                final DataStream a2;
                (a2 = newPacket(18)).out().writeShort(short1);
                this.connection.send(a2);
                a2.close();
            }
            else if (b == 4) {
                final DataStream a3;
                (a3 = newPacket(19)).out().writeShort(short1);
                this.connection.send(a3);
                a3.close();
            }
            else if (b == 7 || b == 6) {
                final DataStream a4;
                (a4 = newPacket(215)).out().writeByte(b);
                a4.out().writeShort(short1);
                this.connection.send(a4);
                a4.close();
            }
            else {
                if (b != 14) {
                    return;
                }
                final DataStream stream = newPacket(191);
                stream.out().writeShort(short1);
                this.connection.send(stream);
            }
        }
        catch (final IOException ex2) {}
    }

    public final void sendCode88() {
        final DataStream stream = newPacket(88);
        try {
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
        stream.close();
    }

    public final void sendCode81() {
        final DataStream stream = newPacket(81);
        try {
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendTwoShorts(final short short1, final short short2) {
        final DataStream stream = newPacket(21);
        try {
            stream.out().writeShort(short1);
            stream.out().writeShort(short2);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendByteFlush22(final int value) {
        final DataStream stream = newPacket(22);
        try {
            stream.out().writeByte(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendShortsTriple(final int n, final int n2, final int s) {
        RadarView.getInstance().setReport(n, n2, s);
        GameCanvas.playScreen.cache = null;
        final DataStream stream = newPacket(12);
        try {
            stream.out().writeShort(n);
            stream.out().writeShort(n2);
            stream.out().writeShort(s);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendReset(final int n, final int n2, final int n3) {
        final DataStream stream = newPacket(12);
        try {
            stream.out().writeShort(-500);
            stream.out().writeShort(0);
            stream.out().writeShort(0);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendSoundId(final int n) {
        Sound.play(n);
        final DataStream stream = newPacket(23);
        try {
            stream.out().writeByte(n);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendBytePair(final int value, final int value2) {
        final DataStream stream = newPacket(23);
        try {
            stream.out().writeByte(value);
            stream.out().writeByte(value2);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendStackList(final Vector vector) {
        final DataStream stream = newPacket(74);
        try {
            int n = 0;
            int n2;
            for (int i = 0; i < vector.size(); ++i, n = n2) {
                n2 = n;
                n2 += ((Slot)vector.elementAt(i)).quantity;
            }
            stream.out().writeShort(n);
            int n3;
            for (int j = 0; j < vector.size(); ++j) {
                final Slot slot = (Slot)vector.elementAt(j);
                n3 = 0;
                while (n3 < slot.quantity) {
                    stream.out().writeShort(slot.itemId);
                    ++n3;
                }
            }
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void sendByteShortPair(final byte value, final short short1) {
        final DataStream stream = newPacket(180);
        try {
            stream.out().writeShort(short1);
            stream.out().writeByte(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendShortNegative() {
        final DataStream stream = newPacket(180);
        try {
            stream.out().writeShort(-10000);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendItemList(final Vector vector) {
        final DataStream stream = newPacket(24);
        try {
            stream.out().writeByte(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                final Unit2 unit;
                final ItemData2 grid = GameAssets.findUnitTemplate((unit = (Unit2)vector.elementAt(i)).templateId);
                stream.out().writeByte(unit.state);
                stream.out().writeShort(grid.code);
                stream.out().writeShort(1);
                if (unit.state == 3) {
                    if (ItemGridScreen2.getInstance().selectedBonus >= 0) {
                        stream.out().writeByte(ItemGridScreen2.getInstance().selectedBonus);
                    }
                    else {
                        stream.out().writeByte(grid.element);
                    }
                }
            }
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendItemCoordList(final Vector vector) {
        final DataStream stream = newPacket(24);
        try {
            stream.out().writeByte(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                final Unit2 unit = (Unit2)vector.elementAt(i);
                stream.out().writeByte(4);
                stream.out().writeShort(unit.index);
                stream.out().writeShort(unit.stepCount);
            }
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendString(final String utf) {
        final DataStream stream = newPacket(27);
        try {
            stream.out().writeUTF(utf);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendCode70() {
        final DataStream stream = newPacket(70);
        try {
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendShortType68(final short short1) {
        final DataStream stream = newPacket(68);
        try {
            stream.out().writeShort(short1);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendShort69(final short short1) {
        final DataStream stream = newPacket(69);
        try {
            stream.out().writeShort(short1);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendShortType28(final short short1) {
        final DataStream stream = newPacket(28);
        try {
            stream.out().writeShort(short1);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendShortByte78(final short short1, final byte value) {
        final DataStream stream = newPacket(78);
        try {
            stream.out().writeShort(short1);
            stream.out().writeByte(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendShort29(final short short1) {
        final DataStream stream = newPacket(29);
        try {
            stream.out().writeShort(short1);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendShort61(final short short1) {
        final DataStream stream = newPacket(61);
        try {
            stream.out().writeShort(short1);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendCode31() {
        final DataStream a;
        this.connection.send(a = newPacket(31));
        a.close();
    }

    public final void sendByteShort34(final int b, final int short1) {
        final DataStream stream = newPacket(34);
        try {
            stream.out().writeByte(b);
            stream.out().writeShort(short1);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendByte36(final int value) {
        final DataStream stream = newPacket(36);
        try {
            stream.out().writeByte(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    public final void sendPlayerInfo(final String utf1, final String utf2) {
        final DataStream stream = newPacket(39);
        try {
            stream.out().writeUTF(utf1);
            stream.out().writeUTF(utf2);
            final String title = MainMidlet.title;
            title.trim();
            stream.out().writeUTF(MainMidlet.title);
            stream.out().writeUTF(MainMidlet.secondaryConfig);
            stream.out().writeUTF(MainMidlet.primaryConfig);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
        stream.close();
    }

    public final void sendOptionalBool(final short short1, final byte value, final boolean value2) {
        final DataStream stream = newPacket(245);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(short1);
            if (value == 1) {
                stream.out().writeBoolean(value2);
            }
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendStringPair(final String utf1, final String utf2) {
        final DataStream stream = newPacket(251);
        try {
            stream.out().writeUTF(utf1);
            stream.out().writeUTF(utf2);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendStringOnly(final String utf) {
        final DataStream stream = newPacket(250);
        try {
            stream.out().writeUTF(utf);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendShortByteSwap(final int short1, final byte value) {
        final DataStream stream = newPacket(249);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(short1);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendByteIntSwap(final byte value, final int value2) {
        final DataStream stream = newPacket(248);
        try {
            stream.out().writeByte(value);
            stream.out().writeByte(value2);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendCodeMinus9() {
        final DataStream stream = newPacket(247);
        this.connection.send(stream);
    }

    public final void sendShortString(final short short1, final String utf) {
        final DataStream stream = newPacket(246);
        try {
            stream.out().writeShort(short1);
            stream.out().writeUTF(utf);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendShortAfterReset(final int short1) {
        GameCanvas.clearOverlay();
        final DataStream stream = newPacket(244);
        try {
            stream.out().writeShort(short1);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendStringSimple(final String utf) {
        final DataStream stream = newPacket(243);
        try {
            stream.out().writeUTF(utf);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendCodeMinus14() {
        final DataStream stream = newPacket(242);
        this.connection.send(stream);
    }

    public final void sendCodeMinus15() {
        final DataStream stream = newPacket(241);
        this.connection.send(stream);
    }

    public final void sendStringTwo(final String utf) {
        final DataStream stream = newPacket(240);
        try {
            stream.out().writeUTF(utf);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendStringOrInt(final String utf, final byte value, final int n) {
        final DataStream stream = newPacket(239);
        try {
            stream.out().writeByte(value);
            if (value == 0) {
                stream.out().writeUTF(utf);
            }
            else if (value == 2) {
                stream.out().writeInt(n);
            }
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendStringThree(final String utf) {
        final DataStream stream = newPacket(238);
        try {
            stream.out().writeUTF(utf);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendTwoBytesReset(final int value, final int value2) {
        GameCanvas.clearOverlay();
        final DataStream stream = newPacket(237);
        try {
            stream.out().writeByte(value);
            stream.out().writeByte(value2);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendIntOnly(final int n) {
        final DataStream stream = newPacket(236);
        try {
            stream.out().writeInt(n);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendShortOnly2(final int n) {
        final DataStream stream = newPacket(235);
        try {
            stream.out().writeShort(n);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendShortByteMinus22(final short short1, final byte value) {
        final DataStream stream = newPacket(234);
        try {
            stream.out().writeShort(short1);
            stream.out().writeByte(value);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendShortIntByte(final short short1, final int value, final byte value2) {
        final DataStream stream = newPacket(233);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(short1);
            if (value == 0) {
                stream.out().writeByte(value2);
            }
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendZeroByte(final int n) {
        final DataStream stream = newPacket(232);
        try {
            stream.out().writeByte(0);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    public final void sendFourBytes(final int value, final int value2, final int value3, final byte value4) {
        final DataStream stream = newPacket(229);
        try {
            stream.out().writeByte(value);
            stream.out().writeByte(value2);
            stream.out().writeByte(value3);
            stream.out().writeByte(value4);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    public final void sendStringError(final String utf) {
        final DataStream stream = newPacket(228);
        try {
            stream.out().writeUTF(utf);
        }
        catch (final IOException ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    public final void sendShortByteByte(final int short1, final byte value, final int value2) {
        final DataStream stream = newPacket(226);
        try {
            stream.out().writeShort(short1);
            stream.out().writeByte(value);
            stream.out().writeByte(value2);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendShortByteString(final int short1, final byte value, final String utf) {
        final DataStream stream = newPacket(225);
        try {
            stream.out().writeShort(short1);
            stream.out().writeByte(value);
            stream.out().writeUTF(utf);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendShortByteStringByte(final int s, final byte value, final String utf, final int value2) {
        final DataStream stream = newPacket(224);
        try {
            stream.out().writeShort(s);
            stream.out().writeByte(value);
            stream.out().writeUTF(utf);
            stream.out().writeByte(value2);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    public final void sendDividedCoords(final int n, final int n2, final short s) {
        final DataStream stream = newPacket(223);
        try {
            stream.out().writeByte(n / 16);
            stream.out().writeByte(n2 / 16);
            stream.out().writeShort(s);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    public final void sendZeroPad(final int n) {
        final DataStream stream = newPacket(222);
        try {
            stream.out().writeByte(0);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    public final void sendByteOnly2(final int value) {
        final DataStream stream = newPacket(221);
        try {
            stream.out().writeByte(value);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    public final void sendVectorIf(final int value, final Vector vector) {
        final DataStream stream = newPacket(220);
        try {
            stream.out().writeByte(value);
            if (value == 1) {
                stream.out().writeByte(vector.size());
                for (int i = 0; i < vector.size(); ++i) {
                    stream.out().writeShort(((GridPoint)vector.elementAt(i)).posX);
                }
            }
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendVectorAndBytes(final Vector vector, final byte[] array) {
        final DataStream stream = newPacket(195);
        try {
            stream.out().writeByte(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                stream.out().writeShort(((Unit2)vector.elementAt(i)).xPos);
            }
            for (int j = 0; j < array.length; ++j) {
                stream.out().writeByte(array[j]);
            }
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    public final void sendByte37(final int value) {
        final DataStream stream = newPacket(219);
        try {
            stream.out().writeByte(value);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    public final void sendByteShort45(final short short1, final byte value) {
        final DataStream stream = newPacket(211);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(short1);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    public final void sendConditionalBytes(final int value, final int value2, final int value3) {
        final DataStream stream = new DataStream((byte)-48);
        try {
            if (value == -1) {
                stream.out().writeByte(value);
                stream.out().writeByte(value2);
                stream.out().writeByte(value3);
            }
            else {
                stream.out().writeByte(value);
            }
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    public final void sendByte49(final short value) {
        final DataStream stream = new DataStream((byte)-49);
        try {
            stream.out().writeByte(value);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    public final void sendGrid(final short n, final short short1, final byte[][] array) {
        final DataStream stream = new DataStream((byte)-52);
        try {
            stream.out().writeByte(ItemGridScreen2.gridType);
            stream.out().writeShort(short1);
            for (int i = 0; i < n; ++i) {
                for (int j = 0; j < array[i].length; ++j) {
                    stream.out().writeByte(array[i][j]);
                }
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    public final void sendFourValues(final short short1, final int value, final int n, final int value2) {
        final DataStream stream = new DataStream((byte)-68);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(short1);
            stream.out().writeShort(n);
            stream.out().writeByte(value2);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    public final void sendIntShort(final int value, final short short1) {
        final DataStream stream = new DataStream((byte)-52);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(short1);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    public final void sendShort51(final short short1) {
        final DataStream stream = new DataStream((byte)-51);
        try {
            stream.out().writeShort(short1);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    public final void sendByteShort57(final int value, final int short1) {
        final DataStream stream = new DataStream((byte)-57);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(short1);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    public final void sendMinusOneShort(final int short1) {
        final DataStream stream = new DataStream((byte)-57);
        try {
            stream.out().writeByte(-1);
            stream.out().writeShort(short1);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    public final void sendTwoBytes59(final byte value, final byte value2) {
        final DataStream stream = new DataStream((byte)-59);
        try {
            stream.out().writeByte(value);
            stream.out().writeByte(value2);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    public final void sendByte87(final int value) {
        final DataStream stream = new DataStream((byte)87);
        try {
            stream.out().writeByte(value);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    public final void sendByteShortByte(final int value, final int short1, final int value2) {
        final DataStream a = new DataStream((byte)-64);
        try {
            a.out().writeByte(value);
            a.out().writeShort(short1);
            a.out().writeByte(value2);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(a);
    }

    public final void sendByte5() {
        final DataStream stream = newPacket(66);
        try {
            stream.out().writeByte(5);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    public final void sendReverseBytes(final int value, final int value2) {
        final DataStream stream = newPacket(190);
        try {
            stream.out().writeByte(value2);
            stream.out().writeByte(value);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    public final void sendShortByteBy(final int short1, final byte value) {
        final DataStream stream = newPacket(189);
        try {
            stream.out().writeShort(short1);
            stream.out().writeByte(value);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    public final void sendParsedLists(final int short1, final Vector vector, final int value, final Vector vector2, final int n) {
        final DataStream stream = newPacket(187);
        try {
            stream.out().writeShort(short1);
            stream.out().writeByte(value);
            stream.out().writeByte(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                final short short2 = Short.parseShort((String)vector.elementAt(i));
                stream.out().writeShort(short2);
                stream.out().writeByte(Byte.parseByte((String)vector2.elementAt(i)));
            }
            stream.out().writeByte(255);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    public final void sendIntsWith0(final int value, final int short1, final int value2, final int value3) {
        final DataStream stream = newPacket(62);
        try {
            stream.out().writeByte(0);
            stream.out().writeShort(short1);
            stream.out().writeInt(value2);
            stream.out().writeInt(value3);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    public final void sendByte3Short(final int short1, final int value) {
        final DataStream stream = newPacket(62);
        try {
            stream.out().writeByte(3);
            stream.out().writeByte(value);
            stream.out().writeShort(short1);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    public final void sendByte6Int(final int n, final int value, final int n2) {
        final DataStream stream = newPacket(62);
        try {
            stream.out().writeByte(6);
            stream.out().writeByte(value);
            stream.out().writeShort(n);
            stream.out().writeInt(n2);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    public final void sendByte4(final int value) {
        final DataStream stream = newPacket(62);
        try {
            stream.out().writeByte(4);
            stream.out().writeByte(value);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    public final void sendByte5Alt() {
        final DataStream stream = newPacket(62);
        try {
            stream.out().writeByte(5);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    public final void sendSixBytes(final int value, final int value2, final int value3, final int value4, final int value5) {
        final DataStream stream = newPacket(62);
        try {
            stream.out().writeByte(2);
            stream.out().writeByte(value);
            stream.out().writeByte(value2);
            stream.out().writeByte(value3);
            stream.out().writeByte(value4);
            stream.out().writeByte(value5);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    public final void sendStringSeven(final String utf) {
        final DataStream stream = newPacket(62);
        try {
            stream.out().writeByte(7);
            stream.out().writeUTF(utf);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    public static void cinitclone() {
    }

    public static void clears() {
        PacketSender.instance = null;
    }
    public void disconnect() {
        NetworkClient.getInstance().disconnect();
    }

    // once connected to the server picked in the list (GameCanvas.connectSelected), waits at most 20 s for its key;
    // the packets sent meanwhile wait in the connection's queue
    public void connect() {
        this.connection = NetworkClient.getInstance();
        for (int i = 0; i < 400 && this.connection.connected && !this.connection.encrypted; ++i) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {}
        }
    }
    public void selectSlot(int value) {}
    public void sendByteIntSwap(short id, int value) { sendByteIntSwap((byte) id, value); }
    public int sendCommand(int value) { return 0; }
    public void sendFourFields(int value, byte code, byte code2, short id) { sendFourFields((short) value, code, code2, id); }
    public void sendFourValues(int value, short id, int value2, int value3) { sendFourValues((short) value, (int) id, value2, value3); }
    public void sendGrid(short id, int value, byte[][] value2) { sendGrid(id, (short) value, value2); }
    public int reset(int value) { return 0; }
    public int reset() { return 0; }
    public int sendClose() { return 0; }
    public int sendKeyWithTarget(byte code, int value) { return 0; }
    public int sendQuit() { return 0; }
    // the in-game menu's third entry, its ninth item: asks for the server's menu 0 (64), as game.ui's twin row does
    // (and unnamed's ListMenu.open); the answer fills ItemMenuScreen2, the eighth item's screen, and shows it
    public void sendReset() {
        final DataStream stream = newPacket(64);
        try {
            stream.out().writeShort(0);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }
    public void sendSelect(short id) { sendSelect(id, 0, 0); }
    public void sendShortByteMinus22(int value, byte code) { sendShortByteMinus22((short) value, code); }
    public int sendToggleSound() { return 0; }
    public void sendTwoShorts(short id, int value) { sendTwoShorts(id, (short) value); }
    public int sendUseSkill(int value) { return 0; }
}
