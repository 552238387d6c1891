/*
 * Supplies the drawer menu's option rows and keeps its own list of the DuoOptionView rows it has
 * handed out, which setViewSelected walks.
 */
package com.brivivan.clock.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import nl.psdcompany.duonavigationdrawer.views.DuoOptionView;

/**
 * Menu list adapter. It binds each option string to a DuoOptionView and records each view it
 * returns once, so selection can be toggled later.
 */
public class MenuAdapter extends BaseAdapter {
    private ArrayList<String> mOptions = new ArrayList<>();
    private ArrayList<DuoOptionView> mOptionViews = new ArrayList<>();

    public MenuAdapter(ArrayList<String> options) {
        mOptions = options;
    }

    @Override
    public int getCount() {
        return mOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return mOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Gives the recorded view at index position the value selected, and every other view the
     * opposite. For example, (2, true) selects view 2 and clears the rest, while (2, false) clears
     * view 2 and selects all others. Indices follow the order in which views were first returned
     * from getView.
     */
    public void setViewSelected(int position, boolean selected){
        for(int i=0; i<mOptionViews.size(); i++){
            if(i == position){
                mOptionViews.get(i).setSelected(selected);
            }else{
                mOptionViews.get(i).setSelected(!selected);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String option = mOptions.get(position);

        DuoOptionView optionView = null;
        if (convertView == null) {
            optionView = new DuoOptionView(parent.getContext());
        } else {
            optionView = (DuoOptionView) convertView;
        }

        optionView.bind(option, null, null);
        // The contains check records each recycled view only once.
        if (!mOptionViews.contains(optionView)) {
            mOptionViews.add(optionView);
        }
        return optionView;
    }
}
