package com.pritador.project.os.cont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The dashboard empties the bazar table when it opens and saves one row per bazar of the list
 * response; the saved bazars read back in order, and opening it again doesn't repeat them.
 */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void bazarRowsSavedByTheDashboardReadBackOnce() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        for (int open = 0; open < 2; open++) {
            db.deletTable();
            assertTrue(db.saveData("KALYAN", "10:00 AM", "12:00 PM", "123-6", 7));
            assertTrue(db.saveData("MILAN DAY", "01:00 PM", "03:00 PM", "***-*", 7));
        }
        assertEquals(Arrays.asList("KALYAN", "MILAN DAY"), db.getBazar());
    }
}
