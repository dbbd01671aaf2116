/*
 * Holds a resource class and a name prefix, and lazily asks IOUtility.getResourceIdsByPrefix for
 * the int ids matching that pair. It passes along a comparator that orders names by the number
 * after the prefix. The first call to either getter fills the levelIds cache, and both getters
 * read from it afterwards.
 */
package com.brarotra.framework.levels;

import com.brarotra.framework.utilities.IOUtility;

import java.util.Comparator;

public class LevelCategory
{
    private int[] levelIds;
    private final Class RXmlClass;
    private final String prefix;
    private final Comparator<String> comparator;
    
    public LevelCategory(Class rXmlClass, final String prefix)
    {
        RXmlClass = rXmlClass;
        this.prefix = prefix;
        
        // Both names are lowercased before the prefix is searched, and a pair where either name
        // lacks the prefix compares as equal (0). With prefix "level", comparing "Level2" to
        // "level10" gives 2 - 10 = -8, so 2 sorts first.
        comparator = new Comparator<String>()
        {
            @Override
            public int compare(String str1, String str2)
            {
                str1 = str1.toLowerCase();
                str2 = str2.toLowerCase();
                int result = 0;
                int index1 = str1.indexOf(prefix);
                int index2 = str2.indexOf(prefix);
                if (index1 >= 0 && index2 >= 0)
                {
                    index1 += prefix.length();
                    index2 += prefix.length();
                    str1 = str1.substring(index1);
                    str2 = str2.substring(index2);
                    try
                    {
                        int num1 = Integer.parseInt(str1);
                        int num2 = Integer.parseInt(str2);
                        result = num1 - num2;
                    }
                    catch (NumberFormatException ex)
                    {
                        // If either suffix is not an integer, the two suffixes are compared as
                        // plain strings.
                        result = str1.compareTo(str2);
                    }
                }
                
                return result;
            }
        };
    }
    
    public int[] getLevelIds()
    {
        if (levelIds == null)
        {
            // Later calls return this same cached array, not a copy.
            levelIds = IOUtility.getResourceIdsByPrefix(RXmlClass, prefix, comparator);
        }
        
        return levelIds;
    }
    
    public int getLevelsCount()
    {
        if (levelIds == null)
        {
            levelIds = IOUtility.getResourceIdsByPrefix(RXmlClass, prefix, comparator);
        }
        
        return levelIds.length;
    }
}
