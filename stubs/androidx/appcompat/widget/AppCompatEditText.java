package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for appcompat's AppCompatEditText, which no reachable registry serves: a plain
 * EditText that layouts can hold.
 */
public class AppCompatEditText extends EditText {

    /**
     * Only the inflation constructor exists here; appcompat's class also has one taking just a
     * Context.
     */
    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
