package com.belbetor.pullrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belbetor.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.belbetor.pullrecyclerview.layoutmanager.XLinearLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import widget.pull.BaseRecyclerAdapter;
import widget.pull.BaseViewHolder;

/** The lists' pull to refresh and load more, as the app's list screens drive them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullRecyclerViewTest {
    private Activity activity;
    private PullRecyclerView pull;
    private final List<String> items = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private BaseRecyclerAdapter<String> adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        pull = new PullRecyclerView(activity);
        activity.setContentView(pull);
        adapter = new BaseRecyclerAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public void convert(BaseViewHolder holder, String item) {
                holder.setText(android.R.id.text1, item);
            }
        };
        pull.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postRefreshingCallsTheRefreshListener() {
        pull.setAdapter(adapter);
        pull.setLayoutManager(new XLinearLayoutManager(activity));
        pull.postRefreshing();
        idle();
        assertEquals(List.of("refresh"), calls);
        assertTrue(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) pull.getChildAt(0)).isRefreshing());
        pull.finishRefresh();
        assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) pull.getChildAt(0)).isRefreshing());
    }

    @Test
    public void reachingTheEndLoadsMoreOnceUntilFinished() {
        for (int i = 0; i < 40; i++) {
            items.add("item " + i);
        }
        pull.setAdapter(adapter);
        pull.setLayoutManager(new XLinearLayoutManager(activity));
        idle();
        assertTrue(calls.isEmpty());

        pull.getRecycler().scrollToPosition(39);
        idle();
        pull.getRecycler().scrollBy(0, 10);
        idle();
        assertEquals(List.of("more"), calls);

        pull.finishLoadMore();
        pull.loadMoreEnabled = false;
        pull.getRecycler().scrollBy(0, 10);
        idle();
        assertEquals(List.of("more"), calls);
    }

    @Test
    public void emptyViewFillsTheGridRowAndItemsAreClickable() {
        XGridLayoutManager grid = new XGridLayoutManager(activity, 2);
        pull.setAdapter(adapter);
        pull.setLayoutManager(grid);
        pull.setEmptyView(android.R.layout.simple_list_item_1);
        idle();
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        assertEquals(1, adapter.getItemCount());
        assertEquals(2, lookup.getSpanSize(0));

        items.add("a");
        items.add("b");
        int[] clicked = {-1};
        adapter.setOnRecyclerItemClickListener((v, position) -> clicked[0] = position);
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, lookup.getSpanSize(0));
        TextView second = (TextView) grid.findViewByPosition(1);
        assertEquals("b", second.getText().toString());
        second.performClick();
        assertEquals(1, clicked[0]);
    }
}
