/*
 * Shows a two-tab dialog of live-room managers, using the current user's id as the anchor.
 * applyLayout binds the views, highlights the left tab, wires both tab headers to
 * ManagerLeftClickListener and ManagerRightClickListener, and then calls loadManagers.
 * loadManagers hides the list, sends request 6051 with anchorId, and on success parses lvbMgrLst
 * with Gson into a LvbManagerAdapter that it shows in the list. The type set by the constructor is
 * passed through to that adapter. highlightTab reads all four tab view fields, so it must only run
 * after applyLayout has assigned them.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.LvbManagerBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.LvbManagerAdapter;
import app.mvp.PositionedDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppUtils;

public class LiveManagerDialog extends PositionedDialog {
    public TextView leftText;
    public TextView rightText;
    public View leftLine;
    public View rightLine;
    public RecyclerView managerList;
    /**
     * Defaults to 1 and is replaced by the constructor argument.
     */
    public int type = 1;

    
    public final void loadManagers() {
        if (managerList != null) {
            // The list is hidden while the request runs and shown again only on success; because
            // onError is empty, a failed request leaves it hidden.
            managerList.setVisibility(View.INVISIBLE);
        }
        try {
            JSONObject json = new JSONObject();
            json.put("anchorId", MyApplication.instance.getUserDataBean().getUserId());
            new ApiClient().requestInterface(json, 6051, new ApiCallback() {
                
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    List<LvbManagerBean> data = new Gson().fromJson(jsonObject.optString("lvbMgrLst"), new TypeToken<List<LvbManagerBean>>() {
                    }.getType());
                    LvbManagerAdapter lvbManagerAdapter = new LvbManagerAdapter(data, 1, type);
                    // The adapter is built before this check, but it is attached only when the
                    // list view has been bound.
                    if (managerList == null) {
                        return;
                    }
                    managerList.setAdapter(lvbManagerAdapter);
                    managerList.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public LiveManagerDialog(Context context, int type) {
        super(context, R.layout.dialog_liveing_manager, Gravity.CENTER);
        
        this.type = type;
    }

    @Override
    public void applyLayout() {
        super.applyLayout();

        setCanceledOnTouchOutside(true);
        managerList = findViewById(R.id.rv);
        managerList.setLayoutManager(new LinearLayoutManager(context));
        leftText = findViewById(R.id.tv_left);
        rightText = findViewById(R.id.tv_right);
        leftLine = findViewById(R.id.view_left);
        rightLine = findViewById(R.id.view_right);
        
        // Each highlightTab call first resets both tabs to grey, so only the second call decides
        // the result; the net effect is that the left tab is highlighted.
        highlightTab(rightText, rightLine);
        highlightTab(leftText, leftLine);
        // highlightTab hides both underlines and never shows one again, so the chosen underline
        // has to be made visible here.
        leftLine.setVisibility(View.VISIBLE);
        findViewById(R.id.lin_left).setOnClickListener(new ManagerLeftClickListener(this));
        findViewById(R.id.lin_right).setOnClickListener(new ManagerRightClickListener(this));
        loadManagers();
    }

    /**
     * Resets both tabs to grey text with hidden grey underlines, then colors the given text and
     * underline with colorFA7268. Callers are responsible for setting the underline's visibility.
     */
    public final void highlightTab(TextView textView, View view) {
        leftText.setTextColor(AppUtils.getColor(R.color.colorFF9c9c9c));
        leftLine.setBackgroundColor(AppUtils.getColor(R.color.colorFF9c9c9c));
        leftLine.setVisibility(View.INVISIBLE);
        rightText.setTextColor(AppUtils.getColor(R.color.colorFF9c9c9c));
        rightLine.setBackgroundColor(AppUtils.getColor(R.color.colorFF9c9c9c));
        rightLine.setVisibility(View.INVISIBLE);
        
        // Size the underline to the measured text width
        textView.measure(0, 0);
        int textWidth = textView.getMeasuredWidth();

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = textWidth + 15;
        view.setLayoutParams(layoutParams);
        textView.setTextColor(AppUtils.getColor(R.color.colorFA7268));
        view.setBackgroundColor(AppUtils.getColor(R.color.colorFA7268));
    }
}
