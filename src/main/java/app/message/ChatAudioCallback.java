package app.message;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.presenter.ChatPresenter;

public final class ChatAudioCallback implements BaseActivity.PermissionCallback {
    public final InputLayoutHolder holder;

    public ChatAudioCallback(InputLayoutHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResult(boolean allGranted) {
        ((ChatPresenter) this.holder.activity.presenter).sendCall(2);
    }
}
