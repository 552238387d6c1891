/*
 * Shows the stored referral code in an editable field and lets the user send a new one to the
 * server. The update button refuses an empty field with a Cue warning banner. When online, it
 * calls UpdateRef(), which posts the user id, unique key and typed code with a Bearer token. On a
 * 200 reply, the flag together with a prefix of the info text selects one of three messages. Only
 * the success case saves the code back into LoginPrefe, so the field shows it the next time the
 * view is built.
 */
package com.brivivan.clock.Fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fxn.cue.Cue;
import com.fxn.cue.enums.Duration;
import com.fxn.cue.enums.Type;
import com.google.android.gms.ads.AdView;
import com.brivivan.clock.Helper.AppUtils;
import com.brivivan.clock.Helper.KeyPrefe;
import com.brivivan.clock.Helper.LoginPrefe;
import com.brivivan.clock.Helper.TokenPrefe;
import com.brivivan.clock.R;
import com.brivivan.clock.model.ReferalRequest;
import com.brivivan.clock.model.ReferalResponce;
import com.brivivan.clock.retrofit.ApiInterface;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferalFragent extends BasicFragment {

    private LoginPrefe          preflogin;
    private TokenPrefe          preftoken;
    private AdView              vad,vad1;
    private EditText            edt_referal;
    /**
     * referal is read at click time and is what UpdateRef sends and, on success, stores. flag and
     * info keep the last reply's values.
     */
    private String              referal,flag,info;
    private Button              btn_update;
    private KeyPrefe            prefkey;
    private LinearLayout        btmad,tpads;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_referal,container,false);

        preflogin = new LoginPrefe(getActivity());
        preftoken = new TokenPrefe(getActivity());
        prefkey   = new KeyPrefe(getActivity());
        vad                 = new AdView(getActivity());
        vad1                = new AdView(getActivity());
        btmad           = view.findViewById(R.id.btmad);
        tpads           = view.findViewById(R.id.tpads);

        // Both containers get a banner with the same AppUtils.bannerid unit id.
        AppUtils.displayBannerAds(getActivity(),btmad,AppUtils.bannerid);
        AppUtils.displayBannerAds(getActivity(),tpads,AppUtils.bannerid);

        edt_referal             = view.findViewById(R.id.edt_referal);
        btn_update              = view.findViewById(R.id.btn_update);
        // Prefilled from LoginPrefe, which this class changes only after a success reply.
        edt_referal.setText(preflogin.getKEY_Referral());


        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                referal = edt_referal.getText().toString();
                // A length of zero is the only rejection; a code made of spaces is sent as is.
                if (referal.length() > 0)
                {

                    // Offline, a toast replaces the request.
                    if (AppUtils.isConnAvailable(getActivity()))
                    {
                        UpdateRef();
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    // Cue shows a short warning banner at the bottom of the screen instead of a
                    // toast.
                    Cue.init().with(getActivity())
                            .setMessage("Please enter referral code")
                            .setType(Type.WARNING)
                            .setDuration(Duration.SHORT)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }
            }
        });

        return view;
    }

    //Referal Update
    private void UpdateRef()
    {
        // Dismissed in both callbacks: on any response whatever the outcome, and on failure.
        AppUtils.progressDialog(getActivity());
        // getInterfaceService comes from BasicFragment and supplies the Retrofit ApiInterface.
        ApiInterface apiInterface =getInterfaceService();

        ReferalRequest referalRequest=new ReferalRequest();
        referalRequest.setmUsr(preflogin.getKEY_UId());
        referalRequest.setAlter(prefkey.getKey_UNIQ());
        // The typed code goes in mUsrReferal with no trimming.
        referalRequest.setmUsrReferal(referal);

        // The first argument is " Bearer " joined to the stored token, as in the other calls.
        retrofit2.Call<ReferalResponce> call = apiInterface.Referal(" Bearer " +preftoken.get_TOKEN(),
               referalRequest);
        call.enqueue(new Callback<ReferalResponce>() {
            @Override
            public void onResponse(retrofit2.Call<ReferalResponce> call, Response<ReferalResponce> response) {
                // Non-200 codes close the progress dialog and show "Server Error".
                if (response.code()==HttpURLConnection.HTTP_OK)
                {
                    AppUtils.dismissProgressDialog();
                     // The body, flag and info are used without checks. The branches below match
                     // on the flag plus a prefix of info.
                     flag=response.body().getFlag();
                     info=response.body().getInfo();

                     // Success is flag "0" with info starting "ReferalCo". The code is saved
                     // before the attachment check, so it is stored even when the user has already
                     // left.
                     if (flag.equalsIgnoreCase("0") && info.startsWith("ReferalCo"))
                     {
                         preflogin.setKEY_Referral(referal);
                       // getActivity() is null after detachment, and Cue needs a context to show
                       // its banner.
                       if (getActivity() != null) {
                           Cue.init().with(getActivity())
                                   .setMessage("Referral code successfully updated")
                                   .setType(Type.SUCCESS)
                                   .setDuration(Duration.SHORT)
                                   .setGravity(Gravity.BOTTOM)
                                   .show();
                       }
                     }
                     // A flag "1" reply starting "Please Enter the R" is shown as a warning asking
                     // for a code. Nothing is saved.
                     if (flag.equalsIgnoreCase("1") && info.startsWith("Please Enter the R"))
                     {
                         if (getActivity() != null) {
                             Cue.init().with(getActivity())
                                     .setMessage("Please Enter ReferralCode")
                                     .setType(Type.WARNING)
                                     .setDuration(Duration.SHORT)
                                     .setGravity(Gravity.BOTTOM)
                                     .show();
                         }
                     }
                     // A flag "1" reply starting "Please Enter ano" asks for a different code. The
                     // three prefixes differ, so at most one message shows. A reply matching none
                     // of them shows nothing, though the progress dialog has already closed.
                     if (flag.equalsIgnoreCase("1") && info.startsWith("Please Enter ano"))
                     {
                         if (getActivity() != null) {
                             Cue.init().with(getActivity())
                                     .setMessage("Please enter another referralcode")
                                     .setType(Type.WARNING)
                                     .setDuration(Duration.SHORT)
                                     .setGravity(Gravity.BOTTOM)
                                     .show();
                         }
                     }
                }
                else
                {
                    // Non-200 codes leave the stored code unchanged.
                    AppUtils.serverError(getActivity());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ReferalResponce> call, Throwable t) {
                // The call has already failed; cancelling marks it done before serverError reports
                // the failure.
                call.cancel();
                AppUtils.serverError(getActivity());
            }
        });


    }



}
