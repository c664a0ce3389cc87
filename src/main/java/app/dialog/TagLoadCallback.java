/*
 * Callback for EvaluateDialog's tag request. It parses the reply's tags array with Gson and
 * inflates one view_tag view per tag into the dialog's tag container. Each tag's text gets a
 * TagClickListener bound to that tag's id.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.bean.UserInfoData;

import java.util.List;

import org.json.JSONObject;

import app.net.ApiCallback;

/**
 * 加载标签回调
 */
public class TagLoadCallback implements ApiCallback {
    public final EvaluateDialog dialog;

    public TagLoadCallback(EvaluateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject result) {
        String tagsJson = result.optString("tags");
        Gson gson = new Gson();
        List<UserInfoData.TagBean> tagList = gson.fromJson(tagsJson, new TypeToken<List<UserInfoData.TagBean>>() {
        }.getType());

        for (UserInfoData.TagBean tag : tagList) {
            String tagName = tag.getTagName();
            int tagId = tag.getTagId();
            // Inflating with attachToRoot false takes layout params from the container without
            // attaching the view. The view is then added explicitly, in the order the tags appear
            // in the response.
            View tagView = LayoutInflater.from(dialog.context).inflate(R.layout.view_tag, dialog.tagLayout, false);
            TextView tagText = tagView.findViewById(R.id.tv);
            tagText.setText(tagName);
            tagText.setOnClickListener(new TagClickListener(dialog, tagId));
            dialog.tagLayout.addView(tagView);
        }
    }

    /**
     * Errors are ignored, so the tag container is left as it was.
     */
    @Override
    public void onError(int code, String message) {
    }
}
