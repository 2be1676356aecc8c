/*
 * Activity for a member survey form covering name, birth date, gender, marriage, vehicle, job and
 * 21 interest toggles. onCreate binds the views, reads path, userid and password from the intent,
 * and runs ProfileLoader under a progress dialog; ResearchResultHandler then prefills the form
 * from the loaded MemberInfo. Listener classes write each choice into the package-visible string
 * fields. Submit validates those fields, builds a form-encoded body and posts it through
 * SubmitResearchTask. When path is "1", a PointManager is started whose messages return through
 * ResearchHandler to handleResult.
 */
package com.velteto.ui.join;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.adpoints.PointManager;
import com.velteto.ui.Splash;
import com.velteto.util.ProgressTask;
import com.velteto.util.StringHelper;
import com.velteto.util.ToastUtils;

public class Research extends Activity implements View.OnClickListener
{
	Button backButton;
	/**
	 * Shown just before a PointManager is created; ResearchHandler dismisses it after each message
	 * it handles.
	 */
	ProgressDialog loadingDialog;
	/**
	 * Created only when path is "1", either by the confirm button or by ResearchResultHandler
	 * after a successful submit.
	 */
	PointManager memberTask;
	/**
	 * Set to an empty MemberInfo in onCreate and then replaced by ProfileLoadCallback with the
	 * parsed member, which may be null.
	 */
	MemberInfo memberInfo;
	ProgressDialog progressDialog;
	TextView nameInput;
	TextView birthdayView;
	TextView tipView;

	Spinner jobSpinner;
	Button confirmButton;
	Button submitButton;
	RadioGroup genderGroup;
	RadioGroup marryGroup;
	RadioGroup vehicleGroup;
	RadioButton maleButton;
	RadioButton femaleButton;
	RadioButton marryNoButton;
	RadioButton marryYesButton;
	RadioButton vehicleYesButton;
	RadioButton vehicleNoButton;

	// 职业可选值
	final String[] jobOptions = { " 请选择工作", "青少年", "大学生", "主妇", "自由职业",
			"职员", "公务员", "私营企业主", "其他" };

	/**
	 * Only indices 0 to 20 are bound in onCreate and repainted by updateInterests.
	 */
	LinearLayout[] interestLayouts = new LinearLayout[30];
	/**
	 * Each entry is 0 or 1. onClick toggles an entry and updateInterests repaints the layout with
	 * the same index, so both arrays must keep matching indices.
	 */
	public int[] interestChecked = new int[30];

	/**
	 * Built by a field initialiser, before onCreate runs, so it exists when the radio groups are
	 * wired.
	 */
	OptionCheckListener optionListener = new OptionCheckListener(this);
	/**
	 * Receives submit outcomes (0 and 1) and profile-load outcomes (16 and 17).
	 */
	ResearchResultHandler resultHandler = new ResearchResultHandler(this);

	/*
	 * 表单提交相关变量
	 */
	String userId = "";
	/**
	 * After submit is pressed this holds the UTF-8 encoded name, not the raw text.
	 */
	String userName = "";
	// 性别,1表示男,2表示女
	String gender = "1";

	// 生年月日
	String year = "";
	String month = "";
	String day = "";

	// 婚姻状况，1表示已婚，2表示未婚
	String marry = "2";
	// 车辆拥有状况，1表示有，2无
	String vehicle = "1";
	// 职业
	String job = "";
	// 兴趣
	String interest = "";
	// 为"1"时提交后开始任务，否则直接关闭页面
	String path = "";
	/**
	 * Passed together with userId to each PointManager.
	 */
	String password = "";
	/**
	 * Run in the background by ProgressTask from onCreate.
	 */
	final Runnable loadMemberRunnable = new ProfileLoader(this);

	/**
	 * Passed to each PointManager; ResearchHandler forwards the arg1 and obj of every message it
	 * gets to handleResult.
	 */
	@SuppressLint("HandlerLeak")
	Handler researchHandler = new ResearchHandler(this);

	/**
	 * Rebuilds interest from empty as the one-based numbers of the checked entries, each followed
	 * by a comma, and repaints every bound layout. Example: with entries 0 and 4 checked it yields
	 * "1,5,". Entries 21 to 29 are not read.
	 */
	final void updateInterests() {
			this.interest ="";
			for (int i = 0; i<=20;i++){
				if (this.interestChecked[i] == 0){
					setLayoutUnselected(this.interestLayouts[i]);
				}else {
					setLayoutSelected(this.interestLayouts[i]);
					interest = interest + (i+1) + ",";
					System.out.println(interest);
				}
			}
	}

	/**
	 * Code 1 opens Splash. Codes 2 and 3 show an error toast and go back to Join. All three finish
	 * this activity; any other code does nothing.
	 */
	final void handleResult(int resultCode, final String result) {
		switch (resultCode) {
		case 1:
			Intent intent = new Intent(this, Splash.class);
			startActivity(intent);
			this.finish();
			break;
		case 2: // 用户非法
			ToastUtils.showToast(this, getResources().getString(R.string.user_id_unavailable));
			intent = new Intent(this, Join.class);
			startActivity(intent);
			this.finish();
			break;
		case 3: // 网络连接失败
			ToastUtils.showToast(this, getResources().getString(R.string.server_unreachable));
			intent = new Intent(this, Join.class);
			startActivity(intent);
			this.finish();
			break;
		}
	}

	/**
	 * Restyles an interest option by setting its background and the text colour of its first
	 * child, which must be a TextView or the cast throws.
	 */
	private void setLayoutUnselected(LinearLayout layout) {
        layout.setBackgroundResource(R.drawable.interest_unselected_bg);
        TextView tv = (TextView)layout.getChildAt(0);
        tv.setTextColor(getResources().getColor(R.color.interest_option_color_normal));
	}

	/**
	 * Mirror of setLayoutUnselected, using the selected background and highlight colour.
	 */
	private void setLayoutSelected(LinearLayout layout) {
        layout.setBackgroundResource(R.drawable.interest_selected_bg);
        TextView tv = (TextView)layout.getChildAt(0);
        tv.setTextColor(getResources().getColor(R.color.color4));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.research_confirm_btn:
			// 开始活动按钮
			if (path.equals("1")){
				
				// 在开始任务前需要显示等待框
				loadingDialog = ToastUtils.createLoadingDialog(this, getResources().getString(R.string.loading_and_wait));
				// When path is "1", confirm starts the point task without submitting; any other
				// path only closes the page.
				loadingDialog.show();
				// 任务开始
				memberTask = new PointManager(this, this.researchHandler, 2, this.userId, this.password);
				memberTask.stopAds();
				
			}else{
				this.finish();
			}
			break;
		case R.id.submit_result_btn:
			try {
				// The name is encoded before it goes into the body; every other value is inserted
				// as stored.
				userName = StringHelper.encodeUtf8(nameInput.getText().toString().trim());
				
				// The body is built before validation, so a failed check simply discards it.
				// Example:
				// memid=u1&mname=...&gender=1&year=1990&month=3&day=7&marry=2&vehicle=1&job=5&interest=1,5,
				String postContent = "memid=" + this.userId + "&mname=" + this.userName + "&gender=" + this.gender + "&year=" + this.year + "&month=" + this.month + "&day=" + this.day + "&marry=" + this.marry + "&vehicle=" + this.vehicle + "&job=" + this.job + "&interest=" + this.interest;
				
				// Checks run in the order name, birth year, job, interests, and stop at the first
				// failure with a toast. Month and day are not checked because BirthDateListener
				// and the prefill set all three together.
				if (userName.equals("")){
					ToastUtils.showToast(this, "请输入姓名!");
					
					return;
				}
				if (year.equals("")){
					ToastUtils.showToast(this, "请选择出生年月日!");
					
					return;
				}
				// Only the exact string "0", the prompt position, is rejected here.
				if (job.equals("0")){
					ToastUtils.showToast(this, "请选择您的职业!");
					
					return;
				}
				if (interest.equals("")){
					ToastUtils.showToast(this, "请选择您的兴趣爱好!");
					
					return;
				}
			//开启进程条提交数据
			progressDialog = ProgressTask.runWithProgressDialog(this, new SubmitResearchTask(this, postContent),
							true,
							getString(R.string.wait_submit_result));
			} catch (Exception e) {
				// Reports the error as message 1, which shows the server-unreachable toast.
				resultHandler.sendEmptyMessage(1);
				e.printStackTrace();
			}
			break;
		case R.id.back_btn:
			this.finish();
			break;
		case R.id.birthday_ctl:
			// The picker always opens at this fixed date, not the stored one. Month 10 is
			// zero-based, so it shows 7 November 1988.
			new DatePickerDialog(this, new BirthDateListener(this), 1988, 10, 7)
					.show();
			break;
		case R.id.interest1:
			// Incrementing and then taking the value modulo 2 flips the entry between 0 and 1;
			// each interest case below does the same for its own index.
			this.interestChecked[0]++;
			this.interestChecked[0] %= 2;
			break;
		case R.id.interest2:
			this.interestChecked[1]++;
			this.interestChecked[1] %= 2;
			break;
		case R.id.interest3:
			this.interestChecked[2]++;
			this.interestChecked[2] %= 2;
			break;
		case R.id.interest4:
			this.interestChecked[3]++;
			this.interestChecked[3] %= 2;
			break;
		case R.id.interest5:
			this.interestChecked[4]++;
			this.interestChecked[4] %= 2;
			break;
		case R.id.interest6:
			this.interestChecked[5]++;
			this.interestChecked[5] %= 2;
			break;
		case R.id.interest7:
			this.interestChecked[6]++;
			this.interestChecked[6] %= 2;
			break;
		case R.id.interest8:
			this.interestChecked[7]++;
			this.interestChecked[7] %= 2;
			break;
		case R.id.interest9:
			this.interestChecked[8]++;
			this.interestChecked[8] %= 2;
			break;
		case R.id.interest10:
			this.interestChecked[9]++;
			this.interestChecked[9] %= 2;
			break;
		case R.id.interest11:
			this.interestChecked[10]++;
			this.interestChecked[10] %= 2;
			break;
		case R.id.interest12:
			this.interestChecked[11]++;
			this.interestChecked[11] %= 2;
			break;
		case R.id.interest13:
			this.interestChecked[12]++;
			this.interestChecked[12] %= 2;
			break;
		case R.id.interest14:
			this.interestChecked[13]++;
			this.interestChecked[13] %= 2;
			break;
		case R.id.interest15:
			this.interestChecked[14]++;
			this.interestChecked[14] %= 2;
			break;
		case R.id.interest16:
			this.interestChecked[15]++;
			this.interestChecked[15] %= 2;
			break;
		case R.id.interest17:
			this.interestChecked[16]++;
			this.interestChecked[16] %= 2;
			break;
		case R.id.interest18:
			this.interestChecked[17]++;
			this.interestChecked[17] %= 2;
			break;
		case R.id.interest19:
			this.interestChecked[18]++;
			this.interestChecked[18] %= 2;
			break;
		case R.id.interest20:
			this.interestChecked[19]++;
			this.interestChecked[19] %= 2;
			break;
		case R.id.interest21:
			this.interestChecked[20]++;
			this.interestChecked[20] %= 2;
			break;
		}
		// Reached after every case that does not return early, so interest is rebuilt after each
		// click.
		this.updateInterests();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The layout must be set before the findViewById calls below, or they would find no views.
		setContentView(R.layout.research);
		super.onCreate(savedInstanceState);

		// Each interest layout is stored at the index that onClick toggles for its id, e.g.
		// interest1 at 0 and interest21 at 20.
		this.interestLayouts[0] = (LinearLayout) this.findViewById(R.id.interest1);
		this.interestLayouts[0].setOnClickListener(this);
		this.interestLayouts[1] = (LinearLayout) this.findViewById(R.id.interest2);
		this.interestLayouts[1].setOnClickListener(this);
		this.interestLayouts[2] = (LinearLayout) this.findViewById(R.id.interest3);
		this.interestLayouts[2].setOnClickListener(this);
		this.interestLayouts[3] = (LinearLayout) this.findViewById(R.id.interest4);
		this.interestLayouts[3].setOnClickListener(this);
		this.interestLayouts[4] = (LinearLayout) this.findViewById(R.id.interest5);
		this.interestLayouts[4].setOnClickListener(this);
		this.interestLayouts[5] = (LinearLayout) this.findViewById(R.id.interest6);
		this.interestLayouts[5].setOnClickListener(this);
		this.interestLayouts[6] = (LinearLayout) this.findViewById(R.id.interest7);
		this.interestLayouts[6].setOnClickListener(this);
		this.interestLayouts[7] = (LinearLayout) this.findViewById(R.id.interest8);
		this.interestLayouts[7].setOnClickListener(this);
		this.interestLayouts[8] = (LinearLayout) this.findViewById(R.id.interest9);
		this.interestLayouts[8].setOnClickListener(this);
		this.interestLayouts[9] = (LinearLayout) this.findViewById(R.id.interest10);
		this.interestLayouts[9].setOnClickListener(this);
		this.interestLayouts[10] = (LinearLayout) this.findViewById(R.id.interest11);
		this.interestLayouts[10].setOnClickListener(this);
		this.interestLayouts[11] = (LinearLayout) this.findViewById(R.id.interest12);
		this.interestLayouts[11].setOnClickListener(this);
		this.interestLayouts[12] = (LinearLayout) this.findViewById(R.id.interest13);
		this.interestLayouts[12].setOnClickListener(this);
		this.interestLayouts[13] = (LinearLayout) this.findViewById(R.id.interest14);
		this.interestLayouts[13].setOnClickListener(this);
		this.interestLayouts[14] = (LinearLayout) this.findViewById(R.id.interest15);
		this.interestLayouts[14].setOnClickListener(this);
		this.interestLayouts[15] = (LinearLayout) this.findViewById(R.id.interest16);
		this.interestLayouts[15].setOnClickListener(this);
		this.interestLayouts[16] = (LinearLayout) this.findViewById(R.id.interest17);
		this.interestLayouts[16].setOnClickListener(this);
		this.interestLayouts[17] = (LinearLayout) this.findViewById(R.id.interest18);
		this.interestLayouts[17].setOnClickListener(this);
		this.interestLayouts[18] = (LinearLayout) this.findViewById(R.id.interest19);
		this.interestLayouts[18].setOnClickListener(this);
		this.interestLayouts[19] = (LinearLayout) this.findViewById(R.id.interest20);
		this.interestLayouts[19].setOnClickListener(this);
		this.interestLayouts[20] = (LinearLayout) this.findViewById(R.id.interest21);
		this.interestLayouts[20].setOnClickListener(this);
		
		confirmButton = (Button) findViewById(R.id.research_confirm_btn);
		confirmButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.submit_result_btn);
		submitButton.setOnClickListener(this);
		genderGroup = (RadioGroup) findViewById(R.id.option_gender);
		marryGroup = (RadioGroup) findViewById(R.id.option_marry);
		vehicleGroup = (RadioGroup) findViewById(R.id.option_vehicle);
		// All three groups share one listener, which tells them apart by the checked button id.
		genderGroup.setOnCheckedChangeListener(this.optionListener);
		marryGroup.setOnCheckedChangeListener(this.optionListener);
		vehicleGroup.setOnCheckedChangeListener(this.optionListener);

		maleButton = (RadioButton) findViewById(R.id.option_male);
		femaleButton = (RadioButton) findViewById(R.id.option_female);
		marryNoButton = (RadioButton) findViewById(R.id.option_marry_no);
		marryYesButton = (RadioButton) findViewById(R.id.option_marry_yes);
		vehicleYesButton = (RadioButton) findViewById(R.id.option_vehicle_yes);
		vehicleNoButton = (RadioButton) findViewById(R.id.option_vehicle_no);

		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		tipView = (TextView) findViewById(R.id.member_tip_info);
		// Hidden here; ResearchResultHandler shows it only when the loaded error count is zero.
		tipView.setVisibility(View.GONE);
		nameInput = (TextView) findViewById(R.id.name_editor);

		birthdayView = (TextView) findViewById(R.id.birthday_ctl);
		jobSpinner = (Spinner) findViewById(R.id.job_spinner);
		birthdayView.setOnClickListener(this);

		final Intent in = getIntent();
		// A missing extra leaves the matching field null.
		this.path = in.getStringExtra("path");
		this.userId = in.getStringExtra("userid");
		this.password = in.getStringExtra("password");

		// The listener is set before the adapter, so selections made through the adapter reach
		// Research.job.
		this.jobSpinner.setOnItemSelectedListener(new OccupationSelectListener(this));
		final ArrayAdapter<String> aa = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,jobOptions);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.jobSpinner.setAdapter(aa);
		
		// Placeholder until ProfileLoadCallback replaces it.
		memberInfo = new MemberInfo();
		
		// When a member is parsed, message 16 makes ResearchResultHandler prefill the controls
		// bound above, so this must run after they are bound.
		ProgressTask.runWithProgressDialog(this, loadMemberRunnable, true, this.getString(R.string.loading_member_info));
	}
}
