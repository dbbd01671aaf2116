/*
 * Checks score upload against a local ScoreServer. A score goes out only after a non-empty user
 * name is set, and a send with nothing new returns null without posting again. When the server is
 * stopped, the handler gets a connection error and the unsent score goes out with the next send to
 * a new server. The handler on the main looper stores each reply's response string, and
 * waitForReplies runs host frames until the expected number of replies has arrived.
 */
package com.brarotra.explode.score;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.brarotra.explode.Player;
import com.brarotra.explode.server.serializable.ScoreStorage;
import com.brarotra.explode.server.serializable.Scores;
import com.brarotra.framework.network.AsyncHttpRequest;
import com.brarotra.host.GameHost;
import com.brarotra.host.ScoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScoreUploadTest
{
    private final List<String> replies = new ArrayList<String>();
    private final Handler handler = new Handler(Looper.getMainLooper(), message ->
    {
        // A message without KEY_RESPONSE is recorded as "done"; the two refused sends show up this
        // way, so they still message the handler.
        replies.add(message.getData().getString(AsyncHttpRequest.KEY_RESPONSE, "done"));
        return true;
    });

    @Test
    public void namedNewScoresArePostedOnceAndStayUnsentWhileTheServerIsDown() throws Exception
    {
        GameHost host = Player.play();
        ScoreServer server = ScoreServer.start();
        // The upload address is a static field, so it stays pointed at this server for every later
        // request until it is set again.
        FlightAsyncHttpRequest.Score_Server_Url = server.url();
        ScoreManager scores = ScoreManager.getInstance();
        // Level 0, score 640, difficulty 0; the same three values are expected again in
        // composeCode once the score is sent.
        scores.updateScore(0, 640, 0);

        // No name, or an empty one: nothing goes out.
        assertNull(scores.sendScore(handler));
        scores.setUserName("");
        assertNull(scores.sendScore(handler));
        // One frame lets the main looper deliver the handler messages.
        host.frame();
        assertEquals(List.of("done", "done"), replies);

        scores.setUserName("Ann");
        scores.sendScore(handler);
        waitForReplies(host, 3);
        Scores sent = server.latest(scores.getUserId());
        assertEquals("Ann", sent.userName);
        assertArrayEquals(new int[] { ScoreStorage.composeCode(0, 0, 640) }, sent.codes);
        // A second send with nothing new returns null and the server count stays at 1, so each
        // score is posted once.
        assertNull(scores.sendScore(handler));
        assertEquals(1, server.received());

        // The server is down: the handler hears why, and the new score waits for the next send.
        scores.updateScore(1, 300, 0);
        server.stop();
        scores.sendScore(handler);
        waitForReplies(host, 5);
        // Index 4 is the fifth reply, the one for the send to the stopped server; either error
        // code passes.
        assertTrue(List.of(AsyncHttpRequest.NO_CONNECTION, AsyncHttpRequest.OUT_OF_SERVICE).contains(replies.get(4)));
        ScoreServer back = ScoreServer.start();
        FlightAsyncHttpRequest.Score_Server_Url = back.url();
        scores.sendScore(handler);
        waitForReplies(host, 6);
        // The send to the new server carries two codes, so the level 1 score that failed before
        // was kept for it.
        assertEquals(2, back.latest(scores.getUserId()).codes.length);
        back.stop();
    }

    private void waitForReplies(GameHost host, int count) throws InterruptedException
    {
        // Polls up to 500 times at 10 ms, about five seconds, running a frame each time so handler
        // messages get delivered. The loop stops at count, and the assert then fails if too few
        // replies came, or if extra replies arrived.
        for (int i = 0; i < 500 && replies.size() < count; i++)
        {
            Thread.sleep(10);
            host.frame();
        }
        assertEquals(count, replies.size());
    }
}
