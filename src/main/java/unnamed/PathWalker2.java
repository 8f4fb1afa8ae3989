/*
 * Walks the player to a map tile on its own thread. start4 stores the target in static fields and
 * starts a thread whose run calls findPath. findPath searches the tile grid breadth-first and
 * rebuilds the path from parent links. It then feeds that path tile by tile to moveStep, pausing
 * 32 ms per try. Work stops once the game screen is not current or the player's state is 3.
 * targetX, targetY and pathing are static, so all instances share them.
 */
package unnamed;

import java.util.Vector;

// ==================== PATH WALKER (自动寻路) ====================

public class PathWalker2 extends Thread implements Command2 {
    public static int targetX, targetY;
    public static boolean pathing = false;
    static {
		// Runs at class load: Loader.init(0) first, then the statics are reset.
		Loader.init(0);
        cinitclone();
    }

    /**
     * run reads the target only when the thread starts, so a later start4 before then changes
     * where it walks.
     */
    public static void start4(int x, int y) {
        targetX = x;
        targetY = y;
        new PathWalker2().start();
    }

    @Override
    public final void execute() {
        // Starts this instance toward whatever target the statics hold; a second execute on the
        // same instance throws IllegalThreadStateException.
        this.start();
    }

    @Override
    public final void run() {
        // finally clears pathing on every exit, including findPath's early returns that leave it
        // set.
        try {
            findPath(targetX, targetY);
        } finally {
            pathing = false;
        }
    }

    public void findPath(int targetX, int targetY) {
        pathing = true;
        if (GameCanvas.currentScreen != GameCanvas.gameScreen) return;
        int w = MapData.width;
        int h = MapData.height;
        
        // 获取当前玩家坐标
        int startX = ((BattleCanvas)GameCanvas.gameScreen.player).x/16;
        // Pixel divided by 16 gives the tile: a player at (100, 40) starts on tile (6, 2).
        int startY = ((BattleCanvas)GameCanvas.gameScreen.player).y/16;
        System.out.println(CipherTableWorker.decryptString("") + startX + CipherTableWorker.decryptString("") + startY + CipherTableWorker.decryptString("") + targetX + CipherTableWorker.decryptString("") + targetY + CipherTableWorker.decryptString(""));

        // An off-map target or a cell with flag bit 2 ends the search; flags is row-major, so tile
        // (3, 2) on a 40-wide map is entry 83.
        if(targetX<0||targetX>=w||targetY<0||targetY>=h){System.out.println(CipherTableWorker.decryptString(""));return;}
        if((MapData.flags[targetY*w+targetX]&2)==2){System.out.println(CipherTableWorker.decryptString(""));return;}

        // These arrays are indexed [x][y]; px and py keep the tile each cell was first reached
        // from.
        boolean[][] vis = new boolean[w][h];
        int[][] px = new int[w][h];
        int[][] py = new int[w][h];
        // The Vector acts as a queue read at idx; nothing is removed, so all queued tiles stay
        // until the method ends.
        Vector q = new Vector();
        q.addElement(new int[]{startX, startY});
        vis[startX][startY] = true;
        boolean found = false;
        int[] dx = {0, 0, -1, 1};
        int[] dy = {-1, 1, 0, 0};
        int idx = 0;

        // A player in state 3 stops the search, which then ends as not found.
        while(idx < q.size() && GameCanvas.gameScreen.player.state != 3){
            if (GameCanvas.currentScreen != GameCanvas.gameScreen) return;
            int[] cur = (int[]) q.elementAt(idx++);
            int cx = cur[0], cy = cur[1];
            if(cx==targetX&&cy==targetY){found=true;System.out.println(CipherTableWorker.decryptString(""));break;}
            for(int i=0;i<4;i++){
                int nx=cx+dx[i], ny=cy+dy[i];
                if(nx<0||nx>=w||ny<0||ny>=h) continue;
                if(vis[nx][ny]) continue;
                if((MapData.flags[ny*w+nx]&2)==2) continue;
                // Marking on enqueue keeps each tile in the queue at most once.
                vis[nx][ny]=true; px[nx][ny]=cx; py[nx][ny]=cy;
                q.addElement(new int[]{nx,ny});
            }
        }
        if(!found){System.out.println(CipherTableWorker.decryptString(""));return;}

        // 回溯路径
        Vector path = new Vector();
        // The path is stored target-first without the start: start (2, 2) and target (4, 2) give
        // [(4, 2), (3, 2)].
        int cx=targetX, cy=targetY;
        while((cx!=startX||cy!=startY) && GameCanvas.gameScreen.player.state != 3){if (GameCanvas.currentScreen != GameCanvas.gameScreen) return;path.addElement(new int[]{cx,cy});int tx=px[cx][cy],ty=py[cx][cy];cx=tx;cy=ty;}

        // 执行移动
        for(int i=path.size()-1;i>=0 && GameCanvas.gameScreen.player.state != 3;i--){
            int[] node=(int[]) path.elementAt(i);
            int nx=node[0], ny=node[1];
            // Calls moveStep until the player reaches the node, with no limit on tries; an x
            // difference is fixed before a y difference.
            while(true){
                if(((BattleCanvas)GameCanvas.gameScreen.player).x/16==nx&&((BattleCanvas)GameCanvas.gameScreen.player).y/16==ny) break;
                if(GameCanvas.gameScreen.player.state == 3) break;
                if (GameCanvas.currentScreen != GameCanvas.gameScreen) return;
                int cCx=((BattleCanvas)GameCanvas.gameScreen.player).x/16, cCy=((BattleCanvas)GameCanvas.gameScreen.player).y/16;
                int mx=0, my=0;
                if(nx>cCx) mx=1;
                else if(nx<cCx) mx=-1;
                else if(ny>cCy) my=1;
                else if(ny<cCy) my=-1;
                moveStep(mx,my);
                try{GameUtil.sleep(32L);}catch(Exception e){}
            }
        }
        pathing=false;
        System.out.println(CipherTableWorker.decryptString(""));
    }

    /**
     * Only the first non-zero of dy, then dx, counts. The pixel goal, one stepSize along that
     * axis, goes into gameScreen.lastAnim and energy before moveTo may move the player there.
     */
    public void moveStep(int dx,int dy){
        short curX=(short) (((BattleCanvas)GameCanvas.gameScreen.player).x);
        short curY=(short) (((BattleCanvas)GameCanvas.gameScreen.player).y);
        short oldX=curX, oldY=curY;
        short oldDir=((BattleCanvas)GameCanvas.gameScreen.player).facing;
        short step = ((BattleCanvas)GameCanvas.gameScreen.player).stepSize;

        int moveType=0; boolean needCheck=false;
        GameCanvas.gameScreen.player.moving=false;
        GameCanvas.gameScreen.resetPath();
        GameWorld.busy=false;

        // Up sets moveType 1 only with no anchor or with the player more than 40 px below it, e.g.
        // y over 140 for anchor viewY 100.
        if(dy<0){
            // Plus or minus 16 is one tile, used only for canMoveTo from the old position: moving
            // left from (100, 200) tests (84, 200).
            dy=-16;
            if(GameWorld.anchor==null||((BattleCanvas)GameCanvas.gameScreen.player).y>((UiElement)GameWorld.anchor).viewY+40){moveType=1;needCheck=true;}
            ((BattleCanvas)GameCanvas.gameScreen.player).facing=1;
            GameCanvas.gameScreen.lastAnim=(short) (((BattleCanvas)GameCanvas.gameScreen.player).x);
            GameCanvas.gameScreen.energy=(short)(((BattleCanvas)GameCanvas.gameScreen.player).y - step);
            if(tryMoveStraight(-8)) moveType=0;
        } else if(dy>0){
            dy=16;
            moveType=1;needCheck=true;
            ((BattleCanvas)GameCanvas.gameScreen.player).facing=0;
            GameCanvas.gameScreen.lastAnim=(short) (((BattleCanvas)GameCanvas.gameScreen.player).x);
            GameCanvas.gameScreen.energy=(short)(((BattleCanvas)GameCanvas.gameScreen.player).y + step);
            if(tryMoveStraight(8)) moveType=0;
        } else if(dx<0){
            dx=-16;
            moveType=1;needCheck=true;
            ((BattleCanvas)GameCanvas.gameScreen.player).facing=2;
            GameCanvas.gameScreen.lastAnim=(short)(((BattleCanvas)GameCanvas.gameScreen.player).x - step);
            GameCanvas.gameScreen.energy=(short) (((BattleCanvas)GameCanvas.gameScreen.player).y);
            if(tryMoveSideways(-8)) moveType=0;
        } else if(dx>0){
            dx=16;
            moveType=1;needCheck=true;
            ((BattleCanvas)GameCanvas.gameScreen.player).facing=3;
            GameCanvas.gameScreen.lastAnim=(short)(((BattleCanvas)GameCanvas.gameScreen.player).x + step);
            GameCanvas.gameScreen.energy=(short) (((BattleCanvas)GameCanvas.gameScreen.player).y);
            if(tryMoveSideways(8)) moveType=0;
        }

        if(!GameCanvas.gameScreen.player.isReady()) return;
        if(needCheck){
            if(GameCanvas.gameScreen.canMoveTo(oldX+dx, oldY+dy, oldDir)) return;
        }
        // moveType is 0 after a successful slide or a refused upward move, so moveTo is skipped.
        if(moveType!=0){
            clampPosition();
            GameCanvas.gameScreen.player.moveTo(GameCanvas.gameScreen.lastAnim, GameCanvas.gameScreen.energy);
            if(GameWorld.trackCamera && GameWorld.mode==1){
                ((BattleCanvas)GameCanvas.gameScreen.player).originX=GameCanvas.gameScreen.lastAnim;
                ((BattleCanvas)GameCanvas.gameScreen.player).originY=GameCanvas.gameScreen.energy;
            }
            GameCanvas.gameScreen.player.dirty=false;
            GameCanvas.gameScreen.fadeLevel++;
        }
    }

    /**
     * A goal blocked for flag 2 or inside a zone resets y and tries a slide of dy; true means the
     * slide replaced the move, false lets the normal move run.
     */
    private boolean tryMoveStraight(int dy){
        try{
            if(!MapData.isBlocked(GameCanvas.gameScreen.lastAnim,GameCanvas.gameScreen.energy,2)&&!GameCanvas.gameScreen.isInsideZone(GameCanvas.gameScreen.lastAnim,GameCanvas.gameScreen.energy))
                return false;
            GameCanvas.gameScreen.energy=(short) (((BattleCanvas)GameCanvas.gameScreen.player).y);
            if(!GameCanvas.gameScreen.player.trySlide(0,dy)) return false;
            GameCanvas.gameScreen.player.dirty=false;
            return true;
        }catch(Exception ex){GameCanvas.gameScreen.energy=(short) (((BattleCanvas)GameCanvas.gameScreen.player).y);ex.printStackTrace();return false;}
    }

    /**
     * Horizontal counterpart of tryMoveStraight: it resets x and slides by dx.
     */
    private boolean tryMoveSideways(int dx){
        try{
            if(!MapData.isBlocked(GameCanvas.gameScreen.lastAnim,GameCanvas.gameScreen.energy,2)&&!GameCanvas.gameScreen.isInsideZone(GameCanvas.gameScreen.lastAnim,GameCanvas.gameScreen.energy))
                return false;
            GameCanvas.gameScreen.lastAnim=(short) (((BattleCanvas)GameCanvas.gameScreen.player).x);
            if(!GameCanvas.gameScreen.player.trySlide(dx,0)) return false;
            GameCanvas.gameScreen.player.dirty=false;
            return true;
        }catch(Exception ex){GameCanvas.gameScreen.lastAnim=(short) (((BattleCanvas)GameCanvas.gameScreen.player).x);ex.printStackTrace();return false;}
    }

    /**
     * A coordinate outside 0 to the map size in pixels (width << 4, so 640 for 40 tiles) falls
     * back to the player's own coordinate.
     */
    private void clampPosition(){
        if(GameCanvas.gameScreen.lastAnim<0) GameCanvas.gameScreen.lastAnim=(short) (((BattleCanvas)GameCanvas.gameScreen.player).x);
        if(GameCanvas.gameScreen.energy<0) GameCanvas.gameScreen.energy=(short) (((BattleCanvas)GameCanvas.gameScreen.player).y);
        if(GameCanvas.gameScreen.lastAnim>MapData.width<<4) GameCanvas.gameScreen.lastAnim=(short) (((BattleCanvas)GameCanvas.gameScreen.player).x);
        if(GameCanvas.gameScreen.energy>MapData.height<<4) GameCanvas.gameScreen.energy=(short) (((BattleCanvas)GameCanvas.gameScreen.player).y);
    }

    public static void cinitclone(){ targetX=0; targetY=0; pathing=false; }
    public static void clears(){cinitclone();}
}
