/*
 * Base for fragments that defers setup until the first resume. onCreateView inflates getLayoutId
 * once and caches the view. The first onResume while not hidden builds the presenter from the
 * subclass's type argument, attaches it, and runs initParams, initView, onPostInit and
 * initListener. isDataLoaded makes that setup run once per instance, and onDestroy detaches the
 * presenter and clears the flag.
 */
package com.gartevia.show.base;

import android.content.Context;
import android.content.Intent;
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
 * 类的用途：fragment基类
 */

public abstract class BaseFragment<T extends MvpPresenter> extends Fragment implements ActivityView {
    public T presenter;
    public boolean isDataLoaded = false;
    public LoadingDialog loadingDialog;
    public Context context;
    public View rootView;

    @Override
    public void dismissLoading() {
        // Also skips the dismiss when the host activity is gone or finishing.
        if (loadingDialog == null || isActivityFinished())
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
        // Unlike context, this follows the current host and is null when detached.
        return getContext();
    }

    @Override
    public void closeView() {
        // Only hides the loader; nothing is popped or finished.
        dismissLoading();
    }

    @Override
    public void showLoading() {
        if (this.loadingDialog == null)
            this.loadingDialog = new LoadingDialog(context);
        this.loadingDialog.show();
    }

    public void startActivityByClass(Class<?> clz) {
        this.startActivity(new Intent(getContext(), clz));
    }

    public boolean isActivityFinished() {
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view, so views and their state survive re-creation of the
        // view. context is taken only on the first inflate.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            context = getActivity();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = null;
        }
        isDataLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips setup here; it runs on a later resume while visible.
        if (!this.isDataLoaded && !this.isHidden()) {
            this.isDataLoaded = true;
            // Same reflection as BaseActivity: the first type argument is built with its
            // no-argument constructor. presenter is null for raw subclasses or failed
            // construction.
            Type type = getClass().getGenericSuperclass();
            if (!type.equals(BaseFragment.class)) {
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
            // initView runs before initListener, with onPostInit between them.
            this.initParams();
            this.initView();
            this.onPostInit();
            this.initListener();
        }
    }

    public abstract int getLayoutId();

    /**
     * Optional hook, called after initView and before initListener.
     */
    public void onPostInit() {

    }

    /**
     * Not called from this class.
     */
    public void onVisible() {

    }

    public abstract void initParams();

    public abstract void initView();

    public abstract void initListener();
}
