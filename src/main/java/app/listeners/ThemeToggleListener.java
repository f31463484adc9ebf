/*
 * Click listener shared by the two theme cards. It stores true under User_theme_dark in
 * MainActivity.preferences when the dark card is clicked and false for the light card, closes
 * themeDialog if it is showing, and recreates the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import androidx.cardview.widget.CardView;

import snap.all.video.download.app.activity.MainActivity;

public final class ThemeToggleListener implements View.OnClickListener {
    public final MainActivity activity;
    public final CardView darkCard;
    public final CardView lightCard;

    public ThemeToggleListener(MainActivity mainActivity, CardView cardView, CardView cardView2) {
        this.activity = mainActivity;
        this.darkCard = cardView;
        this.lightCard = cardView2;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        SharedPreferences.Editor edit = mainActivity.preferences.edit();

        // Views are compared by reference; a click from any other view writes nothing, yet the
        // dialog still closes and the activity is still recreated.
        if (view == darkCard) {
            edit.putBoolean("User_theme_dark", true);
        } else if (view == lightCard) {
            edit.putBoolean("User_theme_dark", false);
        }
        // apply() writes to disk in the background, but it updates the in-memory preferences at
        // once, so the recreated activity already reads the new value.
        edit.apply();

        Dialog dialog = mainActivity.themeDialog;
        // themeDialog may be unset or already closed, so it is only dismissed when it exists and
        // is showing.
        if (dialog != null && dialog.isShowing()) {
            mainActivity.themeDialog.dismiss();
        }
        mainActivity.recreate();
    }
}
