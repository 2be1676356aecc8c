/*
 * Withdrawal screen: it loads member info on creation, and reloads the point balance and
 * withdrawal history on the first resume and after each stop. It lets the user pick a bank, a
 * money type and a point type from list activities. Each load runs a loader that posts a UI
 * updater back; each updater sets one of three loaded flags and calls showWithdrawTip, which acts
 * only once all three are set. The picked bank sets withdrawType, which reshapes the form through
 * applyType and decides which checks submitWithdraw runs before sending a WithdrawRequest whose
 * reply reaches resultHandler.
 */
package com.velteto.ui.mypage.withdraw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.withdraw.WithdrawRequest;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.ui.SimpleList;
import com.velteto.ui.SimpleListBk;
import com.velteto.ui.mypage.VcenterActivity;
import com.velteto.util.CommonUtils;
import com.velteto.util.ProgressTask;
import com.velteto.util.StringHelper;
import com.velteto.util.ToastUtils;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class WithDrawList extends Activity implements ResultListener
{
    /**
     * modeMoney (1) and modePoint (2) match the type values that applyType and submitWithdraw
     * test, beside type 3, which both test as a bare literal.
     */
    private final int modeNone = 0;
    private final int modeMoney = 1;
    private final int modePoint = 2;
    /**
     * Starts as 1, onCreate sets it to modeMoney again, and the bank picker's type extra replaces
     * it.
     */
    private int withdrawType = 1;

    Button pointTypeButton;
    Button cancelButton;
    Button submitButton;

    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout optionLayout;
    private EditText extraInput;
    private EditText passwordInput;
    private LinearLayout extraLayout;

    /**
     * Only the most recently started dialog is kept: every load and submit overwrites this field,
     * and onStop and ResultMessageHandler dismiss whichever one it holds at that moment.
     */
    ProgressDialog progressDialog;

    TextView balanceView;
    /**
     * The twelve icons are hidden by hideLevelIcons at creation, and PointInfoUiUpdater passes
     * them in this order to DigitImageDisplay to show the point amount.
     */
    ImageView levelIcon0;
    ImageView levelIcon1;
    ImageView levelIcon2;
    ImageView levelIcon3;
    ImageView levelIcon4;
    ImageView levelIcon5;
    ImageView levelIcon6;
    ImageView levelIcon7;
    ImageView levelIcon8;
    ImageView levelIcon9;
    ImageView levelIcon10;
    ImageView levelIcon11;

    ScrollView scrollView;

    EditText inputField;
    EditText amountInput;
    TextView valueView;

    Button backButton;
    Button confirmButton;
    Button bankButton;
    Button moneyTypeButton;

    /**
     * Empty strings mean not set: submitWithdraw stops with an alert while bankName is still
     * empty, and userId must be filled before a loader reads it.
     */
    String userId = "";
    String bankName = "";
    String accountName = "";
    String extraValue = "";
    String amount = "";
    String pointType = "";

    /**
     * Each updater sets its flag and calls showWithdrawTip, which returns early until all three
     * are true, so the tip waits for the last of the three loads.
     */
    boolean listLoaded = false;
    boolean memberInfoLoaded = false;
    boolean pointInfoLoaded = false;

    WithDrawListView dataSelectionList;
    WithDrawListAdapter adapter;
    ArrayList withDrawItems;
    LinearLayout listContainer;

    ButtonClickListener clickListener;
    WithDrawTouchListener touchListener;
    Context context;

    Handler handler = new Handler();
    /**
     * Charge point text stored by PointInfoUiUpdater. It may contain commas, which showWithdrawTip
     * strips before parsing.
     */
    String maxAmount = "";

    /**
     * Static, so shared by every instance of this screen. onResume reloads only while it is false
     * and onStop clears it, so each return after a stop reloads points and history once.
     */
    public static boolean loaded = false;

    public WithDrawList()
    {
        super();
    }

    /**
     * Type 1 shows the option row and the extra input (hinted as money password) and hides
     * valueView. Type 3 shows valueView and hides the extra input and its row. Type 2 only hides
     * the option row and shows the extra row, leaving the subtitle and other visibilities as the
     * previous type set them. Any other value changes no labels but still clears the inputs.
     */
    private void applyType(int type)
    {
        if(1 == type)
        {
            titleView.setText(getString(R.string.lbl_select_bank));
            inputField.setHint(getString(R.string.hint_input_payaccount));
            subtitleView.setText(getString(R.string.lbl_payaccount));
            optionLayout.setVisibility(View.VISIBLE);
            valueView.setVisibility(View.GONE);
            extraInput.setVisibility(View.VISIBLE);
            extraInput.setHint(getString(R.string.hint_input_moneypassword));
            extraLayout.setVisibility(View.VISIBLE);
        }
        else if(2 == type)
        {
            titleView.setText(getString(R.string.lbl_select_alipay));
            inputField.setHint(getString(R.string.hint_input_alipay));
            optionLayout.setVisibility(View.GONE);
            extraLayout.setVisibility(View.VISIBLE);
        }
        else if(3 == type)
        {
            titleView.setText(getString(R.string.lbl_select_bankcard));
            inputField.setHint(getString(R.string.hint_input_bankaccount));
            subtitleView.setText(getString(R.string.lbl_input_name));
            optionLayout.setVisibility(View.VISIBLE);
            valueView.setVisibility(View.VISIBLE);
            extraInput.setVisibility(View.GONE);
            extraLayout.setVisibility(View.GONE);
        }

        // Inputs are cleared on every call, so values typed under one type are not carried into
        // another.
        amountInput.setText("");
        passwordInput.setText("");
        inputField.setText("");
        extraInput.setText("");
    }


    /**
     * Builds the history list view, attaches its adapter and selection listener, and adds it to
     * list_container filling the parent. It must run before reloadData, which clears the adapter,
     * and before any history update adds items.
     */
    private void initList()
    {
        ViewGroup.LayoutParams fillParent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        dataSelectionList = new WithDrawListView(this);
        adapter = new WithDrawListAdapter(this);
        dataSelectionList.setAdapter(adapter);
        dataSelectionList.setOnDataSelectionListener(new DataSelectionListener(this));
        scrollView = (ScrollView) findViewById(R.id.content_scroll_view);

        listContainer = (LinearLayout) findViewById(R.id.list_container);
        listContainer.addView(dataSelectionList, fillParent);
    }

    /**
     * Accepts whole hundreds from 100 up: 300 passes, 250 fails because 250 % 100 = 50, and 0
     * fails the lower bound.
     */
    private boolean isValidAmount(int value)
    {
        return value >= 100 && value % 100 == 0;
    }

    /**
     * Binds the form widgets and gives every button it looks up the shared click listener. It must
     * follow setContentView and precede applyType, which touches titleView and the inputs. Some
     * fields use ids named for other roles, such as passwordInput on R.id.balance, so go by the
     * ids when editing the layout.
     */
    private void bindViews()
    {
        touchListener = new WithDrawTouchListener(this);
        clickListener = new ButtonClickListener(this);

        backButton = (Button) findViewById(R.id.back_button);
        backButton.setOnClickListener(clickListener);

        confirmButton =(Button) findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(clickListener);

        balanceView = (TextView) findViewById(R.id.balance_layout);

        bankButton = (Button) findViewById(R.id.bank_type_button);
        bankButton.setOnClickListener(clickListener);

        inputField = (EditText) findViewById(R.id.pay_account_layout);
        valueView = (TextView) findViewById(R.id.account_input);

        amountInput = (EditText)findViewById(R.id.money_amount);

        moneyTypeButton = (Button) findViewById(R.id.money_type_button);
        moneyTypeButton.setOnClickListener(clickListener);

        pointTypeButton = (Button) findViewById(R.id.account_type_button);
        pointTypeButton.setOnClickListener(clickListener);

        cancelButton = (Button) findViewById(R.id.close_btn);
        cancelButton.setOnClickListener(clickListener);

        submitButton = (Button) findViewById(R.id.cardpay_btn);
        submitButton.setOnClickListener(clickListener);

        titleView = (TextView) findViewById(R.id.lbl_account_type);
        subtitleView = (TextView) findViewById(R.id.pay_account_title);
        extraInput = (EditText) findViewById(R.id.money_password_layout);
        extraLayout = (LinearLayout) findViewById(R.id.money_password);

        passwordInput = (EditText) findViewById(R.id.balance);
        optionLayout = (LinearLayout) findViewById(R.id.money_type);
    }


    /**
     * Binds the twelve level icons and hides them with INVISIBLE, which keeps their space in the
     * layout, before PointInfoUiUpdater hands them to DigitImageDisplay.
     */
    private void hideLevelIcons()
    {
        levelIcon0 = (ImageView) findViewById(R.id.digit_image0);
        levelIcon1 = (ImageView) findViewById(R.id.digit_image1);
        levelIcon2 = (ImageView) findViewById(R.id.digit_image2);
        levelIcon3 = (ImageView) findViewById(R.id.digit_image3);
        levelIcon4 = (ImageView) findViewById(R.id.digit_image4);
        levelIcon5 = (ImageView) findViewById(R.id.digit_image5);
        levelIcon6 = (ImageView) findViewById(R.id.digit_image6);
        levelIcon7 = (ImageView) findViewById(R.id.digit_image7);
        levelIcon8 = (ImageView) findViewById(R.id.digit_image8);
        levelIcon9 = (ImageView) findViewById(R.id.digit_image9);
        levelIcon10 = (ImageView) findViewById(R.id.digit_image10);
        levelIcon11 = (ImageView) findViewById(R.id.digit_image11);
        levelIcon0.setVisibility(View.INVISIBLE);
        levelIcon1.setVisibility(View.INVISIBLE);
        levelIcon2.setVisibility(View.INVISIBLE);
        levelIcon3.setVisibility(View.INVISIBLE);
        levelIcon4.setVisibility(View.INVISIBLE);
        levelIcon5.setVisibility(View.INVISIBLE);
        levelIcon6.setVisibility(View.INVISIBLE);
        levelIcon7.setVisibility(View.INVISIBLE);
        levelIcon8.setVisibility(View.INVISIBLE);
        levelIcon9.setVisibility(View.INVISIBLE);
        levelIcon10.setVisibility(View.INVISIBLE);
        levelIcon11.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_list);

        // context is set first because the loaders and updaters read activity.context.
        context = this;
        withdrawType = modeMoney;

        this.listLoaded = false;
        this.memberInfoLoaded = false;
        this.pointInfoLoaded = false;

        AppConfig cfg = AppConfig.getInstance();
        cfg.addActivity(this);

        // Views are bound before loadAccountInfo and applyType, which start work that touches
        // them.
        hideLevelIcons();
        initList();
        bindViews();

        loadAccountInfo();

        applyType(withdrawType);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The first resume loads points and history; later resumes skip this until onStop clears
        // the static flag.
        if (!loaded)
        {
            reloadData();
            loaded = true;
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Clearing the flag makes the next onResume reload points and history.
        loaded = false;
        if(progressDialog!=null)
        {
            progressDialog.dismiss();
        }
    }

    /**
     * userId is stored in the field before the task starts because MemberInfoLoader reads
     * activity.userId. The returned dialog replaces progressDialog.
     */
    private void loadAccountInfo()
    {
        userId = new PreferenceStore(this).getUserId();

        progressDialog = ProgressTask.runWithProgressMessage(this, memberInfoTask, getResources().getString(R.string.msg_loading));
    }

    /**
     * Opens the bank list. Request code 0 routes its reply to the bank branch of onActivityResult,
     * which reads the name and type extras.
     */
    final void openBankPicker()
    {
        Intent intent = new Intent(this, SimpleListBk.class);
        intent.putExtra("title", getResources().getString(R.string.lbl_please_select));
        intent.putExtra("url", "http://service.example/mobile/app/get_banktypes2.php");
        startActivityForResult(intent, 0);
    }

    /**
     * Request code 1; the chosen name comes back in the name extra.
     */
    final void openMoneyTypePicker()
    {
        Intent intent = new Intent(this, SimpleList.class);
        intent.putExtra("title", getResources().getString(R.string.lbl_please_select));
        intent.putExtra("url", "http://service.example/mobile/app/get_withdrawmoneytypes.php");
        startActivityForResult(intent, 1);
    }

    /**
     * Request code 2; the chosen name is stored in pointType.
     */
    final void openPointTypePicker()
    {
        Intent intent = new Intent(this, SimpleList.class);
        intent.putExtra("title", getResources().getString(R.string.lbl_please_select));
        intent.putExtra("url", "http://service.example/mobile/app/get_point_type.php");
        startActivityForResult(intent, 2);
    }

    /**
     * Called by each of the three updaters. Once all loads are flagged and
     * CommonUtils.isDailyCheckDue allows it for this preference name and key, it shows the
     * withdrawable amount in a confirm dialog.
     */
    final void showWithdrawTip()
    {
        if(! listLoaded) return;
        if(! memberInfoLoaded) return;
        if(! pointInfoLoaded) return;

        String sharedPreferenceName = "prefer_withdrawIstip";
        String sharedKeyName = "prefer_withdrawIstip_isfirst";

        if (CommonUtils.isDailyCheckDue(this, sharedPreferenceName, sharedKeyName))
        {
            try
            {
                // A blank maxAmount shows nothing, and a parse failure is caught, so the tip is
                // skipped.
                if(maxAmount != null && !"".equals(maxAmount.trim()))
                {
                    // Commas are removed and the fraction truncated: "1,234.56" becomes 1234.56
                    // and then 1234. maxAmount keeps the comma-free text.
                    maxAmount = maxAmount.replaceAll(",", "");
                    int currentValue = (int)Double.parseDouble(maxAmount);

                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setListener(this);
                    confirmDialog.show();
                    confirmDialog.setContent(getString(R.string.lbl_alert), CommonUtils.formatWithdrawTip(this, currentValue), getString(R.string.lbl_close), getString(R.string.lbl_moredetails), true, true, 100, 0);
                }
            }
            catch(Exception error)
            {
                // the tip is optional; a malformed amount simply skips it
            }
        }
    }

    final void closeActivity()
    {
        finish();
    }

    /**
     * Checks the form in a fixed order and shows an alert and returns at the first failure. The
     * order is: a bank is chosen; for types 1 and 2, a password matching the stored one; then the
     * account, the extra value and the amount. Only when every check passes is the request
     * submitted and a processing dialog shown.
     */
    final void submitWithdraw()
    {
        accountName = this.inputField.getText().toString();
        // extraValue starts as valueView's text, which is the member name shown by
        // MemberInfoUiUpdater, and type 1 replaces it with extraInput below.
        extraValue = valueView.getText().toString();
        amount = this.amountInput.getText().toString();
        amount = StringHelper.stripDashes(amount);

        // inputName and extraName become the alert text that names the empty field for each type.
        String inputName = "";
        String extraName = "";
        String password = "";

        if (bankName.equals(""))
        {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setListener(this);
            confirmDialog.show();
            confirmDialog.setContent(getString(R.string.lbl_alert), getString(R.string.error_no_bankname), getString(R.string.lbl_ok), getString(R.string.lbl_cancel), true, false, 9, 0);
            return;
        }

        if(modeMoney == withdrawType)
        {
            inputName = getString(R.string.hint_input_payaccount);

            extraValue = this.extraInput.getText().toString().trim();
            extraName = getString(R.string.hint_input_moneypassword);

            password = this.passwordInput.getText().toString().trim();
        }
        else if(modePoint == withdrawType)
        {
            inputName = getString(R.string.hint_input_alipay);

            password = this.passwordInput.getText().toString().trim();
        }
        else if(3 == withdrawType)
        {
            inputName = getString(R.string.hint_input_bankaccount);
            extraName = getString(R.string.hint_input_name);
        }

        if(modeMoney == withdrawType || modePoint == withdrawType)
        {
            if (password.equals(""))
            {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setListener(this);
                confirmDialog.show();
                confirmDialog.setContent(getString(R.string.lbl_alert), getString(R.string.error_no_password), getString(R.string.lbl_ok), getString(R.string.lbl_cancel), true, false, 9, 0);
                return;
            }

            // The typed password is compared with the one saved in PreferenceStore, with both
            // sides trimmed; a mismatch stops submission.
            PreferenceStore storage = new PreferenceStore(this);
            String localPassword = storage.getPassword().trim();
            if (!password.equals(localPassword))
            {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setListener(this);
                confirmDialog.show();
                confirmDialog.setContent(getString(R.string.lbl_alert), getString(R.string.error_wrong_password), getString(R.string.lbl_ok), getString(R.string.lbl_cancel), true, false, 9, 0);
                return;
            }
        }

        if (accountName.equals(""))
        {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setListener(this);
            confirmDialog.show();
            confirmDialog.setContent(getString(R.string.lbl_alert), inputName, getString(R.string.lbl_ok), getString(R.string.lbl_cancel), true, false, 9, 0);
            return;
        }

        if (extraValue.equals(""))
        {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setListener(this);
            confirmDialog.show();
            confirmDialog.setContent(getString(R.string.lbl_alert), extraName, getString(R.string.lbl_ok), getString(R.string.lbl_cancel), true, false, 9, 0);
            return;
        }

        int amountValue = StringHelper.parseIntOrZero(amount);
        boolean validAmount = this.isValidAmount(amountValue);
        if(! validAmount)
        {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setListener(this);
            confirmDialog.show();
            confirmDialog.setContent(getString(R.string.lbl_alert), getString(R.string.error_invalid_amount), getString(R.string.lbl_ok), getString(R.string.lbl_cancel), true, false, 9, 0);
            return;
        }

        if (amount.equals(""))
        {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setListener(this);
            confirmDialog.show();
            confirmDialog.setContent(getString(R.string.lbl_alert), getString(R.string.error_no_amount), getString(R.string.lbl_ok), getString(R.string.lbl_cancel), true, false, 9, 0);
            return;
        }

        String userId = new PreferenceStore(this).getUserId();
        // withdrawType goes with the request, and the outcome comes back as a message to
        // resultHandler, which dismisses the dialog created below.
        WithdrawRequest task = new WithdrawRequest(resultHandler, userId, bankName, accountName, extraValue, amount, withdrawType);
        task.submit();

        progressDialog = ToastUtils.createLoadingDialog(this, getResources().getString(R.string.msg_process_request));
        progressDialog.show();
    }

    /**
     * Created once per activity as field initializers that hold this activity. The same instances
     * are rerun on each reload, so fields such as a loader's result keep their last value between
     * runs.
     */
    final Runnable memberInfoTask = new MemberInfoLoader(this);
    final Runnable pointInfoTask = new PointInfoLoader(this);
    final Runnable withDrawListTask = new WithDrawListLoader(this);

    /**
     * Receives withdraw results from WithdrawRequest and handles them in ResultMessageHandler.
     */
    @SuppressLint("HandlerLeak")
    Handler resultHandler = new ResultMessageHandler(this);

    /**
     * Starts the point load, empties the adapter and starts the history load; progressDialog ends
     * up holding the history load's dialog.
     */
    public void reloadData()
    {
        loadPointInfo();
        adapter.clear();
        progressDialog = ProgressTask.runWithProgressMessage(this, withDrawListTask, getResources().getString(R.string.msg_loading));
    }

    /**
     * The user id is refreshed first because PointInfoLoader reads activity.userId.
     */
    public void loadPointInfo()
    {
        this.userId = new PreferenceStore(this.context).getUserId();
        progressDialog = ProgressTask.runWithProgressDialog(this, pointInfoTask, true, getResources().getString(R.string.msg_process_request));
    }

    /**
     * Code 100 opens VcenterActivity; every other code is ignored.
     */
    @Override
    public void onResult(int code)
    {
        switch(code)
        {
            case 100:
                Intent intent = new Intent(this, VcenterActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Each picker's reply is matched by its request code, and a result other than RESULT_OK leaves
     * the form as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode)
        {
            case 0:
            if (resultCode == RESULT_OK)
            {
                String bank = intent.getStringExtra("name");
                bankButton.setText(bank);
                bankName = bank;
                // A missing type extra falls back to modeMoney, and applyType then reshapes the
                // form and clears all inputs.
                this.withdrawType = intent.getIntExtra("type", modeMoney);

                applyType(withdrawType);
            }
            break;
            case 1:
            if (resultCode == RESULT_OK)
            {
                String type = intent.getStringExtra("name");
                moneyTypeButton.setText(type);
                amount = type;
            }
            break;
            case 2:
            if (resultCode == RESULT_OK)
            {
                String typeName = intent.getStringExtra("name");
                pointTypeButton.setText(typeName);
                pointType = typeName;
            }
            break;
            default:
                break;
        }
    }
}
