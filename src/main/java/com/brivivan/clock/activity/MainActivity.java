/*
 * Builds the eight-entry menu and the eight matching drawer images. Menu clicks and the first
 * launch both go to open(), which marks the chosen menu row and replaces whatever fragment sits in
 * the container with a new one. Three lists are tied together by position and must stay in the
 * same order: the menu labels, the drawer images and the cases in screen().
 */
package com.brivivan.clock.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivivan.clock.Adapter.DrawerAdapter;
import com.brivivan.clock.Adapter.MenuAdapter;
import com.brivivan.clock.Fragment.BlackPaperFragment;
import com.brivivan.clock.Fragment.FragmentHistory;
import com.brivivan.clock.Fragment.FragmentNotification;
import com.brivivan.clock.Fragment.FragmentProfit;
import com.brivivan.clock.Fragment.GroupFragment;
import com.brivivan.clock.Fragment.InstructionFragment;
import com.brivivan.clock.Fragment.RecahrgeFragment;
import com.brivivan.clock.Fragment.ReferalFragent;
import com.brivivan.clock.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The main screen: the menu of screens, the drawer images and the content area that shows the
 * chosen screen. It opens on Tasks.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Kept as a field because open() marks the chosen row on it each time.
     */
    private MenuAdapter menuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A label's index here is the key that screen() switches on, so inserting or reordering a
        // label without changing screen() opens the wrong fragment.
        menuAdapter = new MenuAdapter(new ArrayList<>(Arrays.asList("Tasks", "Profit", "History", "Group",
                "Recharge", "Referral", "Notifications", "Instructions")));
        final ListView menu = findViewById(R.id.menu);
        menu.setAdapter(menuAdapter);
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(position);
            }
        });
        RecyclerView drawer = findViewById(R.id.drawer);
        drawer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // One image per menu entry, in the same order as the labels.
        drawer.setAdapter(new DrawerAdapter(new int[]{R.drawable.drawer_tasks, R.drawable.drawer_profit,
                R.drawable.drawer_history, R.drawable.drawer_group, R.drawable.drawer_recharge,
                R.drawable.drawer_referral, R.drawable.drawer_notifications, R.drawable.drawer_instructions}));
        // The menu's option views exist only once the list is laid out, so the first entry is
        // opened after that.
        menu.post(new Runnable() {
            @Override
            public void run() {
                open(0);
            }
        });
    }

    private void open(int position) {
        // The row is marked before the fragment swap, so the menu shows the choice even when the
        // new screen's request then fails.
        menuAdapter.setViewSelected(position, true);
        // replace drops the previous screen's fragment. commit is asynchronous, so the new
        // fragment's view is created on a later main-thread turn, not inside open().
        getSupportFragmentManager().beginTransaction().replace(R.id.container, screen(position)).commit();
    }

    private Fragment screen(int position) {
        switch (position) {
            case 0: return new BlackPaperFragment();
            case 1: return new FragmentProfit();
            case 2: return new FragmentHistory();
            case 3: return new GroupFragment();
            case 4: return new RecahrgeFragment();
            case 5: return new ReferalFragent();
            case 6: return new FragmentNotification();
            // Position 7, and any other number, falls to Instructions, so a position outside the
            // menu still opens a screen instead of failing.
            default: return new InstructionFragment();
        }
    }
}
