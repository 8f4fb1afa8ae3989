/*
 * Animates lightning from an origin to a set of target points. buildPaths turns each target into a
 * zigzag chain of ItemData nodes, where a node's link is the index of the node it joins within the
 * same chain, and then adds short side branches. paint follows these links to draw the main lines,
 * a glow and a marker on each target. update works on odd frames: it clears the slot and link
 * marks, rebuilds the paths and removes the effect from EntityList.queuedList when its time runs
 * out. Without reset, startTime stays 0, so the first update removes the effect.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class LightningBolt extends Effect3{
    /**
     * Index 0 is the main line color; index 1 is the glow drawn one pixel beside it.
     */
    private static int[] COLORS; 
    public Vector points=new Vector();
    private Vector[] segments; 
    private ItemData origin;
    private long startTime;
    private long lastMoveTime;
    
    private boolean linked;
    private boolean loop;
    
    /**
     * frame cycles 0 to 11 and the origin cursor shows frame / 3, so each of its four frames lasts
     * three paints.
     */
    private int frame;
    private int paintCount;
    /**
     * In linked loop mode, paint stops after paintLimit lines and raises the limit by 7, so the
     * bolt grows by seven lines per paint; update resets it to 7 when the effect ends.
     */
    private int paintLimit;

    static {
        Bootstrap.init(103);
        initColors();
    }

    public LightningBolt() {
        startTime = 0;
        lastMoveTime = 0;

        linked = false;
        loop = true;

        frame = 0;
        paintCount = 0;
        paintLimit = 7;
    }

    public static void initColors() {
        // main + glow
        COLORS = new int[]{0xFCFCFD, 0xAAB7FC};
    }

    public final void reset() {
        // Times are kept in hundredths of a second (milliseconds / 10).
        startTime = System.currentTimeMillis() / 10L;
        lastMoveTime = System.currentTimeMillis() / 10L;
        points.removeAllElements();
    }

    // ====== 初始化路径链表 ======

    /**
      * @param points    //不锁定情况下是无序的
      * @param origin
      * @param linked
     */
    public final void buildPaths(Vector points, ItemData origin, boolean linked) {
        if (points.size() == 0) return; // nothing to build
        this.linked = linked;

        // Unlinked targets are sorted by posX ascending, with a holding the current minimum for
        // slot i: posX 30, 10, 20 becomes 10, 30, 20 after the first pass and 10, 20, 30 after the
        // second.
        if(!linked){

            //当linked==false时 这里要对point按posx从小到大排序
            int n = points.size();
            for (int i = 0; i < n-1; i++) {
                ItemData a =(ItemData) points.elementAt(i);
                for (int j = i+1; j< n; j++) {
                   ItemData b =(ItemData) points.elementAt(j);
                    if (a.posX> b.posX) {

                        points.setElementAt(a,j);
                        points.setElementAt(b,i);
                        a=b;
                    }
                }
            }
        }
        

        // store submitted points (caller keeps ownership of ItemData)
        this.points = points;
        // The Vector itself is kept, so removals made later in update also change the list the
        // caller passed in.
        this.origin = origin;

        // allocate one segment chain per target; first node origin
        segments = new Vector[points.size()];
        for (int i = 0; i < segments.length; i++) segments[i] = new Vector();
        origin.link = -1;                 // link==-1 to end the segment
        segments[0].addElement(origin);

        // build zigzag chains
        int idx = -1;
        // k advances only when a chain reaches its target, so there is one pass per point. In
        // unlinked mode, each pass needs a point still marked slot -1; update clears every slot
        // before calling here.
        for (int k = 0; k < points.size(); ) {
            int cx = origin.posX, cy = origin.posY;
            // In linked mode, each chain after the first starts at the previous target, so the
            // chains form one path: origin, point 0, point 1 and so on.
            if (linked && idx != -1) {

               //直连模式下 下个点从上个目标点作为起点
                ItemData ip = (ItemData) points.elementAt(idx);
                cx = ip.posX; cy = ip.posY;
            }
            // pick target index
            if (!linked) {

                //非直连时 随机选择一个未选中的点
                idx = pickUnlinkedPoint(points);
            } else {
                idx++;
            }
            pickLinkedPoint(points); // result unused

            int tx = 0, ty = 0;
            // Each new node links to the node before it. In chain 0 the first zigzag node links to
            // the origin at index 0; in the other chains it gets link -1 and draws nothing.
            int nodeLink = segments[idx].size() - 1;

            ItemData target = (ItemData) points.elementAt(idx);
            int baseAngle = GeoMath.angleOf(target.posX - cx, -(target.posY - cy));
            int stepLen = 10 + GameAssets.randomInt(15);

            for (int j = 0; ; j++) {
                // Step j lies stepLen * j from the start, along baseAngle jittered by a few
                // degrees. Step 0 has distance 0, so the first node sits on the start point.
                int jitter = (j == 0) ? 0 : (baseAngle - 5 + GameAssets.randomInt(10));
                int angN = GeoMath.normalizeAngle(jitter);
                // Sin and cos are scaled by 1024, hence the shift by 10, and dy is negated because
                // screen y grows downward. For example, stepLen 20, j 3 and cos 1024 give dx 60.
                int dx = (stepLen * j * GeoMath.cos(angN)) >> 10;
                int dy = (-(stepLen * j * GeoMath.sin(angN))) >> 10;

                ItemData zp = new ItemData(cx + dx, cy + dy, nodeLink++);
                segments[idx].addElement(zp);

                // stop when we're close enough to target
                if (GeoMath.distance(cx, cy, cx + dx, cy + dy)
                        >= GeoMath.distance(cx, cy, target.posX, target.posY) - 20) {
                    k++; // advance counter
                    break;
                }
            }
        }

        // add small branches
        for (int k = 0; k < segments.length; k++) {
            // start marks the end of the zigzag nodes, so branches attach only to those nodes,
            // from index 1 up.
            int start = segments[k].size(); // next index

            ItemData targetend =(ItemData)points.elementAt(k);
            // The target keeps the index of its chain's last zigzag node, and the copy appended
            // next carries the same link, so paint draws a line from the target position to that
            // node.
            targetend.link=(byte)(segments[k].size() - 1);
            // slot -1 marks main-path nodes, which get the glow line; branch nodes use slot 0 and
            // get none.
            targetend.slot=-1;

            //末端点复制 当link=-1时用于绘制箭头指向
            ItemData copyend = new ItemData(targetend.posX, targetend.posY, targetend.link);
            copyend.slot=-1;

            //出点后跟着补充的一个点,这点不参与寻路Linked=-1
            segments[k].addElement(copyend);
            
            for (int j = 1; j < start; j++) {
                ItemData zp = (ItemData) segments[k].elementAt(j);
                int bcount = GameAssets.randomInt(2);
                // Each zigzag node gets a small random number of branches, each linked back to
                // that node (link j) and 5 or more pixels long.
                for (int b = 0; b < bcount; b++) {
                    int ang = 180 + GameAssets.randomInt(180);
                    int len = 5 + GameAssets.randomInt(10);
                    int dx = (len * GeoMath.cos(GeoMath.normalizeAngle(ang))) >> 10;
                    int dy = (-(len * GeoMath.sin(GeoMath.normalizeAngle(ang)))) >> 10;
                    ItemData bp = new ItemData(zp.posX + dx, zp.posY + dy, j);
                    bp.slot=0;
                    segments[k].addElement(bp);
                }
            }
        }
    }

    //随机选一个 slot != -1 的点的下标
    private static int pickLinkedPoint(Vector points) {
        int count = 0;
        for (int i = 0; i < points.size(); i++){
            ItemData p = (ItemData) points.elementAt(i);
            if (p.slot != -1) count++;
        }
        if (count == 0) return -1;

        int random = GameAssets.randomInt(count);
        int hit = 0;
        for (int i = 0; i < points.size(); i++) {
            ItemData p = (ItemData) points.elementAt(i);
            if (p.slot != -1){
                hit++;
                if (random == hit) return i;
            }

        }

        return -1;
    }

    /**
     * Marks the chosen point with slot 0, so it is not picked again in the same build. For
     * example, slots -1, 0, -1 with random 1 return index 2.
     */
    private static int pickUnlinkedPoint(Vector points) {
        int count = 0;
        for (int i = 0; i < points.size(); i++) {
            ItemData p = (ItemData) points.elementAt(i);
            if (p.slot == -1) count++;
        }

        //反正没出口了
        if (count == 0) return -1;

        int random = GameAssets.randomInt(count);
        int hit = 0;
        for (int i = 0; i < points.size(); i++) {
            ItemData p = (ItemData) points.elementAt(i);
            if (p.slot == -1){
                if(random == hit){
                    p.slot=0;
                   return i;
                }
                hit++;
            }

        }

        return -1;
    }

    public final void update() {
        // Only odd frameCount values do any work, which halves the update rate.
        if (MainCanvas.frameCount % 2 != 1) return;  // 奇数帧才更新
            // reset link cursors

        //隔帧改
            origin.link = -1;
            origin.slot=-1;
            // Clearing slot and link on every point lets pickUnlinkedPoint choose each one again
            // during the rebuild.
            for (int i = 0; i < points.size(); i++) {
                ItemData p = (ItemData) points.elementAt(i);
                p.slot=-1;
                p.link = -1;
            }

            //链模式下每隔一段时间把第一个点设为新原点并移出列表
            if (linked && loop && points.size() > 1) {
                // Every 30 hundredths of a second, the first point becomes the origin and leaves
                // the list, so the bolt hops along the chain; at least one point is always kept.
                if (System.currentTimeMillis() / 10L - lastMoveTime > 30L) {
                    lastMoveTime = System.currentTimeMillis() / 10L;

                    ItemData tmp =(ItemData) points.elementAt(0);
                    origin = tmp;

                    //空出第一个元素
                    points.removeElementAt(0);
                }
            }

        //每次更新都要将点到原点的线重算一次
        // rebuild zigzags from origin
        buildPaths(points, origin, linked);

        // The effect lasts 60 hundredths of a second unlinked, or 80 when linked, counted from
        // startTime. Each odd-frame update pushes that end back by one unit.
        if (System.currentTimeMillis() / 10L - startTime > 60 + (linked ? 20 : 0)) {
            paintLimit = 7;
            EntityList.queuedList.removeElement(this);
        }
            startTime++;
    }

    // 会修改点的 animFrame
    public final void paint(Graphics g) {
        paintCount = 0;

        GameAssets.cursorRegion.drawFrame(frame / 3, origin.posX, origin.posY, 0, 3, g);
        frame++; if (frame >= 12) frame = 0;

        // Before buildPaths has run, segments is null and only the origin cursor is drawn.
        if (segments == null) return;
        for (int i = 0; i < segments.length; i++) {
            for (int j = 0; j < segments[i].size(); j++) {

                ItemData seg = (ItemData) segments[i].elementAt(j);
                // A link outside the chain, including -1, means the node draws nothing.
                if (seg.link < 0 || seg.link >= segments[i].size()) continue;
                ItemData target = (ItemData) segments[i].elementAt(seg.link);
                
                g.setColor(COLORS[0]);
                g.drawLine(seg.posX, seg.posY, target.posX, target.posY);
                // glow lines on main path nodes; right one only in linked loop mode

                if(seg.slot == -1){

                g.setColor(COLORS[1]);
                g.drawLine(seg.posX - 1, seg.posY, target.posX - 1, target.posY);
                if (linked && loop) {
                    g.drawLine(seg.posX + 1, seg.posY, target.posX + 1, target.posY);
                }
                }

                if (linked && loop) {
                    paintCount++;
                    // Returning here also skips the target markers of the remaining chains in this
                    // paint.
                    if (paintCount >= paintLimit) { paintLimit += 7; return; }
                }
            }
             // draw marker on each target point
                ItemData op = (ItemData) points.elementAt(i);
                GameAssets.getImageByIndex(32);
                if (GameAssets.selectRegion != null) GameAssets.selectRegion.drawFrame(1 + op.animFrame / 4, op.posX, op.posY, 0, 3, g);
                op.animFrame++;
                if (op.animFrame >= 12) op.animFrame = 0;
        }
    }

    public static void clearColors() { COLORS = null; }
}
