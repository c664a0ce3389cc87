// Stand-in for Braintree 3.x (PayPal; not on Maven Central): a PayPal request ends cancelled by the user; no nonce is created.
package com.braintreepayments.api;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.BraintreeListener;

import java.util.ArrayList;
import java.util.List;

/** Holds the authorization and the listeners that the PayPal flows answer. */
public class BraintreeFragment extends Fragment {
    public static final String TAG = "com.braintreepayments.api.BraintreeFragment";

    private final List<BraintreeListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String authorization;

    public static BraintreeFragment newInstance(AppCompatActivity activity, String authorization) throws InvalidArgumentException {
        if (activity == null) throw new InvalidArgumentException("Activity is null");
        if (authorization == null || authorization.isEmpty()) throw new InvalidArgumentException("Authorization provided is invalid: " + authorization);
        BraintreeFragment fragment = (BraintreeFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new BraintreeFragment();
            activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.authorization = authorization;
        return fragment;
    }

    public void addListener(BraintreeListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(BraintreeListener listener) {
        listeners.remove(listener);
    }

    void postCancel(int requestCode) {
        handler.post(() -> {
            for (BraintreeListener l : new ArrayList<>(listeners)) {
                if (l instanceof BraintreeCancelListener) ((BraintreeCancelListener) l).onCancel(requestCode);
            }
        });
    }

    void postError(Exception error) {
        handler.post(() -> {
            for (BraintreeListener l : new ArrayList<>(listeners)) {
                if (l instanceof BraintreeErrorListener) ((BraintreeErrorListener) l).onError(error);
            }
        });
    }
}
