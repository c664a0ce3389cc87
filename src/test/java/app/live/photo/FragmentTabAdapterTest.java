package app.live.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The home, anchor home, follow and gift-record tabs page through their fragments with FragmentTabAdapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FragmentTabAdapterTest {

    @Test
    public void pagerShowsEachTabsFragmentWithItsTitle() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(new Fragment(), new Fragment(), new Fragment()));
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("Hot", "New", "Follow"));
        FragmentTabAdapter adapter = new FragmentTabAdapter(activity.getSupportFragmentManager(), fragments, titles);

        pager.setAdapter(adapter);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(fragments.get(2), activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":2"));
        assertEquals("Follow", adapter.getPageTitle(2));
    }
}
