/*
 * Plain holder for a layer's name, string properties and two-dimensional tile id grid.
 */
package com.brarotra.framework.graphics.tiles;

import java.util.HashMap;

public class TileLayerData {
	public String name;
	public HashMap<String, String> properties;
	public int[][] data;
}
