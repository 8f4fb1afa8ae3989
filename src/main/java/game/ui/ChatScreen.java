/*
 * Keeps one shared chat panel whose tab names, line lists and unread marks sit in three parallel
 * vectors under the same index, so any add or remove must touch all three. Incoming lines go
 * through appendMessage, which wraps them, caps each tab and marks tabs out of view, while execute
 * sends typed text out. Each frame handleInput moves the tab or the centred line, which sets a
 * pixel scroll target. onExit eases the drawn offset toward that target, and paint draws only the
 * visible lines. Sizes come from onEnter, so it must run before reloadSelectedTab measures the
 * view.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// The chat: tabs of lines (the first one the public channel, the others one per player written to), an input field
// and the line sent with the select key (the public tab by -18, a player's tab by -5)
public class ChatScreen extends BaseScreen implements Command2 {
    /**
     * Created lazily by getInstance; the constructor itself does not assign it.
     */
    public static ChatScreen instance;
    /**
     * Set to 1 when a line arrives while the chat is not the current screen; show resets it to 0.
     */
    public static int needsRedraw;
    // per tab: its name, its lines (Strings), whether a line came while it was not shown
    private Vector tabNames = new Vector();
    private Vector tabLines = new Vector();
    private Vector tabMarks = new Vector();
    /**
     * Index of the tab on view; tab 0 is never removed, so 0 is always a valid fallback.
     */
    private int tabIndex;
    private BaseScreen background;
    private int width;
    private int height;
    private int left;
    private int top;
    private int tabHeight = 20;
    /**
     * Distance between tab left edges; tabWidth is the selected tab's width, both set by
     * layoutTabs.
     */
    private int tabStep;
    private int tabWidth;
    /**
     * Height in pixels of the line area, where each line takes 14 pixels.
     */
    private int viewHeight;
    /**
     * scrollTarget is where the view should be and scrollOffset where it is drawn; scrollVelocity
     * carries the easing's leftover fraction. All are in pixels.
     */
    private int scrollTarget;
    private int scrollOffset;
    private int scrollVelocity;
    private int maxScroll;
    /**
     * lineIndex is the line kept at the view's middle. It never goes below minLine, the number of
     * lines that fit in half the view.
     */
    private int lineIndex;
    private int minLine;
    public TextField2 inputField;

    public static ChatScreen getInstance() {
        if (instance == null) {
            instance = new ChatScreen();
        }
        return instance;
    }

    public static int getTabIndex(ChatScreen chatScreen) {
        return chatScreen.tabIndex;
    }

    // the screen the chat was opened over, shown again when it closes
    static BaseScreen getBackground(ChatScreen chatScreen) {
        return chatScreen.background;
    }

    // closes the tab shown (a player's; the public one stays)
    static void closeTab(ChatScreen chatScreen) {
        if (chatScreen.tabIndex != 0) {
            chatScreen.tabNames.removeElementAt(chatScreen.tabIndex);
            chatScreen.tabLines.removeElementAt(chatScreen.tabIndex);
            chatScreen.tabMarks.removeElementAt(chatScreen.tabIndex);
            chatScreen.tabIndex = 0;
            chatScreen.reloadSelectedTab();
        }
    }

    public ChatScreen() {
        leftButton = new MenuItem2(CipherWorker.decrypt(""), new OptionsAction(this));
        centerButton = new MenuItem2(CipherWorker.decrypt(""), this);
        inputField = new TextField2();
        inputField.focused = true;
        inputField.setMaxLength(80);
        rightButton = inputField.popup;
        addTab(Labels.get(""));
        // onEnter sets width and height before reloadSelectedTab derives viewHeight and minLine
        // from them.
        onEnter();
        reloadSelectedTab();
    }

    private Vector addTab(String name) {
        Vector lines = new Vector();
        tabNames.addElement(name);
        tabLines.addElement(lines);
        // The mark is a one-element array so it can be flipped in place inside the Vector.
        tabMarks.addElement(new boolean[1]);
        // Tab widths depend on the tab count, so every new tab redoes the layout.
        layoutTabs();
        return lines;
    }

    public void show() {
        if (MainCanvas.currentScreen != this) {
            // The background is only replaced when coming from another screen, so showing the chat
            // again keeps the original one.
            background = MainCanvas.currentScreen;
        }
        reloadSelectedTab();
        needsRedraw = 0;
        super.show();
        onEnter();
    }

    // the layout for the screen's size
    public void onEnter() {
        width = MainCanvas.screenWidth - 16;
        height = MainCanvas.screenHeight - 40;
        top = 12;
        left = 8;
        inputField.left = left + 4;
        // A 240x320 screen gives a 224x280 panel at (8,12), with the input field starting 25
        // pixels above its bottom.
        inputField.top = top + height - 25;
        inputField.bottom = 20;
        inputField.width = width - 8;
        layoutTabs();
    }

    private void layoutTabs() {
        tabStep = 20;
        String name = (String) tabNames.elementAt(tabIndex);
        // Unselected tabs get tabStep pixels each and the selected one gets the rest: width 224
        // with three tabs gives 224 - 40 - 1 = 183.
        tabWidth = width - tabStep * tabNames.size() + tabStep - 1;
        // If the name plus 15 needs more room, the name wins and the other tabs share what is
        // left: a 100-wide name and three tabs give tabWidth 115 and tabStep (224 - 115) / 2 = 54.
        if (tabWidth < Fonts.fonts[0].stringWidth(name) + 15) {
            tabWidth = Fonts.fonts[0].stringWidth(name) + 15;
            tabStep = tabNames.size() > 1 ? (width - tabWidth) / (tabNames.size() - 1) : 0;
        }
        // A lone tab spans the panel; the size check above avoids dividing by zero.
        if (tabNames.size() == 1) {
            tabWidth = width - 1;
        }
    }

    public void selectTab(String text) {
        int i = tabNames.indexOf(text);
        // An unknown name leaves the current tab unchanged.
        if (i >= 0) {
            tabIndex = i;
            reloadSelectedTab();
        }
    }

    // a line for a tab (null or the public tab's name: the public tab); a player's tab opens with its first line
    public void appendMessage(String text, String text2) {
        int i = text2 == null ? 0 : tabNames.indexOf(text2);
        Vector lines;
        // indexOf gives -1 for a name not yet listed, so a new empty tab is added last.
        if (i < 0) {
            lines = addTab(text2);
            i = tabNames.size() - 1;
        } else {
            lines = (Vector) tabLines.elementAt(i);
        }
        // Marks any tab the user cannot see; needsRedraw is raised only when the whole chat is
        // hidden.
        if (MainCanvas.currentScreen != this || i != tabIndex) {
            ((boolean[]) tabMarks.elementAt(i))[0] = true;
            if (MainCanvas.currentScreen != this) {
                needsRedraw = 1;
            }
        }
        // Taken before the new lines are added, so it tells whether the view was already at the
        // last line.
        boolean follow = lineIndex >= lines.size() - minLine;
        if (!text.equals("")) {
            // Wrapped 20 pixels narrower than the panel. An empty text adds no lines but can still
            // mark the tab.
            String[] wrapped = Fonts.fonts[0].wrapText(text, width - 20);
            for (int n = 0; n < wrapped.length; n++) {
                lines.addElement(wrapped[n]);
                // at most 50 lines a tab
                if (lines.size() > 50) {
                    // The check runs per wrapped piece, so one long text can push out several old
                    // lines.
                    lines.removeElementAt(0);
                }
            }
        }
        if (i == tabIndex) {
            // the view follows new lines when it is at the bottom, or while the lines don't fill it yet
            if (follow && lineIndex < lines.size() - minLine) {
                lineIndex = lines.size() - minLine;
                // Centres the new last line: with 30 lines and minLine 8, lineIndex becomes 22 and
                // scrollTarget 22*14 - 119 = 189 for a 239-pixel view.
                scrollTarget = lineIndex * 14 - viewHeight / 2;
            }
            // Leaves 50 spare pixels past the text: 30 lines in a 239-pixel view give 420 - 239 +
            // 50 = 231.
            maxScroll = Math.max(0, lines.size() * 14 - viewHeight + 50);
        }
    }

    // the select key: the typed line goes to the server (the public tab) or to the tab's player
    public void execute() {
        String text = inputField.getText();
        if (text.equals("")) {
            // An empty field sends nothing.
            return;
        }
        if (tabIndex == 0) {
            PacketSender.getInstance().sendStringE(text);
        } else {
            String name = (String) tabNames.elementAt(tabIndex);
            // A private line is echoed into the player's tab, prefixed with the player's name,
            // before it goes out; public lines are not echoed here.
            appendMessage(MainCanvas.battleScreen.player.playerName + CipherWorker.decrypt("") + text, name);
            PacketSender.getInstance().sendTwoStringsB(name, text);
        }
        // Cleared only after a send.
        inputField.setText("");
    }

    private void reloadSelectedTab() {
        ((boolean[]) tabMarks.elementAt(tabIndex))[0] = false;
        // The area below the tab row less 21 pixels: 280 - 20 - 21 = 239.
        viewHeight = height - tabHeight - 21;
        Vector lines = (Vector) tabLines.elementAt(tabIndex);
        maxScroll = Math.max(0, lines.size() * 14 - viewHeight + 50);
        // A tab always opens at its top, with lineIndex at minLine: (239 - 10) / 2 / 14 = 8.
        scrollTarget = 0;
        scrollOffset = 0;
        lineIndex = minLine = (viewHeight - 10) / 2 / 14;
        // Re-run because the selected name sets tabWidth.
        layoutTabs();
    }

    public void paint(Graphics g) {
        if (background != null) {
            // The screen behind is drawn first so the panel sits over it.
            background.paint(g);
        }
        MainCanvas.setupClip(g);
        g.setColor(277044);
        g.fillRect(left, top + tabHeight, width, height - tabHeight);
        g.setColor(0x797B79);
        g.drawRect(left, top + tabHeight, width - 1, height - tabHeight - 1);
        for (int i = 0; i < tabNames.size(); i++) {
            int x = left + i * tabStep;
            boolean marked = ((boolean[]) tabMarks.elementAt(i))[0];
            // The selected tab takes the panel's colour, and a marked one switches colour every
            // five frames of each ten.
            g.setColor(i == tabIndex ? 277044 : marked && MainCanvas.frameCount % 10 >= 5 ? 573098 : 0x242424);
            g.fillRect(x, top, i == tabIndex ? tabWidth : tabStep, tabHeight);
            g.setColor(0x797B79);
            g.drawRect(x, top, i == tabIndex ? tabWidth : tabStep, tabHeight);
        }
        // Only the selected tab's name is drawn, at that tab's middle x.
        Fonts.fonts[0].drawText(g, (String) tabNames.elementAt(tabIndex), left + tabIndex * tabStep + tabWidth / 2, top + tabHeight / 2 - 5, 2);
        inputField.paint(g);
        // The clip's bottom works out to top + height - 25, the input field's top, so lines never
        // draw over the field.
        g.setClip(left, top + tabHeight + 5, width - 3, viewHeight - 9);
        g.translate(0, -scrollOffset);
        Vector lines = (Vector) tabLines.elementAt(tabIndex);
        int first = scrollOffset / 14;
        int end = Math.min(lines.size(), first + viewHeight / 14 + 1);
        for (int line = first; line < end; line++) {
            Fonts.fonts[0].drawText(g, (String) lines.elementAt(line), left + 8, top + line * 14 + tabHeight + 3, 0);
        }
        // Undoes the shift so super.paint draws in unshifted coordinates.
        g.translate(0, scrollOffset);
        super.paint(g);
    }

    public boolean onKey(int keyCode) {
        // Every key press goes to the input field, and its result is passed back.
        return inputField.keyPressed(keyCode);
    }

    // each frame: the world goes on behind, the view eases to its place
    public void onExit() {
        if (background != null) {
            background.onExit();
        }
        if (scrollOffset != scrollTarget) {
            // Each frame moves about a quarter of the gap. From 0 toward 100, velocity 400 moves
            // 25 and keeps 400 & 15 = 0; next, a gap of 75 gives 300, a move of 18 and a carry of
            // 12.
            scrollVelocity += (scrollTarget - scrollOffset) << 2;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
    }

    // left and right change the tab, up and down scroll its lines
    public void handleInput() {
        if (MainCanvas.currentScreen != this) {
            // Nothing happens while another screen is on top, so held keys cannot scroll a hidden
            // chat.
            return;
        }
        inputField.updateTimers();
        if (MainCanvas.consumeKey(4)) {
            // Adding the size before subtracting keeps the index non-negative: tab 0 of 3 goes to
            // 2.
            tabIndex = (tabIndex + tabNames.size() - 1) % tabNames.size();
            reloadSelectedTab();
        } else if (MainCanvas.consumeKey(6)) {
            tabIndex = (tabIndex + 1) % tabNames.size();
            reloadSelectedTab();
        }
        Vector lines = (Vector) tabLines.elementAt(tabIndex);
        boolean scrolled = false;
        if (MainCanvas.keysHeld[2]) {
            // Stops at minLine, the first line that can sit at the view's middle.
            lineIndex = Math.max(minLine, lineIndex - 1);
            scrolled = true;
        } else if (MainCanvas.keysHeld[8]) {
            // Advances only while scrolling is still possible, and never past the line that
            // centres the last one.
            if (scrollOffset < maxScroll) {
                lineIndex++;
            }
            lineIndex = Math.min(lineIndex, lines.size() - minLine);
            scrolled = true;
        }
        if (scrolled) {
            scrollTarget = Math.max(0, Math.min(maxScroll, lineIndex * 14 - viewHeight / 2));
        }
        super.handleInput();
    }
}
