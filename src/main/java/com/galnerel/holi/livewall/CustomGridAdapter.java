/*
 * Feeds a grid from two parallel arrays: position i shows names[i] as text and icons[i] as a
 * drawable resource, and the position itself is the item id.
 */
package com.galnerel.holi.livewall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Grid adapter of the cross-promotion dialog: each cell shows a name with its icon.
 */
public class CustomGridAdapter extends BaseAdapter {
	private final Context mContext;
	private final String[] names;
	/**
	 * Read by the same index as names, but getCount uses names.length, so this array must be at
	 * least as long as names or getView throws for the later positions.
	 */
	private final int[] icons;

	public CustomGridAdapter(Context context, String[] names, int[] icons) {
		this.mContext = context;
		this.names = names;
		this.icons = icons;
	}

	public int getCount() {
		return names.length;
	}

	public Object getItem(int position) {
		return names[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled cell when the grid passes one and inflates only when it does not;
		// both child views are set on every call, so a reused cell never keeps the text or icon of
		// an earlier position.
		View grid = convertView;
		if (grid == null) {
			grid = LayoutInflater.from(mContext).inflate(R.layout.grid_cell, parent, false);
		}
		((TextView) grid.findViewById(R.id.grid_text)).setText(names[position]);
		((ImageView) grid.findViewById(R.id.grid_image)).setImageResource(icons[position]);
		return grid;
	}
}
