/*
 * Callback for the hot list request that LiveListResultCallback makes when the first live page is
 * short. It filters hidden users out of the returned userList and out of the live entries passed
 * in, then builds an empty-state view. When live entries exist, that view holds a two-column grid
 * on the fragment's adapter; when none exist, it shows only its text. The fragment's main recycler
 * receives a new recommendation adapter, and the empty view is set on its wrapping adapter.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbetor.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.gartevia.show.R;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.ui.live.LiveListFragment;

import app.net.ApiCallback;
import app.util.DebugLog;
import app.util.LiveUiUtil;
import app.util.AppUtils;
import widget.pull.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HotListCallback implements ApiCallback {
   public final LiveListFragment fragment;
   /**
    * Raw live entries from the first-page request; they may be null or empty and are cast to
    * LiveList2Bean when read.
    */
   public final List liveList;

   @Override
   public void onSuccess(JSONObject response) {
	  DebugLog.log("热门数据请求成功,开始加载热门数据");
	  // A null or empty parse leaves visibleUsers empty.
	  List<ListDataBean> userList = new Gson().fromJson(response.optString("userList"),
			  new TypeToken<List<ListDataBean>>() {
			  }.getType());
	  List<ListDataBean> visibleUsers = new ArrayList<>();
	  if (userList != null && !userList.isEmpty()) {
		 for (ListDataBean bean : userList) {
			// Users flagged hidden by AppUtils are dropped from the recommendations.
			if (!AppUtils.isUserHidden(String.valueOf(bean.getUserId()))) {
			   visibleUsers.add(bean);
			}
		 }
	  }

	  View emptyView = LayoutInflater.from(fragment.context).inflate(R.layout.include_live_empty, null);
	  TextView emptyText = (TextView) emptyView.findViewById(R.id.tv);
	  RecyclerView liveRecycler = (RecyclerView) emptyView.findViewById(R.id.rv);
	  // With no live entries, only the empty-state text is shown and the grid stays hidden.
	  if (liveList != null && !liveList.isEmpty()) {
		 List<LiveList2Bean> visibleLives = new ArrayList<>();
		 if (liveList != null && !liveList.isEmpty()) {
			for (LiveList2Bean bean : (List<LiveList2Bean>) liveList) {
			   if (!AppUtils.isUserHidden(String.valueOf(bean.getUserId()))) {
				  visibleLives.add(bean);
			   }
			}
		 }

		 // With safe search off, the filtered lives are not added, so the grid shows whatever the
		 // fragment's list already holds.
		 if (LiveUiUtil.isSafeSearchEnabled()) {
			fragment.list.addAll(visibleLives);
			fragment.adapter.notifyDataSetChanged();
		 }

		 XGridLayoutManager layoutManager = new XGridLayoutManager(fragment.context, 2);
		 // The span lookup makes the position after the list span both columns.
		 layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(fragment, layoutManager));
		 liveRecycler.setLayoutManager(layoutManager);
		 liveRecycler.setVisibility(View.VISIBLE);
		 liveRecycler.setAdapter(fragment.adapter);
	  } else {
		 emptyText.setVisibility(View.VISIBLE);
	  }

	  // Replaces the main recycler's adapter with recommendations built from the filtered users.
	  // The empty view is attached through the wrapping adapter, whose notify redraws it.
	  fragment.recommendAdapter = fragment.new RecommendAdapter(fragment.context, visibleUsers);
	  fragment.recyclerView.setAdapter(fragment.recommendAdapter);
	  BaseRecyclerAdapter wrapAdapter = fragment.recyclerView.wrapAdapter;
	  wrapAdapter.emptyView = emptyView;
	  wrapAdapter.notifyDataSetChanged();
   }

   /**
    * Errors are ignored, leaving the list as the first request left it.
    */
   @Override
   public void onError(int code, String message) {
   }

   public HotListCallback(LiveListFragment fragment, List liveList) {
	  this.fragment = fragment;
	  this.liveList = liveList;
   }
}
