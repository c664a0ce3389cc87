/*
 * A tip that a feature needs level one, which the user can close by tapping outside it. Confirm
 * runs TopUpAfterDismissClick and cancel runs OpenUserLevelListener, both built with this dialog.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

/**
 * 开启直播提示
 */
public class OpenLiveTipDialog extends PositionedDialog {

    /**
     * 参数字段
     * 类型
     */
    public int tipType;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param tipType 类型
     */
    public OpenLiveTipDialog(@NonNull final Context context, final int tipType) {
        super(context, R.layout.dialog_male_open_live_top);
        this.tipType = tipType;
    }

    /**
     * 应用布局
     */
    @Override
    public void applyLayout() {
        super.applyLayout();
        this.setCanceledOnTouchOutside(true);
        final TextView textView = findViewById(R.id.tv);
        // tipType 1 gets the Party Room wording; any other value, including 0, gets the Live
        // wording.
        textView.setText(tipType == 1 ? "After reaching level one Party Room can be opened" : "After reaching level one Live can be opened");
        findViewById(R.id.tv_confirm).setOnClickListener(new TopUpAfterDismissClick(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new OpenUserLevelListener(this));
    }
}
