/*
 * A fragment that holds pending listeners by request code. Each result looks up the listener,
 * removes it, and only then calls it, so each listener fires at most once. A result with no
 * registered listener is dropped.
 */
package app.util.result;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class ActivityResultFragment extends Fragment {

    public SparseArray<ActivityResultListener> pendingCallbacks = new SparseArray<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultListener listener = pendingCallbacks.get(requestCode);
        pendingCallbacks.remove(requestCode);
        if (listener != null) {
            listener.onActivityResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment and its listener map across configuration changes, so listeners
        // registered before a rotation still get their results.
        setRetainInstance(true);
    }
}
