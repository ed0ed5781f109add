package base;

import o.j_2;

/** Base of the app's full-screen viewers. */
public class BaseActivity extends j_2 {
}
