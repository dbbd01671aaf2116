/*
 * Links Java to a native engine: the native methods drive the app's lifecycle, frame steps and
 * texture and animation data, and the static fields share screen size and the GL handle.
 * texImage2D() and getTexSize() give native callers a texture's width and height packed into one
 * int.
 */
package com.brarotra.ndk;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.brarotra.framework.graphics.textures.TextureUtility;
import com.brarotra.framework.math.Vector2;

import java.io.FileDescriptor;

import javax.microedition.khronos.opengles.GL10;

public class JNILibrary
{
	public static int screenWidth, screenHeight;
	public static GL10 gl;
	
	public static final native void setTextureData(int[] textureDataArray);
	public static final native void setAnimationData(int[] animationDataArray);
	public static final native void bindTexture(int res);
	public static final native void appStart();
	public static final native void step(float t);
	public static final native void deviceReset(int width, int height);
	public static final native void appEnd();
	public static final native void passNativeFileInfo(int index, FileDescriptor fd, int offset, int length);
	

	
	// Returns the width in the high 16 bits and the height in the low 16 bits.
	public static int texImage2D(int res)
	{
		Bitmap bitmap = TextureUtility.getBitmap(res);
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		// Example: width 256 and height 128 give 16777216 | 128 = 16777344; heights above 65535
		// would overlap the width bits.
		int combinedData = (width << 16) | height;
		// Uploads level 0 to the currently bound 2D texture; the bitmap is recycled afterwards and
		// cannot be used again.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		return combinedData;
	}
	
	public static int getTexSize(int res)
	{
		Vector2 sizeV = TextureUtility.getInstance().getTextureSize(res);
		// Float sizes are truncated toward zero before packing in the same layout as texImage2D().
		int height = (int)sizeV.Y;
		int width = (int)sizeV.X;
		return (width << 16) | height;
	}
}
