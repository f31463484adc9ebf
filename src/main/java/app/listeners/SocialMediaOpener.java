/*
 * Click listener that starts the socialmedia activity from MainActivity with an explicit Intent
 * that carries no extras; the clicked view is ignored.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import snap.all.video.download.app.activity.MainActivity;
import snap.all.video.download.app.socialmedia;

public final class SocialMediaOpener implements View.OnClickListener {
    public final MainActivity activity;

    public SocialMediaOpener( MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Context mainActivity = this.activity;
        mainActivity.startActivity(new Intent(mainActivity, socialmedia.class));
    }
}
