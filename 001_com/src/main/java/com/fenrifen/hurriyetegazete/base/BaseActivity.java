package com.fenrifen.hurriyetegazete.base;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import javax.inject.Inject;

/**
 * Base of the app's screens: EGApp injects the fields while onCreate runs, then the layout of
 * getContentView is set.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public SharedPreferences sharedPreferences;

    @Inject
    public AppHelpers appHelpers;

    protected abstract int getContentView();

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public AppHelpers getAppHelpers() {
        return appHelpers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
    }
}
