package game.ui2;

public abstract class MovableActor extends Widget2
{

    public final void handleKey(short value)
    {
        level = value;
        startTime3 = System.currentTimeMillis();
    }

    public final void moveTo(short x, short y)
    {
        targetX = x;
        targetY = y;
        phase = 2;
        stepCount = 0;
        velocity = stepSpeed;
    }

    public final void jumpTo(short startX, short startY, short endX, short endY)
    {
        scrollX = startX;
        scrollY = startY;
        targetX = endX;
        targetY = endY;
        phase = 1;
        stepCount = 0;
        velocity = stepSpeed;
        startTime3 = System.currentTimeMillis();
    }

    public final void layout(short x, short y)
    {
        scrollX = x;
        scrollY = (short)((y - 4) + GameCanvas.random.nextInt() % 8);
    }

    public final void updateBubble()
    {
        long now = System.currentTimeMillis();
        if(type == 3 || type == 6)
        {
            if(now - startTime3 > 25000L)
                visible = true;
        } else
        if(type == 4)
        {
            int timeout = level >= 10 ? 60000 : 15000;
            if(now - startTime3 > (long)timeout)
                visible = true;
        }
        if(phase == 1 || phase == 2)
        {
            scrollX = (short)(scrollX + (short)(targetX - scrollX >> 2));
            scrollY = (short)(scrollY + (short)(targetY - scrollY >> 2));
            if(velocity >= -stepSpeed)
            {
                stepCount = (short)(stepCount + velocity);
                velocity = (short)(velocity - 1);
            }
            if((BattleScreen.abs(scrollX - targetX) < 4 || BattleScreen.abs(scrollY - targetY) < 4) && stepCount <= 1)
            {
                scrollX = targetX;
                scrollY = targetY;
                stepCount = 0;
                velocity = 0;
                if(phase == 2)
                    visible = true;
                phase = 0;
            }
        }
    }

    public boolean hasNext()
    {
        return true;
    }

    public final boolean isBusy()
    {
        return true;
    }

    public short level;
    public boolean blocked = false;
    private int phase;
    private short targetX;
    private short targetY;
    short stepCount;
    private short velocity;
    private static short stepSpeed;
    private long startTime3;

    public static void cinitclone()
    {
        stepSpeed = 6;
    }

    public static void clears()
    {
        stepSpeed = 0;
    }

    static 
    {
        Bootstrap.initialize(90);
        cinitclone();
    }
}
