package com.brarotra.explode.score;

import android.os.Handler;

import com.brarotra.explode.server.serializable.Scores;
import com.brarotra.framework.network.AsyncHttpRequest;

/**
 * Posts the player's scores to the score server; the handler hears its reply.
 */
public class FlightAsyncHttpRequest extends AsyncHttpRequest
{
	public static String Score_Server_Url = "http://localhost:8080/explode/scores";
	
	public FlightAsyncHttpRequest(Handler handler)
	{
		super(handler);
	}
	
	public void sendScore(Scores scores)
	{
		// Reads the static URL at call time, so changing it affects every later request.
		start(Score_Server_Url, scores);
	}
}
