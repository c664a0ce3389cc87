package app.client.core.main;

import androidx.lifecycle.ViewModelProvider;

import com.gartevia.show.base.MyApplication;

/** Gives code without a context the running application's view-model factory. */
public final class AppHolder {
    public static final AppHolder reference = new AppHolder();

    private AppHolder() {
    }

    public AppHolder current() {
        return this;
    }

    public ViewModelProvider.Factory createFactory() {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.instance);
    }
}
