/*
 * Shows three figures about the user fetched from the server. onCreateView binds three TextViews
 * and two banner containers, then calls Profit only when a connection is available, and otherwise
 * shows a toast. Profit posts the stored user id and unique key with the saved token. On HTTP 200
 * it writes EnAll, EnCrntBal and EnUsed into the total, remaining and used fields.
 */
package com.brivivan.clock.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.brivivan.clock.Helper.AppUtils;
import com.brivivan.clock.Helper.KeyPrefe;
import com.brivivan.clock.Helper.LoginPrefe;
import com.brivivan.clock.Helper.TokenPrefe;
import com.brivivan.clock.R;
import com.brivivan.clock.model.ProfitRequest;
import com.brivivan.clock.model.ProfitResponce;
import com.brivivan.clock.retrofit.ApiInterface;

import java.net.HttpURLConnection;

public class FragmentProfit extends BasicFragment {
    private TokenPrefe preftoken;
    private KeyPrefe prefkey;
    private LoginPrefe preflogin;
    private AdView vad, vad1;
    private TextView total_txt, remain_txt, use_txt;
    private LinearLayout adbm, adtp;
    ProgressDialog pdialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profit_fragment, container, false);
        preflogin = new LoginPrefe(getActivity());
        preftoken = new TokenPrefe(getActivity());
        prefkey = new KeyPrefe(getActivity());
        total_txt = view.findViewById(R.id.total_txt);
        remain_txt = view.findViewById(R.id.remain_txt);
        use_txt = view.findViewById(R.id.use_txt);
        vad = new AdView(getActivity());
        vad1 = new AdView(getActivity());
        adbm = view.findViewById(R.id.adbm);
        adtp = view.findViewById(R.id.adtp);
        // Both banner containers use the same AppUtils.bannerid.
        AppUtils.displayBannerAds(getActivity(), adbm, AppUtils.bannerid);
        AppUtils.displayBannerAds(getActivity(), adtp, AppUtils.bannerid);
        // Without a connection Profit is never called, so the three fields keep the layout's text.
        if (AppUtils.isConnAvailable(getActivity())) {
            Profit();
        } else {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void Profit() {
        // The dialog is dismissed when the call returns, whatever its status, or fails.
        AppUtils.progressDialog(getActivity());
        // getInterfaceService builds a new Retrofit client just for this call.
        ApiInterface apiService = getInterfaceService();
        ProfitRequest request = new ProfitRequest();
        request.setmUsr(preflogin.getKEY_UId());
        request.setAlter(prefkey.getKey_UNIQ());
        // The call is queued asynchronously, so onCreateView returns before the fields are filled.
        retrofit2.Call<ProfitResponce> call = apiService.Profit(" Bearer "+preftoken.get_TOKEN(),request);
        call.enqueue(new retrofit2.Callback<ProfitResponce>() {
            @Override
            public void onResponse(retrofit2.Call<ProfitResponce> call, retrofit2.Response<ProfitResponce> response) {
                // Only status 200 dismisses the dialog and fills the fields. Other statuses leave
                // the fields as they were and go to AppUtils.serverError.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    AppUtils.dismissProgressDialog();
                    total_txt.setText(response.body().getEnAll());
                    remain_txt.setText(response.body().getEnCrntBal());
                    use_txt.setText(response.body().getEnUsed());

                } else {
                    AppUtils.serverError(getActivity());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ProfitResponce> call, Throwable t) {
                // A failed call is cancelled and reported through the same handler as a non-200
                // status.
                call.cancel();
                AppUtils.serverError(getActivity());
            }
        });


    }
}
