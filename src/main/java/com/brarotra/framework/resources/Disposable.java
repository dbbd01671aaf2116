/*
 * Declares a single no-argument method, dispose, for implementers to provide.
 */
package com.brarotra.framework.resources;

public interface Disposable
{
    void dispose();
}
