/*
 * Adapts a list of CoverItem image and title resources to views inflated from the item layout,
 * reusing recycled views through a tagged ViewHolder. The items list starts empty and is public,
 * so callers replace or fill it. getCount and getView read it on each call.
 */
package app.coverflow.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import naveen.loveclock.R;

public class CoverFlowAdapter extends BaseAdapter {
	
	public Context context;
    public ArrayList<CoverItem> items;
    
    public CoverFlowAdapter(Context context) {
    	this.items = new ArrayList<CoverItem>(0);
    	this.context = context;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// Only fresh views are inflated and given a holder; recycled views already carry one in
    	// their tag.
    	if(convertView==null){
    		LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
    		convertView = inflater.inflate(R.layout.item_coverflow, null);
    		
	    	ViewHolder holder = new ViewHolder();
	    	holder.label = (TextView) convertView.findViewById(R.id.label);
	    	holder.image = (ImageView) convertView.findViewById(R.id.image);
	        
	    	convertView.setTag(holder);
    	}
    	
    	ViewHolder holder = (ViewHolder) convertView.getTag();
    	holder.image.setImageResource(items.get(position).imageRes);
    	holder.label.setText(items.get(position).titleRes);
    	
    	return convertView;
    }
    
    public static class ViewHolder {
    	public android.widget.TextView label;
    	public android.widget.ImageView image;
    }
}
