package net.youmi.android.appoffers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * List of AppObject entries that implements List by delegating to an internal ArrayList. It also
 * carries two counters, installTimes and installLimit, which are fixed at construction. The
 * untyped add and set overloads cast their argument to AppObject. addAll and the iterators pass
 * straight through to the backing list.
 */
public class AppOfferList implements List {
	
	private List appObjects = null;
	
	private int installLimit = 0;
	
	private int installTimes = 0;
	
	/**
	 * The constructor is package-private, so instances come from this package; the backing list
	 * starts with capacity 25.
	 */
	AppOfferList(int installTimes, int installLimit) {
		this.installTimes = installTimes;
		this.installLimit = installLimit;		
		this.appObjects = new ArrayList (25);
	}
	
	
	public int getInstallLimit() {
		return this.installLimit;
	}
	
	
	public int getInstallTimes() {
		return this.installTimes;
	}

	
	public void add(int location, Object object) {
		// The cast routes the call to the typed overload, and a non-AppObject argument throws
		// ClassCastException before anything is inserted.
		add(location, (AppObject) object);
	}
	
	
	public void add(int location, AppObject object) {
		this.appObjects.add(location, object);
	}
	
	
	public boolean add(Object object) {
		return add((AppObject) object);
	}
	
	
	public boolean add(AppObject object) {
		return this.appObjects.add(object);
	}
	
	
	
	public boolean addAll(Collection collection) {
		// Elements are added without the AppObject cast used by add, so get casts them only when
		// they are read.
		return this.appObjects.addAll(collection);
	}
	
	
	public boolean addAll(int location, Collection collection) {
		return this.appObjects.addAll(location, collection);
	}
	
	
	
	public void clear() {
		this.appObjects.clear();
	}
	
	
	public boolean contains(Object object) {
		return this.appObjects.contains(object);
	}
	
	
	public boolean containsAll(Collection collection) {
		return this.appObjects.containsAll(collection);
	}
	
	/**
	 * Narrows the return type by casting the stored element to AppObject.
	 */
	public AppObject get(int location) {
		return (AppObject) this.appObjects.get(location);
	}
	
	
	public int indexOf(Object object) {
		return this.appObjects.indexOf(object);
	}
	
	
	public boolean isEmpty() {
		return this.appObjects.isEmpty();
	}
	
	
	/**
	 * Iterators come straight from the backing list, so removing through them changes this list
	 * and ArrayList's concurrent-modification rules apply.
	 */
	public Iterator iterator() {
		return this.appObjects.iterator();
	}
	
	
	public int lastIndexOf(Object object) {
		return this.appObjects.lastIndexOf(object);
	}
	
	
	public ListIterator listIterator() {
		return this.appObjects.listIterator();
	}
	
	
	public ListIterator listIterator(int location) {
		return this.appObjects.listIterator(location);
	}
	
	
	public AppObject remove(int location) {
		return (AppObject) this.appObjects.remove(location);
	}
	
	
	public boolean remove(Object object) {
		return this.appObjects.remove(object);
	}
	
	
	public boolean removeAll(Collection collection) {
		return this.appObjects.removeAll(collection);
	}
	
	
	public boolean retainAll(Collection collection) {
		return this.appObjects.retainAll(collection);
	}
	
	
	public Object set(int location, Object object) {
		// Casting routes the call to the typed set, and the element replaced is returned.
		return set(location, (AppObject) object);
	}
	
	
	public AppObject set(int location, AppObject object) {
		return (AppObject) this.appObjects.set(location, object);
	}
	
	
	public int size() {
		return this.appObjects.size();
	}
	
	
	/**
	 * Returns a view backed by the internal list, so changes made through it show up in this list.
	 */
	public List subList(int start, int end) {
		return this.appObjects.subList(start, end);
	}
	
	
	public Object[] toArray() {
		return this.appObjects.toArray();
	}
	
	
	public Object[] toArray(Object[] array) {
		return this.appObjects.toArray(array);
	}

}
