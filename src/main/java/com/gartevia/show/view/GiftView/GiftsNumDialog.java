/*
 * Shows a title-less, transparent, undimmed dialog pinned to the bottom of the screen, offering
 * fixed gift counts of 1, 10, 30, 66, 188, 520 and 1314 plus a close icon. onCreateView inflates
 * the layout, caches each option view in a public field and registers the dialog itself as their
 * click listener. onClick maps the tapped view's id to its count and passes it to selectAmount,
 * which restyles all seven options at once. onStart sizes and places the window after the
 * framework has created it. The view fields are null until onCreateView has run, so selectAmount
 * must not be called before then.
 */
package com.gartevia.show.view.GiftView;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevia.show.R;

import app.util.ImageLoader;

/**
 * Dismissal goes through SafeBasicDialog, so the close icon ends in dismissAllowingStateLoss.
 */
public class GiftsNumDialog extends SafeBasicDialog implements View.OnClickListener {
    /**
     * The inflated pop_gift_num layout; all the view fields below are looked up inside it.
     */
    public View rootView;
    public TextView num1View;
    public TextView num10View;
    public TextView num30View;
    public TextView num66View;
    public TextView num188View;
    public TextView num520View;
    public TextView num1314View;
    public ImageView closeView;

    /**
     * Each of the seven options is compared with amount on its own, so at most one ends up
     * selected and black while every other is cleared and set to f6. A count outside the set, such
     * as 5, leaves all seven unselected. Selected state and color are always set as a pair, so an
     * earlier choice never lingers.
     */
    public final void selectAmount(int amount) {
        if(amount==1){
            num1View.setSelected(true);
            num1View.setTextColor(getResources().getColor(R.color.black));
        }else{
            num1View.setSelected(false);
            num1View.setTextColor(getResources().getColor(R.color.f6));
        }
        if(amount==10){
            num10View.setSelected(true);
            num10View.setTextColor(getResources().getColor(R.color.black));
        }else{
            num10View.setSelected(false);
            num10View.setTextColor(getResources().getColor(R.color.f6));
        }
        if(amount==30){
            num30View.setTextColor(getResources().getColor(R.color.black));
            num30View.setSelected(true);
        }else{
            num30View.setSelected(false);
            num30View.setTextColor(getResources().getColor(R.color.f6));
        }
        if(amount==66){
            num66View.setTextColor(getResources().getColor(R.color.black));
            num66View.setSelected(true);
        }else{
            num66View.setSelected(false);
            num66View.setTextColor(getResources().getColor(R.color.f6));
        }
        if(amount==188){
            num188View.setTextColor(getResources().getColor(R.color.black));
            num188View.setSelected(true);
        }else{
            num188View.setSelected(false);
            num188View.setTextColor(getResources().getColor(R.color.f6));
        }
        if(amount==520){
            num520View.setTextColor(getResources().getColor(R.color.black));
            num520View.setSelected(true);
        }else{
            num520View.setSelected(false);
            num520View.setTextColor(getResources().getColor(R.color.f6));
        }
        if(amount==1314){
            num1314View.setTextColor(getResources().getColor(R.color.black));
            num1314View.setSelected(true);
        }else{
            num1314View.setSelected(false);
            num1314View.setTextColor(getResources().getColor(R.color.f6));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, because one listener serves all eight views; the close id
        // dismisses and every other id becomes its matching count.
        switch (v.getId()){
            case R.id.num_close:
                dismiss();
                break;
            case R.id.num_1:
                selectAmount(1);
               break;
            case R.id.num_10:
                selectAmount(10);
               break;
            case R.id.num_30:
                selectAmount(30);
               break;
            case R.id.num_66:
                selectAmount(66);
               break;
            case R.id.num_188:
                selectAmount(188);
               break;
            case R.id.num_520:
                selectAmount(520);
               break;
            case R.id.num_1314:
                selectAmount(1314);
               break;

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A window feature must be requested before the dialog gets its content, which is why this
        // comes ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window background leaves only the layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setDimAmount(0); // 去掉阴影

        rootView = inflater.inflate(R.layout.pop_gift_num, container);
        // Every option and the close icon send their clicks to this dialog's onClick.
        num1View = rootView.findViewById(R.id.num_1);
        num10View = rootView.findViewById(R.id.num_10);
        num30View = rootView.findViewById(R.id.num_30);
        num66View = rootView.findViewById(R.id.num_66);
        num188View = rootView.findViewById(R.id.num_188);
        num520View = rootView.findViewById(R.id.num_520);
        num1314View = rootView.findViewById(R.id.num_1314);
        closeView = rootView.findViewById(R.id.num_close);
        num1View.setOnClickListener(this);
        num10View.setOnClickListener(this);
        num30View.setOnClickListener(this);
        num66View.setOnClickListener(this);
        num188View.setOnClickListener(this);
        num520View.setOnClickListener(this);
        num1314View.setOnClickListener(this);
        closeView.setOnClickListener(this);
        ImageView icon = rootView.findViewById(R.id.iv_center_gift);
        ImageLoader.getInstance().loadCircleImage(null,icon,null);
        String  giftNum=null;
        if (giftNum != null) {
            selectAmount(Integer.parseInt(giftNum));
        }

        return rootView;

    }

    /**
     * The dialog window exists by onStart, so its position and size are applied here rather than
     * in onCreateView.
     */
    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and in that case no
        // window is adjusted.
        if (dialog != null){
            final DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // With BOTTOM gravity, lp.y = 100 lifts the window 100 px above the bottom edge.
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.x = 120;
            lp.y = 100;
            window.setAttributes(lp);
            // WRAP_CONTENT sizes the window to its layout instead of the default dialog width.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
       }
    }
}
