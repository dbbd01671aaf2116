package com.brarotra.framework.levels;

import android.content.res.XmlResourceParser;

import com.brarotra.framework.graphics.GraphicsManager;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a level script: each element whose name a registered parser has goes to that parser, and
 * the items come back in document order. Scripts are laid out in a 512 x 320 design space, scaled
 * to the screen by its height.
 */
public class LevelScriptReader
{
    private static final float designWidth = 512f;
    private static final float designHeight = 320f;

    /** Screen pixels per design unit, from the screen height at the last read. */
    public static float scaleY = GraphicsManager.screenHeight() / designHeight;

    private HashMap<String, NodeParser> parsers = new HashMap<String, NodeParser>();

    public void addParser(NodeParser parser)
    {
        // One parser per element name. A later parser with the same name replaces the earlier one.
        parsers.put(parser.getNodeName(), parser);
    }

    /**
     * Reads the whole script and closes the parser. A broken script throws IllegalArgumentException.
     */
    public LevelScript read(XmlResourceParser xmlParser)
    {
        // Recomputed on every read to follow the current screen. A 480-pixel-high screen gives
        // 1.5, as 320 design units span it.
        scaleY = GraphicsManager.screenHeight() / designHeight;
        LevelScript script = new LevelScript();
        try
        {
            // Starts from the parser's current event, so a start tag already reached is not
            // skipped.
            for (int event = xmlParser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xmlParser.next())
            {
                if (event != XmlPullParser.START_TAG)
                    continue;

                // Elements with no registered parser are passed over, but their child elements are
                // still visited.
                NodeParser parser = parsers.get(xmlParser.getName());
                if (parser != null)
                    script.add(parser.parse(xmlParser));
            }
        }
        catch (XmlPullParserException | IOException e)
        {
            // Parse and I/O errors both become unchecked, with the cause kept.
            throw new IllegalArgumentException("broken level script", e);
        }
        finally
        {
            // Closed on success and on failure alike, so the parser cannot be read after read
            // returns.
            xmlParser.close();
        }
        return script;
    }

    /**
     * Screen x of a design x given times scaleY (in the units getScreenYFloat gives): the 512 design
     * units of width span the screen width.
     */
    public static float getXScaleByVFloat(float v)
    {
        // scaleY is divided out and the width scale applied. On 800 by 480, v = 150 (design x 100)
        // gives 150 * 1.5625 / 1.5 = 156.25.
        return v * (GraphicsManager.screenWidth() / designWidth) / scaleY;
    }

    /**
     * A design y attribute in screen pixels; 0 when it is missing.
     */
    public static float getScreenYFloat(XmlResourceParser xmlParser, String attribute)
    {
        return getFloat(xmlParser, attribute, 0) * scaleY;
    }

    public static int getInt(XmlResourceParser xmlParser, String attribute, int defaultValue)
    {
        String value = xmlParser.getAttributeValue(null, attribute);
        // The value is trimmed first. A value that is not a number throws NumberFormatException,
        // itself an IllegalArgumentException.
        return value == null ? defaultValue : Integer.parseInt(value.trim());
    }

    public static float getFloat(XmlResourceParser xmlParser, String attribute, float defaultValue)
    {
        String value = xmlParser.getAttributeValue(null, attribute);
        return value == null ? defaultValue : Float.parseFloat(value.trim());
    }
}
