package com.brarotra.framework.utilities;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class IOUtility
{
    /**
     * A direct buffer in native order, as GL pointers need, positioned at 0.
     */
    public static FloatBuffer createFloatBuffer(float[] data)
    {
        // Each float takes 4 bytes, and GL reads direct buffers in native byte order.
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data);
        // put leaves the position at the end, so it is rewound so that readers start from the
        // first float.
        buffer.position(0);
        return buffer;
    }
    
    /**
     * Looks up a field of a generated resource class such as R.drawable; null when there is none.
     */
    public static Integer getResourceIdByName(Class rClass, String name)
    {
        try
        {
            // getInt(null) reads a static field. A missing, non-static or non-int field throws,
            // and the method then gives null.
            return rClass.getField(name).getInt(null);
        }
        catch (Exception e)
        {
            return null;
        }
    }
    
    /**
     * Ids of the resource fields whose names start with the prefix, ordered by the comparator on
     * their names.
     */
    public static int[] getResourceIdsByPrefix(Class rClass, String prefix, Comparator<String> comparator)
    {
        ArrayList<String> names = new ArrayList<String>();
        for (Field field : rClass.getFields())
        {
            if (field.getName().startsWith(prefix))
                names.add(field.getName());
        }
        // Plain string order would put level10 before level2; the comparator sets the order. A
        // null comparator falls back to natural order.
        Collections.sort(names, comparator);
        
        int[] ids = new int[names.size()];
        for (int i = 0; i < ids.length; ++i)
            ids[i] = getResourceIdByName(rClass, names.get(i));
        return ids;
    }
}
