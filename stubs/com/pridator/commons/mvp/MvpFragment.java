/*
 * Stand-in for the launcher's MVP fragment: inflates getLayoutId(), runs initViews() once the view
 * exists, then adds the presenter from createPresenter() to the fragment's lifecycle.
 */
package com.pridator.commons.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class MvpFragment<V extends IView, P extends Presenter<V>> extends Fragment {

    protected P mPresenter;

    protected abstract int getLayoutId();

    public abstract String getTagName();

    protected abstract void initViews();

    @NonNull
    protected abstract P createPresenter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        mPresenter = createPresenter();
        getLifecycle().addObserver(mPresenter);
    }

    public <T extends View> T findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }
}
