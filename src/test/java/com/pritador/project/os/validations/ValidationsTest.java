/*
 * Checks the static helpers in Validations by pairing accepted and refused values for each rule:
 * the mobile format, the required-text check and the numeric stake limits.
 */
package com.pritador.project.os.validations;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The input rules the login, sign-up and betting screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidationsTest {

    @Test
    public void mobileMustBeTenDigitsStartingSixToNine() {
        assertTrue(Validations.isValidMobile("9876543210"));
        // Nine digits, one short of ten, so refused even though it starts with 9; the next value
        // has ten digits but starts with 5.
        assertFalse(Validations.isValidMobile("987654321"));
        assertFalse(Validations.isValidMobile("5876543210"));
    }

    @Test
    public void everyStringMustBePresentAndNotEmpty() {
        assertTrue(Validations.isValidString("user", "secret"));
        assertFalse(Validations.isValidString("user", ""));
        assertFalse(Validations.isValidString("user", null));
    }

    @Test
    public void stakesHaveTheirMinimumsAndMustBeNumbers() {
        assertTrue(Validations.validateEdt("5"));
        assertFalse(Validations.validateEdt("4"));
        // Text with a decimal point ("30.0") is accepted, so the stake is parsed as a number
        // rather than matched as digits only.
        assertTrue(Validations.validate10Edt("30.0"));
        assertFalse(Validations.validate10Edt("9"));
        assertFalse(Validations.validateEdt("abc"));
    }
}
