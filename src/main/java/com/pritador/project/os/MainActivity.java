package com.pritador.project.os;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pritador.project.os.validations.Validations;

/**
 * Launcher. It shows nothing: a logged-in user goes to the dashboard, anyone else to sign in.
 * "userlogin" survives logout, so a stored "sp_emp_id" is required as well.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = Validations.getSharedPreferences(this);
        String emp_id = sp.getString("sp_emp_id", null);
        Intent intent;
        if (sp.getBoolean("userlogin", false) && Validations.isValidString(emp_id)) {
            intent = new Intent(this, DashBoard.class);
            intent.putExtra("dp_id", emp_id);
            intent.putExtra("name", sp.getString("sp_emp_name", null));
            intent.putExtra("mobile", sp.getString("sp_emp_contact", null));
        } else {
            intent = new Intent(this, Sign_in.class);
        }
        startActivity(intent);
        finish();
    }
}
