package com.brarotra.framework.levels;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one level, in the order of its script.
 */
public class LevelScript
{
    private ArrayList<LevelScriptItem> items = new ArrayList<LevelScriptItem>();

    /**
     * Package-private: only the reader fills a script.
     */
    void add(LevelScriptItem item)
    {
        items.add(item);
    }

    public List<LevelScriptItem> getItems()
    {
        // The script's own list, not a copy.
        return items;
    }

    /**
     * Loads every item, in script order.
     */
    public void load()
    {
        for (LevelScriptItem item : items)
            item.load();
    }
}
