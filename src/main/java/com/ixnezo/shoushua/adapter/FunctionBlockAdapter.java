/*
 * Builds grid tiles whose count and labels come from the function_txts string array and whose
 * icons come from a fixed table of eight drawables. Each tile is inflated once and reused through
 * a ViewHolder. Binding position 0 records its container's layout width and height in shared
 * fields, and binding position 8 applies them to its own container. Tile 8 therefore depends on
 * tile 0 having been bound earlier.
 */
package com.ixnezo.shoushua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiumin.shoushua.R;

public class FunctionBlockAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private String[] functionTxts;
	
	/**
	 * Indexed by position for positions 0 to 7 only; the switch reads it just in those cases,
	 * because there is no entry for 8 or beyond.
	 */
	private int[] imges = new int[] {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher };

	public FunctionBlockAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		// Read once at construction; the tile count is the length of this array.
		functionTxts = context.getResources().getStringArray(
				R.array.function_txts);
	}

	@Override
	public int getCount() {
		return functionTxts.length;
	}

	@Override
	public Object getItem(int position) {
		return functionTxts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.function_block_item_layout,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.functionblockitemtxt.setText(functionTxts[position]);
		switch (position) {
		case 0:
			holder.functionblockitemiv.setImageResource(imges[position]);
			// These come from the item layout and may be fixed pixel sizes or the MATCH_PARENT
			// (-1) or WRAP_CONTENT (-2) constants; they are stored unchanged.
			width = holder.functionblockitemll.getLayoutParams().width;
			height = holder.functionblockitemll.getLayoutParams().height;
			break;
		case 1:
			holder.functionblockitemiv.setImageResource(imges[position]);
			break;
		case 2:
			holder.functionblockitemiv.setImageResource(imges[position]);
			break;
		case 3:
			holder.functionblockitemiv.setImageResource(imges[position]);
			break;
		case 4:
			holder.functionblockitemiv.setImageResource(imges[position]);
			break;
		case 5:
			holder.functionblockitemiv.setImageResource(imges[position]);
			break;
		case 6:
			holder.functionblockitemiv.setImageResource(imges[position]);
			break;
		case 7:
			holder.functionblockitemiv.setImageResource(imges[position]);
			break;
		case 8:
			// Gives tile 8 the size recorded from tile 0; if tile 0 has not been bound yet, both
			// fields still hold their default of 0. Tile 8 gets no icon from the table.
			holder.functionblockitemll.setLayoutParams(new LinearLayout.LayoutParams(width, height));
				break;
		// Positions above 8 get only their label.
		default:
			break;
		}
		return convertView;
	}
	
	public class ViewHolder {

		public final ImageView functionblockitemiv;
		public final TextView functionblockitemtxt;
		public final LinearLayout functionblockitemll;
		public final View root;

		/**
		 * Looks up the three child views once per inflated tile, so binding does no further
		 * findViewById calls.
		 */
		public ViewHolder(View root) {
			functionblockitemiv = (ImageView) root.findViewById(R.id.function_block_item_iv);
			functionblockitemtxt = (TextView) root.findViewById(R.id.function_block_item_txt);
			functionblockitemll = (LinearLayout) root.findViewById(R.id.function_block_item_ll);
			this.root = root;
		}

	}
	
	/**
	 * Shared by all tiles: written when position 0 is bound and read when position 8 is bound.
	 */
	private int width, height;

	
	
}
