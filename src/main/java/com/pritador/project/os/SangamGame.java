/*
 * Screen where the user enters amounts against ten labelled choices and submits them together as
 * one bid of game type "Sangam" to a web service. All ten amount fields share one TextWatcher,
 * which rebuilds a running total on every edit. On submission initSetterDouble checks each field
 * again and turns the accepted ones into Game entries in list_dataG. initCom then wraps them with
 * the stored employee id, the selected date and the total into a UserBid, which playCall posts and
 * getJson judges. At start-up initComponent builds the RetroApi client and then starts two
 * asynchronous loads: the wallet balance, which is shown and saved to shared preferences, and the
 * list of dates, which fills the spinner. The steps share the string flag call, the ViewDialoque
 * progress dialog and the ten EditTexts.
 */
package com.pritador.project.os;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.pojo.DataF;
import com.pritador.project.os.pojo.DataLin;
import com.pritador.project.os.pojo.DatesResponse;
import com.pritador.project.os.pojo.Game;
import com.pritador.project.os.pojo.UserBid;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SangamGame extends AppCompatActivity implements TextWatcher {
    /**
     * Amount last accepted from each of the ten fields, in order: input_a for zeroEditText through
     * input_j for ninEditText. onTextChanged sets a field's value to 0.0 whenever its text is
     * empty or fails a check, so the sum in price counts only accepted amounts.
     */
    double input_a;
    double input_b;
    double input_c;
    double input_d;
    double input_e;
    double input_f;
    double input_g;
    double input_h;
    double input_i;
    double input_j;
    String bid, name;
    /**
     * Sum of input_a to input_j. It is recomputed at the end of every onTextChanged and shown in
     * totalEditText, and initCom later reads that text as the bid total.
     */
    private double price;
    /**
     * The ten amount inputs. onCreate registers each one with this activity as its TextWatcher, so
     * an edit in any field recomputes the total from all ten.
     */
    private EditText zeroEditText,
            oneEditText,
            twoEditText,
            threeEditText,
            fourEditText,
            fiveEditText,
            sixEditText,
            sevenEditText,
            eightEditText,
            ninEditText;
    /**
     * Labels beside the amount fields; initSetterDouble reads each label's trimmed text as the
     * game value sent with that field's amount. totalEditText is a TextView that shows price, and
     * walletTv shows the balance returned by the wallet request.
     */
    private TextView zeroTextView,
            oneTextView,
            twoTextView,
            threeTextView,
            fourTextView,
            fiveTextView,
            sixTextView,
            sevenTextView,
            eightTextView,
            nineTextView,
            totalTextView,
            totalEditText,
            walletTv;
    /**
     * Dates from the dates reply, in the order the server sent them. The spinner adapter wraps
     * this list, and initCom submits whichever entry is selected.
     */
    private ArrayList<String> list_dates = new ArrayList<>();
    private RadioButton openRadioButton, closeRadioButton;
    CoordinatorLayout linearLayout1;
    /**
     * Set in initialize. initComponent runs initialize before getWallet and initDate because both
     * send their requests through this object.
     */
    private RetroApi retroApi;
    private ArrayAdapter<String> arrayAdapter;
    private Spinner date_sp;
    /**
     * Progress dialog shared by every request: getWallet, update and place_bet_sangam show it, and
     * the response handlers hide it.
     */
    ViewDialoque viewDialoque;
    private RadioGroup radioGroup;
    private String open, close;
    ArrayList<UserBid> list_Bids = new ArrayList<>();
    /**
     * Games built by initSetterDouble for the current submission. The list is emptied at the start
     * of each attempt, on a rejected reply, and whenever the form is cleared.
     */
    ArrayList<Game> list_dataG = new ArrayList<>();
    ArrayList<DatesResponse> datesResponses = new ArrayList<>();
    PopupWindow popupWindow;
    private TextView app_bar_tv;
    /**
     * Submission guard: "no" when idle and "yes" while a bid is being built or sent.
     * place_bet_sangam acts only when it reads "no".
     */
    String call = "no";

    /**
     * Inflates the layout, hides the action bar and runs initComponent, which finds the views and
     * starts the wallet and dates requests. The listeners are attached only after that, because
     * they need the EditText fields that initComponent assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sangam);
        this.getSupportActionBar().hide();
        // Created before initComponent because getWallet, reached from there, shows this dialog
        // right away.
        this.viewDialoque = new ViewDialoque(this);
        this.initComponent();
        // One watcher instance serves all ten fields. onTextChanged does not look at which field
        // changed; it rereads every field each time.
        this.zeroEditText.addTextChangedListener(this);
        this.oneEditText.addTextChangedListener(this);
        this.twoEditText.addTextChangedListener(this);
        this.threeEditText.addTextChangedListener(this);
        this.fourEditText.addTextChangedListener(this);
        this.fiveEditText.addTextChangedListener(this);
        this.sixEditText.addTextChangedListener(this);
        this.sevenEditText.addTextChangedListener(this);
        this.eightEditText.addTextChangedListener(this);
        this.ninEditText.addTextChangedListener(this);
        // Backspace resets the amount field to "0"
        this.zeroEditText.setOnKeyListener((view, n, keyEvent) -> {
            if (n == KeyEvent.KEYCODE_DEL) {
                this.zeroEditText.setText("0");
            }
            return false;
        });
        this.oneEditText.setOnKeyListener((view, n, keyEvent) -> {
            if (n == KeyEvent.KEYCODE_DEL) {
                this.oneEditText.setText("0");
            }
            return false;
        });
        this.twoEditText.setOnKeyListener((view, n, keyEvent) -> {
            if (n == KeyEvent.KEYCODE_DEL) {
                this.twoEditText.setText("0");
            }
            return false;
        });
        this.threeEditText.setOnKeyListener((view, n, keyEvent) -> {
            if (n == KeyEvent.KEYCODE_DEL) {
                this.threeEditText.setText("0");
            }
            return false;
        });
        this.fourEditText.setOnKeyListener((view, n, keyEvent) -> {
            if (n == KeyEvent.KEYCODE_DEL) {
                this.fourEditText.setText("0");
            }
            return false;
        });
        this.fiveEditText.setOnKeyListener((view, n, keyEvent) -> {
            if (n == KeyEvent.KEYCODE_DEL) {
                this.fiveEditText.setText("0");
            }
            return false;
        });
        this.sixEditText.setOnKeyListener((view, n, keyEvent) -> {
            if (n == KeyEvent.KEYCODE_DEL) {
                this.sixEditText.setText("0");
            }
            return false;
        });
        this.sevenEditText.setOnKeyListener((view, n, keyEvent) -> {
            if (n == KeyEvent.KEYCODE_DEL) {
                this.sevenEditText.setText("0");
            }
            return false;
        });
        this.eightEditText.setOnKeyListener((view, n, keyEvent) -> {
            if (n == KeyEvent.KEYCODE_DEL) {
                this.eightEditText.setText("0");
            }
            return false;
        });
        this.ninEditText.setOnKeyListener((view, n, keyEvent) -> {
            if (n == KeyEvent.KEYCODE_DEL) {
                this.ninEditText.setText("0");
            }
            return false;
        });


        // Selecting the whole text on focus makes the next keystroke replace the current value,
        // such as a "0" left by the delete handler, instead of adding to it.
        this.zeroEditText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                ((EditText) view).selectAll();
            }
        });
        this.oneEditText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                ((EditText) view).selectAll();
            }
        });
        this.twoEditText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                ((EditText) view).selectAll();
            }
        });
        this.threeEditText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                ((EditText) view).selectAll();
            }
        });
        this.fourEditText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                ((EditText) view).selectAll();
            }
        });
        this.fiveEditText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                ((EditText) view).selectAll();
            }
        });
        this.sixEditText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                ((EditText) view).selectAll();
            }
        });
        this.sevenEditText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                ((EditText) view).selectAll();
            }
        });
        this.eightEditText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                ((EditText) view).selectAll();
            }
        });
        this.ninEditText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                ((EditText) view).selectAll();
            }
        });


        // The date that is sent is read from the spinner with getSelectedItem in initCom at
        // submission time; this listener only reads the chosen item into a local.
        this.date_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String data = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Rebuilds the total from scratch on each edit. Every field goes through the same three
     * checks: trimmed text not empty, isValidString, and validateEdt. Only a value that passes all
     * three is parsed as a double into its input_ variable; otherwise the variable becomes 0.0.
     * The price assignments inside the branches are overwritten by the final sum. Example: zero
     * field "10", three field "20" and the rest empty give input_a 10.0 and input_d 20.0, so
     * totalEditText shows "30.0".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!this.isEmpty(this.zeroEditText)) {
            String zeroValue = this.zeroEditText.getText().toString().trim();
            if (Validations.isValidString(zeroValue)) {
                // A non-empty value that fails validateEdt counts as zero for this field in the
                // total and raises a toast. The toast fires again on every later
                // keystroke in any field while this field stays rejected.
                if (Validations.validateEdt(zeroValue)) {
                    // The untrimmed text is parsed here although the checks ran on the trimmed
                    // copy; Double.parseDouble itself ignores leading and trailing whitespace.
                    this.input_a = Double.parseDouble(this.zeroEditText.getText().toString());
                    this.price = input_e + input_a + input_b + input_c + input_d + input_f + input_g + input_h + input_i + input_j;
                } else {
                    this.input_a = 0.0d;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // When isValidString rejects the text, the amount becomes 0.0 without a toast,
                // unlike the validateEdt branch above.
                this.input_a = 0.0d;
                this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
            }
        } else {
            this.input_a = 0.0d;
            this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
        }
        // Same three checks for the one field, feeding input_b. The blocks below repeat the
        // pattern for fields two to nine into input_c to input_j.
        if (!this.isEmpty(this.oneEditText)) {
            String oneValue = this.oneEditText.getText().toString().trim();
            if (Validations.isValidString(oneValue)) {
                if (Validations.validateEdt(oneValue)) {
                    this.input_b = Double.parseDouble(this.oneEditText.getText().toString());
                    this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
                } else {
                    this.input_b = 0.0d;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                this.input_b = 0.0d;
                this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
            }
        } else {
            this.input_b = 0.0d;
            this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
        }
        if (!this.isEmpty(this.twoEditText)) {
            String twoValue = this.twoEditText.getText().toString().trim();
            if (Validations.isValidString(twoValue)) {
                if (Validations.validateEdt(twoValue)) {
                    this.input_c = Double.parseDouble(this.twoEditText.getText().toString());
                    this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
                } else {
                    this.input_c = 0.0d;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                this.input_c = 0.0d;
                this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
            }
        } else {
            this.input_c = 0.0d;
            this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
        }
        if (!this.isEmpty(this.threeEditText)) {
            String threeValue = this.threeEditText.getText().toString().trim();
            if (Validations.isValidString(threeValue)) {
                if (Validations.validateEdt(threeValue)) {
                    this.input_d = Double.parseDouble(this.threeEditText.getText().toString());
                    this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
                } else {
                    this.input_d = 0.0d;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                this.input_d = 0.0d;
                this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
            }
        } else {
            this.input_d = 0.0d;
            this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
        }
        if (!this.isEmpty(this.fourEditText)) {
            String fourValue = this.fourEditText.getText().toString().trim();
            if (Validations.isValidString(fourValue)) {
                if (Validations.validateEdt(fourValue)) {
                    this.input_e = Double.parseDouble(this.fourEditText.getText().toString());
                    this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
                } else {
                    this.input_e = 0.0d;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                this.input_e = 0.0d;
                this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
            }
        } else {
            this.input_e = 0.0d;
            this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
        }
        if (!this.isEmpty(this.fiveEditText)) {
            String fiveValue = this.fiveEditText.getText().toString().trim();
            if (Validations.isValidString(fiveValue)) {
                if (Validations.validateEdt(fiveValue)) {
                    this.input_f = Double.parseDouble(this.fiveEditText.getText().toString());
                    this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
                } else {
                    this.input_f = 0.0d;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                this.input_f = 0.0d;
                this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
            }
        } else {
            this.input_f = 0.0d;
            this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
        }
        if (!this.isEmpty(this.sixEditText)) {
            String sixValue = this.sixEditText.getText().toString().trim();
            if (Validations.isValidString(sixValue)) {
                if (Validations.validateEdt(sixValue)) {
                    this.input_g = Double.parseDouble(this.sixEditText.getText().toString());
                    this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
                } else {
                    this.input_g = 0.0d;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                this.input_g = 0.0d;
                this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
            }
        } else {
            this.input_g = 0.0d;
            this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
        }
        if (!this.isEmpty(this.sevenEditText)) {
            String sevenValue = this.sevenEditText.getText().toString().trim();
            if (Validations.isValidString(sevenValue)) {
                if (Validations.validateEdt(sevenValue)) {
                    this.input_h = Double.parseDouble(this.sevenEditText.getText().toString());
                    this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
                } else {
                    this.input_h = 0.0d;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                this.input_h = 0.0d;
                this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
            }
        } else {
            this.input_h = 0.0d;
            this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
        }
        if (!this.isEmpty(this.eightEditText)) {
            String eightValue = this.eightEditText.getText().toString().trim();
            if (Validations.isValidString(eightValue)) {
                if (Validations.validateEdt(eightValue)) {
                    this.input_i = Double.parseDouble(this.eightEditText.getText().toString());
                    this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
                } else {
                    this.input_i = 0.0d;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                this.input_i = 0.0d;
                this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
            }
        } else {
            this.input_i = 0.0d;
            this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
        }
        if (!this.isEmpty(this.ninEditText)) {
            String nineValue = this.ninEditText.getText().toString().trim();
            if (Validations.isValidString(nineValue)) {
                if (Validations.validateEdt(nineValue)) {
                    this.input_j = Double.parseDouble(this.ninEditText.getText().toString());
                    this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
                } else {
                    this.input_j = 0.0d;
                    Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                }
            } else {
                this.input_j = 0.0d;
                this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
            }
        } else {
            this.input_j = 0.0d;
            this.price = (this.input_e + this.input_a) + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
        }
        // Final sum over all ten accepted amounts. String.valueOf on a double prints a decimal
        // part, so an accepted 25 is shown as "25.0".
        this.price = this.input_e + this.input_a + this.input_b + this.input_c + this.input_d + this.input_f + this.input_g + this.input_h + this.input_i + this.input_j;
        // totalEditText has no watcher, so setting it here does not call onTextChanged again.
        this.totalEditText.setText(String.valueOf(this.price));
    }

    /**
     * Only logs the new text; all total handling is done in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {
        Log.v("Log_tag", "After TextChanged" + s.toString());
    }

    /**
     * Reads the stored employee id and the intent extras, finds every view, then builds the API
     * client and starts the two start-up requests. The order at the end matters: initialize must
     * set retroApi before getWallet and initDate use it.
     */
    private void initComponent() {
        // Read once here for the start-up wallet request. initCom and update read the same key
        // again, so a value saved later is picked up there.
        String emp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);
        // getStringExtra gives null for any extra the launching intent did not carry. bid is shown
        // as the app bar title and later sent as bazar_name.
        this.bid = getIntent().getStringExtra("bid");
        this.open = getIntent().getStringExtra("open");
        this.close = getIntent().getStringExtra("close");
        this.name = getIntent().getStringExtra("name");
        this.radioGroup = findViewById(R.id.radio_group_r_sangam);
        this.openRadioButton = findViewById(R.id.open_rd_sangam);
        this.closeRadioButton = findViewById(R.id.close_rd_sangam);
        this.zeroTextView = findViewById(R.id.zero_tv_sangam);
        this.oneTextView = findViewById(R.id.one_tv_sangam);
        this.linearLayout1 = findViewById(R.id.coordinate_l_sangam);
        this.twoTextView = findViewById(R.id.two_tv_sangam);
        this.threeTextView = findViewById(R.id.three_tv_sangam);
        this.fourTextView = findViewById(R.id.four_tv_sangam);
        this.fiveTextView = findViewById(R.id.five_tv_sangam);
        this.sixTextView = findViewById(R.id.six_tv_sangam);
        this.sevenTextView = findViewById(R.id.seven_tv_sangam);
        this.eightTextView = findViewById(R.id.eight_tv_sangam);
        this.nineTextView = findViewById(R.id.nine_tv_sangam);
        this.totalTextView = findViewById(R.id.total_tv_sangam);
        this.zeroEditText = findViewById(R.id.zero_et_sangam);
        this.oneEditText = findViewById(R.id.one_et_sangam);
        this.twoEditText = findViewById(R.id.two_et_sangam);
        this.threeEditText = findViewById(R.id.three_et_sangam);
        this.fourEditText = findViewById(R.id.four_et_sangam);
        this.fiveEditText = findViewById(R.id.five_et_sangam);
        this.sixEditText = findViewById(R.id.six_et_sangam);
        this.sevenEditText = findViewById(R.id.seven_et_sangam);
        this.eightEditText = findViewById(R.id.eight_et_sangam);
        this.ninEditText = findViewById(R.id.nine_et_sangam);
        this.totalEditText = findViewById(R.id.total_et_sangam);
        this.app_bar_tv = (TextView) findViewById(R.id.text_v_game_app_sangam);
        this.app_bar_tv.setText(bid);
        this.date_sp = (Spinner) findViewById(R.id.city_spinner_architech_sangam);
        this.walletTv = (TextView) findViewById(R.id.text_v_wallet_sangam);
        initialize();
        getWallet(emp_id);
        // The dates request runs alongside the wallet request; neither waits for the other.
        initDate(bid);
    }

    /**
     * Asks the server for the dates of the given bazar and hands a non-null success body to
     * getData, which fills the spinner. Error bodies are expected to be JSON with a "message"
     * field, which is shown as a long toast.
     */
    private void initDate(String bazar) {
        try {
            Call<String> appJson = retroApi.getDatesJodi(bazar);
            appJson.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String jsonresponse = response.body();
                            try {
                                getData(jsonresponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Hides the shared dialog, which may at this moment be showing for the
                            // wallet request started just before.
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;
                            try {
                                // With no error body the parser gets "{}". getString("message") on
                                // it throws JSONException, which is caught below, so no toast
                                // appears in that case.
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(com.pritador.project.os.SangamGame.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        try {
                            viewDialoque.hideDialog();
                            JSONObject json = new JSONObject(response.errorBody().string());
                            Toast.makeText(com.pritador.project.os.SangamGame.this, json.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<String> call, Throwable t) {
                    // A network error leaves the spinner without an adapter, so getSelectedItem in
                    // initCom returns null.
                    t.printStackTrace();
                    Toast.makeText(SangamGame.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the dates reply. A "Code" of "200" means the "data" array holds objects whose "date"
     * strings are added to list_dates, and the spinner is then bound to that list. optString also
     * turns a numeric 200 into "200", so either JSON form passes. Any other code shows the reply's
     * "message". A malformed reply or an entry without "date" throws JSONException, which is
     * logged, and the spinner then gets no adapter because sendToDates is reached only after the
     * loop.
     */
    private void getData(String jsonresponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonresponse);
            if (jsonObject.optString("Code").equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // list_dates is not cleared in this method, so a second call would add after the
                // earlier dates; initComponent calls initDate once per activity.
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse datesResponse = new DatesResponse();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String date = jsonObject1.getString("date");
                    list_dates.add(date);
                }
                sendToDates(list_dates);
            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the spinner to the date list through a simple dropdown adapter. The spinner then
     * selects the first date, which is what initCom sends unless the user picks another.
     */
    private void sendToDates(ArrayList<String> list_dates) {
        arrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, list_dates);
        date_sp.setAdapter(arrayAdapter);
    }

    /**
     * The wallet is fetched only when a stored employee id passes isValidString. The progress
     * dialog shown here is hidden by the callback's response and failure paths.
     */
    private void getWallet(String emp_id) {
        if (Validations.isValidString(emp_id)) {
            viewDialoque.showDialog();
            try {
                initCallWallet(emp_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the balance for the employee id and passes a non-null success body to wallet. The
     * dialog shown by getWallet is hidden as the first step of onResponse and again in onFailure,
     * so each outcome of the request closes it; the later hideDialog calls repeat that step.
     */
    private void initCallWallet(String emp_id) {
        try {
            Call<String> appJson = retroApi.getWallet(emp_id);
            appJson.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String jsonresponse = response.body();

                            try {
                                wallet(jsonresponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            try {
                                // Same fallback as in initDate: a missing error body becomes "{}",
                                // reading "message" from it throws JSONException, and no toast is
                                // shown.
                                JSONObject jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(com.pritador.project.os.SangamGame.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject json = new JSONObject(response.errorBody().string());
                            Toast.makeText(com.pritador.project.os.SangamGame.this, json.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<String> call, Throwable t) {
                    t.printStackTrace();
                    viewDialoque.hideDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts the reply only when "Code" reads "200", and takes "data" as a string. optString
     * returns an empty string when "data" is missing, and sendToWallet then checks that value
     * before saving it.
     */
    private void wallet(String jsonresponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonresponse);
            if (jsonObject.optString("Code").equals("200")) {
                String wallet = jsonObject.optString("data");
                sendToWallet(wallet);
            } else {
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the value first, whatever it is. It is stored under "sp_wallet" only when
     * isValidString accepts it; otherwise the saved balance stays as it was and a toast reports
     * the missing balance.
     */
    private void sendToWallet(String wallet) {
        walletTv.setText(wallet);
        if (Validations.isValidString(wallet)) {
            SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        // retroApi, which every request in this activity uses, is created from the Retrofit
        // instance returned by SSLPinning.getRetrofit.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Click handler that closes the screen without submitting anything.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Guards against a second submission while one is in flight. The flag goes back to "no" on
     * validation failure, on HTTP error, on a failed request, on an unreadable reply and on a
     * non-200 reply. After a 200 reply it stays "yes" until the activity finishes.
     */
    public void place_bet_sangam(View view) {
        // Because the progress dialog is shown here, a later step must hide it. Every path in
        // initCom, playCall and getJson that resets call to "no" also hides the dialog.
        if (call == "no") {
            call = "yes";
            viewDialoque.showDialog();
            initSetterDouble(view);
        }
    }

    /**
     * Turns the ten fields into Game entries for submission. A field is added only when its amount
     * and its label both pass isValidString, the amount passes validateEdt, and the amount parsed
     * as an int is below 10000. A field that fails validateEdt or the 10000 limit raises a toast
     * but does not stop the others, and one that fails isValidString is skipped without a toast.
     * Example: if validateEdt accepts "50" in the zero field and "12000" in the two field, the
     * first becomes an entry with money "50" and the second is refused with the 10000 toast, since
     * 12000 is not below 10000.
     */
    private void initSetterDouble(View view) {
        list_dataG.clear();
        Game game_zero = new Game();
        DataF dataF = new DataF();
        String game_amt_zero = this.zeroEditText.getText().toString();
        String game_type_zero = this.zeroTextView.getText().toString().trim();
        if (Validations.isValidString(game_amt_zero, game_type_zero)) {
            if (Validations.validateEdt(game_amt_zero)) {
                // Here the amount is parsed as an int, while onTextChanged parses it as a double.
                // The money stored in the entry is the field's raw text, not the parsed number.
                if (Integer.parseInt(game_amt_zero) < 10000) {
                    dataF.setGame(game_type_zero);
                    dataF.setMoney(game_amt_zero);
                    game_zero.setDataF(dataF);
                    this.list_dataG.add(game_zero);
                } else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.list_dataG.remove(game_zero);
        }
        Game game_one = new Game();
        DataF dataF_one = new DataF();
        String game_amt_one = this.oneEditText.getText().toString();
        String game_type_one = this.oneTextView.getText().toString().trim();
        if (Validations.isValidString(game_amt_one, game_type_one)) {
            if (Validations.validateEdt(game_amt_one)) {
                if (Integer.parseInt(game_amt_one) < 10000) {
                    dataF_one.setGame(game_type_one);
                    dataF_one.setMoney(game_amt_one);
                    game_one.setDataF(dataF_one);
                    this.list_dataG.add(game_one);
                } else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.list_dataG.remove(game_one);
        }
        Game game_two = new Game();
        DataF dataF_two = new DataF();
        String game_amt_two = this.twoEditText.getText().toString();
        String game_type_two = this.twoTextView.getText().toString().trim();
        if (Validations.isValidString(game_amt_two, game_type_two)) {
            if (Validations.validateEdt(game_amt_two)) {
                if (Integer.parseInt(game_amt_two) < 10000) {
                    dataF_two.setGame(game_type_two);
                    dataF_two.setMoney(game_amt_two);
                    game_two.setDataF(dataF_two);
                    this.list_dataG.add(game_two);
                } else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.list_dataG.remove(game_two);
        }
        Game game_three = new Game();
        DataF dataF_three = new DataF();
        String game_amt_three = this.threeEditText.getText().toString();
        String game_type_three = this.threeTextView.getText().toString().trim();
        if (Validations.isValidString(game_amt_three, game_type_three)) {
            if (Validations.validateEdt(game_amt_three)) {
                if (Integer.parseInt(game_amt_three) < 10000) {
                    dataF_three.setGame(game_type_three);
                    dataF_three.setMoney(game_amt_three);
                    game_three.setDataF(dataF_three);
                    this.list_dataG.add(game_three);
                } else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.list_dataG.remove(game_three);
        }
        Game game_four = new Game();
        DataF dataF_four = new DataF();
        String game_amt_four = this.fourEditText.getText().toString();
        String game_type_four = this.fourTextView.getText().toString().trim();
        if (Validations.isValidString(game_amt_four, game_type_four)) {
            if (Validations.validateEdt(game_amt_four)) {
                if (Integer.parseInt(game_amt_four) < 10000) {
                    dataF_four.setGame(game_type_four);
                    dataF_four.setMoney(game_amt_four);
                    game_four.setDataF(dataF_four);
                    this.list_dataG.add(game_four);
                } else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.list_dataG.remove(game_four);
        }
        Game game_five = new Game();
        DataF dataF_five = new DataF();
        String game_amt_five = this.fiveEditText.getText().toString();
        String game_type_five = this.fiveTextView.getText().toString().trim();
        if (Validations.isValidString(game_amt_five, game_type_five)) {
            if (Validations.validateEdt(game_amt_five)) {
                if (Integer.parseInt(game_amt_five) < 10000) {
                    dataF_five.setGame(game_type_five);
                    dataF_five.setMoney(game_amt_five);
                    game_five.setDataF(dataF_five);
                    this.list_dataG.add(game_five);
                } else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.list_dataG.remove(game_five);
        }
        // From this block on, the local names run one ahead of the fields: game_seven holds the
        // six field and its label, game_eight the seven field, and so on up to game_ten for the
        // nine field.
        Game game_seven = new Game();
        DataF dataF_six = new DataF();
        String game_amt_six = this.sixEditText.getText().toString();
        String game_type_six = this.sixTextView.getText().toString().trim();
        if (Validations.isValidString(game_amt_six, game_type_six)) {
            if (Validations.validateEdt(game_amt_six)) {
                if (Integer.parseInt(game_amt_six) < 10000) {
                    dataF_six.setGame(game_type_six);
                    dataF_six.setMoney(game_amt_six);
                    game_seven.setDataF(dataF_six);
                    this.list_dataG.add(game_seven);
                } else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.list_dataG.remove(game_seven);
        }
        Game game_eight = new Game();
        DataF dataF_eight = new DataF();
        String game_amt_eight = this.sevenEditText.getText().toString();
        String game_type_eight = this.sevenTextView.getText().toString().trim();
        if (Validations.isValidString(game_amt_eight, game_type_eight)) {
            if (Validations.validateEdt(game_amt_eight)) {
                if (Integer.parseInt(game_amt_eight) < 10000) {
                    dataF_eight.setGame(game_type_eight);
                    dataF_eight.setMoney(game_amt_eight);
                    game_eight.setDataF(dataF_eight);
                    this.list_dataG.add(game_eight);
                } else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.list_dataG.remove(game_eight);
        }
        Game game_nine = new Game();
        DataF dataF_nine = new DataF();
        String game_amt_nine = this.eightEditText.getText().toString();
        String game_type_nine = this.eightTextView.getText().toString().trim();
        if (Validations.isValidString(game_amt_nine, game_type_nine)) {
            if (Validations.validateEdt(game_amt_nine)) {
                if (Integer.parseInt(game_amt_nine) < 10000) {
                    dataF_nine.setGame(game_type_nine);
                    dataF_nine.setMoney(game_amt_nine);
                    game_nine.setDataF(dataF_nine);
                    this.list_dataG.add(game_nine);
                } else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.list_dataG.remove(game_nine);
        }
        Game game_ten = new Game();
        DataF dataF_ten = new DataF();
        String game_amt_ten = this.ninEditText.getText().toString();
        String game_type_ten = this.nineTextView.getText().toString().trim();
        if (Validations.isValidString(game_amt_ten, game_type_ten)) {
            if (Validations.validateEdt(game_amt_ten)) {
                if (Integer.parseInt(game_amt_ten) < 10000) {
                    dataF_ten.setGame(game_type_ten);
                    dataF_ten.setMoney(game_amt_ten);
                    game_ten.setDataF(dataF_ten);
                    this.list_dataG.add(game_ten);
                } else {
                    Toast.makeText(this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.list_dataG.remove(game_ten);
        }
        // list_dataG is cleared at the start of this method, so it holds only this attempt's
        // entries.
        initCom(list_dataG, view);
    }

    /**
     * Builds the UserBid from the stored employee id, the fixed app value "ab-games", the Sangam
     * type, the selected date, the on-screen total and the games just built, then sends it through
     * playCall. The total is the text of totalEditText as onTextChanged last set it, not a sum
     * recomputed over list_dataG.
     */
    private void initCom(ArrayList<Game> list_dataG, View view) {
        String emp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);
        // The local game_name holds bid, which is sent as bazar_name; the request's game_name
        // carries the intent's name extra instead.
        String game_name = this.bid;
        String app = "ab-games";
        String name = this.name;
        String type = getGameType();
        // getSelectedItem returns null when initDate left the spinner empty; the date check below
        // then refuses the bid.
        Object selectedDate = this.date_sp.getSelectedItem();
        String date = selectedDate != null ? selectedDate.toString() : null;
        String total = this.totalEditText.getText().toString().trim();
        // If any of these values fails isValidString, the attempt ends here. call goes back to
        // "no", the dialog is hidden, and the user can press the bet button again.
        if (Validations.isValidString(emp_id, app, game_name, date, name, total)) {
            if (Validations.isValidString(type)) {
                UserBid userBid = new UserBid();
                userBid.setList_game(list_dataG);
                userBid.setDp_id(emp_id);
                userBid.setApp(app);
                userBid.setGame_name(name);
                userBid.setTotal(total);
                userBid.setBazar_name(game_name);
                userBid.setDate(date);
                userBid.setGame_type(type);
                // list_game holds only the entries that initSetterDouble accepted, so it can have
                // fewer entries than the fields counted in the total.
                playCall(userBid, view);
            } else {
                call = "no";
                viewDialoque.hideDialog();
                Toast.makeText(this, "Not Found!", Toast.LENGTH_SHORT).show();
            }
        } else {
            call = "no";
            viewDialoque.hideDialog();
            Toast.makeText(this, "Please enter amount!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the bid. A successful reply with a body goes to getJson, which decides whether the bid
     * was accepted and handles call and the dialog for that reply. The other outcomes here reset
     * call and hide the dialog themselves, so the bet button works again.
     */
    private void playCall(UserBid userBid, View view) {
        try {
            Call<String> appJson = retroApi.getUserBitss(userBid);
            appJson.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String jsonresponse = response.body();
                            try {
                                // getJson handles both the accepted and the rejected reply,
                                // including resetting call on rejection.
                                getJson(jsonresponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            SangamGame.this.call = "no";
                            viewDialoque.hideDialog();
                            JSONObject jsonObject = null;
                            try {
                                // A missing error body falls back to "{}", and the "message"
                                // lookup then throws JSONException, so no toast is shown; call has
                                // already been reset above.
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(com.pritador.project.os.SangamGame.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        SangamGame.this.call = "no";
                        viewDialoque.hideDialog();
                        try {
                            viewDialoque.hideDialog();
                            JSONObject json = new JSONObject(response.errorBody().string());
                            Toast.makeText(com.pritador.project.os.SangamGame.this, json.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<String> call, Throwable t) {
                    // A network error shows no toast; the user just gets the bet button back.
                    t.printStackTrace();
                    SangamGame.this.call = "no";
                    viewDialoque.hideDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A "Code" of "200" counts as success: the "data" entries are read, and the thank-you dialog
     * shows the server's message while call stays at "yes". Any other code resets call, hides the
     * dialog, empties all ten fields and the total, and shows the server's message, so a rejected
     * bid has to be entered again.
     */
    private void getJson(String jsonresponse) {

        try {
            JSONObject jsonObject = new JSONObject(jsonresponse);
            if (jsonObject.optString("Code").equals("200")) {
                String msg = jsonObject.optString("message");
                ArrayList<DataLin> list_data = new ArrayList<>();
                DataLin dataLin = new DataLin();
                // A missing "data" array throws JSONException here. The dialog is then never shown,
                // and the catch below resets call and hides the progress dialog.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Each entry must carry "id", "game" and "money". A missing key throws
                // JSONException and ends in the catch below instead of showing the dialog.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String id = jsonObject1.getString("id");
                    String game = jsonObject1.getString("game");
                    String money = jsonObject1.getString("money");
                    dataLin.setGame(game);
                    dataLin.setId(id);
                    dataLin.setMoney(money);
                    list_data.add(dataLin);
                }
                // The progress dialog stays visible until showEmptyDialog hides it.
                showEmptyDialog(msg);
            } else {
                call = "no";
                viewDialoque.hideDialog();
                list_dataG.clear();
                // Each setText fires onTextChanged, which recomputes and shows a total; the last
                // line of this block then blanks the total text.
                this.zeroEditText.setText("");
                this.oneEditText.setText("");
                this.twoEditText.setText("");
                this.threeEditText.setText("");
                this.fourEditText.setText("");
                this.fiveEditText.setText("");
                this.sixEditText.setText("");
                this.sevenEditText.setText("");
                this.eightEditText.setText("");
                this.ninEditText.setText("");
                this.totalEditText.setText("");
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            call = "no";
            viewDialoque.hideDialog();
        }
    }

    /**
     * Shows a centred popup titled "Sangam" with the given message over the coordinator layout.
     * Pressing its OK button dismisses the popup and hands the message to initClear, which empties
     * the form, toasts the message and finishes the activity.
     */
    private void showPopUp(String msg) {
        LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater1.inflate(R.layout.my_dialogue, null);
        Button button_ok = popupView.findViewById(R.id.buttonOk);
        ImageView success_imageView = popupView.findViewById(R.id.image_v_show_pop_up);
        TextView dialogueTextView = (TextView) popupView.findViewById(R.id.success_text_dialogue);
        TextView msg_textView = popupView.findViewById(R.id.text_success_id);
        dialogueTextView.setText("Sangam");
        msg_textView.setText(msg);
        // Full width and content height. The popup is kept in a field so that the OK handler can
        // dismiss it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClear(msg);
            }
        });
    }

    /**
     * Success dialog for an accepted bid. It hides the progress dialog and shows the message in a
     * dialog that back or an outside touch cannot dismiss, so it closes only through its OK
     * button, which also finishes the activity.
     */
    private void showEmptyDialog(String msg) {
        viewDialoque.hideDialog();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Inflating with the content view as parent but attachToRoot false gives the layout its
        // parent's layout parameters without adding it to the screen; the AlertDialog then hosts
        // it.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Although it is called after show, this setting still stops back presses and outside
        // touches from dismissing the shown dialog.
        alertDialog.setCancelable(false);
        TextView dialogueTextView = dialogView.findViewById(R.id.txt_message);
        TextView button_ok = dialogView.findViewById(R.id.buttonOk);
        dialogueTextView.setText(msg);
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Finishing here closes the screen with call still "yes", so no second bid can be
                // placed from this instance.
                finish();

            }
        });
    }

    /**
     * Empties all ten fields and the total, drops the built games and toasts the message. It then
     * finishes the activity 300 ms later through a Handler bound to the thread that runs this
     * click handler.
     */
    private void initClear(String msg) {
        this.zeroEditText.setText("");
        this.oneEditText.setText("");
        this.twoEditText.setText("");
        this.threeEditText.setText("");
        this.fourEditText.setText("");
        this.fiveEditText.setText("");
        this.sixEditText.setText("");
        this.sevenEditText.setText("");
        this.eightEditText.setText("");
        this.ninEditText.setText("");
        this.totalEditText.setText("");
        list_dataG.clear();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    /**
     * Click handler that resets the form. Each setText fires onTextChanged, so the total drops
     * field by field and reads "0.0" once every field is empty; the last setText then replaces
     * that with an empty total.
     */
    public void clear(View view) {
        this.zeroEditText.setText("");
        this.oneEditText.setText("");
        this.twoEditText.setText("");
        this.threeEditText.setText("");
        this.fourEditText.setText("");
        this.fiveEditText.setText("");
        this.sixEditText.setText("");
        this.sevenEditText.setText("");
        this.eightEditText.setText("");
        this.ninEditText.setText("");
        this.totalEditText.setText("");
        // The wallet, the date list and the call flag are left as they are.
        list_dataG.clear();
    }


    /**
     * Whitespace-only text counts as empty because the text is trimmed before its length is
     * checked: "  " trims to length 0 and gives true.
     */
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() <= 0;
    }

    /**
     * Click handler that refreshes the balance. It rereads the stored employee id and goes through
     * getWallet, which shows the dialog and repeats the request made at start-up.
     */
    public void update(View view) {
        String emp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);
        getWallet(emp_id);
    }

    /**
     * Returns the constant "Sangam", which is sent as game_type; initCom checks it with
     * isValidString like its other values.
     */
    private String getGameType() {
        String type = "Sangam";
        return type;
    }
}
