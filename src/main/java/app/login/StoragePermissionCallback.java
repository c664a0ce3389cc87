package app.login;

import android.content.Intent;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.ui.login.SaveInformationActivity;

public final class StoragePermissionCallback implements BaseActivity.PermissionCallback {
    public final SaveInformationActivity activity;

    public StoragePermissionCallback(SaveInformationActivity activity) {
        this.activity = activity;
    }

    // With storage granted, pick the avatar image; onActivityResult takes request 1012.
    @Override
    public final void onResult(boolean granted) {
        if (granted) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            activity.startActivityForResult(photoPickerIntent, 1012);
        }
    }
}
