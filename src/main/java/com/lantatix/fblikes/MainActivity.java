/*
 * Shows a screen with a banner ad and a native express ad, and starts Win from any of four click
 * handlers with text taken from the intent that launched this activity. Splash fills that intent
 * with six shared page texts plus four numbered pckg and textinput entries. Each handler copies
 * the six shared texts under their same keys. It also copies its own numbered pair under the plain
 * keys "pckg" and "textinput", so Win reads one flat set of keys whichever handler ran.
 */
package com.lantatix.fblikes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each ad view gets its own freshly built request with no targeting options, and loading
        // finishes asynchronously after onCreate returns.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        NativeExpressAdView adView = findViewById(R.id.adViewn);
        AdRequest adRequestn = new AdRequest.Builder().build();
        adView.loadAd(adRequestn);
    }

    /**
     * Handler for slot 1; its public void signature with one View parameter is the form a layout
     * onClick attribute can bind to.
     */
    public void win(View view){
        Intent in = getIntent();
        // Requires the launching intent to carry extras: getExtras returns null when none were
        // put, and the getString calls below would then throw.
        Bundle bb = in.getExtras();
        // A key missing from the bundle reads as null, and putString below stores that null as is.
        String pg1text1 = bb.getString("pg1text1x");
        String pg1text2 = bb.getString("pg1text2x");
        String btnRate = bb.getString("btnRatex");
        String sorrytext = bb.getString("sorrytextx");
        String buttongenerate = bb.getString("buttongeneratex");
        String pg2text1 = bb.getString("pg2text1x");
        // Only this pair differs across win to win4: slot 1 reads pckg1x and textinput1x.
        String pckg = bb.getString("pckg1x");
        String textinput = bb.getString("textinput1x");


        // A new bundle is built instead of forwarding the received one, so Win gets exactly these
        // eight entries and none of the other slots' values.
        Bundle b = new Bundle();
        b.putString("pg1text1x", pg1text1);
        b.putString("pg1text2x", pg1text2);
        b.putString("btnRatex", btnRate);
        b.putString("sorrytextx", sorrytext);
        b.putString("buttongeneratex", buttongenerate);
        b.putString("pg2text1x", pg2text1);
        // The value is renamed to the unsuffixed key, e.g. whatever was under pckg1x arrives in
        // Win under pckg.
        b.putString("pckg", pckg);
        b.putString("textinput", textinput);
        Intent intent = new Intent(this, Win.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Same steps as win, for slot 2: reads pckg2x and textinput2x.
     */
    public void win2(View view){
        Intent in = getIntent();
        Bundle bb = in.getExtras();
        String pg1text1 = bb.getString("pg1text1x");
        String pg1text2 = bb.getString("pg1text2x");
        String btnRate = bb.getString("btnRatex");
        String sorrytext = bb.getString("sorrytextx");
        String buttongenerate = bb.getString("buttongeneratex");
        String pg2text1 = bb.getString("pg2text1x");
        String pckg = bb.getString("pckg2x");
        String textinput = bb.getString("textinput2x");


        Bundle b = new Bundle();
        b.putString("pg1text1x", pg1text1);
        b.putString("pg1text2x", pg1text2);
        b.putString("btnRatex", btnRate);
        b.putString("sorrytextx", sorrytext);
        b.putString("buttongeneratex", buttongenerate);
        b.putString("pg2text1x", pg2text1);
        b.putString("pckg", pckg);
        b.putString("textinput", textinput);
        Intent intent = new Intent(this, Win.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Same steps as win, for slot 3: reads pckg3x and textinput3x.
     */
    public void win3(View view){
        Intent in = getIntent();
        Bundle bb = in.getExtras();
        String pg1text1 = bb.getString("pg1text1x");
        String pg1text2 = bb.getString("pg1text2x");
        String btnRate = bb.getString("btnRatex");
        String sorrytext = bb.getString("sorrytextx");
        String buttongenerate = bb.getString("buttongeneratex");
        String pg2text1 = bb.getString("pg2text1x");
        String pckg = bb.getString("pckg3x");
        String textinput = bb.getString("textinput3x");


        Bundle b = new Bundle();
        b.putString("pg1text1x", pg1text1);
        b.putString("pg1text2x", pg1text2);
        b.putString("btnRatex", btnRate);
        b.putString("sorrytextx", sorrytext);
        b.putString("buttongeneratex", buttongenerate);
        b.putString("pg2text1x", pg2text1);
        b.putString("pckg", pckg);
        b.putString("textinput", textinput);
        Intent intent = new Intent(this, Win.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Same steps as win, for slot 4: reads pckg4x and textinput4x.
     */
    public void win4(View view){
        Intent in = getIntent();
        Bundle bb = in.getExtras();
        String pg1text1 = bb.getString("pg1text1x");
        String pg1text2 = bb.getString("pg1text2x");
        String btnRate = bb.getString("btnRatex");
        String sorrytext = bb.getString("sorrytextx");
        String buttongenerate = bb.getString("buttongeneratex");
        String pg2text1 = bb.getString("pg2text1x");
        String pckg = bb.getString("pckg4x");
        String textinput = bb.getString("textinput4x");


        Bundle b = new Bundle();
        b.putString("pg1text1x", pg1text1);
        b.putString("pg1text2x", pg1text2);
        b.putString("btnRatex", btnRate);
        b.putString("sorrytextx", sorrytext);
        b.putString("buttongeneratex", buttongenerate);
        b.putString("pg2text1x", pg2text1);
        b.putString("pckg", pckg);
        b.putString("textinput", textinput);
        Intent intent = new Intent(this, Win.class);
        intent.putExtras(b);
        startActivity(intent);
    }
}
