package com.brarotra.framework.ui.actions;

import java.util.ArrayList;

/**
 * Runs the started actions, advancing each once a frame until it finishes or is removed.
 */
public final class ActionManager
{
    public static ActionManager instance = new ActionManager();

    private ArrayList<Action> actions = new ArrayList<Action>();

    private ActionManager()
    {
    }

    public void add(Action action)
    {
        // Adding an action that is already running does not make it advance twice a frame.
        if (!actions.contains(action))
            actions.add(action);
    }

    public void remove(Action action)
    {
        actions.remove(action);
    }

    /**
     * An action added while they run starts next frame; one removed stops at once.
     */
    public void update(float elapsedTime)
    {
        // Iterating a copy lets an action's update add or remove actions, including itself.
        for (Action action : new ArrayList<Action>(actions))
        {
            // The contains check skips an action that was removed earlier in this same frame.
            if (actions.contains(action) && action.update(elapsedTime))
                actions.remove(action);
        }
    }
}
