/*
 * Only inflates activity_data_usage as its content view and adds no behaviour of its own.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.os.Bundle;

public class DataUsage extends l {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_usage);

    }

}
