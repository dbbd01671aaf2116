/*
 * Declares the static native entry points through which this package's Java classes reach a native
 * graphics library: number text, float arrays, textures, texture managers, particle systems,
 * sprites and 3D text. Most entries are named Class_method and take an int handle as their first
 * argument. NumberText shows how such a handle is used: the wrapper stores it in a field, passes
 * it first on every NumberText_ call, and hands it to delete_NumberText once when it owns the
 * object. Entries without a handle are constructors, shared values and a few calls that act on no
 * single object. Every call needs the native library loaded beforehand, or the JVM throws
 * UnsatisfiedLinkError.
 */
package com.brarotra.ndk.graphics;

/**
 * Every member is static and native, so the class holds no state of its own. It is
 * package-private, so only code in this package can call these entries.
 */
class NDK_GraphicsJNI {
  /**
   * new_FloatArray returns the handle of a native float array from one int argument. get, getCount
   * and set all reach that array through the handle, and delete_FloatArray must run once it is no
   * longer needed.
   */
  public final static native int new_FloatArray(int jarg1);
  public final static native void delete_FloatArray(int jarg1);
  public final static native float FloatArray_get(int jarg1, int jarg2);
  public final static native int FloatArray_getCount(int jarg1);
  /**
   * set takes the float before the int, while get takes the int directly after the handle. Callers
   * passing arguments by position must keep the two orders apart.
   */
  public final static native void FloatArray_set(int jarg1, float jarg2, int jarg3);
  /**
   * parseDigits is the only entry in this class with a String parameter; it also takes a handle, a
   * float and an int, and returns an int.
   */
  public final static native int Parser_parseDigits(int jarg1, float jarg2, String jarg3, int jarg4);
  public final static native void delete_Parser(int jarg1);
  /**
   * Upcast entries take a handle of the named type and return an int handle for use with that
   * type's base functions. Where the base type is expected, pass the returned value rather than
   * the original handle.
   */
  public final static native void FixedNumberText_fixDigitsCount(int jarg1, int jarg2);
  public final static native int SWIGFixedNumberTextUpcast(int jarg1);
  public final static native int new_FixedNumberText(int jarg1, int jarg2);
  public final static native void delete_FixedNumberText(int jarg1);
  /**
   * The ITexture_ getters return the texture id and the four getAltas ints through whichever
   * object the handle names. The Texture_ block further down declares its own getters under the
   * same names.
   */
  public final static native int ITexture_getTextureId(int jarg1);
  public final static native void ITexture_bindTexture(int jarg1);
  public final static native int ITexture_getAltasLeft(int jarg1);
  public final static native int ITexture_getAltasTop(int jarg1);
  public final static native int ITexture_getAltasWidth(int jarg1);
  public final static native int ITexture_getAltasHeight(int jarg1);
  public final static native void delete_ITexture(int jarg1);
  /**
   * new_GridTexture takes three ints and returns a handle. The grid count, width and height come
   * back as ints.
   */
  public final static native int SWIGGridTextureUpcast(int jarg1);
  public final static native int new_GridTexture(int jarg1, int jarg2, int jarg3);
  public final static native int GridTexture_getGridCount(int jarg1);
  public final static native int GridTexture_getGridWidth(int jarg1);
  public final static native int GridTexture_getGridHeight(int jarg1);
  /**
   * setAltasTexCoords takes four ints after the handle, the same type as the four getAltas values
   * read through ITexture.
   */
  public final static native void GridTexture_setAltasTexCoords(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void delete_GridTexture(int jarg1);
  /**
   * Each aligned variant has its own setPosition taking two floats, as NumberText_setPosition
   * does, plus an upcast, a constructor from one int and a delete.
   */
  public final static native void LeftAlignedNumberText_setPosition(int jarg1, float jarg2, float jarg3);
  public final static native int SWIGLeftAlignedNumberTextUpcast(int jarg1);
  public final static native int new_LeftAlignedNumberText(int jarg1);
  public final static native void delete_LeftAlignedNumberText(int jarg1);
  /**
   * NumberText.java calls these entries with its swigCPtr. setFloatParser takes a Java char, which
   * JNI passes as a 16-bit jchar, followed by an int.
   */
  public final static native void NumberText_setFloatParser(int jarg1, char jarg2, int jarg3);
  public final static native void NumberText_setColor(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  /**
   * render and renderStaight take only the handle, so anything they draw must already be stored in
   * the native object through setNumber, setColor, setPosition or initiate.
   */
  public final static native void NumberText_render(int jarg1);
  public final static native void NumberText_renderStaight(int jarg1);
  /**
   * initiate takes a TextBuilder handle as its second argument, followed by three ints; NumberText
   * gets that handle through TextBuilder.getCPtr.
   */
  public final static native void NumberText_initiate(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void delete_NumberText(int jarg1);
  public final static native void NumberText_setNumber(int jarg1, float jarg2);
  public final static native void NumberText_reSize(int jarg1, int jarg2);
  public final static native void NumberText_setPosition(int jarg1, float jarg2, float jarg3);
  public final static native void RightAlignedNumberText_setPosition(int jarg1, float jarg2, float jarg3);
  public final static native int SWIGRightAlignedNumberTextUpcast(int jarg1);
  public final static native int new_RightAlignedNumberText(int jarg1);
  public final static native void delete_RightAlignedNumberText(int jarg1);
  /**
   * These two getters take no handle and return ints defined on the native side. Reading them at
   * run time keeps Java in step with whatever value native code uses.
   */
  public final static native int ParticleSystem_DurationInfinity_get();
  public final static native int ParticleSystem_StartSizeEqualToEndSize_get();
  /**
   * new_ParticleSystem turns one int into a system handle. setPosition, setSize, setSpin and each
   * color setter below take four floats after it.
   */
  public final static native int new_ParticleSystem(int jarg1);
  public final static native void delete_ParticleSystem(int jarg1);
  public final static native void ParticleSystem_setPosition(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void ParticleSystem_setSize(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void ParticleSystem_setSpin(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void ParticleSystem_setLife(int jarg1, float jarg2, float jarg3);
  public final static native void ParticleSystem_setDuration(int jarg1, float jarg2);
  public final static native void ParticleSystem_setRotation(int jarg1, float jarg2, float jarg3);
  public final static native void ParticleSystem_setLinarSpeed(int jarg1, float jarg2, float jarg3);
  public final static native void ParticleSystem_setGravity(int jarg1, float jarg2, float jarg3);
  public final static native void ParticleSystem_setEmissionRate(int jarg1, float jarg2);
  /**
   * addTexture and setTexture each pass one int after the handle, while clearTexture and reset
   * pass only the handle.
   */
  public final static native void ParticleSystem_addTexture(int jarg1, int jarg2);
  public final static native void ParticleSystem_clearTexture(int jarg1);
  public final static native void ParticleSystem_reset(int jarg1);
  /**
   * addParticle, update, isActive and isFull return booleans from native code. The 2D update takes
   * a single float after the handle.
   */
  public final static native boolean ParticleSystem_addParticle(int jarg1);
  public final static native boolean ParticleSystem_update(int jarg1, float jarg2);
  public final static native void ParticleSystem_setActive(int jarg1, boolean jarg2);
  public final static native void ParticleSystem_stop(int jarg1);
  public final static native boolean ParticleSystem_isActive(int jarg1);
  public final static native boolean ParticleSystem_isFull(int jarg1);
  /**
   * The two setColor entries share a name and differ only in parameters. Their numbered suffixes
   * give them distinct JNI symbol names: _0 takes one int after the handle, _1 four floats.
   */
  public static final native void ParticleSystem_setColor__SWIG_0(int jarg1, int jarg2);
  public final static native void ParticleSystem_setColor__SWIG_1(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void ParticleSystem_setStartColor(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void ParticleSystem_setEndColor(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void ParticleSystem_setTexture(int jarg1, int jarg2);
  /**
   * The 3D system has the same entries as the 2D one, apart from these differences: setPosition
   * takes six floats, setGravity three, update four floats with a boolean result, and
   * setStartEndColorEqual exists only here.
   */
  public final static native int ParticleSystem3D_DurationInfinity_get();
  public final static native int ParticleSystem3D_StartSizeEqualToEndSize_get();
  public final static native int new_ParticleSystem3D(int jarg1);
  public final static native void delete_ParticleSystem3D(int jarg1);
  public final static native void ParticleSystem3D_setPosition(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7);
  public final static native void ParticleSystem3D_setSize(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void ParticleSystem3D_setSpin(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void ParticleSystem3D_setLife(int jarg1, float jarg2, float jarg3);
  public final static native void ParticleSystem3D_setDuration(int jarg1, float jarg2);
  public final static native void ParticleSystem3D_setRotation(int jarg1, float jarg2, float jarg3);
  public final static native void ParticleSystem3D_setLinarSpeed(int jarg1, float jarg2, float jarg3);
  public final static native void ParticleSystem3D_setGravity(int jarg1, float jarg2, float jarg3, float jarg4);
  public final static native void ParticleSystem3D_setEmissionRate(int jarg1, float jarg2);
  public final static native void ParticleSystem3D_addTexture(int jarg1, int jarg2);
  public final static native void ParticleSystem3D_clearTexture(int jarg1);
  public final static native void ParticleSystem3D_reset(int jarg1);
  public final static native boolean ParticleSystem3D_addParticle(int jarg1);
  /**
   * update takes four floats after the handle, against one in ParticleSystem_update, so call sites
   * cannot be shared between the two systems.
   */
  public final static native boolean ParticleSystem3D_update(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void ParticleSystem3D_setActive(int jarg1, boolean jarg2);
  public final static native void ParticleSystem3D_stop(int jarg1);
  public final static native boolean ParticleSystem3D_isActive(int jarg1);
  public final static native boolean ParticleSystem3D_isFull(int jarg1);
  public static final native void ParticleSystem3D_setColor__SWIG_0(int jarg1, int jarg2);
  public final static native void ParticleSystem3D_setColor__SWIG_1(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void ParticleSystem3D_setStartColor(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void ParticleSystem3D_setEndColor(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void ParticleSystem3D_setTexture(int jarg1, int jarg2);
  public final static native void ParticleSystem3D_setStartEndColorEqual(int jarg1, boolean jarg2);
  /**
   * The four Coord getters return floats, while the four getAltas getters return ints. Texture
   * coordinates and the atlas rectangle are read through separate calls of different types.
   */
  public final static native int SWIGTextureUpcast(int jarg1);
  public final static native float Texture_getLeftCoord(int jarg1);
  public final static native float Texture_getRightCoord(int jarg1);
  public final static native float Texture_getTopCoord(int jarg1);
  public final static native float Texture_getBottomCoord(int jarg1);
  /**
   * new_Texture takes two ints and returns a handle. initiate, textureLost, textureRest, load and
   * unload return nothing, so their effect shows only through later getters or drawing.
   */
  public final static native int new_Texture(int jarg1, int jarg2);
  public final static native void delete_Texture(int jarg1);
  public final static native void Texture_initiate(int jarg1, int jarg2);
  public final static native void Texture_textureLost(int jarg1);
  public final static native void Texture_textureRest(int jarg1);
  public final static native void Texture_load(int jarg1);
  public final static native void Texture_unload(int jarg1);
  public final static native void Texture_bindTexture(int jarg1);
  /**
   * getId, getTextureId and getResourceId are three separate native calls, each returning an int.
   * getWidth and getHeight are ints as well.
   */
  public final static native int Texture_getId(int jarg1);
  public final static native int Texture_getTextureId(int jarg1);
  public final static native int Texture_getResourceId(int jarg1);
  public final static native int Texture_getWidth(int jarg1);
  public final static native int Texture_getHeight(int jarg1);
  public final static native boolean Texture_isAltas(int jarg1);
  public final static native int Texture_getAltasLeft(int jarg1);
  public final static native int Texture_getAltasTop(int jarg1);
  public final static native int Texture_getAltasWidth(int jarg1);
  public final static native int Texture_getAltasHeight(int jarg1);
  /**
   * setTexCoords takes four floats and setAltasTexCoords four ints, matching the two getter sets
   * above. setGLPara also takes four floats.
   */
  public final static native void Texture_setTexCoords(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void Texture_setAltasTexCoords(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void Texture_setGLPara(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  /**
   * new_TextBuilder takes five ints and returns a handle. getTexture returns an int, and
   * setColumns and setTextureResId each take one int.
   */
  public final static native void delete_TextBuilder(int jarg1);
  public final static native int new_TextBuilder(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void TextBuilder_setColumns(int jarg1, int jarg2);
  public final static native int TextBuilder_getTexture(int jarg1);
  public final static native void TextBuilder_setTextureResId(int jarg1, int jarg2);
  /**
   * draw takes a Java char, passed as a 16-bit jchar, followed by three ints.
   */
  public final static native void TextBuilder_draw(int jarg1, char jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void TextBuilder_bindTexture(int jarg1);
  /**
   * getInstance takes no handle and returns one. Every other TextureManager entry takes that
   * handle first, including destory.
   */
  public final static native void delete_TextureManager(int jarg1);
  /**
   * The two getTexture entries differ only in the trailing boolean, which _0 takes and _1 omits.
   * Both return an int.
   */
  public final static native int TextureManager_getTexture__SWIG_0(int jarg1, int jarg2, boolean jarg3);
  public final static native int TextureManager_getTexture__SWIG_1(int jarg1, int jarg2);
  public final static native void TextureManager_addTexture(int jarg1, int jarg2);
  public final static native void TextureManager_removeTexture(int jarg1, int jarg2);
  public final static native void TextureManager_bindTexture(int jarg1, int jarg2);
  public final static native void TextureManager_initiate(int jarg1, int jarg2, int jarg3);
  public final static native void TextureManager_destory(int jarg1);
  public final static native int TextureManager_getInstance();
  /**
   * Sprite2D reads and sets its edges, width and height as floats. Its three constructors are told
   * apart by suffix and take two floats, one float or none.
   */
  public final static native int SWIGSprite2DUpcast(int jarg1);
  public final static native float Sprite2D_getLeft(int jarg1);
  public final static native float Sprite2D_getRight(int jarg1);
  public final static native float Sprite2D_getTop(int jarg1);
  public final static native float Sprite2D_getBottom(int jarg1);
  public static final native int new_Sprite2D__SWIG_0(float jarg1, float jarg2);
  public static final native int new_Sprite2D__SWIG_1(float jarg1);
  public static final native int new_Sprite2D__SWIG_2();
  public final static native void delete_Sprite2D(int jarg1);
  /**
   * drawOES, bindVertices, bindTexCoords and updateVertices take only the handle, so any sizes,
   * edges or coordinates they use must already be stored through the setters below.
   */
  public final static native void Sprite2D_drawOES(int jarg1);
  public final static native void Sprite2D_bindVertices(int jarg1);
  public final static native void Sprite2D_bindTexCoords(int jarg1);
  public final static native void Sprite2D_updateVertices(int jarg1);
  public final static native float Sprite2D_getWidth(int jarg1);
  public final static native float Sprite2D_getHeight(int jarg1);
  public final static native void Sprite2D_setSize(int jarg1, float jarg2, float jarg3);
  public final static native void Sprite2D_setLeft(int jarg1, float jarg2);
  public final static native void Sprite2D_setRight(int jarg1, float jarg2);
  public final static native void Sprite2D_setLeftTop(int jarg1, float jarg2, float jarg3);
  public final static native void Sprite2D_setRightBottom(int jarg1, float jarg2, float jarg3);
  public final static native void Sprite2D_setTop(int jarg1, float jarg2);
  public final static native void Sprite2D_setBottom(int jarg1, float jarg2);
  public final static native void Sprite2D_setTexture(int jarg1, int jarg2);
  public final static native void Sprite2D_setTexCoords(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  /**
   * The three size helpers each take one float after the handle; the same trio appears on
   * OESSprite, SequentialSprite and Sprite3D.
   */
  public final static native void Sprite2D_setSizeByPixelScale(int jarg1, float jarg2);
  public final static native void Sprite2D_setWidthConstrainProportion(int jarg1, float jarg2);
  public final static native void Sprite2D_setHeightConstrainProportion(int jarg1, float jarg2);
  public final static native int Sprite2D_getTexutre(int jarg1);
  public final static native void Sprite2D_setTexId(int jarg1, int jarg2);
  public final static native int Sprite2D_getTextureId(int jarg1);
  /**
   * OESSprite keeps position, rectangle and size in ints (move, setRect, setLeftTop, setPosition,
   * setSize, the edge, center and size getters) but uses floats for hitTest and scale. Callers
   * therefore convert between the two.
   */
  public final static native void OESSprite_move(int jarg1, int jarg2, int jarg3);
  public final static native int OESSprite_getLeft(int jarg1);
  public final static native int OESSprite_getRight(int jarg1);
  public final static native int OESSprite_getTop(int jarg1);
  public final static native int OESSprite_getBottom(int jarg1);
  public final static native boolean OESSprite_hitTest(int jarg1, float jarg2, float jarg3);
  public final static native void OESSprite_setRect(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void OESSprite_setLeftTop(int jarg1, int jarg2, int jarg3);
  public final static native int new_OESSprite();
  public final static native void delete_OESSprite(int jarg1);
  public final static native void OESSprite_drawOES(int jarg1);
  public final static native int OESSprite_getCenterX(int jarg1);
  public final static native int OESSprite_getCenterY(int jarg1);
  public final static native void OESSprite_setPosition(int jarg1, int jarg2, int jarg3);
  public final static native int OESSprite_getWidth(int jarg1);
  public final static native int OESSprite_getHeight(int jarg1);
  public final static native void OESSprite_setSize(int jarg1, int jarg2, int jarg3);
  public final static native void OESSprite_setScale(int jarg1, float jarg2);
  public final static native float OESSprite_getScale(int jarg1);
  public final static native void OESSprite_setTexId(int jarg1, int jarg2);
  public final static native void OESSprite_setSizeByPixelScale(int jarg1, float jarg2);
  public final static native void OESSprite_setWidthConstrainProportion(int jarg1, float jarg2);
  public final static native void OESSprite_setHeightConstrainProportion(int jarg1, float jarg2);
  public final static native int OESSprite_getTextureId(int jarg1);
  public final static native void OESSprite_setAltasTexCoords(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5);
  /**
   * These three getters take no handle and return int values defined on the native side. Read them
   * rather than writing their numbers into Java code.
   */
  public final static native int OESSprite_NoInverse_get();
  public static final native int OESSprite_InverseX_get();
  public static final native int OESSprite_InverseY_get();
  public static final native int OESSprite_getTexture(int jarg1);
  public final static native void OESSprite_setMappingType(int jarg1, int jarg2);
  /**
   * The three setColor overloads take one, three or four floats after the handle; the suffix picks
   * which one. setAlpha sets a single float on its own.
   */
  public final static native void OESSprite_setColor__SWIG_0(int jarg1, float jarg2);
  public final static native void OESSprite_setColor__SWIG_1(int jarg1, float jarg2, float jarg3, float jarg4);
  public final static native void OESSprite_setColor__SWIG_2(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void OESSprite_setAlpha(int jarg1, float jarg2);
  /**
   * SequentialSprite has three constructors matching Sprite2D's (two floats, one float, none). Its
   * boolean setters for loop, fold, backward, frozen and stop are separate calls.
   */
  public final static native int SWIGSequentialSpriteUpcast(int jarg1);
  public static final native int new_SequentialSprite__SWIG_0(float jarg1, float jarg2);
  public static final native int new_SequentialSprite__SWIG_1(float jarg1);
  public static final native int new_SequentialSprite__SWIG_2();
  public static final native void delete_SequentialSprite(int jarg1);
  public static final native int SequentialSprite_getCurrentFrame(int jarg1);
  public static final native void SequentialSprite_setMaxFrame(int jarg1, int jarg2);
  public static final native void SequentialSprite_setMinFrame(int jarg1, int jarg2);
  public static final native void SequentialSprite_setCurrentFrame(int jarg1, int jarg2);
  public static final native void SequentialSprite_setLoop(int jarg1, boolean jarg2);
  public static final native void SequentialSprite_setFold(int jarg1, boolean jarg2);
  public static final native void SequentialSprite_setBackward(int jarg1, boolean jarg2);
  public static final native void SequentialSprite_setFrozen(int jarg1, boolean jarg2);
  public static final native void SequentialSprite_setStop(int jarg1, boolean jarg2);
  public static final native void SequentialSprite_setChangeTime(int jarg1, float jarg2);
  /**
   * render takes a float after the handle. The render entries of ScaleSprite, Sprite3D, Sprite,
   * SpriteRects and Text3d do the same, unlike NumberText_render, which takes none.
   */
  public static final native void SequentialSprite_render(int jarg1, float jarg2);
  /**
   * isFrozen and isStopped are the only boolean getters SequentialSprite has here.
   */
  public static final native boolean SequentialSprite_isFrozen(int jarg1);
  public static final native boolean SequentialSprite_isStopped(int jarg1);
  public static final native void SequentialSprite_setSizeByPixelScale(int jarg1, float jarg2);
  public static final native void SequentialSprite_setWidthConstrainProportion(int jarg1, float jarg2);
  public static final native void SequentialSprite_setHeightConstrainProportion(int jarg1, float jarg2);
  public static final native int SequentialSprite_getTextureId(int jarg1);
  public static final native void SequentialSprite_setTexId(int jarg1, int jarg2);
  /**
   * new_ScaleSprite__SWIG_0 takes one int and __SWIG_1 none. setSprite and getSprite pass an int
   * after the ScaleSprite handle.
   */
  public final static native int new_ScaleSprite__SWIG_0(int jarg1);
  public final static native int new_ScaleSprite__SWIG_1();
  public final static native void delete_ScaleSprite(int jarg1);
  public final static native void ScaleSprite_setSprite(int jarg1, int jarg2);
  public final static native int ScaleSprite_getSprite(int jarg1);
  public final static native void ScaleSprite_setFrozen(int jarg1, boolean jarg2);
  public final static native void ScaleSprite_setStop(int jarg1, boolean jarg2);
  public final static native void ScaleSprite_setLoop(int jarg1, boolean jarg2);
  public final static native void ScaleSprite_setFold(int jarg1, boolean jarg2);
  public final static native void ScaleSprite_setBackward(int jarg1, boolean jarg2);
  /**
   * setScaleInfo takes three floats and setCurrentScale one; getScale returns a float.
   */
  public final static native void ScaleSprite_setScaleInfo(int jarg1, float jarg2, float jarg3, float jarg4);
  public final static native void ScaleSprite_setCurrentScale(int jarg1, float jarg2);
  public final static native void ScaleSprite_setChangeTime(int jarg1, float jarg2);
  public final static native void ScaleSprite_render(int jarg1, float jarg2);
  public final static native float ScaleSprite_getScale(int jarg1);
  public final static native boolean ScaleSprite_isFrozen(int jarg1);
  public final static native boolean ScaleSprite_isStopped(int jarg1);
  /**
   * new_Sprite3D takes no argument. setPosition takes three floats after the handle.
   */
  public final static native int new_Sprite3D();
  public final static native void Sprite3D_setPosition(int jarg1, float jarg2, float jarg3, float jarg4);
  /**
   * alignBillboard takes six floats and no handle, so it acts on no single sprite and can be
   * called without creating a Sprite3D.
   */
  public final static native void Sprite3D_alignBillboard(float jarg1, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6);
  public final static native void delete_Sprite3D(int jarg1);
  public final static native void Sprite3D_setSize(int jarg1, float jarg2, float jarg3);
  public final static native void Sprite3D_setSizeByPixelScale(int jarg1, float jarg2);
  public final static native void Sprite3D_setWidthConstrainProportion(int jarg1, float jarg2);
  public final static native void Sprite3D_setHeightConstrainProportion(int jarg1, float jarg2);
  public final static native int Sprite3D_getTextureId(int jarg1);
  public final static native void Sprite3D_setTexId(int jarg1, int jarg2);
  public final static native void Sprite3D_updateVertices(int jarg1);
  public final static native void Sprite3D_render(int jarg1, float jarg2);
  /**
   * The two setColor overloads take one float or four floats after the handle.
   */
  public final static native void Sprite3D_setColor__SWIG_0(int jarg1, float jarg2);
  public final static native void Sprite3D_setColor__SWIG_1(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  /**
   * These Sprite getters return int values with no handle, like the OESSprite ones above. They are
   * declared as separate native calls from those.
   */
  public final static native int Sprite_NoInverse_get();
  public final static native int Sprite_InverseX_get();
  public final static native int Sprite_InverseY_get();
  public final static native void delete_Sprite(int jarg1);
  /**
   * The two setPosition overloads are declared apart from each other: _1 takes three floats here,
   * and _0 further down takes two.
   */
  public static final native void Sprite_setPosition__SWIG_1(int jarg1, float jarg2, float jarg3, float jarg4);
  public final static native void Sprite_setOffset(int jarg1, float jarg2, float jarg3);
  public final static native void Sprite_setX(int jarg1, float jarg2);
  public final static native void Sprite_setY(int jarg1, float jarg2);
  public final static native float Sprite_getX(int jarg1);
  public final static native float Sprite_getY(int jarg1);
  public final static native float Sprite_getAngle(int jarg1);
  public final static native void Sprite_setScale(int jarg1, float jarg2);
  public final static native float Sprite_getScale(int jarg1);
  public final static native void Sprite_setAngle(int jarg1, float jarg2);
  /**
   * The setColor overloads take one, three or four floats after the handle, as on OESSprite.
   */
  public static final native void Sprite_setColor__SWIG_0(int jarg1, float jarg2);
  public static final native void Sprite_setColor__SWIG_1(int jarg1, float jarg2, float jarg3, float jarg4);
  public static final native void Sprite_setColor__SWIG_2(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void Sprite_setTexId(int jarg1, int jarg2);
  public final static native void Sprite_move(int jarg1, float jarg2, float jarg3);
  public final static native void Sprite_rotate(int jarg1, float jarg2);
  public static final native void Sprite_setPosition__SWIG_0(int jarg1, float jarg2, float jarg3);
  public final static native void Sprite_render(int jarg1, float jarg2);
  public final static native void Sprite_changeCapacity(int jarg1);
  public final static native void Sprite_setAlpha(int jarg1, float jarg2);
  /**
   * mappingType_get and mappingType_set read and write an int through the sprite handle.
   */
  public final static native int Sprite_mappingType_get(int jarg1);
  public final static native void Sprite_mappingType_set(int jarg1, int jarg2);
  /**
   * flush takes only a boolean and set3D nothing, so both act without any sprite handle.
   */
  public final static native void Sprite_flush(boolean jarg1);
  public final static native void Sprite_bindTexture(int jarg1);
  public final static native void Sprite_set3D();
  /**
   * new_SpriteRects takes three ints. The rest repeat the Sprite pattern, with setPosition taking
   * three floats and setColor taking one float or four.
   */
  public final static native int new_SpriteRects(int jarg1, int jarg2, int jarg3);
  public final static native void delete_SpriteRects(int jarg1);
  public final static native void SpriteRects_setPosition(int jarg1, float jarg2, float jarg3, float jarg4);
  public final static native void SpriteRects_setX(int jarg1, float jarg2);
  public final static native void SpriteRects_setY(int jarg1, float jarg2);
  public final static native float SpriteRects_getX(int jarg1);
  public final static native float SpriteRects_getY(int jarg1);
  public final static native float SpriteRects_getAngle(int jarg1);
  public final static native void SpriteRects_setAngle(int jarg1, float jarg2);
  public final static native void SpriteRects_setScale(int jarg1, float jarg2);
  public final static native float SpriteRects_getScale(int jarg1);
  public final static native void SpriteRects_setColor__SWIG_0(int jarg1, float jarg2);
  public final static native void SpriteRects_setColor__SWIG_1(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void SpriteRects_setTexId(int jarg1, int jarg2);
  public final static native void SpriteRects_move(int jarg1, float jarg2, float jarg3);
  public final static native void SpriteRects_rotate(int jarg1, float jarg2);
  public final static native int SpriteRects_getTextureId(int jarg1);
  public final static native void SpriteRects_render(int jarg1, float jarg2);
  /**
   * new_Text3d takes an int and a char, and initiate takes an int and two floats after the handle.
   */
  public final static native int new_Text3d(int jarg1, char jarg2);
  public final static native void delete_Text3d(int jarg1);
  public final static native void Text3d_initiate(int jarg1, int jarg2, float jarg3, float jarg4);
  public final static native void Text3d_setNumber(int jarg1, float jarg2);
  /**
   * setChar takes the char before the int, so the argument order differs from new_Text3d, where
   * the int comes first.
   */
  public final static native void Text3d_setChar(int jarg1, char jarg2, int jarg3);
  public final static native void Text3d_render(int jarg1, float jarg2);
  public final static native void Text3d_setColor__SWIG_0(int jarg1, float jarg2);
  public final static native void Text3d_setColor__SWIG_1(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native int Text3d_getTextureId(int jarg1);
  /**
   * move takes three floats after the handle, unlike the two-argument move of Sprite and
   * SpriteRects.
   */
  public final static native void Text3d_move(int jarg1, float jarg2, float jarg3, float jarg4);
}
