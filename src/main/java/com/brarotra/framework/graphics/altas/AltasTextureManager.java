package com.brarotra.framework.graphics.altas;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.brarotra.framework.utilities.IOUtility;

import java.util.HashMap;

/**
 * The atlas sub-images of the app, read from its integer arrays named "altas...": item 0 the atlas
 * image (a drawable), items 1 to 4 left, top, width and height in the image's raw pixels. Found by
 * sub-id (the array id) or by name.
 */
public final class AltasTextureManager
{
    private static final String prefix = "altas";

    /**
     * Created with the class. The maps stay empty until initiate runs, so lookups before then
     * return null.
     */
    private static AltasTextureManager instance = new AltasTextureManager();
    public static AltasTextureManager getInstance()
    {
        return instance;
    }

    private HashMap<Integer, AltasResource> resourcesById = new HashMap<Integer, AltasResource>();
    private HashMap<String, AltasResource> resourcesByName = new HashMap<String, AltasResource>();

    private AltasTextureManager()
    {
    }

    /**
     * Reads every "altas" field of the app's R.array class; call before any atlas id is drawn.
     */
    public void initiate(Resources resources, Class rArrayClass)
    {
        // Clearing first means a second initiate replaces the entries instead of mixing with the
        // earlier ones.
        resourcesById.clear();
        resourcesByName.clear();

        // A null comparator sorts the names in natural order.
        int[] ids = IOUtility.getResourceIdsByPrefix(rArrayClass, prefix, null);
        for (int id : ids)
        {
            TypedArray array = resources.obtainTypedArray(id);
            AltasResource resource = new AltasResource(id, array.getResourceId(0, 0),
                    array.getInt(1, 0), array.getInt(2, 0), array.getInt(3, 0), array.getInt(4, 0));
            // The typed array is given back as soon as its five values are read, since nothing
            // reads it later.
            array.recycle();

            resourcesById.put(id, resource);
            // Keyed by the array's entry name as well. An id with the same entry name as an
            // earlier one replaces it in this map.
            resourcesByName.put(resources.getResourceEntryName(id), resource);
        }
    }

    public AltasResource getAltasResource(int subId)
    {
        return resourcesById.get(subId);
    }

    public AltasResource getAltasResource(String name)
    {
        return resourcesByName.get(name);
    }

    public boolean isIdInside(int id)
    {
        return resourcesById.containsKey(id);
    }

    /**
     * The drawable id of the atlas image holding the sub-image; null for an unknown sub-id.
     */
    public Integer getAltasIdFromSubId(int subId)
    {
        AltasResource resource = resourcesById.get(subId);
        // Boxed so that an unknown sub-id can be told apart from any drawable id.
        return resource == null ? null : resource.getAltasResourceId();
    }
}
