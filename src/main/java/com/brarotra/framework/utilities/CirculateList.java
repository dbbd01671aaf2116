/*
 * Keeps items in a fixed-size circular array used as a double-ended queue, where first is the slot
 * of the front item and last is the slot just after the back item. Both start in the middle of the
 * array, so either end can grow before wrapping. first == last means empty, so one slot always
 * stays free to tell empty from full. Iteration is a two-step protocol sharing the iterator field:
 * pepareIterate() sets the start, then next() is called once per item.
 */
package com.brarotra.framework.utilities;

public class CirculateList<T> 
{
	private int iterator = -1;
	private int capacity = 1024;
	private Object[] items;
	private int first = capacity / 2;
	private int last = capacity / 2;
	
	/**
	 * With count slots at most count - 1 items fit, since a full buffer would look empty.
	 */
	public CirculateList(int count)
	{
		capacity = count;
		first = last = capacity / 2;
		items = new Object[count];
	}
	
	public boolean isEmpty()
	{
		return first == last;
	}
	
	public int getCount()
	{
		// Example with capacity 8: first 6 and last 2 gives -4, plus 8 is 4 items in slots 6, 7,
		// 0, 1.
		int count = last - first;
		if (count < 0)
			count += capacity;
		return count;
	}
	
	@SuppressWarnings("unchecked")
	public T get(int index)
	{
		// index is relative to the front and is wrapped only once, so it must be below capacity.
		index = first + index;
		if (index >= capacity)
			index -= capacity;
		return (T)items[index];
	}
	
	@SuppressWarnings("unchecked")
	public T getFirst()
	{
		return (T)items[first];
	}
	
	@SuppressWarnings("unchecked")
	public T getLast()
	{
		return (T)items[last == 0 ? capacity - 1 : last - 1];
	}
	
	public void addFirst(T item)
	{
		--first;
		if (first < 0)
			first = capacity - 1;
		
		// Reaching last would make full look like empty, so first is moved back and the item is
		// never stored.
		if (first == last)
		{
			first = (first + 1) % capacity;
			throw new IllegalStateException();
		}
		items[first] = item;
	}
	
	public void addLast(T item)
	{
		items[last] = item;
		++last;
		if (last >= capacity)
			last = 0;
		
		// Same full case from the back end: last is stepped back and the slot just written is
		// cleared before throwing.
		if (first == last )
		{
			last = (last == 0 ? capacity : last) - 1;
			items[last] = null;
			throw new IllegalStateException();
		}
	}
	
	public void removeFirst()
	{
		// Removing from an empty list does nothing.
		if (first == last)
			return;
		
		items[first] = null;
		
		++first;
		
		if (first >= capacity)
			first = 0;
	}
	
	public void removeLast()
	{
		if (first == last)
			return;
		
		--last;
		
		if (last < 0)
			last = capacity - 1;
		
		items[last] = null;
	}
	
	public void removeAt(int index)
	{
		// index becomes an absolute slot; later items shift down one place and removeLast() drops
		// the duplicated tail slot, while an index outside the items changes nothing.
		index = first + index;
		if (first < last)
		{
			if (first <= index && index < last)
			{
				for (int i = index; i < last; ++i)
					items[i] = items[i + 1];
				removeLast();
			}
		}
		else if (first > last)
		{
			// Wrapped storage: shift the tail left across the array end.
			if (index < last || index >= first)
			{
				// i counts on an unwrapped scale up to capacity + last, and % maps each position
				// back into the array.
				for (int i = index; i < capacity + last; ++i)
					items[i % capacity] = items[(i + 1) % capacity];
				removeLast();
			}
		}
	}
	
	public void clear()
	{
		if (first < last)
		{
			for (int i = first; i < last; ++i)
				items[i] = null;
		}
		else if (first > last)
		{
			for (int i = first; i < capacity; ++i)
				items[i] = null;
			for (int i = 0; i < last; ++i)
				items[i] = null;
		}
		// Back to the middle position, as after construction.
		first = last = capacity / 2;
		iterator = -1;
	}

	
	/**
	 * next() does not stop at last, so callers must call it only getCount() times after this
	 * returns true.
	 */
	public boolean pepareIterate()
	{
		iterator = first;
		return first != last;
	}
	
	@SuppressWarnings("unchecked")
	public T next()
	{
		T item = (T)items[iterator++];
		if (iterator == capacity)
			iterator = 0;
		return item;	
	}
}
