// Stand-in for the arc gauge view: keeps its progress value and redraws on change; draws nothing.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {
    public int progress;

    public ArcProgress(Context context) {
        super(context);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Kept unchecked here, while the library takes values above max modulo max.
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }
}
