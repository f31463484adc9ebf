/*
 * Checks MainActivity's own behaviour under Robolectric: the views it shows, the three menu rows,
 * the theme switch with its recreation and the exit dialog. It also covers the storage permission
 * prompt, the two site buttons and the pager of the social media screen. Each test starts from a
 * freshly built activity with storage granted. pickFromMenu opens the PowerMenu and clicks a row
 * by position, idling the main looper so the popup and its effects happen. Intents that would
 * leave the app are read back from the shadow activity instead of being followed.
 */
package snap.all.video.download.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.karumi.dexter.DexterActivity;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.PagerItem;
import snap.all.video.download.app.activity.MainActivity;

/** The main screen, its menu, theme, exit, site buttons and the social media screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so the dark-theme test can see the activity the controller holds after recreation.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Dexter keeps a pending request across tests: with the permission granted none stays open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Positions follow the order of rows added in MainActivity: 0 Rate Us, 1 Share, 2 Dark Mode.
     */
    private void pickFromMenu(int position) {
        activity.findViewById(R.id.menu).performClick();
        // Idling lets the popup lay out its rows; getChildAt gives null for a row that is not laid
        // out.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = activity.optionsMenu.getListView();
        rows.performItemClick(rows.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // Every pick is expected to close the menu.
        assertFalse(activity.optionsMenu.isShowing());
    }

    @Test
    public void startsWithItsScreen() {
        for (int id : new int[] {R.id.link, R.id.download, R.id.menu, R.id.social_media, R.id.pinterest, R.id.vimeo}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void menuRatesAndShares() {
        pickFromMenu(0);
        // Rate Us is expected to open this package's store page through a market: address.
        assertEquals("market://details?id=snap.all.video.download.app", shadowOf(activity).getNextStartedActivity().getDataString());

        pickFromMenu(1);
        // Share starts a chooser, and the text intent sits inside its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Video Downloader", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=snap.all.video.download.app"));

        // From here Robolectric throws ActivityNotFoundException for intents that nothing handles,
        // like the market: address, and the app is expected to show this toast instead; the
        // leading space is part of the text.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pickFromMenu(0);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void darkModeIsSavedAndShown() {
        pickFromMenu(2);
        assertTrue(activity.themeDialog.isShowing());
        // Choosing dark is expected to save the flag, close the dialog and recreate the activity.
        activity.themeDialog.findViewById(R.id.dark_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.themeDialog.isShowing());
        assertTrue(activity.preferences.getBoolean("User_theme_dark", false));
        // The controller now holds a new activity object, the recreated one.
        assertTrue(controller.get() != activity);
        TypedValue light = new TypedValue();
        // isLightTheme resolving to 0 means the recreated activity took the dark theme from the
        // saved flag in onCreate.
        controller.get().getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true);
        assertEquals(0, light.data);
    }

    @Test
    public void backAsksBeforeLeaving() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No closes the dialog and the app keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Installed after the click but before idling, because the exit happens only when the
        // looper runs the posted work. checkExit turns System.exit into an exception that carries
        // the status. The empty checkPermission lets everything else go ahead, including removing
        // this manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("the app did not end");
        } catch (SecurityException exit) {
            // Yes is expected to exit with status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void startAsksForStorageAndExplainsAPermanentDenial() {
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Denied before building a second activity, so that activity's Dexter check has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        MainActivity asking = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent prompt = shadowOf(asking).getNextStartedActivity();
        // Dexter asks through its own activity, which the check starts.
        assertEquals(DexterActivity.class.getName(), prompt.getComponent().getClassName());

        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, prompt).setup().get();
        // No toast before the answer, because the explanation belongs to the denial.
        assertNull(ShadowToast.getLatestToast());
        // Delivers a denial as if the user had answered the system prompt.
        dexter.onRequestPermissionsResult(42, new String[] {storage}, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You have denied stroage permissions permanently"));
    }

    @Test
    public void siteButtonsOpenTheAppElseTheSite() {
        // A launcher activity registered for com.pinterest lets getLaunchIntentForPackage find an
        // app. Nothing is registered for the Vimeo button, so that button is expected to fall back
        // to a view intent for the address.
        ComponentName pinterest = new ComponentName("com.pinterest", "com.pinterest.Home");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(pinterest);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(pinterest, launcher);

        activity.findViewById(R.id.pinterest).performClick();
        assertEquals(pinterest, shadowOf(activity).getNextStartedActivity().getComponent());
        activity.findViewById(R.id.vimeo).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.vimeo.com/", site.getDataString());
    }

    @Test
    public void socialMediaShowsOnePagePerSite() {
        activity.findViewById(R.id.social_media).performClick();
        // Built from the intent the button started, so the screen starts as it would in the app.
        socialmedia screen = Robolectric.buildActivity(socialmedia.class, shadowOf(activity).getNextStartedActivity()).setup().get();

        ViewPager pager = screen.findViewById(R.id.pager);
        assertTrue(pager.getAdapter() instanceof PagerItem);
        // One page per entry of socialmedia.SITES.
        assertEquals(5, pager.getAdapter().getCount());
        // The first fragment's view is its WebView, loaded with the Instagram sign-in page, the
        // first site.
        WebView first = (WebView) screen.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("https://www.instagram.com/accounts/login/", shadowOf(first).getLastLoadedUrl());
    }
}
