/*
 * While AutomationThread2.running holds, wakes every 250 ms and acts only when the play screen is
 * showing, the player's elapsed value is at least 2 and no map is loading. On such a pass it
 * clears the overlay, uses at most one item from each of two item groups, chosen against the
 * player's used/limit pairs, and then sends one key per entry of the stage's altStringTable row
 * while a target exists. Any exception ends only the current pass. execute does nothing; all work
 * runs in run.
 */
package game.ui2;

public class AutoUseThread extends Thread implements Action {
	
	@Override
	public final void execute() {

	
	}
	
	@Override
	public final void run() {
		// The key count is read once from the stage at thread start, so a later stage change keeps
		// the old count.
		int l = CodeTables.altStringTable[GameCanvas.playScreen.player.stage].length;

		while (AutomationThread2.running)	{
			// The try wraps the whole pass, so a failure in one pass skips the rest of it and the
			// loop goes on.
			try {
				sleep(250);
				if (GameCanvas.screen == GameCanvas.playScreen)	{
					if (GameCanvas.playScreen.player.elapsed >= 2 && !MapLoader.loading) {
					
						GameCanvas.overlay = null;
						
						sleep(1);
						
						// Each picker returns a counts index to pass to performAction, or -1 when
						// nothing fits.
						int resp = pickPrimaryItem();
						if (resp != -1) {
							GameCanvas.playScreen.performAction(resp);
						}
						
						resp = pickSecondaryItem();
						if (resp != -1) {
							GameCanvas.playScreen.performAction(resp);
						}
						
						for (int i = 0; i < l; i++) {
							// The target is checked before every key, so sending stops as soon as
							// the target goes away.
							if (GameCanvas.playScreen.target != null) {
								// Key i is tested against the blocked value i-4; key 6, for
								// example, is checked against 2.
								if (!isBlocked(i-4)) {
									AutomationThread2.sendKey((byte)i);
									sleep(5);
								}
							}
						}
					}									
				}						
			} catch (Exception e) { 
				}
		}
	}
	
	/**
	 * indices and healing pair by position. A limit of 60000 or more allows use up to 75 percent,
	 * and 30000 or more up to 50 percent; in both cases the highest stocked index is returned.
	 * Otherwise it returns the largest stocked item whose healing fits the free space, or else the
	 * smallest stocked item. For example, limit 20000 and used 14000 leave space 6000, so 94 and
	 * 93 are skipped and 22 (3000) is taken if it is stocked.
	 */
	private int pickPrimaryItem() {

		int[] indices = {1,2,3,21,22,                 93,94};
		int[] healing = {80,300,1000,1500,3000,      7000,15000 };	
			
		final int used = GameCanvas.playScreen.player.usedA;
		final int limit = GameCanvas.playScreen.player.limitA;
		
		// No limit, or a limit already reached, means nothing is used.
		if (limit <= 0 || used >= limit) return -1;
		
		//Case 1: limit of 60000 or more
		if (limit >= 60000) {
			// Integer percent: used 45000 of 60000 gives 75, which still passes.
			if (used*100/limit > 75) return -1;
			for (int i = indices.length - 1; i >= 0; i--) {
				if (GameCanvas.playScreen.player.counts[indices[i]] > 0) {
					return indices[i];
				}
			}			
			return -1;		
		}
				
		//Case 2: limit of 30000 or more
		if (limit >= 30000) {
			if (used*100/limit > 50) return -1;
			for (int i = indices.length - 1; i >= 0; i--) {
				if (GameCanvas.playScreen.player.counts[indices[i]] > 0) {
					return indices[i];
				}
			}			
			return -1;			
		}	
		
		//Case 3: smaller limit
		int space = limit - used;
		
		for (int i = indices.length - 1; i >= 0; i--) {
			if (GameCanvas.playScreen.player.counts[indices[i]] > 0) {
				if (space >= healing[i]) return indices[i];
			}
		}
		
		// Fallback when nothing fits the space: the smallest stocked item, even though it
		// overshoots.
		for (int i = 0; i < indices.length; i++) {
			if (GameCanvas.playScreen.player.counts[indices[i]] > 0) {
				return indices[i];
			}
		}
				
		return -1;	
	}
	
	/**
	 * Same rules as pickPrimaryItem, applied to usedB/limitB and the second index set.
	 */
	private int pickSecondaryItem() {

		int[] indices = {4,5,6,23,24,                 95,96};
		int[] healing = {80,300,1000,1500,3000,      7000,15000 };	
			
		final int used = GameCanvas.playScreen.player.usedB;
		final int limit = GameCanvas.playScreen.player.limitB;
		
		if (limit <= 0 || used >= limit) return -1;
		
		//Case 1: limit of 60000 or more
		if (limit >= 60000) {
			if (used*100/limit > 75) return -1;
			for (int i = indices.length - 1; i >= 0; i--) {
				if (GameCanvas.playScreen.player.counts[indices[i]] > 0) {
					return indices[i];
				}
			}			
			return -1;		
		}
				
		//Case 2: limit of 30000 or more
		if (limit >= 30000) {
			if (used*100/limit > 50) return -1;
			for (int i = indices.length - 1; i >= 0; i--) {
				if (GameCanvas.playScreen.player.counts[indices[i]] > 0) {
					return indices[i];
				}
			}			
			return -1;			
		}	
		
		//Case 3: smaller limit
		int space = limit - used;
		
		for (int i = indices.length - 1; i >= 0; i--) {
			if (GameCanvas.playScreen.player.counts[indices[i]] > 0) {
				if (space >= healing[i]) return indices[i];
			}
		}
		
		for (int i = 0; i < indices.length; i++) {
			if (GameCanvas.playScreen.player.counts[indices[i]] > 0) {
				return indices[i];
			}
		}
				
		return -1;	
	}
	
	// Whether the key index is in the blocked set of the current stage
	public final boolean isBlocked(int i) {
		byte[][] blockSets = {};		
		// Linear scan of the current stage's row; returns true on the first equal entry.
		for (int b = 0; b < blockSets[ GameCanvas.playScreen.player.stage ].length; b++) {
			if (i == blockSets[ GameCanvas.playScreen.player.stage ][b]) {
				return true;
			}
		}
		return false;
	}
}
