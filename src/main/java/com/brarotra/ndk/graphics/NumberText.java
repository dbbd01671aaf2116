/*
 * Wraps one native number-text object behind an int handle; each method forwards that handle, with
 * its arguments, to the matching NumberText_ entry in NDK_GraphicsJNI.
 */
package com.brarotra.ndk.graphics;

public class NumberText {
  protected boolean swigCMemOwn;
  private int swigCPtr;
  
  protected NumberText(int cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static int getCPtr(NumberText obj) {
    // Returns 0 for a null wrapper, so native code receives a zero handle.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Clearing the own flag before the native call, then zeroing the handle, makes repeat calls do
   * nothing, including the one from finalize.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NDK_GraphicsJNI.delete_NumberText(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFloatParser(char dotCharPara, int smallDigitsCountPara) {
    NDK_GraphicsJNI.NumberText_setFloatParser(swigCPtr, dotCharPara, smallDigitsCountPara);
  }

  public void setColor(float r, float g, float b, float a) {
    NDK_GraphicsJNI.NumberText_setColor(swigCPtr, r, g, b, a);
  }

  public void render() {
    NDK_GraphicsJNI.NumberText_render(swigCPtr);
  }

  public void renderStaight() {
    NDK_GraphicsJNI.NumberText_renderStaight(swigCPtr);
  }

  public void initiate(TextBuilder pTextBuilder, int fontWidth, int fontHeight, int fontMargin) {
    // The TextBuilder wrapper goes native as its own handle.
    NDK_GraphicsJNI.NumberText_initiate(swigCPtr, TextBuilder.getCPtr(pTextBuilder), fontWidth, fontHeight, fontMargin);
  }

  public void setNumber(float number) {
    NDK_GraphicsJNI.NumberText_setNumber(swigCPtr, number);
  }

  public void reSize(int capacity) {
    NDK_GraphicsJNI.NumberText_reSize(swigCPtr, capacity);
  }

  public void setPosition(float x, float y) {
    NDK_GraphicsJNI.NumberText_setPosition(swigCPtr, x, y);
  }

}
