/*
 * Maps image names to integer ids and turns those ids into bitmaps and sizes. Ids come from three
 * sources: image files found in the storage image folder, which get sequential ids starting at
 * fileResIdStart; atlas sub-rectangles known to AltasTextureManager; and drawable resources looked
 * up by name through the drawable class. getBitmap and getBitmapSize pick the source by testing
 * the file id range first, then the atlas, then falling back to resources. Sizes are cached per
 * id, and removing an id drops it from the cache, the file table and the native TextureManager.
 * initiated sets the id start and drawable class that these lookups use.
 */
package com.brarotra.framework.graphics.textures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.brarotra.framework.graphics.altas.AltasResource;
import com.brarotra.framework.graphics.altas.AltasTextureManager;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.framework.utilities.IOUtility;
import com.brarotra.framework.utilities.SDUtility;
import com.brarotra.ndk.graphics.TextureManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TextureUtility {
	/**
	 * Eagerly created singleton; the static bitmap helpers reach the file table through it.
	 */
	private static TextureUtility instance = new TextureUtility();
	public static TextureUtility getInstance() {
		return instance;
	}

	private boolean isInitiated;
	private int fileResIdStart;
	/**
	 * Next id to hand out; addImageFile advances it and clearImageFiles resets it to
	 * fileResIdStart.
	 */
	private int currentFileResId;
	private Class drawableClass;
	/**
	 * Lazily filled size cache; an id whose size can't be read is stored as 1x1, so the lookup
	 * runs once per id.
	 */
	private HashMap<Integer, Vector2> resourceSizeMapping = new HashMap<Integer, Vector2>();
	/**
	 * File ids mapped to their file and name; lookups by name scan the entries linearly.
	 */
	private HashMap<Integer, TextureFile> imageFiles = new HashMap<Integer, TextureFile>();

	private TextureUtility() {
		
	}

	/**
	 * Only the first call stores the drawable class and id start; every call rescans the image
	 * folder, which adds only names not yet registered.
	 */
	public void initiated(Class drawableClass, int fileResIdStart) {
		if (!isInitiated) {
			this.drawableClass = drawableClass;
			this.fileResIdStart = fileResIdStart;
			currentFileResId = this.fileResIdStart;
			isInitiated = true;
		}

		syncImagesFromSD();
	}

	public void syncImagesFromSD() {
		loadImagesFromSDFolder(SDUtility.getImageFolder());
	}

	public void clearImageFiles() {
		
		if (!imageFiles.isEmpty()) {
			// Keys are copied out first because removeResId removes from imageFiles, and removing
			// while iterating the live key set would throw ConcurrentModificationException.
			Integer[] keyArray = new Integer[imageFiles.size()];
			imageFiles.keySet().toArray(keyArray);
			for (Integer id : keyArray) {
				removeResId(id);
			}
		}
		// Ids are then handed out again from the start of the block.
		currentFileResId = fileResIdStart;
	}

	public void loadImagesFromSDFolder(String deviceImageFolder) {
		ArrayList<File> files = new ArrayList<File>();
		ArrayList<String> names = new ArrayList<String>();
		SDUtility.getFiles(deviceImageFolder, names, files);
		// Index i pairs a name with its file, so this relies on getFiles filling both lists in
		// step.
		for (int i = 0; i < names.size(); ++i) {
			// Registered names are skipped, so rescanning the folder does not create duplicate
			// ids.
			if (tryGetResIdFromImageFiles(names.get(i)) == null) {
				addImageFile(files.get(i), names.get(i));
			}
		}
	}

	/**
	 * Returns the id just assigned, then advances it. Example: with fileResIdStart 5000, the first
	 * file gets 5000 and the next 5001. isResIdInsideFiles only counts ids up to the start plus
	 * 999 as file ids.
	 */
	public int addImageFile(File file, String fileName) {
		imageFiles.put(currentFileResId, new TextureFile(file, fileName));
		return currentFileResId++;
	}
	
	public void removeImageFile(String fileName) {
		Integer id = tryGetResIdFromImageFiles(fileName);
		if (id != null) {
			removeResId(id);
		}
	}
	
	/**
	 * Clears the id from all three places that hold it: size cache, file table and the native
	 * texture store.
	 */
	public void removeResId(Integer id) {
		resourceSizeMapping.remove(id);
		imageFiles.remove(id);
		TextureManager.getInstance().removeTexture(id);
	}

	/**
	 * A registered image file wins over a drawable resource with the same name.
	 */
	public Integer getDrawableResourceId(String name) {
		Integer ret = tryGetResIdFromImageFiles(name);
		if (ret != null) {
			return ret;
		}

		return IOUtility.getResourceIdByName(drawableClass, name);
	}

	/**
	 * Returns the first entry whose name matches, or null when none does.
	 */
	private Integer tryGetResIdFromImageFiles(String name) {
		for (Iterator<Map.Entry<Integer, TextureFile>> it = imageFiles.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Integer, TextureFile> entry = it.next();
			if (entry.getValue().name.equals(name)) {
				return entry.getKey();
			}
		}
		return null;
	}

	public int getResIdFromName(String name) {
		// Names beginning with "altas" resolve to their atlas sub-resource id. Every other name
		// goes through the file table and then the drawable resources.
		return name.indexOf("altas") == 0 ? AltasTextureManager.getInstance().getAltasResource(name).getSubResourceId() : getDrawableResourceId(name);
	}

	public Vector2 getTextureSize(Integer resourceId) {
		// Every branch stores a value, so the get below never returns null.
		if (!resourceSizeMapping.containsKey(resourceId)) {
			Vector2 textureSize = getBitmapSize(resourceId);
			if (textureSize != null) {
				resourceSizeMapping.put(resourceId, textureSize);
			} else {
				resourceSizeMapping.put(resourceId, new Vector2(1, 1));
			}
		}
		return resourceSizeMapping.get(resourceId);
	}

	/**
	 * Crops in source pixels first, then scales the crop. Returns null when the id can't be
	 * decoded.
	 */
	public static Bitmap getCropedScaledBitmap(int id, int x, int y, int width, int height, int newWidth, int newHeight) {
		Bitmap cropBitmap = getChopedBitmap(id, x, y, width, height);
		if (cropBitmap != null) {
			return Bitmap.createScaledBitmap(cropBitmap, newWidth, newHeight, false);
		}
		return null;
	}

	/**
	 * The full bitmap is scaled before cropping, so x, y, width and height are measured in scaled
	 * pixels. Each intermediate bitmap is recycled unless the platform handed it back as the
	 * result, as it does for an unchanged size or a crop of the whole image.
	 */
	public static Bitmap getScaledCropedBitmap(int id, int newWidth, int newHeight, int x, int y, int width, int height) {
		Bitmap originalBitmap = getBitmap(id);
		if (originalBitmap != null) {
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false);
			if (scaledBitmap != originalBitmap)
				originalBitmap.recycle();
			originalBitmap = null;

			// x, y, width and height must fit inside newWidth by newHeight, or createBitmap throws
			// IllegalArgumentException.
			Bitmap ret = Bitmap.createBitmap(scaledBitmap, x, y, width, height);
			if (ret != scaledBitmap)
				scaledBitmap.recycle();
			scaledBitmap = null;
			return ret;
		}

		return null;
	}
	
	/**
	 * Leaves the drawable's own bitmap as it is, unlike the id-based overload, which recycles what
	 * it decoded.
	 */
	public static Bitmap getChopedBitmap(BitmapDrawable bitmapDrawable, int x, int y, int width, int height) {
		if (bitmapDrawable != null) {
			Bitmap orginalBitmap = bitmapDrawable.getBitmap();
			if (orginalBitmap != null) {
				return Bitmap.createBitmap(orginalBitmap, x, y, width, height);
			}
		}

		return null;
	}

	/**
	 * Decodes a fresh bitmap for the id, crops it, and recycles the decoded copy unless
	 * createBitmap returned that same object.
	 */
	public static Bitmap getChopedBitmap(int id, int x, int y, int width, int height) {
		Bitmap orginalBitmap = getBitmap(id);
		if (orginalBitmap != null) {
			Bitmap ret = Bitmap.createBitmap(orginalBitmap, x, y, width, height);
			if (ret != orginalBitmap)
				orginalBitmap.recycle();
			orginalBitmap = null;
			return ret;
		}

		return null;
	}

	/**
	 * Scales the drawable's bitmap without recycling it.
	 */
	public static Bitmap getScaledBitmap(BitmapDrawable bitmapDrawable, int newWidth, int newHeight) {
		if (bitmapDrawable != null) {
			Bitmap orginalBitmap = bitmapDrawable.getBitmap();
			if (orginalBitmap != null) {
				return Bitmap.createScaledBitmap(orginalBitmap, newWidth, newHeight, false);
			}
		}
		return null;
	}

	/**
	 * Decodes, scales, then recycles the decoded copy unless an unchanged size handed it back as
	 * the result.
	 */
	public static Bitmap getScaledBitmap(int id, int newWidth, int newHeight) {
		Bitmap orginalBitmap = getBitmap(id);
		if (orginalBitmap != null) {
			Bitmap ret = Bitmap.createScaledBitmap(orginalBitmap, newWidth, newHeight, false);
			if (ret != orginalBitmap)
				orginalBitmap.recycle();
			orginalBitmap = null;
			return ret;
		}

		return null;
	}
	
	/**
	 * Uses the main activity as the Context for resource decoding.
	 */
	public static Bitmap getBitmap(Integer id) {
		return getBitmap(UIUtility.getMainAcitvity(), id);
	}

	public static Bitmap getBitmap(Context activity, Integer id) {
		// Null and non-positive ids yield null; Android never assigns 0 as a resource id.
		if (id == null || id <= 0) {
			return null;
		}

		Bitmap ret = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// inScaled false keeps the stored pixel size regardless of screen density, so decoded
		// sizes match getBitmapSize.
		opt.inScaled = false;
		if (isResIdInsideFiles(id)) {
			TextureFile textureFile = getInstance().imageFiles.get(id);

			try {
				InputStream istr = new FileInputStream(textureFile.file);
				// Yields null if the data can't be decoded; an IOException leaves ret null as
				// well.
				ret = BitmapFactory.decodeStream(istr, null, opt);
				istr.close();
			} catch (IOException e) {
				
			}
		} else if (AltasTextureManager.getInstance().isIdInside(id)) {
			ret = getAltasBitmap(id);
		} else {
			ret = BitmapFactory.decodeResource(activity.getResources(), id, opt);
		}
		return ret;
	}

	/**
	 * Decodes the whole atlas image, crops the sub-rectangle, then recycles the atlas bitmap unless
	 * the sub-rectangle is the whole image.
	 */
	private static Bitmap getAltasBitmap(int id) {
		AltasResource resource = AltasTextureManager.getInstance().getAltasResource(id);
		// The atlas image id is resolved through getBitmap again, so it may itself be a file id or
		// a drawable resource.
		Bitmap origin = getBitmap(resource.getAltasResourceId());
		if (origin != null) {
			Bitmap ret = Bitmap.createBitmap(origin, resource.getLeft(), resource.getTop(), resource.getWidth(), resource.getHeight());
			if (ret != origin)
				origin.recycle();
			origin = null;
			return ret;
		}
		return null;
	}

	/**
	 * inJustDecodeBounds reads only the dimensions without allocating pixels. An atlas sub-id gives
	 * the size of its rectangle, the size getBitmap returns.
	 */
	public static Vector2 getBitmapSize(Integer id) {
		if (id == null || id <= 0) {
			return null;
		}

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inScaled = false;
		// Only outWidth and outHeight are filled; no pixel memory is allocated.
		opt.inJustDecodeBounds = true;

		if (isResIdInsideFiles(id)) {
			TextureFile textureFile = getInstance().imageFiles.get(id);

			try {
				InputStream istr = new FileInputStream(textureFile.file);
				BitmapFactory.decodeStream(istr, null, opt);
				istr.close();
				// If the data can't be decoded, BitmapFactory sets outWidth to -1, so the result
				// is (-1, -1) rather than null.
				return new Vector2(opt.outWidth, opt.outHeight);
			} catch (IOException e) {
				
			}
		} else if (AltasTextureManager.getInstance().isIdInside(id)) {
			AltasResource resource = AltasTextureManager.getInstance().getAltasResource(id);
			return new Vector2(resource.getWidth(), resource.getHeight());
		} else {
			BitmapFactory.decodeResource(UIUtility.getMainAcitvity().getResources(), id, opt);
			return new Vector2(opt.outWidth, opt.outHeight);
		}

		// Reached only when reading the file threw an IOException.
		return null;
	}

	// Ids of images loaded from files occupy a block of 1000 starting at fileResIdStart.
	private static boolean isResIdInsideFiles(Integer id) {
		// Example: with fileResIdStart 10000, id 10999 gives 999 and counts as a file id, while
		// 11000 gives 1000 and does not.
		int num = id.intValue() - getInstance().fileResIdStart;
		return num >= 0 && num < 1000;
	}
	
	/**
	 * Pairs an image file with the name used to look it up.
	 */
	private static class TextureFile {
		public File file;
		public String name;
		public TextureFile(File file, String name) {
			this.file =  file;
			this.name = name;
		}
	}
}
