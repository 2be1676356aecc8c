package com.velteto.life.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteto.life.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists service entries, each with name, phone, call count and a button that dials the number.
 */
public class ServiceAdapter extends BaseAdapter{
	
	/**
	 * List items
	 */
	private List items=new ArrayList();
	private Context context;
	/**
	 * LayoutInflater to inflate the item views
	 */
	private LayoutInflater inflater;
		
	/**
	 * Creates a new instance of this class
	 * @param ctx Context
	 */
	public ServiceAdapter(Context ctx) {
	   context = ctx;
	   inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Inflates a row only when no convertView is given; every returned row is bound again for this
	 * position.
	 */
	private View inflateItemView(int position, View convertView) {
	    if (convertView==null) {
	      convertView=inflater.inflate(2130903093, null);
	    }
	    bindView(position,convertView);
	    return convertView;
	}
	
	/**
	 * An empty number is ignored. A null number, or any failure to start the call (such as a
	 * missing call permission), throws inside the try and is swallowed.
	 */
	void callNumber(String number) {
		try {
			if (!number.equals("")) {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:"+ number));
				context.startActivity(callIntent);
			}
		} catch (Exception e) {
		}
	}
	
	private void bindView(int position, View convertView) {
	    ServiceItem item=(ServiceItem)items.get(position);
	    ViewHolder holder=new ViewHolder();

	    holder.nameView=((TextView)convertView.findViewById(R.id.name));
	    holder.phoneView=((TextView)convertView.findViewById(R.id.phone));
	    holder.callButton=((ImageView)convertView.findViewById(R.id.call));
	    holder.iconView=((ImageView)convertView.findViewById(2131362140));
	    holder.countView=((TextView)convertView.findViewById(2131362141));
	    holder.nameView.setText(item.getName());
	    holder.phoneView.setText("电话："+item.getPhone());
	    // The count is shown as stored text, e.g. "10000+" gives 已有10000+人拨打.
	    holder.countView.setText("已有"+item.getCount()+"人拨打");
	    // A new listener is attached on every bind, so a reused row dials the number of the entry
	    // now bound to it.
	    final String phone = item.getPhone();
	    holder.callButton.setOnClickListener(new CallClickListener(this,phone));
	}
	/**
	 * Set items to be displayed
	 * @param items
	 */
	public void setItems(List items) {
	   // Keeps the caller's list itself; getCount treats null as empty.
	   this.items=items;
	}
		
	/**
	 * Get number of items
	 * @return Number of items
	 */
	@Override
	public int getCount() {
	    return items==null ? 0 : items.size();
	}
	
	/**
	 * Get the associated item for a certain position
	 * @param position Position of cell
	 */
	@Override
	public Object getItem(int position) {
	    return items.get(position);
	}
	
	/**
	 * Get the row id for an item
	 * @param position Position of cell
	 */
	@Override
	public long getItemId(int position) {
	    // The row id is just the position, so ids change when the list order changes.
	    return position;
	}
	
	/**
	 * Get the views for an item
	 * @param position Position of item
	 * @param convertView View to recycle, if any
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    return inflateItemView(position,convertView);
	}
	
	/**
	 * Check whether an item is enabled
	 * @param position Position of item
	 */
	@Override
	public boolean isEnabled(int position) {
	    return items==null ?
	    		super.isEnabled(position) : 
	    		super.isEnabled(position);
	}

}
