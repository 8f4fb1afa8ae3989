/*
 * Encodes client commands as binary packets and hands them to the network connection. A lazily
 * created singleton holds that connection, which connect() takes from NetworkClient and which must
 * be set before any send method runs. Each send method tags a DataStream with a one-byte command
 * code, through newPacket or a direct byte cast. It then writes a fixed field layout in order,
 * passes the stream to connection.send and often closes it. Codes 62, 66 and 94 are shared by
 * several methods, most of which begin the body with a distinct sub-type byte. Most methods
 * swallow write and send exceptions, some after printing the stack trace.
 */
package game.ui2;

import app.sms.MainMidlet;
import java.io.IOException;
import java.util.Vector;

/**
 * The shown members cover static singleton management plus instance methods that each encode one
 * command layout, together with a few convenience overloads that narrow arguments and delegate.
 */
public final class PacketSender extends EmptyHolder
{
    static {
        // Class initialization calls Bootstrap.init with 112 first and then cinitclone, whose body
        // is empty here.
        Bootstrap.init(112);
        cinitclone();
    }
    
    /**
     * Created by the first getInstance call and set back to null by clears. After that, the next
     * getInstance builds a fresh sender whose connection stays null until connect runs.
     */
    private static PacketSender instance;
    /**
     * Null until connect() assigns NetworkClient's shared instance, and every send method
     * dereferences it. A null connection raises NullPointerException: methods catching Exception
     * swallow it, while methods catching only IOException, or nothing, let it reach the caller.
     */
    public NetworkClient connection;

    /**
     * Returns the shared sender, building it on first use; the new instance has no connection yet.
     */
    public static PacketSender getInstance() {
        if (PacketSender.instance == null) {
            PacketSender.instance = new PacketSender();
        }
        return PacketSender.instance;
    }

    // Creates an outgoing packet for the given command code (stored as a signed byte).
    private static DataStream newPacket(final int type) {
        // The int-to-byte cast wraps codes above 127, so 231 becomes -25 and 255 becomes -1. That
        // is why later methods that build a DataStream directly with (byte)-48 use the same code
        // as newPacket(208).
        return new DataStream((byte)type);
    }

    /**
     * Code 231 (byte -25): two bytes in argument order. sendTwoBytesAlt has the identical layout
     * under another code.
     */
    public final void sendTwoBytes(final int first, final int second) {
        final DataStream stream = newPacket(231);
        try {
            stream.out().writeByte(first);
            stream.out().writeByte(second);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 109, which fits a signed byte unchanged; same two-byte body as sendTwoBytes.
     */
    public final void sendTwoBytesAlt(final int first, final int second) {
        final DataStream stream = newPacket(109);
        try {
            stream.out().writeByte(first);
            stream.out().writeByte(second);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 194 (byte -62): first is always written, and second only when it differs from 100, so
     * 100 means no second byte. Example: (5, 100) gives a one-byte body, while (5, 7) gives a
     * two-byte body.
     */
    public final void sendOptionalByte(final byte first, final byte second) {
        final DataStream stream = newPacket(194);
        try {
            stream.out().writeByte(first);
            if (second != 100) {
                stream.out().writeByte(second);
            }
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 108 carrying one byte; an exception prints its stack trace instead of being silently
     * dropped.
     */
    public final void sendByte(final byte value) {
        final DataStream stream = newPacket(108);
        try {
            stream.out().writeByte(value);
            this.connection.send(stream);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Code 104 carrying one byte.
     */
    public final void sendSmall(final int value) {
        final DataStream stream = newPacket(104);
        try {
            stream.out().writeByte(value);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 107: the type byte, then three writeUTF strings in argument order. If any write throws,
     * the catch skips the send.
     */
    public final void sendCodeWithStrings(final int type, final String first, final String second, final String third) {
        final DataStream stream = newPacket(107);
        try {
            stream.out().writeByte(type);
            stream.out().writeUTF(first);
            stream.out().writeUTF(second);
            stream.out().writeUTF(third);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 94 with sub-type 0 followed by x and y as single bytes. sendPositionShort uses sub-type
     * 1 of the same code.
     */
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

    /**
     * Sub-type 1 of code 94: the same x and y bytes as sendPosition plus value as a short. The
     * leading byte is what distinguishes the two layouts.
     */
    public final void sendPositionShort(final int x, final int y, final int value) {
        final DataStream stream = newPacket(94);
        try {
            stream.out().writeByte(1);
            stream.out().writeByte(x);
            stream.out().writeByte(y);
            stream.out().writeShort(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 92: flag, two bytes, a short, an int, then a marker byte. With a unit, the short is
     * unit.xPos and the marker is 0; with a null unit, the short is fallbackLevel and the marker
     * is 1. Example: unit null and fallbackLevel 12 write short 12 and marker 1.
     */
    public final void sendItemUse(final int first, final int second, final Unit2 unit, final short fallbackLevel, final int value, final boolean flag) {
        final DataStream stream = newPacket(92);
        try {
            stream.out().writeBoolean(flag);
            stream.out().writeByte(first);
            stream.out().writeByte(second);
            // The same null test on unit is repeated below to choose the marker byte, so the short
            // and the marker always describe the same source.
            if (unit != null) {
                stream.out().writeShort(unit.xPos);
            }
            else {
                stream.out().writeShort(fallbackLevel);
            }
            stream.out().writeInt(value);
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

    /**
     * Code 95: the write order differs from the parameter order. It sends x and y as bytes, then
     * first and fourth as shorts, then fifth as a byte.
     */
    public final void sendRect(final int first, final int x, final int y, final int fourth, final int fifth) {
        final DataStream stream = newPacket(95);
        try {
            stream.out().writeByte(x);
            stream.out().writeByte(y);
            stream.out().writeShort(first);
            stream.out().writeShort(fourth);
            stream.out().writeByte(fifth);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 100: a leading 0 byte, then value as a short.
     */
    public final void sendShortValue(final int unused, final int value) {
        final DataStream stream = newPacket(100);
        try {
            stream.out().writeByte(0);
            stream.out().writeShort(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 86 carrying one short.
     */
    public final void sendShort(final int value) {
        final DataStream stream = newPacket(86);
        try {
            stream.out().writeShort(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 85 carrying one byte; the stream is closed after sending.
     */
    public final void sendByteFlush(final int value) {
        final DataStream stream = newPacket(85);
        try {
            stream.out().writeByte(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 82 with an empty body: the command code alone is the message.
     */
    public final void sendCode82() {
        final DataStream stream = newPacket(82);
        try {
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 79: the byte is followed by the short.
     */
    public final void sendByteShort(final byte value, final int second) {
        final DataStream stream = newPacket(79);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(second);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 75 carrying one short.
     */
    public final void sendShortOnly(final short value) {
        final DataStream stream = newPacket(75);
        try {
            stream.out().writeShort(value);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 76: short then byte, the reverse of sendByteShort's order; an exception prints its
     * stack trace.
     */
    public final void sendShortByte(final short first, final byte value) {
        final DataStream stream = newPacket(76);
        try {
            stream.out().writeShort(first);
            stream.out().writeByte(value);
            this.connection.send(stream);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Code 72 carrying one byte.
     */
    public final void sendByteOnly(final int value) {
        final DataStream stream = newPacket(72);
        try {
            stream.out().writeByte(value);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 71, whose body is always the single byte 0.
     */
    public final void sendZeroFlag(final int unused) {
        try {
            final DataStream a;
            (a = newPacket(71)).out().writeByte(0);
            this.connection.send(a);
            a.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 77 carrying one byte, closed after sending.
     */
    public final void sendByteFlush2(final int value) {
        final DataStream stream = newPacket(77);
        try {
            stream.out().writeByte(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 1: three caller strings, then a system property (empty text when absent), then
     * MainMidlet's title and two config strings. After those come a 0 byte,
     * GameCanvas.clientVersion as a short, a no-data marker and the selected item's flag. The
     * order is fixed, and every field is written before the single send.
     */
    public final void sendLogin(final String first, final String second, final String third) {
        try {
            final DataStream a;
            (a = newPacket(1)).out().writeUTF(first);
            a.out().writeUTF(second);
            a.out().writeUTF(third);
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
            // Writes -1 when GameCanvas.noData is set, otherwise 0.
            a.out().writeByte(GameCanvas.noData ? -1 : 0);
            final int selectedIndex;
            // An index past the end of itemFlags falls back to 0. Example: with three flags,
            // selectedIndex 5 sends 0, while selectedIndex 1 sends itemFlags[1].
            a.out().writeByte((selectedIndex = ItemListMenu.selectedIndex) > ItemListMenu.itemFlags.length - 1 ? 0 : (int)ItemListMenu.itemFlags[selectedIndex]);
            this.connection.send(a);
            a.close();
        }
        catch (final IOException ex3) {}
    }

    /**
     * Code 67 carrying the constant byte 1.
     */
    public final void sendFlag67() {
        final DataStream stream = newPacket(67);
        try {
            stream.out().writeByte(1);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 48 carrying one four-byte int.
     */
    public final void sendInteger(final int value) {
        final DataStream stream = newPacket(48);
        try {
            stream.out().writeInt(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 49: the byte argument is written before the short, opposite to the parameter order.
     */
    public final void sendShortByteFlush(final int shortValue, final int value) {
        final DataStream stream = newPacket(49);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(shortValue);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Sub-type 0 of code 66, followed by value as a short.
     */
    public final void sendShortZero(final int value) {
        final DataStream stream = newPacket(66);
        try {
            stream.out().writeByte(0);
            stream.out().writeShort(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 101: short then byte.
     */
    public final void sendShortByteNoFlush(final int shortValue, final int value) {
        final DataStream stream = newPacket(101);
        try {
            stream.out().writeShort(shortValue);
            stream.out().writeByte(value);
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 66 with the caller's byte in the slot where the other code-66 methods put a fixed
     * sub-type, followed by the short.
     */
    public final void sendByteShortFlush(final int shortValue, final int value) {
        final DataStream stream = newPacket(66);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(shortValue);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Sub-type 4 of code 66 followed by one short.
     */
    public final void sendType4(final int value) {
        final DataStream stream = newPacket(66);
        try {
            stream.out().writeByte(4);
            stream.out().writeShort(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Sub-type 3 of code 66 followed by one short.
     */
    public final void sendType3(final int value) {
        final DataStream stream = newPacket(66);
        try {
            stream.out().writeByte(3);
            stream.out().writeShort(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Sub-type 2 of code 66, then a mode byte that picks the rest. Mode 0 sends value as a short;
     * mode 1 sends value as a byte, then extra as a short; mode 2 sends value as a byte; any other
     * mode sends nothing more. Example: (7, 1, 300) writes 2, 1, 7 and then short 300.
     */
    public final void sendSelect(final short value, final int mode, final int extra) {
        final DataStream stream = newPacket(66);
        try {
            stream.out().writeByte(2);
            stream.out().writeByte(mode);
            if (mode == 0) {
                stream.out().writeShort(value);
            }
            else if (mode == 1) {
                stream.out().writeByte(value);
                stream.out().writeShort(extra);
            }
            else if (mode == 2) {
                stream.out().writeByte(value);
            }
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 50: the byte goes first, then the short.
     */
    public final void sendIntByte(final int shortValue, final byte value) {
        final DataStream stream = newPacket(50);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(shortValue);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 4: the coordinates are sent only when the map is not locked, the point is not blocked
     * (isBlocked with 2) and its tile index falls inside tileFlags. Otherwise the method returns
     * without building a packet.
     */
    public final void sendCoordinates(int x, int y) {
        if (MapLoader.mapLocked) {
            return;
        }
        if (MapLoader.isBlocked(x, y, 2)) {
            return;
        }
        // The tile index is row times columns plus column, using 16-pixel tiles. Example: x 40, y
        // 70 and 20 columns give 4*20 + 2 = 82, which must stay below tileFlags.length.
        if (y / 16 * MapLoader.columns + x / 16 >= MapLoader.tileFlags.length) {
            return;
        }
        final DataStream stream = newPacket(4);
        try {
            stream.out().writeShort(x);
            stream.out().writeShort(y);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    /**
     * Code 5 carrying one short.
     */
    public final void sendShortSimple(final short value) {
        final DataStream stream = newPacket(5);
        try {
            stream.out().writeShort(value);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    /**
     * Code 9: short then byte.
     */
    public final void sendShortByteQuiet(final short shortValue, final byte value) {
        final DataStream stream = newPacket(9);
        try {
            stream.out().writeShort(shortValue);
            stream.out().writeByte(value);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    /**
     * Code 106: a leading byte, the list length as one byte, then each element's subtype as a
     * short. Every element must be a Widget2, or the cast throws.
     */
    public final void sendVectorList(final byte value, final Vector widgets) {
        final DataStream stream = newPacket(106);
        try {
            stream.out().writeByte(value);
            stream.out().writeByte(widgets.size());
            for (int i = 0; i < widgets.size(); ++i) {
                stream.out().writeShort(((Widget2)widgets.elementAt(i)).subtype);
            }
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    /**
     * Code 6: short then byte, the same layout sendShortByteQuiet uses under code 9.
     */
    public final void sendShortByteFlag(final short shortValue, final byte value) {
        final DataStream stream = newPacket(6);
        try {
            stream.out().writeShort(shortValue);
            stream.out().writeByte(value);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    /**
     * Code 51: the constant byte 1, then first as a short, second and third as bytes, and fourth
     * as a short.
     */
    public final void sendFourFields(final short first, final byte second, final byte third, final short fourth) {
        final DataStream stream = newPacket(51);
        try {
            stream.out().writeByte(1);
            stream.out().writeShort(first);
            stream.out().writeByte(second);
            stream.out().writeByte(third);
            stream.out().writeShort(fourth);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    /**
     * Code 7 carrying one short.
     */
    public final void sendShortFlush(final short value) {
        final DataStream stream = newPacket(7);
        try {
            stream.out().writeShort(value);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    public final void sendCode11() {
        final DataStream a;
        (a = newPacket(11)).close();
    }

    /**
     * Code 13: the byte is written before the int, opposite to the parameter order.
     */
    public final void sendIntPair(final int intValue, final int value) {
        try {
            final DataStream a;
            (a = newPacket(13)).out().writeByte(value);
            a.out().writeInt(intValue);
            this.connection.send(a);
            a.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 14: text, four bytes, then the flag of the item at ItemListMenu.selectedIndex, the same
     * static selection sendLogin reads.
     */
    public final void sendNamedCommand(final String text, final int first, final int second, final int third, final int fourth) {
        final DataStream stream = newPacket(14);
        try {
            stream.out().writeUTF(text);
            stream.out().writeByte(first);
            stream.out().writeByte(second);
            stream.out().writeByte(third);
            stream.out().writeByte(fourth);
            stream.out().writeByte(ItemListMenu.itemFlags[ItemListMenu.selectedIndex]);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 255, which casts to -1, with the single byte 2 as its body.
     */
    public final void sendCode2() {
        final DataStream stream = newPacket(255);
        try {
            stream.out().writeByte(2);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
        stream.close();
    }

    /**
     * Type selects the packet. Type 3 sends code 18 and type 4 sends code 19, each with only the
     * short. Type 6 or 7 sends code 215 (byte -41) with type ahead of the short. Type 14 sends
     * code 191 (byte -65) with the short. Any other type sends nothing. Example: type 7 and value
     * 40 write 7 and then short 40.
     */
    public final void sendConditionalShort(final byte type, final short value) {
        try {
            if (type == 3) {
                final DataStream stream;
                (stream = newPacket(18)).out().writeShort(value);
                this.connection.send(stream);
                stream.close();
            }
            else if (type == 4) {
                final DataStream stream;
                (stream = newPacket(19)).out().writeShort(value);
                this.connection.send(stream);
                stream.close();
            }
            else if (type == 7 || type == 6) {
                final DataStream stream;
                (stream = newPacket(215)).out().writeByte(type);
                stream.out().writeShort(value);
                this.connection.send(stream);
                stream.close();
            }
            else {
                if (type != 14) {
                    return;
                }
                final DataStream stream = newPacket(191);
                stream.out().writeShort(value);
                this.connection.send(stream);
            }
        }
        catch (final IOException ex2) {}
    }

    /**
     * Code 88 with an empty body; close sits after the try, so it runs even when send throws.
     */
    public final void sendCode88() {
        final DataStream stream = newPacket(88);
        try {
            this.connection.send(stream);
        }
        catch (final Exception ex) {}
        stream.close();
    }

    /**
     * Code 81 with an empty body.
     */
    public final void sendCode81() {
        final DataStream stream = newPacket(81);
        try {
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 21 carrying two shorts in argument order.
     */
    public final void sendTwoShorts(final short first, final short second) {
        final DataStream stream = newPacket(21);
        try {
            stream.out().writeShort(first);
            stream.out().writeShort(second);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 22 carrying one byte.
     */
    public final void sendByteFlush22(final int value) {
        final DataStream stream = newPacket(22);
        try {
            stream.out().writeByte(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Hands the three values to RadarView's report and drops the play screen's cache before
     * sending them as three shorts under code 12. The local view therefore changes before the
     * packet goes out.
     */
    public final void sendShortsTriple(final int first, final int second, final int third) {
        RadarView.getInstance().setReport(first, second, third);
        GameCanvas.playScreen.cache = null;
        final DataStream stream = newPacket(12);
        try {
            stream.out().writeShort(first);
            stream.out().writeShort(second);
            stream.out().writeShort(third);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 12 again, but with the fixed triple -500, 0, 0. Unlike sendShortsTriple, it touches
     * neither RadarView nor the cache.
     */
    public final void sendReset(final int first, final int second, final int third) {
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

    /**
     * Plays the sound locally through Sound.play first, then sends code 23 with the id as one
     * byte. sendBytePair uses the same code with two bytes.
     */
    public final void sendSoundId(final int value) {
        Sound.play(value);
        final DataStream stream = newPacket(23);
        try {
            stream.out().writeByte(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 23 with two bytes and no local sound.
     */
    public final void sendBytePair(final int first, final int second) {
        final DataStream stream = newPacket(23);
        try {
            stream.out().writeByte(first);
            stream.out().writeByte(second);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 74: expands Slot stacks into one short per unit of quantity. A first pass sums the
     * quantities for the leading count, and a second pass writes each slot's itemId quantity
     * times. Example: slots (id 7, qty 2) and (id 9, qty 1) give count 3, then 7, 7, 9. A slot
     * with quantity 0 adds nothing.
     */
    public final void sendStackList(final Vector entries) {
        final DataStream stream = newPacket(74);
        try {
            int total = 0;
            int next;
            // The loop header copies next into total after each step, so total holds the running
            // sum. The count has to be complete first because it precedes the ids.
            for (int i = 0; i < entries.size(); ++i, total = next) {
                next = total;
                next += ((Slot)entries.elementAt(i)).quantity;
            }
            stream.out().writeShort(total);
            int count;
            for (int j = 0; j < entries.size(); ++j) {
                final Slot slot = (Slot)entries.elementAt(j);
                count = 0;
                while (count < slot.quantity) {
                    stream.out().writeShort(slot.itemId);
                    ++count;
                }
            }
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Code 180 (byte -76): the short is written before the byte, opposite to the parameter order.
     */
    public final void sendByteShortPair(final byte value, final short shortValue) {
        final DataStream stream = newPacket(180);
        try {
            stream.out().writeShort(shortValue);
            stream.out().writeByte(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 180 carrying only the short -10000, with no byte after it, unlike sendByteShortPair.
     */
    public final void sendShortNegative() {
        final DataStream stream = newPacket(180);
        try {
            stream.out().writeShort(-10000);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 24: a count byte, then for each unit its state byte, its template's code as a short and
     * a constant short 1, plus an extra byte for state 3. That extra byte is ItemGridScreen2's
     * selectedBonus when it is 0 or more, otherwise the template's element. Example: state 3 with
     * selectedBonus -1 and element 5 appends 5.
     */
    public final void sendItemList(final Vector items) {
        final DataStream stream = newPacket(24);
        try {
            stream.out().writeByte(items.size());
            for (int i = 0; i < items.size(); ++i) {
                final Unit2 unit;
                final ItemData2 grid = GameAssets.findUnitTemplate((unit = (Unit2)items.elementAt(i)).templateId);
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

    /**
     * Code 24 again: each entry is tagged with state 4, followed by the unit's index and stepCount
     * as shorts, with no trailing byte.
     */
    public final void sendItemCoordList(final Vector items) {
        final DataStream stream = newPacket(24);
        try {
            stream.out().writeByte(items.size());
            for (int i = 0; i < items.size(); ++i) {
                final Unit2 unit = (Unit2)items.elementAt(i);
                stream.out().writeByte(4);
                stream.out().writeShort(unit.index);
                stream.out().writeShort(unit.stepCount);
            }
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 27 carrying one writeUTF string.
     */
    public final void sendString(final String text) {
        final DataStream stream = newPacket(27);
        try {
            stream.out().writeUTF(text);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 70 with an empty body.
     */
    public final void sendCode70() {
        final DataStream stream = newPacket(70);
        try {
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 68 carrying one short.
     */
    public final void sendShortType68(final short value) {
        final DataStream stream = newPacket(68);
        try {
            stream.out().writeShort(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 69 carrying one short.
     */
    public final void sendShort69(final short value) {
        final DataStream stream = newPacket(69);
        try {
            stream.out().writeShort(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 28 carrying one short.
     */
    public final void sendShortType28(final short value) {
        final DataStream stream = newPacket(28);
        try {
            stream.out().writeShort(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 78: short then byte.
     */
    public final void sendShortByte78(final short shortValue, final byte value) {
        final DataStream stream = newPacket(78);
        try {
            stream.out().writeShort(shortValue);
            stream.out().writeByte(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 29 carrying one short.
     */
    public final void sendShort29(final short value) {
        final DataStream stream = newPacket(29);
        try {
            stream.out().writeShort(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 61 carrying one short.
     */
    public final void sendShort61(final short value) {
        final DataStream stream = newPacket(61);
        try {
            stream.out().writeShort(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 31 with an empty body; there is no try, so an exception from send reaches the caller.
     */
    public final void sendCode31() {
        final DataStream a;
        this.connection.send(a = newPacket(31));
        a.close();
    }

    /**
     * Code 34: byte then short.
     */
    public final void sendByteShort34(final int byteValue, final int shortValue) {
        final DataStream stream = newPacket(34);
        try {
            stream.out().writeByte(byteValue);
            stream.out().writeShort(shortValue);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 36 carrying one byte.
     */
    public final void sendByte36(final int value) {
        final DataStream stream = newPacket(36);
        try {
            stream.out().writeByte(value);
            this.connection.send(stream);
            stream.close();
        }
        catch (final IOException ex) {}
    }

    /**
     * Code 39: two caller strings, then the same MainMidlet title and config strings that
     * sendLogin writes, without the version and flag fields that follow them there.
     */
    public final void sendPlayerInfo(final String first, final String second) {
        final DataStream stream = newPacket(39);
        try {
            stream.out().writeUTF(first);
            stream.out().writeUTF(second);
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

    /**
     * Code 245 (byte -11): the type byte and the short, plus the flag only when type is 1.
     */
    public final void sendOptionalBool(final short shortValue, final byte type, final boolean flag) {
        final DataStream stream = newPacket(245);
        try {
            stream.out().writeByte(type);
            stream.out().writeShort(shortValue);
            if (type == 1) {
                stream.out().writeBoolean(flag);
            }
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 251 (byte -5): two strings in argument order.
     */
    public final void sendStringPair(final String first, final String second) {
        final DataStream stream = newPacket(251);
        try {
            stream.out().writeUTF(first);
            stream.out().writeUTF(second);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 250 (byte -6) carrying one string.
     */
    public final void sendStringOnly(final String text) {
        final DataStream stream = newPacket(250);
        try {
            stream.out().writeUTF(text);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 249 (byte -7): the byte is written before the short.
     */
    public final void sendShortByteSwap(final int shortValue, final byte value) {
        final DataStream stream = newPacket(249);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(shortValue);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 248 (byte -8): both values go out through writeByte, including the int.
     */
    public final void sendByteIntSwap(final byte first, final int second) {
        final DataStream stream = newPacket(248);
        try {
            stream.out().writeByte(first);
            stream.out().writeByte(second);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 247, which is -9 as a byte, with an empty body and no try.
     */
    public final void sendCodeMinus9() {
        final DataStream stream = newPacket(247);
        this.connection.send(stream);
    }

    /**
     * Code 246 (byte -10): short then string.
     */
    public final void sendShortString(final short value, final String text) {
        final DataStream stream = newPacket(246);
        try {
            stream.out().writeShort(value);
            stream.out().writeUTF(text);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Clears the canvas overlay before sending code 244 (byte -12) with one short.
     */
    public final void sendShortAfterReset(final int value) {
        GameCanvas.clearOverlay();
        final DataStream stream = newPacket(244);
        try {
            stream.out().writeShort(value);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 243 (byte -13) carrying one string.
     */
    public final void sendStringSimple(final String text) {
        final DataStream stream = newPacket(243);
        try {
            stream.out().writeUTF(text);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 242, -14 as a byte, with an empty body.
     */
    public final void sendCodeMinus14() {
        final DataStream stream = newPacket(242);
        this.connection.send(stream);
    }

    /**
     * Code 241, -15 as a byte, with an empty body.
     */
    public final void sendCodeMinus15() {
        final DataStream stream = newPacket(241);
        this.connection.send(stream);
    }

    /**
     * Code 240 (byte -16) carrying one string.
     */
    public final void sendStringTwo(final String text) {
        final DataStream stream = newPacket(240);
        try {
            stream.out().writeUTF(text);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 239 (byte -17): the type byte, then the text for type 0, the int for type 2, and
     * nothing more for any other type.
     */
    public final void sendStringOrInt(final String text, final byte type, final int value) {
        final DataStream stream = newPacket(239);
        try {
            stream.out().writeByte(type);
            if (type == 0) {
                stream.out().writeUTF(text);
            }
            else if (type == 2) {
                stream.out().writeInt(value);
            }
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 238 (byte -18) carrying one string.
     */
    public final void sendStringThree(final String text) {
        final DataStream stream = newPacket(238);
        try {
            stream.out().writeUTF(text);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Clears the overlay, then sends code 237 (byte -19) with two bytes.
     */
    public final void sendTwoBytesReset(final int first, final int second) {
        GameCanvas.clearOverlay();
        final DataStream stream = newPacket(237);
        try {
            stream.out().writeByte(first);
            stream.out().writeByte(second);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 236 (byte -20) carrying one int.
     */
    public final void sendIntOnly(final int value) {
        final DataStream stream = newPacket(236);
        try {
            stream.out().writeInt(value);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 235 (byte -21) carrying one short.
     */
    public final void sendShortOnly2(final int value) {
        final DataStream stream = newPacket(235);
        try {
            stream.out().writeShort(value);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 234, -22 as a byte: short then byte.
     */
    public final void sendShortByteMinus22(final short shortValue, final byte value) {
        final DataStream stream = newPacket(234);
        try {
            stream.out().writeShort(shortValue);
            stream.out().writeByte(value);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 233 (byte -23): the mode byte and the short, plus extra only when mode is 0.
     */
    public final void sendShortIntByte(final short value, final int mode, final byte extra) {
        final DataStream stream = newPacket(233);
        try {
            stream.out().writeByte(mode);
            stream.out().writeShort(value);
            if (mode == 0) {
                stream.out().writeByte(extra);
            }
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 232 (byte -24) whose body is the single byte 0.
     */
    public final void sendZeroByte(final int unused) {
        final DataStream stream = newPacket(232);
        try {
            stream.out().writeByte(0);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 229 (byte -27): four bytes in argument order.
     */
    public final void sendFourBytes(final int first, final int second, final int third, final byte fourth) {
        final DataStream stream = newPacket(229);
        try {
            stream.out().writeByte(first);
            stream.out().writeByte(second);
            stream.out().writeByte(third);
            stream.out().writeByte(fourth);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 228 (byte -28) carrying one string; a write failure prints its stack trace.
     */
    public final void sendStringError(final String text) {
        final DataStream stream = newPacket(228);
        try {
            stream.out().writeUTF(text);
        }
        catch (final IOException ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    /**
     * Code 226 (byte -30): short, byte, byte.
     */
    public final void sendShortByteByte(final int shortValue, final byte byteValue, final int extra) {
        final DataStream stream = newPacket(226);
        try {
            stream.out().writeShort(shortValue);
            stream.out().writeByte(byteValue);
            stream.out().writeByte(extra);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 225 (byte -31): short, byte, string.
     */
    public final void sendShortByteString(final int shortValue, final byte value, final String text) {
        final DataStream stream = newPacket(225);
        try {
            stream.out().writeShort(shortValue);
            stream.out().writeByte(value);
            stream.out().writeUTF(text);
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 224 (byte -32): short, byte, string, then extra as a byte.
     */
    public final void sendShortByteStringByte(final int shortValue, final byte byteValue, final String text, final int extra) {
        final DataStream stream = newPacket(224);
        try {
            stream.out().writeShort(shortValue);
            stream.out().writeByte(byteValue);
            stream.out().writeUTF(text);
            stream.out().writeByte(extra);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 223 (byte -33): pixel coordinates divided by 16 into tile units, then the short.
     * Example: x 37 and y 100 send 2 and 6; integer division truncates toward zero, so -5 becomes
     * 0.
     */
    public final void sendDividedCoords(final int x, final int y, final short value) {
        final DataStream stream = newPacket(223);
        try {
            stream.out().writeByte(x / 16);
            stream.out().writeByte(y / 16);
            stream.out().writeShort(value);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 222 (byte -34) whose body is the single byte 0.
     */
    public final void sendZeroPad(final int unused) {
        final DataStream stream = newPacket(222);
        try {
            stream.out().writeByte(0);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 221 (byte -35) carrying one byte.
     */
    public final void sendByteOnly2(final int value) {
        final DataStream stream = newPacket(221);
        try {
            stream.out().writeByte(value);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 220 (byte -36): the value byte first. Only when value is 1 does a count byte follow,
     * with each GridPoint's posX as a short, and coords is read only in that case.
     */
    public final void sendVectorIf(final int value, final Vector coords) {
        final DataStream stream = newPacket(220);
        try {
            stream.out().writeByte(value);
            if (value == 1) {
                stream.out().writeByte(coords.size());
                for (int i = 0; i < coords.size(); ++i) {
                    stream.out().writeShort(((GridPoint)coords.elementAt(i)).posX);
                }
            }
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 195 (byte -61): a count byte and each Unit2's xPos as a short, then every byte of the
     * array. The array's own length is not written.
     */
    public final void sendVectorAndBytes(final Vector items, final byte[] bytes) {
        final DataStream stream = newPacket(195);
        try {
            stream.out().writeByte(items.size());
            for (int i = 0; i < items.size(); ++i) {
                stream.out().writeShort(((Unit2)items.elementAt(i)).xPos);
            }
            for (int j = 0; j < bytes.length; ++j) {
                stream.out().writeByte(bytes[j]);
            }
        }
        catch (final IOException ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 219, -37 as a byte, carrying one byte.
     */
    public final void sendByte37(final int value) {
        final DataStream stream = newPacket(219);
        try {
            stream.out().writeByte(value);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    /**
     * Code 211, -45 as a byte: byte then short.
     */
    public final void sendByteShort45(final short shortValue, final byte value) {
        final DataStream stream = newPacket(211);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(shortValue);
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    /**
     * Byte -48, the same as code 208: when first is -1, it writes -1, second and third. Any other
     * first is sent alone. Example: (-1, 4, 9) gives three bytes, while (2, 4, 9) gives only 2.
     */
    public final void sendConditionalBytes(final int first, final int second, final int third) {
        final DataStream stream = new DataStream((byte)-48);
        try {
            if (first == -1) {
                stream.out().writeByte(first);
                stream.out().writeByte(second);
                stream.out().writeByte(third);
            }
            else {
                stream.out().writeByte(first);
            }
        }
        catch (final Exception ex) {}
        this.connection.send(stream);
    }

    /**
     * Byte -49: value is written as a single byte even though it arrives as a short.
     */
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

    /**
     * Byte -52: ItemGridScreen2.gridType, the short, then the first rowCount rows flattened one
     * after another with no per-row length. Example: rowCount 2 with 3-byte rows sends six grid
     * bytes. rows must contain at least rowCount rows.
     */
    public final void sendGrid(final short rowCount, final short value, final byte[][] rows) {
        final DataStream stream = new DataStream((byte)-52);
        try {
            stream.out().writeByte(ItemGridScreen2.gridType);
            stream.out().writeShort(value);
            for (int i = 0; i < rowCount; ++i) {
                for (int j = 0; j < rows[i].length; ++j) {
                    stream.out().writeByte(rows[i][j]);
                }
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    /**
     * Byte -68: second as a byte, first and third as shorts, fourth as a byte, in an order that
     * differs from the parameters.
     */
    public final void sendFourValues(final short first, final int second, final int third, final int fourth) {
        final DataStream stream = new DataStream((byte)-68);
        try {
            stream.out().writeByte(second);
            stream.out().writeShort(first);
            stream.out().writeShort(third);
            stream.out().writeByte(fourth);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    /**
     * Byte -52 again, the code sendGrid uses, here with just a byte and a short.
     */
    public final void sendIntShort(final int value, final short shortValue) {
        final DataStream stream = new DataStream((byte)-52);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(shortValue);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    /**
     * Byte -51 carrying one short.
     */
    public final void sendShort51(final short value) {
        final DataStream stream = new DataStream((byte)-51);
        try {
            stream.out().writeShort(value);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    /**
     * Byte -57: byte then short.
     */
    public final void sendByteShort57(final int value, final int shortValue) {
        final DataStream stream = new DataStream((byte)-57);
        try {
            stream.out().writeByte(value);
            stream.out().writeShort(shortValue);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    /**
     * Byte -57 with -1 fixed in the byte slot, so this is the sendByteShort57 layout with that
     * byte preset.
     */
    public final void sendMinusOneShort(final int value) {
        final DataStream stream = new DataStream((byte)-57);
        try {
            stream.out().writeByte(-1);
            stream.out().writeShort(value);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    /**
     * Byte -59: two bytes in argument order.
     */
    public final void sendTwoBytes59(final byte first, final byte second) {
        final DataStream stream = new DataStream((byte)-59);
        try {
            stream.out().writeByte(first);
            stream.out().writeByte(second);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(stream);
    }

    /**
     * Code 87 carrying one byte.
     */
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

    /**
     * Byte -64: byte, short, byte.
     */
    public final void sendByteShortByte(final int first, final int second, final int third) {
        final DataStream a = new DataStream((byte)-64);
        try {
            a.out().writeByte(first);
            a.out().writeShort(second);
            a.out().writeByte(third);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.connection.send(a);
    }

    /**
     * Sub-type 5 of code 66 with nothing after it.
     */
    public final void sendByte5() {
        final DataStream stream = newPacket(66);
        try {
            stream.out().writeByte(5);
            this.connection.send(stream);
            stream.close();
        }
        catch (final Exception ex) {}
    }

    /**
     * Code 190 (byte -66): second is written before first.
     */
    public final void sendReverseBytes(final int first, final int second) {
        final DataStream stream = newPacket(190);
        try {
            stream.out().writeByte(second);
            stream.out().writeByte(first);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    /**
     * Code 189 (byte -67): short then byte.
     */
    public final void sendShortByteBy(final int shortValue, final byte value) {
        final DataStream stream = newPacket(189);
        try {
            stream.out().writeShort(shortValue);
            stream.out().writeByte(value);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    /**
     * Code 187 (byte -69): the id short, the value byte and the pair count. Each index then adds a
     * short parsed from shortTexts and a byte parsed from byteTexts, and a 255 byte ends the list.
     * byteTexts needs at least as many entries as shortTexts. Text that fails to parse throws
     * inside the try, so nothing is sent. Example: ["12"] and ["3"] give count 1, 12, 3, then 255.
     */
    public final void sendParsedLists(final int id, final Vector shortTexts, final int value, final Vector byteTexts, final int unused) {
        final DataStream stream = newPacket(187);
        try {
            stream.out().writeShort(id);
            stream.out().writeByte(value);
            stream.out().writeByte(shortTexts.size());
            for (int i = 0; i < shortTexts.size(); ++i) {
                final short shortValue = Short.parseShort((String)shortTexts.elementAt(i));
                stream.out().writeShort(shortValue);
                stream.out().writeByte(Byte.parseByte((String)byteTexts.elementAt(i)));
            }
            stream.out().writeByte(255);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    /**
     * Code 62 sub-type 0: the short followed by two ints.
     */
    public final void sendIntsWith0(final int unused, final int shortValue, final int first, final int second) {
        final DataStream stream = newPacket(62);
        try {
            stream.out().writeByte(0);
            stream.out().writeShort(shortValue);
            stream.out().writeInt(first);
            stream.out().writeInt(second);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    /**
     * Code 62 sub-type 3: the byte is written before the short.
     */
    public final void sendByte3Short(final int shortValue, final int value) {
        final DataStream stream = newPacket(62);
        try {
            stream.out().writeByte(3);
            stream.out().writeByte(value);
            stream.out().writeShort(shortValue);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    /**
     * Code 62 sub-type 6: byte, short, then the int.
     */
    public final void sendByte6Int(final int shortValue, final int value, final int intValue) {
        final DataStream stream = newPacket(62);
        try {
            stream.out().writeByte(6);
            stream.out().writeByte(value);
            stream.out().writeShort(shortValue);
            stream.out().writeInt(intValue);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    /**
     * Code 62 sub-type 4 with one byte.
     */
    public final void sendByte4(final int value) {
        final DataStream stream = newPacket(62);
        try {
            stream.out().writeByte(4);
            stream.out().writeByte(value);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    /**
     * Code 62 sub-type 5 with nothing after it; sendByte5 sends sub-type 5 under code 66 instead.
     */
    public final void sendByte5Alt() {
        final DataStream stream = newPacket(62);
        try {
            stream.out().writeByte(5);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    /**
     * Code 62 sub-type 2 followed by five bytes, so the body is six bytes in all.
     */
    public final void sendSixBytes(final int first, final int second, final int third, final int fourth, final int fifth) {
        final DataStream stream = newPacket(62);
        try {
            stream.out().writeByte(2);
            stream.out().writeByte(first);
            stream.out().writeByte(second);
            stream.out().writeByte(third);
            stream.out().writeByte(fourth);
            stream.out().writeByte(fifth);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    /**
     * Code 62 sub-type 7 followed by one string.
     */
    public final void sendStringSeven(final String text) {
        final DataStream stream = newPacket(62);
        try {
            stream.out().writeByte(7);
            stream.out().writeUTF(text);
            this.connection.send(stream);
        }
        catch (final Exception e) {}
    }

    /**
     * Empty body; the static initializer calls it after Bootstrap.init.
     */
    public static void cinitclone() {
    }

    /**
     * Forgets the singleton so the next getInstance builds a new sender; the connection itself is
     * not touched here.
     */
    public static void clears() {
        PacketSender.instance = null;
    }
    /**
     * Goes through NetworkClient.getInstance() directly rather than the connection field, so it
     * does not depend on connect having run.
     */
    public void disconnect() {
        NetworkClient.getInstance().disconnect();
    }

    // once connected to the server picked in the list (GameCanvas.connectSelected), waits at most 20 s for its key;
    // the packets sent meanwhile wait in the connection's queue
    public void connect() {
        this.connection = NetworkClient.getInstance();
        // Polls every 50 ms for at most 400 rounds and stops early once connected turns false or
        // encrypted turns true. An interrupt only ends the current sleep early.
        for (int i = 0; i < 400 && this.connection.connected && !this.connection.encrypted; ++i) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {}
        }
    }
    public void selectSlot(int value) {}
    /**
     * Narrows id to a byte before delegating; for example, id 300 is sent as 44 (300 - 256).
     */
    public void sendByteIntSwap(short id, int value) { sendByteIntSwap((byte) id, value); }
    public int sendCommand(int value) { return 0; }
    /**
     * Narrows value to a short before delegating; for example, 70000 becomes 4464 (70000 - 65536).
     */
    public void sendFourFields(int value, byte code, byte code2, short id) { sendFourFields((short) value, code, code2, id); }
    /**
     * Maps onto the primary overload: value, cast to a short, becomes first, and id, widened to
     * int, becomes second.
     */
    public void sendFourValues(int value, short id, int value2, int value3) { sendFourValues((short) value, (int) id, value2, value3); }
    /**
     * Passes id on as the row count and narrows value to the short that follows gridType.
     */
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
    /**
     * Shortcut for mode 0 of sendSelect, which writes sub-type 2, mode 0 and id as a short; extra
     * is not written in that mode.
     */
    public void sendSelect(short id) { sendSelect(id, 0, 0); }
    /**
     * Narrows value to a short before sending code 234.
     */
    public void sendShortByteMinus22(int value, byte code) { sendShortByteMinus22((short) value, code); }
    public int sendToggleSound() { return 0; }
    /**
     * Narrows value to a short before delegating; for example, 40000 becomes -25536.
     */
    public void sendTwoShorts(short id, int value) { sendTwoShorts(id, (short) value); }
    public int sendUseSkill(int value) { return 0; }
}
