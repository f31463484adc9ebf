/*
 * Dexter single-permission listener for MainActivity that extends BasePermissionListener and
 * overrides only the denial and rationale callbacks; the storage wording of its toast is the only
 * link to storage.
 */
package app.listeners;

import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.BasePermissionListener;

import snap.all.video.download.app.activity.MainActivity;

public final class StoragePermissionListener extends BasePermissionListener {
    public final MainActivity activity;

    public StoragePermissionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        // Only a permanent denial shows the long toast (length 1); an ordinary denial shows
        // nothing.
        if (permissionDeniedResponse.isPermanentlyDenied()) {
            Toast.makeText(this.activity, "You have denied stroage permissions permanently, if the app force close try granting permission from Settings > Apps.", 1).show();
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Resumes the pending request at once, without showing any rationale first.
        permissionToken.continuePermissionRequest();
    }
}
