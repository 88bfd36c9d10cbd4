// Stand-in for appcompat-v7's AppCompatActivity, which no registry here serves: only the member the app calls.
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    /** Hands on to the framework's action bar, which the theme provides. */
    public ActionBar getSupportActionBar() {
        // Real appcompat returns its own support ActionBar class, not this framework one.
        return getActionBar();
    }
}
