/*
 * Base for fragments: it inflates the layout without attaching it and binds ButterKnife to that
 * view. It then calls initPresenter, initView and loadData in that order before returning the
 * view. No presenter is attached and no permission is requested here.
 */
package com.wrq.library.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initPresenter();
        initView(savedInstanceState);
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds in onDestroyView because the fragment can outlive its view and later be given a
        // new one.
        unbinder.unbind();
        super.onDestroyView();
    }
}
