/*
 * A loading dialog tied to one activity, with no title and no way for the user to cancel it,
 * showing an image that Glide loads into its image view. Everything is built once in the
 * constructor; showDialog then displays it. hideDialog dismisses it only while the owning activity
 * is still alive and the dialog is actually showing.
 */
package com.pritador.project.os;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.Objects;

public class ViewDialoque {
    private Dialog dialog;
    private Activity activity;

    public ViewDialoque(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(this.activity);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelling turned off, back presses and outside taps leave it open, so hideDialog
        // is the only way to close it.
        this.dialog.setCancelable(false);
        this.dialog.setContentView(R.layout.dialogue_in);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A transparent window background leaves only the layout's own content visible.
            Objects.requireNonNull(this.dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }

        ImageView imageView = (ImageView) this.dialog.findViewById(R.id.custom_loading_imageView);
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imageView);

        // The same drawable is used as placeholder and source, so the image view is never empty
        // while Glide loads it.
        Glide.with(activity)
                .load(R.drawable.ghyf)
                .placeholder(R.drawable.ghyf)
                .centerCrop()
                .crossFade()
                .into(imageViewTarget);
    }

    public void showDialog() {
        this.dialog.show();
    }

    public void hideDialog() {
        dismissDialog(activity, this.dialog);
    }

    /**
     * On API 17 and up the check is isDestroyed, since that method only exists from that level;
     * older versions fall back to isFinishing. Dismissing against a dead activity window is
     * skipped. The null and isShowing checks make repeated hide calls do nothing.
     */
    private static void dismissDialog(Activity activity, Dialog dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed())
                return;
        } else {
            if (activity.isFinishing())
                return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
