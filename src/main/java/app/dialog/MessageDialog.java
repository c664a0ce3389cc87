/*
 * Full-width, bottom-anchored dialog for entering a message, with an optional row of three option
 * panels. The window is set up in the constructor and again in onCreate. onCreate then binds each
 * option row and the send button to small listener classes that take this dialog, and starts a
 * request with code 6020 whose PriceCallback also receives the dialog. The public fields, such as
 * selectedType, the length bounds and the option and underline views, are the shared state those
 * helpers can reach.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.ApiClient;

import com.gartevia.show.R;

import org.json.JSONObject;

public class MessageDialog extends Dialog {


    public Context context;
    public LinearLayout selectLayout;
    public MessageListener listener;
    public View rootView;
    public EditText inputView;
    /**
     * Both constructors set the bounds to 100 and 10.
     */
    public int maxLength;
    public int minLength;
    /**
     * Both constructors start this at 1.
     */
    public int selectedType;
    public boolean selectVisible;
    public TextView tvOption1, tvOption2, tvOption3;
    public View line1, line2, line3;

    public MessageDialog(Context context, MessageListener messageListener) {
        super(context, R.style.CustomTheme_Transparent_Dialog);
        this.selectedType = 1;
        this.maxLength = 100;
        this.minLength = 10;
        this.context = context;
        this.listener = messageListener;
        this.selectVisible = true;
        setupWindow();
    }

    public void setupWindow() {
        // The view is inflated without a parent, so the root's layout params are not applied. The
        // window attributes set below size it instead.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog_live_message, (ViewGroup) null);
        this.rootView = inflate;
        setContentView(inflate);
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Multiplying by 1.0 keeps the full screen width, so 1080 px stays 1080 px.
        attributes.width = (int) (displayMetrics.widthPixels * 1.0d);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(true);
    }

    public final void adjustViewWidth(TextView textView, View view) {
        // measure(0, 0) uses an UNSPECIFIED spec, so the text's natural width is available even
        // before layout.
        textView.measure(0, 0);
        int measuredWidth = textView.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The underline is the text width plus 15 px, so a 60 px label gives a 75 px line.
        layoutParams.width = measuredWidth + 15;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This inflates a fresh layout and replaces the content set in the constructor, so the
        // lookups below bind to this newest view tree.
        setupWindow();
        tvOption1 = findViewById(R.id.tv1);
        tvOption2 = findViewById(R.id.tv2);
        tvOption3 = findViewById(R.id.tv3);
        line1 = findViewById(R.id.view1);
        line2 = findViewById(R.id.view2);
        line3 = findViewById(R.id.view3);
        inputView = findViewById(R.id.et_input);
        selectLayout = findViewById(R.id.lin_select);
        // Hides the option row when the dialog was built with selectVisible set to false.
        if (!selectVisible) {
            selectLayout.setVisibility(View.GONE);
        }
        // Only the first option's underline is sized when the dialog is created.
        adjustViewWidth(tvOption1, line1);
        findViewById(R.id.lin1).setOnClickListener(new PanelModeOneClick(this));
        findViewById(R.id.lin2).setOnClickListener(new PanelModeTwoClick(this));
        findViewById(R.id.lin3).setOnClickListener(new PanelModeThreeClick(this));
        findViewById(R.id.iv_send_message).setOnClickListener(new MessageSendClickListener(this));
        // Sends an empty JSON body with request code 6020. The callback holds this dialog so it
        // can act on it when the reply arrives.
        new ApiClient().requestInterface(new JSONObject(), 6020, new PriceCallback(this));
    }


    public interface MessageListener {
        void onResult(int position, String msg);
    }

    /**
     * Lets the caller choose whether the option row is shown. The two-argument constructor passes
     * true.
     */
    public MessageDialog(Context context, boolean selectVisible, MessageListener messageListener) {
        super(context, R.style.CustomTheme_Transparent_Dialog);
        this.selectedType = 1;
        this.maxLength = 100;
        this.minLength = 10;
        this.context = context;
        this.listener = messageListener;
        this.selectVisible = selectVisible;
        setupWindow();
    }
}
