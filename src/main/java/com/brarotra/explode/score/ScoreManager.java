/*
 * Keeps one shared score store for the app: load reads it from the SD card file, then the private
 * app file, else starts empty, and every change that matters is written back to the SD card when
 * present, otherwise to the private file. Callers report level results through updateScore and
 * read totals through the getters. sendScore uploads the store only when it changed since the last
 * accepted upload, and reports the outcome to the caller's handler.
 */
package com.brarotra.explode.score;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brarotra.explode.server.serializable.ScoreStorage;
import com.brarotra.explode.server.serializable.Scores;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.framework.utilities.SDUtility;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

public class ScoreManager
{
	private final static String SCORE_FILE = "ScoreFile";
	private final static ScoreManager instance = new ScoreManager();
	private boolean isLoaded;
	private ScoreStorage scoreStorage;
	/**
	 * Holds the last score passed to updateScore, whether or not it beat the stored one.
	 */
	private int previousRecored;
	private boolean isMadeNewRecord;
	
	private Handler handler;
	
	public static ScoreManager getInstance()
	{
		return instance;
	}
	
	private ScoreManager()
	{
		
	}
	
	/**
	 * Must run before the score methods, since they all use scoreStorage, which stays null until
	 * here; once loaded, later calls do nothing.
	 */
	public void load(Context context)
	{
		if (isLoaded)
			return;
		
		// Prefer the SD card copy, fall back to the private app file
		scoreStorage = FlightControlSDUtility.loadScore();
		if (scoreStorage == null)
			scoreStorage = loadScoreFromContext(context);

		if (scoreStorage == null)
			scoreStorage = new ScoreStorage();
		isLoaded = true;
	}
	
	/**
	 * Any read failure, such as a missing file or an object of another class, is swallowed and
	 * yields null, so load then starts a fresh store.
	 */
	private static ScoreStorage loadScoreFromContext(Context context)
	{
		ScoreStorage scoreStorage = null;
    	FileInputStream fis = null;
        ObjectInputStream ois = null;
		try 
		{
			fis = context.openFileInput(SCORE_FILE);
			ois = new ObjectInputStream(fis);
			scoreStorage = (ScoreStorage)ois.readObject();
		}
		catch (ClassCastException e)
		{
		}
		catch (ClassNotFoundException e)
		{
		}
		catch (IOException e)
		{
		}
		finally
		{
            try
            {
                if (ois != null)
                    ois.close();
                if (fis != null)
                    fis.close();
            }
            catch (IOException e)
            {
            }
		}
		
		return scoreStorage;
	}
	
	public void updateScore(int loadLevel, int score, int difficulty)
	{
		previousRecored = score;
		// Saved only when the score is positive and either new for this level and difficulty or
		// above the old one; an equal score is not a record.
		if (scoreStorage.updateScore(loadLevel, difficulty, score))
		{
			isMadeNewRecord = true;
			storeScore();
		}
		else
		{
			isMadeNewRecord = false;
		}
	}
	
	public boolean isMadeNewRecord()
	{
		return isMadeNewRecord;
	}
	
	public int getPreviousRecord()
	{
		return previousRecored;
	}
	
	public void setUserName(String userName)
	{
		if ("".equals(userName))
			return;
		scoreStorage.setUserName(userName);
		storeScore();
	}
	
	public String getUserName()
	{
		return scoreStorage.getUserName();
	}
	
	/**
	 * Creates a random UUID on first request and saves it, so later runs return the same id.
	 */
	public String getUserId()
	{
		if (scoreStorage.getUserId() == null)
		{
			scoreStorage.setUserId(UUID.randomUUID().toString());
			storeScore();
		}
		
		return scoreStorage.getUserId();
	}
	
	public int getScore(int level, int difficulty)
	{
		return scoreStorage.getScore(level, difficulty);
	}
	
	public int getTotalScore(int difficulty)
	{
		return scoreStorage.getTotalScore(difficulty);
	}
	
	public int getFinishedCount(int difficulty)
	{
		return scoreStorage.getFinishedCount(difficulty);
	}
    
	public FlightAsyncHttpRequest sendScore(final Handler handler)
	{
		this.handler = handler;

		// Ensures a user id exists before it is copied into the upload.
		getUserId();
		// Without a user name there is nothing to upload, but the caller still gets the empty
		// message 0.
		if (scoreStorage.getUserName() == null)
		{
			invokeHandler();
			return null;
		}
		
		if (scoreStorage.isModified())
		{
			final Scores scores = new Scores();
			scores.userId = scoreStorage.getUserId();
			scores.userName = scoreStorage.getUserName();
			scores.comments = scoreStorage.getComments();
			scores.codes = scoreStorage.getCodes();
			FlightAsyncHttpRequest request = new FlightAsyncHttpRequest(new Handler()
			{
				@Override
				public void handleMessage(android.os.Message msg) 
				{
					String response = msg.getData().getString("response");
					// On these two failures the response is passed on to the caller's handler and
					// the store stays marked modified, so a later call retries; any other response
					// counts as accepted and clears the flag before saving.
					if ("NoConnection".equals(response) || "OutOfService".equals(response))
					{
						if (handler != null)
						{
							Message myMessage = handler.obtainMessage();
							myMessage.setData(msg.getData());
							handler.sendMessage(myMessage);
							return;
						}
					}
					else
					{
						scoreStorage.setModified(false);
						storeScore();
					}
					
					invokeHandler();
				}
			});
			request.sendScore(scores);
			return request;
		}
		else
		{
			invokeHandler();
			return null;
		}
	}
	
	private void invokeHandler()
	{
		if (handler != null)
			handler.sendEmptyMessage(0);
	}
	
    /**
     * Same order of preference as load, so the copy written here is the one read first.
     */
    private void storeScore()
    {
    	if (SDUtility.isSDPresent())
    		FlightControlSDUtility.storeScores(scoreStorage);
    	else
    		storeScoreInContext();
    }
    
    private void storeScoreInContext()
    {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try 
        {
            // Uses the main activity as the context because none is passed in; write errors are
            // silently dropped.
            fos = UIUtility.getMainAcitvity().openFileOutput(SCORE_FILE, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(scoreStorage);
        }
        catch (IOException e) 
        {
        }
        finally
        {
            try
            {
                if (oos != null)
                    oos.close();
                if (fos != null)
                    fos.close();
            }
            catch (IOException e)
            {

            }
        }
    }
}
