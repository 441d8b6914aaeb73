/*
 * Checks that each Button in MainActivity's root layout, clicked in layout order, starts Win with
 * that slot's package and hint extras and the six texts every slot shares.
 */
package com.lantatix.fblikes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsWinWithItsSlotAndTheSharedTexts() {
        Bundle extras = new Bundle();
        for (String key : SplashTest.KEYS) {
            // Each value is its own key, so pckg2x holds pckg2, and each assert can tell which key
            // was forwarded.
            extras.putString(key + "x", key);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(extras)).setup().get();

        // android.R.id.content holds the inflated layout as its first child; only that layout's
        // direct children are scanned, so a Button nested deeper is not counted.
        ViewGroup layout = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        int slot = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button) {
                // Slots count from 1, so the second Button must send pckg2 and textinput2, under
                // keys without the x.
                slot++;
                layout.getChildAt(i).performClick();
                Intent win = shadowOf(main).getNextStartedActivity();
                assertEquals(Win.class.getName(), win.getComponent().getClassName());
                assertEquals("pckg" + slot, win.getStringExtra("pckg"));
                assertEquals("textinput" + slot, win.getStringExtra("textinput"));
                // The first six KEYS are the texts every slot shares; the rest belong to single
                // slots.
                for (String key : Arrays.copyOf(SplashTest.KEYS, 6)) { // the six shared texts
                    assertEquals(key, win.getStringExtra(key + "x"));
                }
            }
        }
        // Exactly four Buttons; more or fewer fails even if every click passed.
        assertEquals(4, slot);
    }
}
