package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.net.ApiHost;
import java.util.List;

/** Live chat input: send hands the typed text and the chosen mode (1 room, 2 all rooms, 3 barrage) to the live page's listener. */
@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {
    @Before
    public void noBackend() {
        // The dialog asks the backend for the paid-mode prices (6020) as it opens; no server answers here.
        ApiHost.address = "http://127.0.0.1:9";
        MyApplication.keyId = "test";
        MyApplication.keySecret = "0123456789abcdef";
    }

    @Test
    public void sendReachesTheOpenersListenerWithTheChosenMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> sent = new ArrayList<>();
        MessageDialog dialog = new MessageDialog(activity, (mode, text) -> sent.add(mode + " " + text));
        dialog.show();
        ShadowLooper.idleMainLooper();

        dialog.findViewById(R.id.iv_send_message).performClick();
        assertTrue("nothing typed, nothing sent", sent.isEmpty());

        dialog.findViewById(R.id.lin2).performClick();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("  hello all rooms ");
        dialog.findViewById(R.id.iv_send_message).performClick();

        assertEquals(List.of("2 hello all rooms"), sent);
        assertFalse(dialog.isShowing());
    }
}
