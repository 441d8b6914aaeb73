package com.lantatix.fblikes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The screen that MainActivity's buttons open. It shows the texts it was given; generate shows
 * sorrytext, and rate opens the store page of the app named by pckg.
 */
public class Win extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win);

        // Every key read below comes from these extras; getString gives null for a missing key,
        // and TextView.setText(null) shows an empty text.
        Bundle bb = getIntent().getExtras();
        ((TextView) findViewById(R.id.pg1text1)).setText(bb.getString("pg1text1x"));
        ((TextView) findViewById(R.id.pg1text2)).setText(bb.getString("pg1text2x"));
        ((TextView) findViewById(R.id.pg2text1)).setText(bb.getString("pg2text1x"));
        ((EditText) findViewById(R.id.textinput)).setHint(bb.getString("textinput"));
        ((Button) findViewById(R.id.generate)).setText(bb.getString("buttongeneratex"));
        ((Button) findViewById(R.id.rate)).setText(bb.getString("btnRatex"));
    }

    /**
     * Takes a View and has no listener set in code, so the layout's click wiring calls it; the
     * extras are read at click time rather than kept in a field.
     */
    public void generate(View view){
        String sorrytext = getIntent().getExtras().getString("sorrytextx");
        ((TextView) findViewById(R.id.sorry)).setText(sorrytext);
    }

    public void rate(View view){
        String pckg = getIntent().getExtras().getString("pckg");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pckg)));
    }
}
