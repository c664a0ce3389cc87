/*
 * The chat input bar: a voice/text toggle, the text field (or the hold-to-talk button), emoji, gift,
 * send and "more" buttons, and under them the panel (more_groups) that holds the emoji or gift
 * fragment or the actions (photo, video call, voice call, recharge). Its clicks and touches are
 * handled by the app.message.input listeners; currentState is 0 text, 1 voice, 2 emoji, 3 more.
 */
package com.gartevia.show.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.gartevia.show.R;
import com.gartevia.show.im.face.FaceFragment;

import app.message.input.ChatActionClickListener;
import app.message.input.ExitClickListener;
import app.message.input.FaceToggleClickListener;
import app.message.input.GiftPanelClickListener;
import app.message.input.GiftRechargeClickListener;
import app.message.input.InputTextWatcher;
import app.message.input.InputToggleClickListener;
import app.message.input.InputTouchListener;
import app.message.input.MorePanelClickListener;
import app.message.input.NoOpEditorActionListener;
import app.message.input.NoOpKeyListener;
import app.message.input.ScrollToBottomRunnable;
import app.message.input.TouchHideListener;

public class InputLayoutUI extends LinearLayout {

    /** The chat screen's handler of the input actions (photo, calls, gifts). */
    public interface InputHandler {
    }

    public interface OnActionListener extends InputHandler {
    }

    /** Told of the hold-to-talk states: 1 recording, 2 released, 3 moved up to cancel. */
    public interface StateListener {
        void onInputStateChanged(int state);
    }

    public interface OnInputStateListener extends StateListener {
    }

    public InputHandler inputHandler;
    public StateListener stateListener;
    public MessageLayout messageLayout;
    public FragmentActivity activity;
    public FragmentManager fragmentManager;
    public FaceFragment faceFragment;
    public int currentState = -1;
    public EditText textInput;
    public TextView voiceButton;
    public View moreButton;
    public Button sendButton;
    public LinearLayout morePanel;
    public LinearLayout actionPanel;
    public String textBeforeChange;
    public int lineCount;
    public boolean cancelRecording;
    public float startY;

    public InputLayoutUI(Context context) {
        this(context, null);
    }

    public InputLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ImageView voiceToggle = addIcon(bar, android.R.drawable.ic_btn_speak_now);
        voiceToggle.setOnClickListener(new InputToggleClickListener(this));

        textInput = new EditText(context);
        textInput.setMaxLines(4);
        textInput.addTextChangedListener(new InputTextWatcher(this));
        textInput.setOnEditorActionListener(new NoOpEditorActionListener(this));
        textInput.setOnKeyListener(new NoOpKeyListener(this));
        textInput.setOnTouchListener(new TouchHideListener(this));
        bar.addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        voiceButton = new TextView(context);
        voiceButton.setGravity(Gravity.CENTER);
        voiceButton.setText("\uD83C\uDFA4");
        voiceButton.setVisibility(GONE);
        voiceButton.setOnTouchListener(new InputTouchListener(this));
        bar.addView(voiceButton, new LayoutParams(0, dp(40), 1));

        addIcon(bar, android.R.drawable.btn_star).setOnClickListener(new FaceToggleClickListener(this));
        addIcon(bar, android.R.drawable.ic_menu_myplaces).setOnClickListener(new GiftPanelClickListener(this));

        sendButton = new Button(context);
        sendButton.setText(android.R.string.ok);
        bar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        moreButton = addIcon(bar, android.R.drawable.ic_input_add);
        moreButton.setOnClickListener(v -> toggleActions());

        morePanel = new LinearLayout(context);
        morePanel.setOrientation(VERTICAL);
        morePanel.setVisibility(GONE);
        addView(morePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        actionPanel = new LinearLayout(context);
        actionPanel.setOrientation(HORIZONTAL);
        actionPanel.setVisibility(GONE);
        morePanel.addView(actionPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addIcon(actionPanel, android.R.drawable.ic_menu_gallery).setOnClickListener(new ChatActionClickListener(this));
        addIcon(actionPanel, android.R.drawable.ic_menu_camera).setOnClickListener(new ExitClickListener(this));
        addIcon(actionPanel, android.R.drawable.ic_menu_call).setOnClickListener(new MorePanelClickListener(this));
        addIcon(actionPanel, android.R.drawable.ic_menu_add).setOnClickListener(new GiftRechargeClickListener(this));

        FrameLayout groups = new FrameLayout(context);
        groups.setId(R.id.more_groups);
        morePanel.addView(groups, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ImageView addIcon(LinearLayout parent, int icon) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(icon);
        view.setPadding(dp(6), dp(6), dp(6), dp(6));
        parent.addView(view, new LayoutParams(dp(40), dp(40)));
        return view;
    }

    /** The "more" button: shows the action row in the panel, or closes the panel. */
    public void toggleActions() {
        if (currentState == 3) {
            currentState = -1;
            morePanel.setVisibility(GONE);
            actionPanel.setVisibility(GONE);
            return;
        }
        hideSoftInput();
        currentState = 3;
        actionPanel.setVisibility(VISIBLE);
        morePanel.setVisibility(VISIBLE);
    }

    public void setMessageLayout(MessageLayout messageLayout) {
        this.messageLayout = messageLayout;
    }

    public void setmChatInputHandler(StateListener listener) {
        this.stateListener = listener;
    }

    public void setMoreInputClick(InputHandler handler) {
        this.inputHandler = handler;
    }

    public EditText getTextInput() {
        return textInput;
    }

    public View getSendTextButton() {
        return sendButton;
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        textInput.clearFocus();
        actionPanel.setVisibility(GONE);
    }

    public static void showSoftInput(InputLayoutUI layout) {
        layout.morePanel.setVisibility(GONE);
        layout.actionPanel.setVisibility(GONE);
        layout.textInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) layout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(layout.textInput, 0);
        if (layout.stateListener != null) {
            layout.postDelayed(new ScrollToBottomRunnable(layout), 200);
        }
    }
}
