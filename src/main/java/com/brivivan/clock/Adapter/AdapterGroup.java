/*
 * Binds a list of group responses to ListView rows built from the layout id given to the
 * constructor. getView inflates that layout once for each new row and caches its four TextViews in
 * a ViewHolder stored as the view's tag. When Android passes back a recycled view, it reuses that
 * ViewHolder. For row n it reads the n-th child of the n-th group, so every row takes its text
 * from the same index at both levels.
 */
package com.brivivan.clock.Adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivan.clock.R;
import com.brivivan.clock.model.GroupResponce;

import java.util.ArrayList;

public class AdapterGroup extends ArrayAdapter<GroupResponce> {
    /**
     * Resource is the row layout id that getView inflates for each new row.
     */
    int Resource,child;
    LayoutInflater vi;
/**
 * holder is shared across calls, and each getView call overwrites it with the current row's holder
 * before binding.
 */
ViewHolder holder;
    ArrayList<GroupResponce>grplist;

    public AdapterGroup(@NonNull Context context, @LayoutRes int resource, @NonNull ArrayList<GroupResponce> objects) {
        super(context, resource, objects);
        vi =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
        Resource=resource;
        grplist = objects;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = vi.inflate(Resource, null);


            holder.txt_number = convertView.findViewById(R.id.txt_number);
            holder.txt_name = convertView.findViewById(R.id.txt_name);
            holder.txt_count = convertView.findViewById(R.id.txt_count);
            holder.txt_id = convertView.findViewById(R.id.txt_id);
            convertView.setTag(holder);

        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txt_number.setText(grplist.get(position).getChilds().get(position).getSigninId());
        holder.txt_name.setText(grplist.get(position).getChilds().get(position).getmUsrName());
        holder.txt_count.setText(grplist.get(position).getChilds().get(position).getChild());
        holder.txt_id.setText(grplist.get(position).getChilds().get(position).getChild());
        return convertView;
    }

    public class ViewHolder {
        public TextView txt_number;
        public TextView txt_name;
        public TextView txt_count;
        public TextView txt_id;
    }
}
