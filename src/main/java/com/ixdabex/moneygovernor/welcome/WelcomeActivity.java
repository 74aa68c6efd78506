/*
 * Builds a three-page first-run pager in onCreate. The pages are instantiated once and handed out
 * by position from a fixed array through a FragmentPagerAdapter, so the count and order of pages
 * come from that array alone.
 */
package com.ixdabex.moneygovernor.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ixdabex.moneygovernor.R;

/**
 * First-run guide: three pages in a ViewPager. Page 3's button stores IS_FIRST_INSTALL, opens
 * MainActivity and finishes this screen.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // FragmentPagerAdapter calls getItem only when its fragment manager holds no fragment for
        // that position, so after the activity is recreated the restored fragments are shown and
        // these new instances may go unused.
        final Fragment[] pages = {new Welcom1Fragment(), new Welcom2Fragment(), new Welcom3Fragment()};
        ViewPager viewPager = findViewById(R.id.welcome_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }
}
