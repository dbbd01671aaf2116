/*
 * Empty class that exposes every Box2DWrapConstants value by implementing that interface.
 */
package com.talravo;

public class Box2DWrap implements Box2DWrapConstants {

}
