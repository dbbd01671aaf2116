/*
 * Holds an int handle to a native text object and passes each call, with that handle, to a static
 * native method. The public constructor creates the object with a capacity and a fill character
 * and owns it, while delete releases it once.
 */
package com.brarotra.ndk.graphics;

public class Text3d {
	private int swigCPtr;
	protected boolean swigCMemOwn;

	protected Text3d(int cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static int getCPtr(Text3d obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize()
	{
		delete();
	}

	public synchronized void delete()
	{
		// A zero handle makes delete a no-op, so repeated calls and the later finalize are
		// harmless.
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				NDK_GraphicsJNI.delete_Text3d(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	public Text3d(int capacityPara, char emptyCharPara)
	{
		this(NDK_GraphicsJNI.new_Text3d(capacityPara, emptyCharPara), true);
	}

	public void initiate(TextBuilder pTextBuilder, float fontWidth, float fontHeight)
	{
		// A null TextBuilder is passed to native code as handle 0.
		NDK_GraphicsJNI.Text3d_initiate(swigCPtr, TextBuilder.getCPtr(pTextBuilder), fontWidth, fontHeight);
	}

	public void setChar(char c, int orderNum)
	{
		NDK_GraphicsJNI.Text3d_setChar(swigCPtr, c, orderNum);
	}

	public void setNumber(float number)
	{
		NDK_GraphicsJNI.Text3d_setNumber(swigCPtr, number);
	}

	public void render(float elapsedTime)
	{
		NDK_GraphicsJNI.Text3d_render(swigCPtr, elapsedTime);
	}

	public int getTextureId()
	{
		return NDK_GraphicsJNI.Text3d_getTextureId(swigCPtr);
	}

	public void move(float deltaX, float deltaY, float deltaZ)
	{
		NDK_GraphicsJNI.Text3d_move(swigCPtr, deltaX, deltaY, deltaZ);
	}

	public void setColor(float a)
	{
		NDK_GraphicsJNI.Text3d_setColor__SWIG_0(swigCPtr, a);
	}

	public void setColor(float r, float g, float b, float a)
	{
		NDK_GraphicsJNI.Text3d_setColor__SWIG_1(swigCPtr, r, g, b, a);
	}

}
