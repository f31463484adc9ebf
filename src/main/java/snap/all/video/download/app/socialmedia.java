/*
 * Shows the sites in SITES as ViewPager pages and builds the WebViews used here and by the TikTok
 * screens. Each page is a SitePage fragment made by page(), which carries its index in the
 * fragment arguments. When its view is created, the fragment becomes a WebView for SITES[index].
 */
package snap.all.video.download.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.listeners.PagerItem;

/**
 * The sites the app downloads from, one page each. Signing in to Instagram here leaves the session
 * cookie in the WebView CookieManager, where MainActivity reads it.
 */
public class socialmedia extends AppCompatActivity {
    /**
     * Order sets the page index: 0 is the Instagram sign-in and 4 is Vimeo.
     */
    static final String[] SITES = {"https://www.instagram.com/accounts/login/", "https://m.facebook.com/",
            "https://www.tiktok.com/", "https://www.pinterest.com/", "https://vimeo.com/"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socialmedia);
        ViewPager pager = findViewById(R.id.pager);
        // The page count passed is SITES.length, so adding an address adds a page.
        pager.setAdapter(new PagerItem(getSupportFragmentManager(), SITES.length, 0));
    }

    /**
     * The index travels in the arguments bundle because the framework rebuilds fragments from
     * their arguments after recreation; site must be between 0 and SITES.length - 1, or
     * onCreateView throws.
     */
    public static Fragment page(int site) {
        Fragment page = new SitePage();
        Bundle arguments = new Bundle();
        arguments.putInt("site", site);
        page.setArguments(arguments);
        return page;
    }

    /** A WebView that keeps the pages it opens and lets them run their scripts, showing url. */
    public static WebView webView(Context context, String url) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Loading starts before the view is attached or returned; the TikTok screen sets its
        // download listener after this returns.
        webView.loadUrl(url);
        return webView;
    }

    public static class SitePage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // requireArguments throws when the fragment was made without page(), so a SitePage
            // always needs its bundle.
            return webView(inflater.getContext(), SITES[requireArguments().getInt("site")]);
        }
    }
}
