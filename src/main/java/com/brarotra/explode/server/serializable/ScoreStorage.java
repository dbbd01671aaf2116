/*
 * Holds a player's best score per level and difficulty, each packed into one int, plus a name, an
 * id, comments and a modified flag that is set by changes to the name, the comments or the
 * records. The static helpers pack and unpack those ints and total them, also for plain int arrays
 * such as an upload's codes.
 */
package com.brarotra.explode.server.serializable;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoreStorage implements Serializable
{
	private ArrayList<Integer> codes;
	
	private String userName;
	private String userId;
	private String comments;
	private boolean isModified;
	
	public int dummy;
	
	public ScoreStorage()
	{
		comments = "";
		codes = new ArrayList<Integer>();
	}
	
	/**
	 * Score takes the low 16 bits, level bits 16 to 27 and difficulty bits 28 to 31; values wider
	 * than their field spill into the next one. Example: level 3, difficulty 1, score 500 gives
	 * 268435456 + 196608 + 500 = 268632564.
	 */
	public static int composeCode(int level, int difficulty, int score)
	{
		return difficulty << 28 | level << 16 | score;
	}
	
	public static int getLevelId(int code)
	{
		// Shifting left by 4 drops the difficulty bits, then the unsigned shift right by 20 leaves
		// bits 16 to 27; 268632564 gives 3.
		return code << 4 >>> 20;
	}

	public static int getDifficulty(int code)
	{
		// The >>> operator binds tighter than &, so the top four bits are shifted down and then
		// masked; 268632564 gives 1.
		return code >>> 28 & 0x00000000F;
	}
	
	public static int getScore(int code)
	{
		return code << 16 >>> 16;
	}
	
	public void setUserId(String id)
	{
		userId = id;
	}
	
	public String getUserId()
	{
		return userId;
	}
	
	public void setUserName(String name)
	{
		userName = name;
		isModified = true;
	}
	
	public String getUserName()
	{
		return userName;
	}
	
	public void setComments(String comments)
	{
		this.comments = comments;
		isModified = true;
	}
	
	public String getComments()
	{
		return comments;
	}

	public void setModified(boolean modified)
	{
		isModified = modified;
	}
	
	public boolean isModified()
	{
		return isModified;
	}
	
	/**
	 * Returns true only when a record was added or raised; non-positive scores are ignored, and a
	 * tie keeps the old record.
	 */
	public boolean updateScore(int level, int difficulty, int score)
	{
		if (score <= 0)
			return false;
		
		int recordIndex = getRecoredIndex(level, difficulty);
		if (recordIndex < 0)
		{
			codes.add(composeCode(level, difficulty, score));
			isModified = true;
			return true;
		}
		
		int code = codes.get(recordIndex);
		int originalScore = getScore(code);
		if (originalScore < score)
		{
			codes.set(recordIndex, composeCode(level, difficulty, score));
			isModified = true;
			return true;
		}
		
		return false;
	}
	
	/**
	 * Linear search that returns the first matching entry, or -1 if there is none; updateScore
	 * never adds a second entry for the same pair.
	 */
	private int getRecoredIndex(int level, int difficulty)
	{
		for (int i = 0; i < codes.size(); i ++)
		{
			int code = codes.get(i);
			int thisLevel = getLevelId(code);
			int thisDifficulty = getDifficulty(code);
			if (thisLevel == level && thisDifficulty == difficulty)
				return i;
		}
		
		return -1;
	}
	
	public int getFinishedCount(int difficulty)
	{
		int count = 0;
		for (int code : codes)
		{
			if (isThisDifficulty(difficulty, code) && getScore(code) > 0)
				count ++;
		}
		
		return count;
	}
	
	public int getScore(int level, int difficulty)
	{
		int index = getRecoredIndex(level, difficulty);
		if (index < 0)
			return 0;
		else
			return getScore(codes.get(index));
	}
	
	public int getTotalScore(int difficulty)
	{
		int totalScore = 0;
		for (int code : codes)
		{
			if (isThisDifficulty(difficulty, code))
				totalScore += getScore(code);
		}
		
		return totalScore;
	}
	
	public int[] getCodes()
	{
		int[] output = new int[codes.size()];
		for (int i = 0; i < codes.size(); i ++)
			output[i] = codes.get(i);
		
		return output;
	}
	
	public static int getFinishedCount(int[] codes, int difficulty)
	{
		int count = 0;
		for (int code : codes)
		{
			if (isThisDifficulty(difficulty, code) && getScore(code) > 0)
				count ++;
		}
		
		return count;
	}
	
	public static int getTotalScores(int[] codes, int difficulty)
	{
		int totalScore = 0;
		for (int code : codes)
		{
			if (isThisDifficulty(difficulty, code))
				totalScore += getScore(code);
		}
		
		return totalScore;
	}
	
	private static boolean isThisDifficulty(int difficulty, int code)
	{
		return getDifficulty(code) == difficulty;
	}
}
