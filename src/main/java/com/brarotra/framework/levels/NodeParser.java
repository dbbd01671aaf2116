package com.brarotra.framework.levels;

import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the elements of a level script named getNodeName(). parse is called on the element's start
 * tag; it may read the attributes only, or read on through the element's end tag.
 */
public interface NodeParser
{
    String getNodeName();

    /**
     * Parse and I/O errors thrown here reach callers of LevelScriptReader.read as
     * IllegalArgumentException.
     */
    LevelScriptItem parse(XmlResourceParser xmlParser) throws XmlPullParserException, IOException;
}
