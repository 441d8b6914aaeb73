/*
 * Builds Win with every extra it reads set to a distinct text, checks that each view shows the
 * right one, then clicks generate and rate to check the sorry text and the ACTION_VIEW market
 * intent.
 */
package com.lantatix.fblikes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WinTest {

    @Test
    public void showsItsTextsGeneratesSorryTextAndRatesOnTheMarket() {
        // The keys follow Win's mixed naming: the texts end in x, while textinput and pckg don't.
        Intent intent = new Intent().putExtra("pg1text1x", "Title").putExtra("pg1text2x", "Subtitle")
                .putExtra("pg2text1x", "Page two").putExtra("textinput", "Your page")
                .putExtra("buttongeneratex", "Generate").putExtra("btnRatex", "Rate")
                .putExtra("sorrytextx", "Sorry").putExtra("pckg", "com.example.app");
        Win win = Robolectric.buildActivity(Win.class, intent).setup().get();

        assertEquals("Title", text(win, R.id.pg1text1));
        assertEquals("Subtitle", text(win, R.id.pg1text2));
        assertEquals("Page two", text(win, R.id.pg2text1));
        // The input gets its value as a hint, so its text stays empty and the hint is compared
        // instead.
        assertEquals("Your page", ((EditText) win.findViewById(R.id.textinput)).getHint().toString());
        assertEquals("Generate", text(win, R.id.generate));
        assertEquals("Rate", text(win, R.id.rate));

        // performClick reaches Win.generate through the layout's click wiring.
        win.findViewById(R.id.generate).performClick();
        assertEquals("Sorry", text(win, R.id.sorry));

        win.findViewById(R.id.rate).performClick();
        // Robolectric records the start instead of resolving it, so no store app is needed for the
        // intent to be checked.
        Intent market = shadowOf(win).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.app", market.getDataString());
    }

    private static String text(Win win, int id) {
        // Buttons are TextViews, so this also reads the generate and rate labels.
        return ((TextView) win.findViewById(id)).getText().toString();
    }
}
