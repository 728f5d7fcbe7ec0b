package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx viewbinding's ViewBinding, which no reachable registry serves: a binding
 * hands out the root of the views that it holds.
 */
public interface ViewBinding {
    View getRoot();
}
