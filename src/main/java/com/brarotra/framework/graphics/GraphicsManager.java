/*
 * Keeps one shared instance that owns the OpenGL ES handles, the screen size and its scale
 * factors, the camera, and the render queue that each frame draws from. initiate must run on the
 * GL thread before any drawing. It stores the GL10 handle and its GL11 and GL11Ext casts, sets the
 * blend and client state, and builds the default quad and rectangle-index buffers that the draw
 * helpers reuse. changeSize updates the clamped size, the camera and the viewport. Full-screen
 * draws either stretch the unit quad through the matrix stack or use the draw-texture extension
 * with crop rectangles chosen by setBkInWVGA.
 */
package com.brarotra.framework.graphics;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.hardware.HardwareBufferManager;
import com.brarotra.framework.graphics.hardware.HardwareIndexBuffer;
import com.brarotra.framework.graphics.hardware.HardwareVertexBuffer;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.utilities.IOUtility;
import com.brarotra.ndk.JNILibrary;
import com.brarotra.ndk.graphics.TextureManager;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class GraphicsManager
{
	/** Default drawing region. */
	public static final float[] defaultVertices = { -0.5f, -0.5f, -0.5f, 0.5f, 0.5f, -0.5f, 0.5f, 0.5f };
	
	/** Default texturing mapping. */
	public static final float[] defaultTexture = { 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f };
	
	/**
	 * Declared after the two static arrays so they are initialised first. The constructor and the
	 * defaultVertexBuffer and defaultTextureBuffer initialisers read them while this line runs.
	 */
	private static GraphicsManager instance = new GraphicsManager();
	public static GraphicsManager getInstance()
	{
		return instance;
	}
	
	private GraphicsManager()
	{
		// Fills the full-screen crop rectangles and texture buffers with the non-WVGA set, so
		// their getters have values before any caller chooses.
		setBkInWVGA(false);
	}
	
    private RenderQueue renderQueue = new RenderQueue();
    
    private GL10 gl;
    private GL11 gl11;
	private GL11Ext gl11Ext;
    
    private Camera camera;
    
    /**
     * Number of rectangles the shared index buffer covers. initiate builds the buffer with this
     * value unless initiateIndexBuffer has already replaced it.
     */
    private int indexBufferRectCount = 512; 
	
	public static float[] getCopyOfDefaultTexture()
	{
		// Returns a fresh array so a caller can edit the mapping without altering the shared
		// defaultTexture.
		float[] ret = new float[defaultTexture.length];
		System.arraycopy(defaultTexture, 0, ret, 0, defaultTexture.length);
		return ret;
	}
	
	/** Hardware buffers. */
	private HardwareVertexBuffer defaultHardwareVertexBuffer;
	private HardwareVertexBuffer defaultHardwareTextureBuffer;
	private HardwareIndexBuffer defaultHardwareIndexRectBuffer;
	
    /**
     * Applied to GL only when clearColor runs.
     */
    private float[] backgroundColor = { 0, 0, 0, 1 };// r g b a
    
	private int screenWidth;
	private int screenHeight;
	private float screenWidthReciprocal;
	private float screenHeightReciprocal;
	
	private float xScale;
	private float yScale;
	
	public int getIndexBufferRectCount()
	{
		return indexBufferRectCount;
	}
	
	public void initiateIndexBuffer(int indexBufferRectCount)
	{
		this.indexBufferRectCount = indexBufferRectCount;
		// Six indices per rectangle make two triangles over its four consecutive vertices: (0,1,2)
		// and (1,3,2). For i = 1 this writes entries 6..11 as 4, 5, 6, 5, 7, 6. Vertex numbers are
		// cast to short, so past 8192 rectangles the highest index i * 4 + 3 exceeds 32767 and
		// wraps negative.
		short[] indices = new short[indexBufferRectCount * 6];
		for (int i = 0; i < indexBufferRectCount; ++i)
		{
			indices[i * 6 + 0] = (short) (i * 4 + 0);
			indices[i * 6 + 1] = (short) (i * 4 + 1);
			indices[i * 6 + 2] = (short) (i * 4 + 2);

			indices[i * 6 + 3] = (short) (i * 4 + 1);
			indices[i * 6 + 4] = (short) (i * 4 + 3);
			indices[i * 6 + 5] = (short) (i * 4 + 2);
		}
		
		// The buffer object is kept across calls and only its contents are replaced. This uses the
		// gl11 handle stored by initiate.
		if (defaultHardwareIndexRectBuffer == null)
		{
			defaultHardwareIndexRectBuffer = new HardwareIndexBuffer();
		}
		
		defaultHardwareIndexRectBuffer.fillBufferData(gl11, ShortBuffer.wrap(indices), GL11.GL_STATIC_DRAW);
	}
	
    public static float aspect()
    {
    	// Float division keeps the fraction, e.g. 800 x 480 gives 1.6667 rather than 1.
    	return (float) screenWidth() / (float) screenHeight();
    }
    
	public static int screenWidthPlusHeight()
	{
		return screenWidth() + screenHeight();
	}
	
	public static int screenWidth()
	{
		return instance.getScreenWidth();
	}
	
	public static int screenHeight()
	{
		return instance.getScreenHeight();
	}
	
	public static int maxScreenSize()
	{
		return Math.max(screenWidth(), screenHeight());
	}
	
	public static int screenWidth(float rate)
	{
		// Truncates toward zero: width 480 at rate 0.33 gives 158.4, returned as 158.
		return (int) (instance.screenWidth * rate);
	}
	
	public static float screenWidthSqt(float rate)
	{
		// Square root of the scaled width: 480 * 0.5 = 240 gives about 15.49.
		return (float) Math.sqrt(instance.screenWidth * rate);
	}
	
	public static int screenHeight(float rate)
	{
		return (int) (instance.screenHeight * rate);
	}
	
	public static float screenHeightSqt(float rate)
	{
		return (float) Math.sqrt(instance.screenHeight * rate);
	}
	
	public static void screenToWorld(Vector2 screenV)
	{
		// These conversions read the camera field directly rather than through getCamera. They
		// rely on a camera having been set, or created by getCamera, beforehand.
		getInstance().camera.screenToWorld(screenV);
	}
	
	public static float screenToWorldX(float screenX)
	{
		return getInstance().camera.screenToWorldX(screenX);
	}
	
	public static float screenToWorldY(float screenY)
	{
		return getInstance().camera.screenToWorldY(screenY);
	}

	public static float worldToScreenX(float worldX)
	{
		return getInstance().camera.worldToScreenX(worldX);
	}
	
	public static float worldToScreenY(float worldY)
	{
		return getInstance().camera.worldToScreenY(worldY);
	}
	
	/**
	 * Clear the graphics queue.
	 */
	public void clear()
	{
		renderQueue.clear();
	}
	
	/**
	 * Render all in the queue.
	 * 
	 * @param gl render graphics
	 * @param elapsedTime elapsed time since last render
	 */
	public void render(GL10 gl, float elapsedTime)
	{
		renderQueue.render(gl, elapsedTime);
	}
	
	private float[] landscapeScreenTexture = null;
	private float[] portraitScreenTexture = null;
	private int[] landscapeScreenCoordsOES;
	private int[] portraitScreenCoordsOES;
	private FloatBuffer landscapeTextureBuffer;
	private FloatBuffer portraitTextureBuffer;
	
	/**
	 * Call when screen size changes.
	 * 
	 * @param width width to set
	 * @param height height to set
	 */
	public void changeSize(int width, int height)
	{
		// The setters run first, so the viewport below uses the clamped size and the reciprocals
		// and scales are current. The camera receives the width and height exactly as passed.
		setScreenWidth(width);
		setScreenHeight(height);
		getCamera().initiate(width, height, gl);
		
		gl.glViewport(0, 0, screenWidth, screenHeight);
	}
	
	public float[] getScreenTextureCoords(boolean isPortrait)
	{
		return isPortrait ? portraitScreenTexture : landscapeScreenTexture;
	}
	
	public int[] getScreenTexCoordsOES(boolean isPortrait)
	{
		return isPortrait ? portraitScreenCoordsOES : landscapeScreenCoordsOES;
	}
	
	/**
	 * Chooses the texture coordinates and draw-texture crop rectangles for a full-screen
	 * background image. Each portrait variant swaps the two extents of its landscape one. Crop
	 * rectangles are left, bottom, width, height in texels. The negative height, starting from the
	 * far row, samples rows in reverse and so flips the image vertically.
	 */
	public void setBkInWVGA(boolean isWVGA)
	{
		if (isWVGA)
		{
			landscapeScreenTexture = new float[] { 0, 0, 0, 540f / 576f, 450f / 576f, 0, 450f / 576f, 540f / 576f };
			portraitScreenTexture = new float[] { 0, 0, 0, 450f / 576f, 540f / 576f, 0, 540f / 576f, 450f / 576f };
			landscapeScreenCoordsOES = new int[] { 0, 480, 800, -480 };
			portraitScreenCoordsOES = new int[] { 0, 800, 480, -800 }; 
		}
		else
		{
			landscapeScreenTexture = new float[] { 0, 0, 0, 0.666f, 1, 0, 1, 0.666f };
			portraitScreenTexture = new float[] { 0, 0, 0, 1, 0.666f, 0, 0.666f, 1 };
			landscapeScreenCoordsOES = new int[] { 0, 341, 512, -341 };
			portraitScreenCoordsOES = new int[] { 0, 512, 341, -512 }; 
		}
		
		// getPortraitTextureBuffer and getLandscapeTextureBuffer return these buffers for
		// drawScreenTexture.
		landscapeTextureBuffer = IOUtility.createFloatBuffer(landscapeScreenTexture);
		portraitTextureBuffer = IOUtility.createFloatBuffer(portraitScreenTexture);
	}
	
	/**
	 * Set up the GL state and the default hardware buffers.
	 * 
	 * @param gl gl
	 */
	public void initiate(GL10 gl)
	{
		this.gl = gl;
		// Casting assumes the context implements GL11 and GL11Ext. The hardware buffers and
		// draw-texture calls need these handles.
		this.gl11 = (GL11) gl;
		this.gl11Ext = (GL11Ext) gl;
		
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glDisable(GL10.GL_ALPHA_TEST);
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_DITHER);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		
		// Source weight ONE with ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending.
		// prepareDefaultRender restores this same function.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// Applies backgroundColor. A later setBackgroundColor takes effect only when clearColor is
		// called again.
		clearColor(gl);
		
		// Loss and then reset are signalled to the buffer manager on every initiate, before the
		// default buffers are checked below.
		HardwareBufferManager.getInstance().deviceLost(gl11);
		HardwareBufferManager.getInstance().deviceReset(gl11);
		
		// Default buffers are created only on the first call; later calls keep the same objects.
		if (defaultHardwareIndexRectBuffer == null)
		{
			initiateIndexBuffer(indexBufferRectCount);
		}

		if (defaultHardwareVertexBuffer == null)
		{
			defaultHardwareVertexBuffer = new HardwareVertexBuffer();
			defaultHardwareVertexBuffer.fillBufferData(gl11, getDefaultVertexBuffer(), GL11.GL_STATIC_DRAW);
		}

		if (defaultHardwareTextureBuffer == null)
		{
			defaultHardwareTextureBuffer = new HardwareVertexBuffer();
			defaultHardwareTextureBuffer.fillBufferData(gl11, getDefaultTextureBuffer(), GL11.GL_STATIC_DRAW);
		}
		
		// Posted last, so listeners run after the GL state and default buffers are in place.
		EventManager.getInstance().postEvent(EventType.GraphicsCreated);
	}

	/**
	 * Add an item to the render queue.
	 * 
	 * @param item item.
	 */
	public void AddToRenderQueue(Renderable item)
	{
		renderQueue.Add(item);
	}
	
	/**
	 * Remove an item from the render queue.
	 * 
	 * @param item item
	 */
	public void RemoveFromQueue(Renderable item)
	{
		renderQueue.Remove(item);
	}

	/**
	 * Sees only items already moved into the live lists. An item added since the last render is
	 * not counted yet.
	 */
	public boolean contains(Renderable item)
	{
		return renderQueue.contains(item);
	}
	
	public void setScreenWidth(int width)
	{
		// Clamped to 1 so the reciprocal never divides by zero.
		if (width < 1)
		{
			width = 1;
		}
		
		screenWidth = width;
		screenWidthReciprocal = 1.0f / screenWidth;
		
		// Ratio to a 480-pixel reference width, so 800 gives 1.6667. yScale uses 320 for height in
		// the same way.
		xScale = screenWidth / 480.0f;
	}
	
	public int getScreenWidth()
	{
		return screenWidth;
	}
	
	public float getScreenWidthReciprocal()
	{
		return screenWidthReciprocal;
	}
	
	public void setScreenHeight(int height)
	{
		if (height < 1)
		{
			height = 1;
		}
		
		screenHeight = height;
		screenHeightReciprocal = 1.0f / screenHeight;
		yScale = screenHeight / 320.0f;
	}
	
	public int getScreenHeight()
	{
		return screenHeight;
	}
	
	public float getScreenHeightReciprocal()
	{
		return screenHeightReciprocal;
	}
	
	public GL10 getGL()
	{
		return gl;
	}
	
	public GL11 getGL11()
	{
		return gl11;
	}
	
	public GL11Ext getGL11Ext()
	{
		return gl11Ext;
	}
	
	/**
	 * GL applies the last-specified transform to vertices first. So the quad is scaled, then
	 * rotated by angle degrees about z, then moved to x, y, giving a width by height quad centred
	 * at x, y.
	 */
	public void setupWorldMatrix(float x, float y, float width, float height, float angle)
	{
		gl.glTranslatef(x, y, 0f);
		gl.glRotatef(angle, 0, 0, 1);
		gl.glScalef(width, height, 1);
	}
	
	public void drawScreenTexiOES(Integer textureId, boolean isPortrait)
	{
    	// Binds through the native library, then draws the whole screen with the crop rectangle
    	// for the orientation.
    	JNILibrary.bindTexture(textureId);
    	if (isPortrait)
    	{
			GraphicsManager.getInstance().drawTexiOES(portraitScreenCoordsOES, 0, 0, screenWidth, screenHeight);
    	}
    	else
    	{
			GraphicsManager.getInstance().drawTexiOES(landscapeScreenCoordsOES, 0, 0, screenWidth, screenHeight);
    	}
	}
	
	public void drawScreenTexiOES(boolean isPortrait)
	{
    	if (isPortrait)
    	{
			GraphicsManager.getInstance().drawTexiOES(portraitScreenCoordsOES, 0, 0, screenWidth, screenHeight);
    	}
    	else
    	{
			GraphicsManager.getInstance().drawTexiOES(landscapeScreenCoordsOES, 0, 0, screenWidth, screenHeight);
    	}
	}
	
	public void drawScreenTexiOES(Integer textureId, int[] texCoordsOES)
	{
		JNILibrary.bindTexture(textureId);
		GraphicsManager.getInstance().drawTexiOES(texCoordsOES, 0, 0, screenWidth, screenHeight);
	}
	
	/**
	 * The draw-texture call measures y from the screen bottom, so top is converted. For example,
	 * screenHeight 480, top 100 and height 200 give y 180.
	 */
	public void drawTexiOES(int[] texCoords, int left, int top, int width, int height)
	{
		gl11.glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, texCoords, 0);
    	gl11Ext.glDrawTexiOES(left, screenHeight - (top + height), 0, width, height);
	}
	
	/**
	 * Pushing and popping keeps the full-screen transform from leaking into later draws. The
	 * centre uses integer division, so width 801 gives 400.
	 */
	public void drawScreenTexture(Integer textureId, boolean isPortrait)
	{
		gl.glPushMatrix();
		setupWorldMatrix(screenWidth / 2, screenHeight / 2, screenWidth, screenHeight, 0);
    	JNILibrary.bindTexture(textureId);
    	if (isPortrait)
    	{
    		drawTexture(getDefaultVertexBuffer(), getPortraitTextureBuffer());
    	}
    	else
    	{
    		drawTexture(getDefaultVertexBuffer(), getLandscapeTextureBuffer());
    	}
    	gl.glPopMatrix();
	}
	
	/**
	 * Sets both pointers on every call, replacing whatever prepareDefaultRender or earlier draws
	 * left.
	 */
	public void drawTexture(FloatBuffer vertexBuffer, FloatBuffer textureBuffer)
	{
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);	
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	/**
	 * Draws with whatever vertex and texture pointers are currently set, such as those from
	 * prepareDefaultRender.
	 */
	public void drawTextureStraight()
	{
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	public void prepareDefaultRender()
	{
		// Resets the blend function and sets opaque white, undoing the colour blureScreen leaves.
		// It also points at the default quad buffers.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getDefaultTextureBuffer());
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, getDefaultVertexBuffer());
	}
	
	public void clearColor(GL10 gl)
	{
		gl.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);
	}
	
	private final FloatBuffer defaultVertexBuffer = IOUtility.createFloatBuffer(defaultVertices);
    public FloatBuffer getDefaultVertexBuffer()
    {
    	return defaultVertexBuffer;
    }
    
    private final FloatBuffer defaultTextureBuffer = IOUtility.createFloatBuffer(defaultTexture);
    public FloatBuffer getDefaultTextureBuffer()
    {
    	return defaultTextureBuffer;
    }
    
    public FloatBuffer getPortraitTextureBuffer()
    {
		return portraitTextureBuffer;
    }
    
    public FloatBuffer getLandscapeTextureBuffer()
    {
		return landscapeTextureBuffer;
    }
    
    public HardwareVertexBuffer getDefaultHardwareVertexBuffer()
    {
    	return defaultHardwareVertexBuffer;
    }
    
    public HardwareVertexBuffer getDefaultHardwareTextureBuffer()
    {
    	return defaultHardwareTextureBuffer;
    }
    
    public HardwareIndexBuffer getDefaultHardwareIndexRectBuffer()
    {
    	return defaultHardwareIndexRectBuffer;
    }
    
    public void defualtHardwareIndexRectDraw(int rectCount, int firstRectIndex)
    {
    	// Six indices per rectangle, so rectCount 3 and firstRectIndex 2 draw 18 indices starting
    	// at index 12. The range stays within the buffer only while firstRectIndex + rectCount is
    	// at most getIndexBufferRectCount().
    	defaultHardwareIndexRectBuffer.drawElements(gl11, rectCount * 6, firstRectIndex * 6);
    }
    
	public float getXScale()
	{
		return xScale;
	}
	
	public float getYScale()
	{
		return yScale;
	}

	public void setBackgroundColor(float[] backgroundColor)
	{
		// Stores the array itself. clearColor reads its first four entries as r, g, b, a.
		this.backgroundColor = backgroundColor;
	}
	
	public float[] getBackgroundColor()
	{
		return backgroundColor;
	}
	
	/**
	 * With texturing off, the draw-texture call fills the screen with flat black at the given
	 * alpha. Under the ONE, ONE_MINUS_SRC_ALPHA blend this scales existing pixels by 1 - opacity,
	 * so 0.5 halves them. The colour stays set until prepareDefaultRender or another call changes
	 * it.
	 */
	public void blureScreen(float opacity, boolean isPortrait)
	{
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glColor4f(0f, 0f, 0f, opacity);
		TextureManager.getInstance().bindTexture(0);
		if (isPortrait)
		{
			drawTexiOES(portraitScreenCoordsOES, 0, 0, screenWidth, screenHeight);
		}
		else
		{
			drawTexiOES(landscapeScreenCoordsOES, 0, 0, screenWidth, screenHeight);
		}
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}
	
	public void setCamera(Camera camera)
	{
		this.camera = camera;
	}
	
	public Camera getCamera()
	{
		// Created lazily as a Camera2D when none was set, so changeSize always has a camera to
		// initiate.
		if (camera == null)
		{
			camera = new Camera2D();
		}
		
		return camera;
	}
}
