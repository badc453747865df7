package com.pritador.project.os;

import android.widget.RadioButton;
import android.widget.Toast;

import retrofit2.Call;

/**
 * Digit Based Jodi: the typed digit is taken as the jodi's open (left) or close (right) digit, as
 * chosen, and digit-based-jodi returns the jodis that have it there.
 */
public class ActivityDigitBasedJodi extends JodiBidActivity {

    @Override
    int getLayoutId() {
        return R.layout.activity_digit_based_jodi;
    }

    /**
     * "Open" or "Close", or null when neither is checked.
     */
    private String getDigitType() {
        if (((RadioButton) findViewById(R.id.open_rd_jodi)).isChecked()) {
            return "Open";
        } else if (((RadioButton) findViewById(R.id.close_rd_jodi)).isChecked()) {
            return "Close";
        }
        return null;
    }

    @Override
    Call<String> getJodis(String akda) {
        String type = getDigitType();
        if (type == null) {
            Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
            return null;
        }
        return retroApi.digitBasedJodi(type, akda);
    }
}
