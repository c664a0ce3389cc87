package app.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.gartevia.show.R;
import com.gartevia.show.view.SelectorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The chat-price wheel (SaveChatPriceCallback's dialogs): OK reports the row the listeners read as index - 2. */
@RunWith(RobolectricTestRunner.class)
public class LoopSelectDialogTest {
    private final List<String> picked = new ArrayList<>();

    private LoopSelectDialog open(int defaultPosition) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoopSelectDialog dialog = new LoopSelectDialog(activity,
                new ArrayList<>(Arrays.asList("10coins/min", "20coins/min", "30coins/min", "40coins/min")), defaultPosition);
        dialog.listener = (index, value) -> picked.add((index - 2) + " " + value);
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void okReportsTheShownPriceWithOrWithoutScrolling() {
        open(1).findViewById(R.id.tv_ok).performClick();
        LoopSelectDialog moved = open(1);
        ((SelectorView) moved.findViewById(R.id.selectorView)).select(3);
        moved.findViewById(R.id.tv_ok).performClick();

        assertEquals(Arrays.asList("1 20coins/min", "3 40coins/min"), picked);
    }
}
