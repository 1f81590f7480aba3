/*
 * Lists past speed test results from the SQLite table tbl_HistoryConnection and lets the user
 * delete them. onCreate calls loadHistory, which reads the newest rows into SpeedRecord objects,
 * stores them in recordList and binds them to lv_history. The delete dialog's YES button clears
 * the table and calls loadHistory again, so the list follows the table. The back key calls
 * AppState.reset() before goToMain, while imageButton4 goes straight to goToMain. onCreate also
 * creates interstitialAd and adView, and the lifecycle methods forward to adView.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

import a.b.k.l;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.network.util.HistoryAdapter;
import app.network.util.NetworkDatabaseHelper;
import app.network.util.SpeedRecord;

import b.c.b.a.a.b_2;
import b.c.b.a.a.d_2;
import b.c.b.a.a.e;
import b.c.b.a.a.f;
import b.c.b.a.a.i;

import java.util.ArrayList;

public class HistoryOfSpeedtest extends l {
    /**
     * loadHistory calls size() on this before anything else, so it must be non-null first;
     * onCreate sets it just before the first call, and each load then replaces it with a new list.
     */
    public ArrayList<SpeedRecord> recordList;
    public f adView;
    public i interstitialAd;

    @Override
    public void onBackPressed() {
        // Only this path runs AppState.reset(); the imageButton4 path leaves it out.
        AppState.reset();
        goToMain();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_history_of_speedtest);
        TextView titleView = (TextView) findViewById(R.id.textView24);
        this.recordList = new ArrayList<>();
        loadHistory();
        ((ImageButton) findViewById(R.id.imageButton4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryOfSpeedtest.this.goToMain();
            }
        });
        // This one helper is captured by the YES handler, while loadHistory creates its own helper
        // on every call.
        final NetworkDatabaseHelper networkDatabaseHelper = new NetworkDatabaseHelper(this);
        findViewById(R.id.imageView25).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(HistoryOfSpeedtest.this);
                builder.setTitle(HistoryOfSpeedtest.this.getResources().getString(R.string.m_delete));
                builder.setMessage(HistoryOfSpeedtest.this.getResources().getString(R.string.m_delete_history));
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        SQLiteDatabase readableDatabase = networkDatabaseHelper.getReadableDatabase();
                        // Any exception from the delete is dropped; dismiss and loadHistory still
                        // run, so the list shows whatever the table then holds.
                        try {
                            readableDatabase.delete("tbl_HistoryConnection", "", null);
                            readableDatabase.close();
                        } catch (Exception ignored) {
                        }
                        dialogInterface.dismiss();
                        HistoryOfSpeedtest.this.loadHistory();
                    }
                });
                // NO only closes the dialog and leaves both table and list as they were.
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        this.interstitialAd = new i(this);
        this.interstitialAd.a("ca-app-pub-0000000000000000/0000000001");
        d_2 interstitialRequest = new d_2.a_2().a();
        this.interstitialAd.a_5.a(interstitialRequest.a);
        this.adView = new f(this);
        this.adView.setAdSize(e.k);
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        this.adView.a(new d_2.a_2().a());
        this.adView.setAdListener(new b_2() {
            @Override
            public void d() {
                RelativeLayout relativeLayout = (RelativeLayout) HistoryOfSpeedtest.this.findViewById(R.id.re_ads);
                if (relativeLayout != null) {
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(HistoryOfSpeedtest.this.adView);
                }
            }
        });
    }

    // Reloads the 30 most recent entries into the list
    public void loadHistory() {
        // A new helper is made on every call, so the reload after a delete reads the table afresh.
        NetworkDatabaseHelper networkDatabaseHelper = new NetworkDatabaseHelper(this);
        if (this.recordList.size() > 0) {
            this.recordList.clear();
        }
        ArrayList<SpeedRecord> records = new ArrayList<>();
        SQLiteDatabase readableDatabase = networkDatabaseHelper.getReadableDatabase();
        if (records.size() > 0) {
            records.clear();
        }
        try {
            // Newest first by id, at most 30 rows. Columns are read by position, so the table
            // order must stay id, Type, Connection_name, Speed, Ping, Upload, Dowload, Date, Time.
            // Column 0 is read and discarded.
            Cursor cursor = readableDatabase.rawQuery("select * from tbl_HistoryConnection order by id desc LIMIT 30", null);
            cursor.moveToFirst();
            cursor.moveToFirst();
            // With no rows, moveToFirst leaves the cursor after the last row, the loop body never
            // runs and records stays empty.
            while (!cursor.isAfterLast()) {
                SpeedRecord record = new SpeedRecord();
                cursor.getInt(0);
                record.networkType = cursor.getString(1);
                record.network = cursor.getString(2);
                record.linkSpeed = cursor.getString(3);
                record.ping = cursor.getString(4);
                record.upload = cursor.getString(5);
                record.download = cursor.getString(6);
                record.date = cursor.getString(7);
                record.time = cursor.getString(8);
                records.add(record);
                // When moveToNext passes the last row, isAfterLast becomes true and ends the loop
                // after at most 30 records.
                cursor.moveToNext();
            }
            cursor.close();
            readableDatabase.close();
        } catch (Exception ignored) {
        }
        // If a read throws, the catch swallows it and records keeps the rows read before the
        // failure, possibly none, which then become recordList.
        this.recordList = records;
        // A plain ArrayAdapter is bound first, and it is swapped for HistoryAdapter only when
        // there is at least one record. An empty table therefore leaves lv_history on the
        // ArrayAdapter with no items.
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, android.R.layout.activity_list_item, this.recordList);
        ListView listView = (ListView) findViewById(R.id.lv_history);
        listView.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
        if (this.recordList.size() > 0) {
            listView.setAdapter(new HistoryAdapter(this, this.recordList));
        }
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.c();
        }
    }

    /**
     * Starts MainActivity without finishing this activity and without the interstitial step.
     */
    public void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
    }
}
