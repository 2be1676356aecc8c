/*
 * Holds a flat table of named int constants, one per identifier name, that other code reads by
 * field name rather than by number. Every field is public, static and final with a literal
 * initializer, so each is a compile-time constant that javac copies into any class that reads it;
 * a class compiled against an older value keeps that value until it is itself recompiled. No
 * methods or instance fields exist, so there is no shared mutable state and no call order to
 * respect. Values do not follow name order, so a field must be looked up by name rather than
 * computed from a neighbor.
 */
package com.velteto.vrking;

/**
 * Being final, the class cannot be subclassed, and because every member is static and final it
 * holds nothing that can change at run time; fields are read as R$id.name. Each initializer is a
 * constant expression, so any field may serve as a case label in a switch on an int, and two
 * labels with equal values in one switch are a compile error.
 */
public final class R$id {
	/**
	 * LinearLayout_Main (2131362152) is one above ScrollView_Main (2131362151), which is itself
	 * one above setting_right_btn (2131362150). The capitalized names sort first among the
	 * declarations, but that says nothing about where their values fall.
	 */
	public static final int LinearLayout_Main = 2131362152;
	public static final int RelativeLayout01 = 2131361804;
	public static final int ScrollView_Main = 2131362151;
	public static final int Layout_iconItem = 2131361812;
	/**
	 * a2 through a8 do not step by one: a3 is a2 + 1 (2131362339), but a4 is a3 + 3 (2131362342),
	 * because birthday (2131362340) and spinner1 (2131362341) lie between them. No fixed offset
	 * from a2 yields the others.
	 */
	public static final int a2 = 2131362338;
	public static final int a3 = 2131362339;
	public static final int a4 = 2131362342;
	public static final int a5 = 2131362346;
	public static final int a6 = 2131362350;
	public static final int a7 = 2131362354;
	public static final int a8 = 2131362356;
	/**
	 * accept (2131361934) and accept_prize (2131362038) share a prefix but are 104 apart, so a
	 * shared name prefix says nothing about numeric nearness.
	 */
	public static final int accept = 2131361934;
	public static final int accept_prize = 2131362038;
	public static final int account_name_et = 2131362269;
	public static final int accountnumber = 2131362265;
	public static final int accountowner = 2131362268;
	public static final int add = 2131361951;
	/**
	 * adlist_refresh, adlist_refresh_layout, layout_refresh, adlist_title and adlist_tab_layout
	 * take the consecutive values 2131361795 through 2131361799 in that order. That order differs
	 * from the alphabetical order of the declarations.
	 */
	public static final int adlist_refresh = 2131361795;
	public static final int adlist_refresh_layout = 2131361796;
	public static final int adlist_tab_layout = 2131361799;
	public static final int adlist_title = 2131361798;
	public static final int adwall = 2131361821;
	/**
	 * agree1 to agree3 are 2131362089 to 2131362091, agreetext follows at 2131362092, and agree
	 * itself comes last at 2131362093. The bare name is therefore the highest of its group, not
	 * the lowest, and btn_next follows at 2131362094.
	 */
	public static final int agree = 2131362093;
	public static final int agree1 = 2131362089;
	public static final int agree2 = 2131362090;
	public static final int agree3 = 2131362091;
	public static final int agreetext = 2131362092;
	/**
	 * The app fields are not valued in name order. appIcon is 2131362507 and appName 2131362508,
	 * while appCount, declared first, is the largest of the group at 2131362519. Unrelated names
	 * such as view_line (2131362510) sit between them.
	 */
	public static final int appCount = 2131362519;
	public static final int appDesc = 2131362518;
	public static final int appIcon = 2131362507;
	public static final int appImage = 2131362516;
	public static final int appName = 2131362508;
	public static final int appSize = 2131362513;
	public static final int appWords = 2131362509;
	public static final int applist_back = 2131361829;
	public static final int applist_refresh = 2131361830;
	public static final int apprequestLayout = 2131362517;
	public static final int appsafe = 2131362512;
	public static final int area = 2131361912;
	public static final int arrows_right2 = 2131361946;
	/**
	 * Fields spelled assient_ and assist_ interleave in value from 2131361832 to 2131361848. For
	 * example, assient_head is 2131361834, assist_netInfo 2131361835, and assient_icon_k
	 * 2131361845 follows assist_gridview_container at 2131361844. Each spelling is a separate
	 * field name that readers must use exactly as written.
	 */
	public static final int assient_head = 2131361834;
	public static final int assient_icon_k = 2131361845;
	public static final int assient_icon_my_point = 2131361848;
	public static final int assient_icon_shop = 2131361846;
	public static final int assient_icon_with_draw = 2131361847;
	public static final int assient_layout = 2131361832;
	public static final int assient_main_container = 2131361833;
	public static final int assist_body = 2131361842;
	public static final int assist_curr_conn_apks = 2131361837;
	public static final int assist_curr_netdevice_icon = 2131361836;
	public static final int assist_divider = 2131361839;
	public static final int assist_get_point = 2131361841;
	public static final int assist_get_point_container = 2131361840;
	public static final int assist_gridview_container = 2131361844;
	public static final int assist_netInfo = 2131361835;
	public static final int assist_panel = 2131361843;
	public static final int assist_title_setting = 2131361838;
	public static final int ataaw1 = 2131361968;
	public static final int ataaw2 = 2131362037;
	public static final int ataawGroup = 2131361967;
	public static final int auth_icon = 2131362326;
	public static final int auth_pic = 2131362235;
	public static final int b_point = 2131362246;
	/**
	 * bank_info, bank_info1 and bank_info2 alternate with id_pay_num, id_pay_num1 and id_pay_num2
	 * from 2131361970 to 2131361975. As a result, bank_info1 is bank_info + 2 (2131361972), not
	 * bank_info + 1.
	 */
	public static final int bank_info = 2131361970;
	public static final int bank_info1 = 2131361972;
	public static final int bank_info2 = 2131361974;
	public static final int bank_num = 2131361977;
	public static final int bank_num_content = 2131361964;
	public static final int bankname = 2131362263;
	public static final int bg = 2131362539;
	public static final int birthday = 2131362340;
	public static final int board_prev = 2131361849;
	public static final int board_refresh = 2131361851;
	public static final int btn_close = 2131361828;
	public static final int btn_idsearch = 2131362021;
	public static final int btn_install = 2131362530;
	public static final int btn_next = 2131362094;
	public static final int btn_ok = 2131361827;
	public static final int btn_passwordsearch = 2131362027;
	/**
	 * The btn_ fields do not share one range. btn_ok and btn_close are 2131361827 and 2131361828,
	 * btn_start is 2131361881, and btn_time, btn_price and btn_seller are 2131362536 to
	 * 2131362538.
	 */
	public static final int btn_price = 2131362537;
	public static final int btn_prize_list = 2131361877;
	public static final int btn_seller = 2131362538;
	public static final int btn_start = 2131361881;
	public static final int btn_time = 2131362536;
	public static final int btn_uninstall = 2131362531;
	public static final int btn_user_info = 2131361878;
	/**
	 * Each points group with a _text, a _money_unit and a bare value field takes three consecutive
	 * values in that order. For example, business_drawpoints_text is 2131362124,
	 * business_drawpoints_money_unit 2131362125 and business_drawpoint 2131362126, while
	 * business_draw_point sits one below at 2131362123.
	 */
	public static final int business_draw_point = 2131362123;
	public static final int business_drawpoint = 2131362126;
	public static final int business_drawpoints_money_unit = 2131362125;
	public static final int business_drawpoints_text = 2131362124;
	public static final int busy_auth = 2131362236;
	public static final int button = 2131362280;
	public static final int call = 2131361810;
	public static final int callendimage = 2131361852;
	public static final int caller = 2131361855;
	public static final int callimage = 2131361854;
	/**
	 * canhave_point (2131362115) and canhavepoint (2131362118) differ only by an underscore, yet
	 * they are separate fields three apart. Code that reads one gets a different value from the
	 * other.
	 */
	public static final int canhave_point = 2131362115;
	public static final int canhavepoint = 2131362118;
	public static final int canhavepoints_money_unit = 2131362117;
	public static final int canhavepoints_text = 2131362116;
	public static final int centre = 2131361913;
	public static final int chk_confirm = 2131361826;
	public static final int chk_display_password = 2131362216;
	public static final int classid = 2131362237;
	public static final int close = 2131361916;
	public static final int copyright = 2131362054;
	public static final int count = 2131362292;
	public static final int cover_lock = 2131361930;
	/**
	 * dataItem01 to dataItem04 run from 2131361815 to 2131361818, but dataItem05 is 2131361814,
	 * one below dataItem01. A loop stepping upward by one from dataItem01 would never reach it.
	 */
	public static final int dataItem01 = 2131361815;
	public static final int dataItem02 = 2131361816;
	public static final int dataItem03 = 2131361817;
	public static final int dataItem04 = 2131361818;
	public static final int dataItem05 = 2131361814;
	public static final int date = 2131361893;
	public static final int dealer_mname = 2131362214;
	public static final int desc = 2131362289;
	public static final int details = 2131361944;
	public static final int diag_share_weixin_icon = 2131361867;
	public static final int diag_share_weixin_timeline = 2131361868;
	public static final int dialog_com_btn_negative = 2131361861;
	public static final int dialog_com_btn_positive = 2131361860;
	public static final int dialog_com_info = 2131361859;
	public static final int dialog_com_title = 2131361858;
	public static final int dialog_pwd_btn_negative = 2131361865;
	public static final int dialog_pwd_btn_positive = 2131361864;
	public static final int dialog_pwd_et_text = 2131361863;
	public static final int dialog_pwd_title = 2131361862;
	public static final int dialog_share_title = 2131361866;
	public static final int disappear = 2131361853;
	public static final int display_password = 2131362217;
	/**
	 * download (2131361811) and downloadButton (2131362523) are unrelated fields far apart in
	 * value. Likewise, download_point (2131362119) and downloadpoint (2131362122) are three apart.
	 */
	public static final int download = 2131361811;
	public static final int downloadButton = 2131362523;
	public static final int download_point = 2131362119;
	public static final int downloadpoint = 2131362122;
	public static final int downloadpoints_money_unit = 2131362121;
	public static final int downloadpoints_text = 2131362120;
	public static final int downprogress = 2131362521;
	public static final int drag_select = 2131362535;
	public static final int emptypoint = 2131362132;
	public static final int emptypoints_money_unit = 2131362131;
	public static final int emptypoints_text = 2131362130;
	public static final int enablepoint = 2131362114;
	public static final int enablepoints_money_unit = 2131362113;
	public static final int enablepoints_text = 2131362112;
	/**
	 * entityprize_back, entityprize_title and entityprize_more are 2131361870, 2131361871 and
	 * 2131361872. The same back, title, more shape holds for goodslist_back, goodslist_title and
	 * goodslist_more at 2131361979 to 2131361981, even though alphabetical order would put more
	 * before title.
	 */
	public static final int entityprize_back = 2131361870;
	public static final int entityprize_more = 2131361872;
	public static final int entityprize_title = 2131361871;
	public static final int exchange = 2131361978;
	public static final int exchange_list_back = 2131361884;
	public static final int exchange_list_more = 2131361886;
	public static final int exchange_list_title = 2131361885;
	public static final int exist = 2131361936;
	public static final int fetchdata_pleasewait = 2131361823;
	public static final int fl_content = 2131362137;
	public static final int footer_desc = 2131362581;
	public static final int fragment_navigation = 2131362136;
	public static final int freight = 2131361960;
	public static final int freight_name = 2131361959;
	public static final int gallery = 2131362288;
	public static final int goods_details_back = 2131361931;
	public static final int goods_details_more = 2131361933;
	public static final int goods_details_title = 2131361932;
	public static final int goodsindent_back = 2131361940;
	public static final int goodsindent_more = 2131361942;
	public static final int goodsindent_title = 2131361941;
	public static final int goodslist_back = 2131361979;
	public static final int goodslist_more = 2131361981;
	public static final int goodslist_title = 2131361980;
	public static final int grade = 2131361911;
	public static final int head = 2131361903;
	/**
	 * The head_ fields run head_contentLayout 2131361986, head_arrowImageView 2131361987,
	 * head_progressBar 2131361988, head_tipsTextView 2131361989 and head_lastUpdatedTextView
	 * 2131361990. This is not their declaration order.
	 */
	public static final int head_arrowImageView = 2131361987;
	public static final int head_contentLayout = 2131361986;
	public static final int head_lastUpdatedTextView = 2131361990;
	public static final int head_progressBar = 2131361988;
	public static final int head_tipsTextView = 2131361989;
	public static final int help = 2131361914;
	public static final int history = 2131361983;
	public static final int home_back = 2131361992;
	public static final int home_more = 2131361994;
	public static final int home_status_layout = 2131361995;
	public static final int home_textview = 2131361996;
	public static final int home_title = 2131361993;
	public static final int horizontal_scrollview = 2131361895;
	public static final int ic_ruentable = 2131361880;
	public static final int icon = 2131361805;
	public static final int iconItem = 2131361813;
	/**
	 * icon_1_1 to icon_3_4 take twelve consecutive values, 2131361997 to 2131362008, in
	 * row-then-column order of their suffixes. So icon_r_c equals 2131361997 + 4(r-1) + (c-1) for
	 * r from 1 to 3. For icon_2_3 this gives 2131361997 + 4 + 2 = 2131362003, which matches the
	 * field.
	 */
	public static final int icon_1_1 = 2131361997;
	public static final int icon_1_2 = 2131361998;
	public static final int icon_1_3 = 2131361999;
	public static final int icon_1_4 = 2131362000;
	public static final int icon_2_1 = 2131362001;
	public static final int icon_2_2 = 2131362002;
	public static final int icon_2_3 = 2131362003;
	public static final int icon_2_4 = 2131362004;
	public static final int icon_3_1 = 2131362005;
	public static final int icon_3_2 = 2131362006;
	public static final int icon_3_3 = 2131362007;
	public static final int icon_3_4 = 2131362008;
	/**
	 * The row formula fails on row four. It would give icon_4_1 as 2131362009, but that value
	 * belongs to icon_4_2, and icon_4_1 is 2131362013. In addition, setup_notice_new (2131362010)
	 * lies between icon_4_2 and icon_4_3, so row four must be read field by field.
	 */
	public static final int icon_4_1 = 2131362013;
	public static final int icon_4_2 = 2131362009;
	public static final int icon_4_3 = 2131362011;
	public static final int icon_4_4 = 2131362012;
	/**
	 * Several id_ fields sit directly below a partner without the prefix, such as id_add
	 * 2131361950 with add 2131361951, id_phone 2131361954 with phone 2131361955, and id_tid
	 * 2131361956 with tid 2131361957. id_freight breaks the pattern, with freight_name between it
	 * and freight.
	 */
	public static final int id_add = 2131361950;
	public static final int id_bank = 2131361963;
	public static final int id_freight = 2131361958;
	public static final int id_name = 2131361948;
	public static final int id_pay = 2131361966;
	public static final int id_pay_num = 2131361971;
	public static final int id_pay_num1 = 2131361973;
	public static final int id_pay_num2 = 2131361975;
	public static final int id_pay_type = 2131361961;
	public static final int id_phone = 2131361954;
	public static final int id_postcode = 2131361952;
	public static final int id_tid = 2131361956;
	public static final int id_title = 2131361947;
	public static final int idn_pwd_back = 2131362015;
	public static final int idn_pwd_more = 2131362017;
	public static final int idn_pwd_title = 2131362016;
	/**
	 * The ID search fields run idsearch_name 2131362018, idsearch_citizennumber 2131362019,
	 * idsearch_phone 2131362020, then btn_idsearch 2131362021 and idsearch_result_message
	 * 2131362022. The password search set repeats this shape from passwordsearch_id at 2131362023
	 * to passwordsearch_result_message at 2131362028.
	 */
	public static final int idsearch_citizennumber = 2131362019;
	public static final int idsearch_name = 2131362018;
	public static final int idsearch_phone = 2131362020;
	public static final int idsearch_result_message = 2131362022;
	public static final int image = 2131361819;
	public static final int image_bg = 2131362294;
	public static final int image_copyright = 2131362057;
	public static final int image_forandroid = 2131362056;
	public static final int image_icon = 2131362524;
	public static final int image_issue = 2131362278;
	public static final int image_name = 2131362055;
	public static final int image_notissue = 2131362277;
	public static final int img_total_icon = 2131362533;
	public static final int indent_list = 2131361887;
	public static final int indentlist_back = 2131362029;
	public static final int indentlist_more = 2131362031;
	public static final int indentlist_title = 2131362030;
	public static final int indentview_back = 2131362033;
	public static final int indentview_more = 2131362035;
	public static final int indentview_title = 2131362034;
	public static final int info = 2131361889;
	public static final int install = 2131362043;
	public static final int install_back = 2131362040;
	public static final int install_more = 2131362042;
	public static final int install_title = 2131362041;
	public static final int instruction = 2131361909;
	public static final int interest = 2131362357;
	public static final int intrLayout = 2131362514;
	public static final int ipackage_back = 2131362044;
	public static final int ipackage_pay = 2131362046;
	public static final int ipackage_title = 2131362045;
	public static final int issuedate = 2131362279;
	/**
	 * item1 through item21 are consecutive, 2131362358 to 2131362378, so itemN equals 2131362357 +
	 * N. For example, item10 is 2131362357 + 10 = 2131362367. The base value 2131362357 itself
	 * belongs to interest, one below item1.
	 */
	public static final int item1 = 2131362358;
	public static final int item10 = 2131362367;
	public static final int item11 = 2131362368;
	public static final int item12 = 2131362369;
	public static final int item13 = 2131362370;
	public static final int item14 = 2131362371;
	public static final int item15 = 2131362372;
	public static final int item16 = 2131362373;
	public static final int item17 = 2131362374;
	public static final int item18 = 2131362375;
	public static final int item19 = 2131362376;
	public static final int item2 = 2131362359;
	public static final int item20 = 2131362377;
	public static final int item21 = 2131362378;
	public static final int item3 = 2131362360;
	public static final int item4 = 2131362361;
	public static final int item5 = 2131362362;
	public static final int item6 = 2131362363;
	public static final int item7 = 2131362364;
	public static final int item8 = 2131362365;
	public static final int item9 = 2131362366;
	/**
	 * iv_pre (2131361894) and iv_next (2131361896) are two apart, with horizontal_scrollview
	 * between them. iv_up and iv_down (2131362417 and 2131362419) lie in a separate, distant
	 * range.
	 */
	public static final int iv_ad = 2131362426;
	public static final int iv_bolang = 2131362427;
	public static final int iv_dismiss = 2131362431;
	public static final int iv_down = 2131362419;
	public static final int iv_next = 2131361896;
	public static final int iv_pre = 2131361894;
	public static final int iv_up = 2131362417;
	public static final int iv_weibo_share = 2131362429;
	public static final int join = 2131362047;
	public static final int join_findidpassword = 2131362051;
	public static final int join_join = 2131362052;
	public static final int join_license_back = 2131362058;
	public static final int join_license_more = 2131362060;
	public static final int join_license_title = 2131362059;
	public static final int join_loginok = 2131362050;
	public static final int join_password = 2131362049;
	public static final int join_register = 2131362053;
	public static final int join_step2 = 2131362014;
	public static final int join_userid = 2131362048;
	/**
	 * join_v2_step0_back, _title and _more are 2131362062 to 2131362064, and the step0 phone and
	 * certification fields follow at 2131362065 to 2131362067. research_prev and research_next
	 * then take 2131362068 and 2131362069 before join_v2_step1_back at 2131362070, so the two join
	 * steps do not form one contiguous block.
	 */
	public static final int join_v2_step0_back = 2131362062;
	public static final int join_v2_step0_certification_number = 2131362067;
	public static final int join_v2_step0_more = 2131362064;
	public static final int join_v2_step0_phone = 2131362065;
	public static final int join_v2_step0_send_certification_number = 2131362066;
	public static final int join_v2_step0_title = 2131362063;
	/**
	 * Within step one, each _label field is one below its input field: phone_label 2131362081 with
	 * phone 2131362082, email_label 2131362083 with email 2131362084, and sponsor_label 2131362085
	 * with sponsor 2131362086. The gender types follow at 2131362087 and 2131362088.
	 */
	public static final int join_v2_step1_back = 2131362070;
	public static final int join_v2_step1_citizennumber = 2131362080;
	public static final int join_v2_step1_confirmid = 2131362074;
	public static final int join_v2_step1_disableid_comment = 2131362076;
	public static final int join_v2_step1_email = 2131362084;
	public static final int join_v2_step1_email_label = 2131362083;
	public static final int join_v2_step1_enableid_comment = 2131362075;
	public static final int join_v2_step1_gender_type01 = 2131362087;
	public static final int join_v2_step1_gender_type02 = 2131362088;
	public static final int join_v2_step1_more = 2131362072;
	public static final int join_v2_step1_name = 2131362079;
	public static final int join_v2_step1_password = 2131362077;
	public static final int join_v2_step1_password_confirm = 2131362078;
	public static final int join_v2_step1_phone = 2131362082;
	public static final int join_v2_step1_phone_label = 2131362081;
	public static final int join_v2_step1_sponsor = 2131362086;
	public static final int join_v2_step1_sponsor_label = 2131362085;
	public static final int join_v2_step1_title = 2131362071;
	public static final int join_v2_step1_userid = 2131362073;
	public static final int k_point = 2131362245;
	public static final int layout_action = 2131361808;
	public static final int layout_buttom = 2131362226;
	public static final int layout_pic_text_ads = 2131361800;
	public static final int layout_refresh = 2131361797;
	public static final int layout_submit = 2131362155;
	public static final int layout_top = 2131362222;
	public static final int layout_video_ads = 2131361801;
	public static final int life_layout_back = 2131362133;
	public static final int life_layout_more = 2131362135;
	public static final int life_layout_title = 2131362134;
	public static final int line1 = 2131362315;
	public static final int line2 = 2131362316;
	public static final int line3 = 2131362317;
	public static final int line4 = 2131362318;
	public static final int linear_content = 2131362525;
	public static final int linear_install_credit = 2131362529;
	public static final int lisence = 2131362061;
	public static final int list_video = 2131361803;
	public static final int listview = 2131362435;
	public static final int load_more = 2131362145;
	public static final int lock_ad_image = 2131362218;
	public static final int lock_date = 2131362219;
	public static final int lock_time = 2131362220;
	public static final int look = 2131361923;
	public static final int lost_prize = 2131361935;
	public static final int ly2 = 2131361943;
	public static final int mainLayout = 2131361802;
	public static final int mainListView = 2131362577;
	public static final int main_layout = 2131362149;
	public static final int main_scrollview = 2131362261;
	public static final int market_price = 2131361890;
	public static final int miniAdLinearLayout = 2131362249;
	/**
	 * mode_menu, mode_time, mode_endless and mode_pass take 2131361897 to 2131361900 in that
	 * order. A range test from mode_menu to mode_pass spans exactly four values, and these four
	 * fields occupy them.
	 */
	public static final int mode_endless = 2131361899;
	public static final int mode_menu = 2131361897;
	public static final int mode_pass = 2131361900;
	public static final int mode_time = 2131361898;
	public static final int money = 2131362275;
	public static final int money_unit = 2131362108;
	public static final int more_list = 2131361876;
	public static final int more_list_txt = 2131361984;
	/**
	 * The my_gm_list_ fields from my_gm_list_layout (2131362158) to my_gm_list_lv_1 (2131362164)
	 * form one run. The my_gm_list_desc_ run begins right after at 2131362165 with
	 * my_gm_list_desc_layout, and the my_gm_list_item_ fields follow from 2131362195.
	 */
	public static final int my_gm_list_btn_back = 2131362159;
	public static final int my_gm_list_desc_btn_back = 2131362166;
	public static final int my_gm_list_desc_btn_dwn = 2131362175;
	public static final int my_gm_list_desc_dataItem01 = 2131362173;
	public static final int my_gm_list_desc_dataItem02 = 2131362174;
	public static final int my_gm_list_desc_descinfo_layout = 2131362183;
	public static final int my_gm_list_desc_download_layout = 2131362177;
	public static final int my_gm_list_desc_gallery = 2131362184;
	public static final int my_gm_list_desc_iconItem = 2131362171;
	public static final int my_gm_list_desc_info_layout = 2131362185;
	/**
	 * The five my_gm_list_desc_item_tv_ fields run index, user, name, fight, area at 2131362190 to
	 * 2131362194. Their alphabetical declaration order differs, so the two orders must not be
	 * confused when indexing them.
	 */
	public static final int my_gm_list_desc_item_tv_area = 2131362194;
	public static final int my_gm_list_desc_item_tv_fight = 2131362193;
	public static final int my_gm_list_desc_item_tv_index = 2131362190;
	public static final int my_gm_list_desc_item_tv_name = 2131362192;
	public static final int my_gm_list_desc_item_tv_user = 2131362191;
	public static final int my_gm_list_desc_layout = 2131362165;
	public static final int my_gm_list_desc_layout_iconItem = 2131362170;
	public static final int my_gm_list_desc_layout_info = 2131362178;
	public static final int my_gm_list_desc_layout_rank = 2131362179;
	public static final int my_gm_list_desc_lv = 2131362189;
	public static final int my_gm_list_desc_relalayout_rank = 2131362188;
	public static final int my_gm_list_desc_relativeLayout1 = 2131362172;
	public static final int my_gm_list_desc_scroll_view = 2131362182;
	public static final int my_gm_list_desc_share = 2131362168;
	public static final int my_gm_list_desc_title = 2131362167;
	public static final int my_gm_list_desc_title_layout = 2131362169;
	public static final int my_gm_list_desc_tv_details = 2131362187;
	public static final int my_gm_list_desc_tv_details_title = 2131362186;
	public static final int my_gm_list_desc_tv_info = 2131362180;
	public static final int my_gm_list_desc_tv_rank = 2131362181;
	public static final int my_gm_list_desc_v = 2131362176;
	public static final int my_gm_list_item_dataItem01 = 2131362200;
	public static final int my_gm_list_item_dataItem02 = 2131362201;
	public static final int my_gm_list_item_download = 2131362203;
	public static final int my_gm_list_item_iconItem = 2131362198;
	public static final int my_gm_list_item_layout_iconItem = 2131362197;
	public static final int my_gm_list_item_layout_title = 2131362195;
	public static final int my_gm_list_item_relativeLayout1 = 2131362199;
	public static final int my_gm_list_item_start = 2131362202;
	public static final int my_gm_list_iv_recommend = 2131362163;
	public static final int my_gm_list_layout = 2131362158;
	public static final int my_gm_list_layout_recommend = 2131362162;
	public static final int my_gm_list_lv_1 = 2131362164;
	public static final int my_gm_list_share = 2131362161;
	public static final int my_gm_list_title = 2131362160;
	public static final int my_gm_list_tv_title_bar = 2131362196;
	public static final int my_head = 2131361902;
	public static final int my_time = 2131361919;
	public static final int mygridview = 2131361982;
	public static final int myinfo_back = 2131362205;
	public static final int myinfo_more = 2131362207;
	public static final int myinfo_title = 2131362206;
	public static final int mylist = 2131361910;
	/**
	 * The mylock_ image fields run left icon 2131362227, left arrow 2131362228, center icon
	 * 2131362229, right arrow 2131362230 and right icon 2131362231. The three mylock_tv_ tips run
	 * left, center, right from 2131362223, with layout_buttom (2131362226) between the tips and
	 * the images.
	 */
	public static final int mylock_iv_center_icon = 2131362229;
	public static final int mylock_iv_left_arrow = 2131362228;
	public static final int mylock_iv_left_icon = 2131362227;
	public static final int mylock_iv_right_arrow = 2131362230;
	public static final int mylock_iv_right_icon = 2131362231;
	public static final int mylock_tv_center_tip = 2131362224;
	public static final int mylock_tv_left_tip = 2131362223;
	public static final int mylock_tv_right_tip = 2131362225;
	public static final int mypage_back = 2131362232;
	public static final int mypage_more = 2131362234;
	public static final int mypage_myadvertisement = 2131362204;
	public static final int mypage_mypoints = 2131362238;
	public static final int mypage_mypoints_limit_comment = 2131362248;
	public static final int mypage_recommenderpoints = 2131362323;
	public static final int mypage_recommenderpoints_text = 2131362322;
	public static final int mypage_title = 2131362233;
	public static final int mypage_totalpointslisttheme = 2131362239;
	public static final int mypage_withdraw_acname_layout = 2131362266;
	/**
	 * mypage_withdraw_banklayout (2131362262) is followed by bankname, then
	 * mypage_withdraw_tv_account and accountnumber, then mypage_withdraw_acname_layout,
	 * mypage_withdraw_tv_accountname, accountowner and account_name_et up to 2131362269. In each
	 * case a label field sits one below its value field.
	 */
	public static final int mypage_withdraw_banklayout = 2131362262;
	public static final int mypage_withdraw_et_pwd = 2131362272;
	public static final int mypage_withdraw_pwd_layout = 2131362270;
	public static final int mypage_withdraw_tv_account = 2131362264;
	public static final int mypage_withdraw_tv_accountname = 2131362267;
	public static final int mypage_withdraw_tv_pwd = 2131362271;
	public static final int mypoint = 2131361873;
	/**
	 * mypoint_unit1 to mypoint_unit12 are consecutive from 2131362096 to 2131362107, so
	 * mypoint_unitN is 2131362095 + N. The value 2131362095 belongs to mypoints_display_layout,
	 * and money_unit follows unit12 at 2131362108.
	 */
	public static final int mypoint_unit1 = 2131362096;
	public static final int mypoint_unit10 = 2131362105;
	public static final int mypoint_unit11 = 2131362106;
	public static final int mypoint_unit12 = 2131362107;
	public static final int mypoint_unit2 = 2131362097;
	public static final int mypoint_unit3 = 2131362098;
	public static final int mypoint_unit4 = 2131362099;
	public static final int mypoint_unit5 = 2131362100;
	public static final int mypoint_unit6 = 2131362101;
	public static final int mypoint_unit7 = 2131362102;
	public static final int mypoint_unit8 = 2131362103;
	public static final int mypoint_unit9 = 2131362104;
	public static final int mypoint_withdraw_back = 2131362258;
	public static final int mypoint_withdraw_more = 2131362260;
	public static final int mypoint_withdraw_title = 2131362259;
	/**
	 * mypoints_Item05 (2131362251) lies between mypoints_Item01 (2131362250) and
	 * mypoints_Item02_Layout (2131362252), with mypoints_Item02 to mypoints_Item04 after it at
	 * 2131362253 to 2131362255. The numeric suffixes therefore do not give value order.
	 */
	public static final int mypoints_Item01 = 2131362250;
	public static final int mypoints_Item02 = 2131362253;
	public static final int mypoints_Item02_Layout = 2131362252;
	public static final int mypoints_Item03 = 2131362254;
	public static final int mypoints_Item04 = 2131362255;
	public static final int mypoints_Item05 = 2131362251;
	public static final int mypoints_display_layout = 2131362095;
	public static final int mypoints_list_back = 2131362240;
	public static final int mypoints_list_more = 2131362242;
	public static final int mypoints_list_title = 2131362241;
	public static final int mypoints_mainLayout = 2131362247;
	public static final int mypoints_mypoints = 2131362244;
	public static final int mypoints_mypoints_text = 2131362243;
	public static final int mypoints_prev = 2131362256;
	public static final int mypoints_total_list = 2131362257;
	public static final int mypoints_withdraw_mainLayout = 2131362276;
	public static final int myscrollview = 2131362335;
	public static final int myspinner = 2131362284;
	public static final int name = 2131361888;
	/**
	 * setup_pwd_back, _title and _more (2131362409 to 2131362411) are followed by new_password and
	 * new_password_re at 2131362412 and 2131362413. old_password, by contrast, sits far off at
	 * 2131362039.
	 */
	public static final int new_password = 2131362412;
	public static final int new_password_re = 2131362413;
	public static final int nodes = 2131362327;
	public static final int num = 2131361892;
	public static final int old_password = 2131362039;
	public static final int passwordsearch_email = 2131362025;
	public static final int passwordsearch_id = 2131362023;
	public static final int passwordsearch_name = 2131362024;
	public static final int passwordsearch_phone = 2131362026;
	public static final int passwordsearch_result_message = 2131362028;
	public static final int pay = 2131361874;
	public static final int pay_back = 2131362281;
	public static final int pay_more = 2131362283;
	public static final int pay_title = 2131362282;
	public static final int pay_type_content = 2131361962;
	public static final int pay_view = 2131361965;
	public static final int phone = 2131361955;
	public static final int play_btn = 2131361806;
	public static final int play_time = 2131361807;
	public static final int point = 2131361939;
	public static final int point1 = 2131362501;
	public static final int points_goods_detail_back = 2131362285;
	public static final int points_goods_detail_more = 2131362287;
	public static final int points_goods_detail_title = 2131362286;
	public static final int postage = 2131361937;
	public static final int postcode = 2131361953;
	public static final int price = 2131361938;
	public static final int price_content = 2131362036;
	public static final int price_name = 2131361891;
	/**
	 * prize_back, prize_title and prize_more (2131362296 to 2131362298) are followed at once by
	 * the prize_center_ triple (2131362299 to 2131362301). Next come vcoin_prize_1 to
	 * vcoin_prize_4 (2131362302 to 2131362305), then the prizelist_ triple (2131362306 to
	 * 2131362308) and the ranking_ triple (2131362309 to 2131362311).
	 */
	public static final int prize_back = 2131362296;
	public static final int prize_center_back = 2131362299;
	public static final int prize_center_more = 2131362301;
	public static final int prize_center_title = 2131362300;
	public static final int prize_desc = 2131362290;
	public static final int prize_info = 2131361883;
	public static final int prize_info_layout = 2131361882;
	public static final int prize_more = 2131362298;
	public static final int prize_title = 2131362297;
	public static final int prizelist_back = 2131362306;
	public static final int prizelist_more = 2131362308;
	public static final int prizelist_title = 2131362307;
	public static final int profession = 2131362355;
	public static final int progressBar1 = 2131361824;
	public static final int progressBar_down = 2131362582;
	public static final int pull_to_refresh_progress = 2131362144;
	public static final int radioButton1 = 2131362344;
	public static final int radioButton2 = 2131362345;
	public static final int radioButton3 = 2131362348;
	public static final int radioButton4 = 2131362349;
	public static final int radioButton5 = 2131362352;
	public static final int radioButton6 = 2131362353;
	/**
	 * Each radiogroupN is one below its two buttons. radiogroup1 is 2131362343 with radioButton1
	 * and radioButton2 at 2131362344 and 2131362345. radiogroup2 is 2131362347 with radioButton3
	 * and radioButton4, and radiogroup3 is 2131362351 with radioButton5 and radioButton6. a4, a5
	 * and a6 sit just before each group.
	 */
	public static final int radiogroup1 = 2131362343;
	public static final int radiogroup2 = 2131362347;
	public static final int radiogroup3 = 2131362351;
	public static final int rank = 2131361904;
	/**
	 * rank1 to rank3 (2131362312 to 2131362314) are followed directly by line1 to line4
	 * (2131362315 to 2131362318), giving seven consecutive values across two name prefixes.
	 */
	public static final int rank1 = 2131362312;
	public static final int rank2 = 2131362313;
	public static final int rank3 = 2131362314;
	public static final int ranking = 2131361907;
	public static final int ranking_back = 2131362309;
	public static final int ranking_more = 2131362311;
	public static final int ranking_title = 2131362310;
	/**
	 * recommenderpoints_Item01 is 2131362328, followed by Item03 at 2131362329, Item04 at
	 * 2131362330, and Item02 last at 2131362331. The suffix numbers do not follow value order.
	 */
	public static final int recommenderpoints_Item01 = 2131362328;
	public static final int recommenderpoints_Item02 = 2131362331;
	public static final int recommenderpoints_Item03 = 2131362329;
	public static final int recommenderpoints_Item04 = 2131362330;
	public static final int recommenderpoints_limit_comment = 2131362325;
	public static final int recommenderpoints_list_back = 2131362319;
	public static final int recommenderpoints_list_more = 2131362321;
	public static final int recommenderpoints_list_title = 2131362320;
	public static final int recommenderpoints_mainLayout = 2131362324;
	public static final int reduce = 2131362293;
	public static final int refresh = 2131361820;
	public static final int relativeLayout1 = 2131361831;
	public static final int remain = 2131362291;
	public static final int research_back = 2131362332;
	public static final int research_bottom_layout = 2131362336;
	public static final int research_desc = 2131362337;
	public static final int research_more = 2131362334;
	public static final int research_next = 2131362069;
	public static final int research_prev = 2131362068;
	public static final int research_title = 2131362333;
	public static final int returnbutton = 2131362505;
	public static final int rival_head = 2131361921;
	public static final int rival_time = 2131361924;
	public static final int rl = 2131362425;
	public static final int rl_prompt = 2131362430;
	public static final int rl_shake = 2131362414;
	public static final int row2 = 2131362502;
	public static final int ruentable = 2131361879;
	public static final int save = 2131362475;
	public static final int score = 2131361906;
	public static final int scroll_view = 2131362424;
	/**
	 * select1 to select4 are 2131361926 to 2131361929, so selectN is 2131361925 + N. The base
	 * value 2131361925 belongs to txt_time2.
	 */
	public static final int select1 = 2131361926;
	public static final int select2 = 2131361927;
	public static final int select3 = 2131361928;
	public static final int select4 = 2131361929;
	public static final int seting = 2131361915;
	/**
	 * setting_layout and setting_btn_back take 2131361792 and 2131361793, while setting_right_btn,
	 * setting_submit and setting_cancel lie near 2131362150. The setting_ names therefore split
	 * into two distant ranges.
	 */
	public static final int setting_btn_back = 2131361793;
	public static final int setting_cancel = 2131362157;
	public static final int setting_layout = 2131361792;
	public static final int setting_right_btn = 2131362150;
	public static final int setting_submit = 2131362156;
	public static final int setup_adbanner_img = 2131362387;
	public static final int setup_adbanner_set = 2131362385;
	public static final int setup_adbanner_text = 2131362386;
	/**
	 * The call, adbanner and lock settings each take three consecutive values in set, text, img
	 * order. For example, setup_call_set is 2131362382, setup_call_text 2131362383 and
	 * setup_call_img 2131362384, and the pattern continues up to setup_lock_img at 2131362390.
	 */
	public static final int setup_call_img = 2131362384;
	public static final int setup_call_set = 2131362382;
	public static final int setup_call_text = 2131362383;
	public static final int setup_changepassword = 2131362402;
	public static final int setup_changepassword_text = 2131362403;
	/**
	 * setup_faq_text (2131362392) comes before setup_faq_new (2131362393). For the version item
	 * the order flips: setup_version_new (2131362406) comes before setup_version_text
	 * (2131362407). setup_version_tv_text, at 2131362405, is a separate field from
	 * setup_version_text.
	 */
	public static final int setup_faq = 2131362391;
	public static final int setup_faq_new = 2131362393;
	public static final int setup_faq_text = 2131362392;
	public static final int setup_inquiry = 2131362394;
	public static final int setup_inquiry_text = 2131362395;
	public static final int setup_introduce = 2131362396;
	public static final int setup_introduce_text = 2131362397;
	public static final int setup_lock_img = 2131362390;
	public static final int setup_lock_set = 2131362388;
	public static final int setup_lock_text = 2131362389;
	public static final int setup_logout = 2131362408;
	public static final int setup_myinformation = 2131362398;
	public static final int setup_myinformation_text = 2131362399;
	public static final int setup_new_back = 2131362379;
	public static final int setup_new_more = 2131362381;
	public static final int setup_new_title = 2131362380;
	public static final int setup_notice_new = 2131362010;
	public static final int setup_popuplocate_next = 2131361857;
	public static final int setup_popuplocate_prev = 2131361856;
	public static final int setup_pwd_back = 2131362409;
	public static final int setup_pwd_more = 2131362411;
	public static final int setup_pwd_title = 2131362410;
	public static final int setup_research = 2131362400;
	public static final int setup_research_text = 2131362401;
	public static final int setup_version = 2131362404;
	public static final int setup_version_new = 2131362406;
	public static final int setup_version_text = 2131362407;
	public static final int setup_version_tv_text = 2131362405;
	/**
	 * shakeImgUp (2131362416) and iv_up (2131362417), then shakeImgDown (2131362418) and iv_down
	 * (2131362419), alternate in value. Each image field and its iv_ partner are therefore one
	 * apart.
	 */
	public static final int shakeBg = 2131362415;
	public static final int shakeImgDown = 2131362418;
	public static final int shakeImgUp = 2131362416;
	public static final int shake_layout_back = 2131362421;
	public static final int shake_layout_more = 2131362423;
	public static final int shake_layout_title = 2131362422;
	public static final int shake_title_bar = 2131362420;
	public static final int slider_layout = 2131362221;
	public static final int spinner1 = 2131362341;
	public static final int spinnerTarget = 2131362587;
	/**
	 * splashview, splash_status and splash_ads run 2131362436 to 2131362438 in that order, which
	 * is the reverse of their declaration order.
	 */
	public static final int splash_ads = 2131362438;
	public static final int splash_status = 2131362437;
	public static final int splashview = 2131362436;
	public static final int sponsor = 2131362215;
	public static final int start = 2131361908;
	public static final int state = 2131362032;
	public static final int submit = 2131361922;
	public static final int t1Layout = 2131362511;
	public static final int text_content = 2131362527;
	public static final int text_install_credit = 2131362528;
	public static final int text_name = 2131362526;
	public static final int tid = 2131361957;
	public static final int times = 2131361875;
	public static final int title = 2131361794;
	public static final int titleLayout = 2131362504;
	public static final int title_layout = 2131361869;
	public static final int top = 2131361991;
	public static final int total = 2131362500;
	public static final int totalpoint = 2131362111;
	public static final int totalpoints_money_unit = 2131362110;
	public static final int totalpoints_text = 2131362109;
	public static final int ttLayout = 2131362506;
	public static final int tv_message = 2131362428;
	/**
	 * tv_prompt (2131362432) and tv_prompt2 (2131362433) are consecutive. rl_prompt is two below
	 * tv_prompt at 2131362430, with iv_dismiss between them.
	 */
	public static final int tv_prompt = 2131362432;
	public static final int tv_prompt2 = 2131362433;
	public static final int txt_downinfo = 2131362520;
	public static final int txt_downprogress = 2131362522;
	public static final int txt_instruction = 2131361901;
	public static final int txt_score = 2131361918;
	/**
	 * txt_time (2131361920) and txt_time2 (2131361925) are five apart, with rival_head, submit,
	 * look and rival_time between them. my_time sits just below txt_time at 2131361919.
	 */
	public static final int txt_time = 2131361920;
	public static final int txt_time2 = 2131361925;
	public static final int txt_title = 2131362532;
	public static final int txt_total = 2131362534;
	public static final int txt_v_point = 2131361917;
	public static final int update_userinfo = 2131361945;
	/**
	 * In the item set, the praise pair runs iv then tv (2131362446, 2131362447) and the comment
	 * pair runs tv then iv (2131362448, 2131362449). The comment set flips both: praise runs tv
	 * then iv (2131362464, 2131362465) and comment runs iv then tv (2131362466, 2131362467). No
	 * fixed offset pairs an iv_ field with its tv_ field.
	 */
	public static final int user_board_btn_back = 2131362451;
	public static final int user_board_comment = 2131362454;
	public static final int user_board_comment_btn_back = 2131362457;
	public static final int user_board_comment_commmets = 2131362468;
	public static final int user_board_comment_et = 2131362470;
	public static final int user_board_comment_iv_comment_num = 2131362466;
	public static final int user_board_comment_iv_praise_num = 2131362465;
	public static final int user_board_comment_layout = 2131362456;
	public static final int user_board_comment_listview = 2131362469;
	public static final int user_board_comment_reply_layout = 2131362463;
	public static final int user_board_comment_right_btn = 2131362458;
	public static final int user_board_comment_send = 2131362471;
	public static final int user_board_comment_top = 2131362459;
	public static final int user_board_comment_tv_comment_num = 2131362467;
	public static final int user_board_comment_tv_praise_num = 2131362464;
	public static final int user_board_comment_user_msg = 2131362462;
	public static final int user_board_comment_user_time = 2131362461;
	public static final int user_board_comment_user_title = 2131362460;
	public static final int user_board_item_iv_comment_num = 2131362449;
	public static final int user_board_item_iv_praise_num = 2131362446;
	public static final int user_board_item_layout_left = 2131362444;
	public static final int user_board_item_layout_right = 2131362445;
	public static final int user_board_item_reply_layout = 2131362443;
	public static final int user_board_item_top = 2131362439;
	public static final int user_board_item_tv_comment_num = 2131362448;
	public static final int user_board_item_tv_praise_num = 2131362447;
	public static final int user_board_item_user_msg = 2131362442;
	public static final int user_board_item_user_time = 2131362441;
	public static final int user_board_item_user_title = 2131362440;
	public static final int user_board_layout = 2131362450;
	public static final int user_board_listview = 2131362453;
	public static final int user_board_right_btn = 2131362452;
	public static final int user_board_send = 2131362455;
	/**
	 * user_name to user_email run from 2131362208 to 2131362213 in the order name, phone,
	 * citizennumber, id, password, email, unlike their alphabetical declaration order.
	 * dealer_mname and sponsor follow at 2131362214 and 2131362215.
	 */
	public static final int user_citizennumber = 2131362210;
	public static final int user_email = 2131362213;
	public static final int user_email_et_contact = 2131362153;
	public static final int user_email_et_msg = 2131362154;
	public static final int user_id = 2131362211;
	public static final int user_info = 2131361985;
	public static final int user_info_back = 2131362472;
	public static final int user_info_more = 2131362474;
	public static final int user_info_title = 2131362473;
	public static final int user_name = 2131362208;
	public static final int user_password = 2131362212;
	public static final int user_phone = 2131362209;
	public static final int username = 2131361949;
	public static final int v_point = 2131361905;
	/**
	 * vcoin_ad_layout_main (2131362479) comes first, then vcoin_ad_tv_1 and vcoin_ad_tv_2,
	 * vcoin_ad_layout (2131362482) and vcoin_ad_ly (2131362483). The _main field is thus lower
	 * than the plain vcoin_ad_layout.
	 */
	public static final int vcoin_ad_layout = 2131362482;
	public static final int vcoin_ad_layout_main = 2131362479;
	public static final int vcoin_ad_ly = 2131362483;
	public static final int vcoin_ad_tv_1 = 2131362480;
	public static final int vcoin_ad_tv_2 = 2131362481;
	/**
	 * vcoin_layout9 is 2131362484, one below vcoin_layout1 at 2131362485. vcoin_layout1 to
	 * vcoin_layout8 step by one to 2131362492, and vcoin_layout10 and vcoin_layout11 follow at
	 * 2131362493 and 2131362494. A base-plus-N formula cannot cover layout9 together with the
	 * others.
	 */
	public static final int vcoin_layout1 = 2131362485;
	public static final int vcoin_layout10 = 2131362493;
	public static final int vcoin_layout11 = 2131362494;
	public static final int vcoin_layout2 = 2131362486;
	public static final int vcoin_layout3 = 2131362487;
	public static final int vcoin_layout4 = 2131362488;
	public static final int vcoin_layout5 = 2131362489;
	public static final int vcoin_layout6 = 2131362490;
	public static final int vcoin_layout7 = 2131362491;
	public static final int vcoin_layout8 = 2131362492;
	public static final int vcoin_layout9 = 2131362484;
	public static final int vcoin_layout_zmad_chabo = 2131362496;
	public static final int vcoin_prize_1 = 2131362302;
	public static final int vcoin_prize_2 = 2131362303;
	public static final int vcoin_prize_3 = 2131362304;
	public static final int vcoin_prize_4 = 2131362305;
	public static final int vcoin_recommend = 2131362495;
	public static final int vcoincenter_back = 2131362476;
	public static final int vcoincenter_more = 2131362478;
	public static final int vcoincenter_title = 2131362477;
	/**
	 * video_play_sv, video_play_seekbar and video_play_tv_time run 2131362146 to 2131362148.
	 * play_btn and play_time are 2131361806 and 2131361807, so the shared word in the names does
	 * not group the values.
	 */
	public static final int video_play_seekbar = 2131362147;
	public static final int video_play_sv = 2131362146;
	public static final int video_play_tv_time = 2131362148;
	public static final int viewFlipper = 2131362434;
	public static final int view_line = 2131362510;
	public static final int viewpager = 2131362295;
	public static final int vip_goods_details_back = 2131362497;
	public static final int vip_goods_details_more = 2131362499;
	public static final int vip_goods_details_title = 2131362498;
	public static final int vip_price = 2131362503;
	public static final int w_detail_title = 2131362515;
	public static final int wall_btn_back = 2131362542;
	public static final int wall_detail_about_p_layout = 2131362561;
	public static final int wall_detail_appdesc_layout = 2131362566;
	public static final int wall_detail_btn_back = 2131362551;
	public static final int wall_detail_dataItem01 = 2131362557;
	public static final int wall_detail_dataItem02 = 2131362558;
	/**
	 * Each wall_detail_ layout field is one below the tv_ field with the same suffix.
	 * wall_detail_download_layout 2131362564 precedes wall_detail_tv_download 2131362565, and
	 * wall_detail_appdesc_layout 2131362566 precedes wall_detail_tv_appdesc 2131362567.
	 * wall_detail_ver_size_layout 2131362569 precedes wall_detail_tv_ver_size 2131362570.
	 */
	public static final int wall_detail_download_layout = 2131362564;
	public static final int wall_detail_gallery = 2131362568;
	public static final int wall_detail_iconItem = 2131362555;
	public static final int wall_detail_iv_v = 2131362559;
	public static final int wall_detail_layout_iconItem = 2131362554;
	public static final int wall_detail_relativeLayout1 = 2131362556;
	public static final int wall_detail_title = 2131362552;
	public static final int wall_detail_title_layout = 2131362553;
	public static final int wall_detail_tv_appdesc = 2131362567;
	public static final int wall_detail_tv_download = 2131362565;
	public static final int wall_detail_tv_point_about = 2131362562;
	public static final int wall_detail_tv_point_about1 = 2131362563;
	public static final int wall_detail_tv_ver_size = 2131362570;
	public static final int wall_detail_v = 2131362560;
	public static final int wall_detail_ver_size_layout = 2131362569;
	public static final int wall_list = 2131362540;
	public static final int wall_list_fetchdata_pleasewait = 2131362548;
	public static final int wall_list_img_point = 2131362544;
	/**
	 * wall_list_item_dataItem01 to 04 and wall_list_item_download sit from 2131362138 to
	 * 2131362143. wall_list_item_layout_iconItem, wall_list_item_iconItem and
	 * wall_list_item_tvpoint sit at 2131362571 to 2131362573, so the wall_list_item_ prefix spans
	 * two distant ranges.
	 */
	public static final int wall_list_item_dataItem01 = 2131362138;
	public static final int wall_list_item_dataItem02 = 2131362139;
	public static final int wall_list_item_dataItem03 = 2131362140;
	public static final int wall_list_item_dataItem04 = 2131362141;
	public static final int wall_list_item_download = 2131362143;
	public static final int wall_list_item_iconItem = 2131362572;
	public static final int wall_list_item_layout_iconItem = 2131362571;
	public static final int wall_list_item_relativeLayout1 = 2131362142;
	public static final int wall_list_item_tvpoint = 2131362573;
	public static final int wall_list_layout = 2131362541;
	public static final int wall_list_left_point = 2131362545;
	public static final int wall_list_listview = 2131362547;
	public static final int wall_list_net_tip = 2131362550;
	public static final int wall_list_point_layout = 2131362546;
	public static final int wall_list_progressBar1 = 2131362549;
	public static final int wall_list_title = 2131362543;
	/**
	 * walllist_back, _title and _more are 2131362574 to 2131362576, and the walllistdesc_ fields
	 * have the same shape at 2131362578 to 2131362580. mainListView takes 2131362577 between the
	 * two groups.
	 */
	public static final int walllist_back = 2131362574;
	public static final int walllist_more = 2131362576;
	public static final int walllist_title = 2131362575;
	public static final int walllistdesc_back = 2131362578;
	public static final int walllistdesc_more = 2131362580;
	public static final int walllistdesc_title = 2131362579;
	/**
	 * watch_back, watch_title and watch_more (2131362583 to 2131362585) follow the back, title,
	 * more shape, and watch_fetchdata_pleasewait comes right after at 2131362586.
	 * fetchdata_pleasewait (2131361823) and wall_list_fetchdata_pleasewait (2131362548) are
	 * separate fields with their own values.
	 */
	public static final int watch_back = 2131362583;
	public static final int watch_fetchdata_pleasewait = 2131362586;
	public static final int watch_more = 2131362585;
	public static final int watch_title = 2131362584;
	public static final int website = 2131361809;
	public static final int webview = 2131361825;
	public static final int webview_title = 2131361850;
	public static final int wishbag = 2131361822;
	/**
	 * withdrawtype, withdrawmoney and money are 2131362273 to 2131362275. They come directly after
	 * the withdraw password fields mypage_withdraw_tv_pwd (2131362271) and mypage_withdraw_et_pwd
	 * (2131362272).
	 */
	public static final int withdrawmoney = 2131362274;
	public static final int withdrawpoint = 2131362129;
	public static final int withdrawpoints_money_unit = 2131362128;
	public static final int withdrawpoints_text = 2131362127;
	public static final int withdrawtype = 2131362273;
	/**
	 * zz_details (2131361969) and zz_notice (2131361976) are not neighbors. Each lies inside the
	 * payment fields running from id_pay_type (2131361961) to bank_num (2131361977), next to
	 * ataaw1 and id_pay_num2 respectively.
	 */
	public static final int zz_details = 2131361969;
	public static final int zz_notice = 2131361976;
}
