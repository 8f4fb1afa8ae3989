/*
 * Walks the player to a chosen tile. moveTo checks the target, then search runs a breadth-first
 * search over the map grid and fills the parent arrays. buildPath reads those arrays back from the
 * target to the start, and followPath walks the result with walkTo, which calls steer one tile at
 * a time. Player positions are in pixels, sixteen per tile, so tile coordinates come from shifting
 * posX and posY right by four. Most loops also check isActive, so leaving the play screen or the
 * player reaching state 3 stops a walk part way.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class PathWalker extends Thread implements Action
{
	/**
	 * Set by search. moveTo reads it right after the search to decide whether a path exists.
	 */
	private boolean found;
	/**
	 * Holds the predecessor of each tile that search reached, indexed [x][y]. Tiles that were
	 * never reached keep -1.
	 */
	private int[][] parentX;
	private int[][] parentY;
	
	//# region Action interface: execute
	@Override
	public final void execute() {}
	
	//# region public interface: moveTo
	public void moveTo(int targetX, int targetY, boolean fast)
	{
		if(!isActive())
			return;
		
		final int mapW=MapLoader.mapWidth,mapH=MapLoader.mapHeight;
		// Shifting a pixel position right by 4 gives its tile, e.g. posX 83 becomes tile 5.
		final int startX=GameCanvas.playScreen.player.posX>>4,startY=GameCanvas.playScreen.player.posY>>4;
		
		if(!inBounds(targetX,targetY,mapW,mapH))
		{
			System.out.println(CipherWorker.decrypt(""));
			return;
		}
		
		// Search never enters a tile whose tileFlags has the value-2 bit set, so a target like
		// that can't be reached. The flags array is row-major, which puts tile (x, y) at y*mapW+x.
		if((MapLoader.tileFlags[targetY*mapW+targetX]&2)==2)
		{
			System.out.println(CipherWorker.decrypt(""));
			return;
		}
		
		if(startX==targetX&&startY==targetY)
		{
			System.out.println(CipherWorker.decrypt(""));
			return;
		}
		
		search(startX,startY,targetX,targetY,mapW,mapH);
		
		if(!found)
		{
			System.out.println(CipherWorker.decrypt(""));
			return;
		}
		
		// buildPath returns the tiles target-first, so followPath walks the vector from its end.
		followPath(buildPath(startX,startY,targetX,targetY),fast);
		NetUtil.sleep(550L);
		System.out.println(CipherWorker.decrypt(""));
	}
	
	//# region private interface: search
	// breadth-first search over the tile grid, recording each tile's predecessor
	private void search(int startX,int startY,int targetX,int targetY,int mapW,int mapH)
	{
		// Reset so that an earlier successful search can't leave found true.
		this.found=false;
		
		// These arrays are indexed [x][y], the reverse order of the row-major tileFlags index.
		boolean[][]visited=new boolean[mapW][mapH];
		parentX=new int[mapW][mapH];
		parentY=new int[mapW][mapH];
		
		for(int i=0;i<mapW;i++)
			for(int j=0;j<mapH;j++)
			{
				parentX[i][j]=-1;
				parentY[i][j]=-1;
			}
		
		Vector queue=new Vector();
		queue.addElement(new CoordPair(startX,startY));
		// Tiles are marked visited when they are queued rather than when they are dequeued, so
		// each tile enters the queue at most once.
		visited[startX][startY]=true;
		
		int[]dx=new int[]{1,-1,0,0};
		int[]dy=new int[]{0,0,1,-1};
		
		// The Vector serves as a queue: entries are read at head and never removed, so dequeued
		// entries stay in memory until the search ends.
		int head=0;
		
		// Leaving the play screen mid-search ends the loop with found still false.
		while(head<queue.size()&&isActive())
		{
			CoordPair current=(CoordPair)queue.elementAt(head++);
			
			// Breadth-first order dequeues tiles by distance, so the parents recorded by the time
			// the target comes out trace a shortest four-way path.
			if(current.x==targetX&&current.y==targetY)
			{
				this.found=true;
				return;
			}
			
			for(int i=0;i<4;i++)
			{
				int nx=current.x+dx[i];
				int ny=current.y+dy[i];
				
				if(!inBounds(nx,ny,mapW,mapH)||visited[nx][ny])
					continue;
				
				if((MapLoader.tileFlags[ny*mapW+nx]&2)==2)
					continue;
				
				visited[nx][ny]=true;
				parentX[nx][ny]=current.x;
				parentY[nx][ny]=current.y;
				
				queue.addElement(new CoordPair(nx,ny));
			}
		}
	}
	
	//# region private interface: buildPath
	private Vector buildPath(int startX,int startY,int targetX,int targetY)
	{
		Vector path=new Vector();
		
		int cx=targetX,cy=targetY;
		
		// Follows the parents from the target back to the start. The -1 check ends the loop early
		// on a tile with no recorded parent.
		while(cx!=startX||cy!=startY)
		{
			path.addElement(new CoordPair(cx,cy));
			
			int px=parentX[cx][cy];
			int py=parentY[cx][cy];
			
			if(px==-1||py==-1)
				break;
			
			cx=px;
			cy=py;
		}
		
		// The start tile is appended last. For a target two tiles east of a start at (3,4), the
		// vector holds (5,4), (4,4), (3,4).
		path.addElement(new CoordPair(startX,startY));
		
		return path;
	}
	
	//# region private interface: followPath
	private void followPath(Vector path,boolean fast)
	{
		// In normal mode, paths of six or more entries call sendAndWait after every sixth tile
		// walked, and shorter paths get a single call at the end. A 14-entry path, for example,
		// calls it after tiles 6 and 12 and not again.
		int sendCount=0;
		int maxSendCount=6;
		
		// Runs from the last element (the start) down to index 0 (the target).
		// HudRenderer.messagesShown turning false also stops the walk.
		for(int i=path.size()-1;i>=0&&isActive()&&HudRenderer.messagesShown;i--)
		{
			CoordPair target=(CoordPair)path.elementAt(i);
			
			walkTo(target.x,target.y,fast);
			
			if(!fast&&path.size()>=maxSendCount)
			{
				sendCount++;
				if(sendCount>=maxSendCount)
				{
					sendAndWait();
					sendCount=0;
				}
			}
		}
		
		if(!fast&&path.size()<maxSendCount&&isActive())
			sendAndWait();
	}
	
	//# region private interface: walkTo
	private void walkTo(int targetX,int targetY,boolean fast)
	{
		// Capping the loop at 200 steps means a tile that steer keeps refusing can't hold the
		// thread forever.
		int attempts=200;
		
		while(isActive()&&HudRenderer.messagesShown&&attempts-->0)
		{
			int curX=GameCanvas.playScreen.player.posX>>4;
			int curY=GameCanvas.playScreen.player.posY>>4;
			
			if(curX==targetX&&curY==targetY)
				return;
			
			int dx=0,dy=0;
			
			// The horizontal gap is closed first, then the vertical one, moving along one axis per
			// step.
			if(targetX>curX)
				dx=1;
			else if(targetX<curX)
				dx=-1;
			else if(targetY>curY)
				dy=1;
			else if(targetY<curY)
				dy=-1;
			
			steer(dx,dy);
			// Fast mode waits longer between steps: 180 ms instead of 60.
			NetUtil.sleep(fast?180L:60L);
		}
	}
	
	//# region public interface: steer
	public void steer(int dx,int dy)
	{
		// Does nothing while the player can't act, so walkTo simply tries again on its next pass.
		if(!GameCanvas.playScreen.player.canAct())
			return;
		
		int stepX=0,stepY=0;
		
		if(dx!=0)
		{
			// One step is 16 pixels, a full tile. Facing is set before the blocked check, so the
			// player turns even when the move is refused: 2 for left, 3 for right, 1 for up, 0 for
			// down.
			stepX=(dx<0)?-16:16;
			GameCanvas.playScreen.player.facing=(stepX<0)?(byte)2:(byte)3;
		}
		else if(dy!=0)
		{
			stepY=(dy<0)?-16:16;
			GameCanvas.playScreen.player.facing=(stepY<0)?(byte)1:(byte)0;
		}
		else
			return;
		
		// The sum is cast to short before clamping, so the clamp works on the truncated value.
		short newX=(short)(GameCanvas.playScreen.player.posX+stepX);
		short newY=(short)(GameCanvas.playScreen.player.posY+stepY);
		
		// The upper bound is the map size in pixels, i.e. mapWidth times 16.
		newX=clamp(newX,0,MapLoader.mapWidth<<4);
		newY=clamp(newY,0,MapLoader.mapHeight<<4);
		
		if(GameCanvas.playScreen.isBlockedAt(newX,newY,GameCanvas.playScreen.player.facing))
			return;
		
		GameCanvas.playScreen.player.setPosition(newX,newY);
	}
	
	//# region private interface: sendAndWait
	private void sendAndWait()
	{
		// The flag is cleared before sending so the wait below ends only once NoopTask sets it
		// again. Otherwise the wait gives up after 210 polls of 10 ms (about 2.1 seconds), and a
		// fixed 800 ms follows either way.
		NoopTask.ready=false;
		PacketSender.getInstance().sendShortsTriple(23,1,1);
		int attempts=0;
		
		while(!NoopTask.ready&&attempts++<210)
			NetUtil.sleep(10L);
		
		NetUtil.sleep(800L);
	}
	
	//# region utilities
	private boolean isActive()
	{
		// True only while the play screen is shown and the player's state is not 3.
		return GameCanvas.screen==GameCanvas.playScreen&&GameCanvas.playScreen.player.state!=3;
	}
	
	private boolean inBounds(int x,int y,int width,int height)
	{
		return x>=0&&x<width&&y>=0&&y<height;
	}
	
	private short clamp(short value,int min,int max)
	{
		if(value<min)
			return (short)min;
		if(value>max)
			return (short)max;
		return value;
	}
}
