package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for androidx's AppCompatActivity: a plain framework Activity whose fragment manager and
 * action bar are the framework's.
 */
public class AppCompatActivity extends Activity {

    /** The support fragment manager, handing on to the framework's. */
    public FragmentManager getSupportFragmentManager() {
        // A new wrapper on each call; androidx returns one manager.
        return new FragmentManager(getFragmentManager());
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
