package com.brarotra.framework.ui;

/**
 * What a UI element does when it is used; ui is the element, or null when there is none.
 */
public interface Callback
{
    /**
     * Implementations must accept a null ui.
     */
    void excute(UI ui);
}
