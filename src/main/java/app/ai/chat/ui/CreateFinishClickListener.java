/*
 * Handles a click on the AI creation detail page in one of two ways, chosen by which panels are
 * visible. When none of the editors lin_2, lin_3 or lin_4 is showing, the summary is on screen and
 * the fragment steps back a page. Otherwise the open editor is closed and its description,
 * personality and topic values are copied into the fragment. The summary labels are then refreshed
 * and the next button is relabelled.
 */
package app.ai.chat.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.ui.ai.AiCreateFragment;

import app.util.AppUtils;
import app.common.helper.util.StringUtils;

public final class CreateFinishClickListener implements View.OnClickListener {
    public final AiCreateFragment fragment;
    public final View root;
    public final EditText descriptionEdit;
    public final PersonalityAdapter personalityAdapter;
    public final TopicAdapter topicAdapter;
    public final TextView personalityView;
    public final TextView topicView;
    public final TextView nextButton;

    public CreateFinishClickListener(AiCreateFragment fragment, View root, EditText descriptionEdit, PersonalityAdapter personalityAdapter, TopicAdapter topicAdapter, TextView personalityView, TextView topicView, TextView nextButton) {
        this.fragment = fragment;
        this.root = root;
        this.descriptionEdit = descriptionEdit;
        this.personalityAdapter = personalityAdapter;
        this.topicAdapter = topicAdapter;
        this.personalityView = personalityView;
        this.topicView = topicView;
        this.nextButton = nextButton;
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden first in both branches, so it does not stay over the page that
        // follows.
        AppUtils.hideKeyboard(fragment.getActivity());
        if (root.findViewById(R.id.lin_2).getVisibility() != View.VISIBLE && root.findViewById(R.id.lin_3).getVisibility() != View.VISIBLE
                && root.findViewById(R.id.lin_4).getVisibility() != View.VISIBLE) {
            fragment.previousPage();
        } else {
            // Close the detail editor and show the summary with the edited values
            root.findViewById(R.id.lin_2).setVisibility(View.GONE);
            root.findViewById(R.id.lin_3).setVisibility(View.GONE);
            root.findViewById(R.id.lin_4).setVisibility(View.GONE);
            root.findViewById(R.id.lin_1).setVisibility(View.VISIBLE);
            // These three fields are what CreateSaveClickListener later sends; they are set before
            // the labels below read them.
            fragment.description = StringUtils.textOf(descriptionEdit);
            fragment.personality = personalityAdapter.getSelectedAttributes();
            fragment.topic = topicAdapter.joinSelected();
            personalityView.setText(fragment.personality);
            topicView.setText(fragment.topic);
            // Relabelled to Finish here; CreateSaveClickListener does the same commit but leaves
            // the label alone.
            nextButton.setText("Finish");
        }
    }
}
