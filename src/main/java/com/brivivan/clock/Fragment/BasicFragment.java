/*
 * Base fragment that gives subclasses a Retrofit ApiInterface whose base URL comes from the native
 * method MainString, with Gson converting bodies.
 */
package com.brivivan.clock.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivan.clock.retrofit.ApiInterface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BasicFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
    static {
        // Runs once when the class loads, so the native library is present before any MainString
        // call.
        System.loadLibrary("native-lib");
    }
    public native String MainString();
    public ApiInterface getInterfaceService() {
        return new Retrofit.Builder()
                .baseUrl(MainString())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }
}
