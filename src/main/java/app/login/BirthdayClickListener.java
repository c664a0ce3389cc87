package app.login;

import android.content.Context;
import android.view.View;

import com.gartevia.show.ui.login.SelectGenderActivity;

import java.util.Calendar;
import java.util.Date;

public final class BirthdayClickListener implements View.OnClickListener {
    public final SelectGenderActivity activity;

    public BirthdayClickListener(SelectGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1995, 0, 1);
        endDate.setTime(new Date(System.currentTimeMillis()));
        startDate.set(1928, 0, 1);
        Context context = activity.context;
        BirthdayPickListener listener = new BirthdayPickListener(activity);
        // Time picker options (picker type 2)
        g.f.a.b.a_2 options = new g.f.a.b.a_2(2);
        options.o = context;
        options.a = listener;
        options.b_3 = new boolean[]{true, true, true, false, false, false};
        options.q = "Cancel";
        options.p = "Sure";
        options.x = 20;
        options.r = "Title";
        options.z = false;
        options.f = false;
        options.u = -16777216;
        options.s = -16777216;
        options.t = -16777216;
        options.w = -1;
        options.v = -1;
        options.c = selectedDate;
        options.d = startDate;
        options.e = endDate;
        options.g = "";
        options.h = "";
        options.i = "";
        options.j = "";
        options.k = "";
        options.l = "";
        options.A = false;
        options.y = false;
        new g.f.a.e.e_2(options).d();
    }
}
