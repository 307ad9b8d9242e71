package com.mirorix.photoeditor.photolab.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Base of the tabs and tutorial pages: inflates getLayoutId through data binding, then runs
 * setupViews, setupListeners, setupData and setupImageSizes once the view exists.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    public T mBinding;

    public T getBinding() {
        return mBinding;
    }

    public abstract int getLayoutId();

    public abstract void setupViews();

    public abstract void setupListeners();

    public void setupData() {
    }

    public void setupImageSizes() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupListeners();
        setupData();
        setupImageSizes();
    }
}
