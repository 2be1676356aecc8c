package net.youmi.android.appoffers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class AppOfferList implements List {
	
	private List c = null;
	
	private int a = 0;
	
	private int b = 0;
	
	AppOfferList(int installTimes, int installLimit) {
		this.b = installTimes;
		this.a = installLimit;		
		this.c = new ArrayList (25);
	}
	
	
	public int getInstallLimit() {
		return this.a;
	}
	
	
	public int getInstallTimes() {
		return this.b;
	}

	
	public void add(int location, Object object) {
		add(location, (AppObject) object);
	}
	
	
	public void add(int location, AppObject object) {
		this.c.add(location, object);
	}
	
	
	public boolean add(Object object) {
		return add((AppObject) object);
	}
	
	
	public boolean add(AppObject object) {
		return this.c.add(object);
	}
	
	
	
	public boolean addAll(Collection collection) {
		return this.c.addAll(collection);
	}
	
	
	public boolean addAll(int location, Collection collection) {
		return this.c.addAll(location, collection);
	}
	
	
	
	public void clear() {
		this.c.clear();
	}
	
	
	public boolean contains(Object object) {
		return this.c.contains(object);
	}
	
	
	public boolean containsAll(Collection collection) {
		return this.c.containsAll(collection);
	}
	
	public AppObject get(int location) {
		return (AppObject) this.c.get(location);
	}
	
	
	public int indexOf(Object object) {
		return this.c.indexOf(object);
	}
	
	
	public boolean isEmpty() {
		return this.c.isEmpty();
	}
	
	
	public Iterator iterator() {
		return this.c.iterator();
	}
	
	
	public int lastIndexOf(Object object) {
		return this.c.lastIndexOf(object);
	}
	
	
	public ListIterator listIterator() {
		return this.c.listIterator();
	}
	
	
	public ListIterator listIterator(int location) {
		return this.c.listIterator(location);
	}
	
	
	public AppObject remove(int location) {
		return (AppObject) this.c.remove(location);
	}
	
	
	public boolean remove(Object object) {
		return this.c.remove(object);
	}
	
	
	public boolean removeAll(Collection collection) {
		return this.c.removeAll(collection);
	}
	
	
	public boolean retainAll(Collection collection) {
		return this.c.retainAll(collection);
	}
	
	
	public Object set(int location, Object object) {
		return set(location, (AppObject) object);
	}
	
	
	public AppObject set(int location, AppObject object) {
		return (AppObject) this.c.set(location, object);
	}
	
	
	public int size() {
		return this.c.size();
	}
	
	
	public List subList(int start, int end) {
		return this.c.subList(start, end);
	}
	
	
	public Object[] toArray() {
		return this.c.toArray();
	}
	
	
	public Object[] toArray(Object[] array) {
		return this.c.toArray(array);
	}

}
