/*
 * Centered dialog that shows a recommendation list in a three-column grid with a close icon. The
 * JSONArray passed to the constructor is kept until applyLayout builds the adapter from it. The
 * adapter is then given an ActionPopupHolder that links it back to this dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;

import org.json.JSONArray;

import app.adapter.RecommendAdapter;
import app.mvp.PositionedDialog;

public class RecommendDialog extends PositionedDialog {

    /**
     * Only read when applyLayout builds the adapter; changing it later does not update the grid.
     */
    public JSONArray recommendList;
    public RecyclerView recyclerView;

    /**
     * May be null; the dialog itself never invokes it in the shown code paths, so holders of this
     * dialog set it for the adapter's use.
     */
    public Callback2 closeCallback;

    public RecommendDialog(Context context, JSONArray jsonArray) {
        super(context,R.layout.dialog_recommend,Gravity.CENTER);
        recommendList = jsonArray;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void applyLayout() {
        super.applyLayout();
        // The close icon only dismisses; it does not call closeCallback.
        findViewById(R.id.iv_closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
            }
        });
        recyclerView = findViewById(R.id.rv);
        // Fixed at three columns regardless of how many entries the list has.
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        RecommendAdapter recommendAdapter = new RecommendAdapter(context,recommendList);
        recyclerView.setAdapter(recommendAdapter);

        // Set after setAdapter, so the listener is in place before any user tap.
        recommendAdapter.listener = new ActionPopupHolder(this);
    }

    /**
     * Lets the adapter's call button reach this dialog's closeCallback.
     */
    public static class ActionPopupHolder implements RecommendAdapter.RecommendListener {
        /**
         * Back-reference through which the adapter reaches the dialog and its closeCallback.
         */
        public final RecommendDialog dialog;

        public ActionPopupHolder(RecommendDialog dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Single-method hook for closing-related actions raised from the recommendation list.
     */
    public interface Callback2 {
        void onClose();
    }
}
