package androidx.fragment.app;

/**
 * Stand-in for androidx fragment's Fragment, which no reachable registry serves: a page on the
 * framework's own fragment, shown by the activity's fragment manager.
 */
public class Fragment extends android.app.Fragment {
}
