/*
 * Drives the save button of the AI creation summary. If no editor panel (lin_2, lin_3, lin_4) is
 * visible, the values gathered in AiCreateFragment are packed into a JSON object and sent as
 * request 3039, with ModelSaveCallback handling the reply. If an editor is open, the click commits
 * it instead. The panels collapse back to the summary lin_1, and the description, personality and
 * topic values are copied into the fragment and shown.
 */
package app.ai.chat.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.ui.ai.AiCreateFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import app.util.AppUtils;
import app.common.helper.util.StringUtils;

public final class CreateSaveClickListener implements View.OnClickListener {
    public final AiCreateFragment fragment;
    public final View root;
    public final EditText descriptionEdit;
    public final PersonalityAdapter personalityAdapter;
    public final TopicAdapter topicAdapter;
    public final TextView personalityView;
    public final TextView topicView;

    public CreateSaveClickListener(AiCreateFragment fragment, View root, EditText descriptionEdit, PersonalityAdapter personalityAdapter, TopicAdapter topicAdapter, TextView personalityView, TextView topicView) {
        this.fragment = fragment;
        this.root = root;
        this.descriptionEdit = descriptionEdit;
        this.personalityAdapter = personalityAdapter;
        this.topicAdapter = topicAdapter;
        this.personalityView = personalityView;
        this.topicView = topicView;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboard(fragment.getActivity());
        // Visibility of the three editor panels is what tells summary from editing here;
        // CreateFinishClickListener uses the same test.
        if (root.findViewById(R.id.lin_2).getVisibility() != View.VISIBLE && root.findViewById(R.id.lin_3).getVisibility() != View.VISIBLE
                && root.findViewById(R.id.lin_4).getVisibility() != View.VISIBLE) {
            // Summary is showing: submit the new AI
            JSONObject object = new JSONObject();
            try {
                // Every field comes from the fragment as last committed; edits still open in a
                // panel are left out until a click commits them.
                object.put("nickName", fragment.nickName);
                object.put("avatar", fragment.avatarPath);
                object.put("gender", fragment.libId);
                object.put("speechLibId", fragment.voiceLibId);
                object.put("personality", fragment.personality);
                object.put("topic", fragment.topic);
                object.put("description", fragment.description);
                object.put("lang", fragment.lang);
            } catch (JSONException e) {
                // A JSON failure is rethrown unchecked, so no request is sent for that click.
                throw new RuntimeException(e);
            }
            new ApiClient().requestInterface(object, 3039, new ModelSaveCallback(fragment));
        } else {
            root.findViewById(R.id.lin_2).setVisibility(View.GONE);
            root.findViewById(R.id.lin_3).setVisibility(View.GONE);
            root.findViewById(R.id.lin_4).setVisibility(View.GONE);
            root.findViewById(R.id.lin_1).setVisibility(View.VISIBLE);
            // This is the same commit as in CreateFinishClickListener, but without relabelling the
            // button.
            fragment.description = StringUtils.textOf(descriptionEdit);
            fragment.personality = personalityAdapter.getSelectedAttributes();
            fragment.topic = topicAdapter.joinSelected();
            personalityView.setText(fragment.personality);
            topicView.setText(fragment.topic);
        }
    }
}
