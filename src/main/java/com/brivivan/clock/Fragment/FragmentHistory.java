/*
 * Lists the user's WdAppealLists entries in a ListView backed by AdapterHistory. onCreateView
 * binds the list and two banner containers, then calls History when a connection is available.
 * History posts the stored user id and unique key with the saved token. On HTTP 200 it rebuilds
 * historylist from the returned entries and attaches an adapter. Any other status, or a failure,
 * goes to AppUtils.serverError.
 */
package com.brivivan.clock.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.brivivan.clock.Adapter.AdapterHistory;
import com.brivivan.clock.Helper.AppUtils;
import com.brivivan.clock.Helper.KeyPrefe;
import com.brivivan.clock.Helper.LoginPrefe;
import com.brivivan.clock.Helper.TokenPrefe;
import com.brivivan.clock.R;
import com.brivivan.clock.model.HistoryRequest;
import com.brivivan.clock.model.HistoryResponce;
import com.brivivan.clock.retrofit.ApiInterface;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class FragmentHistory extends BasicFragment {
    private TokenPrefe preftoken;
    private ProgressDialog progressDialog;
    private LoginPrefe preflogin;
    private ListView list_his;
    private KeyPrefe prefkey;
    private AdView vad, vad1;
    private LinearLayout adbm, adtp;
    /**
     * historylist is the adapter's backing list, and History clears and refills it on each
     * successful response.
     */
    private ArrayList<HistoryResponce> historylist = new ArrayList<HistoryResponce>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        preftoken = new TokenPrefe(getActivity());
        preflogin = new LoginPrefe(getActivity());

        prefkey = new KeyPrefe(getActivity());
        list_his = view.findViewById(R.id.list_his);

        vad = new AdView(getActivity());
        vad1 = new AdView(getActivity());
        adbm = view.findViewById(R.id.adbm);
        adtp = view.findViewById(R.id.adtp);
        AppUtils.displayBannerAds(getActivity(), adbm, AppUtils.bannerid);
        AppUtils.displayBannerAds(getActivity(), adtp, AppUtils.bannerid);
        if (AppUtils.isConnAvailable(getActivity())) {
            History();
        } else {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    private void History() {

        // The dialog is dismissed when the call returns, whatever its status, or fails.
        AppUtils.progressDialog(getActivity());
        ApiInterface apiService = getInterfaceService();
        HistoryRequest request = new HistoryRequest();
        request.setmUsr(preflogin.getKEY_UId());
        request.setAlter(prefkey.getKey_UNIQ());
        retrofit2.Call<HistoryResponce> call = apiService.History(" Bearer "+preftoken.get_TOKEN(),request);
        call.enqueue(new retrofit2.Callback<HistoryResponce>() {
            @Override
            public void onResponse(retrofit2.Call<HistoryResponce> call, retrofit2.Response<HistoryResponce> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // Clearing first keeps a repeated response, such as one for a recreated view,
                    // from stacking rows on top of the earlier ones.
                    historylist.clear();
                    AppUtils.dismissProgressDialog();
                    // An empty entry list leaves historylist empty, and no adapter is set from
                    // this response.
                    if (response.body().getWdAppealLists().size()>0){
                        // One wrapper is added per entry, each holding the whole entry list,
                        // because AdapterHistory reads row n as element n of wrapper n. With 3
                        // entries, historylist gets 3 wrappers and row 1 shows the second entry.
                        for (int i = 0 ; i<response.body().getWdAppealLists().size();i++){
                            HistoryResponce histo = new HistoryResponce();
                            histo.setWdAppealLists(response.body().getWdAppealLists());
                            historylist.add(histo);
                            // As in GroupFragment: no adapter once the user has left the screen.
                            if (getActivity() != null) {
                                // A new adapter is set on every pass. All of them share
                                // historylist, so the one left after the last pass shows one row
                                // per entry.
                                AdapterHistory adapter = new AdapterHistory(getActivity(),R.layout.listitem_history,historylist);
                                list_his.setAdapter(adapter);
                            }
                        }
                    }
                } else {
                    AppUtils.serverError(getActivity());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<HistoryResponce> call, Throwable t) {
                // A failed call is cancelled and reported through the same handler as a non-200
                // status.
                call.cancel();
                AppUtils.serverError(getActivity());
            }
        });

    }
}
