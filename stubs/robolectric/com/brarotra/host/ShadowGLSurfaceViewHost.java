package com.brarotra.host;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * Stand-in for the GL thread of a GLSurfaceView: setRenderer starts no thread and no EGL context;
 * the host (GameHost) calls the renderer itself, frame by frame.
 */
@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceViewHost extends ShadowGLSurfaceView
{
    /**
     * GLSurfaceView throws IllegalStateException on a second setRenderer call, but here a second
     * call passes silently.
     */
    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer)
    {
    }
}
