/*
 * Static helpers for files on external storage: listing and deleting folder entries, stripping
 * paths and extensions from names, and saving or loading serialized objects with an optional
 * byte-wise XOR. The path-based load and store go through openFile() and createFile(), which
 * return null when storage is not mounted. Failures come back as null or false instead of
 * exceptions. The game folder getters return null until setGameName() has been called.
 */
package com.brarotra.framework.utilities;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class SDUtility
{
	public final static String Root_Folder_Name = "/sdcard/.brarotra/";
	private static String Game_Folder_Name;
	private static String Game_Image_Folder_Name;
	
	/**
	 * Both lists grow in matching order with every entry, folders included; returns false when the
	 * folder is empty, missing or cannot be listed.
	 */
	public static boolean getFiles(String folderName, ArrayList<String> shortNames, ArrayList<File> files)
	{
		boolean getFile = false;
		File folder = new File(folderName);
		File[] folderFiles = folder.listFiles();
		if (folderFiles != null)
		{
			for (File file : folderFiles)
			{
				files.add(file);
				shortNames.add(cutShortName(file.getName()));
				getFile = true;
			}
		}
		return getFile;
	}
	
	/**
	 * Only regular files are kept, and an unlistable folder gives an empty list.
	 */
	public static ArrayList<File> getFilesInsideFolder(String folderName)
	{
		ArrayList<File> files = new ArrayList<File>();
		File folder = new File(folderName);
		File[] folderFiles = folder.listFiles();
		if (folderFiles != null)
		{
			for (File file : folderFiles)
			{
				if (file.isFile())
					files.add(file);
			}
		}
		
		return files;
	}
	
	/**
	 * Deletes the entry at position index of the listFiles() array; a missing folder or an index
	 * past the end does nothing.
	 */
	public static void removeFile(String fileStr, int index)
	{
		File folder = new File(fileStr);
		if (folder.exists())
		{
			File[] files = folder.listFiles();
			if (files != null && index < files.length)
				files[index].delete();
		}
	}
	
	/**
	 * Every entry whose name without extension matches is deleted, so "a.png" and "a.dat" both go
	 * for "a".
	 */
	public static void removeFiles(String folderName, String shortname)
	{
		File folder = new File(folderName);
		File[] folderFiles = folder.listFiles();
		if (folderFiles != null)
		{
			for (File file : folderFiles)
			{
				if (cutShortName(file.getName()).equals(shortname))
					file.delete();
			}
		}
	}
	
	public static boolean isSDPresent()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Example: "/x/y/pic.png" gives start 4 and end 8, so "pic"; a name with no dot keeps
	 * everything after the slash.
	 */
	public static String cutShortName(String filename)
	{
		int start = filename.lastIndexOf('/');
		int end = filename.lastIndexOf('.');
		if (end >= 0)
			return filename.substring(start + 1, end);
		else
			return filename.substring(start + 1);
	}
	
	
	// XOR key used to obfuscate saved object files.
	public final static byte code = 123;
	
	/**
	 * The result is cast to the caller's T; null means no storage, no file or a failed read.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T loadObject(String filePath, boolean encrypted)
	{
		File inputFile = openFile(filePath);
		if (inputFile != null)
			return (T)loadObject(inputFile, encrypted);
		else
			return null;
	}
	
	public static Object loadObject(File inputFile, boolean encrypted)
	{
		FileInputStream fis = null;
		ByteArrayInputStream bis = null;
		ObjectInputStream ois = null;
		Object savedObject = null;
		try
		{
			fis = new FileInputStream(inputFile);
			if (!encrypted)
			{
				ois = new SafeObjectInputStream(fis);
			}
			else
			{
				// Encrypted files are read whole into memory and each byte is XORed with code
				// before deserializing from the buffer.
				int size = fis.available();
				byte[] data = new byte[size];
				fis.read(data);
				for (int i = 0; i < data.length; i++) 
					data[i] ^= code;
				bis = new ByteArrayInputStream(data);
				ois = new SafeObjectInputStream(bis);
			}
			
			savedObject = ois.readObject();
		}
		catch (ClassNotFoundException e)
		{
			savedObject = null;
		}
		catch (IOException ioE)
		{
			savedObject = null;
		}
		finally
		{
			// Errors while closing are ignored so they cannot replace the result.
			try
			{
				if (bis != null)
					bis.close();
				if (ois != null)
					ois.close();
				if (fis != null)
					fis.close();
			}
			catch (IOException e){}
		}
		
		return savedObject;
	}
	

	
	/**
	 * The FileOutputStream in the other overload overwrites any existing contents.
	 */
	public static boolean storeObject(String filePath, Serializable outputObject, boolean encrypted)
	{
		File outputFile = createFile(filePath);
		return outputFile != null && storeObject(outputFile, outputObject, encrypted);
	}
	
	/**
	 * Writes the object to the file; false when writing it failed.
	 */
	public static boolean storeObject(File outputFile, Serializable outputObject, boolean encrypted)
	{
		boolean stored = false;
		FileOutputStream os = null;
		ObjectOutputStream oos = null;
		ByteArrayOutputStream bs = null;
		try
		{
			os = new FileOutputStream(outputFile);
			if (!encrypted)
			{
				oos = new ObjectOutputStream(os);
				oos.writeObject(outputObject);
				oos.flush();
			}
			else
			{
				// The object is serialized to memory and XORed byte by byte; loadObject() applies
				// the same XOR to restore it.
				bs = new ByteArrayOutputStream();
				oos = new ObjectOutputStream(bs);
				oos.writeObject(outputObject);
				byte[] data = bs.toByteArray();
				for (int i = 0; i < data.length; i++) 
					data[i] ^= code;
				os.write(data);
			}			
			// Reached only when every write succeeded; errors on closing still leave true.
			stored = true;
		}
		catch (IOException e){}
		finally
		{
			try
			{
				if (bs != null)
					bs.close();
				if (oos != null)
					oos.close();
				if (os != null)
					os.close();
			}
			catch (IOException e){}
		}
		return stored;
	}
	
	public static File openFile(String fileStr)
	{
		if (!isSDPresent())
			return null;

		File file = new File(fileStr);
		return file.exists() ? file : null;
	}
	
	public static File createFile(String fileStr)
	{		
		if (!isSDPresent())
			return null;
		
		// Keeps everything up to and including the last '/', and missing parent folders are
		// created.
		String folderStr = fileStr.substring(0, fileStr.lastIndexOf('/') + 1);
		File folder = new File(folderStr);
		if (!folder.exists())
		{
			folder.mkdirs();
		}
		
		File file = new File(fileStr);
		try 
		{
			// A false result for an existing file is ignored, so that file is returned unchanged.
			file.createNewFile();
		} 
		catch (IOException e) 
		{
			return null;
		}
		return file;
	}
	
	public static boolean hasFile(String fileStr)
	{
		if (!isSDPresent())
			return false;
		File file = new File(fileStr);
		return file.exists();
	}
	
	public static void setGameName(String gameName)
	{
		// The dot prefix makes each game's folder hidden under the shared root.
		Game_Folder_Name = "/sdcard/.brarotra/." + gameName + "/";
		Game_Image_Folder_Name = Game_Folder_Name + "images/";
	}
	
	public static String getGameFolder()
	{
		return Game_Folder_Name;
	}
	
	public static String getImageFolder()
	{
		return Game_Image_Folder_Name;
	}
}
