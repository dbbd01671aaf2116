/*
 * One tile sheet: its first global id, tile size and spacing, and the texture region it occupies.
 * load resolves imageStr either as an image name or as an atlas name, sets the texture id and
 * region, works out how many tiles fit, and registers the set with TilesetManager. TileLayer reads
 * the region and whole-texture sizes to build texture coordinates.
 */
package com.brarotra.framework.graphics.tiles;

import com.brarotra.framework.graphics.altas.AltasResource;
import com.brarotra.framework.graphics.altas.AltasTextureManager;
import com.brarotra.framework.graphics.textures.TextureUtility;
import com.brarotra.framework.math.Vector2;
import com.brarotra.ndk.JNILibrary;

public class TileSet {
	public int firstGid;
	public String imageStr;
	public Integer resourceId;
	public int tileWidth;
	public int tileHeight;
	public int tileSpacing;
	public int tileMargin;
	public int textureWidth;
	public int textureHeight;
	public int tileColumns;
	public int tileRows;
	public int textureWidthWhole;
	public int textureHeightWhole;
	public int textureLeft;
	public int textureTop;
	
	public void load() {
		int index = imageStr.indexOf('.');
		// A dot after the first character marks a file name, and the part before the dot is looked
		// up. A name with no dot, or a dot only at the start, is treated as an atlas resource.
		if (index > 0) {
			setResourceId(TextureUtility.getInstance().getDrawableResourceId(imageStr.substring(0, index)));
		} else {
			setAltasResource(AltasTextureManager.getInstance().getAltasResource(imageStr));
		}

		TilesetManager.getInstance().add(this);
	}
	
	public void bindTexture() {
		// Binds the texture natively by resourceId.
		JNILibrary.bindTexture(resourceId);
	}

	private void setResourceId(Integer resourceId) {
		this.resourceId = resourceId;
		Vector2 size = TextureUtility.getInstance().getTextureSize(resourceId);

		this.textureLeft = 0;
		this.textureTop = 0;
		// A plain image fills the whole texture, so the region and the whole size are the same.
		this.textureWidthWhole = this.textureWidth = (int)size.X;
		this.textureHeightWhole = this.textureHeight = (int)size.Y;

		// Integer division drops partial tiles. Example: width 256, spacing 2, tile width 32 gives
		// 254/32 = 7 columns.
		tileColumns = (textureWidth - tileSpacing) / tileWidth;
		tileRows = (textureHeight - tileSpacing) / tileHeight;
	}
	
	private void setAltasResource(AltasResource altasResource) {
		// Loads the whole atlas image first; the fields below then narrow the region to the
		// sub-rectangle.
		setResourceId(altasResource.getAltasResourceId());
		Vector2 size = TextureUtility.getInstance().getTextureSize(resourceId);
		// The whole atlas size normalises texture coordinates, and the sub-rectangle sets the tile
		// grid.
		this.textureWidthWhole = (int)size.X;
		this.textureHeightWhole = (int)size.Y;
		this.textureLeft = altasResource.getLeft();
		this.textureTop = altasResource.getTop();
		this.textureWidth = altasResource.getWidth();
		this.textureHeight = altasResource.getHeight();
		tileColumns = (textureWidth - tileSpacing) / tileWidth;
		tileRows = (textureHeight - tileSpacing) / tileHeight;
	}
}
