/*
 * Shows a list of groups fetched from the server for the logged-in user, with two banner ads.
 * onCreateView inflates the layout, builds the preference helpers that hold the user id, unique
 * key and token, and fills both ad containers. It then calls Group() only when AppUtils reports a
 * connection, and shows a toast otherwise. Group() posts a GroupRequest asynchronously, and a 200
 * reply with children becomes grouplist, which is handed to an AdapterGroup on list_group.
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
import com.brivivan.clock.Adapter.AdapterGroup;
import com.brivivan.clock.Helper.AppUtils;
import com.brivivan.clock.Helper.KeyPrefe;
import com.brivivan.clock.Helper.LoginPrefe;
import com.brivivan.clock.Helper.TokenPrefe;
import com.brivivan.clock.R;
import com.brivivan.clock.model.GroupRequest;
import com.brivivan.clock.model.GroupResponce;
import com.brivivan.clock.retrofit.ApiInterface;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupFragment extends BasicFragment {

    private KeyPrefe      prefkey;
    private TokenPrefe    preftoken;
    private ListView      list_group;
    private LoginPrefe    loginInfo;
    private AdView        vad,vad1;
    private LinearLayout  adbm,adtp;


    private ProgressDialog progressDialog;
    /**
     * Holds one wrapper per child of the last non-empty 200 reply. Because it is a field, it
     * outlives the view and belongs to the fragment instance.
     */
    private ArrayList<GroupResponce> grouplist=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the container to the fragment framework, which takes
        // the view returned at the end.
        View    view            =   inflater.inflate(R.layout.fragment_group,container,false);

        preftoken           = new TokenPrefe(getActivity());
        prefkey             = new KeyPrefe(getActivity());
        list_group          = view.findViewById(R.id.list_group);
        loginInfo           = new LoginPrefe(getActivity());
        vad                 = new AdView(getActivity());
        vad1                = new AdView(getActivity());
        adbm                = view.findViewById(R.id.adbm);
        adtp                = view.findViewById(R.id.adtp);

        // Both containers get a banner with the same AppUtils.bannerid unit id.
        AppUtils.displayBannerAds(getActivity(),adbm,AppUtils.bannerid);
        AppUtils.displayBannerAds(getActivity(),adtp,AppUtils.bannerid);
        // The request runs once per view creation. With no connection, the list stays as the
        // layout leaves it and only a toast appears.
        if (AppUtils.isConnAvailable(getActivity()))
        {
            Group();
        }
        else
        {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }


    //Network Server Call
    private void Group()
    {

       // The shared AppUtils progress dialog is closed from the callbacks below, on any response
       // or on failure.
       AppUtils.progressDialog(getActivity());
        // getInterfaceService comes from BasicFragment and supplies the Retrofit ApiInterface used
        // below.
        ApiInterface apiInterface =getInterfaceService();

        // The user is identified by the stored login id (mUsr) and the KeyPrefe unique key
        // (Alter).
        GroupRequest groupRequest=new GroupRequest();
        groupRequest.setmUsr(loginInfo.getKEY_UId());
        groupRequest.setAlter(prefkey.getKey_UNIQ());

        // The first argument is the string " Bearer " joined to the stored token, exactly as built
        // here.
        retrofit2.Call<GroupResponce> call = apiInterface.Group(" Bearer " +preftoken.get_TOKEN(),
                        groupRequest);
        // enqueue returns at once, so onCreateView finishes before the list fills. On Android,
        // Retrofit delivers these callbacks on the main thread, which is why they can touch views.
        call.enqueue(new Callback<GroupResponce>() {
            @Override
            public void onResponse(retrofit2.Call<GroupResponce> call, Response<GroupResponce> response) {
                // Status 200 fills the list. Any other code closes the progress dialog and shows
                // "Server Error".
                if (response.code()==HttpURLConnection.HTTP_OK)
                {
                    AppUtils.dismissProgressDialog();
                    // A missing body or an empty child list leaves grouplist and the current
                    // adapter untouched.
                    if (response.body() != null && response.body().getChilds().size() > 0) {
                        // Cleared first, since the view may be created again on this instance:
                        // AdapterGroup needs exactly one wrapper per child.
                        grouplist.clear();
                        // With 3 children the loop adds 3 wrappers and sets a new adapter on each
                        // pass, so the adapter left after the loop sees all 3.
                        for (int i = 0; i <response.body().getChilds().size(); i++) {

                            // Each wrapper is given the reply's full child list through setChilds.
                            GroupResponce res = new GroupResponce();
                            res.setChilds(response.body().getChilds());
                            grouplist.add(res);

                            // getActivity() is null once the fragment is detached, for example
                            // when the reply arrives after the user has left, and the adapter is
                            // then skipped.
                            if (getActivity() != null) {

                                AdapterGroup adapter = new AdapterGroup(getActivity(), R.layout.item_network, grouplist);
                                list_group.setAdapter(adapter);

                            }
                        }
                    }


                }
                else
                {
                    AppUtils.serverError(getActivity());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<GroupResponce> call, Throwable t) {
                // The call has already failed; cancelling marks it done before serverError reports
                // the failure.
                call.cancel();
                AppUtils.serverError(getActivity());
            }
        });

    }


}
