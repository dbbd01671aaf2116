package com.brarotra.framework.ui.actions;

import com.brarotra.framework.ui.UI;

/**
 * A change over time of the UI element it is bound to, run by ActionManager once started.
 */
public abstract class Action
{
    /**
     * Null until bindUI is called; bind before starting any action that uses ui.
     */
    protected UI ui;

    public void bindUI(UI ui)
    {
        this.ui = ui;
    }

    /**
     * Advances the action by elapsedTime seconds; true once it has finished.
     */
    public abstract boolean update(float elapsedTime);
}
