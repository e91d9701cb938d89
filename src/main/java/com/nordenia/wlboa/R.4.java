package com.nordenia.wlboa;

public final class R {

	// 尽量不要在R类中增加代码
	public static final class string {

		public static final int warningtitle;
		// eg 当前人员没有相关权限
		public static final int task_msg_notopenauthority;
		// eg 任务不存在
		public static final int task_msg_notexsit;
		// eg 动态不存在
		public static final int notice_msg_notexsit;
		// eg 公告不存在
		public static final int notice_msg_announcementnotexsit;
		// eg 当前人员没有相关权限
		public static final int activity_msg_notopenauthority;
		public static final int activity_msg_notexsit;
		public static final int hint;
		public static final int cancel;
		public static final int connect_error;
		public static final int back;
		// "下一条";
		public static final int nextrow;
		// "继续加载";
		public static final int load_more;
		// "正在加载...";
		public static final int loading;
		// "无数据";
		public static final int nodatafound;
		public static final int submit_success;
		// "提交失败"
		public static final int submit_fail;

		public static final int xlistview_header_hint_normal = 2131492952;

		public static final int xlistview_header_hint_ready = 2131492953;

		public static final int xlistview_header_hint_loading = 2131492954;

		public static final int xlistview_header_last_time = 2131492955;

		public static final int xlistview_footer_hint_normal = 2131492956;

		public static final int xlistview_footer_hint_reload = 2131492957;

		public static final int xlistview_footer_hint_ready = 2131492958;

		public static final int xlistview_footer_hint_nomore = 2131492959;

		public static final int userconfig_shortcutmenu = 2131493182;

		public static final int userconfig_printpapersize = 2131493363;

		public static final int userconfig_etypewithnospace = 2131493517;

		public static final int userconfig_etype = 2131493518;

		// 自动获取;
		public static final int userconfig_autogetinfo = 2131493605;

		// 定期获取间隔;
		public static final int userconfig_spacetime = 2131493606;

		// (检查周期为分钟, 最少是10分钟);
		public static final int userconfig_spacetimehint = 2131493607;

		// 分钟
		public static final int userconfig_minute = 2131493608;

		// 启用提醒
		public static final int userconfig_notice = 2131493609;

		// 默认启用
		public static final int userconfig_printdefault = 2131493610;

		// 空白打印单中表头是否为商家名称
		public static final int userconfig_billtitledefault = 2131493611;

		// 是否默认带入单价和数量
		public static final int userconfig_inputqtyprice = 2131493612;

		// 空白打印单中表体,数量,单位,单价,金额默认是否带入
		public static final int userconfig_billdetaildefault = 2131493613;

		// 默认带入的单位为
		public static final int userconfig_defaultunit = 2131493614;

		// 自动带入价格(启用后,保存单据生成的价格记录自动成为跟踪)
		public static final int userconfig_timelyprice = 2131493615;

		public static final int userconfig_getpicture = 2131493616;

		// 售价变动在审核时检测
		public static final int userconfig_pricechange = 2131493617;

		public static final int userconfig_defaultusepulldown = 2131493618;

		// 是否启用售价跟踪表记录售价(保存时)
		public static final int userconfig_pricetrack = 2131493619;

		// 直接连接蓝牙打印机
		public static final int userconfig_linkbluetooth = 2131493620;

		// 启用上次单号
		public static final int userconfig_previousblockno = 2131493621;

		// 空白打印单中单据生成时立刻删除已提交数据
		public static final int userconfig_autodeletesumbitbill = 2131493622;

		//允许扫描二维码导出销售单
		public static final int userconfig_allowqrcodeforsalebill = 2131493623;
		
		//其他
		public static final int userconfig_other = 2131493624;

		//默认驾驶计划
		public static final int userconfig_defaultdriveplan = 2131493625;

		//单据配置
		public static final int userconfig_billconfig = 2131493626;

		//供应商
		public static final int userconfig_vendor = 2131493627;

		//入仓
		public static final int userconfig_instock = 2131493628;
		//出仓
		public static final int userconfig_outstock = 2131493629;
		
		//收款账号
		public static final int userconfig_receiveaccount = 2131493630;

		//付款账号
		public static final int userconfig_payaccount = 2131493631;
		
		//默认可选单据
		public static final int userconfig_selectedbill = 2131493632;
		
		//打印机
		public static final int userconfig_printconfig = 2131493596;
		
		//使用小票打印机
		public static final int userconfig_printremote = 2131493597;
		
		public static final int userconfig_enableprintremote = 2131493598;
		
		//保存后立即打印
		public static final int userconfig_printimmediately = 2131493600;
		
		//自动累加
		public static final int userconfig_autoaddup =2131493635;
		
		public static final int userconfig_autolinkbluetooth=2131493636;
		
		// 保存登陆窗体的信息到本地
		public static final int userconfig_savecompanymsg = 2131493637;
		
		// 使用差分更新
		public static final int userconfig_usediffupdate = 2131493638;
		// 日期格式
		public static final int zhdateformat =2131493640;
		
		// 用户名
		public static final int userid = 2131493267;
		// 请输入用户名
		public static final int userid_hint = 2131493271;
		// 密码
		public static final int userpsw = 2131493268;
		// 密码
		public static final int userpsw_hint = 2131493272;
		// 请输入用户编码
		public static final int usercode_hint = 2131493273;
		// 供应商
		public static final int vendorname = 2131493287;

		public static final int wipezerototal = 2131493308;

		public static final int userdefined01 = 2131493311;

		public static final int userdefined02 = 2131493312;

		public static final int userdefined03 = 2131493313;

		public static final int userfreedback_suggest = 2131493126;

		public static final int userfreedback_phone = 2131493127;

		public static final int userfreedback_send = 2131493128;

		public static final int viewbill = 2131493436;

		public static final int userfeedback_no_phone = 2131493159;

		public static final int userfeedback_no_suggest = 2131493160;

		public static final int userfeedback_over_hint = 2131493161;

		public static final int schedule_datetime;

		public static final int schedule_date;

		public static final int personaleditright;

		public static final int personaleditwrong;

		// "还有任何信息需要补充吗?"
		public static final int saveactivity_msg_activitycontent;

		// "请选择活动类型"
		public static final int saveactivity_msg_activitytype;

		// 选择联系人的提示信息
		public static final int wlboa_contactscondition;

		public static final int wlbprocess = 2131492941;

		public static final int wlbshareduserId = 2131492940;

		public static final int yszt = 2131493174;

		// yes
		public static final int yes = 2131493199;

		public static final int usernamepswdnotnull = 2131492933;

		public static final int versionwrong = 2131493277;

		public static final int wlb_searchproject_searchcondition = 2131493259;

		public static final int wlb_searchdept_searchcondition = 2131493260;

		public static final int wlb_searchstock_hint = 2131493261;

		public static final int whole_county = 2131493712;


		// 商机动态
		public static final int noticemessage;

		// 任务动态
		public static final int taskmessage;

		// 活动动态
		public static final int activitymessage;

		// 活动
		public static final int activitybusiness;

		// 活动类型
		public static final int activitytype;

		// [批准]
		public static final int agree;

        public static final int notice_permission_allowview;
        public static final int notice_msg_notallowview;
        public static final int notice_permission_allowadd;
        public static final int notice_permission_allowmodify;
        public static final int notice_permission_allowreply;
		// 正在上传信息返工单信息,请稍后..
		public static final int uploading;
		// 正在发送新建管理动态(请稍后),新建动态成功后界面将自动刷新
		public static final int notice_sending;

		// Assigned at class initialisation, so these ids are not compile-time constants
		static {
			activity_msg_notexsit = 2131493793;
			activity_msg_notopenauthority = 2131493788;
			activitybusiness = 2131493777;
			activitymessage = 2131493785;
			activitytype = 2131493779;
			agree = 2131493778;
			back = 2131493082;
			cancel = 2131493003;
			connect_error = 2131493009;
			hint = 2131493659;
			load_more = 2131492942;
			loading = 2131493490;
			nextrow = 2131492951;
			nodatafound = 2131493157;
			notice_msg_announcementnotexsit = 2131493791;
			notice_msg_notallowview = 2131492982;
			notice_msg_notexsit = 2131493792;
			notice_permission_allowadd = 2131492974;
			notice_permission_allowmodify = 2131492975;
			notice_permission_allowreply = 2131492976;
			notice_permission_allowview = 2131492978;
			notice_sending = 2131493687;
			noticemessage = 2131493787;
			personaleditright = 2131493774;
			personaleditwrong = 2131493775;
			saveactivity_msg_activitycontent = 2131493783;
			saveactivity_msg_activitytype = 2131493782;
			schedule_date = 2131493771;
			schedule_datetime = 2131493770;
			submit_fail = 2131493185;
			submit_success = 2131493184;
			task_msg_notexsit = 2131493794;
			task_msg_notopenauthority = 2131493789;
			taskmessage = 2131493786;
			uploading = 2131493489;
			warningtitle = 2131493656;
			wlboa_contactscondition = 2131493776;
		}
	}

	public static final class style {

		public static final int dialog = 2131361819;

		public static final int AnimBottom = 2131361820;

		public static final int DialogStyleBottom = 2131361821;
		
		public static final int msg = 2131361822;
		
		public static final int muledittext = 2131361825;

		public static final int textview_title = 2131361826;

		public static final int textview_title1 = 2131361827;
		
		public static final int text01 = 2131361828;
		
		public static final int text02 = 2131361829;
		
		public static final int text03 = 2131361830;
		
		//工单BaseActivity的切换样式
		public static final int AnimationActivity = 2131361831;
		
		/*CheckBox按钮*/
		public static final int KdCheckBox = 2131361832;
		/* 主界面的gridview的样式 */
		public static final int metro_bg_style = 2131361833;
		public static final int metro_menu_style = 2131361834;
		public static final int metro_menu_btn_style = 2131361835;

		/* 中间,主界面的水平排列的button */
		public static final int mcs_menu_btn_style1 = 2131361836;
		public static final int mcs_menu_btn_style2 = 2131361837;
		public static final int mcs_menu_btn_style3 = 2131361839;
		public static final int mcs_menu_btn_style4 = 2131361838;
		/* second_right_大效率-其他等 */
		public static final int menu_btn = 2131361840;
		public static final int second_right_gd_ll_style = 2131361841;
		public static final int gd_ll_style = 2131361842;
		public static final int homepage_submenu_parent_gridview_style = 2131361843;
		public static final int homepage_submenu_imageview_style = 2131361844;
		public static final int homepage_submenu_textview_style = 2131361845;
		public static final int homepage_submenu_parent_linearlayout_style = 2131361846;

		public static final int IndustryTrade = 2131361847;

		public static final int IndustryTrade_Widget_Button = 2131361848;

		public static final int IndustryTrade_Widget_EditText = 2131361849;

		public static final int IndustryTrade_Widget_ListView = 2131361850;

		public static final int IndustryTrade_WindowTitle = 2131361851;

		public static final int IndustryTrade_Widget_TabWidget = 2131361852;
		public static final int IndustryTrade_WindowTitleBackground = 2131361853;

		public static final int IndustryTrade_TextAppearance = 2131361854;

		public static final int IndustryTrade_TextAppearance_WindowTitle = 2131361855;
		public static final int IndustryTrade_Widget_TextView_ListSeparator = 2131361856;

		public static final int FlatThemes = 2131361792;
		public static final int FlatThemes_Widget_Button = 2131361793;
		public static final int FlatThemes_Widget_EditText = 2131361794;
		public static final int FlatThemes_Widget_ListView = 2131361795;
		
		public static final int FlatThemes_Widget_TabWidget = 2131361797;

		public static final int FlatThemes_WindowTitle = 2131361796;
		public static final int FlatThemes_WindowTitleBackground = 2131361798;
		public static final int FlatThemes_TextAppearance = 2131361799;
		public static final int FlatThemes_TextAppearance_WindowTitle = 2131361800;
		public static final int FlatThemes_Widget_TextView_ListSeparator = 2131361801;

		public static final int Theme_FlatThemes = 2131361802;
		public static final int Theme_FlatThemes_NoTitleBar = 2131361803;

		public static final int Theme_Holo_WLB_OA = 2131361804;

		public static final int Theme_OA_Light = 2131361805;

		public static final int OA_ActionDropDown = 2131361806;
		
		public static final int OA_TextAppearance_Widget_PopupMenu = 2131361807;

		public static final int OA_PopupMenu = 2131361808;

		public static final int Theme_Holo_WLB_OA_OAMain = 2131361809;
		
		public static final int WLB_ActionBar_OA = 2131361810;

		public static final int wrap_content_parent = 2131361811;

		public static final int rl_leftmenu = 2131361812;

		public static final int txt_leftmenu = 2131361813;
		public static final int image_leftmenu_left = 2131361814;
		public static final int image_leftmenu_right = 2131361815;

		// popwindow中delete,edit等操作Button的动画
		public static final int popwindow_delete_btn_anim_style = 2131361816;

		// 标准默认的APPTHEME
		public static final int AppBaseTheme = 2131361817;

		public static final int AppTheme = 2131361818;
	
	    /*mypopwindow的弹出动画样式*/
	    public static final int mypopwindow_anim_style = 2131361823;
	    public static final int kb_anim_style=2131361824;
	    //密码输入框的style
	    public static final int passwordStyle = 2131361870;
	    public static final int PopupAnimation = 2131361869;

		public static final int Theme_IndustryTrade = 2131361875;

		public static final int Theme_IndustryTrade_NoTitleBar = 2131361876;

		public static final int TabText = 2131361877;

		public static final int wlb_default_gray_style = 2131361878;
		public static final int wlb_big_lightblue_style = 2131361879;
		public static final int wlb_middle_lightblack_style = 2131361880;

		public static final int wlb_billlist_eachline = 2131361881;
		public static final int wlb_billlist_filedtitle = 2131361882;
		public static final int wlb_billlist_textfiled = 2131361883;
		public static final int wlb_billlist_edittext = 2131361884;

		public static final int wlb_detail_eachline = 2131361885;
		public static final int wlb_detail_filedtitle = 2131361886;
		public static final int wlb_detail_edittext = 2131361887;
		public static final int wlb_detail_textfiled = 2131361888;
		public static final int wlb_textview_widthinweight3 = 2131361889;

		public static final int wlb_moneyamount_style_light_blue = 2131361890;

		public static final int wlb_background_all = 2131361891;
		public static final int wlb_companyplatform_title = 2131361892;
		public static final int wlb_noticelist_title = 2131361893;

		public static final int wlb_notice_title = 2131361894;
		public static final int wlb_notice_author = 2131361895;
		public static final int wlb_notice_replyauthor = 2131361896;
		public static final int wlb_notice_image_title = 2131361897;
		public static final int wlb_notice_subtitle = 2131361898;
		public static final int wlb_notice_content = 2131361899;
		public static final int wlb_notice_footnote = 2131361900;
		
		public static final int wlb_notice_footnote_alert = 2131361901;

		public static final int wlb_userconfig_eachtitle = 2131361902;

		public static final int wlb_userconfig_eachline = 2131361903;
		public static final int wlb_userconfig_filedtitle = 2131361904;

		public static final int wlb_searchinfo_textview = 2131361905;

		public static final int wlb_clearbtn_small = 2131361906;
		
		public static final int wlb_searchbtn_special = 2131361907;

		public static final int wlb_textcolor_normal = 2131361908;

		public static final int oa_portrait = 2131361909;

		public static final int Theme_Holo_WLB = 2131361910;

		public static final int Theme_Holo_WLB_FastCode = 2131361911;

		public static final int WLB_ActionBar_FastCode = 2131361912;

		public static final int Theme_Holo_WLB_Light = 2131361913;

		public static final int WLB_PopumenuText = 2131361914;

		public static final int WLB_Theme_Widget = 2131361915;

		public static final int WLB_PopuMenu = 2131361916;
		
		public static final int Theme_Holo_WLB_BO = 2131361917;

		public static final int WLB_ActionBar_BO = 2131361918;

		public static final int WLB_ActionBar = 2131361919;

		public static final int WLB_Widget_ActionBar_actionMenuTextAppearance = 2131361920;

		public static final int WLB_BO_Widget_TitleText = 2131361921;

		public static final int WLB_Widget_TitleText = 2131361922;

		public static final int WLB_Widget_TextView_Default = 2131361923;
		public static final int WLB_Widget_Button = 2131361924;
		public static final int WLB_Widget_EditText = 2131361925;
		public static final int WLB_Widget_Spinner = 2131361926;
		public static final int WLB_Widget_CheckBox = 2131361927;
		public static final int WLB_Widget_RadioButton =  2131361928;

		public static final int WLB_Widget_ListView = 2131361929;
		public static final int CustomTabPageIndicator_Text = 2131361930;

		public static final int style_wrap = 2131361931;
		public static final int style_match = 2131361932;
		public static final int style_wrap_match = 2131361933;
		public static final int style_match_wrap = 2131361934;
		public static final int style_btn_base_wrap = 2131361935;
		public static final int style_btn_base_wrap_match = 2131361936;
		public static final int style_btn_base_match_wrap = 2131361937;
		public static final int style_tv_customer_name = 2131361938;
		public static final int style_ll_base = 2131361939;
		public static final int style_ll_base_inner = 2131361940;

		public static final int style_btn_locationoverlay = 2131361941;
		public static final int style_btn_overlay = 2131361942;
		
        public static final int Animations = 2131361943;
        
        public static final int Animations_PopDownMenu = 2131361944;
        public static final int Animations_PopDownMenu_Center = 2131361945;
        public static final int Animations_PopDownMenu_Left = 2131361946;
        public static final int Animations_PopDownMenu_Right = 2131361947;
        public static final int Animations_PopDownMenu_Reflect = 2131361948;
        
        public static final int Animations_PopUpMenu = 2131361949;
        public static final int Animations_PopUpMenu_Center = 2131361950;
        public static final int Animations_PopUpMenu_Left = 2131361951;
        public static final int Animations_PopUpMenu_Right = 2131361952;
        public static final int Animations_PopUpMenu_Reflect = 2131361953;
        
        public static final int MMListCatalog = 2131361954;
        public static final int MMListItem = 2131361955;
        public static final int MMFontTitleInList = 2131361956;

        
        public static final int style_btn_bill = 2131361957;

        public static final int style_btn_print = 2131361958;

        public static final int style_tv_order = 2131361959;

        public static final int style_btn_order = 2131361960;

        public static final int password_divide_line = 2131361961;
        public static final int MMFriendListItem = 2131361962;
        public static final int MMFontTipInList = 2131361963;
        
        public static final int label_eachline = 2131361964;
        public static final int hint_eachline = 2131361965;
        public static final int content_eachline = 2131361966;
        public static final int item_eachline_operator = 2131361967;
        public static final int item_eachline_title = 2131361968;
        
        public static final int text_with_icon_iconcolor = 2131361969;
        public static final int text_with_icon_themecolor = 2131361970;
        public static final int background_eachline = 2131361971;
        public static final int icon_select_more = 2131361972;
        public static final int icon_small_24dp = 2131361973;
        public static final int icon_small_16dp = 2131361974;

        

		public static final int et_projectsearch_eachrow = 2131361865;

		public static final int ll_projectsearch_basefile_eachrow = 2131361864;

		public static final int tc_text = 2131361861;

		public static final int tc_select_text = 2131361862;

		public static final int tc_select_date = 2131361863;
		
		public static final int tv_searchbtype_eachrow = 2131361867;
		
		public static final int tv_searchbtype_eachrowhint = 2131361868;
		
		public static final int edit_inforeport = 2131361866;

		public static final int floatwindow_item_text = 2131361858;
		public static final int floatwindow_item_id = 2131361859;
		public static final int floatwindow_item_param = 2131361860;
		public static final int information_tab_bottom = 2131361857;
		
		public static final int oa_pulltorefresh = 2131361874;
		
		public static final int oa_basebgwithpadding_style = 2131361871;
		public static final int oa_basebg_style = 2131361872;
		public static final int text_noreply = 2131361873;	
	}

	public static final class styleable {
		public static final int[] PagerSlidingTabStrip={0x7F010016, 0x7F010017, 0x7F010018, 0x7F010019, 0x7F01001A, 0x7F01001B, 0x7F01001C, 0x7F01001D, 0x7F01001E, 0x7F01001F, 0x7F010020, 0x7F010021};
		/**
		  * <p>This symbol is the offset where the {@link #PagerSlidingTabStrip_pstsIndicatorColor}
		  * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		  */
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
		/**
		  * <p>This symbol is the offset where the {@link #PagerSlidingTabStrip_pstsUnderlineColor}
		  * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		  */
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
		/**
		  * <p>This symbol is the offset where the {@link #PagerSlidingTabStrip_pstsDividerColor}
		  * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		  */
		public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
		/**
		  * <p>This symbol is the offset where the {@link #PagerSlidingTabStrip_pstsIndicatorHeight}
		  * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		  */
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
		/**
		  * <p>This symbol is the offset where the {@link #PagerSlidingTabStrip_pstsUnderlineHeight}
		  * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		  */
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
		/**
		  * <p>This symbol is the offset where the {@link #PagerSlidingTabStrip_pstsDividerPadding}
		  * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		  */
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
		/**
		  * <p>This symbol is the offset where the {@link #PagerSlidingTabStrip_pstsTabPaddingLeftRight}
		  * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		  */
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
		/**
		  * <p>This symbol is the offset where the {@link #PagerSlidingTabStrip_pstsScrollOffset}
		  * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		  */
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
		/**
		  * <p>This symbol is the offset where the {@link #PagerSlidingTabStrip_pstsTabBackground}
		  * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		  */
		public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
		/**
		  * <p>This symbol is the offset where the {@link #PagerSlidingTabStrip_pstsShouldExpand}
		  * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		  */
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
		/**
		  * <p>This symbol is the offset where the {@link #PagerSlidingTabStrip_pstsTextAllCaps}
		  * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		  */
		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
		/**
		  * <p>This symbol is the offset where the {@link #PagerSlidingTabStrip_pstsSetSelectedText}
		  * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
		  */
		public static final int PagerSlidingTabStrip_pstsSetSelectedText = 11;
		
		public static final int[] horizontalPhotoDisplay = { 0x7F010000, 0x7F010001, 0x7F010002, 0x7F010003, 0x7F010004, 0x7F010005, 0x7F010006, 0x7F010007, 0x7F010008};
		/**
		  * <p>This symbol is the offset where the {@link #horizontalPhotoDisplay_btnHeight}
		  * attribute's value can be found in the {@link #horizontalPhotoDisplay} array.
		  */
		public static final int horizontalPhotoDisplay_btnHeight = 8;
		/**
		  * <p>This symbol is the offset where the {@link #horizontalPhotoDisplay_btnWidth}
		  * attribute's value can be found in the {@link #horizontalPhotoDisplay} array.
		  */
		public static final int horizontalPhotoDisplay_btnWidth = 7;
		/**
		  * <p>This symbol is the offset where the {@link #horizontalPhotoDisplay_hdpHeight}
		  * attribute's value can be found in the {@link #horizontalPhotoDisplay} array.
		  */
		public static final int horizontalPhotoDisplay_hdpHeight = 1;
		/**
		  * <p>This symbol is the offset where the {@link #horizontalPhotoDisplay_hdpWeight}
		  * attribute's value can be found in the {@link #horizontalPhotoDisplay} array.
		  */
		public static final int horizontalPhotoDisplay_hdpWeight = 3;
		/**
		  * <p>This symbol is the offset where the {@link #horizontalPhotoDisplay_hpdGravity}
		  * attribute's value can be found in the {@link #horizontalPhotoDisplay} array.
		  */
		public static final int horizontalPhotoDisplay_hpdGravity = 2;
		/**
		  * <p>This symbol is the offset where the {@link #horizontalPhotoDisplay_hpdWidth}
		  * attribute's value can be found in the {@link #horizontalPhotoDisplay} array.
		  */
		public static final int horizontalPhotoDisplay_hpdWidth = 0;
		/**
		  * <p>This symbol is the offset where the {@link #horizontalPhotoDisplay_imgHeight}
		  * attribute's value can be found in the {@link #horizontalPhotoDisplay} array.
		  */
		public static final int horizontalPhotoDisplay_imgHeight = 5;
		/**
		  * <p>This symbol is the offset where the {@link #horizontalPhotoDisplay_imgScaleType}
		  * attribute's value can be found in the {@link #horizontalPhotoDisplay} array.
		  */
		public static final int horizontalPhotoDisplay_imgScaleType = 6;
		/**
		  * <p>This symbol is the offset where the {@link #horizontalPhotoDisplay_imgWidth}
		  * attribute's value can be found in the {@link #horizontalPhotoDisplay} array.
		  */
		public static final int horizontalPhotoDisplay_imgWidth = 4;
		
		public static final int[] CircleImageView = { 0x7F010013, 0x7F010014, 0x7F010015 };
		/**
		  * <p>This symbol is the offset where the {@link #CircleImageView_border_width}
		  * attribute's value can be found in the {@link #CircleImageView} array.
		  */
		public static final int CircleImageView_border_width = 0;
		/**
		  * <p>This symbol is the offset where the {@link #CircleImageView_border_color}
		  * attribute's value can be found in the {@link #CircleImageView} array.
		  */
		public static final int CircleImageView_border_color = 1;
		/**
		  * <p>This symbol is the offset where the {@link #CircleImageView_border_overlay}
		  * attribute's value can be found in the {@link #CircleImageView} array.
		  */
		public static final int CircleImageView_border_overlay = 2;
		
		public static final int[] ViewFlow = { 0x7F010012 };
		/**
		  * <p>This symbol is the offset where the {@link #ViewFlow_sidebuffer}
		  * attribute's value can be found in the {@link #ViewFlow} array.
		  */
		public static final int ViewFlow_sidebuffer = 0;
		
		public static final int[] CircleFlowIndicator = { 0x7F010009, 0x7F01000A, 0x7F01000B, 0x7F01000C, 0x7F01000D, 0x7F01000E, 0x7F01000F, 0x7F010010, 0x7F010011 };
		/**
		  * <p>This symbol is the offset where the {@link #CircleFlowIndicator_activeColor}
		  * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		  */
		public static final int CircleFlowIndicator_activeColor = 0;
		/**
		  * <p>This symbol is the offset where the {@link #CircleFlowIndicator_inactiveColor}
		  * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		  */
		public static final int CircleFlowIndicator_inactiveColor = 1;
		/**
		  * <p>This symbol is the offset where the {@link #CircleFlowIndicator_radius}
		  * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		  */
		public static final int CircleFlowIndicator_radius = 2;
		/**
		  * <p>This symbol is the offset where the {@link #CircleFlowIndicator_centered}
		  * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		  */
		public static final int CircleFlowIndicator_centered = 3;
		/**
		  * <p>This symbol is the offset where the {@link #CircleFlowIndicator_fadeOut}
		  * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		  */
		public static final int CircleFlowIndicator_fadeOut = 4;
		/**
		  * <p>This symbol is the offset where the {@link #CircleFlowIndicator_inactiveType}
		  * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		  */
		public static final int CircleFlowIndicator_inactiveType = 5;
		/**
		  * <p>This symbol is the offset where the {@link #CircleFlowIndicator_activeType}
		  * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		  */
		public static final int CircleFlowIndicator_activeType = 6;
		/**
		  * <p>This symbol is the offset where the {@link #CircleFlowIndicator_circleSeparation}
		  * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		  */
		public static final int CircleFlowIndicator_circleSeparation = 7;
		/**
		  * <p>This symbol is the offset where the {@link #CircleFlowIndicator_activeRadius}
		  * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		  */
		public static final int CircleFlowIndicator_activeRadius = 8;
		
	
	}

	public static final class xml {

		public static final int symbols = 2131034112;
	}
}
