package com.brarotra.host;

import com.talravo.Box2DWrapJNI;
import com.talravo.JNILibrary;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native physics helpers in com.talravo.JNILibrary: hands them on to the
 * Java replacement of the Box2D bridge.
 */
@Implements(JNILibrary.class)
public class ShadowTalravoJNILibrary
{
    @Implementation
    protected static void syncData(int body, float[] data)
    {
        Box2DWrapJNI.syncData(body, data);
    }

    @Implementation
    protected static void setMyHelper(int handle)
    {
        Box2DWrapJNI.setMyHelper(handle);
    }
}
