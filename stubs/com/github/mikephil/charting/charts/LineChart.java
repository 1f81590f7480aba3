// Stand-in for the line chart view: holds its data, description, legend and axes; draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {
    public b.b.b.a.e.f data;
    public final b.b.b.a.d.c description = new b.b.b.a.d.c();
    public final b.b.b.a.d.e legend = new b.b.b.a.d.e();
    public final b.b.b.a.d.i axisLeft = new b.b.b.a.d.i(b.b.b.a.d.i.a_2.LEFT);
    public final b.b.b.a.d.i axisRight = new b.b.b.a.d.i(b.b.b.a.d.i.a_2.RIGHT);
    public final b.b.b.a.d.h xAxis = new b.b.b.a.d.h();
    public boolean drawGridBackground;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(b.b.b.a.e.f data) {
        // Only stores the data, while MPAndroidChart's setData also recomputes the value ranges
        // and offsets from it.
        this.data = data;
    }

    public b.b.b.a.e.f getData() {
        return data;
    }

    public b.b.b.a.d.c getDescription() {
        return description;
    }

    public b.b.b.a.d.e getLegend() {
        return legend;
    }

    public b.b.b.a.d.i getAxisLeft() {
        return axisLeft;
    }

    public b.b.b.a.d.i getAxisRight() {
        return axisRight;
    }

    public b.b.b.a.d.h getXAxis() {
        return xAxis;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }
}
