package com.brarotra.ndk.graphics;

/**
 * Java handle for a native float array, filled from Java and handed to other native objects by its
 * handle.
 */
public class FloatArray
{
	private int swigCPtr;
	protected boolean swigCMemOwn;

	protected FloatArray(int cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static int getCPtr(FloatArray obj)
	{
		// A null wrapper is passed to native code as handle 0.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize()
	{
		delete();
	}

	/**
	 * Calling this twice does nothing more; it is synchronized because finalize runs on another
	 * thread.
	 */
	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				// Native memory is freed only when this wrapper owns it; otherwise only the handle
				// is dropped.
				NDK_GraphicsJNI.delete_FloatArray(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	/**
	 * The wrapper owns a new native array of count floats.
	 */
	public FloatArray(int count)
	{
		this(NDK_GraphicsJNI.new_FloatArray(count), true);
	}

	/**
	 * Value first, then index, as the native call takes them.
	 */
	public void set(float value, int index)
	{
		NDK_GraphicsJNI.FloatArray_set(swigCPtr, value, index);
	}

}
