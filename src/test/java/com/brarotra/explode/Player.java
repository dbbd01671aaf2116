package com.brarotra.explode;

import android.view.View;
import android.widget.GridView;

import com.brarotra.blowup.R;
import com.brarotra.framework.entities.Entity;
import com.brarotra.framework.entities.EntityManager;
import com.brarotra.host.GameHost;

import java.util.ArrayList;
import java.util.List;

/**
 * What a player does to get somewhere in the game, through the host.
 */
public class Player
{
    /**
     * Starts the game and picks the level with the given index from the selector's first page.
     */
    public static GameHost startLevel(int levelIndex)
    {
        GameHost host = GameHost.start();
        host.tap(cell(host, levelIndex));
        host.frames(3);
        return host;
    }

    /**
     * Starts the game so that its frame loop runs: picks the first level, unless the process is
     * already playing one (the game keeps its state across activity starts, and an earlier test of
     * the same class ran in this process).
     */
    public static GameHost play()
    {
        GameHost host = GameHost.start();
        if (host.front() != host.main())
        {
            host.tap(cell(host, 0));
            host.frames(3);
        }
        return host;
    }

    public static View cell(GameHost host, int indexOnPage)
    {
        GridView grid = (GridView) host.front().findViewById(R.id.grid);
        return grid.getChildAt(indexOnPage);
    }

    public static View view(GameHost host, int id)
    {
        return host.front().findViewById(id);
    }

    /**
     * The live entities of a class, in id order.
     */
    public static <T> List<T> entities(Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        for (int id = 1; id < 2000; id++)
        {
            Entity entity = EntityManager.getInstance().getEntityFromID(id);
            if (type.isInstance(entity))
                found.add(type.cast(entity));
        }
        return found;
    }
}
