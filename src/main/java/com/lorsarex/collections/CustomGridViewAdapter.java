/*
 * Fills grid cells with RecordName items, each showing the item's app name and a logo image that
 * Picasso loads from LOGO_URL_WEB followed by the item's logo path. Rows passed back as
 * convertView are reused, and a RecordHolder stored as the row's tag caches the two child views,
 * so lookups by id happen only when a row is first inflated. getCount and getView both read the
 * list given to the constructor.
 */
package com.lorsarex.collections;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomGridViewAdapter extends ArrayAdapter<RecordName> 
{   

	    Context context;
	    int layoutResourceId;  
	    /**
	     * Static prefix shared by every adapter instance and joined to each logo path; while it
	     * stays empty the logo path alone is used as the image address.
	     */
	    static public String LOGO_URL_WEB = "";
	    ArrayList<RecordName> data = new ArrayList<RecordName>();
	    public CustomGridViewAdapter(Context context, int layoutResourceId,ArrayList<RecordName> data)
	    {
	        super(context, layoutResourceId, data);
	        this.layoutResourceId = layoutResourceId;
	        this.context = context;
	        this.data = data;
	    }
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) 
	    {
	        View row = convertView;
	        RecordHolder holder = null;
	        Log.d("appname:", "Enter");
	        // The item is read before the reuse check because both branches bind the same fields
	        // from it.
	        RecordName item = data.get(position);
	        if (row == null) 
	        {
	            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            row = inflater.inflate(layoutResourceId, parent, false);
	            holder = new RecordHolder();
	            holder.txtTitle = row.findViewById(R.id.item_text);
	            holder.imageItem = row.findViewById(R.id.item_image);
	        } 
	        else 
	        {
	            // A reused row always carries a holder, because the tag is set at the end of every
	            // call.
	            holder = (RecordHolder) row.getTag();
	        }
	       
	        holder.txtTitle.setText(item.getAppName());
	        // For example, prefix "a/" and logo "b.png" give "a/b.png".
	        String img_full_path = LOGO_URL_WEB + item.getLogo().toString();
	        Picasso.with(context).load(img_full_path).into(holder.imageItem);
	        row.setTag(holder);
	        return row;
	    }
	    
	    @Override
	    public int getCount()
	    {
	    	return data.size();
	    }
	    
	    static class RecordHolder {
	        TextView txtTitle;
	        ImageView imageItem;
	    }
}
