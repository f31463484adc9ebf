/*
 * Every step blocks on the network, so run() must be executed off the UI thread, as
 * DialogRunListener does; only error toasts are posted back to the activity. The pin id is the
 * fifth slash-separated part of the short link's Location header and is appended to a base address
 * read from the pinterest.pin.page system property or its default. Candidates from
 * DownloadUtils.findUrls are filtered to .mp4 and sorted by a TreeSet, and the first in that order
 * is chosen.
 */
package app.listeners;

import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import snap.all.video.download.app.activity.MainActivity;
import snap.all.video.download.app.utils.DownloadUtils;
import snap.all.video.download.app.utils.VideoDownloader;

/**
 * Reads the redirect target of a short link, fetches that pin's page, and passes one .mp4 address
 * from the page's __PWS_DATA__ script to VideoDownloader.download. Both type branches run identical
 * steps.
 */
public final class PinterestFetchTask implements Runnable {
    public final int type;
    public final MainActivity activity;
    public final String url;

    public PinterestFetchTask(MainActivity mainActivity, String str , int i ) {
        this.type = i;
        this.activity = mainActivity;
        this.url = str;
    }

    @Override
    public final void run() {
        int type = this.type;
        String str = url;
        MainActivity activity = this.activity;
        switch (type) {
            case 0:
                try {
                    HttpURLConnection httpURLConnection=(HttpURLConnection)new URL(str).openConnection();
                    // Redirects are not followed, so the Location header read below belongs to the
                    // short link's own response rather than the final page.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.connect();
                    int responseCode = httpURLConnection.getResponseCode();
                    System.out.println(responseCode);
                    // Null when the response carries no Location, which makes the split below
                    // throw NullPointerException and ends in the error toast.
                    String location = httpURLConnection.getHeaderField("Location");
                    httpURLConnection.disconnect();
                    System.out.println("https://www.pinterest.com/pin/" + location.split("/")[4]);
                    // The base comes from the pinterest.pin.page system property when set,
                    // otherwise the same default that is logged above.
                    Connection pageConnection = Jsoup.connect(System.getProperty("pinterest.pin.page", "https://www.pinterest.com/pin/") + location.split("/")[4]);
                    Connection.Request request = pageConnection.request();
                    // Set on the connection's request before get(), so the page fetch is sent with
                    // this desktop browser User-Agent.
                    request.header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/102.0.5005.115 Safari/537.36");
                    Element document = pageConnection.get();
                    System.out.println("myresponseis111 exp166 " + document);
                    Iterator<Element> it = document.getElementsByTag("script").iterator();
                    while (it.hasNext()) {
                        Element next = it.next();
                        // Each script with this id is processed, so two matching scripts would
                        // lead to two VideoDownloader.download calls.
                        if (next.attr("id").equals("__PWS_DATA__")) {
                            System.out.println("myresponseis111 list_of_qualities" + next.data());
                            ArrayList<String> arrayList = DownloadUtils.findUrls(next.data());
                            System.out.println("myresponseis111 lgfgf " + arrayList.size());
                            // Natural String ordering drops duplicates and sorts the addresses;
                            // two addresses that differ only in a 480 versus 720 path part put the
                            // 480 one first, and that one is picked.
                            TreeSet sortF4Set = new TreeSet();
                            for (int i = 0; i < arrayList.size(); i++) {
                                // The match is case-sensitive and exact, so an address ending in
                                // .MP4 or carrying a query string after .mp4 is left out.
                                if (arrayList.get(i).endsWith(".mp4")) {
                                    sortF4Set.add(arrayList.get(i));
                                    System.out.println("myresponseis111 urlsnap  " + i + " " + arrayList.get(i));
                                }
                            }
                            ArrayList arrayList2 = new ArrayList(sortF4Set);
                            System.out.println("myresponseis111 lgfgf " + arrayList2.size());
                            // An empty set makes get(0) throw IndexOutOfBoundsException, which is
                            // caught; otherwise the file is named Pinterest_ plus the current time
                            // in milliseconds.
                            VideoDownloader.download(activity, (String) arrayList2.get(0), "Pinterest_" + System.currentTimeMillis());
                        }
                    }
                    // If no script has the id, run() returns without any download or toast.
                    return;
                } catch (IOException | NullPointerException | IndexOutOfBoundsException e) {
                    // Posted with runOnUiThread because run() is executing on a worker thread.
                    activity.runOnUiThread(() -> Toast.makeText(activity, "Error " + e.getMessage(), 0).show());
                    e.printStackTrace();
                    return;
                }
            // Every type other than 0 lands here.
            default:
                try {
                    HttpURLConnection httpURLConnection=(HttpURLConnection)new URL(str).openConnection();
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.connect();
                    int responseCode = httpURLConnection.getResponseCode();
                    System.out.println(responseCode);
                    String location = httpURLConnection.getHeaderField("Location");
                    httpURLConnection.disconnect();
                    System.out.println("https://www.pinterest.com/pin/" + location.split("/")[4]);
                    Connection pageConnection = Jsoup.connect(System.getProperty("pinterest.pin.page", "https://www.pinterest.com/pin/") + location.split("/")[4]);
                    Connection.Request request = pageConnection.request();
                    request.header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/102.0.5005.115 Safari/537.36");
                    Element document = pageConnection.get();
                    System.out.println("myresponseis111 exp166 " + document);
                    Iterator<Element> it = document.getElementsByTag("script").iterator();
                    while (it.hasNext()) {
                        Element next = it.next();
                        if (next.attr("id").equals("__PWS_DATA__")) {
                            System.out.println("myresponseis111 list_of_qualities" + next.data());
                            ArrayList<String> arrayList = DownloadUtils.findUrls(next.data());
                            System.out.println("myresponseis111 lgfgf " + arrayList.size());
                            TreeSet sortF4Set = new TreeSet();
                            for (int i = 0; i < arrayList.size(); i++) {
                                if (arrayList.get(i).endsWith(".mp4")) {
                                    sortF4Set.add(arrayList.get(i));
                                    System.out.println("myresponseis111 urlsnap  " + i + " " + arrayList.get(i));
                                }
                            }
                            ArrayList arrayList2 = new ArrayList(sortF4Set);
                            System.out.println("myresponseis111 lgfgf " + arrayList2.size());
                            VideoDownloader.download(activity, (String) arrayList2.get(0), "Pinterest_" + System.currentTimeMillis());
                        }
                    }
                    return;
                } catch (IOException | NullPointerException | IndexOutOfBoundsException e) {
                    activity.runOnUiThread(() -> Toast.makeText(activity, "Error " + e.getMessage(), 0).show());
                    e.printStackTrace();
                    return;
                }
        }
    }
}
