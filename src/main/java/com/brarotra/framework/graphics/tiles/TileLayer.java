/*
 * Turns one map layer of tiles into a single GL triangle strip held in two static vertex buffers.
 * setTile calls gather tiles into a list shared by all layers; initiate turns them into texture
 * coordinates and unit-square positions, uploads both buffers and empties the list. Each layer
 * therefore needs all of its setTile calls and its initiate done before another layer begins.
 * render offsets the grid by left/top and an optional LayerMovement, scales it by tileSize, and
 * draws it with the layer's tile set bound; disposeInternal frees both buffers.
 */
package com.brarotra.framework.graphics.tiles;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.LayerMovement;
import com.brarotra.framework.graphics.hardware.HardwareVertexBuffer;
import com.brarotra.framework.resources.AbstractDisposable;
import com.brarotra.framework.utilities.IOUtility;

import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class TileLayer extends AbstractDisposable {
	private final static int[] texCoordsEOS = new int[4];
	/**
	 * Static list of pending tiles, filled by setTile and emptied at the end of initiate.
	 */
	private static final ArrayList<Tile> tileArray = new ArrayList<TileLayer.Tile>();

	public String name;
	private final int columnCount;
	private final int rowCount;
	private TileSet tileSet;
	private HardwareVertexBuffer textureRectThinBuffer;
	private HardwareVertexBuffer verticeRectsBuffer;
	private float left;
	private float top;
	private float tileSize;
	private int tileCount;
	private LayerMovement layerMovement;
	
	public TileLayer(int columnCount, int rowCount) {
		this.columnCount = columnCount;
		this.rowCount = rowCount;
	}
	
	@Override
	protected void disposeInternal() {
		verticeRectsBuffer.dispose();
		verticeRectsBuffer = null;
		
		textureRectThinBuffer.dispose();
		textureRectThinBuffer = null;
	}
	
	/**
	 * The first global id that resolves to a tile set fixes this layer's set, and later ids are
	 * measured from its firstGid. Example: firstGid 1, 8 tile columns, global id 11 gives local
	 * 10, which is sheet column 2, row 1. An id below every firstGid, such as 0 when all sets
	 * start at 1, finds no set and is skipped.
	 */
	public void setTile(int column, int row, int globalTileId) {
		if (tileSet == null) {
			tileSet = TilesetManager.getInstance().getTileSet(globalTileId);
			if (tileSet != null) {
				texCoordsEOS[2] = tileSet.tileWidth;
				texCoordsEOS[3] = -tileSet.tileHeight;
			}
		}
		if (tileSet == null) {
			return;
		}
		
		int localTileId = globalTileId - tileSet.firstGid;
		// Negative local ids, meaning ids below this layer's set, are dropped.
		if (localTileId >= 0) {
			tileArray.add(new Tile(localTileId % tileSet.tileColumns, localTileId / tileSet.tileColumns, column, row));
		}
	}
	
	public void initiate() {
		tileCount = tileArray.size();

		// Each tile takes 7 vertices of 2 floats, and the last tile drops its 3 link vertices.
		// Example: 3 tiles give 14*3-6 = 36 floats, which is 18 vertices.
		// A layer with no tiles gets empty buffers and draws nothing.
		float[] textureRectThins = new float[Math.max(0, 14 * tileArray.size() - 6)];
		for (int i = 0; i < tileCount; i++) {
			Tile tile = tileArray.get(i);
			// Tile edges in texture pixels, inset by half a pixel so sampling doesn't bleed into
			// neighbours, then divided by the whole texture size. Example: left 0, tile width 32,
			// spacing 2, sheet column 1, texture width 256 gives xMin 36.5/256 and xMax 67.5/256.
			float xMin = (tileSet.textureLeft + ((tileSet.tileWidth + tileSet.tileSpacing)) * tile.TileSetColumn + tileSet.tileSpacing + 0.5f) / tileSet.textureWidthWhole;
			float yMin = (tileSet.textureTop + ((tileSet.tileHeight + tileSet.tileSpacing)) * tile.TileSetRow + tileSet.tileSpacing + 0.5f) / tileSet.textureHeightWhole;
			
			float xMax = (tileSet.textureLeft + ((tileSet.tileWidth + tileSet.tileSpacing)) * tile.TileSetColumn + tileSet.tileSpacing + tileSet.tileWidth - 0.5f) / tileSet.textureWidthWhole;
			float yMax = (tileSet.textureTop + ((tileSet.tileHeight + tileSet.tileSpacing)) * tile.TileSetRow + tileSet.tileSpacing + tileSet.tileHeight - 0.5f) / tileSet.textureHeightWhole;

			// Only the first 8 of each tile's 14 floats are set here; the link slots keep texture
			// coordinate 0, which never shows because those triangles have zero area.
			textureRectThins[14 * i] = xMin;
			textureRectThins[14 * i + 1] = yMax;
			textureRectThins[14 * i + 2] = xMin;
			textureRectThins[14 * i + 3] = yMin;
			textureRectThins[14 * i + 4] = xMax;
			textureRectThins[14 * i + 5] = yMax;
			textureRectThins[14 * i + 6] = xMax;
			textureRectThins[14 * i + 7] = yMin;
		}

		textureRectThinBuffer = new HardwareVertexBuffer();
		textureRectThinBuffer.fillBufferData(GraphicsManager.getInstance().getGL11(), IOUtility.createFloatBuffer(textureRectThins), GL11.GL_STATIC_DRAW);

		// Positions are in tile units, with one unit per grid cell; render scales them to
		// tileSize.
		float[] rectVertexs = new float[Math.max(0, 14 * tileArray.size() - 6)];
		for (int i = 0; i < tileCount; i++) {
			Tile tile = tileArray.get(i);
			int xMin = tile.Column;
			int yMin = tile.Row;
			int xMax = xMin + 1;
			int yMax = yMin + 1;

			rectVertexs[14 * i] = xMin;
			rectVertexs[14 * i + 1] = yMax;
			rectVertexs[14 * i + 2] = xMin;
			rectVertexs[14 * i + 3] = yMin;
			rectVertexs[14 * i + 4] = xMax;
			rectVertexs[14 * i + 5] = yMax;
			rectVertexs[14 * i + 6] = xMax;
			rectVertexs[14 * i + 7] = yMin;

			// Degenerate vertices link consecutive tiles into a single triangle strip.
			if (i < tileCount - 1) {
				// Repeats the tile's last corner to begin the link.
				rectVertexs[14 * i + 8] = xMax;
				rectVertexs[14 * i + 9] = yMin;
			}

			if (i > 0) {
				// Writes this tile's first corner twice into the previous tile's two tail slots,
				// so the jump between tiles forms only zero-area triangles.
				rectVertexs[14 * i + 10 - 14] = xMin;
				rectVertexs[14 * i + 11 - 14] = yMax;
				rectVertexs[14 * i + 12 - 14] = xMin;
				rectVertexs[14 * i + 13 - 14] = yMax;
			}
		}
		verticeRectsBuffer = new HardwareVertexBuffer();
		verticeRectsBuffer.fillBufferData(GraphicsManager.getInstance().getGL11(), FloatBuffer.wrap(rectVertexs), GL11.GL_STATIC_DRAW);

		// Emptied so the next layer's setTile calls start from nothing.
		tileArray.clear();
	}
	
	public int getColumns() {
		return columnCount;
	}
	
	public int getRows() {
		return rowCount;
	}
	
	public void setLayerMovement(LayerMovement layerMovement) {
		this.layerMovement = layerMovement;
	}
	
	public void render(GL10 gl) {
		// An empty layer returns here, which also avoids a negative vertex count of 7*0-3.
		if (tileCount == 0)
			return;
		gl.glPushMatrix();
		if (layerMovement != null) {
			layerMovement.update();
			gl.glTranslatef(left + layerMovement.getXDelta(), top + layerMovement.getYDelta(), 0);
			// The layer movement's scale multiplies the tile size, and its deltas add to the
			// left/top offset.
			gl.glScalef(tileSize * layerMovement.getScale(), tileSize * layerMovement.getScale(), 1);
		} else {
			gl.glTranslatef(left, top, 0);
			gl.glScalef(tileSize, tileSize, 1);
		}

		tileSet.bindTexture();
		// The vertex buffer calls need a GL11 context, so the cast fails on a plain GL10.
		GL11 gl11 = (GL11) gl;
		textureRectThinBuffer.prepareTexCoordPointer(gl11);
		verticeRectsBuffer.prepareVertexPointer(gl11);
		// 7 vertices per tile minus the last tile's 3 link vertices; 3 tiles draw 18 vertices,
		// matching the buffer size.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 7 * tileCount - 3);

		gl.glPopMatrix();
	}

	public void setLeftTop(float left, float top) {
		this.left = left;
		this.top = top;
	}

	public void setTileSize(float tileSize) {
		this.tileSize = tileSize;
	}

	private static class Tile {
		public int TileSetColumn;
		public int TileSetRow;
		public int Column;
		public int Row;
		
		public Tile(int tilesCol, int tileRow, int col, int row) {
			TileSetColumn = tilesCol;
			TileSetRow = tileRow;
			Column = col;
			Row = row;
		}
	}
}
