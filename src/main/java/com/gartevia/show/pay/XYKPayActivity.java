/*
 * Shows a credit-card payment screen for a product whose name, price and type arrive as intent
 * extras. initParams binds the views, attaches click handlers to the pay and back buttons, and
 * builds the hint area. initView fills in the product and price texts using views that initParams
 * assigns, so initParams must run first. For the VIP-upgrade type, which is also the default, the
 * hint ends with a tappable link handled by VipLinkSpan; any other type hides the hint container.
 */
package com.gartevia.show.pay;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;

import app.billing.CloseClickListener;
import app.billing.EmptyClickListener;
import app.billing.VipLinkSpan;

public class XYKPayActivity extends BaseActivity {


    public TextView priceText;
    public TextView coinText;
    public TextView payButton;
    public TextView hintText;

    /**
     * Also used as the fallback when the intent has no type extra.
     */
    public static final int TYPE_VIP_UPGRADE = 0;



    /**
     * Parameters come in the order name, price, secret, type, then context, and each is stored
     * under an extra key of the same name.
     */
    public static void start(
            String productName,
            String price,
             String secret,
             int type,
             Context context) {
        Intent intent = new Intent(context, XYKPayActivity.class);
        intent.putExtra("productName", productName);
        intent.putExtra("price", price);
        intent.putExtra("secret", secret);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xykpay;
    }

    @Override
    public void initView() {
        final String coinProduct = getIntent().getStringExtra("productName");
        final String price = getIntent().getStringExtra("price");
        final String secret = getIntent().getStringExtra("secret");

        coinText.setText(coinProduct);
        priceText.setText("" + price);
        // For example, a price of "9.99" gives the button text "Pay 9.99".
        payButton.setText("Pay "+price);

    }

    @Override
    public void initParams() {

        final int type = getIntent().getIntExtra("type",TYPE_VIP_UPGRADE);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("Add credit card");

        coinText = (TextView) findViewById(R.id.tv_coin);
        priceText = (TextView) findViewById(R.id.tv_price);
        payButton  = (TextView) findViewById(R.id.tv_pay);
        hintText= (TextView) findViewById(R.id.tv_hint);
        // Taps on the pay button go to EmptyClickListener, and the back icon uses
        // CloseClickListener.
        payButton.setOnClickListener(new EmptyClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new CloseClickListener(this));




        if (type == TYPE_VIP_UPGRADE){
            String desc = "Upgrade to VIP, you can get 10% extra gold coins on every recharge. ";
            String prefix = "Upgrade NOW!!!";
            String fullDescText = desc  + prefix;
            // The span covers exactly the appended "Upgrade NOW!!!" text: it starts at the end of
            // desc and runs 14 characters.
            int from = desc.length();
            int to = desc.length() + prefix.length();
            SpannableString upgradeVipSpan = new SpannableString(fullDescText);
            VipLinkSpan vipLinkSpan = new VipLinkSpan(XYKPayActivity.this);
            // The span flags are passed as 0.
            upgradeVipSpan.setSpan(vipLinkSpan, from, to,
                    0);
            // LinkMovementMethod is what delivers taps on the span to VipLinkSpan; without it the
            // text would not respond to clicks.
            hintText.setMovementMethod(LinkMovementMethod.getInstance());
            hintText.setText(upgradeVipSpan, TextView.BufferType.SPANNABLE);

        }else{
            // Hides the whole hint container, not just the text view.
            View hintLayout = findViewById(R.id.lin_hint);
            hintLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {

    }



}
