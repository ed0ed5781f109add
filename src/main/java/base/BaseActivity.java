package base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's full-screen viewers. */
public class BaseActivity extends AppCompatActivity {
}
