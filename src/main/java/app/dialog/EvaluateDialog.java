/*
 * A centered rating dialog. onCreate binds the title, a close button, a submit button and five
 * star images. It then requests tag data for the chat and target user and hands the reply to
 * TagLoadCallback. Each star gets its own listener built with this dialog, the score text and all
 * five images, so a tap on any star can repaint the whole row. updateScoreViews is the shared
 * repaint step: it writes the number and fills the stars up to that score.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gartevia.show.R;
import com.gartevia.show.view.WarpLinearLayout;

import app.mvp.PositionedDialog;
import app.net.ApiClient;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateDialog extends PositionedDialog {
    public String title;
    public int score = 3;
    public int chatId;
    public String targetUserId;
    public ScoreSelectListener resultListener;

    public EvaluateDialog(Context context, String title, int chatId, String targetUserId) {
        super(context, R.layout.dialog_evaluate, Gravity.CENTER);
        this.title = title;
        this.chatId = chatId;
        this.targetUserId = targetUserId;
    }


    /**
     * Assigned in onCreate from the R.id.lin view, so it stays null until the dialog has been
     * created.
     */
    public WarpLinearLayout   tagLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagLayout = (WarpLinearLayout) findViewById(R.id.lin);
        ImageView dismiss=contentView.findViewById(R.id.iv_closeDialog);
        TextView titleText=contentView.findViewById(R.id.tv_title);
        TextView evaluate=contentView.findViewById(R.id.tv_evaluate);
        TextView sendScore=contentView.findViewById(R.id.tv_btu);
        ImageView iv1=contentView.findViewById(R.id.iv_img1);
        ImageView iv2=contentView.findViewById(R.id.iv_img2);
        ImageView iv3=contentView.findViewById(R.id.iv_img3);
        ImageView iv4=contentView.findViewById(R.id.iv_img4);
        ImageView iv5=contentView.findViewById(R.id.iv_img5);

        titleText.setText(title);
        dismiss.setOnClickListener(new LiveActivityCloseListener(this));
        sendScore.setOnClickListener(new ManagerActionListener(this));
        iv1.setOnClickListener(new SquareRadioListener(this,evaluate,iv1,iv2,iv3,iv4,iv5));
        iv2.setOnClickListener(new SelectType2Listener(this,evaluate,iv1,iv2,iv3,iv4,iv5));
        iv3.setOnClickListener(new SelectType3Listener(this,evaluate,iv1,iv2,iv3,iv4,iv5));
        iv4.setOnClickListener(new SelectType4Listener(this,evaluate,iv1,iv2,iv3,iv4,iv5));
        iv5.setOnClickListener(new RatingClickListener(this,evaluate,iv1,iv2,iv3,iv4,iv5));

        // If a put fails, the error is printed and the request below still goes out with only the
        // keys already added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chatId", chatId);
            jsonObject.put("userIdTo", targetUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new ApiClient().requestInterface(jsonObject, 6103, new TagLoadCallback(this));

    }

    /**
     * Marks the first score1 images with score2 and the rest with score1, and shows the number in
     * textView. Any value other than 1 to 4, including 0, negatives or numbers above 5, falls
     * through to the last branch and shows 5 full stars. For example, score1 = 3 sets iv1 to iv3
     * to score2, sets iv4 and iv5 to score1, and shows "3".
     */
    public static void updateScoreViews(@NonNull EvaluateDialog evaluateDialog,int score1,TextView textView,ImageView iv1,ImageView iv2,ImageView iv3,ImageView iv4,ImageView iv5)
    {
        if (score1==1)
        {
            textView.setText(""+1);
            iv1.setImageResource(R.drawable.score2);
            iv2.setImageResource(R.drawable.score1);
            iv3.setImageResource(R.drawable.score1);
            iv4.setImageResource(R.drawable.score1);
            iv5.setImageResource(R.drawable.score1);
        }else if (score1==2)
        {
            textView.setText(""+2);
            iv1.setImageResource(R.drawable.score2);
            iv2.setImageResource(R.drawable.score2);
            iv3.setImageResource(R.drawable.score1);
            iv4.setImageResource(R.drawable.score1);
            iv5.setImageResource(R.drawable.score1);
        }else if (score1==3)
        {
            textView.setText(""+3);
            iv1.setImageResource(R.drawable.score2);
            iv2.setImageResource(R.drawable.score2);
            iv3.setImageResource(R.drawable.score2);
            iv4.setImageResource(R.drawable.score1);
            iv5.setImageResource(R.drawable.score1);
        }else if (score1==4)
        {
            textView.setText(""+4);
            iv1.setImageResource(R.drawable.score2);
            iv2.setImageResource(R.drawable.score2);
            iv3.setImageResource(R.drawable.score2);
            iv4.setImageResource(R.drawable.score2);
            iv5.setImageResource(R.drawable.score1);
        }else {
            textView.setText(""+5);
            iv1.setImageResource(R.drawable.score2);
            iv2.setImageResource(R.drawable.score2);
            iv3.setImageResource(R.drawable.score2);
            iv4.setImageResource(R.drawable.score2);
            iv5.setImageResource(R.drawable.score2);
        }
    }
}
