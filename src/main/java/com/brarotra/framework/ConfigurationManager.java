/*
 * Gives the whole process one holder for the app's private Configuration preferences. initiate
 * must run before any get or put, because until then the preferences are null. Each put commits at
 * once, writing on the calling thread.
 */
package com.brarotra.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept across runs in the application's shared preferences; initiate with a Context
 * before the first read.
 */
public final class ConfigurationManager
{
    private static final String PREFERENCES_NAME = "Configuration";
    private static ConfigurationManager instance = new ConfigurationManager();
    public static ConfigurationManager getInstance()
    {
        return instance;
    }
    
    private SharedPreferences preferences;
    
    private ConfigurationManager()
    {
    }
    
    public void initiate(Context context)
    {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
    
    public int getInt(String key, int defaultValue)
    {
        return preferences.getInt(key, defaultValue);
    }
    
    public void putInt(String key, int value)
    {
        // commit writes synchronously and returns whether it succeeded, and that result is
        // dropped.
        preferences.edit().putInt(key, value).commit();
    }
    
    public boolean getBoolean(String key, boolean defaultValue)
    {
        return preferences.getBoolean(key, defaultValue);
    }
    
    public void pubBoolean(String key, boolean value)
    {
        preferences.edit().putBoolean(key, value).commit();
    }
}
