/*
 * Shows one notification note per ListView row, inflating the constructor's layout for new rows
 * and reusing recycled ones through a ViewHolder stored in the row's tag. Row n shows the note of
 * the n-th entry inside the n-th response's notification list.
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
import com.brivivan.clock.model.NotiResponce;

import java.util.ArrayList;

public class AdapterNotification extends ArrayAdapter<NotiResponce> {
    int Resource;
    LayoutInflater vi;
ViewHolder holder;
    ArrayList<NotiResponce>notificationlist;
    public AdapterNotification(@NonNull Context context, @LayoutRes int resource, @NonNull ArrayList<NotiResponce> objects) {
        super(context, resource, objects);
        vi =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
        Resource=resource;
        notificationlist = objects;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = vi.inflate(Resource, null);

          holder.tv_news = convertView.findViewById(R.id.tv_news);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both indices use position, so the outer list must be as long as the row count, and each
        // element's inner list must reach that same index, or get throws.
        holder.tv_news.setText(notificationlist.get(position).getNotificationlists().get(position).getNote());
        return convertView;
    }

    public class ViewHolder {
      public  TextView tv_news;

    }
}
