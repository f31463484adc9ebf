/*
 * FragmentPagerAdapter whose page count is the constructor's itid and whose page for each position
 * is built by socialmedia.page(position).
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import snap.all.video.download.app.socialmedia;

public final class PagerItem extends FragmentPagerAdapter {
    public final int index;
    public final int itemId;

    public PagerItem(FragmentManager fm, int itid, int ind) {
        super(fm);
        this.index = ind;
        this.itemId = itid;
    }

    @Override
    public final int getCount() {
        // The adapter only asks for positions below this count; with itemId 3 it requests pages 0,
        // 1 and 2.
        return this.itemId;
    }

    @Override
    public final Fragment getItem(int position) {
        return socialmedia.page(position);
    }
}
