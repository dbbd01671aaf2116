package com.brarotra.framework.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads objects of the program's own classes (com.brarotra) and plain values only: strings,
 * numbers, booleans, characters, ArrayList and arrays of these or of primitives. Any other class
 * in the stream fails the read with an InvalidClassException.
 */
public class SafeObjectInputStream extends ObjectInputStream
{
	/**
	 * Number is listed because the stream also resolves the superclass of Integer and the other
	 * boxed numbers.
	 */
	private static final Set<String> VALUE_CLASSES = new HashSet<String>(Arrays.asList(
			"java.lang.String", "java.lang.Boolean", "java.lang.Character", "java.lang.Number",
			"java.lang.Byte", "java.lang.Short", "java.lang.Integer", "java.lang.Long",
			"java.lang.Float", "java.lang.Double", "java.util.ArrayList"));
	
	public SafeObjectInputStream(InputStream input) throws IOException
	{
		super(input);
	}
	
	@Override
	protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
	{
		// Strips object-array markers, so "[[Ljava.lang.String;" is checked as "java.lang.String".
		String name = desc.getName().replaceAll("^\\[+L|;$", "");
		// Primitive arrays such as "[I" or "[[F" pass. The trailing dot keeps a package like
		// com.brarotrax out.
		if (!name.matches("\\[+[ZBCSIJFD]") && !name.startsWith("com.brarotra.") && !VALUE_CLASSES.contains(name))
			throw new InvalidClassException(desc.getName(), "not a class this program stores");
		return super.resolveClass(desc);
	}
}
