package com.nordenia.wlboa;

public final class R {
    public static final class anim {
        public static final int activity_in=0x7f040000;
        public static final int activity_out=0x7f040001;
        public static final int delete_btn_hide=0x7f040002;
        public static final int delete_btn_show=0x7f040003;
        public static final int disappear=0x7f040004;
        public static final int grow_from_bottom=0x7f040005;
        public static final int grow_from_bottomleft_to_topright=0x7f040006;
        public static final int grow_from_bottomright_to_topleft=0x7f040007;
        public static final int grow_from_top=0x7f040008;
        public static final int grow_from_topleft_to_bottomright=0x7f040009;
        public static final int grow_from_topright_to_bottomleft=0x7f04000a;
        public static final int hide=0x7f04000b;
        public static final int kb_hide=0x7f04000c;
        public static final int kb_show=0x7f04000d;
        public static final int popuwindow_dimiss=0x7f04000e;
        public static final int popuwindow_show=0x7f04000f;
        public static final int pump_bottom=0x7f040010;
        public static final int pump_top=0x7f040011;
        public static final int push_bottom_in=0x7f040012;
        public static final int push_bottom_out=0x7f040013;
        public static final int push_left_in=0x7f040014;
        public static final int push_left_out=0x7f040015;
        public static final int push_right_in=0x7f040016;
        public static final int push_right_out=0x7f040017;
        public static final int show=0x7f040018;
        public static final int shrink_from_bottom=0x7f040019;
        public static final int shrink_from_bottomleft_to_topright=0x7f04001a;
        public static final int shrink_from_bottomright_to_topleft=0x7f04001b;
        public static final int shrink_from_top=0x7f04001c;
        public static final int shrink_from_topleft_to_bottomright=0x7f04001d;
        public static final int shrink_from_topright_to_bottomleft=0x7f04001e;
        public static final int slide_in_left=0x7f04001f;
        public static final int slide_in_right=0x7f040020;
    }
    public static final class array {
        public static final int baseinfo=0x7f070004;
        public static final int billstatus=0x7f070005;
        public static final int defaultunit=0x7f070006;
        public static final int defaultunit1=0x7f070007;
        public static final int frequency=0x7f070009;
        public static final int infodialog=0x7f070003;
        public static final int months=0x7f07000c;
        public static final int remind_frequency=0x7f07000a;
        public static final int stoprepeat=0x7f07000b;
        public static final int t_base_vchconfig=0x7f070001;
        public static final int t_base_vchconfigdetail=0x7f070002;
        public static final int t_base_vchtype=0x7f070000;
        public static final int wholesale=0x7f070008;
    }
    public static final class attr {
        public static final int activeColor=0x7f010009;
        public static final int activeRadius=0x7f010011;
        public static final int activeType=0x7f01000f;
        public static final int border_color=0x7f010014;
        public static final int border_overlay=0x7f010015;
        public static final int border_width=0x7f010013;
        public static final int btnHeight=0x7f010008;
        public static final int btnWidth=0x7f010007;
        public static final int centered=0x7f01000c;
        public static final int circleSeparation=0x7f010010;
        public static final int fadeOut=0x7f01000d;
        public static final int hdpHeight=0x7f010001;
        public static final int hdpWeight=0x7f010003;
        public static final int hpdGravity=0x7f010002;
        public static final int hpdWidth=0x7f010000;
        public static final int imgHeight=0x7f010005;
        public static final int imgScaleType=0x7f010006;
        public static final int imgWidth=0x7f010004;
        public static final int inactiveColor=0x7f01000a;
        public static final int inactiveType=0x7f01000e;
        public static final int pstsDividerColor=0x7f010018;
        public static final int pstsDividerPadding=0x7f01001b;
        public static final int pstsIndicatorColor=0x7f010016;
        public static final int pstsIndicatorHeight=0x7f010019;
        public static final int pstsScrollOffset=0x7f01001d;
        public static final int pstsSetSelectedText=0x7f010021;
        public static final int pstsShouldExpand=0x7f01001f;
        public static final int pstsTabBackground=0x7f01001e;
        public static final int pstsTabPaddingLeftRight=0x7f01001c;
        public static final int pstsTextAllCaps=0x7f010020;
        public static final int pstsUnderlineColor=0x7f010017;
        public static final int pstsUnderlineHeight=0x7f01001a;
        public static final int radius=0x7f01000b;
        public static final int sidebuffer=0x7f010012;
    }
    public static final class color {
        public static final int backColor=0x7f08004a;
        public static final int background=0x7f080056;
        public static final int basic_color=0x7f08001b;
        public static final int bg_chart=0x7f08006a;
        public static final int bigred=0x7f080025;
        public static final int black=0x7f080043;
        public static final int blue=0x7f08003e;
        public static final int brulywood=0x7f08002a;
        public static final int btn_textColor=0x7f080035;
        public static final int busireport_top10_search_bg=0x7f080065;
        public static final int cb_color_grey=0x7f080032;
        public static final int chart_grid=0x7f080066;
        public static final int choosebill_childitemcolor=0x7f08005d;
        public static final int choosebill_dividercolor=0x7f08005e;
        public static final int choosebill_textblackcolor=0x7f08005b;
        public static final int choosebill_textgraycolor=0x7f08005c;
        public static final int color1=0x7f080064;
        public static final int color_item_feedback=0x7f080070;
        public static final int color_lightred=0x7f080063;
        public static final int common_textcolor=0x7f080022;
        public static final int common_title=0x7f080042;
        public static final int crimson=0x7f080023;
        public static final int dark_blue=0x7f080069;
        public static final int dark_gray=0x7f08003b;
        public static final int darkblue=0x7f08001f;
        public static final int darkgray=0x7f08003a;
        public static final int darkgrey=0x7f080020;
        public static final int dateGreyColor=0x7f080026;
        public static final int deepcolor=0x7f080053;
        public static final int deepdimgray=0x7f08002f;
        public static final int deepgray=0x7f080030;
        public static final int deepgrey2=0x7f080068;
        public static final int deepskyblue=0x7f080018;
        public static final int deepwhite=0x7f080024;
        public static final int defaultTextColor=0x7f08004c;
        public static final int detail_bgColor=0x7f08004b;
        public static final int devide_line=0x7f08003d;
        public static final int dimgray=0x7f08002e;
        public static final int firebrick=0x7f08002b;
        public static final int gold=0x7f080045;
        public static final int gray=0x7f080051;
        public static final int gray_font=0x7f080041;
        public static final int grays=0x7f080040;
        public static final int headerback=0x7f08001a;
        public static final int imgbg_lightblack=0x7f080000;
        public static final int indianred=0x7f080028;
        public static final int lavenderblush=0x7f08002d;
        public static final int light_gray=0x7f08003c;
        public static final int lightcoral=0x7f080027;
        public static final int lightgrey=0x7f080021;
        public static final int lightpurple=0x7f08006c;
        public static final int ll_background=0x7f080034;
        public static final int login_bg=0x7f080001;
        public static final int login_layout_bg=0x7f080003;
        public static final int login_text_normoal=0x7f080002;
        public static final int main_text_color=0x7f08001c;
        public static final int mistyrose=0x7f080029;
        public static final int naming=0x7f080055;
        public static final int notice_theme_color=0x7f08006d;
        public static final int oa_activity_agree=0x7f080072;
        public static final int oa_basebg_grey=0x7f080004;
        public static final int oa_icon_color=0x7f08006f;
        public static final int oa_text_label=0x7f080071;
        public static final int oa_theme_color=0x7f08006e;
        public static final int orange=0x7f080052;
        public static final int orange_yellow=0x7f080057;
        public static final int palevioletred=0x7f08002c;
        public static final int possible_result_points=0x7f08004f;
        public static final int pull_refresh_textview=0x7f080044;
        public static final int red=0x7f080048;
        public static final int refresh_head_bg=0x7f080047;
        public static final int remind_color=0x7f080062;
        public static final int remote_connect_text=0x7f080059;
        public static final int remote_disconnect_text=0x7f08005a;
        public static final int result_view=0x7f080050;
        public static final int row_background=0x7f080038;
        public static final int shadowcolor=0x7f080054;
        public static final int tab_normal_color=0x7f080067;
        public static final int table_foot_total=0x7f08006b;
        public static final int textcolor=0x7f08005f;
        public static final int theme_color=0x7f080039;
        public static final int transparent=0x7f080046;
        public static final int tv_color=0x7f080033;
        public static final int tv_color_grey=0x7f080036;
        public static final int tv_color_mulblue=0x7f080037;
        public static final int tv_color_pblue=0x7f080031;
        public static final int umeng_fb_color_btn_normal=0x7f080061;
        public static final int umeng_fb_color_btn_pressed=0x7f080060;
        public static final int viewfinder_frame=0x7f08004d;
        public static final int viewfinder_laser=0x7f08001d;
        public static final int viewfinder_mask=0x7f08004e;
        public static final int waste_red=0x7f080049;
        public static final int weekblue=0x7f080019;
        public static final int white=0x7f08001e;
        public static final int whites=0x7f08003f;
        public static final int wlb_actionbar_bg_darkblue=0x7f080009;
        public static final int wlb_actionbar_fastcode_bg_darkblue=0x7f08000a;
        public static final int wlb_actionmode=0x7f08000b;
        public static final int wlb_background_all=0x7f080008;
        public static final int wlb_background_tab_pressed=0x7f080006;
        public static final int wlb_bo_actionbar_bg_darkblue=0x7f080007;
        public static final int wlb_divider_lightblue_color=0x7f080012;
        public static final int wlb_drawer_gray=0x7f08000d;
        public static final int wlb_footnote_lightgrey=0x7f080016;
        public static final int wlb_lightblack=0x7f080010;
        public static final int wlb_lightgray=0x7f08000f;
        public static final int wlb_mainpage_bg=0x7f08000c;
        public static final int wlb_moneyamount_blue=0x7f08000e;
        public static final int wlb_offlinemap_tabtitle=0x7f080017;
        public static final int wlb_table_divider_lightgray=0x7f080005;
        public static final int wlb_tableheader_lightshiningblue=0x7f080013;
        public static final int wlb_titlealert_blue=0x7f080014;
        public static final int wlb_titlealert_yellow=0x7f080015;
        public static final int wlb_white_color=0x7f080011;
        public static final int wtransparent=0x7f080058;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
        public static final int bottom_tab_font_size=0x7f090004;
        public static final int bottom_tab_padding_drawable=0x7f090002;
        public static final int bottom_tab_padding_up=0x7f090003;
        public static final int btn_height_34=0x7f09002b;
        public static final int btn_height_35=0x7f09005c;
        public static final int btn_height_40=0x7f090053;
        public static final int btn_marginBottom_15=0x7f0900be;
        public static final int btn_marginLeft_10=0x7f090025;
        public static final int btn_marginLeft_20=0x7f0900ba;
        public static final int btn_marginLeft_45=0x7f090022;
        public static final int btn_marginLeft_5=0x7f09005b;
        public static final int btn_marginRight_10=0x7f090044;
        public static final int btn_marginRight_20=0x7f0900bb;
        public static final int btn_marginRight_45=0x7f090023;
        public static final int btn_marginRight_5=0x7f09003e;
        public static final int btn_marginTop_10=0x7f090055;
        public static final int btn_marginTop_12=0x7f090064;
        public static final int btn_marginTop_15=0x7f0900bd;
        public static final int btn_marginTop_20=0x7f0900bc;
        public static final int btn_marginTop_5=0x7f09001b;
        public static final int btn_margin_2=0x7f09009b;
        public static final int btn_paddingBottom_5=0x7f090079;
        public static final int btn_paddingLeft_10=0x7f09007a;
        public static final int btn_paddingLeft_6=0x7f09006c;
        public static final int btn_paddingRight_10=0x7f09007b;
        public static final int btn_paddingTop_5=0x7f09007c;
        public static final int btn_padding_10=0x7f09009c;
        public static final int btn_width_100=0x7f090063;
        public static final int btn_width_200=0x7f090054;
        public static final int btn_width_30=0x7f090069;
        public static final int btn_width_40=0x7f090092;
        public static final int btn_width_60=0x7f090093;
        public static final int btn_width_80=0x7f090094;
        public static final int cb_marginLeft_5=0x7f090061;
        public static final int common_distance=0x7f090009;
        public static final int common_textsize=0x7f090008;
        public static final int et_marginLeft_10=0x7f090048;
        public static final int et_marginLeft_2=0x7f090060;
        public static final int et_marginLeft_3=0x7f090029;
        public static final int et_marginRight_10=0x7f09007d;
        public static final int et_marginTop_10=0x7f090042;
        public static final int et_paddingLeft_4=0x7f09002a;
        public static final int et_paddingLeft_5=0x7f09003d;
        public static final int et_paddingRight_5=0x7f09006b;
        public static final int et_padding_10=0x7f090072;
        public static final int et_padding_5=0x7f09007e;
        public static final int et_textSize=0x7f09000f;
        public static final int fl_paddingTop_10=0x7f090089;
        public static final int floatwindow_item_id=0x7f090006;
        public static final int floatwindow_item_param=0x7f090007;
        public static final int floatwindow_item_text=0x7f090005;
        public static final int gv_horizontalSpacing_10=0x7f090085;
        public static final int gv_verticalSpacing_10=0x7f090086;
        public static final int ib_marginLeft_20=0x7f09008b;
        public static final int iv_height_15=0x7f090076;
        public static final int iv_height_20=0x7f090070;
        public static final int iv_height_280=0x7f09009f;
        public static final int iv_height_80=0x7f0900b0;
        public static final int iv_height_90=0x7f090037;
        public static final int iv_marginBottom_40=0x7f090045;
        public static final int iv_marginLeft_10=0x7f09006e;
        public static final int iv_marginLeft_20=0x7f0900a0;
        public static final int iv_marginRight_20=0x7f0900a1;
        public static final int iv_marginRight_5=0x7f090071;
        public static final int iv_marginTop_10=0x7f0900a2;
        public static final int iv_marginTop_40=0x7f090046;
        public static final int iv_width_20=0x7f090075;
        public static final int iv_width_30=0x7f09006f;
        public static final int iv_width_80=0x7f0900b1;
        public static final int iv_width_90=0x7f090036;
        public static final int ll_height_37=0x7f090058;
        public static final int ll_height_40=0x7f090027;
        public static final int ll_height_45=0x7f090067;
        public static final int ll_height_48=0x7f090028;
        public static final int ll_height_50=0x7f090049;
        public static final int ll_marginBottom_20=0x7f090043;
        public static final int ll_marginBottom_60=0x7f090021;
        public static final int ll_marginLeft_10=0x7f09002e;
        public static final int ll_marginLeft_20=0x7f09003f;
        public static final int ll_marginLeft_25=0x7f09006a;
        public static final int ll_marginLeft_3=0x7f0900b5;
        public static final int ll_marginLeft_35=0x7f090018;
        public static final int ll_marginLeft_5=0x7f09008c;
        public static final int ll_marginRight_10=0x7f09002f;
        public static final int ll_marginRight_15=0x7f0900aa;
        public static final int ll_marginRight_2=0x7f09001f;
        public static final int ll_marginRight_20=0x7f090040;
        public static final int ll_marginRight_3=0x7f0900b6;
        public static final int ll_marginRight_35=0x7f090019;
        public static final int ll_marginRight_5=0x7f09003c;
        public static final int ll_marginTop_10=0x7f0900a5;
        public static final int ll_marginTop_15=0x7f09001a;
        public static final int ll_marginTop_20=0x7f090041;
        public static final int ll_marginTop_3=0x7f090035;
        public static final int ll_marginTop_5=0x7f090020;
        public static final int ll_marginTop_80=0x7f090091;
        public static final int ll_margin_5=0x7f09002d;
        public static final int ll_minHeight_30=0x7f09008d;
        public static final int ll_minWidth_100=0x7f09008f;
        public static final int ll_paddingBottom_15=0x7f090030;
        public static final int ll_paddingBottom_20=0x7f090084;
        public static final int ll_paddingLeft_10=0x7f0900ae;
        public static final int ll_paddingLeft_14=0x7f09003a;
        public static final int ll_paddingLeft_30=0x7f090031;
        public static final int ll_paddingRight_10=0x7f090026;
        public static final int ll_paddingRight_12=0x7f09003b;
        public static final int ll_paddingRight_14=0x7f090068;
        public static final int ll_paddingRight_30=0x7f090032;
        public static final int ll_paddingTop_10=0x7f090062;
        public static final int ll_paddingTop_15=0x7f090033;
        public static final int ll_padding_10=0x7f0900b9;
        public static final int ll_padding_15=0x7f090038;
        public static final int ll_padding_2=0x7f090090;
        public static final int ll_padding_5=0x7f09005a;
        public static final int ll_width_60=0x7f090066;
        public static final int lmlv_marginTop_5=0x7f09002c;
        public static final int lv_height_200=0x7f090098;
        public static final int lv_marginLeft_10=0x7f090095;
        public static final int lv_marginRight_10=0x7f090096;
        public static final int lv_marginTop_10=0x7f090077;
        public static final int lv_minHeight_20=0x7f090097;
        public static final int lv_width_150=0x7f0900a8;
        public static final int rl_height_20=0x7f090080;
        public static final int rl_height_40=0x7f090074;
        public static final int rl_height_45=0x7f09006d;
        public static final int rl_height_47=0x7f090024;
        public static final int rl_height_60=0x7f09007f;
        public static final int rl_marginBottom_10=0x7f090050;
        public static final int rl_marginBottom_20=0x7f09008a;
        public static final int rl_marginLeft_5=0x7f0900a3;
        public static final int rl_marginRight_5=0x7f0900a4;
        public static final int rl_margin_50=0x7f0900ad;
        public static final int rl_paddingBottom_4=0x7f0900af;
        public static final int rl_paddingLeft_5=0x7f090056;
        public static final int rl_paddingRight_5=0x7f090057;
        public static final int rl_padding_5=0x7f090078;
        public static final int spinner_height_40=0x7f090052;
        public static final int spinner_height_48=0x7f090051;
        public static final int spinner_marginLeft_2=0x7f09009a;
        public static final int spinner_width_235=0x7f090099;
        public static final int textSize_10=0x7f09004b;
        public static final int textSize_12=0x7f09000b;
        public static final int textSize_13=0x7f09000c;
        public static final int textSize_13_=0x7f09004c;
        public static final int textSize_14=0x7f09000d;
        public static final int textSize_14_=0x7f09000e;
        public static final int textSize_15=0x7f090010;
        public static final int textSize_16=0x7f090011;
        public static final int textSize_18=0x7f090012;
        public static final int textSize_20=0x7f090013;
        public static final int textSize_25=0x7f09004d;
        public static final int textSize_8=0x7f09004a;
        public static final int textSize_title=0x7f09004e;
        public static final int textsize=0x7f09000a;
        public static final int tv_height_30=0x7f0900a7;
        public static final int tv_height_40=0x7f090065;
        public static final int tv_marginLeft_10=0x7f090039;
        public static final int tv_marginLeft_13=0x7f090047;
        public static final int tv_marginLeft_15=0x7f090081;
        public static final int tv_marginLeft_2=0x7f09005f;
        public static final int tv_marginLeft_20=0x7f09009d;
        public static final int tv_marginLeft_3=0x7f0900b2;
        public static final int tv_marginLeft_35=0x7f090016;
        public static final int tv_marginRight_15=0x7f090082;
        public static final int tv_marginRight_20=0x7f09009e;
        public static final int tv_marginRight_3=0x7f0900b3;
        public static final int tv_marginTop_10=0x7f09008e;
        public static final int tv_marginTop_13=0x7f090015;
        public static final int tv_marginTop_20=0x7f09001e;
        public static final int tv_marginTop_218=0x7f090014;
        public static final int tv_marginTop_23=0x7f09001c;
        public static final int tv_marginTop_3=0x7f0900b4;
        public static final int tv_marginTop_35=0x7f090017;
        public static final int tv_marginTop_5=0x7f09001d;
        public static final int tv_maxWidth_200=0x7f090083;
        public static final int tv_paddingLeft_3=0x7f0900a9;
        public static final int tv_paddingLeft_5=0x7f09005e;
        public static final int tv_paddingRight_5=0x7f090059;
        public static final int tv_paddingTop_5=0x7f090034;
        public static final int tv_padding_5=0x7f090073;
        public static final int tv_size=0x7f090088;
        public static final int tv_width_150=0x7f0900a6;
        public static final int tv_width_154=0x7f0900ab;
        public static final int tv_width_220=0x7f0900b7;
        public static final int tv_width_250=0x7f0900b8;
        public static final int tv_width_60=0x7f0900ac;
        public static final int tv_width_70=0x7f09005d;
        public static final int tv_width_80=0x7f090087;
        public static final int vp_height_450=0x7f09004f;
        public static final int widget_padding=0x7f0900bf;
        public static final int wlb_actionbar_height=0x7f0900c9;
        public static final int wlb_dp_0=0x7f0900c0;
        public static final int wlb_dp_1=0x7f0900c1;
        public static final int wlb_dp_2=0x7f0900c2;
        public static final int wlb_notice_headpic_widthhight=0x7f0900d1;
        public static final int wlb_notice_titlepic_widthhight=0x7f0900d0;
        public static final int wlb_spinnerwidth_middle=0x7f0900d3;
        public static final int wlb_spinnerwidth_small=0x7f0900d2;
        public static final int wlb_textsize_10=0x7f0900cd;
        public static final int wlb_textsize_12=0x7f0900cc;
        public static final int wlb_textsize_14=0x7f0900cb;
        public static final int wlb_textsize_16=0x7f0900cf;
        public static final int wlb_textsize_18=0x7f0900ce;
        public static final int wlb_widget_height=0x7f0900ca;
        public static final int wlb_widget_margin_or_padding=0x7f0900c4;
        public static final int wlb_widget_margin_or_padding_large=0x7f0900c5;
        public static final int wlb_widget_margin_or_padding_small=0x7f0900c3;
        public static final int wlb_widget_margin_or_padding_xlarge=0x7f0900c6;
        public static final int wlb_widget_margin_or_padding_xxlarge=0x7f0900c7;
        public static final int wlb_widget_margin_or_padding_xxxlarge=0x7f0900c8;
    }
	public static final class drawable {
		public static final int action_delete = 0x7f020000;
		public static final int action_item_btn = 0x7f020001;
		public static final int action_item_selected = 0x7f020002;
		public static final int actionbar_actionbutton_add = 0x7f020003;
		public static final int actionbar_actionbutton_add_flattheme = 0x7f020004;
		public static final int actionbar_actionbutton_barcode = 0x7f020005;
		public static final int actionbar_actionbutton_delete = 0x7f020006;
		public static final int actionbar_actionbutton_delete_flattheme = 0x7f020007;
		public static final int actionbar_actionbutton_map = 0x7f020008;
		public static final int actionbar_actionbutton_overflowmenu = 0x7f020009;
		public static final int actionbar_actionbutton_overflowmenu_flattheme = 0x7f02000a;
		public static final int actionbar_actionbutton_save = 0x7f02000b;
		public static final int actionbar_actionbutton_save_flattheme = 0x7f02000c;
		public static final int actionbar_actionbutton_search = 0x7f02000d;
		public static final int actionbar_actionbutton_upload = 0x7f02000e;
		public static final int activitybusiness = 0x7f02000f;
		public static final int arrow_down = 0x7f020010;
		public static final int arrow_up = 0x7f020011;
		public static final int audit = 0x7f020012;
		public static final int auditbillcount_icon = 0x7f020013;
		public static final int auditcontent_bg = 0x7f020014;
		public static final int auditcontent_et_bg = 0x7f020015;
		public static final int back = 0x7f020016;
		public static final int back_btn = 0x7f020017;
		public static final int back_n = 0x7f020018;
		public static final int back_p = 0x7f020019;
		public static final int bg_listitem_highlight = 0x7f02001a;
		public static final int bg_small = 0x7f02001b;
		public static final int bg_tab_bluelight = 0x7f02001c;
		public static final int btn_account_n = 0x7f02001d;
		public static final int btn_account_p = 0x7f02001e;
		public static final int btn_autogetaddress = 0x7f02001f;
		public static final int btn_blue_bg = 0x7f020020;
		public static final int btn_border = 0x7f020021;
		public static final int btn_close_normal = 0x7f020022;
		public static final int btn_delete = 0x7f020023;
		public static final int btn_delsearchkey_n = 0x7f020024;
		public static final int btn_delsearchkey_p = 0x7f020025;
		public static final int btn_green = 0x7f020026;
		public static final int btn_information_bg_s = 0x7f020027;
		public static final int btn_left_n = 0x7f020028;
		public static final int btn_left_p = 0x7f020029;
		public static final int btn_like_tab = 0x7f02002a;
		public static final int btn_login_linkset = 0x7f02002b;
		public static final int btn_notice_delete = 0x7f02002c;
		public static final int btn_right_n = 0x7f02002d;
		public static final int btn_right_p = 0x7f02002e;
		public static final int btn_style_alert_dialog_background = 0x7f02002f;
		public static final int btn_style_alert_dialog_button = 0x7f020030;
		public static final int btn_style_alert_dialog_button_normal = 0x7f020031;
		public static final int btn_style_alert_dialog_button_pressed = 0x7f020032;
		public static final int btn_style_alert_dialog_cancel = 0x7f020033;
		public static final int btn_style_alert_dialog_cancel_normal = 0x7f020034;
		public static final int btn_style_alert_dialog_special_pressed = 0x7f020035;
		public static final int btn_style_information_bg = 0x7f020036;
		public static final int btn_style_red = 0x7f020037;
		public static final int btn_style_zero_focused = 0x7f020038;
		public static final int btn_style_zero_normal = 0x7f020039;
		public static final int btn_style_zero_pressed = 0x7f02003a;
		public static final int btn_titlebar_filter = 0x7f02003b;
		public static final int btn_titlebar_filter_press = 0x7f02003c;
		public static final int btn_titlebar_help = 0x7f02003d;
		public static final int btn_titlebar_help_press = 0x7f02003e;
		public static final int btn_white_bg = 0x7f02003f;
		public static final int canlendar_gridview_bg = 0x7f020040;
		public static final int checkbox = 0x7f020041;
		public static final int default_contacts_picture2 = 0x7f020042;
		public static final int delete_btn = 0x7f020043;
		public static final int dot1_w = 0x7f020044;
		public static final int dot2_w = 0x7f020045;
		public static final int edittextbg_login = 0x7f020047;
		public static final int expandable_menu = 0x7f020048;
		public static final int flattheme_barchart_normal = 0x7f020049;
		public static final int flattheme_barchart_press = 0x7f02004a;
		public static final int flattheme_linechart_normal = 0x7f02004b;
		public static final int flattheme_linechart_press = 0x7f02004c;
		public static final int flattheme_linkset_addserver = 0x7f02004d;
		public static final int flattheme_linkset_editserver = 0x7f02004e;
		public static final int flattheme_linkset_testserver = 0x7f02004f;
		public static final int flattheme_linksetting_addserver_normal = 0x7f020050;
		public static final int flattheme_linksetting_addserver_press = 0x7f020051;
		public static final int flattheme_linksetting_editserver_normal = 0x7f020052;
		public static final int flattheme_linksetting_editserver_press = 0x7f020053;
		public static final int flattheme_linksetting_testserver_normal = 0x7f020054;
		public static final int flattheme_linksetting_testserver_press = 0x7f020055;
		public static final int flattheme_selector_actionbar_barchart = 0x7f020056;
		public static final int flattheme_selector_actionbar_linechart = 0x7f020057;
		public static final int flatthemes_back_default = 0x7f020058;
		public static final int flatthemes_back_press = 0x7f020059;
		public static final int flatthemes_blue_btn_default = 0x7f02005a;
		public static final int flatthemes_blue_btn_press = 0x7f02005b;
		public static final int flatthemes_btn_back = 0x7f02005c;
		public static final int flatthemes_btn_rightok = 0x7f02005d;
		public static final int flatthemes_btn_selector = 0x7f02005e;
		public static final int flatthemes_edit_text_selector = 0x7f02005f;
		public static final int flatthemes_login_btn_nomal = 0x7f020060;
		public static final int flatthemes_login_btn_press = 0x7f020061;
		public static final int flatthemes_login_btn_selector = 0x7f020062;
		public static final int flatthemes_ok_nomal = 0x7f020063;
		public static final int flatthemes_ok_press = 0x7f020064;
		public static final int flatthemes_title_bar = 0x7f020065;
		public static final int float_big_bg = 0x7f020066;
		public static final int github_loading_outer = 0x7f020067;
		public static final int history_left_bg = 0x7f020068;
		public static final int history_right_bg = 0x7f020069;
		public static final int homepage_submenu_round_corner_rectangle = 0x7f02006a;
		public static final int homepage_work = 0x7f02006b;
		public static final int ic_launcher = 0x7f02006c;
		public static final int icon_activity = 0x7f02006d;
		public static final int icon_audit = 0x7f02006e;
		public static final int icon_connect = 0x7f02006f;
		public static final int icon_downarrow_normal = 0x7f020070;
		public static final int icon_downarrow_press = 0x7f020071;
		public static final int icon_fuzzy_query = 0x7f020072;
		public static final int icon_gcoding = 0x7f020073;
		public static final int icon_geo = 0x7f020074;
		public static final int icon_main = 0x7f020075;
		public static final int icon_marka = 0x7f020076;
		public static final int icon_notice = 0x7f020077;
		public static final int icon_personcenter = 0x7f020078;
		public static final int icon_remind_red = 0x7f020079;
		public static final int icon_schedule = 0x7f02007a;
		public static final int icon_schedulelist_schedule = 0x7f02007b;
		public static final int icon_signin = 0x7f02007c;
		public static final int icon_task = 0x7f02007d;
		public static final int icon_task_blue = 0x7f02007e;
		public static final int imageview_border = 0x7f02007f;
		public static final int img_guide_billdetail_change = 0x7f020080;
		public static final int img_guide_billdetail_config = 0x7f020081;
		public static final int img_guide_billnew = 0x7f020082;
		public static final int img_guide_ikonw = 0x7f020083;
		public static final int img_guide_next = 0x7f020084;
		public static final int img_guide_print_connect = 0x7f020085;
		public static final int img_guide_print_scan = 0x7f020086;
		public static final int item_calendar = 0x7f020087;
		public static final int item_calendar_day_bg = 0x7f020088;
		public static final int item_calendar_week_bg = 0x7f020089;
		public static final int item_canlendar_mark = 0x7f02008a;
		public static final int item_canlendar_mark2 = 0x7f02008b;
		public static final int item_canlendar_mark3 = 0x7f02008c;
		public static final int item_listview = 0x7f02008d;
		public static final int itemeach_whitebg = 0x7f02008e;
		public static final int lanya = 0x7f02008f;
		public static final int last = 0x7f020090;
		public static final int layout_bg_holo = 0x7f020091;
		public static final int line_divider = 0x7f020094;
		public static final int line_notice = 0x7f020095;
		public static final int linearlayout = 0x7f020096;
		public static final int list_focused_oa = 0x7f020097;
		public static final int list_p = 0x7f020098;
		public static final int list_pressed_oa = 0x7f020099;
		public static final int login_button = 0x7f02009a;
		public static final int logout_bg = 0x7f02009b;
		public static final int logout_frame = 0x7f02009c;
		public static final int lt_main_n = 0x7f02009d;
		public static final int lt_main_p = 0x7f02009e;
		public static final int menu1 = 0x7f02009f;
		public static final int menu2 = 0x7f0200a0;
		public static final int menu3 = 0x7f0200a1;
		public static final int menu4 = 0x7f0200a2;
		public static final int menu_btn_nomal = 0x7f0200a3;
		public static final int menu_btn_press = 0x7f0200a4;
		public static final int menu_btn_selector = 0x7f0200a5;
		public static final int menu_dropdown_panel_oa = 0x7f0200a6;
		public static final int menu_item_listview = 0x7f0200a7;
		public static final int menu_main = 0x7f0200a8;
		public static final int menumore = 0x7f0200a9;
		public static final int message_placeholder_picture = 0x7f0200aa;
		public static final int mm_edit_normal = 0x7f0200ab;
		public static final int mm_listitem = 0x7f0200ac;
		public static final int mm_listitem_pressed = 0x7f0200ad;
		public static final int mm_listitem_simple = 0x7f0200ae;
		public static final int mm_submenu = 0x7f0200af;
		public static final int mm_submenu_normal = 0x7f0200b0;
		public static final int mm_submenu_pressed = 0x7f0200b1;
		public static final int mm_text_bg_trans = 0x7f0200b2;
		public static final int nav_left = 0x7f0200b3;
		public static final int nav_turn_via_1 = 0x7f0200b4;
		public static final int new_actionbar_up = 0x7f0200b5;
		public static final int new_btn = 0x7f0200b6;
		public static final int new_btn_normal = 0x7f0200b7;
		public static final int new_btn_press = 0x7f0200b8;
		public static final int new_checkbox = 0x7f0200b9;
		public static final int new_checkbox_checked = 0x7f0200ba;
		public static final int new_checkbox_checked_normal = 0x7f0200bb;
		public static final int new_icon_downarrow = 0x7f0200bc;
		public static final int new_icon_login_psd = 0x7f0200bd;
		public static final int new_icon_login_server = 0x7f0200be;
		public static final int new_icon_login_user = 0x7f0200bf;
		public static final int new_icon_logo = 0x7f0200c0;
		public static final int new_setting = 0x7f0200c1;
		public static final int next = 0x7f0200c2;
		public static final int notice = 0x7f0200c3;
		public static final int notice_back = 0x7f0200c4;
		public static final int notice_button = 0x7f0200c5;
		public static final int notice_button_flat = 0x7f0200c6;
		public static final int notice_carme = 0x7f0200c7;
		public static final int notice_comment = 0x7f0200c8;
		public static final int notice_context = 0x7f0200c9;
		public static final int notice_delete = 0x7f0200ca;
		public static final int notice_delete_image = 0x7f0200cb;
		public static final int notice_essence = 0x7f0200cc;
		public static final int notice_essence_selected = 0x7f0200cd;
		public static final int notice_image = 0x7f0200ce;
		public static final int notice_new = 0x7f0200cf;
		public static final int notice_new_flat = 0x7f0200d0;
		public static final int notice_new_flat_white = 0x7f0200d1;
		public static final int notice_ordinary = 0x7f0200d2;
		public static final int notice_ordinary_selected = 0x7f0200d3;
		public static final int notice_pic = 0x7f0200d4;
		public static final int notice_title = 0x7f0200d5;
		public static final int notice_title_2 = 0x7f0200d6;
		public static final int notice_top = 0x7f0200d7;
		public static final int notice_top_selected = 0x7f0200d8;
		public static final int noticedetail_comment = 0x7f0200d9;
		public static final int noticedetail_title = 0x7f0200da;
		public static final int oa_bg_chooseitem = 0x7f0200db;
		public static final int oa_bg_chooseitem_normal = 0x7f0200dc;
		public static final int oa_bg_chooseitem_press = 0x7f0200dd;
		public static final int oa_bgeachline_white = 0x7f0200de;
		public static final int oa_btn_addpicture_normal = 0x7f0200df;
		public static final int oa_btn_addpicture_press = 0x7f0200e0;
		public static final int oa_checkbox_off = 0x7f0200e1;
		public static final int oa_checkbox_on = 0x7f0200e2;
		public static final int oa_checkbox_switch = 0x7f0200e3;
		public static final int oa_icon_about = 0x7f0200e4;
		public static final int oa_icon_arrow = 0x7f0200e5;
		public static final int oa_icon_back = 0x7f0200e6;
		public static final int oa_icon_chooseitem = 0x7f0200e7;
		public static final int oa_icon_delete = 0x7f0200e8;
		public static final int oa_icon_delete_normal = 0x7f0200e9;
		public static final int oa_icon_delete_press = 0x7f0200ea;
		public static final int oa_icon_edit = 0x7f0200eb;
		public static final int oa_icon_edit_normal = 0x7f0200ec;
		public static final int oa_icon_edit_press = 0x7f0200ed;
		public static final int oa_icon_email = 0x7f0200ee;
		public static final int oa_icon_feedback = 0x7f0200ef;
		public static final int oa_icon_hasattachment27grey = 0x7f0200f0;
		public static final int oa_icon_hasschedule = 0x7f0200f1;
		public static final int oa_icon_idea = 0x7f0200f2;
		public static final int oa_icon_important = 0x7f0200f3;
		public static final int oa_icon_over = 0x7f0200f4;
		public static final int oa_icon_over_normal = 0x7f0200f5;
		public static final int oa_icon_over_press = 0x7f0200f6;
		public static final int oa_icon_password = 0x7f0200f7;
		public static final int oa_icon_putintoschedule_normal = 0x7f0200f8;
		public static final int oa_icon_putintoschedule_press = 0x7f0200f9;
		public static final int oa_icon_putintoschedule_true = 0x7f0200fa;
		public static final int oa_icon_remind = 0x7f0200fb;
		public static final int oa_icon_reply = 0x7f0200fc;
		public static final int oa_icon_reply_normal = 0x7f0200fd;
		public static final int oa_icon_reply_press = 0x7f0200fe;
		public static final int oa_icon_restart = 0x7f0200ff;
		public static final int oa_icon_restart_normal = 0x7f020100;
		public static final int oa_icon_restart_press = 0x7f020101;
		public static final int oa_icon_tel = 0x7f020102;
		public static final int oa_icon_time = 0x7f020103;
		public static final int oa_notice_item_listview = 0x7f020104;
		public static final int oathemes_add = 0x7f020105;
		public static final int oathemes_add_nor = 0x7f020106;
		public static final int oathemes_add_prs = 0x7f020107;
		public static final int oathemes_btn_addpicture = 0x7f020108;
		public static final int oathemes_btn_leftmenu = 0x7f020109;
		public static final int oathemes_btn_leftmenu_nomal = 0x7f02010a;
		public static final int oathemes_btn_leftmenu_press = 0x7f02010b;
		public static final int oathemes_left_menu_bg = 0x7f02010c;
		public static final int oathemes_leftmenu_action = 0x7f02010d;
		public static final int oathemes_leftmenu_action_nor = 0x7f02010e;
		public static final int oathemes_leftmenu_action_prs = 0x7f02010f;
		public static final int oathemes_leftmenu_home = 0x7f020110;
		public static final int oathemes_leftmenu_right = 0x7f020111;
		public static final int oathemes_notif_mark = 0x7f020112;
		public static final int order_antiaudit = 0x7f020113;
		public static final int order_not_pass = 0x7f020114;
		public static final int order_pass = 0x7f020115;
		public static final int order_submit = 0x7f020116;
		public static final int pagersliding_background_tab = 0x7f020117;
		public static final int person = 0x7f020118;
		public static final int person_small = 0x7f020119;
		public static final int person_small_red = 0x7f02011a;
		public static final int photochooser_checker = 0x7f02011b;
		public static final int popumenu_selector = 0x7f02011c;
		public static final int popumenu_spinner_selector = 0x7f02011d;
		public static final int popup = 0x7f02011e;
		public static final int popup3 = 0x7f02011f;
		public static final int popup_down = 0x7f020120;
		public static final int popup_middle = 0x7f020121;
		public static final int popup_side = 0x7f020122;
		public static final int preview_image_failure = 0x7f020123;
		public static final int progressbar = 0x7f020124;
		public static final int quick_icon_approve_client = 0x7f020125;
		public static final int quick_icon_approve_date = 0x7f020126;
		public static final int quick_icon_approve_stock = 0x7f020127;
		public static final int refuse_btn = 0x7f020128;
		public static final int refuse_chat = 0x7f020129;
		public static final int refuse_chat_press = 0x7f02012a;
		public static final int rootblock_icon_add = 0x7f02012b;
		public static final int rootblock_icon_add_selected = 0x7f02012c;
		public static final int rootblock_icon_clear = 0x7f02012d;
		public static final int rootblock_icon_clear_selected = 0x7f02012e;
		public static final int rootblock_icon_download = 0x7f02012f;
		public static final int rootblock_icon_download_selected = 0x7f020130;
		public static final int rootblock_icon_set = 0x7f020131;
		public static final int rootblock_icon_set_selected = 0x7f020132;
		public static final int rotate_loading_github = 0x7f020133;
		public static final int scrollbar = 0x7f020134;
		public static final int scrollbarbtn1 = 0x7f020135;
		public static final int search_btn_ok = 0x7f020136;
		public static final int search_btn_ok_press = 0x7f020137;
		public static final int search_input_left = 0x7f020138;
		public static final int searchbar_textfield_search_icon = 0x7f020139;
		public static final int searchgoods_bg = 0x7f02013a;
		public static final int sel_btn_account = 0x7f02013b;
		public static final int sel_btn_customer = 0x7f02013c;
		public static final int sel_btn_del = 0x7f02013d;
		public static final int sel_btn_left = 0x7f02013e;
		public static final int sel_btn_right = 0x7f02013f;
		public static final int sel_edit_input = 0x7f020140;
		public static final int sel_list_main = 0x7f020141;
		public static final int select_more = 0x7f020142;
		public static final int selector_audit_btn_click = 0x7f020143;
		public static final int selector_audit_tv_click = 0x7f020144;
		public static final int selector_null = 0x7f020145;
		public static final int selector_search_btn_click = 0x7f020146;
		public static final int selector_titlebar_audit_click = 0x7f020147;
		public static final int selector_titlebar_detaile_click = 0x7f020148;
		public static final int selector_titlebar_filter_click = 0x7f020149;
		public static final int selector_titlebar_help_click = 0x7f02014a;
		public static final int semi_black = 0x7f0201d7;
		public static final int shape_dialog = 0x7f02014b;
		public static final int shape_start_bg = 0x7f02014c;
		public static final int shelf_dialog_btn = 0x7f02014d;
		public static final int show_contacts_bg = 0x7f02014e;
		public static final int sp_head_show2 = 0x7f02014f;
		public static final int spinner_ab_default_oa = 0x7f020150;
		public static final int spinner_ab_focused_oa = 0x7f020151;
		public static final int spinner_ab_pressed_oa = 0x7f020152;
		public static final int sub_selected = 0x7f020153;
		public static final int sub_selected_line = 0x7f020154;
		public static final int submenu_linkset = 0x7f020155;
		public static final int submenu_report_csale = 0x7f020156;
		public static final int submenu_report_psale = 0x7f020157;
		public static final int submenu_search_draft = 0x7f020158;
		public static final int submenu_search_process = 0x7f020159;
		public static final int submenu_searchproject = 0x7f02015a;
		public static final int switch_off = 0x7f02015b;
		public static final int switch_on = 0x7f02015c;
		public static final int switch_selector = 0x7f02015d;
		public static final int tab_bg = 0x7f02015e;
		public static final int tab_bg2 = 0x7f02015f;
		public static final int task = 0x7f020160;
		public static final int title_bar = 0x7f020161;
		public static final int title_btn_camera = 0x7f020162;
		public static final int title_btn_newnotice = 0x7f020163;
		public static final int title_btn_send = 0x7f020164;
		public static final int title_camera_normal = 0x7f020165;
		public static final int title_camera_press = 0x7f020166;
		public static final int title_newnotice_normal = 0x7f020167;
		public static final int title_newnotice_press = 0x7f020168;
		public static final int title_send_normal = 0x7f020169;
		public static final int title_send_press = 0x7f02016a;
		public static final int titlebar_right_btn = 0x7f02016b;
		public static final int titlebar_right_btn_press = 0x7f02016c;
		public static final int transparent = 0x7f0201d8;
		public static final int umeng_fb_arrow_right = 0x7f02016d;
		public static final int umeng_fb_back_normal = 0x7f02016e;
		public static final int umeng_fb_back_selected = 0x7f02016f;
		public static final int umeng_fb_back_selector = 0x7f020170;
		public static final int umeng_fb_bar_bg = 0x7f020171;
		public static final int umeng_fb_btn_bg_selector = 0x7f020172;
		public static final int umeng_fb_conversation_bg = 0x7f020173;
		public static final int umeng_fb_gradient_green = 0x7f020174;
		public static final int umeng_fb_gradient_orange = 0x7f020175;
		public static final int umeng_fb_gray_frame = 0x7f020176;
		public static final int umeng_fb_list_item = 0x7f020177;
		public static final int umeng_fb_list_item_pressed = 0x7f020178;
		public static final int umeng_fb_list_item_selector = 0x7f020179;
		public static final int umeng_fb_logo = 0x7f02017a;
		public static final int umeng_fb_point_new = 0x7f02017b;
		public static final int umeng_fb_point_normal = 0x7f02017c;
		public static final int umeng_fb_reply_left_bg = 0x7f02017d;
		public static final int umeng_fb_reply_right_bg = 0x7f02017e;
		public static final int umeng_fb_see_list_normal = 0x7f02017f;
		public static final int umeng_fb_see_list_pressed = 0x7f020180;
		public static final int umeng_fb_see_list_selector = 0x7f020181;
		public static final int umeng_fb_statusbar_icon = 0x7f020182;
		public static final int umeng_fb_submit_selector = 0x7f020183;
		public static final int umeng_fb_tick_normal = 0x7f020184;
		public static final int umeng_fb_tick_selected = 0x7f020185;
		public static final int umeng_fb_tick_selector = 0x7f020186;
		public static final int umeng_fb_top_banner = 0x7f020187;
		public static final int umeng_fb_user_bubble = 0x7f020188;
		public static final int umeng_fb_write_normal = 0x7f020189;
		public static final int umeng_fb_write_pressed = 0x7f02018a;
		public static final int umeng_fb_write_selector = 0x7f02018b;
		public static final int upgrade = 0x7f02018c;
		public static final int view_border = 0x7f02018d;
		public static final int warning = 0x7f02018e;
		public static final int wheel_bg = 0x7f02018f;
		public static final int wheel_bg_holo = 0x7f020190;
		public static final int wheel_val = 0x7f020191;
		public static final int wheel_val_holo = 0x7f020192;
		public static final int whole_jw_phono_new_nor = 0x7f020193;
		public static final int wlb_actionbar_camera = 0x7f020194;
		public static final int wlb_actionbar_camera_flattheme = 0x7f020195;
		public static final int wlb_actionbar_close = 0x7f020196;
		public static final int wlb_actionbar_send = 0x7f020197;
		public static final int wlb_background = 0x7f020198;
		public static final int wlb_background_tab = 0x7f020199;
		public static final int wlb_btn_check_off_focused_holo_light = 0x7f02019a;
	}
    public static final class id {
        public static final int abtn_add=0x7f0a0000;
        public static final int action_complete=0x7f0a0001;
        public static final int btn_lastmonth=0x7f0a0002;
        public static final int btn_nextmonth=0x7f0a0003;
        public static final int contacts_button_delete=0x7f0a0004;
        public static final int contacts_button_search=0x7f0a0005;
        public static final int contacts_edittext_key=0x7f0a0006;
        public static final int container_choosetime=0x7f0a0007;
        public static final int container_endrepeat=0x7f0a0008;
        public static final int container_endtime=0x7f0a0009;
        public static final int container_remind=0x7f0a000a;
        public static final int container_repeat=0x7f0a000b;
        public static final int container_starttime=0x7f0a000c;
        public static final int et_note=0x7f0a000d;
        public static final int et_scheduletitle=0x7f0a000e;
        public static final int flipper=0x7f0a000f;
        public static final int grid_image=0x7f0a0010;
        public static final int gv_photos=0x7f0a0011;
        public static final int imageView=0x7f0a0012;
        public static final int image_authorimage=0x7f0a0013;
        public static final int item_activityfrom=0x7f0a0014;
        public static final int item_activitytype=0x7f0a0015;
        public static final int item_auditstatus=0x7f0a0016;
        public static final int item_content=0x7f0a0017;
        public static final int item_count=0x7f0a0018;
        public static final int item_createtime=0x7f0a0019;
        public static final int item_haspic=0x7f0a001a;
        public static final int item_id=0x7f0a001b;
        public static final int item_idtag=0x7f0a001c;
        public static final int item_isover=0x7f0a001d;
        public static final int item_operatorname=0x7f0a001e;
        public static final int item_pic=0x7f0a001f;
        public static final int item_picurl=0x7f0a0020;
        public static final int item_rec=0x7f0a0021;
        public static final int item_receiver=0x7f0a0022;
        public static final int item_replaycount=0x7f0a0023;
        public static final int item_sourceid=0x7f0a0024;
        public static final int item_time=0x7f0a0025;
        public static final int item_title=0x7f0a0026;
        public static final int item_typename=0x7f0a0027;
        public static final int item_vchcode=0x7f0a0028;
        public static final int item_vchtype=0x7f0a0029;
        public static final int iv_haspic=0x7f0a002a;
        public static final int iv_important=0x7f0a002b;
        public static final int iv_item_choosefrequency=0x7f0a002c;
        public static final int iv_operator=0x7f0a002d;
        public static final int iv_portrait=0x7f0a002e;
        public static final int list_replaylist=0x7f0a002f;
        public static final int listview=0x7f0a0030;
        public static final int ll_buttons=0x7f0a0031;
        public static final int ll_loading=0x7f0a0032;
        public static final int lvShow=0x7f0a0033;
        public static final int lv_choosefrequency=0x7f0a0034;
        public static final int myView=0x7f0a0035;
        public static final int pager=0x7f0a0036;
        public static final int rl_timechooser=0x7f0a0037;
        public static final int tabs=0x7f0a0038;
        public static final int text_agree=0x7f0a0039;
        public static final int text_author=0x7f0a003a;
        public static final int text_back=0x7f0a003b;
        public static final int text_context=0x7f0a003c;
        public static final int text_date=0x7f0a003d;
        public static final int text_edit=0x7f0a003e;
        public static final int text_noreply=0x7f0a003f;
        public static final int text_replaycount=0x7f0a0040;
        public static final int text_state=0x7f0a0041;
        public static final int tvLetter=0x7f0a0042;
        public static final int tv_catalog=0x7f0a0043;
        public static final int tv_content=0x7f0a0044;
        public static final int tv_delete=0x7f0a0045;
        public static final int tv_dfullname=0x7f0a0046;
        public static final int tv_edit=0x7f0a0047;
        public static final int tv_email=0x7f0a0048;
        public static final int tv_endrepeatat=0x7f0a0049;
        public static final int tv_endtime=0x7f0a004a;
        public static final int tv_executor=0x7f0a004b;
        public static final int tv_frequency=0x7f0a004c;
        public static final int tv_fromanddate=0x7f0a004d;
        public static final int tv_fullname=0x7f0a004e;
        public static final int tv_hasattachment=0x7f0a004f;
        public static final int tv_hasschedule=0x7f0a0050;
        public static final int tv_item_choosefrequency=0x7f0a0051;
        public static final int tv_leader=0x7f0a0052;
        public static final int tv_noreply=0x7f0a0053;
        public static final int tv_operator=0x7f0a0054;
        public static final int tv_operatorname=0x7f0a0055;
        public static final int tv_over=0x7f0a0056;
        public static final int tv_rec=0x7f0a0057;
        public static final int tv_reloading=0x7f0a0058;
        public static final int tv_remindfrequency=0x7f0a0059;
        public static final int tv_remindtype=0x7f0a005a;
        public static final int tv_reply=0x7f0a005b;
        public static final int tv_replycount=0x7f0a005c;
        public static final int tv_restart=0x7f0a005d;
        public static final int tv_starttime=0x7f0a005e;
        public static final int tv_tel=0x7f0a005f;
        public static final int tv_title=0x7f0a0060;
        public static final int tv_top_currmonthtitle=0x7f0a0061;
        public static final int wheel_day=0x7f0a0062;
        public static final int wheel_hour=0x7f0a0063;
        public static final int wheel_minute=0x7f0a0064;
        public static final int wheel_month=0x7f0a0065;
        public static final int wheel_year=0x7f0a0066;
        public static final int xlist=0x7f0a0067;
        public static final int xlv_replylist=0x7f0a0068;
    }
    public static final class layout {
        public static final int activity_activitybusinessdetail=0x7f030000;
        public static final int activity_addschedule=0x7f030001;
        public static final int activity_choosefrequency=0x7f030002;
        public static final int activity_choosetime=0x7f030003;
        public static final int activity_contacts=0x7f030004;
        public static final int activity_hasdeletexlistview=0x7f030005;
        public static final int activity_stoprepeat=0x7f030006;
        public static final int activity_taskdetail=0x7f030007;
        public static final int activity_warning=0x7f030008;
        public static final int activity_xlistview=0x7f030009;
        public static final int contacts_all=0x7f03000a;
        public static final int contacts_edit=0x7f03000b;
        public static final int contacts_list_item=0x7f03000c;
        public static final int fragment_activitybusinessmain=0x7f03000d;
        public static final int fragment_homepage=0x7f03000e;
        public static final int fragment_schedule=0x7f03000f;
        public static final int item_acitvitybusinesslist=0x7f030010;
        public static final int item_choosefrequency=0x7f030011;
        public static final int item_homepage=0x7f030012;
        public static final int item_notreadmessage=0x7f030013;
        public static final int item_schedulelist=0x7f030014;
        public static final int item_tasklist=0x7f030015;
        public static final int item_warning=0x7f030016;
    }
    public static final class menu {
        public static final int main=0x7f0e0000;
        public static final int menu_add=0x7f0e0001;
        public static final int menu_choosetime=0x7f0e0002;
    }
	public static final class string {

		public static final int getptypeidbyserialno = 0x7f0c01ff;
		public static final int gettimeqty = 0x7f0c02c6;

		public static final int goodspicture = 0x7f0c0168;

		public static final int headportrait_dir = 0x7f0c0084;
		public static final int hello_world = 0x7f0c004b;

		public static final int icon_custom = 0x7f0c033f;
		public static final int icon_default = 0x7f0c033e;
		public static final int image_msg_savepatherror = 0x7f0c0316;
		public static final int image_msg_savepathhint = 0x7f0c0315;
		public static final int img_dir = 0x7f0c0083;
		public static final int information_noticeinfo = 0x7f0c032a;
		public static final int information_recommendgoods = 0x7f0c0328;
		public static final int information_salespromotioninfo = 0x7f0c0329;
		public static final int information_send = 0x7f0c032b;
		public static final int input = 0x7f0c0347;
		public static final int inputcomment = 0x7f0c01d5;
		public static final int inputcompany = 0x7f0c01d4;

		public static final int insertserialno = 0x7f0c0094;
		public static final int inspecter = 0x7f0c02d9;
		public static final int inspection = 0x7f0c02c9;
		public static final int inspectiondate = 0x7f0c02d8;
		public static final int inspectionempty = 0x7f0c01d2;
		public static final int inspectionkfullname = 0x7f0c02da;
		public static final int inspectionlist = 0x7f0c023f;
		public static final int inspectionsummary = 0x7f0c02db;
		public static final int inspectqtynotzero = 0x7f0c0227;
		public static final int inspectqtysobig = 0x7f0c0228;
		public static final int isadvancereceivable = 0x7f0c01be;

		public static final int isdownloading = 0x7f0c034c;
		public static final int isinspected = 0x7f0c02ca;
		public static final int kfullname = 0x7f0c01b1;
		public static final int kfullname2 = 0x7f0c01b2;
		public static final int kfullname3 = 0x7f0c01b3;
		public static final int ktype = 0x7f0c02b8;
		public static final int label_back = 0x7f0c0054;
		public static final int label_back_ = 0x7f0c0055;
		public static final int label_cancel = 0x7f0c0053;
		public static final int label_delete = 0x7f0c0056;
		public static final int label_ok = 0x7f0c0052;
		public static final int limitforbidden = 0x7f0c0307;
		public static final int limitopen = 0x7f0c019c;
		public static final int linkset_noservercanedit = 0x7f0c002d;
		public static final int linksetting = 0x7f0c0135;
		public static final int load_end = 0x7f0c0358;
		public static final int loading_fail = 0x7f0c02b7;
		public static final int loading_ischeckingupdate = 0x7f0c015e;
		public static final int locating = 0x7f0c0354;

		public static final int location = 0x7f0c0353;

		public static final int login = 0x7f0c0046;
		public static final int login_cancel = 0x7f0c0190;
		public static final int login_fail = 0x7f0c019a;
		public static final int login_server = 0x7f0c0138;
		public static final int login_success = 0x7f0c0049;
		public static final int memo = 0x7f0c00e1;
		public static final int memo_bossoffice = 0x7f0c00e2;
		public static final int menu_contacts = 0x7f0c038d;

		public static final int menu_detailOverlay_signin = 0x7f0c0368;
		public static final int menu_detail_about = 0x7f0c0103;
		public static final int menu_detail_cancellation = 0x7f0c0104;
		public static final int menu_detail_changepssword = 0x7f0c0167;
		public static final int menu_detail_competingmanage = 0x7f0c036a;
		public static final int menu_detail_displaypromotionalproducts = 0x7f0c0369;
		public static final int menu_detail_linkset = 0x7f0c00ff;
		public static final int menu_detail_logout = 0x7f0c0105;
		public static final int menu_detail_navigation = 0x7f0c036c;
		public static final int menu_detail_printset = 0x7f0c0101;
		public static final int menu_detail_search_draft = 0x7f0c028f;
		public static final int menu_detail_search_process = 0x7f0c0293;
		public static final int menu_detail_searchdepartment = 0x7f0c02b5;
		public static final int menu_detail_searchproject = 0x7f0c0269;
		public static final int menu_detail_searchproject_basefile = 0x7f0c0260;
		public static final int menu_detail_searchproject_name = 0x7f0c0265;
		public static final int menu_detail_searchproject_num = 0x7f0c0264;
		public static final int menu_detail_searchproject_pricemsg = 0x7f0c0261;
		public static final int menu_detail_searchproject_standrad = 0x7f0c0267;
		public static final int menu_detail_searchproject_stockamount = 0x7f0c0268;
		public static final int menu_detail_searchproject_stockspread = 0x7f0c0262;
		public static final int menu_detail_searchproject_unit = 0x7f0c0266;

		public static final int menu_detail_signin = 0x7f0c0366;

		public static final int menu_detail_signin_title = 0x7f0c0367;

		public static final int menu_detail_signinreport = 0x7f0c036b;
		public static final int menu_detail_userfreedback = 0x7f0c0102;
		public static final int menu_detail_userset = 0x7f0c0100;
		public static final int menu_downloadbill = 0x7f0c025b;
		public static final int menu_nolimite = 0x7f0c018f;
		public static final int menu_settings = 0x7f0c009a;
		public static final int mobile = 0x7f0c0148;
		public static final int mobilebigger = 0x7f0c010b;
		public static final int more_data = 0x7f0c004f;
		public static final int msg_expired = 0x7f0c01a0;
		public static final int msg_remaining = 0x7f0c01a1;
		public static final int msg_wrong_phone_time = 0x7f0c019f;
		public static final int mylocate = 0x7f0c0357;
		public static final int natification_newmsg = 0x7f0c011d;
		public static final int needinputprice = 0x7f0c0239;
		public static final int netserverwork_error = 0x7f0c009c;
		public static final int netset = 0x7f0c0191;
		public static final int network_error = 0x7f0c009b;
		public static final int newbill = 0x7f0c023b;
		public static final int newupdatedate = 0x7f0c00d9;
		public static final int no = 0x7f0c0150;
		public static final int noauditlimit = 0x7f0c0158;
		public static final int nobackpar = 0x7f0c00fe;
		public static final int nobilltodelete = 0x7f0c0257;
		public static final int nobilltoprint = 0x7f0c0256;
		public static final int nobilltosumbit = 0x7f0c0255;
		public static final int nolocaldatabasefound = 0x7f0c0123;
		public static final int nolocalserverfound = 0x7f0c0122;
		public static final int none_found = 0x7f0c0162;
		public static final int none_paired = 0x7f0c0161;
		public static final int nonetwork = 0x7f0c009e;
		public static final int noplugin = 0x7f0c0120;
		public static final int noreply = 0x7f0c0327;
		public static final int noreportdatafound = 0x7f0c0126;
		public static final int nosd = 0x7f0c015a;
		public static final int nosigninlimit = 0x7f0c0155;
		public static final int nosigninreportlimit = 0x7f0c0157;
		public static final int nosigninselflimit = 0x7f0c0156;
		public static final int nosonnum = 0x7f0c00fd;
		public static final int notdisplaysubmited = 0x7f0c0238;
		public static final int notice_allcompany = 0x7f0c030e;
		public static final int notice_author = 0x7f0c032f;
		public static final int notice_context = 0x7f0c032c;
		public static final int notice_contexthint = 0x7f0c031d;
		public static final int notice_date_format = 0x7f0c0309;
		public static final int notice_deleteerror = 0x7f0c007a;
		public static final int notice_deletemsg_hasreply = 0x7f0c0079;
		public static final int notice_detail_image_title = 0x7f0c030b;
		public static final int notice_edit_announcementtype = 0x7f0c030d;
		public static final int notice_edit_defaultannouncement = 0x7f0c0311;
		public static final int notice_edit_defaultprioritytype = 0x7f0c0313;
		public static final int notice_edit_defaultsendto = 0x7f0c0312;
		public static final int notice_edit_prioritytype = 0x7f0c0310;
		public static final int notice_edit_sendto = 0x7f0c030f;
		public static final int notice_edit_title = 0x7f0c030c;
		public static final int notice_msg_modifyotherauthor = 0x7f0c0077;
		public static final int notice_msg_notallowadd = 0x7f0c0073;
		public static final int notice_msg_notallowdeletereply = 0x7f0c0078;
		public static final int notice_msg_notallowmodify = 0x7f0c0074;
		public static final int notice_msg_notallowreply = 0x7f0c0075;
		public static final int notice_msg_notopenauthority = 0x7f0c039e;
		public static final int notice_permission_allowdelete = 0x7f0c0071;
		public static final int notice_senddate = 0x7f0c032d;
		public static final int notice_title = 0x7f0c032e;
		public static final int notice_titlehint = 0x7f0c031c;
		public static final int notice_today_format = 0x7f0c030a;
		public static final int noticetitle = 0x7f0c0317;
		public static final int notmoredata = 0x7f0c0093;
		public static final int notover = 0x7f0c0253;
		public static final int notrajectory = 0x7f0c0360;
		public static final int nousername = 0x7f0c0047;
		public static final int offline = 0x7f0c0376;
		public static final int offline_alreadyload_toast = 0x7f0c0389;
		public static final int offline_canupdate = 0x7f0c037c;
		public static final int offline_delete = 0x7f0c0379;
		public static final int offline_inputok = 0x7f0c037b;
		public static final int offline_localmap_display = 0x7f0c0343;
		public static final int offline_localmap_loadedcity = 0x7f0c0342;
		public static final int offline_localmap_remove = 0x7f0c0344;
		public static final int offline_new = 0x7f0c037d;
		public static final int offline_noinput = 0x7f0c037a;
		public static final int offline_start = 0x7f0c0377;
		public static final int offline_stop = 0x7f0c0378;
		public static final int offlinemap = 0x7f0c0153;
		public static final int ok = 0x7f0c01f4;
		public static final int oldnumber = 0x7f0c01dc;
		public static final int open = 0x7f0c009f;
		public static final int open_scan = 0x7f0c0184;
		public static final int operator = 0x7f0c00d3;
		public static final int over = 0x7f0c0252;
		public static final int overMaxbilltemplet = 0x7f0c01c7;
		public static final int partype = 0x7f0c0143;

		public static final int password_digits = 0x7f0c0381;
		public static final int payaccount = 0x7f0c01b9;
		public static final int payaccounttotal = 0x7f0c01bb;
		public static final int pdaysale_eemplloyee = 0x7f0c0010;
		public static final int pdaysale_end_date = 0x7f0c0009;
		public static final int pdaysale_form_official = 0x7f0c000c;
		public static final int pdaysale_form_uncommit = 0x7f0c000b;
		public static final int pdaysale_returnreport = 0x7f0c000f;
		public static final int pdaysale_rule_content = 0x7f0c0006;
		public static final int pdaysale_saleman = 0x7f0c000a;
		public static final int pdaysale_salereport = 0x7f0c000e;
		public static final int pdaysale_search_title = 0x7f0c0003;
		public static final int pdaysale_select = 0x7f0c0004;
		public static final int pdaysale_select_eemplloyee = 0x7f0c0011;
		public static final int pdaysale_select_rule = 0x7f0c0005;
		public static final int pdaysale_select_search = 0x7f0c0007;
		public static final int pdaysale_start_date = 0x7f0c0008;
		public static final int pdaysale_title = 0x7f0c0002;
		public static final int pdaysale_trans_to_requisition = 0x7f0c000d;
		public static final int permission_submitbillautosignin = 0x7f0c00b4;
		public static final int person = 0x7f0c0147;
		public static final int phone_digits = 0x7f0c0398;
		public static final int pic_wrong = 0x7f0c0334;
		public static final int pleasechooseatype = 0x7f0c01c5;
		public static final int pleasechooseptype = 0x7f0c01c4;
		public static final int pleasechooseserver = 0x7f0c0130;
		public static final int pleasechooseusername = 0x7f0c0133;
		public static final int pleaseenteryourname = 0x7f0c012e;
		public static final int pleaseenteryourpassword = 0x7f0c012f;
		public static final int pleasestartfirst = 0x7f0c034b;
		public static final int pleaseupdatedemoserver = 0x7f0c002b;
		public static final int pleaseupdateserver = 0x7f0c0124;
		public static final int plugin = 0x7f0c0121;
		public static final int popup_message = 0x7f0c0187;
		public static final int popup_no = 0x7f0c0189;
		public static final int popup_title = 0x7f0c0186;
		public static final int popup_yes = 0x7f0c0188;
		public static final int pre_price = 0x7f0c014b;
		public static final int preprice = 0x7f0c0213;
		public static final int price = 0x7f0c0212;
		public static final int print = 0x7f0c01ce;
		public static final int print_blankspace = 0x7f0c0000;
		public static final int print_inspectedqty = 0x7f0c02d3;
		public static final int print_inspectqty = 0x7f0c02d4;
		public static final int print_line = 0x7f0c0001;
		public static final int print_needinspectqty = 0x7f0c02d2;
		public static final int printconfig_displayfield = 0x7f0c02e1;
		public static final int printconfig_msg_noselected_displayfield = 0x7f0c02e2;
		public static final int printpda = 0x7f0c01cf;
		public static final int prodate = 0x7f0c01aa;
		public static final int prompt = 0x7f0c0089;
		public static final int pswdwrong = 0x7f0c0048;
		public static final int ptr_last_updated = 0x7f0c0063;
		public static final int ptr_pull_to_refresh = 0x7f0c0060;
		public static final int ptr_refreshing = 0x7f0c0062;
		public static final int ptr_release_to_refresh = 0x7f0c0061;
		public static final int ptype = 0x7f0c02b9;
		public static final int ptypedetailinfo = 0x7f0c0220;
		public static final int ptypeempty = 0x7f0c01d1;
		public static final int ptypeselect = 0x7f0c01cd;
		public static final int ptypetitle = 0x7f0c00a9;
		public static final int qty = 0x7f0c01a4;
		public static final int qtytitle = 0x7f0c01a5;
		public static final int query = 0x7f0c0291;
		public static final int realtotal = 0x7f0c01bd;
		public static final int recaccount = 0x7f0c01b8;
		public static final int recaccounttotal = 0x7f0c01ba;
		public static final int receive_package_error = 0x7f0c0096;
		public static final int recommend_image = 0x7f0c0330;
		public static final int recommend_operate = 0x7f0c0332;
		public static final int recommend_price = 0x7f0c0270;
		public static final int recommend_rmb = 0x7f0c0333;
		public static final int recommend_title = 0x7f0c0331;
		public static final int remarkshint = 0x7f0c0375;
		public static final int rememberpassword = 0x7f0c0134;
		public static final int remind_enableprintremote = 0x7f0c02df;
		public static final int reply = 0x7f0c031a;
		public static final int report_buy = 0x7f0c0278;
		public static final int report_buys = 0x7f0c0279;
		public static final int report_csale = 0x7f0c027e;
		public static final int report_csalecound = 0x7f0c027b;
		public static final int report_csales = 0x7f0c0286;
		public static final int report_pbuy = 0x7f0c026a;
		public static final int report_pbuycound = 0x7f0c027c;
		public static final int report_pbuys = 0x7f0c0287;
		public static final int report_psale = 0x7f0c026c;
		public static final int report_psalecound = 0x7f0c027a;
		public static final int report_psales = 0x7f0c0285;
		public static final int report_sale = 0x7f0c0276;
		public static final int report_sales = 0x7f0c0277;
		public static final int report_stock = 0x7f0c02bf;
		public static final int report_sub_subtotal = 0x7f0c012a;
		public static final int report_sub_sumnumber = 0x7f0c012b;
		public static final int report_sub_sumqty = 0x7f0c012d;
		public static final int report_sub_sumtotal = 0x7f0c012c;
		public static final int report_vbuy = 0x7f0c026b;
		public static final int report_vbuycound = 0x7f0c027d;
		public static final int report_vbuys = 0x7f0c0288;
		public static final int repsw = 0x7f0c0195;
		public static final int reseat = 0x7f0c0352;
		public static final int save = 0x7f0c01d0;
		public static final int savesuccess = 0x7f0c01fc;
		public static final int saving_picture = 0x7f0c0085;
		public static final int scan_text = 0x7f0c015c;
		public static final int scan_title = 0x7f0c015d;
		public static final int scanning = 0x7f0c015f;
		public static final int search = 0x7f0c0346;
		public static final int search_nodata = 0x7f0c0273;
		public static final int searchbtype_acount = 0x7f0c02ad;
		public static final int searchbtype_acounthint = 0x7f0c02ae;
		public static final int searchbtype_address = 0x7f0c029f;
		public static final int searchbtype_addresshint = 0x7f0c02a0;
		public static final int searchbtype_bank = 0x7f0c02ab;
		public static final int searchbtype_bankhint = 0x7f0c02ac;
		public static final int searchbtype_contacts = 0x7f0c02a5;
		public static final int searchbtype_contactshint = 0x7f0c02a6;
		public static final int searchbtype_email = 0x7f0c02a7;
		public static final int searchbtype_emailhint = 0x7f0c02a8;
		public static final int searchbtype_fax = 0x7f0c02a3;
		public static final int searchbtype_faxhint = 0x7f0c02a4;
		public static final int searchbtype_fundmsg = 0x7f0c029c;
		public static final int searchbtype_namehint = 0x7f0c029e;
		public static final int searchbtype_numberhint = 0x7f0c029d;
		public static final int searchbtype_phone = 0x7f0c02a1;
		public static final int searchbtype_phonehint = 0x7f0c02a2;
		public static final int searchbtype_receiveidadvance = 0x7f0c02b1;
		public static final int searchbtype_receiveidadvancehint = 0x7f0c02b2;
		public static final int searchbtype_remark = 0x7f0c02a9;
		public static final int searchbtype_remarkhint = 0x7f0c02aa;
		public static final int searchbtype_shouldreceive = 0x7f0c02b3;
		public static final int searchbtype_shouldreceivehint = 0x7f0c02b4;
		public static final int searchbtype_taxnum = 0x7f0c02af;
		public static final int searchbtype_taxnumhint = 0x7f0c02b0;
		public static final int searchfirst = 0x7f0c0051;
		public static final int searchproject_amount = 0x7f0c026f;
		public static final int searchproject_pricetype = 0x7f0c026e;
		public static final int searchproject_row = 0x7f0c026d;
		public static final int select = 0x7f0c00d2;
		public static final int select_device = 0x7f0c0160;
		public static final int select_emplloyee = 0x7f0c036f;
		public static final int select_price = 0x7f0c014c;
		public static final int select_signin = 0x7f0c0364;
		public static final int select_signin_details = 0x7f0c0363;
		public static final int select_stock = 0x7f0c02bd;
		public static final int select_stocks = 0x7f0c02be;
		public static final int selectauditor = 0x7f0c015b;
		public static final int selectpricture = 0x7f0c0159;
		public static final int selectserver = 0x7f0c00dc;
		public static final int selectunit = 0x7f0c0222;
		public static final int sending_request = 0x7f0c0087;
		public static final int server_ip = 0x7f0c00e4;
		public static final int server_name = 0x7f0c00e3;
		public static final int server_prot = 0x7f0c00e5;
		public static final int servertext = 0x7f0c00d8;
		public static final int shortmenu_selected = 0x7f0c0302;
		public static final int shortmenu_unselected = 0x7f0c0301;
		public static final int showzero = 0x7f0c02bb;
		public static final int sigdnin = 0x7f0c0154;
		public static final int signcustomername = 0x7f0c0372;
		public static final int signdate = 0x7f0c0371;
		public static final int signin = 0x7f0c0151;
		public static final int signin_from = 0x7f0c0365;
		public static final int signinaddress = 0x7f0c036d;
		public static final int signincustomercode = 0x7f0c0373;
		public static final int start = 0x7f0c0349;
		public static final int start_date = 0x7f0c0274;
		public static final int startdatebiggerthanenddate = 0x7f0c035c;
		public static final int stock = 0x7f0c00ae;
		public static final int stockcheck_dateselecter = 0x7f0c02cc;
		public static final int stockcheck_enddate = 0x7f0c02cd;
		public static final int stocktitle = 0x7f0c00ad;
		public static final int stop = 0x7f0c034a;
		public static final int str_printer_bufferfull = 0x7f0c0386;
		public static final int str_printer_buffernull = 0x7f0c0387;
		public static final int str_printer_hightemperature = 0x7f0c0388;
		public static final int str_printer_lowpower = 0x7f0c0384;
		public static final int str_printer_nopaper = 0x7f0c0385;
		public static final int str_printer_printing = 0x7f0c0383;
		public static final int str_printer_state = 0x7f0c0382;
		public static final int sub_sumnumber = 0x7f0c0028;
		public static final int sub_sumqty = 0x7f0c002a;
		public static final int sub_sumtotal = 0x7f0c0029;
		public static final int submit = 0x7f0c014e;
		public static final int submit_serverfail = 0x7f0c02b6;
		public static final int submiting = 0x7f0c013f;
		public static final int submitmore = 0x7f0c0080;
		public static final int submitserialno = 0x7f0c0095;
		public static final int sum_inspectedqty = 0x7f0c02cb;
		public static final int sumbitnoticeright = 0x7f0c011e;
		public static final int sumbitnoticewrong = 0x7f0c011f;
		public static final int takephoto_wrong = 0x7f0c0336;
		public static final int task_date_format = 0x7f0c037f;
		public static final int task_today_format = 0x7f0c0380;
		public static final int tax = 0x7f0c0217;
		public static final int tax_outofbounds = 0x7f0c02e4;
		public static final int tax_total = 0x7f0c021a;
		public static final int taxprice = 0x7f0c0218;
		public static final int taxtotal = 0x7f0c0219;
		public static final int tc_area = 0x7f0c00be;
		public static final int tc_blockno = 0x7f0c00d1;
		public static final int tc_blockno_custom1 = 0x7f0c01ad;
		public static final int tc_blockno_custom2 = 0x7f0c01ae;
		public static final int tc_blockno_kfullname = 0x7f0c01ac;
		public static final int tc_blockno_prodate = 0x7f0c01ab;
		public static final int tc_blockno_qty = 0x7f0c01af;
		public static final int tc_format = 0x7f0c00bc;
		public static final int tc_pprice = 0x7f0c00c0;
		public static final int tc_price = 0x7f0c00bb;
		public static final int tc_qty = 0x7f0c00ba;
		public static final int tc_rownum = 0x7f0c00cd;
		public static final int tc_standard = 0x7f0c00ce;
		public static final int tc_type = 0x7f0c00cf;
		public static final int tc_unitname = 0x7f0c00d0;
		public static final int tc_typeforptype = 0x7f0c00bd;
		public static final int tel = 0x7f0c0149;
		public static final int test = 0x7f0c00df;
		public static final int testfailorversionwrong = 0x7f0c00f7;
		public static final int testlinkserver = 0x7f0c00dd;
		public static final int testserver = 0x7f0c00d4;
		public static final int testserver_changepassword_info = 0x7f0c0092;
		public static final int testserveraddress = 0x7f0c00de;
		public static final int text_space = 0x7f0c00bf;
		public static final int title_blockno = 0x7f0c01a9;
		public static final int title_login = 0x7f0c0137;
		public static final int title_other_devices = 0x7f0c0164;
		public static final int title_paired_devices = 0x7f0c0163;
		public static final int total = 0x7f0c01a2;
		public static final int totalwithspace = 0x7f0c01a3;
		public static final int trajectory = 0x7f0c0152;
		public static final int umeng_fb_back = 0x7f0c016e;
		public static final int umeng_fb_contact_info = 0x7f0c0171;
		public static final int umeng_fb_contact_info_hint = 0x7f0c016c;
		public static final int umeng_fb_contact_title = 0x7f0c0170;
		public static final int umeng_fb_contact_update_at = 0x7f0c016d;
		public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f0c0179;
		public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f0c0178;
		public static final int umeng_fb_notification_ticker_text = 0x7f0c0177;
		public static final int umeng_fb_powered_by = 0x7f0c0176;
		public static final int umeng_fb_reply_content_default = 0x7f0c0174;
		public static final int umeng_fb_reply_content_hint = 0x7f0c0172;
		public static final int umeng_fb_reply_date_default = 0x7f0c0175;
		public static final int umeng_fb_send = 0x7f0c0173;
		public static final int umeng_fb_title = 0x7f0c016f;
		public static final int unit = 0x7f0c021b;
		public static final int unuploadbillcannotbeprint = 0x7f0c0258;
		public static final int update = 0x7f0c010c;
		public static final int update_location = 0x7f0c0340;

		public static final int update_marker = 0x7f0c0341;

		public static final int updatefaile = 0x7f0c019b;
		public static final int updateserver = 0x7f0c00d7;
		public static final int uploading_xdpt = 0x7f0c0030;
		public static final int uploadright = 0x7f0c008d;
		public static final int uploadwrong = 0x7f0c008e;
		public static final int usercode = 0x7f0c0145;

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
