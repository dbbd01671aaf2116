/*
 * Gives the renderer a GL object whose calls change nothing except the glGen* name counter, so
 * glGet* queries such as glGetIntegerv leave their arrays as passed, unlike a real context, which
 * writes the queried values into them.
 */
package com.brarotra.host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Stand-in for the device's OpenGL ES 1.x context: one object implementing GL10, GL11 and GL11Ext
 * that draws nothing, answers 0 or false, and fills the arrays of glGen* calls with fresh non-zero
 * names.
 */
public final class StubGL implements InvocationHandler
{
    private int nextName = 1;

    public static GL10 create()
    {
        return (GL10) Proxy.newProxyInstance(StubGL.class.getClassLoader(),
                new Class<?>[] { GL10.class, GL11.class, GL11Ext.class }, new StubGL());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
    {
        String name = method.getName();
        if (name.equals("equals"))
            return proxy == args[0];
        if (name.equals("hashCode"))
            return System.identityHashCode(proxy);
        if (name.equals("toString"))
            return "StubGL";
        if (name.startsWith("glGen"))
            generate(args);

        Class<?> type = method.getReturnType();
        if (type == boolean.class)
            return false;
        if (type == int.class)
            return 0;
        if (type == float.class)
            return 0f;
        if (type == long.class)
            return 0L;
        return null;
    }

    private synchronized void generate(Object[] args)
    {
        int count = (Integer) args[0];
        if (args[1] instanceof int[])
        {
            int[] names = (int[]) args[1];
            int offset = (Integer) args[2];
            for (int i = 0; i < count; i++)
                names[offset + i] = nextName++;
        }
        else if (args[1] instanceof IntBuffer)
        {
            IntBuffer names = (IntBuffer) args[1];
            for (int i = 0; i < count; i++)
                names.put(names.position() + i, nextName++);
        }
    }
}
