/*
 * Stores each number typed into the number field as a row of a private SQLite contacts table,
 * which is created on first launch; numbers are kept exactly as typed, duplicates included.
 */
package com.app.simplecallblock;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class MainActivity extends Activity {
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = openOrCreateDatabase("contactsManager", MODE_PRIVATE, null);
        db.execSQL("create table if not exists contacts (phone_number text)");
    }

    /**
     * Runs on a view click and needs db, which onCreate opens.
     */
    public void block(View view) {
        EditText number = findViewById(R.id.number);
        db.execSQL("insert into contacts values (?)", new Object[]{number.getText().toString()});
        number.setText("");
    }
}
