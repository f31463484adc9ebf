/*
 * Runnable posted to the UI thread by InstagramDownloadThread. It shows a toast in the owner's
 * context with a fixed login message followed by the exception's message; type 0 and every other
 * type show the same text.
 */
package app.listeners;

import android.widget.Toast;

public final class LoginErrorToast implements Runnable {
    public final int type;
    public final InstagramDownloadThread owner;
    public final Exception error;

    public LoginErrorToast(InstagramDownloadThread owner , Exception error , int type) {
        this.type = type;
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        int type = this.type;
        Exception exception = this.error;
        InstagramDownloadThread downloadThread = this.owner;
        switch (type) {
            case 0:
                // Length 0 is Toast.LENGTH_SHORT; a null exception message is appended as the text
                // null.
                Toast.makeText(downloadThread.context, "Failed , Login and try again " + exception.getMessage(), 0).show();
                return;
            default:
                Toast.makeText(downloadThread.context, "Failed , Login and try again " + exception.getMessage(), 0).show();
        }
    }
}
