package com.brarotra.explode;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.brarotra.blowup.R;
import com.brarotra.explode.entities.Bomb;
import com.brarotra.explode.ui.PlayingUI;
import com.brarotra.framework.entities.Entity;
import com.brarotra.framework.entities.EntityManager;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.math.Vector2;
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
        // Only cells laid out on the current page can be tapped this way.
        host.tap(cell(host, levelIndex));
        // The frames let the level start before the host is returned.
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
        // If the main activity is already in front, a level is being played and the selector is
        // not shown.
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
        // The result is null when the index is past the cells laid out.
        return grid.getChildAt(indexOnPage);
    }

    public static View view(GameHost host, int id)
    {
        return host.front().findViewById(id);
    }

    /**
     * Takes a bomb from a tray button and drags it to a point of the world.
     */
    public static void takeBomb(GameHost host, Vector2 trayButton, float worldX, float worldY)
    {
        // The bomb taken appears where the button is.
        float buttonX = GraphicsManager.screenToWorldX(trayButton.X);
        float buttonY = GraphicsManager.screenToWorldY(trayButton.Y);
        // The down touch on the button creates the bomb, and two frames let it appear.
        host.touch(MotionEvent.ACTION_DOWN, trayButton.X, trayButton.Y);
        host.frames(2);
        Bomb taken = null;
        // The bomb matched is the one within one unit of the button; if several match, the last in
        // id order wins. If none matches, taken stays null and drag cannot read its position.
        for (Bomb bomb : entities(Bomb.class))
            if (Math.abs(bomb.getX() - buttonX) < 1 && Math.abs(bomb.getY() - buttonY) < 1)
                taken = bomb;
        drag(host, taken, trayButton.X, trayButton.Y, worldX, worldY);
    }

    /**
     * Picks up a placed bomb and drags it to a point of the world.
     */
    public static void moveBomb(GameHost host, Bomb bomb, float worldX, float worldY)
    {
        float x = GraphicsManager.worldToScreenX(bomb.getX());
        float y = GraphicsManager.worldToScreenY(bomb.getY());
        host.touch(MotionEvent.ACTION_DOWN, x, y);
        host.frames(2);
        drag(host, bomb, x, y, worldX, worldY);
    }

    /**
     * The finger, held until the camera has zoomed in, follows where the screen shows the point
     * from where it shows the bomb, and is lifted.
     */
    private static void drag(GameHost host, Bomb bomb, float fingerX, float fingerY, float worldX, float worldY)
    {
        // Holding for 0.6 seconds lets the camera zoom in before the finger moves.
        host.run(0.6f);
        for (int i = 0; i < 12; i++)
        {
            // Each step covers half the remaining screen gap, re-read every frame because the
            // camera may move. A 200 pixel gap shrinks to about 0.05 after 12 steps.
            fingerX += 0.5f * (GraphicsManager.worldToScreenX(worldX) - GraphicsManager.worldToScreenX(bomb.getDragPosition().X));
            fingerY += 0.5f * (GraphicsManager.worldToScreenY(worldY) - GraphicsManager.worldToScreenY(bomb.getDragPosition().Y));
            host.touch(MotionEvent.ACTION_MOVE, fingerX, fingerY);
            host.frame();
        }
        // The finger is lifted where it last moved, which drops the bomb there.
        host.touch(MotionEvent.ACTION_UP, fingerX, fingerY);
        host.frames(2);
    }

    public static void pressSwitch(GameHost host)
    {
        host.tap(PlayingUI.switchDefaultPos.X, PlayingUI.switchDefaultPos.Y);
    }

    /**
     * The bomb stuck on a brick or the ragdoll, or null.
     */
    public static Bomb bombOn(Object attacher)
    {
        // This compares identity and returns the first match in id order.
        for (Bomb bomb : entities(Bomb.class))
            if (bomb.getAttacher() == attacher)
                return bomb;
        return null;
    }

    /**
     * A tap on what the screen shows of a point of the world.
     */
    public static void tapWorld(GameHost host, float worldX, float worldY)
    {
        // World coordinates are mapped to the screen with the camera as it is now.
        host.tap(GraphicsManager.worldToScreenX(worldX), GraphicsManager.worldToScreenY(worldY));
    }

    /**
     * Records the events of the given types the game posts from now on.
     */
    public static List<EventType> listen(EventType... types)
    {
        final List<EventType> heard = new ArrayList<EventType>();
        EventListener listener = new EventListener()
        {
            @Override
            public void HandleEvent(AbstractEvent e)
            {
                // Nothing here removes the listener, so the list keeps collecting for the rest of
                // the process.
                heard.add(e.getType());
            }
        };
        for (EventType type : types)
            EventManager.getInstance().addListener(type, listener);
        return heard;
    }

    /**
     * The live entities of a class, in id order.
     */
    public static <T> List<T> entities(Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        // Only ids 1 to 1999 are scanned. An entity with a higher id is missed, and empty ids are
        // skipped because isInstance(null) is false.
        for (int id = 1; id < 2000; id++)
        {
            Entity entity = EntityManager.getInstance().getEntityFromID(id);
            if (type.isInstance(entity))
                found.add(type.cast(entity));
        }
        return found;
    }
}
