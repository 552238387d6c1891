/*
 * Binds history entries to ListView rows using the constructor's layout, and reuses recycled rows
 * through a ViewHolder kept in each row's tag. For row n it takes the n-th WdAppealLists entry
 * from the n-th list element. That matches how FragmentHistory fills the list: one wrapper per
 * entry, each holding the whole entry list. The status text comes from the IsGiven string, and
 * amount, number and date are copied from the entry.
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
import com.brivivan.clock.model.HistoryResponce;

import java.util.ArrayList;

public class AdapterHistory extends ArrayAdapter<HistoryResponce> {
    int Resource,child;
    LayoutInflater vi;
ViewHolder holder;
    ArrayList<HistoryResponce>histlist;
    public AdapterHistory(@NonNull Context context, @LayoutRes int resource, @NonNull ArrayList<HistoryResponce> objects) {
        super(context, resource, objects);
        vi =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
        Resource=resource;
        histlist = objects;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = vi.inflate(Resource, null);

             holder.txt_status = convertView.findViewById(R.id.txt_status);
            holder.txt_amount = convertView.findViewById(R.id.txt_amount);
            holder.txt_number = convertView.findViewById(R.id.txt_number);
            holder.txt_date = convertView.findViewById(R.id.txt_date);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // IsGiven is compared with "true" and "false", ignoring case. Any other value sets no
        // status, so a recycled row keeps the status text of the row it last showed.
        if (histlist.get(position).getWdAppealLists().get(position).getIsGiven().equalsIgnoreCase("true")){
            holder.txt_status.setText("Success");
        }
        if (histlist.get(position).getWdAppealLists().get(position).getIsGiven().equalsIgnoreCase("false")){
            holder.txt_status.setText("Pending");
        }
        // The amount gets a " Rs" suffix, so an amount of 250 shows as "250 Rs".
        holder.txt_amount.setText(histlist.get(position).getWdAppealLists().get(position).getReqstAmt()+" Rs");
        holder.txt_number.setText(histlist.get(position).getWdAppealLists().get(position).getNo());
        holder.txt_date.setText(histlist.get(position).getWdAppealLists().get(position).getDate());
        return convertView;
    }

    public class ViewHolder {
        public TextView txt_status;
        public TextView txt_amount;
        public TextView txt_number;
        public TextView txt_date;
    }
}
