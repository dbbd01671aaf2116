/*
 * Wraps a StubGL in a dynamic proxy that implements GL10, GL11 and GL11Ext, so a test can hand out
 * one GL object and later see which gl calls reached it and with which arguments. The names and
 * arguments lists run in parallel and are filled in call order; calls filters them by name.
 */
package com.brarotra;

import com.brarotra.host.StubGL;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * A GL stand-in for tests that also records each call: name and arguments, in order.
 */
public final class RecordingGL
{
    public final List<String> names = new ArrayList<String>();
    /**
     * Entry i holds the argument array of the call at names.get(i); a Proxy passes null for a
     * method without parameters.
     */
    public final List<Object[]> arguments = new ArrayList<Object[]>();
    public final GL10 gl;

    public RecordingGL()
    {
        final StubGL stub = new StubGL();
        gl = (GL10) Proxy.newProxyInstance(RecordingGL.class.getClassLoader(),
                new Class<?>[] { GL10.class, GL11.class, GL11Ext.class }, (proxy, method, args) ->
                {
                    // Only methods whose names start with gl are recorded; other calls, such as
                    // toString, still reach the stub but leave both lists unchanged.
                    if (method.getName().startsWith("gl"))
                    {
                        names.add(method.getName());
                        arguments.add(args);
                    }
                    // Every call, recorded or not, returns whatever the stub returns.
                    return stub.invoke(proxy, method, args);
                });
    }

    /**
     * The arguments of each call with that name, in order.
     */
    public List<Object[]> calls(String name)
    {
        List<Object[]> calls = new ArrayList<Object[]>();
        for (int i = 0; i < names.size(); i++)
            if (names.get(i).equals(name))
                calls.add(arguments.get(i));
        return calls;
    }
}
