/*
 * Singleton registry of tile sets kept in descending firstGid order, so getTileSet can return the
 * set that owns a global tile id.
 */
package com.brarotra.framework.graphics.tiles;

import java.util.ArrayList;
import java.util.Iterator;

public class TilesetManager {
	private static TilesetManager instance = new TilesetManager();

	public static TilesetManager getInstance() {
		return instance;
	}

	private ArrayList<TileSet> tileSets = new ArrayList<TileSet>();

	private TilesetManager() {

	}

	public void add(TileSet tileSet) {
		if (tileSet == null) {
			return;
		}

		// contains uses equals, so only the same set object counts as a duplicate.
		if (tileSets.contains(tileSet)) {
			return;
		}

		// Keep the list sorted by descending firstGid.
		int i = 0;
		for (; i < tileSets.size(); i++) {
			// The new set goes before the first set with a smaller firstGid, so an equal firstGid
			// lands after the existing ones.
			if (tileSets.get(i).firstGid < tileSet.firstGid) {
				break;
			}
		}
		tileSets.add(i, tileSet);
	}
	
	public TileSet getTileSet(int globalTileId) {
		for (Iterator<TileSet> it = tileSets.iterator(); it.hasNext(); ) {
			TileSet tileSet = it.next();
			// The first set whose firstGid is at or below the id wins. Example: with sets at 65
			// and 1, id 70 gives the 65 set, id 10 the 1 set, and id 0 gives null.
			if (tileSet.firstGid <= globalTileId) {
				return tileSet;
			}
		}
		
		return null;
	}
	
	public void remove(TileSet tileSet) {
		tileSets.remove(tileSet);
	}
	
	public void clear() {
		tileSets.clear();
	}

}
