package o;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import h1.b0_2;

/**
 * Stand-in for the obfuscated AppCompat activity base: a plain framework Activity whose fragment
 * manager and action bar are the framework's.
 */
public class j_2 extends Activity {

    /** The support fragment manager, handing on to the framework's. */
    public b0_2 l() {
        return new b0_2(getFragmentManager());
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
