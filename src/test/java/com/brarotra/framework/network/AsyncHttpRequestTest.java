package com.brarotra.framework.network;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import com.brarotra.explode.server.serializable.Scores;
import com.brarotra.host.ScoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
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
        assertEquals("OK\n", replies.get(0));

        Scores scores = new Scores();
        scores.userId = "u1";
        scores.codes = new int[] { 7 };
        new AsyncHttpRequest(handler).start(server.url(), scores);
        waitFor(replies, 2);
        assertEquals("OK\n", replies.get(1));
        assertEquals(7, server.latest("u1").codes[0]);
        server.stop();
    }

    private static void waitFor(List<String> replies, int count) throws InterruptedException
    {
        for (int i = 0; i < 500 && replies.size() < count; i++)
        {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, replies.size());
    }
}
