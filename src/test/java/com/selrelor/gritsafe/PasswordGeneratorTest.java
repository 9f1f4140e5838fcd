/*
 * Checks the password generator both through the card editor, where CardEditorTest helpers open a
 * template and select a field, and directly on PasswordGenerator. The editor test moves the length
 * slider with D-pad keys, unticks letter classes, generates, copies the result into the field, and
 * reopens the dialog to show that length and class choices persist between openings. The direct
 * test checks that each class adds only its own characters and that no class gives an empty
 * result.
 */
package com.selrelor.gritsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selrelor.gritsafe.password.PasswordGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 8: the password generator, opened from a password field in the card editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordGeneratorTest {
    private static String text(AppDriver app, int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    private static boolean checked(AppDriver app, int id) {
        return ((CompoundButton) app.current().findViewById(id)).isChecked();
    }

    /**
     * Each D-pad key press moves the length slider one step; in the test four steps right take 8
     * to 12, and seven steps left from 12 stop at 6, the lowest length.
     */
    private static AppDriver slide(AppDriver app, int key, int steps) {
        for (int i = 0; i < steps; i++) {
            app.current().findViewById(ViewIdResources.password_length).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        return app;
    }

    @Test
    public void generatorUsesLengthAndClassesAndKeepsThemForNextTime() throws Exception {
        AppDriver app = CardEditorTest.editTemplate("Credit card");
        // The generator opens for the selected CVC field, starting at length 8.
        CardEditorTest.select(app, "CVC").menu(ViewIdResources.menu_generate_password);
        assertEquals("8", text(app, ViewIdResources.password_length_label));
        slide(app, KeyEvent.KEYCODE_DPAD_RIGHT, 4);
        app.click("Uppercase letters (A-Z)").click("Lowercase letters (a-z)").click("Generate");
        app.screenshot("generator");
        String generated = text(app, ViewIdResources.generated_pw);
        // Only digits remain ticked, so all 12 characters must be digits.
        assertTrue(generated, generated.matches("[0-9]{12}"));
        app.click("OK");
        // OK writes the generated password into the field the dialog was opened for.
        assertEquals(generated, CardEditorTest.field(app, "CVC").getText().toString());
        app.menu(ViewIdResources.menu_generate_password);
        assertEquals("12", text(app, ViewIdResources.password_length_label));
        assertFalse(checked(app, ViewIdResources.use_uppercase) || checked(app, ViewIdResources.use_lowercase));
        assertTrue(checked(app, ViewIdResources.use_digits));
        assertFalse(checked(app, ViewIdResources.use_specials));
        slide(app, KeyEvent.KEYCODE_DPAD_LEFT, 7).click("OK").menu(ViewIdResources.menu_generate_password);
        assertEquals("the shortest length kept", "6", text(app, ViewIdResources.password_length_label));
    }

    @Test
    public void eachClassAddsOnlyItsCharacters() {
        PasswordGenerator generator = new PasswordGenerator();
        // With 40 characters and one class, every character must come from that class; specials
        // are matched as anything outside letters and digits.
        assertTrue(generator.generate(40, true, false, false, false).toString().matches("[A-Z]{40}"));
        assertTrue(generator.generate(40, false, true, false, false).toString().matches("[a-z]{40}"));
        assertTrue(generator.generate(40, false, false, true, false).toString().matches("[0-9]{40}"));
        assertTrue(generator.generate(40, false, false, false, true).toString().matches("[^A-Za-z0-9]{40}"));
        // The lookaheads require at least one character of each class among the 300, and the dot
        // part requires exactly 300 characters.
        String all = generator.generate(300, true, true, true, true).toString();
        assertTrue(all, all.matches("(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*[^A-Za-z0-9]).{300}"));
        assertEquals("no class, no password", "", generator.generate(12, false, false, false, false).toString());
    }
}
