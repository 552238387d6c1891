/*
 * Lets the user check and submit a recharge amount for the logged-in account. On view creation it
 * fills two banner slots and, if online, calls Renumeration() to load the current state from the
 * server. Flag "1" puts the server's info text in the amount field and disables the button. Flag
 * "0" saves a PRID, fills in the server's amount and enables the button. The button sends the
 * typed amount with that PRID through Recharge(), and a 200 reply's text appears in a modal dialog
 * whose confirm button runs Renumeration() again to refresh the state.
 */
package com.brivivan.clock.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.brivivan.clock.Helper.AppUtils;
import com.brivivan.clock.Helper.KeyPrefe;
import com.brivivan.clock.Helper.LoginPrefe;
import com.brivivan.clock.Helper.TokenPrefe;
import com.brivivan.clock.R;
import com.brivivan.clock.model.RechargeRequest;
import com.brivivan.clock.model.RechargeResponce;
import com.brivivan.clock.model.RemunerationResponce;
import com.brivivan.clock.model.TaskRequest;
import com.brivivan.clock.retrofit.ApiInterface;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecahrgeFragment extends BasicFragment {

    private LoginPrefe        preflogin;
    private TokenPrefe        preftoken;
    private KeyPrefe          prefkey;
    private AdView            vad,vad1;
    private EditText          edt_amount;
    private ProgressDialog    progressDialog;
    /**
     * prid is set by a flag "0" Renumeration reply. rsvalue is read from the field when the button
     * is pressed. Recharge() sends both, and responce holds the reply text that serverrespon()
     * displays.
     */
    private  String prid,rsvalue,RechargeAmt,responce;
    private LinearLayout adbm,adtp;
    private Button              btn_recahrge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view    = inflater.inflate(R.layout.fragment_recagre,container,false);

        preflogin              = new LoginPrefe(getActivity());
        prefkey                = new KeyPrefe(getActivity());
        progressDialog         = new ProgressDialog(getActivity());
        preftoken              = new TokenPrefe(getActivity());
        edt_amount             = view.findViewById(R.id.edt_amount);
        btn_recahrge           = view.findViewById(R.id.btn_recahrge);

        vad         = new AdView(getActivity());
        vad1        = new AdView(getActivity());
        adbm        = view.findViewById(R.id.adbm);
        adtp        = view.findViewById(R.id.adtp);

        // Both containers get a banner with the same AppUtils.bannerid unit id.
        AppUtils.displayBannerAds(getActivity(),adbm,AppUtils.bannerid);
        AppUtils.displayBannerAds(getActivity(),adtp,AppUtils.bannerid);

        // Offline, no state is loaded and nothing is shown, so the field and button keep the state
        // the layout gives them.
        if (AppUtils.isConnAvailable(getActivity()))
        {
            Renumeration();
        }
        btn_recahrge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rsvalue = edt_amount.getText().toString();
                // Only an empty field is refused. Any other text, spaces or letters included, is
                // sent to the server unchanged.
                if (rsvalue==null || rsvalue.length() <= 0 ) {
                    Toast.makeText(getActivity(), "Enter Amount", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // With no connection the click has no visible effect.
                    if (AppUtils.isConnAvailable(getActivity()))
                    {
                        Recharge();
                    }
                }
            }
        });

        return view;
    }




    //Renumeration
    private  void  Renumeration()
    {
        AppUtils.progressDialog(getActivity());
        // getInterfaceService comes from BasicFragment and supplies the Retrofit ApiInterface.
        ApiInterface apiInterface =getInterfaceService();

        // The state query reuses TaskRequest, carrying only the user id and the unique key.
        TaskRequest taskRequest=new TaskRequest();
        taskRequest.setmUsr(preflogin.getKEY_UId());
        taskRequest.setAlter(prefkey.getKey_UNIQ());

        // Same " Bearer " plus token form as the recharge call below.
        retrofit2.Call<RemunerationResponce> call = apiInterface.Remuneration(" Bearer " +preftoken.get_TOKEN(),
                taskRequest);
        call.enqueue(new Callback<RemunerationResponce>() {
            @Override
            public void onResponse(retrofit2.Call<RemunerationResponce> call, Response<RemunerationResponce> response) {

                if (response.code()==HttpURLConnection.HTTP_OK)
                {
                    AppUtils.dismissProgressDialog();
                    // The body and its flag are read without checks, so this path relies on a 200
                    // reply carrying both.
                    String flag=response.body().getFlag();

                    // Flag "1" replaces the amount with the server's info text and turns the
                    // button off, so no recharge can be started from this state.
                    if (flag.equalsIgnoreCase("1"))
                    {
                     edt_amount.setText(response.body().getInfo());
                     btn_recahrge.setEnabled(false);
                     btn_recahrge.setClickable(false);

                    }


                    else if (flag.equalsIgnoreCase("0"))
                    {
                     // Flag "0" allows a recharge. The PRID saved here is what Recharge() sends
                     // later, and the prefilled amount can be edited before pressing. A flag other
                     // than "1" or "0" changes neither the field nor the button.
                     btn_recahrge.setEnabled(true);
                     btn_recahrge.setClickable(true);
                     prid=response.body().getPRID();
                     edt_amount.setText(response.body().getRechargeAmt());
                    }
                }
                else
                {
                    AppUtils.serverError(getActivity());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<RemunerationResponce> call, Throwable t) {
                call.cancel();
                AppUtils.serverError(getActivity());
            }
        });

    }

    //Recharge
    private void Recharge()
    {

        // The shared AppUtils dialog is closed on a 200 reply; other paths go through serverError.
        AppUtils.progressDialog(getActivity());
        ApiInterface apiInterface =getInterfaceService();

        // The request combines the stored identity values with the amount and PRID captured for
        // this recharge.
        RechargeRequest rechargeRequest=new RechargeRequest();
        rechargeRequest.setmUsr(preflogin.getKEY_UId());
        rechargeRequest.setAlter(prefkey.getKey_UNIQ());
        // SigninId is the value returned by getKey_MOb from LoginPrefe.
        rechargeRequest.setSigninId(preflogin.getKey_MOb());
        // Enamt is the text exactly as typed.
        rechargeRequest.setEnamt(rsvalue);
        // PRID stays null until this fragment instance has received a flag "0" reply.
        rechargeRequest.setPRID(prid);
        // OpId is always the fixed string "1".
        rechargeRequest.setOpId("1");
        retrofit2.Call<RechargeResponce> call = apiInterface.Recharge(" Bearer " +preftoken.get_TOKEN(),
                rechargeRequest);
        call.enqueue(new Callback<RechargeResponce>() {
            @Override
            public void onResponse(retrofit2.Call<RechargeResponce> call, Response<RechargeResponce> response) {
                if (response.code()==HttpURLConnection.HTTP_OK)
                {
                    AppUtils.dismissProgressDialog();
                    // Stored in a field because serverrespon() reads the text from there rather
                    // than taking a parameter.
                    responce=response.body().getInfo();
                    // The result dialog needs the activity, which is gone once the user has left.
                    if (getActivity() != null) {
                        serverrespon();
                    }
                }
                else
                {
                    AppUtils.serverError(getActivity());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<RechargeResponce> call, Throwable t) {
                call.cancel();
                AppUtils.serverError(getActivity());
            }
        });
    }

     //Recahrge Respons Dialog
    private  void serverrespon()
    {
        // A null parent is fine here, because the dialog supplies its own window for the view.
        View   view  =   getLayoutInflater().inflate(R.layout.recharge_dialog, null);
     Button   btnconfirm  = view.findViewById(R.id.btnconfirm);
     TextView responcetext= view.findViewById(R.id.responcetext);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        // Not cancelable, so neither back nor an outside touch closes it; only btnconfirm does.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // Set after show(), but the view is the dialog's content, so the text appears at once.
        responcetext.setText(responce);

        btnconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first, then reload the state so the field and button match the server
                // after the recharge.
                dialog.dismiss();
                Renumeration();
            }
        });
    }

}
