package com.gartevia.show.ui.setting.set;

import static backend.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.net.ApiHost;
import androidx.recyclerview.widget.RecyclerView;
import com.contrarywind.view.WheelView;
import backend.BackendServer;
import backend.SignedIn;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;


/** The profile screen shows what the backend holds, and an edit saved there is stored and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        server.start();
        ApiHost.address = server.address();
    }

    @After
    public void stop() {
        ApiHost.address = "";
        server.stop();
    }


    @Test
    public void anEditedProfileIsStoredAndShownAgain() throws Exception {
        SignedIn.init();
        SignedIn.signUp(server, "ann@mail.example", 0, 0);
        SignedIn.request(new JSONObject().put("nick", "Ann").put("birth", 631195200L), 2000);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        EditText name = profile.findViewById(R.id.edit_userName);
        await(() -> "Ann".equals(name.getText().toString()));
        assertEquals("Ann", name.getText().toString());
        assertEquals("1990-01-01", ((TextView) profile.findViewById(R.id.tv_age)).getText().toString());

        name.setText("Anna");
        ((EditText) profile.findViewById(R.id.edit_introduction)).setText("Hello there");
        profile.findViewById(R.id.tv_modify).performClick();
        await(() -> "Anna".equals(MyApplication.instance.getUserDataBean().getNick()));

        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        EditText shown = again.findViewById(R.id.edit_userName);
        await(() -> "Anna".equals(shown.getText().toString()));
        assertEquals("Anna", shown.getText().toString());
        assertEquals("Hello there", ((EditText) again.findViewById(R.id.edit_introduction)).getText().toString());
        // the birthday left as it was is saved as it was
        assertEquals("1990-01-01", ((TextView) again.findViewById(R.id.tv_age)).getText().toString());
    }

    @Test
    public void aBirthdayOnThe31stMovedToFebruaryEndsOnItsLastDay() throws Exception {
        SignedIn.init();
        SignedIn.signUp(server, "bea@mail.example", 0, 0);
        SignedIn.request(new JSONObject().put("nick", "Bea").put("birth", 633787200L), 2000);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView age = profile.findViewById(R.id.tv_age);
        await(() -> "1990-01-31".equals(age.getText().toString()));

        profile.findViewById(R.id.lin_age).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView month = picker.findViewById(R.id.month);
        // the month wheel is rolled from January to February and let go
        month.setCurrentItem(1);
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, 10f, 0));
        picker.findViewById(R.id.btnSubmit).performClick();

        assertEquals("1990-02-28", age.getText().toString());
    }

    @Test
    public void aPickedPhotoWithASpaceInItsNameIsAddedToTheAlbum() throws Exception {
        SignedIn.init();
        SignedIn.signUp(server, "cleo@mail.example", 0, 0);
        File photo = new File(MyApplication.instance.getCacheDir(), "my photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        await(() -> profile.images != null);
        shadowOf(Looper.getMainLooper()).idle();
        // the first free square of the album opens the gallery
        ((RecyclerView) profile.findViewById(R.id.recycler)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        await(() -> profile.images.size() == 1);
        assertEquals(1, profile.images.size());
    }
}
