/*
 * Runs AsyncHttpRequest against local HTTP servers. Replies come through a main-looper Handler
 * that appends each message's KEY_RESPONSE value to a list. The first test sends a GET and then a
 * POST of a Scores object to a ScoreServer, and checks the text replies and the stored scores. The
 * second serves serialized objects and checks which ones are handed back. waitFor pumps the
 * Robolectric main looper until the expected number of replies is in.
 */
package com.brarotra.framework.network;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import com.brarotra.explode.server.serializable.Scores;
import com.brarotra.host.ScoreServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AsyncHttpRequestTest
{
    @Test
    public void aGetReadsTheReplyAsTextAndAPostSendsAnObject() throws Exception
    {
        ScoreServer server = ScoreServer.start();
        List<String> replies = new ArrayList<String>();
        Handler handler = new Handler(Looper.getMainLooper(), message ->
        {
            replies.add(message.getData().getString(AsyncHttpRequest.KEY_RESPONSE));
            return true;
        });

        new AsyncHttpRequest(handler).start(server.url());
        waitFor(replies, 1);
        // The reply body is expected back whole as text, trailing newline included.
        assertEquals("OK\n", replies.get(0));

        Scores scores = new Scores();
        scores.userId = "u1";
        scores.codes = new int[] { 7 };
        // Passing the Scores object sends it with the request. The server is then asked for u1's
        // latest scores to show that the code 7 arrived.
        new AsyncHttpRequest(handler).start(server.url(), scores);
        waitFor(replies, 2);
        assertEquals("OK\n", replies.get(1));
        assertEquals(7, server.latest("u1").codes[0]);
        server.stop();
    }

    @Test
    public void anObjectReplyIsReadOnlyWhenItIsOfAClassTheProgramStores() throws Exception
    {
        List<Serializable> replies = new ArrayList<Serializable>();
        Handler handler = new Handler(Looper.getMainLooper(), message ->
        {
            replies.add(message.getData().getSerializable(AsyncHttpRequest.KEY_RESPONSE));
            return true;
        });
        Scores scores = new Scores();
        scores.userId = "u1";
        scores.codes = new int[] { 7 };
        for (Serializable reply : new Serializable[] { scores, new Date(0) })
        {
            // Port 0 lets the system pick a free port, which is read back for the URL.
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange ->
            {
                // A length of 0 means a chunked reply of any length, so the body ends when the try
                // block closes the stream.
                exchange.sendResponseHeaders(200, 0);
                try (ObjectOutputStream output = new ObjectOutputStream(exchange.getResponseBody()))
                {
                    output.writeObject(reply);
                }
            });
            server.start();
            // ToObjectProcessor asks for the reply to be read as a serialized object instead of
            // text.
            new AsyncHttpRequest(handler).start("http://localhost:" + server.getAddress().getPort() + "/", new AsyncHttpRequest.ToObjectProcessor<Scores>());
            waitFor(replies, replies.size() + 1);
            server.stop(0);
        }
        assertEquals(7, ((Scores) replies.get(0)).codes[0]);
        // A Date is not a class the program stores, so the second reply is expected to be
        // OUT_OF_SERVICE rather than the object.
        assertEquals(AsyncHttpRequest.OUT_OF_SERVICE, replies.get(1));
    }

    private static void waitFor(List<?> replies, int count) throws InterruptedException
    {
        // Runs up to 500 rounds of 10 ms, about five seconds in all. The request posts its reply
        // from another thread, so the main looper has to be idled here for the Handler's callback
        // to run.
        for (int i = 0; i < 500 && replies.size() < count; i++)
        {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // If the replies did not all arrive in time, this fails and shows how many did.
        assertEquals(count, replies.size());
    }
}
