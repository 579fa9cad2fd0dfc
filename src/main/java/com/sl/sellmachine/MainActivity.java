/*
 * The launcher activity hosts MainActFragment in the window content and receives that fragment's
 * interaction callbacks.
 */
package com.sl.sellmachine;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sl.sellmachine.fragment.MainActFragment;

/**
 * The launcher: shows MainActFragment's activity list.
 */
public class MainActivity extends FragmentActivity implements MainActFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the fragment manager restores the fragment from saved state, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MainActFragment.newInstance())
                    .commit();
        }
    }
}
