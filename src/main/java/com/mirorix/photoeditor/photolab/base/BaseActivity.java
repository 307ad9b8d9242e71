package com.mirorix.photoeditor.photolab.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of every screen: sets the window up, binds the layout that getLayoutId names, then runs the
 * hooks in the order initViews, initData, resizeViews, setClickListeners. Java, so that Kotlin's
 * binding, mBinding and getBinding() all reach the same field.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    public T mBinding;

    public T getBinding() {
        return mBinding;
    }

    public abstract int getLayoutId();

    /** Runs before the content is set, so window features may still be requested here. */
    public void setupWindow() {
    }

    public abstract void initViews();

    public void initData() {
    }

    public abstract void resizeViews();

    public abstract void setClickListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupWindow();
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        initViews();
        initData();
        resizeViews();
        setClickListeners();
    }

    /** Whether the remove-ads purchase is honoured (the stored REMOVE_ADS flag is read at splash). */
    public boolean isBillingEnabled() {
        return true;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        showToast(message);
    }
}
