/*
 * Saves the score storage as one serialized object in a fixed SD card file and reads it back; a
 * null file means nothing is stored, or null is loaded.
 */
package com.brarotra.explode.score;

import com.brarotra.explode.server.serializable.ScoreStorage;
import com.brarotra.framework.utilities.SDUtility;

import java.io.File;

public class FlightControlSDUtility
{
	public static String Game_Folder_Name = "/sdcard/.brarotra/.explode/";
	/**
	 * Built once at class load, so changing Game_Folder_Name afterwards does not move this path.
	 */
	public static final String Score_Name = Game_Folder_Name + "score.dat";
	
	public static void storeScores(ScoreStorage storage)
	{
		File scoreFile = SDUtility.createFile(Score_Name);
		if (scoreFile == null)
			return;
		
		SDUtility.storeObject(scoreFile, storage, true);
	}
	
	public static ScoreStorage loadScore()
	{
		File scoreFile = SDUtility.openFile(Score_Name);
		if (scoreFile == null)
			return null;
		
		return (ScoreStorage)SDUtility.loadObject(scoreFile, true);
	}
}
