/*
 * Keeps a list of items for an Android list view and funnels every change through methods that may
 * tell an OnDataChangedListener the new list and size and may call notifyDataSetChanged. The
 * private notifyEnabled flag gates the automatic redraw in most mutators: setNotifyEnabled(false)
 * lets a caller batch several changes, and the next notifyDataSetChanged call both redraws and
 * turns the flag back on. The Silently variants and removeAt2 skip the redraw but still call the
 * listener, while insert, insertAt and sort redraw without calling it. Subclasses supply getView
 * and may use the inflater and footerShown.
 */
package com.valbelor.app.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BaseDataAdapter<T> extends BaseAdapter {

	public interface OnDataChangedListener {
		void onDataChanged(List data, int total);
	}

	/**
	 * Set false by notifyDataSetChanged and true by notifyDataSetChangedKeep, so it records which
	 * of the two ran last.
	 */
	protected boolean footerShown;
	protected Context context = null;
	protected LayoutInflater inflater = null;

	protected List<T> items;

	/**
	 * Inflates with no parent, so layout params declared on the resource's root element are not
	 * applied to the returned view.
	 */
	public View inflate3(int resId) {
		return inflater.inflate(resId, null);
	}

	public View inflate2(int resource, ViewGroup root, boolean attachToRoot) {
		return inflater.inflate(resource, root, attachToRoot);
	}

	/**
	 * Uses the caller's list itself as the backing store, so later changes made through either
	 * reference are seen by both.
	 */
	public BaseDataAdapter(Context context, List<T> list) {
		this(context);
		items = list;
	}

	/**
	 * Cleared only by setNotifyEnabled(false); any call to notifyDataSetChanged sets it back to
	 * true.
	 */
	private boolean notifyEnabled = true;
	private OnDataChangedListener listener = null;

	public BaseDataAdapter(Context context) {
		footerShown = false;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = new ArrayList<T>();
	}

	public List<T> getItems() {
		return this.items;
	}

	public void setListener(OnDataChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * The listener is told before the adapter redraws, and it receives the live list rather than a
	 * copy.
	 */
	public void add(T item) {
		items.add(item);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (notifyEnabled)
			notifyDataSetChanged();
	}

	/**
	 * Inserts item at position; the listener is not called.
	 */
	public void insert(int position, T item) {
		items.add(position, item);

		if (notifyEnabled)
			notifyDataSetChanged();
	}

	/**
	 * The clear itself calls no listener; addAll then reports once with the new size and redraws
	 * only if notifyEnabled is set.
	 */
	public void replaceAll(Collection<? extends T> items) {
		this.items.clear();
		addAll(items);
	}

	public void appendSilently(T item) {
		items.add(item);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
	}

	public void insertSilently(int position, T item) {
		items.add(position, item);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
	}

	public void insert2(int position, T item) {
		items.add(position, item);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}

		if (notifyEnabled)
			notifyDataSetChanged();
	}

	public void addAll(Collection<? extends T> collection) {
		addAll(collection, notifyEnabled);
	}

	public void addAll(Collection<? extends T> collection, boolean notifyDataSetChanged) {
		items.addAll(collection);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (notifyDataSetChanged) {
			notifyDataSetChanged();
		}
	}

	public void insertAll(int position, Collection<? extends T> collection) {
		items.addAll(position, collection);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (notifyEnabled)
			notifyDataSetChanged();
	}

	/**
	 * Adds the varargs one by one, then reports once, so an empty call still calls the listener
	 * and may redraw.
	 */
	public void addAll(T... items) {
		for (T item : items) {
			this.items.add(item);
		}
		if (listener != null) {
			listener.onDataChanged(this.items, this.items.size());
		}
		if (notifyEnabled)
			notifyDataSetChanged();
	}

	public void insertAt(T item, int index) {
		items.add(index, item);
		if (notifyEnabled)
			notifyDataSetChanged();
	}

	public boolean remove(T item) {
		boolean result = items.remove(item);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (notifyEnabled)
			notifyDataSetChanged();

		return result;
	}

	public boolean removeAll(List<T> list) {
		boolean result = items.removeAll(list);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (notifyEnabled)
			notifyDataSetChanged();

		return result;
	}

	public void removeAt(int position) {
		items.remove(position);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (notifyEnabled)
			notifyDataSetChanged();

	}

	/**
	 * Returns the removed element; like the Silently methods it never redraws, so the caller must
	 * notify.
	 */
	public T removeAt2(int position) {
		T t = items.remove(position);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		return t;
	}

	public void removeSilently(T item) {
		items.remove(item);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
	}

	public void sort(Comparator<? super T> comparator) {
		Collections.sort(items, comparator);
		if (notifyEnabled)
			notifyDataSetChanged();
	}

	/**
	 * Empties the list; the listener, if set, is told a size of 0 even when the redraw is held
	 * back by notifyEnabled.
	 */
	public void refresh() {
		clear(notifyEnabled);
	}

	public void clear(boolean notifyDataSetChanged) {
		items.clear();
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (notifyDataSetChanged) {
			notifyDataSetChanged();
		}
	}

	@Override
	public void notifyDataSetChanged() {
		footerShown = false;
		super.notifyDataSetChanged();
		// Re-enables automatic redraws after the base notify, ending any batch started with
		// setNotifyEnabled(false).
		notifyEnabled = true;
	}

	public void notifyDataSetChangedKeep() {
		footerShown = true;
		super.notifyDataSetChanged();
	}

	public void setNotifyEnabled(boolean notifyEnabled) {
		this.notifyEnabled = notifyEnabled;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	public Context getContext2() {
		return context;
	}

	public int indexOf(T item) {
		return items.indexOf(item);
	}

	public int indexOfItem(T item) {
		return items.indexOf(item);
	}

	/**
	 * Uses the position as the id, so an item's id shifts whenever items are inserted or removed
	 * before it.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);
}
