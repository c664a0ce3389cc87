/*
 * Base for ViewPager pages that load data only when first seen. onCreateView inflates once, builds
 * and attaches the presenter from the subclass's type argument, runs initParams, initListener and
 * initView, then calls lazyLoad. lazyLoad calls loadData once, when the view exists and the
 * user-visible hint is true, and calls onVisible on later visible passes. setUserVisibleHint
 * triggers lazyLoad on a true hint and onInvisible on a false one. isViewCreated and isDataLoaded
 * carry state between these two entry points.
 */
package com.gartevia.show.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.mvp.ActivityView;
import app.mvp.MvpPresenter;
import app.util.ToastHelper;
import app.widget.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 类的用途：作用于ViewPager的fragment有懒加载机制
 */
public abstract class BaseViewPagerFragment<T extends MvpPresenter> extends Fragment implements ActivityView {
    /**
     * setUserVisibleHint can arrive before onCreateView, so lazyLoad waits for this flag.
     */
    public boolean isViewCreated;
    /**
     * Stays true for the fragment's lifetime; unlike BaseFragment, onDestroy does not clear it.
     */
    public boolean isDataLoaded;
    public T presenter;
    public LoadingDialog loadingDialog;
    public Context context;
    public View rootView;

    @Override
    public void dismissLoading() {
        if (loadingDialog == null)
            return;
        loadingDialog.dismiss();
    }

    @Override
    public void showToast(String text) {
        ToastHelper.showShortToast(text);
    }

    @Override
    public void showError(int code, String message) {
        ToastHelper.showShortToast(message);
    }

    @Override
    public Context getViewContext() {
        // Set on the first inflate and null before it.
        return this.context;
    }

    @Override
    public void closeView() {
        dismissLoading();
    }

    @Override
    public void showLoading() {
        // Built with context, so onCreateView must run first.
        if (this.loadingDialog == null)
            this.loadingDialog = new LoadingDialog(context);
        this.loadingDialog.show();
    }

    public boolean isActivityFinished() {
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(this.getLayoutId(), container, false);
            context = getActivity();

            // Same reflection as the other bases: the first type argument is built with its
            // no-argument constructor.
            Type type = this.getClass().getGenericSuperclass();
            if (!type.equals(BaseViewPagerFragment.class)) {
                Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                if (types.length == 0) {
                    this.presenter = null;
                } else {
                    Class<T> tClass = (Class<T>) types[0];
                    try {
                        this.presenter = tClass.newInstance();
                    } catch (java.lang.InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (this.presenter != null) {
                this.presenter.attachView(this);
            }
            this.isViewCreated = true;
            // Here initListener runs before initView, the reverse of BaseFragment.
            this.initParams();
            this.initListener();
            this.initView();
            this.lazyLoad();
        }
        return rootView;
    }

    public void lazyLoad() {
        // Once data is loaded, every later pass calls onVisible, for example each time the pager
        // returns to this page.
        if (isDataLoaded)
            onVisible();

        // 首次可见时加载数据
        if (!this.isDataLoaded && isViewCreated && getUserVisibleHint()) {
            this.isDataLoaded = true;
            this.loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.lazyLoad();
        } else {
            // Runs on every false hint, including ones before the first load.
            onInvisible();
        }
    }

    public void onInvisible() {

    }

    public void onVisible() {

    }

    public abstract int getLayoutId();

    public abstract void initParams();

    /**
     * Optional hook; it runs before initView.
     */
    public void initListener() {

    }

    public abstract void initView();

    /**
     * Runs at most once per instance, and only from lazyLoad.
     */
    public abstract void loadData();
}
