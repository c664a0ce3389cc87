/*
 * Shows guard privileges in a grid and closes the dialog from its close icon.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;

import app.adapter.GuardPrivilegeAdapter;
import app.mvp.PositionedDialog;

public class GuardDialog extends PositionedDialog {
	public GuardDialog(Context context) {
		super(context, R.layout.dialog_guard, Gravity.CENTER);
	}

	@Override
	public void applyLayout() {
		super.applyLayout();
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
		// Three columns per row; for example, nine privileges fill three rows.
		recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
		// The adapter gets the dialog's context and the value 1.
		recyclerView.setAdapter(new GuardPrivilegeAdapter(context, 1));
		findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GuardDialog.this.dismiss();
			}
		});
	}
}
