/*
 * Checks that LevelScriptReader hands each XML element to the parser registered under its name, in
 * document order, and that its attribute helpers convert values. The three parsers share the log
 * list. Root and the node Item log one line per element they parse. Group reads its own children
 * itself. Every Item logs again from load(). The XML comes from a string, through a proxy that
 * makes an Android pull parser pass for a resource parser, and the assertions compare the log and
 * the reader's static scale values with hand-worked numbers.
 */
package com.brarotra.framework.levels;

import static org.junit.Assert.assertEquals;

import android.content.res.XmlResourceParser;
import android.util.Xml;

import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A level script read into items, in the 512 x 320 design space scaled to the 800 x 480 screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelScriptReaderTest
{
    private final List<String> log = new ArrayList<String>();

    @Test
    public void eachElementGoesToItsParserInDocumentOrder() throws Exception
    {
        GameHost.start();
        LevelScriptReader reader = new LevelScriptReader();
        reader.addParser(new Root());
        reader.addParser(new Group());
        // Only ROOT, Group and Node have parsers, so the Unknown element is expected to be passed
        // over: it adds no log line, and the item count stays at three.
        reader.addParser(new Item("Node"));

        LevelScript script = reader.read(parser(
                "<ROOT UnitLength='10' Count='3'>"
                + "<Group><Node Left='1'/><Node Left='2'/></Group>"
                + "<Node Left='7'/><Unknown/>"
                + "</ROOT>"));

        // The group's own nodes are its own; only the node outside it goes to the node parser.
        assertEquals(List.of("ROOT 15.0 3 0.5", "Group 1 2", "Node 7"), log);
        // There is one item for each parsed element: ROOT, Group and the outer Node. The two nodes
        // inside Group never reach the node parser, so they make no items of their own.
        assertEquals(3, script.getItems().size());
        script.load();
        // load() is expected to run on the items in the order they were read, so its three lines
        // follow the three parse lines, at indices 3 to 5.
        assertEquals(List.of("load ROOT", "load Group", "load Node"), log.subList(3, 6));

        // 1.5 is the 480-pixel screen height over the 320-unit design height.
        assertEquals(1.5f, LevelScriptReader.scaleY, 1e-6);
        // 512 design units times scaleY 1.5 is 768, and getXScaleByVFloat is expected to turn that
        // into the full screen width of 800.
        assertEquals(800, LevelScriptReader.getXScaleByVFloat(512 * LevelScriptReader.scaleY), 1e-3);
    }

    /** Reads attributes only, as the game's ROOT does. */
    private class Root extends Item
    {
        Root()
        {
            super("ROOT");
        }

        @Override
        public LevelScriptItem parse(XmlResourceParser xmlParser)
        {
            // UnitLength 10 is expected to log as 15.0, scaled by 1.5. Count is read as the int 3.
            // Missing is absent from the element, so its default 0.5 is logged.
            log.add("ROOT " + LevelScriptReader.getScreenYFloat(xmlParser, "UnitLength") + " "
                    + LevelScriptReader.getInt(xmlParser, "Count", 0) + " "
                    + LevelScriptReader.getFloat(xmlParser, "Missing", 0.5f));
            // Returning itself makes the parser object also the script item, so its load() call
            // shows up in the same log.
            return this;
        }
    }

    /** Reads its child elements through its end tag, as the game's ragdoll item does. */
    private class Group extends Item
    {
        Group()
        {
            super("Group");
        }

        @Override
        public LevelScriptItem parse(XmlResourceParser xmlParser) throws XmlPullParserException, IOException
        {
            String line = "Group";
            // Each nextTag moves from Group's start tag to a child's start tag, and the loop ends
            // at Group's own end tag. The parser is left on that end tag, so the outer Node that
            // follows goes back to the reader.
            while (xmlParser.nextTag() == XmlPullParser.START_TAG)
            {
                line += " " + LevelScriptReader.getInt(xmlParser, "Left", 0);
                // Steps over the child's end tag. A self-closing element such as <Node/> still
                // reports a separate END_TAG, so without this step the loop would stop at the
                // first child.
                xmlParser.nextTag();
            }
            log.add(line);
            return this;
        }
    }

    /**
     * Plays both roles the reader needs. As a NodeParser it is chosen by getNodeName, and as a
     * LevelScriptItem it is what parse returns and what load is called on.
     */
    private class Item implements NodeParser, LevelScriptItem
    {
        private final String name;

        Item(String name)
        {
            this.name = name;
        }

        @Override
        public String getNodeName()
        {
            return name;
        }

        @Override
        public LevelScriptItem parse(XmlResourceParser xmlParser) throws XmlPullParserException, IOException
        {
            log.add(name + " " + LevelScriptReader.getInt(xmlParser, "Left", 0));
            return this;
        }

        @Override
        public void load()
        {
            log.add("load " + name);
        }

        @Override
        public void clear()
        {
        }
    }

    /**
     * A resource XML parser over a string, as Resources.getXml gives for a res/xml file.
     */
    private static XmlResourceParser parser(String xml) throws XmlPullParserException
    {
        final XmlPullParser pull = Xml.newPullParser();
        pull.setInput(new StringReader(xml));
        // Forwards each call to the XmlPullParser method with the same name and parameter types.
        // Only XmlPullParser's methods, plus close, can be called this way; XmlPullParser has no
        // close, so that call is answered with null.
        return (XmlResourceParser) Proxy.newProxyInstance(LevelScriptReaderTest.class.getClassLoader(),
                new Class<?>[] { XmlResourceParser.class }, (proxy, method, args) ->
                method.getName().equals("close") ? null
                        : XmlPullParser.class.getMethod(method.getName(), method.getParameterTypes()).invoke(pull, args));
    }
}
