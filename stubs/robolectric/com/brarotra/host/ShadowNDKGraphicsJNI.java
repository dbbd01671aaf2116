package com.brarotra.host;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the native renderer behind com.brarotra.ndk.graphics.NDK_GraphicsJNI, whose other
 * natives answer 0, false or null here. It draws nothing and implements only what the Java code
 * reads back: a texture manager and textures (non-zero handles); OESSprites, each with a unique
 * handle keeping its rectangle (centre, size), scale and texture, so sizes, edges, centres and hit
 * tests come back as set, with proportions taken from the texture's pixel size (an atlas entry's
 * rectangle or a drawable's image); SequentialSprites, each with a unique handle (its upcasts keep
 * the handle), whose frames advance in render at their change time, so a non-looping animation
 * started with setStop(false) reports stopped once it has shown all its frames (the atlas entry's
 * 6th item, 1 if there is none). It remembers which OESSprites and texts each frame drew, so a
 * test can read what is on the screen.
 */
@Implements(className = "com.brarotra.ndk.graphics.NDK_GraphicsJNI", isInAndroidSdk = false)
public class ShadowNDKGraphicsJNI
{
    private static final AtomicInteger nextHandle = new AtomicInteger(1);
    private static final int textureManager = nextHandle.getAndIncrement();

    private static final Map<Integer, OESSpriteState> oesSprites = new ConcurrentHashMap<Integer, OESSpriteState>();
    private static final Map<Integer, SequentialState> sequentialSprites = new ConcurrentHashMap<Integer, SequentialState>();
    /** The OESSprites and the texts the current frame has drawn, in order. */
    private static final List<Integer> drawn = new CopyOnWriteArrayList<Integer>();
    private static final List<StringBuilder> texts = new CopyOnWriteArrayList<StringBuilder>();
    /** Width, height and frame count of each texture id; an empty array when unknown. */
    private static final Map<Integer, int[]> textureSizes = new ConcurrentHashMap<Integer, int[]>();

    // Textures

    @Implementation
    protected static int TextureManager_getInstance()
    {
        return textureManager;
    }

    @Implementation
    protected static int TextureManager_getTexture__SWIG_0(int manager, int id, boolean getIfNotLoaded)
    {
        return id;
    }

    @Implementation
    protected static int TextureManager_getTexture__SWIG_1(int manager, int id)
    {
        return id;
    }

    // OESSprite: a rectangle kept by its centre and size, in screen pixels

    private static class OESSpriteState
    {
        int centerX, centerY, width, height, textureId;
        float scale = 1;
    }

    @Implementation
    protected static int new_OESSprite()
    {
        int handle = nextHandle.getAndIncrement();
        oesSprites.put(handle, new OESSpriteState());
        return handle;
    }

    @Implementation
    protected static void delete_OESSprite(int handle)
    {
        oesSprites.remove(handle);
    }

    private static OESSpriteState oes(int handle)
    {
        OESSpriteState state = oesSprites.get(handle);
        return state != null ? state : new OESSpriteState();
    }

    @Implementation
    protected static void OESSprite_setTexId(int handle, int textureId)
    {
        oes(handle).textureId = textureId;
    }

    @Implementation
    protected static void OESSprite_drawOES(int handle)
    {
        drawn.add(handle);
    }

    /**
     * The host starts each frame's drawing with this; what the frame draws is kept until the next.
     */
    public static void newFrame()
    {
        drawn.clear();
        texts.clear();
    }

    // TextBuilder: each text binds the font, then draws its glyphs

    @Implementation
    protected static void TextBuilder_bindTexture(int handle)
    {
        texts.add(new StringBuilder());
    }

    @Implementation
    protected static void TextBuilder_draw(int handle, char c, int x, int y, int size)
    {
        if (texts.isEmpty())
            texts.add(new StringBuilder());
        texts.get(texts.size() - 1).append(c);
    }

    /**
     * The texts the last frame drew, in drawing order.
     */
    public static List<String> drawnTexts()
    {
        List<String> result = new ArrayList<String>();
        for (StringBuilder text : texts)
            result.add(text.toString());
        return result;
    }

    /**
     * The centre of the first OESSprite with this texture that the last frame drew, or null: what
     * a player sees of it on the screen.
     */
    public static PointF drawnCenter(int textureId)
    {
        for (int handle : drawn)
        {
            OESSpriteState state = oesSprites.get(handle);
            if (state != null && state.textureId == textureId)
                return new PointF(state.centerX, state.centerY);
        }
        return null;
    }

    @Implementation
    protected static void OESSprite_setSize(int handle, int width, int height)
    {
        OESSpriteState state = oes(handle);
        state.width = width;
        state.height = height;
    }

    @Implementation
    protected static void OESSprite_setLeftTop(int handle, int left, int top)
    {
        OESSpriteState state = oes(handle);
        state.centerX = left + state.width / 2;
        state.centerY = top + state.height / 2;
    }

    @Implementation
    protected static void OESSprite_setPosition(int handle, int x, int y)
    {
        OESSpriteState state = oes(handle);
        state.centerX = x;
        state.centerY = y;
    }

    @Implementation
    protected static void OESSprite_move(int handle, int deltaX, int deltaY)
    {
        OESSpriteState state = oes(handle);
        state.centerX += deltaX;
        state.centerY += deltaY;
    }

    @Implementation
    protected static void OESSprite_setScale(int handle, float scale)
    {
        oes(handle).scale = scale;
    }

    @Implementation
    protected static float OESSprite_getScale(int handle)
    {
        return oes(handle).scale;
    }

    @Implementation
    protected static void OESSprite_setSizeByPixelScale(int handle, float pixelScale)
    {
        OESSpriteState state = oes(handle);
        int[] size = textureSize(state.textureId);
        if (size.length > 0)
            OESSprite_setSize(handle, (int) (size[0] * pixelScale), (int) (size[1] * pixelScale));
    }

    @Implementation
    protected static void OESSprite_setWidthConstrainProportion(int handle, float width)
    {
        OESSpriteState state = oes(handle);
        OESSprite_setSize(handle, (int) width, (int) (width * heightWidthRate(state.textureId)));
    }

    @Implementation
    protected static void OESSprite_setHeightConstrainProportion(int handle, float height)
    {
        OESSpriteState state = oes(handle);
        OESSprite_setSize(handle, (int) (height / heightWidthRate(state.textureId)), (int) height);
    }

    @Implementation
    protected static int OESSprite_getWidth(int handle)
    {
        return oes(handle).width;
    }

    @Implementation
    protected static int OESSprite_getHeight(int handle)
    {
        return oes(handle).height;
    }

    @Implementation
    protected static int OESSprite_getCenterX(int handle)
    {
        return oes(handle).centerX;
    }

    @Implementation
    protected static int OESSprite_getLeft(int handle)
    {
        OESSpriteState state = oes(handle);
        return state.centerX - state.width / 2;
    }

    @Implementation
    protected static int OESSprite_getTop(int handle)
    {
        OESSpriteState state = oes(handle);
        return state.centerY - state.height / 2;
    }

    @Implementation
    protected static int OESSprite_getRight(int handle)
    {
        return OESSprite_getLeft(handle) + oes(handle).width;
    }

    @Implementation
    protected static int OESSprite_getBottom(int handle)
    {
        return OESSprite_getTop(handle) + oes(handle).height;
    }

    /**
     * Inside the rectangle as drawn, scaled about its centre.
     */
    @Implementation
    protected static boolean OESSprite_hitTest(int handle, float x, float y)
    {
        OESSpriteState state = oes(handle);
        return Math.abs(x - state.centerX) <= 0.5f * state.width * state.scale
                && Math.abs(y - state.centerY) <= 0.5f * state.height * state.scale;
    }

    // SequentialSprite: a frame animation over the frames of its texture

    private static class SequentialState
    {
        int lastFrame, currentFrame;
        boolean isLoop, isStopped;
        float changeTime, time;
    }

    @Implementation
    protected static int new_SequentialSprite__SWIG_0(float width, float height)
    {
        return newSequentialSprite();
    }

    @Implementation
    protected static int new_SequentialSprite__SWIG_1(float widthAndHeight)
    {
        return newSequentialSprite();
    }

    @Implementation
    protected static int new_SequentialSprite__SWIG_2()
    {
        return newSequentialSprite();
    }

    private static int newSequentialSprite()
    {
        int handle = nextHandle.getAndIncrement();
        sequentialSprites.put(handle, new SequentialState());
        return handle;
    }

    @Implementation
    protected static void delete_SequentialSprite(int handle)
    {
        sequentialSprites.remove(handle);
    }

    /**
     * The base classes share the SequentialSprite's handle.
     */
    @Implementation
    protected static int SWIGSequentialSpriteUpcast(int handle)
    {
        return handle;
    }

    @Implementation
    protected static int SWIGSprite2DUpcast(int handle)
    {
        return handle;
    }

    private static SequentialState sequential(int handle)
    {
        SequentialState state = sequentialSprites.get(handle);
        return state != null ? state : new SequentialState();
    }

    /**
     * The texture's frame count sets the last frame.
     */
    @Implementation
    protected static void SequentialSprite_setTexId(int handle, int textureId)
    {
        int[] size = textureSize(textureId);
        sequential(handle).lastFrame = (size.length > 0 ? size[2] : 1) - 1;
    }

    @Implementation
    protected static void SequentialSprite_setLoop(int handle, boolean isLoop)
    {
        sequential(handle).isLoop = isLoop;
    }

    @Implementation
    protected static void SequentialSprite_setChangeTime(int handle, float changeTime)
    {
        sequential(handle).changeTime = changeTime;
    }

    /**
     * Starting a stopped animation plays it again from its first frame.
     */
    @Implementation
    protected static void SequentialSprite_setStop(int handle, boolean isStopped)
    {
        SequentialState state = sequential(handle);
        if (state.isStopped && !isStopped)
        {
            state.currentFrame = 0;
            state.time = 0;
        }
        state.isStopped = isStopped;
    }

    @Implementation
    protected static boolean SequentialSprite_isStopped(int handle)
    {
        return sequential(handle).isStopped;
    }

    /**
     * Each frame shows for the change time; after the last one a non-looping animation stops.
     */
    @Implementation
    protected static void SequentialSprite_render(int handle, float elapsedTime)
    {
        SequentialState state = sequential(handle);
        if (state.isStopped)
            return;

        state.time += elapsedTime;
        while (!state.isStopped && state.time >= state.changeTime)
        {
            state.time -= state.changeTime;
            if (state.currentFrame < state.lastFrame)
                state.currentFrame++;
            else if (state.isLoop)
                state.currentFrame = 0;
            else
                state.isStopped = true;

            if (state.changeTime <= 0)
                break;
        }
    }

    // Texture sizes from the app's resources

    private static float heightWidthRate(int textureId)
    {
        int[] size = textureSize(textureId);
        return size.length > 0 && size[0] > 0 && size[1] > 0 ? size[1] / (float) size[0] : 1;
    }

    /**
     * An atlas entry (an integer array) gives its rectangle and frame count; a drawable its
     * image's pixel size.
     */
    private static int[] textureSize(int textureId)
    {
        int[] size = textureSizes.get(textureId);
        if (size == null)
        {
            size = new int[0];
            Resources resources = RuntimeEnvironment.getApplication().getResources();
            try
            {
                if ("array".equals(resources.getResourceTypeName(textureId)))
                {
                    TypedArray entry = resources.obtainTypedArray(textureId);
                    size = new int[] { entry.getInt(3, 0), entry.getInt(4, 0), entry.getInt(5, 1) };
                    entry.recycle();
                }
                else
                {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    options.inScaled = false;
                    BitmapFactory.decodeResource(resources, textureId, options);
                    if (options.outWidth > 0)
                        size = new int[] { options.outWidth, options.outHeight, 1 };
                }
            }
            catch (Resources.NotFoundException e)
            {
                // Not a resource of the app: no size.
            }
            textureSizes.put(textureId, size);
        }
        return size;
    }
}
