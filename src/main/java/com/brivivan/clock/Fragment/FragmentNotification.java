/*
 * When the view is created it checks for a connection and, if there is one, opens the shared
 * progress dialog and queues one request for the notes; offline, it only shows a toast and the
 * list stays empty. The reply comes back on Retrofit's callback, which runs on the main thread. An
 * HTTP 200 rebuilds notificationlist and sets a new AdapterNotification on list_noti, while any
 * other status or a failed call goes to AppUtils.serverError. Every path out of the callback
 * closes the dialog that Notification() opened.
 */
package com.brivivan.clock.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.brivivan.clock.Adapter.AdapterNotification;
import com.brivivan.clock.Helper.AppUtils;
import com.brivivan.clock.R;
import com.brivivan.clock.model.NotiResponce;
import com.brivivan.clock.retrofit.ApiInterface;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Lists the notes that the server sends to every user.
 */
public class FragmentNotification extends BasicFragment {
    private ListView list_noti;
    /**
     * Emptied and refilled on every 200 reply; it holds one wrapper per note rather than the notes
     * themselves.
     */
    private ArrayList<NotiResponce> notificationlist = new ArrayList<NotiResponce>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        list_noti = view.findViewById(R.id.list_noti);
        if (AppUtils.isConnAvailable(getActivity())) {
            Notification();
        } else {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void Notification() {
        AppUtils.progressDialog(getActivity());
        ApiInterface apiService = getInterfaceService();
        retrofit2.Call<NotiResponce> call = apiService.Notification();
        call.enqueue(new retrofit2.Callback<NotiResponce>() {
            @Override
            public void onResponse(retrofit2.Call<NotiResponce> call, retrofit2.Response<NotiResponce> response) {
                // Only exactly 200 counts as success; a 201 or 204 goes to serverError just like a
                // 404 or 500.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // Cleared first so that a second reply on the same fragment does not append
                    // duplicate rows.
                    notificationlist.clear();
                    AppUtils.dismissProgressDialog();
                    // As in FragmentHistory: one wrapper per note, each carrying the whole list,
                    // since AdapterNotification reads row n from the n-th wrapper's list at n.
                    for (int i = 0; i < response.body().getNotificationlists().size(); i++) {
                        NotiResponce noti = new NotiResponce();
                        noti.setNotificationlists(response.body().getNotificationlists());
                        notificationlist.add(noti);
                    }
                    // The reply can arrive after the fragment has left its activity. Then no
                    // adapter is set, and the dialog was already closed just above.
                    if (getActivity() != null) {
                        list_noti.setAdapter(new AdapterNotification(getActivity(), R.layout.listitem_notification, notificationlist));
                    }
                } else {
                    AppUtils.serverError(getActivity());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<NotiResponce> call, Throwable t) {
                call.cancel();
                AppUtils.serverError(getActivity());
            }
        });
    }
}
