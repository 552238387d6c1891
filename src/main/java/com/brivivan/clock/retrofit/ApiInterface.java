/*
 * Declares the app's server calls for Retrofit: each method POSTs its @Body object as JSON to a
 * path relative to the client's base URL and returns an unexecuted Call that the caller must
 * execute or enqueue to get the parsed response model. Most calls carry the caller's token in an
 * Authorization header. SignUp, SignIn, Notifications, AlternateDt and Advertcode send no token,
 * and only the token-bearing calls add the fixed Content-Type and cache-control headers.
 */
package com.brivivan.clock.retrofit;

import com.brivivan.clock.model.AdRequ;
import com.brivivan.clock.model.AdResp;
import com.brivivan.clock.model.DateRequest;
import com.brivivan.clock.model.DateResponce;
import com.brivivan.clock.model.EarnRequest;
import com.brivivan.clock.model.EarnResponce;
import com.brivivan.clock.model.GroupRequest;
import com.brivivan.clock.model.GroupResponce;
import com.brivivan.clock.model.HistoryRequest;
import com.brivivan.clock.model.HistoryResponce;
import com.brivivan.clock.model.LoginRequest;
import com.brivivan.clock.model.LoginResponce;
import com.brivivan.clock.model.NotiResponce;
import com.brivivan.clock.model.PerformRequest;
import com.brivivan.clock.model.PerformResponce;
import com.brivivan.clock.model.ProfitRequest;
import com.brivivan.clock.model.ProfitResponce;
import com.brivivan.clock.model.RechargeRequest;
import com.brivivan.clock.model.RechargeResponce;
import com.brivivan.clock.model.ReferalRequest;
import com.brivivan.clock.model.ReferalResponce;
import com.brivivan.clock.model.RegisterRequest;
import com.brivivan.clock.model.RegisterResponce;
import com.brivivan.clock.model.RemunerationResponce;
import com.brivivan.clock.model.TaskRequest;
import com.brivivan.clock.model.TaskResponce;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Sign-up and sign-in send no Authorization header, so they are the calls that can run before
     * a token exists.
     */
    @POST("SignUp")
    Call<RegisterResponce> Register(@Body RegisterRequest registerRequest);

    @POST("SignIn")
    Call<LoginResponce> Login(@Body LoginRequest loginRequest);

    /**
     * The token string is sent exactly as given, so any scheme prefix the server expects must
     * already be part of it; Retrofit leaves the header out when the value is null.
     */
    @POST("Tasks")
    @Headers({"Content-Type: application/json",
            "cache-control:no-cache"})
    Call<PerformResponce> UserTask(@Header("Authorization")String token, @Body PerformRequest performRequest);

    @POST("TaskResult")
    @Headers({"Content-Type: application/json",
            "cache-control:no-cache"})
    Call<TaskResponce> Task(@Header("Authorization")String token, @Body TaskRequest taskRequest);

    /**
     * Remuneration sends the same TaskRequest body type as TaskResult and only differs in its path
     * and response type.
     */
    @POST("Remuneration")
    @Headers({"Content-Type: application/json",
            "cache-control:no-cache"})
    Call<RemunerationResponce> Remuneration(@Header("Authorization")String token, @Body TaskRequest taskRequest);

    @POST("TaskProgress")
    @Headers({"Content-Type: application/json",
            "cache-control:no-cache"})
    Call<EarnResponce> Earn(@Header("Authorization")String token, @Body EarnRequest earnRequest);

    @POST("EarnData")
    @Headers({"Content-Type: application/json",
            "cache-control:no-cache"})
    Call<ProfitResponce> Profit(@Header("Authorization")String token, @Body ProfitRequest profitRequest);

    @POST("WithdrawAppeal")
    @Headers({"Content-Type: application/json",
            "cache-control:no-cache"})
    Call<RechargeResponce> Recharge(@Header("Authorization")String token, @Body RechargeRequest rechargeRequest);

    @POST("WdAppealList")
    @Headers({"Content-Type: application/json",
            "cache-control:no-cache"})
    Call<HistoryResponce> History(@Header("Authorization")String token, @Body HistoryRequest historyRequest);

    @POST("ChildTree")
    @Headers({"Content-Type: application/json",
            "cache-control:no-cache"})
    Call<GroupResponce> Group(@Header("Authorization")String token, @Body GroupRequest groupRequest);

    /**
     * Notifications sends no body and no token, so the server sees a bare POST.
     */
    @POST("Notifications")
    Call<NotiResponce> Notification();

    /**
     * AlternateDt needs no token, unlike the other data calls around it.
     */
    @POST("AlternateDt")
    Call<DateResponce> DateChange(@Body DateRequest dateRequest);

    @POST("UsrReferal")
    @Headers({"Content-Type: application/json",
            "cache-control:no-cache"})
    Call<ReferalResponce> Referal(@Header("Authorization")String token, @Body ReferalRequest referalRequest);

    /**
     * Advertcode posts its request without a token or the extra fixed headers.
     */
    @POST("Advertcode")
    Call<AdResp> ADDS(@Body AdRequ adRequ);
}
