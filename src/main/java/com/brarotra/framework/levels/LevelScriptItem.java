package com.brarotra.framework.levels;

/**
 * One part of a level read from its script: load() puts it into the game.
 */
public interface LevelScriptItem
{
    void clear();

    /**
     * LevelScript.load calls this once per item, in script order.
     */
    void load();
}
