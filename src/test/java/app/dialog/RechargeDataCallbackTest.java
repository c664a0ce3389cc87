package app.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J9/J12: the in-call top-up sheet (sourceType 1) shows at most six packages, and fewer when fewer come back. */
@RunWith(RobolectricTestRunner.class)
public class RechargeDataCallbackTest {
    @Test
    public void inCallTopUpListsAShortAnswerWhole() throws Exception {
        UserData user = new UserData();
        UserData.UserDataBean me = new UserData.UserDataBean();
        me.setNationId(7);
        user.setUserData(me);
        MyApplication.instance.userData = user;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RechargeDialog dialog = RechargeDialog.getInstance(activity, true);
        dialog.sourceType = 1;
        dialog.activity = activity;
        dialog.show();
        ShadowLooper.idleMainLooper();

        JSONObject answer = new JSONObject("{\"goldList\":["
                + "{\"id\":1,\"value\":100,\"price\":99,\"symbol\":\"$\",\"outPayIds\":\"\"},"
                + "{\"id\":2,\"value\":500,\"price\":499,\"symbol\":\"$\",\"outPayIds\":\"\"},"
                + "{\"id\":3,\"value\":1000,\"price\":999,\"symbol\":\"$\",\"outPayIds\":\"\"}],"
                + "\"payCountryList\":[{\"countryId\":7,\"payIds\":\"23\"}],"
                + "\"payWayList\":{\"23\":{\"payId\":23,\"name\":\"Card\",\"coinType\":1}}}");
        new RechargeDataCallback(dialog).onSuccess(answer);

        assertEquals(3, dialog.goldList.size());
        assertEquals(3, dialog.recyclerView.getAdapter().getItemCount());
    }
}
