package unnamed;

public abstract class ActorView extends Actor2 {

    public boolean isLocked() {
        return true;
    }

    public final void handleKey(short key) {
        level2 = key;
        lastMoveTime = System.currentTimeMillis();
    }

    public final boolean isInteractive() {
        return true;
    }

    public final void setTarget(short i, short j) {
        targetX = i;
        targetY = j;
        state = 2;
        stepCount = 0;
        stepSpeed = baseSpeed;
    }

    public final void startMove(short i, short j, short k, short l) {
        viewX = i;
        viewY = j;
        targetX = k;
        targetY = l;
        state = 1;
        stepCount = 0;
        stepSpeed = baseSpeed;
        lastMoveTime = System.currentTimeMillis();
    }

    public final void setPosition(short i, short j) {
        viewX = i;
        viewY = (short) (j - 4 + GameCanvas.random.nextInt() % 8);
    }

    public final void updateBubble() {
        long k = System.currentTimeMillis();
        if (level == 3 || level == 6) {
            if (k - lastMoveTime > 25000L) {
                focused = true;
            }
        } else if (level == 4) {
            int timeout1 = level2 >= 10 ? 60000 : 15000;
            if (k - lastMoveTime > timeout1) {
                focused = true;
            }
        }
        if (state == 1 || state == 2) {
            viewX += (short)(targetX - viewX >> 2);
            viewY += (short)(targetY - viewY >> 2);
            if (stepSpeed >= -baseSpeed) {
                stepCount += stepSpeed;
                stepSpeed--;
            }
            if ((Images.abs(viewX - targetX) < 4 || Images.abs(viewY - targetY) < 4) && stepCount <= 1) {
                viewX = targetX;
                viewY = targetY;
                stepCount = 0;
                stepSpeed = 0;
                if (state == 2) {
                    focused = true;
                }
                state = 0;
            }
        }
    }

    public short level2;
    public boolean flagged = false;
    private int state;
    private short targetX;
    private short targetY;
    short stepCount;
    private short stepSpeed;
    private long lastMoveTime;
    private static short baseSpeed;

    static {
        Bootstrap.register(90);
        cinitclone();
    }

    public static void cinitclone() {
        baseSpeed = 6;
    }

    public static void clears() {
        baseSpeed = 0;
    }
}
