/*
 * Perspective camera built with GLU from eye, look-at and up vectors. restoreCamera sets the
 * projection from the field of view and screen aspect, then the modelview from the vectors,
 * leaving GL in modelview mode. The setCamera overloads replace the vectors and rebuild only the
 * modelview. Starts with the eye at (0, 0, 1), looking at the origin with y up.
 */
package com.brarotra.framework.graphics;

import android.opengl.GLU;

import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.math.Vector3;

import javax.microedition.khronos.opengles.GL10;

public class Camera3D extends Camera
{
    protected Vector3 eye = new Vector3();
    protected Vector3 lookAt = new Vector3();
    protected Vector3 up = new Vector3();

    protected float fovy;
    protected float zNear;
    protected float zFar;

    public Camera3D(float fovy, float zNear, float zFar)
    {
        this.fovy = fovy;
        this.zNear = zNear;
        this.zFar = zFar;

        eye.Set(0, 0, 1);
        lookAt.Set(0, 0, 0);
        up.Set(0, 1, 0);
    }

    @Override
    public void restoreCamera()
    {
        updateProjectionMatrix();
        updateModelViewMatrix();
    }

    /**
     * Uses the given ratio instead of the screen aspect, but the next restoreCamera or
     * updateProjectionMatrix rebuilds the projection from the screen size.
     */
    public void setupProjection(float fovy, float ratio, float zNear, float zFar)
    {
        this.fovy = fovy;
        this.zNear = zNear;
        this.zFar = zFar;

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, fovy, ratio, zNear, zFar);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
    }

    /**
     * Overloads that omit look-at or up keep their current values.
     */
    public void setCamera(float ex, float ey, float ez)
    {
        setCamera(ex, ey, ez, lookAt.X, lookAt.Y, lookAt.Z, up.X, up.Y, up.Z);
    }

    public void setCamera(float ex, float ey, float ez, float cx, float cy, float cz)
    {
        setCamera(ex, ey, ez, cx, cy, cz, up.X, up.Y, up.Z);
    }

    public void setCamera(float ex, float ey, float ez,	float cx, float cy, float cz, float ux, float uy, float uz)
    {
        eye.Set(ex, ey, ez);
        lookAt.Set(cx, cy, cz);
        up.Set(ux, uy, uz);

        updateModelViewMatrix();
    }

    /**
     * Returns the live vector; changing it has no effect on GL until updateModelViewMatrix runs.
     */
    public Vector3 getEye()
    {
        return eye;
    }

    public Vector3 getLookAt()
    {
        return lookAt;
    }

    public Vector3 getUp()
    {
        return up;
    }

    /**
     * Leaves GL in projection mode; restoreCamera calls updateModelViewMatrix right after, which
     * switches it back.
     */
    public void updateProjectionMatrix()
    {
        float aspect = (float)screenWidth / (float)screenHeight;

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, fovy, aspect, zNear, zFar);
    }

    public void updateModelViewMatrix()
    {
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        GLU.gluLookAt(gl, eye.X, eye.Y, eye.Z, lookAt.X, lookAt.Y, lookAt.Z, up.X, up.Y, up.Z);
    }

    @Override
    public void screenToWorld(Vector2 vector2)
    {
    }

    @Override
    public float screenToWorldX(float screenX)
    {
        return 0;
    }

    @Override
    public float screenToWorldY(float screenY)
    {
        return 0;
    }

    @Override
    public float worldToScreenX(float viewX)
    {
        return 0;
    }

    @Override
    public float worldToScreenY(float viewY)
    {
        return 0;
    }
}
