/*
 * Links the photo choice dialog to the shared permission helper. Taking a photo and choosing an
 * image each pass the creation fragment's context and the fragment itself to the helper, which
 * then acts on that fragment.
 */
package app.ai.chat.ui;

import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.ui.ai.AiCreateFragment;

import app.dialog.ChoiceDialog;
import app.util.PermissionHelper;

public class PermissionCallback implements ChoiceDialog.PhotoSelectListener {
    public final AiCreateFragment fragment;

    public PermissionCallback(AiCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTakePhoto() {
        PermissionHelper helper = PermissionHelper.getInstance();
        helper.takePhoto(fragment.context, fragment);
    }

    @Override
    public void onChooseImage() {
        PermissionHelper helper = PermissionHelper.getInstance();
        helper.pickImage(fragment.context, fragment);
    }
}
