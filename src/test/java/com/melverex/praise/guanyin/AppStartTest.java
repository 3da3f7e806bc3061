/*
 * Launches the app through AppHost and prints the main screen's texts one per line as a user would
 * read them. It then checks both track lengths for the default single round and the starting coin
 * count.
 */
package com.melverex.praise.guanyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the splash hands over to the main screen, which is printed as a user sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashHandsOverToMainScreen() {
        MainActivity main = AppHost.launch();
        // Built from the title, both length labels, the trimmed coins label and the rounds field,
        // in display order.
        String screen = main.appTitleView.getText() + "\n" + main.length1View.getText() + "\n"
                + main.length2View.getText() + "\n" + main.coinsButton.getText().toString().trim()
                + "\nRounds: " + main.inputField.getText();
        System.out.println(screen);
        // With one round, the labels show the WAV lengths AppHost registered: 2:30 for the first
        // track and 2:00 for the second.
        assertEquals("[" + main.getString(R.string.pray1) + " = 0:02:30]", main.length1View.getText().toString());
        assertEquals("[" + main.getString(R.string.pray2) + " = 0:02:00]", main.length2View.getText().toString());
        assertTrue(screen.contains("Coins 3"));
    }
}
