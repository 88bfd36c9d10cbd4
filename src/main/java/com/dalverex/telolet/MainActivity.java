/*
 * Shows one bus brand's horn fragment in R.id.container and swaps it whenever a brand is picked
 * from the options menu, starting with Haryanto on a fresh launch. The vibration item is a
 * checkbox whose state is kept, inverted, in the shared Telolet singleton. The menu is built from
 * that stored value, so the checkbox matches it whenever the menu is rebuilt.
 */
package com.dalverex.telolet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.dalverex.fragment.BudimanFragment;
import com.dalverex.fragment.GarudaMasFragment;
import com.dalverex.fragment.HandoyoFragment;
import com.dalverex.fragment.HaryantoFragment;
import com.dalverex.fragment.PahalaKencanaFragment;
import com.dalverex.fragment.SumberAlamFragment;
import com.dalverex.statik.Telolet;

/**
 * Holds one bus brand's horn screen at a time; the options menu picks the brand and turns
 * vibration on or off.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        /** PO Haryanto dibuka pertama kali */
        if (savedInstanceState == null) {
            // Only on a fresh start, because after recreation the fragment manager restores the
            // fragment that was shown, and replacing it here would jump back to Haryanto.
            gantiFragment(new HaryantoFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The checkbox is set from Telolet each time the menu is built, so it follows the stored
        // state rather than the menu resource's default.
        getMenuInflater().inflate(R.menu.main, menu);
        // statusGetar true berarti getar mati
        menu.findItem(R.id.getar).setChecked(!Telolet.getInstance().isStatusGetar());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.haryanto:
                return gantiFragment(new HaryantoFragment());
            case R.id.sumber_alam:
                return gantiFragment(new SumberAlamFragment());
            case R.id.garuda_mas:
                return gantiFragment(new GarudaMasFragment());
            case R.id.handoyo:
                return gantiFragment(new HandoyoFragment());
            case R.id.pahala_kencana:
                return gantiFragment(new PahalaKencanaFragment());
            case R.id.budiman:
                return gantiFragment(new BudimanFragment());
            case R.id.getar:
                // Flip the checkbox first, then store its inverse: a checked item stores
                // statusGetar false (vibrate), and an unchecked one stores true.
                item.setChecked(!item.isChecked());
                Telolet.getInstance().setStatusGetar(!item.isChecked());
                return true;
        }
        // Items not matched above go to the framework handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces whatever fragment is in R.id.container without adding a back-stack entry. The
     * commit is asynchronous, so the new screen appears only after the main looper runs. It
     * returns true so menu cases can return it directly as handled.
     */
    private boolean gantiFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).commit();
        return true;
    }
}
