/*
 * Shows the user's daily task counters and starts the task screen. onCreateView binds six counter
 * TextViews, requests the counts when a connection is available, fills two banner containers and
 * wires the start button. getTask posts the stored user id and unique key with the saved token. On
 * HTTP 200 it writes VwTot, VwLeft, ClikTot, ClikLeft, InstllTot and InstllLeft into the counters.
 * The start button then uses the three remaining counters' text to choose between opening
 * BlackPaperAct and reporting the day's task as done.
 */
package com.brivivan.clock.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fxn.cue.Cue;
import com.fxn.cue.enums.Duration;
import com.fxn.cue.enums.Type;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brivivan.clock.Helper.AppUtils;
import com.brivivan.clock.Helper.KeyPrefe;
import com.brivivan.clock.Helper.LoginPrefe;
import com.brivivan.clock.Helper.TokenPrefe;
import com.brivivan.clock.R;
import com.brivivan.clock.activity.BlackPaperAct;
import com.brivivan.clock.model.TaskRequest;
import com.brivivan.clock.model.TaskResponce;
import com.brivivan.clock.retrofit.ApiInterface;

import java.net.HttpURLConnection;

public class BlackPaperFragment extends BasicFragment {
    private TokenPrefe preftoken;
    private KeyPrefe prefkey;
    private AdView pad, pad1;
    private InterstitialAd interstrial;
    private LoginPrefe preflogin;
    private TextView tot_imp, rem_imp, tot_clk, rem_clik, tot_dwn, rem_dwn;
    private Button btnstart;
    private LinearLayout btmad, tpads;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cafe, container, false);
        preftoken = new TokenPrefe(getActivity());
        prefkey = new KeyPrefe(getActivity());
        preflogin = new LoginPrefe(getActivity());
        interstrial = new InterstitialAd(getActivity());
        tot_imp = view.findViewById(R.id.tot_imp);
        rem_imp = view.findViewById(R.id.rem_imp);
        tot_clk = view.findViewById(R.id.tot_clk);
        rem_clik = view.findViewById(R.id.rem_clik);
        tot_dwn = view.findViewById(R.id.tot_dwn);
        rem_dwn = view.findViewById(R.id.rem_dwn);
        btnstart = view.findViewById(R.id.btnstart);
        // Counts are requested only when AppUtils reports a connection. Otherwise the counters
        // keep the layout's initial text and only a toast is shown.
        if (AppUtils.isConnAvailable(getActivity())) {
            getTask();
        } else {
            Toast.makeText(getActivity(), "no internet conncetion", Toast.LENGTH_SHORT).show();
        }
        pad = new AdView(getActivity());
        pad1 = new AdView(getActivity());
        btmad = view.findViewById(R.id.btmad);
        tpads = view.findViewById(R.id.tpads);
        AppUtils.displayBannerAds(getActivity(), btmad, AppUtils.bannerid);
        AppUtils.displayBannerAds(getActivity(), tpads, AppUtils.bannerid);
        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is requested on every tap, before the completion check,
                // whichever branch follows.
                AppUtils.InterstitialAds(getActivity(), AppUtils.intrestid);
                // Completion is a text comparison: the info cue appears only when all three
                // remaining counters read exactly "0". Any other text, such as "00" or text not
                // yet replaced by getTask, opens BlackPaperAct.
                if (rem_imp.getText().toString().equalsIgnoreCase("0") && rem_clik.getText().toString().equalsIgnoreCase("0") &&
                        rem_dwn.getText().toString().equalsIgnoreCase("0")) {
                    Cue.init().with(getActivity())
                            .setMessage("Your task is complete for today")
                            .setType(Type.INFO)
                            .setDuration(Duration.SHORT)
                            .setGravity(Gravity.CENTER)
                            .show();
                } else {
                    Intent i=new Intent(getActivity(),BlackPaperAct.class);
                    startActivity(i);
                }
            }
        });
        return view;
    }

    /**
     * The request is queued asynchronously, so the callback fills the counters after onCreateView
     * has returned.
     */
    private void getTask() {

        // The dialog is dismissed when the call returns, whatever its status, or fails.
        AppUtils.progressDialog(getActivity());
        ApiInterface apiService = getInterfaceService();
        TaskRequest request = new TaskRequest();
        request.setmUsr(preflogin.getKEY_UId());
        request.setAlter(prefkey.getKey_UNIQ());
        // The token from TokenPrefe follows the " Bearer " prefix, and the body carries the user
        // id and unique key set above.
        retrofit2.Call<TaskResponce> call = apiService.Task(" Bearer "+preftoken.get_TOKEN(),request);
        call.enqueue(new retrofit2.Callback<TaskResponce>() {
            @Override
            public void onResponse(retrofit2.Call<TaskResponce> call, retrofit2.Response<TaskResponce> response) {
                // Only status 200 dismisses the dialog and fills the counters. Any other status
                // goes to AppUtils.serverError and leaves the counters unchanged.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    AppUtils.dismissProgressDialog();
                    tot_imp.setText(response.body().getVwTot());
                    rem_imp.setText(response.body().getVwLeft());
                    tot_clk.setText(response.body().getClikTot());
                    rem_clik.setText(response.body().getClikLeft());
                    tot_dwn.setText(response.body().getInstllTot());
                    rem_dwn.setText(response.body().getInstllLeft());
                } else {
                    AppUtils.serverError(getActivity());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TaskResponce> call, Throwable t) {
                // On a transport failure the call is cancelled, and the same server-error handler
                // runs as for a non-200 status.
                call.cancel();
                AppUtils.serverError(getActivity());
            }
        });

    }
    /**
     * Loads a test-device ad request into the interstitial created in onCreateView, so it needs
     * onCreateView to have run first.
     */
    private void AdrequestIntrestial(){
        AdRequest adrequestinter = new AdRequest.Builder()
                .addTestDevice("7155B5DFFACD4DFC102F4123870830E7")
                .build();
        interstrial.loadAd(adrequestinter);
    }

}
