// Stand-in for the animated wave header view: a plain View that does not move.
package com.scwang.wave;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {
    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Starts the wave motion: a no-op here.
    public void a() {
    }
}
