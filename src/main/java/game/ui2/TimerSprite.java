package game.ui2;

import javax.microedition.lcdui.Graphics;

// A map unit of kind 10 with a minutes:seconds countdown, the target of the timer actions (BuyAction2 shows its caption
// as its bubble, SendCommand and SendStatusAction send requests about it, OpenDialogCommand asks while it has a bubble):
// written from its twins game.ui CountdownTimer and unnamed CountdownSprite (their sign picture is this game's bubble).
// No message the code names creates one, in this game or in the twins.
public final class TimerSprite extends Widget2 {
    private int minutes;
    private int seconds;
    private long startTime;
    private String timeText = "";

    public TimerSprite(int id, int x, int y, String text, int totalSeconds) {
        this.subtype = (short) id;
        this.offsetX = (short) x;
        this.offsetY = (short) y;
        this.type = 10;
        this.label = text;
        this.minutes = totalSeconds / 60;
        this.seconds = totalSeconds % 60;
        this.startTime = System.currentTimeMillis();
    }

    // while it is shown (visible), the time left in a framed box above its bubble, as the twins draw it
    public final void paint(Graphics g) {
        if (this.visible && this.minutes > -1 && this.bubble != null) {
            int width = Fonts.font.stringWidth(this.timeText);
            int top = this.offsetY - this.bubble.height - 15;
            g.setColor(1593912);
            g.fillRect(this.offsetX + 16 - width / 2 - 3, top, width + 5, 14);
            g.setColor(16772608);
            g.drawRect(this.offsetX + 16 - width / 2 - 3, top, width + 5, 14);
            Fonts.font.draw(g, this.timeText, this.offsetX + 16, top, 17);
        }
    }

    // a second passed: the countdown and its text, then the bubble
    public final void updateBubble() {
        int left = (int) (this.seconds - (System.currentTimeMillis() - this.startTime) / 1000L);
        if (left < 0) {
            this.minutes--;
            this.startTime = System.currentTimeMillis();
            left = this.seconds = 59;
        }
        this.timeText = (this.minutes < 10 ? Strings.get("") + this.minutes : String.valueOf(this.minutes)) + Strings.get("")
                + (left < 10 ? Strings.get("") + left : String.valueOf(left));
        super.updateBubble();
    }

    // it stays where it was placed (the twins' setPosition does nothing)
    public final void layout(short x, short y) {
    }
}
