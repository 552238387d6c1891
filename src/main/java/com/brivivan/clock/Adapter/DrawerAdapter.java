/*
 * RecyclerView adapter that shows one image per drawable resource id in the array given to the
 * constructor. Each row inflates row_drawer and sets its image from the id at that position.
 */
package com.brivivan.clock.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivivan.clock.R;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {

    private int[] ItemList = new int[0];

    public DrawerAdapter(int[] ItemList) {
        this.ItemList = ItemList;
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_drawer, parent, false);
        return new DrawerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
        holder.image.setImageResource(ItemList[position]);
    }

    @Override
    public int getItemCount() {
        // The row count is the array length, and the constructor replaces the empty default array,
        // so passing null there fails on the first count.
        return ItemList.length;
    }

    class DrawerViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public DrawerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.title);
        }
    }

}
