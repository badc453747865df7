/*
 * Lets the user pick one bank from radio buttons and forwards the choice to PaymentYarRedirectUrl.
 * onCreate reads the payment_amount extra and the stored employee id, wires the back, cancel and
 * deposit buttons, and looks up sixteen radio buttons. A deposit click runs yar_deposit, which
 * maps the first checked button to a fixed bank code string. That code, with the amount and id,
 * goes to sendDepositYarPay, which starts the redirect screen. If no button is checked, a toast
 * asks for a selection and nothing is started.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pritador.project.os.validations.Validations;

public class PaymentYarDeposit extends AppCompatActivity {
    ImageView img_back;
    String mobile_no;
    String dp_id;
    /**
     * Read from the payment_amount extra and passed on as an extra; it is null if the caller did
     * not send it.
     */
    String amount;
    Button cancel_btn;
    Button yar_deposit;
    /**
     * Each of these ids must exist in activity_yarpay, because yar_deposit calls isChecked on
     * every field it reaches in its chain.
     */
    RadioButton axis_bank, baroda_bank, india_bank, canara_bank, central_bank, hdfc_bank, icici_bank, idbi_bank, indian_bank, karanataka_bank, kotak_mahindra_bank, punjab_national_bank, standard_chatered_bank, state_bank, union_bank, yes_bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads only the intent, so it can run before setContentView.
        getPayAmount();
        setContentView(R.layout.activity_yarpay);
        getSupportActionBar().hide();

        SharedPreferences sharedPreferences = Validations.getSharedPreferences(PaymentYarDeposit.this);
        mobile_no = sharedPreferences.getString("sp_emp_contact", null);
        // Both values are null when their keys are missing; dp_id is forwarded as it stands.
        dp_id = sharedPreferences.getString("sp_emp_id",null);

        img_back = findViewById(R.id.back_btn);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancel_btn = findViewById(R.id.cancel);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        yar_deposit = findViewById(R.id.yar_deposit);
        // The listener uses radio fields that are assigned further down. This works because a
        // click can only arrive after onCreate has returned.
        yar_deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yar_deposit();
            }
        });


        axis_bank = findViewById(R.id.axis_bank);
        baroda_bank = findViewById(R.id.baroda_bank);
        india_bank = findViewById(R.id.india_bank);
        canara_bank = findViewById(R.id.canara_bank);
        central_bank = findViewById(R.id.central_bank);
        hdfc_bank = findViewById(R.id.hdfc_bank);
        icici_bank = findViewById(R.id.icici_bank);
        idbi_bank = findViewById(R.id.idbi_bank);
        indian_bank = findViewById(R.id.indian_bank);
        karanataka_bank = findViewById(R.id.karanataka_bank);
        kotak_mahindra_bank = findViewById(R.id.kotak_mahindra_bank);
        punjab_national_bank = findViewById(R.id.punjab_national_bank);
        standard_chatered_bank = findViewById(R.id.standard_chatered_bank);
        state_bank = findViewById(R.id.state_bank);
        union_bank = findViewById(R.id.union_bank);
        yes_bank = findViewById(R.id.yes_bank);


    }
    /**
     * Checks the buttons in field order and sends the first one that is checked, so if more than
     * one is checked the earlier bank wins. For example, with state_bank checked and none before
     * it, the code sent is YP_SBIN.
     */
    private void yar_deposit(){
        if(axis_bank.isChecked()){
            sendDepositYarPay("YP_AXIS");
        }else if (baroda_bank.isChecked()){
            sendDepositYarPay("YP_BRDA");
        }else if(india_bank.isChecked()){
            sendDepositYarPay("YP_BOIN");
        }else if(canara_bank.isChecked()){
            sendDepositYarPay("YP_CANBK");
        }else if (central_bank.isChecked()){
            sendDepositYarPay("YP_CBOI");
        }else if (hdfc_bank.isChecked()){
            sendDepositYarPay("YP_HDFC");
        }else if (icici_bank.isChecked()){
            sendDepositYarPay("YP_ICICI");
        }else if (idbi_bank.isChecked()){
            sendDepositYarPay("YP_IDBI");
        }else if (indian_bank.isChecked()){
            sendDepositYarPay("YP_INDNB");
        }else if (karanataka_bank.isChecked()){
            sendDepositYarPay("YP_KARBK");
        }else if (kotak_mahindra_bank.isChecked()){
            sendDepositYarPay("YP_KOTBK");
        }else if (punjab_national_bank.isChecked()){
            sendDepositYarPay("YP_PNJB");
        }else if (standard_chatered_bank.isChecked()){
            sendDepositYarPay("YP_SCTRD");
        }else if (state_bank.isChecked()){
            sendDepositYarPay("YP_SBIN");
        }else if (union_bank.isChecked()){
            sendDepositYarPay("YP_UNBOI");
        }else if (yes_bank.isChecked()){
            sendDepositYarPay("YP_YESB");
        }else {
            // Reached only when no radio button is checked; no intent is started.
            Toast.makeText(this, "Please select bank type",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Passes amount, depositBankCode and dp_id as string extras, which PaymentYarRedirectUrl reads
     * back under the same keys to build its deposit URL. This activity is not finished, so back
     * from the WebView returns here.
     */
    private void sendDepositYarPay(String depositBankCode){
        Intent intent = new Intent(PaymentYarDeposit.this, PaymentYarRedirectUrl.class);
        intent.putExtra("amount",amount);
        intent.putExtra("depositBankCode",depositBankCode);
        intent.putExtra("dp_id",dp_id);
        startActivity(intent);
    }

    private void getPayAmount() {
        amount = getIntent().getStringExtra("payment_amount");
    }
    /**
     * Public with a View parameter so that a layout onClick attribute can bind to it; it has the
     * same effect as the back and cancel buttons.
     */
    public void back(View view) {
        finish();
    }
}
