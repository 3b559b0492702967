package com.fenrifen.hurriyetegazete.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * Base of the app's fragments: injected on attach, inflates getLayoutId and calls setupView once
 * the view exists.
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    public AppHelpers appHelpers;

    @Inject
    public SharedPreferences sharedPreferences;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    protected abstract int getLayoutId();

    protected abstract void setupView();

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
    }
}
