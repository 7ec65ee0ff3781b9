/*
 * Stand-in for the QR code module's scanner (a camera device, which can't be had here): a plain
 * screen saying that the scanner is open.
 */
package com.pelnelix.ventures.qrcode;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class QRActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        text.setText("扫一扫");
        setContentView(text);
    }
}
