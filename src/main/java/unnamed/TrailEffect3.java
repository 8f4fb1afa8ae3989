/*
 * Draws a branching line effect from a head cell to a set of target cells, with an animated sprite
 * on the head and on each target. setPath builds one node list per target and links each node to
 * an earlier node of its list by the node's layer index. Each list has a jittered walk from an
 * origin toward the target, an end node on the target and short random twigs. On odd ticks update
 * resets the cells and rebuilds the paths, and in random looping mode it also advances the head
 * along the targets. Once the effect's lifetime has passed, update removes it from
 * SpriteList.effectList.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TrailEffect3 extends Sprite3 {
    /**
     * colors[0] draws every link; colors[1] draws the extra offset lines for cells whose state is
     * -1.
     */
    private static int[] colors;
    public Vector points = new Vector();
    /**
     * One node list per target, in the same order as points; list 0 begins with the head.
     */
    private Vector[] pathLists;
    private Cell2 head;
    /**
     * Set to the reset time in 10 ms units and raised by one on each rebuild, so each rebuild adds
     * one unit to the lifetime measured in update.
     */
    private long lastTick = 0L;
    private long lastSpawn = 0L;
	/**
	 * When true, targets are taken in order and each segment starts at the previous target; when
	 * false, targets are sorted by x and picked at random, each segment starting at the head.
	 */
	private boolean randomMode = false;
    private boolean looping = true;
    private int frame = 0;
	private int drawCount = 0;
    /**
     * In random looping mode paint stops after drawLimit links and then raises the limit by 7, so
     * the drawn part grows by 7 links per frame.
     */
    private int drawLimit = 7;

    public final void reset() {
        this.lastTick = System.currentTimeMillis() / 10L;
        this.lastSpawn = System.currentTimeMillis() / 10L;
        this.points.removeAllElements();
    }

    public final void setPath(Vector path, Cell2 start, boolean random) {
        // An empty path returns at once and leaves the previous lists in place.
        if(path.size() == 0) {
            return;
        }

        int pathIndex = 0;
        this.randomMode = random;
        int n;
        if(!random) {
            // order the points by x
            n = path.size();

            for(int i = 0; i < n - 1; ++i) {
                Cell2 first = (Cell2)path.elementAt(i);

                for(int j = i + 1; j < n; ++j) {
                    Cell2 second = (Cell2)path.elementAt(j);
                    if(first.x > second.x) {
                        path.setElementAt(first, j);
                        path.setElementAt(second, i);
                        // first is kept equal to the element now at i, so later comparisons use
                        // the new minimum.
                        first = second;
                    }
                }
            }
        }

        this.points = path;
        this.head = start;
        this.pathLists = new Vector[path.size()];

        for(n = 0; n < this.pathLists.length; ++n) {
            this.pathLists[n] = new Vector();
        }

        // Layer -1 means the head links to nothing and is not drawn as a line.
        start.layer = -1;
        this.pathLists[0].addElement(start);

        int target = -1;

        while(pathIndex < path.size()) {
            int originX = start.x;
            int originY = start.y;
            // In random mode every segment after the first starts at the previous target, chaining
            // the targets one after another.
            if(random && target != -1) {
                Cell2 prev = (Cell2)path.elementAt(target);
                originX = prev.x;
                originY = prev.y;
            }

            if(!random) {
                // pickRandomFree marks its pick with state 0, so each target is chosen once per
                // build; update sets every state back to -1 before it calls setPath again.
                target = pickRandomFree(path);
            } else {
                ++target;
            }
            pickRandomLinked(path);
            int extra = 0;
            // link starts at the list's last index, so each new node links to the node added just
            // before it; in an empty list the first node gets -1 and is not drawn.
            int link = this.pathLists[target].size() - 1;
            Cell2 dest = (Cell2)path.elementAt(target);
            int heading = Trig.angle(dest.x - originX, -(dest.y - originY));
            // Spacing between successive nodes along the walk: a random amount plus 10 pixels.
            int stepLength = GameResources.nextRandom(15) + 10;
            int step = 0;

            // walk towards the target with a jittered heading
            while(true) {
                int angle = 0;
                // The first node sits exactly on the origin; later nodes use the heading shifted
                // by -5 plus a random amount.
                if(step != 0) {
                    angle = heading - 5 + GameResources.nextRandom(10);
                }

                angle = Trig.normalize(angle);
                // Trig values are fixed point with 10 fraction bits, as the >> 10 shows: each node
                // lies step * stepLength pixels from the origin, for example 20 * 3 * 1024 >> 10 =
                // 60 when cos is 1024.
                n = stepLength * step * Trig.cos(angle) >> 10;
                int dy = -(stepLength * step * Trig.sin(angle)) >> 10;
                Cell2 node = new Cell2(originX + n, originY + dy, link);
                ++link;
                this.pathLists[target].addElement(node);
                // The walk ends once a node comes within 20 pixels of the target's distance from
                // the origin, and only then does pathIndex count that target.
                if(Trig.distance(originX, originY, originX + n, originY + dy) >= Trig.distance(originX, originY, dest.x, dest.y) - 20) {
                    ++pathIndex;
                    break;
                }

                ++step;
            }
        }

        // The target gets layer equal to the index of its last walk node, and an end copy of it is
        // appended that links to that node.
        for(pathIndex = 0; pathIndex < this.pathLists.length; ++pathIndex) {
            int size = this.pathLists[pathIndex].size();
            Cell2 point = (Cell2)path.elementAt(pathIndex);
            point.layer = (byte)(this.pathLists[pathIndex].size() - 1);
            point.state = -1;
            Cell2 end = new Cell2(point.x, point.y, point.layer);
            end.state = -1;
            this.pathLists[pathIndex].addElement(end);

            // add short random branches along the path
            for(int i = 1; i < size; ++i) {
                Cell2 node = (Cell2)this.pathLists[pathIndex].elementAt(i);
                int branches = GameResources.nextRandom(2);

                for(int b = 0; b < branches; ++b) {
                    // Angles from 180 upward place the twigs on the lower half around each node,
                    // since dy is negated.
                    int angle = 180 + GameResources.nextRandom(180);
                    int length = 5 + GameResources.nextRandom(10);
                    n = length * Trig.cos(Trig.normalize(angle)) >> 10;
                    int dy = -(length * Trig.sin(Trig.normalize(angle))) >> 10;
                    Cell2 twig = new Cell2(node.x + n, node.y + dy, i);
                    twig.state = 0;
                    this.pathLists[pathIndex].addElement(twig);
                }
            }
        }

    }

    /**
     * Picks, by a random draw, an index among cells whose state is not -1 and returns -1 when none
     * qualify; it leaves states unchanged.
     */
    private static int pickRandomLinked(Vector list) {
        int count = 0;

        int i;
        Cell2 cell;
        for(i = 0; i < list.size(); ++i) {
            cell = (Cell2)list.elementAt(i);
            if(cell.state != -1) {
                ++count;
            }
        }

        if(count != 0) {
            count = GameResources.nextRandom(count);
            int seen = 0;

            for(int j = 0; j < list.size(); ++j) {
                cell = (Cell2)list.elementAt(j);
                if(cell.state != -1) {
                    ++seen;
                    if(count == seen) {
                        return j;
                    }
                }
            }

            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Counts cells with state -1 and returns the one at the random draw's position among them,
     * marking it 0; for states [-1, 0, -1] a draw of 1 returns index 2, and with no free cell it
     * returns -1.
     */
    private static int pickRandomFree(Vector list) {
        int count = 0;

        int n;
        Cell2 cell;
        for(n = 0; n < list.size(); ++n) {
            cell = (Cell2)list.elementAt(n);
            if(cell.state == -1) {
                ++count;
            }
        }

        if(count != 0) {
            n = GameResources.nextRandom(count);
            count = 0;

            for(int j = 0; j < list.size(); ++j) {
                cell = (Cell2)list.elementAt(j);
                if(cell.state == -1) {
                    if(n == count) {
                        cell.state = 0;
                        return j;
                    }

                    ++count;
                }
            }

            return -1;
        } else {
            return -1;
        }
    }

    public final void update() {
        // Runs on odd GameCanvas ticks only, so the paths are rebuilt every other tick with fresh
        // random jitter.
        if(GameCanvas.tickCount % 2 == 1) {
            this.head.layer = -1;
            this.head.state = -1;

            for(int i = 0; i < this.points.size(); ++i) {
                Cell2 cell = (Cell2)this.points.elementAt(i);
                cell.state = -1;
                cell.layer = -1;
            }

            // With two or more targets, every 30 units (300 ms) the first target becomes the new
            // head and leaves points.
            if(this.randomMode && this.looping && this.points.size() > 1 && System.currentTimeMillis() / 10L - this.lastSpawn > 30L) {
                this.lastSpawn = System.currentTimeMillis() / 10L;
                this.head = (Cell2)this.points.elementAt(0);
                this.points.removeElementAt(0);
            }

            this.setPath(this.points, this.head, this.randomMode);
            // Expires when the current time in 10 ms units, less lastTick, exceeds 60, or 80 in
            // random mode; drawLimit is reset to 7 at the same moment.
            if(System.currentTimeMillis() / 10L - this.lastTick > (long)(60 + (this.randomMode?20:0))) {
                this.drawLimit = 7;
                SpriteList.effectList.removeElement(this);
            }

            ++this.lastTick;
        }
    }

    public final void paint(Graphics g) {
        drawCount=0;
        Cell2 cell;
        // frame / 3 cycles the head sprite through frames 0 to 3 over twelve paints.
        GameResources.tileSheet.draw(this.frame / 3, this.head.x, this.head.y, 0, 3, g);
        ++this.frame;
        if(this.frame >= 12) {
            this.frame = 0;
        }

        if(this.pathLists != null) {
            for(int i = 0; i < this.pathLists.length; ++i) {
                for(int j = 0; j < this.pathLists[i].size(); ++j) {
                    cell = (Cell2)this.pathLists[i].elementAt(j);
                    // Only cells whose layer is a valid index in their own list are drawn, which
                    // skips the head and each list's unlinked first node.
                    if(cell.layer >= 0 && cell.layer < this.pathLists[i].size()) {
                        Cell2 linked = (Cell2)this.pathLists[i].elementAt(cell.layer);
                        g.setColor(colors[0]);
                        g.drawLine(cell.x, cell.y, linked.x, linked.y);
                        if(cell.state == -1) {
                            g.setColor(colors[1]);
                            g.drawLine(cell.x - 1, cell.y, linked.x - 1, linked.y);
                            if(this.randomMode && this.looping) {
                                g.drawLine(cell.x + 1, cell.y, linked.x + 1, linked.y);
                            }
                        }

                        if(randomMode && looping) {
                            drawCount++;
                            if(drawCount >= drawLimit) {
                                drawLimit += 7;
                                // Returning here also skips the target sprites for the rest of
                                // this frame.
                                return;
                            }
                        }

                    }
                }

                // Right after setPath, points and pathLists have the same length, so
                // points.elementAt(i) is the target of list i.
                cell = (Cell2)this.points.elementAt(i);
                GameResources.getBonusImage(32);
                if(GameResources.specialTileSheet != null) {
                    // 1 + frame / 4 gives sprite frames 1 to 3 as the cell's frame runs from 0 to
                    // 11.
                    GameResources.specialTileSheet.draw(1 + cell.frame / 4, cell.x, cell.y, 0, 3, g);
                }

                ++cell.frame;
                if(cell.frame >= 12) {
                    cell.frame = 0;
                }

            }

        }
    }

    static {
        Loader.register(103);
        cinitclone();
    }

    public static void cinitclone() {
        colors = (new int[]{16579837, 11188220});
    }

    public static void clears() {
        colors = null;
    }
}
