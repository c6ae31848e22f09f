package com.welreren.better_text;

public final class R {
    public static final class anim {
        public static final int down_animation=0x7f040000;
        public static final int fade_in=0x7f040001;
        public static final int fade_out=0x7f040002;
        public static final int fast_fade_in=0x7f040003;
        public static final int fast_fade_out=0x7f040004;
        public static final int flip=0x7f040005;
        public static final int flip2=0x7f040006;
        public static final int flip2_long=0x7f040007;
        public static final int flip_long=0x7f040008;
        public static final int image_to_left=0x7f040009;
        public static final int left_animation=0x7f04000a;
        public static final int push=0x7f04000b;
        public static final int push_in_from_left=0x7f04000c;
        public static final int push_in_from_right=0x7f04000d;
        public static final int push_out_to_left=0x7f04000e;
        public static final int push_out_to_right=0x7f04000f;
        public static final int right_animation=0x7f040010;
        public static final int stay_still=0x7f040011;
        public static final int tile_interpolator=0x7f040012;
        public static final int up_animation=0x7f040013;
    }
    public static final class array {
        public static final int colors=0x7f09000f;
        public static final int colors_easy=0x7f090010;
        public static final int colors_hard=0x7f090012;
        public static final int colors_medium=0x7f090011;
        public static final int correct=0x7f090007;
        public static final int correctvalues=0x7f090008;
        public static final int letters_easy=0x7f090019;
        public static final int letters_hard=0x7f09001b;
        public static final int letters_medium=0x7f09001a;
        public static final int math1=0x7f090016;
        public static final int math2=0x7f090017;
        public static final int math3=0x7f090018;
        public static final int math4=0x7f090013;
        public static final int math5=0x7f090014;
        public static final int math6=0x7f090015;
        public static final int mode=0x7f09000d;
        public static final int modevalues=0x7f09000e;
        public static final int notificationInterval=0x7f090009;
        public static final int notificationIntervalValues=0x7f09000a;
        public static final int numbers_easy=0x7f09001c;
        public static final int numbers_hard=0x7f09001e;
        public static final int numbers_medium=0x7f09001d;
        public static final int pack0=0x7f09001f;
        public static final int pack1=0x7f090020;
        public static final int pack2=0x7f090021;
        public static final int pack3=0x7f090022;
        public static final int pack4=0x7f090023;
        public static final int pack5=0x7f090024;
        public static final int pack6=0x7f090025;
        public static final int parametre=0x7f090004;
        public static final int pozadia=0x7f090002;
        public static final int pozadiavalues=0x7f090003;
        public static final int prefs_theme_names=0x7f090000;
        public static final int prefs_theme_values=0x7f090001;
        public static final int quiz=0x7f09000b;
        public static final int quizvalues=0x7f09000c;
        public static final int skill=0x7f090005;
        public static final int skillvalues=0x7f090006;
        public static final int type=0x7f090026;
    }
    public static final class attr {
        public static final int innerShadowColor=0x7f010000;
        public static final int innerShadowRadius=0x7f010001;
        public static final int innerShadowDx=0x7f010002;
        public static final int innerShadowDy=0x7f010003;
        public static final int outerShadowColor=0x7f010004;
        public static final int outerShadowRadius=0x7f010005;
        public static final int outerShadowDx=0x7f010006;
        public static final int outerShadowDy=0x7f010007;
        public static final int typeface=0x7f010008;
        public static final int foreground=0x7f010009;
        public static final int background=0x7f01000a;
        public static final int strokeWidth=0x7f01000b;
        public static final int strokeMiter=0x7f01000c;
        public static final int strokeColor=0x7f01000d;
        public static final int strokeJoinStyle=0x7f01000e;
        public static final int adSize=0x7f01000f;
        public static final int adUnitId=0x7f010010;
        public static final int default_screen=0x7f010011;
    }
    public static final class color {
        public static final int yellow=0x7f0a0000;
        public static final int main_gradient_start=0x7f0a0001;
        public static final int main_gradient_end=0x7f0a0002;
        public static final int game_bg=0x7f0a0003;
        public static final int line=0x7f0a0004;
        public static final int position=0x7f0a0005;
        public static final int wall=0x7f0a0006;
        public static final int trans=0x7f0a0007;
        public static final int outsideline=0x7f0a0008;
        public static final int statistics_textColor=0x7f0a0009;
        public static final int statistics_graphLineColor=0x7f0a000a;
        public static final int statistics_graphColor=0x7f0a000b;
        public static final int mojacierna=0x7f0a000c;
        public static final int mojazlta=0x7f0a000d;
        public static final int main_color=0x7f0a000e;
        public static final int main_color_white=0x7f0a000f;
        public static final int main_color_silver=0x7f0a0010;
        public static final int progress_start=0x7f0a0011;
        public static final int progress_end=0x7f0a0012;
        public static final int svetlamodra=0x7f0a0013;
    }
    public static final class dimen {
        public static final int item_margin=0x7f0b0000;
        public static final int math_addition_textview1_marginTop=0x7f0b0001;
        public static final int math_addition_textview1_textSize=0x7f0b0002;
        public static final int math_addition_buttonSize=0x7f0b0003;
        public static final int math_addition_edittext1_marginTop=0x7f0b0004;
        public static final int math_addition_edittext1_marginBottom=0x7f0b0005;
        public static final int math_addition_edittext1_marginLeft=0x7f0b0006;
        public static final int math_addition_edittext1_marginRight=0x7f0b0007;
        public static final int math_addition_edittext1_height=0x7f0b0008;
        public static final int math_addition_edittext1_textSize=0x7f0b0009;
        public static final int math_addition_edittext1a_marginTop=0x7f0b000a;
        public static final int math_addition_edittext1a_marginBottom=0x7f0b000b;
        public static final int math_addition_edittext1a_marginLeft=0x7f0b000c;
        public static final int math_addition_edittext1a_marginRight=0x7f0b000d;
        public static final int math_madnes_textview1_marginBottom=0x7f0b000e;
        public static final int math_madnes_textview1_marginTop=0x7f0b000f;
        public static final int math_madnes_buttonSize=0x7f0b0010;
        public static final int math_madnes_buttonTextSize=0x7f0b0011;
        public static final int math_madnes_buttonMargin=0x7f0b0012;
        public static final int math_madnes_layoutMarginTop=0x7f0b0013;
        public static final int math_madnes_buttonDot_Size=0x7f0b0014;
        public static final int math_madnes_buttonClear_Size=0x7f0b0015;
        public static final int show_zadanie_marginLeft=0x7f0b0016;
        public static final int show_zadanie_marginRight=0x7f0b0017;
        public static final int show_zadanie_marginTop=0x7f0b0018;
        public static final int show_zadanie_marginBottom=0x7f0b0019;
        public static final int show_button12_width=0x7f0b001a;
        public static final int show_button12_height=0x7f0b001b;
        public static final int show_button12_marginLeft=0x7f0b001c;
        public static final int show_button12_marginRight=0x7f0b001d;
        public static final int show_button34_width=0x7f0b001e;
        public static final int show_button34_height=0x7f0b001f;
        public static final int show_button34_marginLeft=0x7f0b0020;
        public static final int show_button34_marginRight=0x7f0b0021;
        public static final int show_button34_marginTop=0x7f0b0022;
        public static final int show_button34_marginBottom=0x7f0b0023;
        public static final int show_layout_marginBottom=0x7f0b0024;
        public static final int show_buttons_textSize=0x7f0b0025;
        public static final int show_color_textSize=0x7f0b0026;
        public static final int numbers_textview3_marginLeft=0x7f0b0027;
        public static final int numbers_textview3_marginRight=0x7f0b0028;
        public static final int numbers_textview3_marginTop=0x7f0b0029;
        public static final int numbers_textview3_textSize=0x7f0b002a;
        public static final int numbers_edittext1_marginBottom=0x7f0b002b;
        public static final int numbers_edittext1_marginLeft=0x7f0b002c;
        public static final int numbers_edittext1_marginRight=0x7f0b002d;
        public static final int numbers_edittext1_marginTop=0x7f0b002e;
        public static final int numbers_button12_width=0x7f0b002f;
        public static final int numbers_button12_height=0x7f0b0030;
        public static final int numbers_button12_textsize=0x7f0b0031;
        public static final int numbers_textviewmain_marginBottom=0x7f0b0032;
        public static final int numbers_textviewmain_marginTop=0x7f0b0033;
        public static final int numbers_progressbar1_marginLeft=0x7f0b0034;
        public static final int numbers_progressbar1_marginRight=0x7f0b0035;
        public static final int numbers_progressbar1_marginTop=0x7f0b0036;
        public static final int memory_shapes_textview3_marginBottom=0x7f0b0037;
        public static final int memory_shapes_textview3_marginTop=0x7f0b0038;
        public static final int memory_shapes_textview3_textSize=0x7f0b0039;
        public static final int memory_shapes_imageview1_marginLeft=0x7f0b003a;
        public static final int memory_shapes_imageview1_marginRight=0x7f0b003b;
        public static final int memory_shapes_imageview1_marginTop=0x7f0b003c;
        public static final int memory_shapes_imageview1_marginBottom=0x7f0b003d;
        public static final int memory_shapes_layout_marginTop=0x7f0b003e;
        public static final int memory_shapes_buttonmatch_width=0x7f0b003f;
        public static final int memory_shapes_buttonmatch_height=0x7f0b0040;
        public static final int memory_shapes_buttonmatch_textSize=0x7f0b0041;
        public static final int memory_shapes_buttonDoNotMatch_width=0x7f0b0042;
        public static final int memory_shapes_buttonDoNotMatch_height=0x7f0b0043;
        public static final int memory_shapes_buttonDoNotMatch_textsize=0x7f0b0044;
        public static final int memory_shapes_progressbar1_marginLeft=0x7f0b0045;
        public static final int memory_shapes_progressbar1_marginRight=0x7f0b0046;
        public static final int memory_shapes_progressbar1_marginTop=0x7f0b0047;
        public static final int memory_textview3_marginBottom=0x7f0b0048;
        public static final int memory_textview3_marginTop=0x7f0b0049;
        public static final int memory_textview3_textSize=0x7f0b004a;
        public static final int memory_textviewmain_marginTop=0x7f0b004b;
        public static final int memory_textviewmain_marginBottom=0x7f0b004c;
        public static final int memory_layout_marginTop=0x7f0b004d;
        public static final int memory_buttonmatch_width=0x7f0b004e;
        public static final int memory_buttonmatch_height=0x7f0b004f;
        public static final int memory_buttonmatch_textSize=0x7f0b0050;
        public static final int memory_buttonDoNotMatch_width=0x7f0b0051;
        public static final int memory_buttonDoNotMatch_height=0x7f0b0052;
        public static final int memory_buttonDoNotMatch_textsize=0x7f0b0053;
        public static final int memory_progressbar1_marginLeft=0x7f0b0054;
        public static final int memory_progressbar1_marginRight=0x7f0b0055;
        public static final int memory_progressbar1_marginTop=0x7f0b0056;
        public static final int memory_font_size=0x7f0b0057;
        public static final int phone_textview2_marginBottom=0x7f0b0058;
        public static final int phone_marginRight=0x7f0b0059;
        public static final int phone_progress1_marginLeft=0x7f0b005a;
        public static final int phone_progress1_marginRight=0x7f0b005b;
        public static final int phones1_textview2_marginBottom=0x7f0b005c;
        public static final int phones1_textview1_marginTop=0x7f0b005d;
        public static final int phones1_textview1_textSize=0x7f0b005e;
        public static final int phones1_edittext1_leftMargin=0x7f0b005f;
        public static final int phones1_edittext1_rightMargin=0x7f0b0060;
        public static final int phones1_edittext1_topMargin=0x7f0b0061;
        public static final int phones1_edittext1_bottomMargin=0x7f0b0062;
        public static final int phones1_edittext1_textSize=0x7f0b0063;
        public static final int shapes_textview3_marginTop=0x7f0b0064;
        public static final int shapes_imageview2_marginBottom=0x7f0b0065;
        public static final int target_listview_txttitle_width=0x7f0b0066;
        public static final int target_listview_txttitle_marginLeft=0x7f0b0067;
        public static final int target_listview_txttitle_marginRight=0x7f0b0068;
        public static final int target_listview_imgicon_marginRight=0x7f0b0069;
        public static final int target_listview_imgicon_marginLeft=0x7f0b006a;
        public static final int target_listview_txtinfo_marginLeft=0x7f0b006b;
        public static final int target_listview_txtinfo_textSize=0x7f0b006c;
        public static final int target_layout1_height=0x7f0b006d;
        public static final int target_imageview1_height=0x7f0b006e;
        public static final int target_imageview1_marginTop=0x7f0b006f;
        public static final int target_textviewNumber_width=0x7f0b0070;
        public static final int target_textviewNumber_height=0x7f0b0071;
        public static final int target_textviewNumber_marginLeft=0x7f0b0072;
        public static final int target_textviewNumber_marginRight=0x7f0b0073;
        public static final int target_textviewNumber_marginTop=0x7f0b0074;
        public static final int target_textviewNumber_marginBottom=0x7f0b0075;
        public static final int target_textviewDiffculty_width=0x7f0b0076;
        public static final int target_textviewDiffculty_height=0x7f0b0077;
        public static final int target_textviewDiffculty_marginLeft=0x7f0b0078;
        public static final int target_textviewDiffculty_marginRight=0x7f0b0079;
        public static final int target_textviewDiffculty_marginTop=0x7f0b007a;
        public static final int target_textviewDiffculty_marginBottom=0x7f0b007b;
        public static final int target_textviewShort_height=0x7f0b007c;
        public static final int target_textviewShort_marginLeft=0x7f0b007d;
        public static final int target_textviewShort_marginRight=0x7f0b007e;
        public static final int target_textviewShort_marginTop=0x7f0b007f;
        public static final int target_textviewShort_marginBottom=0x7f0b0080;
        public static final int main_obrujo_width=0x7f0b0081;
        public static final int main_obrujo_height=0x7f0b0082;
        public static final int main_viewflipper_width=0x7f0b0083;
        public static final int main_viewflipper_width_ninja=0x7f0b0084;
        public static final int main_viewflipper_height=0x7f0b0085;
        public static final int main_head_padding=0x7f0b0086;
        public static final int main_sipka_padding=0x7f0b0087;
        public static final int main_left_padding=0x7f0b0088;
        public static final int main_ic_margin=0x7f0b0089;
        public static final int reklamnypruh=0x7f0b008a;
        public static final int main_icon_size=0x7f0b008b;
        public static final int main_bigicon_size=0x7f0b008c;
        public static final int main_bigicon_size_width=0x7f0b008d;
        public static final int main_imageview1c_size=0x7f0b008e;
        public static final int main_imageviewbc_size=0x7f0b008f;
        public static final int main_imageviewb_marginRight=0x7f0b0090;
        public static final int main_imageviewa_marginLeft=0x7f0b0091;
        public static final int manual_imageview1_size=0x7f0b0092;
        public static final int manual_imageview1_marginBottom=0x7f0b0093;
        public static final int manual_button1_height=0x7f0b0094;
        public static final int manual_button1_marginTop=0x7f0b0095;
        public static final int manual_button1_textSize=0x7f0b0096;
        public static final int pytamesa_button2_height=0x7f0b0097;
        public static final int pytamesa_button2_width=0x7f0b0098;
        public static final int pytamesa_button2_marginLeft=0x7f0b0099;
        public static final int pytamesa_button2_marginRight=0x7f0b009a;
        public static final int pytamesa_button2_marginTop=0x7f0b009b;
        public static final int pytamesa_button2_marginBottom=0x7f0b009c;
        public static final int pytamesa_button2_textSize=0x7f0b009d;
        public static final int howtoplay_layou1_height=0x7f0b009e;
        public static final int howtoplay_imageview1_size=0x7f0b009f;
        public static final int howtoplay_imageview1_marginTop=0x7f0b00a0;
        public static final int howtoplay_textview1_height=0x7f0b00a1;
        public static final int howtoplay_textview1_marginLeft=0x7f0b00a2;
        public static final int howtoplay_textview1_marginRight=0x7f0b00a3;
        public static final int howtoplay_textview1_marginTop=0x7f0b00a4;
        public static final int howtoplay_textview1_marginBottom=0x7f0b00a5;
        public static final int howtoplay_button1_width=0x7f0b00a6;
        public static final int howtoplay_button1_height=0x7f0b00a7;
        public static final int howtoplay_button1_marginTop=0x7f0b00a8;
        public static final int howtoplay_button1_textsize=0x7f0b00a9;
        public static final int actionbar_compat_height=0x7f0b00aa;
        public static final int ukazvysledky_layout1_height=0x7f0b00ab;
        public static final int ukazvysledky_imageview1_size=0x7f0b00ac;
        public static final int ukazvysledky_imageview1_marginTop=0x7f0b00ad;
        public static final int ukazvysledky_imageview1_marginBottom=0x7f0b00ae;
        public static final int ukazvysledky_textview2_marginLeft=0x7f0b00af;
        public static final int ukazvysledky_textview2_marginRight=0x7f0b00b0;
        public static final int ukazvysledky_textview2_marginTop=0x7f0b00b1;
        public static final int ukazvysledky_textview2_marginBottom=0x7f0b00b2;
        public static final int ukazvysledky_textview2_textSize=0x7f0b00b3;
        public static final int ukazvysledky_progresbar1_marginLeft=0x7f0b00b4;
        public static final int ukazvysledky_progresbar1_marginRight=0x7f0b00b5;
        public static final int ukazvysledky_textview3_textSize=0x7f0b00b6;
        public static final int ukazvysledky_textview4_marginTop=0x7f0b00b7;
        public static final int ukazvysledky_textview4_textsize=0x7f0b00b8;
        public static final int ukazvysledky_textview5_marginTop=0x7f0b00b9;
        public static final int ukazvysledky_textview5_textSize=0x7f0b00ba;
        public static final int ukazvysledky_textview6_marginTop=0x7f0b00bb;
        public static final int ukazvysledky_textview6_textSize=0x7f0b00bc;
        public static final int ukazvysledky_textview7_marginTop=0x7f0b00bd;
        public static final int ukazvysledky_textview7_textSize=0x7f0b00be;
        public static final int ukazvysledky_button1_width=0x7f0b00bf;
        public static final int ukazvysledky_button1_height=0x7f0b00c0;
        public static final int ukazvysledky_button1_marginTop=0x7f0b00c1;
        public static final int ukazvysledky_graph_width=0x7f0b00c2;
        public static final int ukazvysledky_graph_height=0x7f0b00c3;
        public static final int ukazvysledky_graph_bottom=0x7f0b00c4;
        public static final int printscreen_button1_height=0x7f0b00c5;
        public static final int score_layout_width=0x7f0b00c6;
        public static final int score_skill_graphheight=0x7f0b00c7;
        public static final int sudoku_paddingLeftAndRight=0x7f0b00c8;
        public static final int start_logo_width=0x7f0b00c9;
        public static final int start_logo_height=0x7f0b00ca;
        public static final int start_gradientline_width=0x7f0b00cb;
        public static final int start_text_size=0x7f0b00cc;
        public static final int pytamesa_textview1_marginTop=0x7f0b00cd;
        public static final int pytamesa_textview2_marginTop=0x7f0b00ce;
        public static final int pytamesa_textview3_marginTop=0x7f0b00cf;
        public static final int pytamesa_textview4_marginTop=0x7f0b00d0;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int action_new_trail=0x7f020001;
        public static final int action_redo=0x7f020002;
        public static final int action_undo=0x7f020003;
        public static final int actionbar_compat_button=0x7f020004;
        public static final int actionbar_compat_button_scores=0x7f020005;
        public static final int actionbar_compat_button_settings=0x7f020006;
        public static final int adevat=0x7f020007;
        public static final int adva=0x7f020008;
        public static final int ajedna=0x7f020009;
        public static final int anula=0x7f02000a;
        public static final int aosem=0x7f02000b;
        public static final int apat=0x7f02000c;
        public static final int asedem=0x7f02000d;
        public static final int asest=0x7f02000e;
        public static final int astyri=0x7f02000f;
        public static final int atri=0x7f020010;
        public static final int background_brain=0x7f020011;
        public static final int background_greyround=0x7f020012;
        public static final int background_howtoplay=0x7f020013;
        public static final int background_innerslide=0x7f020014;
        public static final int background_main_einstein_only=0x7f020015;
        public static final int background_main_gradient4=0x7f020016;
        public static final int background_manual=0x7f020017;
        public static final int background_radioblue=0x7f020018;
        public static final int bkgrnd=0x7f020019;
        public static final int black=0x7f0200f6;
        public static final int blackborder=0x7f02001a;
        public static final int blue4x4=0x7f02001b;
        public static final int btn_bg_pressed=0x7f02001c;
        public static final int btn_bg_selected=0x7f02001d;
        public static final int button_3d=0x7f02001e;
        public static final int button_big_normal=0x7f02001f;
        public static final int button_big_pressed=0x7f020020;
        public static final int button_long=0x7f020021;
        public static final int button_long_green=0x7f020022;
        public static final int button_long_green_selector=0x7f020023;
        public static final int button_long_normal=0x7f020024;
        public static final int button_long_pressed=0x7f020025;
        public static final int button_long_red_selector=0x7f020026;
        public static final int button_long_yellow=0x7f020027;
        public static final int button_main=0x7f020028;
        public static final int button_main_big=0x7f020029;
        public static final int button_main_blue=0x7f02002a;
        public static final int button_main_green=0x7f02002b;
        public static final int button_main_normal=0x7f02002c;
        public static final int button_main_normal_icon1=0x7f02002d;
        public static final int button_main_normal_icon2=0x7f02002e;
        public static final int button_main_pressed=0x7f02002f;
        public static final int button_main_yellow=0x7f020030;
        public static final int chalkboardblack=0x7f020031;
        public static final int ciarka=0x7f020032;
        public static final int close=0x7f020033;
        public static final int close_button_normal=0x7f020034;
        public static final int close_button_pressed=0x7f020035;
        public static final int collage=0x7f020036;
        public static final int default_video_poster=0x7f020037;
        public static final int delete=0x7f020038;
        public static final int diamon_blue=0x7f020039;
        public static final int diamon_cyan=0x7f02003a;
        public static final int diamon_green=0x7f02003b;
        public static final int diamon_orange=0x7f02003c;
        public static final int diamon_purple=0x7f02003d;
        public static final int diamon_red=0x7f02003e;
        public static final int diamon_silver=0x7f02003f;
        public static final int diamon_silver_2=0x7f020040;
        public static final int diamon_yellow=0x7f020041;
        public static final int empty=0x7f020042;
        public static final int empty2=0x7f020043;
        public static final int fake_luxury=0x7f020044;
        public static final int fake_luxury_tiled=0x7f020045;
        public static final int game_icon_3dcubes=0x7f020046;
        public static final int game_icon_4=0x7f020047;
        public static final int game_icon_abc=0x7f020048;
        public static final int game_icon_boxes=0x7f020049;
        public static final int game_icon_bubbles=0x7f02004a;
        public static final int game_icon_colors=0x7f02004b;
        public static final int game_icon_diamonds=0x7f02004c;
        public static final int game_icon_math2=0x7f02004d;
        public static final int game_icon_math3=0x7f02004e;
        public static final int game_icon_maze=0x7f02004f;
        public static final int game_icon_memorize=0x7f020050;
        public static final int game_icon_memorize_letters=0x7f020051;
        public static final int game_icon_memorize_shapes=0x7f020052;
        public static final int game_icon_memory1=0x7f020053;
        public static final int game_icon_ninja=0x7f020054;
        public static final int game_icon_ninja1=0x7f020055;
        public static final int game_icon_ninja2=0x7f020056;
        public static final int game_icon_ninja3=0x7f020057;
        public static final int game_icon_ninja_dead=0x7f020058;
        public static final int game_icon_ninja_fall=0x7f020059;
        public static final int game_icon_num=0x7f02005a;
        public static final int game_icon_paint=0x7f02005b;
        public static final int game_icon_pexeso=0x7f02005c;
        public static final int game_icon_phone=0x7f02005d;
        public static final int game_icon_puzzle=0x7f02005e;
        public static final int game_icon_random=0x7f02005f;
        public static final int game_icon_rings=0x7f020060;
        public static final int game_icon_speedy=0x7f020061;
        public static final int game_icon_sudoku=0x7f020062;
        public static final int game_icon_target=0x7f020063;
        public static final int get_full_version_bag=0x7f020064;
        public static final int get_full_version_bag_small=0x7f020065;
        public static final int graphbackground=0x7f020066;
        public static final int graphbackground_vertical=0x7f020067;
        public static final int head=0x7f020068;
        public static final int ic_action_new_trail_disabled=0x7f020069;
        public static final int ic_action_new_trail_enabled=0x7f02006a;
        public static final int ic_action_redo_disabled=0x7f02006b;
        public static final int ic_action_redo_enabled=0x7f02006c;
        public static final int ic_action_scores=0x7f02006d;
        public static final int ic_action_scores_pressed=0x7f02006e;
        public static final int ic_action_settings=0x7f02006f;
        public static final int ic_action_settings_pressed=0x7f020070;
        public static final int ic_action_undo_disabled=0x7f020071;
        public static final int ic_action_undo_enabled=0x7f020072;
        public static final int ic_launcher=0x7f020073;
        public static final int ic_menu_cc=0x7f020074;
        public static final int ic_menu_cc1=0x7f020075;
        public static final int ic_menu_cc_focused=0x7f020076;
        public static final int ic_menu_cc_pressed=0x7f020077;
        public static final int ic_menu_play=0x7f020078;
        public static final int ic_menu_preferences=0x7f020079;
        public static final int ic_menu_preferences_focused=0x7f02007a;
        public static final int ic_menu_preferences_pressed=0x7f02007b;
        public static final int ic_menu_preferencess=0x7f02007c;
        public static final int ic_menu_star=0x7f02007d;
        public static final int ic_menu_star_focused=0x7f02007e;
        public static final int ic_menu_star_pressed=0x7f02007f;
        public static final int ic_menu_stars=0x7f020080;
        public static final int ic_menu_stars1=0x7f020081;
        public static final int ic_notification=0x7f020082;
        public static final int icon=0x7f020083;
        public static final int icon1=0x7f020084;
        public static final int icon10=0x7f020085;
        public static final int icon11=0x7f020086;
        public static final int icon12=0x7f020087;
        public static final int icon13=0x7f020088;
        public static final int icon14=0x7f020089;
        public static final int icon15=0x7f02008a;
        public static final int icon16=0x7f02008b;
        public static final int icon17=0x7f02008c;
        public static final int icon18=0x7f02008d;
        public static final int icon19=0x7f02008e;
        public static final int icon2=0x7f02008f;
        public static final int icon20=0x7f020090;
        public static final int icon21=0x7f020091;
        public static final int icon22=0x7f020092;
        public static final int icon23=0x7f020093;
        public static final int icon24=0x7f020094;
        public static final int icon25=0x7f020095;
        public static final int icon26=0x7f020096;
        public static final int icon27=0x7f020097;
        public static final int icon28=0x7f020098;
        public static final int icon29=0x7f020099;
        public static final int icon3=0x7f02009a;
        public static final int icon30=0x7f02009b;
        public static final int icon31=0x7f02009c;
        public static final int icon32=0x7f02009d;
        public static final int icon33=0x7f02009e;
        public static final int icon34=0x7f02009f;
        public static final int icon35=0x7f0200a0;
        public static final int icon36=0x7f0200a1;
        public static final int icon37=0x7f0200a2;
        public static final int icon38=0x7f0200a3;
        public static final int icon39=0x7f0200a4;
        public static final int icon4=0x7f0200a5;
        public static final int icon40=0x7f0200a6;
        public static final int icon41=0x7f0200a7;
        public static final int icon42=0x7f0200a8;
        public static final int icon5=0x7f0200a9;
        public static final int icon6=0x7f0200aa;
        public static final int icon7=0x7f0200ab;
        public static final int icon8=0x7f0200ac;
        public static final int icon9=0x7f0200ad;
        public static final int icon_asqare=0x7f0200ae;
        public static final int inloop=0x7f0200af;
        public static final int leftarrow=0x7f0200b0;
        public static final int name=0x7f0200b1;
        public static final int new_game=0x7f0200b2;
        public static final int ninja1_normal=0x7f0200b3;
        public static final int ninja1_pressed=0x7f0200b4;
        public static final int ninja2_normal=0x7f0200b5;
        public static final int ninja2_pressed=0x7f0200b6;
        public static final int ninja3_normal=0x7f0200b7;
        public static final int ninja3_pressed=0x7f0200b8;
        public static final int ninjabutton1=0x7f0200b9;
        public static final int ninjabutton2=0x7f0200ba;
        public static final int ninjabutton3=0x7f0200bb;
        public static final int number0=0x7f0200bc;
        public static final int number00=0x7f0200bd;
        public static final int number1=0x7f0200be;
        public static final int number2=0x7f0200bf;
        public static final int number3=0x7f0200c0;
        public static final int number4=0x7f0200c1;
        public static final int number5=0x7f0200c2;
        public static final int number6=0x7f0200c3;
        public static final int number7=0x7f0200c4;
        public static final int number8=0x7f0200c5;
        public static final int number9=0x7f0200c6;
        public static final int numberok=0x7f0200c7;
        public static final int pexeso_pozadie=0x7f0200c8;
        public static final int phonebook=0x7f0200c9;
        public static final int phones1_background=0x7f0200fa;
        public static final int prefs=0x7f0200ca;
        public static final int radio_o2_off=0x7f0200cb;
        public static final int radio_o2_on=0x7f0200cc;
        public static final int radio_o2_selected=0x7f0200cd;
        public static final int refresh=0x7f0200ce;
        public static final int restart=0x7f0200cf;
        public static final int ribbon=0x7f0200d0;
        public static final int rightarrow=0x7f0200d1;
        public static final int ring_blue=0x7f0200d2;
        public static final int ring_brown=0x7f0200d3;
        public static final int ring_cyan=0x7f0200d4;
        public static final int ring_green=0x7f0200d5;
        public static final int ring_purple=0x7f0200d6;
        public static final int ring_red=0x7f0200d7;
        public static final int ring_yellow=0x7f0200d8;
        public static final int ruby=0x7f0200d9;
        public static final int scrollbar=0x7f0200da;
        public static final int sipka_left=0x7f0200db;
        public static final int sipka_left_focused=0x7f0200dc;
        public static final int sipka_left_pressed=0x7f0200dd;
        public static final int sipka_right=0x7f0200de;
        public static final int sipka_right_focused=0x7f0200df;
        public static final int sipka_right_pressed=0x7f0200e0;
        public static final int smaragd=0x7f0200e1;
        public static final int tachometer1=0x7f0200e2;
        public static final int tachometer2=0x7f0200e3;
        public static final int tachometer3=0x7f0200e4;
        public static final int tachometer4=0x7f0200e5;
        public static final int tachometer5=0x7f0200e6;
        public static final int tachometer6=0x7f0200e7;
        public static final int tel=0x7f0200e8;
        public static final int title=0x7f0200e9;
        public static final int transp_black=0x7f0200f9;
        public static final int transp_grey=0x7f0200f8;
        public static final int triangles=0x7f0200ea;
        public static final int triangles_tiled=0x7f0200eb;
        public static final int ukazvysledky_background=0x7f0200fb;
        public static final int unleftarrow=0x7f0200ec;
        public static final int unrightarrow=0x7f0200ed;
        public static final int vpi__tab_indicator=0x7f0200ee;
        public static final int vpi__tab_selected_focused_holo=0x7f0200ef;
        public static final int vpi__tab_selected_holo=0x7f0200f0;
        public static final int vpi__tab_selected_pressed_holo=0x7f0200f1;
        public static final int vpi__tab_unselected_focused_holo=0x7f0200f2;
        public static final int vpi__tab_unselected_holo=0x7f0200f3;
        public static final int vpi__tab_unselected_pressed_holo=0x7f0200f4;
        public static final int white=0x7f0200f7;
        public static final int wood=0x7f0200f5;
    }
    public static final class id {
        public static final int BANNER=0x7f070004;
        public static final int IAB_BANNER=0x7f070006;
        public static final int IAB_LEADERBOARD=0x7f070007;
        public static final int IAB_MRECT=0x7f070005;
        public static final int Spinner01=0x7f07007a;
        public static final int TableLayout03=0x7f070078;
        public static final int TableRow03=0x7f07007d;
        public static final int TableRow04=0x7f070079;
        public static final int TableRow05=0x7f07007b;
        public static final int bevel=0x7f070001;
        public static final int boardLayout=0x7f07000f;
        public static final int board_fragment=0x7f070117;
        public static final int board_layout=0x7f070009;
        public static final int browserBackButton=0x7f0700e4;
        public static final int browserCloseButton=0x7f0700e7;
        public static final int browserForwardButton=0x7f0700e5;
        public static final int browserRefreshButton=0x7f0700e6;
        public static final int colors_show_zadanie=0x7f07005e;
        public static final int colors_textview2=0x7f07005d;
        public static final int edit_trail_toggle=0x7f07000d;
        public static final int effort_emptyText=0x7f070011;
        public static final int effort_emptyText2=0x7f070013;
        public static final int effort_graph=0x7f070010;
        public static final int effort_graph2=0x7f070012;
        public static final int game_colors_show_button1=0x7f070060;
        public static final int game_colors_show_button2=0x7f070061;
        public static final int game_colors_show_button3=0x7f070062;
        public static final int game_colors_show_button4=0x7f070063;
        public static final int game_textview2=0x7f070101;
        public static final int gameitem=0x7f0700a2;
        public static final int gamelist=0x7f0700a8;
        public static final int gameplay=0x7f0700a4;
        public static final int goback=0x7f070129;
        public static final int graph_icon=0x7f0700ac;
        public static final int graph_textValue=0x7f0700ae;
        public static final int graph_txtValue=0x7f0700ab;
        public static final int graph_viewBar=0x7f0700aa;
        public static final int graph_viewBarHorizontal=0x7f0700ad;
        public static final int graphtest_graph=0x7f0700af;
        public static final int howto_button1=0x7f070106;
        public static final int howto_textview1=0x7f070105;
        public static final int howtoplay_adview=0x7f070104;
        public static final int image=0x7f0700a3;
        public static final int imageView1=0x7f0700df;
        public static final int imageView1a=0x7f0700b9;
        public static final int imageView1b=0x7f0700c7;
        public static final int imageView1c=0x7f0700d1;
        public static final int imageView1e=0x7f0700db;
        public static final int imageView1ninja=0x7f0700c3;
        public static final int imageView2a=0x7f0700ba;
        public static final int imageView2b=0x7f0700c8;
        public static final int imageView2c=0x7f0700d2;
        public static final int imageView2ninja=0x7f0700c4;
        public static final int imageView3a=0x7f0700bb;
        public static final int imageView3b=0x7f0700c9;
        public static final int imageView3c=0x7f0700d3;
        public static final int imageView3ninja=0x7f0700c5;
        public static final int imageView4a=0x7f0700bc;
        public static final int imageView4b=0x7f0700c1;
        public static final int imageView4c=0x7f0700d4;
        public static final int imageView5a=0x7f0700bd;
        public static final int imageView5b=0x7f0700cb;
        public static final int imageView5c=0x7f0700d5;
        public static final int imageView6a=0x7f0700be;
        public static final int imageView6b=0x7f0700cc;
        public static final int imageView6c=0x7f0700d6;
        public static final int imageView7a=0x7f0700bf;
        public static final int imageView7b=0x7f0700cd;
        public static final int imageView7c=0x7f0700d7;
        public static final int imageView8a=0x7f0700c0;
        public static final int imageView8b=0x7f0700ce;
        public static final int imageView8c=0x7f0700d8;
        public static final int imageView9a=0x7f0700ca;
        public static final int imageView9b=0x7f0700cf;
        public static final int imageView9c=0x7f0700d9;
        public static final int imgIcon=0x7f0700a0;
        public static final int insights=0x7f07000e;
        public static final int levels1Layout=0x7f0700b8;
        public static final int levels2Layout=0x7f0700c6;
        public static final int levels3Layout=0x7f0700d0;
        public static final int levels4Layout=0x7f0700da;
        public static final int levelsNINJALayout=0x7f0700c2;
        public static final int linearLayout1=0x7f07005f;
        public static final int linearLayout2=0x7f0700b6;
        public static final int linearLayout55=0x7f0700b3;
        public static final int listView1=0x7f07009e;
        public static final int madnes1_button1=0x7f070037;
        public static final int madnes1_button10=0x7f070040;
        public static final int madnes1_button11=0x7f070041;
        public static final int madnes1_button12=0x7f070042;
        public static final int madnes1_button13=0x7f070043;
        public static final int madnes1_button14=0x7f070044;
        public static final int madnes1_button15=0x7f070045;
        public static final int madnes1_button16=0x7f070046;
        public static final int madnes1_button17=0x7f070047;
        public static final int madnes1_button18=0x7f070048;
        public static final int madnes1_button19=0x7f070049;
        public static final int madnes1_button2=0x7f070038;
        public static final int madnes1_button20=0x7f07004a;
        public static final int madnes1_button21=0x7f07004b;
        public static final int madnes1_button22=0x7f07004c;
        public static final int madnes1_button23=0x7f07004d;
        public static final int madnes1_button24=0x7f07004e;
        public static final int madnes1_button25=0x7f07004f;
        public static final int madnes1_button26=0x7f070050;
        public static final int madnes1_button27=0x7f070051;
        public static final int madnes1_button28=0x7f070052;
        public static final int madnes1_button29=0x7f070053;
        public static final int madnes1_button3=0x7f070039;
        public static final int madnes1_button30=0x7f070054;
        public static final int madnes1_button4=0x7f07003a;
        public static final int madnes1_button5=0x7f07003b;
        public static final int madnes1_button6=0x7f07003c;
        public static final int madnes1_button7=0x7f07003d;
        public static final int madnes1_button8=0x7f07003e;
        public static final int madnes1_button9=0x7f07003f;
        public static final int madnes1_button_clear=0x7f070056;
        public static final int madnes1_button_dot=0x7f070055;
        public static final int madnes1_row1=0x7f070036;
        public static final int madnes1_textview0=0x7f070034;
        public static final int madnes1_textview1=0x7f070035;
        public static final int mainLayout=0x7f0700b2;
        public static final int main_adview=0x7f0700b5;
        public static final int main_btnScore=0x7f0700b1;
        public static final int main_btnSettings=0x7f0700b0;
        public static final int main_flipper=0x7f070014;
        public static final int main_imageview1=0x7f07009d;
        public static final int main_imageviewa=0x7f0700dd;
        public static final int main_imageviewb=0x7f0700dc;
        public static final int main_linearlayout4=0x7f0700de;
        public static final int main_main=0x7f070033;
        public static final int manual_button1=0x7f0700e2;
        public static final int manual_textView1=0x7f0700e1;
        public static final int math1_button0=0x7f070022;
        public static final int math1_button0a=0x7f070031;
        public static final int math1_button1=0x7f070018;
        public static final int math1_button1a=0x7f070027;
        public static final int math1_button2=0x7f070019;
        public static final int math1_button2a=0x7f070028;
        public static final int math1_button3=0x7f07001a;
        public static final int math1_button3a=0x7f070029;
        public static final int math1_button4=0x7f07001b;
        public static final int math1_button4a=0x7f07002a;
        public static final int math1_button5=0x7f07001c;
        public static final int math1_button5a=0x7f07002b;
        public static final int math1_button6=0x7f07001d;
        public static final int math1_button6a=0x7f07002c;
        public static final int math1_button7=0x7f07001e;
        public static final int math1_button7a=0x7f07002d;
        public static final int math1_button8=0x7f07001f;
        public static final int math1_button8a=0x7f07002e;
        public static final int math1_button9=0x7f070020;
        public static final int math1_button9a=0x7f07002f;
        public static final int math1_button_clear=0x7f070023;
        public static final int math1_button_cleara=0x7f070032;
        public static final int math1_button_dot=0x7f070021;
        public static final int math1_button_dota=0x7f070030;
        public static final int math1_edittext1=0x7f070017;
        public static final int math1_edittext1a=0x7f070026;
        public static final int math1_textview0=0x7f070015;
        public static final int math1_textview1=0x7f070016;
        public static final int math1_textview1a=0x7f070025;
        public static final int math1_textview2=0x7f070024;
        public static final int memorize_button1=0x7f070067;
        public static final int memorize_button2=0x7f070068;
        public static final int memorize_edittext1=0x7f070066;
        public static final int memorize_progressBar1=0x7f07006a;
        public static final int memorize_scrollview=0x7f070064;
        public static final int memorize_textview2=0x7f070065;
        public static final int memorize_textview3=0x7f07005a;
        public static final int memorize_textviewmain=0x7f070069;
        public static final int memory_button_donotmatch=0x7f07006f;
        public static final int memory_button_match=0x7f07006e;
        public static final int memory_progressBar1=0x7f070070;
        public static final int memory_shapes_button_donotmatch=0x7f070075;
        public static final int memory_shapes_button_match=0x7f070074;
        public static final int memory_shapes_imageview1=0x7f070073;
        public static final int memory_shapes_progressBar1=0x7f070076;
        public static final int memory_shapes_textview2=0x7f070071;
        public static final int memory_shapes_textview3=0x7f070072;
        public static final int memory_textview2=0x7f07006b;
        public static final int memory_textview3=0x7f07006c;
        public static final int memory_textviewmain=0x7f07006d;
        public static final int menu_new_reset=0x7f070128;
        public static final int menu_new_trail=0x7f070127;
        public static final int menu_redo=0x7f070126;
        public static final int menu_undo=0x7f070125;
        public static final int menuhowto=0x7f07012a;
        public static final int menumore=0x7f07012b;
        public static final int menusettings=0x7f07012d;
        public static final int menustart=0x7f07012c;
        public static final int min3d_memorize_button1=0x7f07005c;
        public static final int min3d_memorize_edittext1=0x7f07005b;
        public static final int miter=0x7f070000;
        public static final int modified=0x7f0700a6;
        public static final int new_game=0x7f070003;
        public static final int obrujo=0x7f0700b4;
        public static final int parentLayout=0x7f070096;
        public static final int pexesolinear=0x7f070077;
        public static final int phones1_button0=0x7f070094;
        public static final int phones1_button1=0x7f07008a;
        public static final int phones1_button2=0x7f07008b;
        public static final int phones1_button3=0x7f07008c;
        public static final int phones1_button4=0x7f07008d;
        public static final int phones1_button5=0x7f07008e;
        public static final int phones1_button6=0x7f07008f;
        public static final int phones1_button7=0x7f070090;
        public static final int phones1_button8=0x7f070091;
        public static final int phones1_button9=0x7f070092;
        public static final int phones1_button_clear=0x7f070095;
        public static final int phones1_button_dot=0x7f070093;
        public static final int phones1_edittext1=0x7f070089;
        public static final int phones1_textview1=0x7f070088;
        public static final int phones_progressBar1=0x7f070087;
        public static final int phones_scrollview=0x7f07007e;
        public static final int phones_textview10=0x7f070081;
        public static final int phones_textview11=0x7f070082;
        public static final int phones_textview2=0x7f07007f;
        public static final int phones_textview20=0x7f070083;
        public static final int phones_textview21=0x7f070084;
        public static final int phones_textview30=0x7f070085;
        public static final int phones_textview31=0x7f070086;
        public static final int printscreen_btnFull=0x7f0700ea;
        public static final int printscreenbutton=0x7f0700eb;
        public static final int progress_indicator=0x7f070124;
        public static final int pytamesa_button2=0x7f0700f4;
        public static final int pytamesa_edittext1=0x7f0700ed;
        public static final int pytamesa_edittext2=0x7f0700ef;
        public static final int pytamesa_edittext3=0x7f0700f1;
        public static final int pytamesa_edittext4=0x7f0700f3;
        public static final int pytamesa_textview1=0x7f0700ec;
        public static final int pytamesa_textview2=0x7f0700ee;
        public static final int pytamesa_textview3=0x7f0700f0;
        public static final int pytamesa_textview4=0x7f0700f2;
        public static final int relativeLayout1=0x7f0700e3;
        public static final int round=0x7f070002;
        public static final int scene1=0x7f070057;
        public static final int scene1Holder=0x7f070058;
        public static final int score=0x7f0700a5;
        public static final int score_emptyText=0x7f0700f8;
        public static final int score_graph=0x7f0700f7;
        public static final int score_item_difficulty=0x7f0700fb;
        public static final int score_item_position=0x7f0700f9;
        public static final int score_item_score=0x7f0700fa;
        public static final int score_item_slides=0x7f0700fc;
        public static final int score_spinner_dropdown_icon=0x7f0700fd;
        public static final int score_spinner_dropdown_text=0x7f0700fe;
        public static final int score_spinner_item_icon=0x7f0700ff;
        public static final int score_spinner_item_text=0x7f070100;
        public static final int score_table=0x7f0700f6;
        public static final int settings_layout=0x7f0700e9;
        public static final int shapes_button_donotmatch=0x7f07009b;
        public static final int shapes_button_match=0x7f07009a;
        public static final int shapes_imageview2=0x7f070099;
        public static final int shapes_progressBar1=0x7f07009c;
        public static final int shapes_textview2=0x7f070097;
        public static final int shapes_textview3=0x7f070098;
        public static final int show_button1=0x7f070108;
        public static final int show_button2=0x7f070103;
        public static final int show_button3=0x7f070109;
        public static final int show_button4=0x7f07010a;
        public static final int show_imageview1=0x7f070102;
        public static final int show_zadanie=0x7f070107;
        public static final int skill_graphLayout=0x7f07010b;
        public static final int skill_groupRadio=0x7f07010e;
        public static final int skill_radioAnalytics=0x7f070111;
        public static final int skill_radioConcentration=0x7f07010d;
        public static final int skill_radioMath=0x7f070110;
        public static final int skill_radioMemory=0x7f07010f;
        public static final int skill_radioObservation=0x7f07010c;
        public static final int spinner1=0x7f0700f5;
        public static final int start_imageview1=0x7f070113;
        public static final int startview=0x7f070112;
        public static final int statistics_pager=0x7f070116;
        public static final int statistics_radioEffort=0x7f070115;
        public static final int statistics_radioScore=0x7f070114;
        public static final int status=0x7f0700a9;
        public static final int sudoku_view=0x7f07000b;
        public static final int surface=0x7f0700a7;
        public static final int textView1=0x7f070080;
        public static final int timer=0x7f07000a;
        public static final int trail_item_checkbox=0x7f070119;
        public static final int trail_item_label=0x7f070118;
        public static final int trails=0x7f07000c;
        public static final int tv1=0x7f07007c;
        public static final int txtInfo=0x7f0700a1;
        public static final int txtTitle=0x7f07009f;
        public static final int ukazvysledky_button1=0x7f070123;
        public static final int ukazvysledky_graph=0x7f070122;
        public static final int ukazvysledky_progressbar1=0x7f07011c;
        public static final int ukazvysledky_scrollMain=0x7f07011a;
        public static final int ukazvysledky_textview2=0x7f07011b;
        public static final int ukazvysledky_textview3=0x7f07011d;
        public static final int ukazvysledky_textview4=0x7f07011e;
        public static final int ukazvysledky_textview5=0x7f07011f;
        public static final int ukazvysledky_textview6=0x7f070120;
        public static final int ukazvysledky_textview7=0x7f070121;
        public static final int viewFlipper1=0x7f0700b7;
        public static final int web=0x7f070008;
        public static final int webView=0x7f0700e8;
        public static final int webview=0x7f0700e0;
        public static final int wowgame_textview1=0x7f070059;
    }
    public static final class integer {
        public static final int build=0x7f0d0000;
        public static final int gradient_size=0x7f0d0001;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int board=0x7f030001;
        public static final int effort=0x7f030002;
        public static final int game_math_addition=0x7f030003;
        public static final int game_math_madnes=0x7f030004;
        public static final int game_new_3d=0x7f030005;
        public static final int game_new_3db=0x7f030006;
        public static final int game_new_colors=0x7f030007;
        public static final int game_new_memorize_numbers=0x7f030008;
        public static final int game_new_memory=0x7f030009;
        public static final int game_new_memory_shapes=0x7f03000a;
        public static final int game_new_pexeso=0x7f03000b;
        public static final int game_new_phones=0x7f03000c;
        public static final int game_new_phones1=0x7f03000d;
        public static final int game_new_puzzle_doska=0x7f03000e;
        public static final int game_new_shapes=0x7f03000f;
        public static final int game_new_target=0x7f030010;
        public static final int game_new_target_listview=0x7f030011;
        public static final int gameitem=0x7f030012;
        public static final int gamelist=0x7f030013;
        public static final int gameplay=0x7f030014;
        public static final int graph_item=0x7f030015;
        public static final int graph_item_horizontal=0x7f030016;
        public static final int graphtest=0x7f030017;
        public static final int main=0x7f030018;
        public static final int main_new=0x7f030019;
        public static final int manual=0x7f03001a;
        public static final int mraid_browser=0x7f03001b;
        public static final int preferences_bar=0x7f03001c;
        public static final int printscreen=0x7f03001d;
        public static final int pytamesa=0x7f03001e;
        public static final int score=0x7f03001f;
        public static final int score_item=0x7f030020;
        public static final int score_spinner_dropdown=0x7f030021;
        public static final int score_spinner_item=0x7f030022;
        public static final int show=0x7f030023;
        public static final int show_how_to_play=0x7f030024;
        public static final int show_letters=0x7f030025;
        public static final int skill=0x7f030026;
        public static final int start=0x7f030027;
        public static final int statistics=0x7f030028;
        public static final int statistics_game_icon=0x7f030029;
        public static final int sudoku_main=0x7f03002a;
        public static final int trail_item=0x7f03002b;
        public static final int ukazvysledky=0x7f03002c;
        public static final int video_loading_progress=0x7f03002d;
    }
    public static final class menu {
        public static final int board=0x7f0e0000;
        public static final int mygamemenu=0x7f0e0001;
        public static final int mymenu=0x7f0e0002;
    }
    public static final class raw {
        public static final int harfasound=0x7f060000;
        public static final int mraid=0x7f060001;
    }
    public static final class string {
        public static final int MY_BANNER_UNIT_ID=0x7f08007c;
        public static final int about=0x7f080008;
        public static final int about_title=0x7f080009;
        public static final int apologize=0x7f08001d;
        public static final int app_name=0x7f080001;
        public static final int app_title=0x7f0800f7;
        public static final int applyAll=0x7f0800f4;
        public static final int applyNone=0x7f0800f5;
        public static final int applySettCorrect=0x7f0800f3;
        public static final int applySettDif=0x7f0800f2;
        public static final int applySettSlide=0x7f0800f1;
        public static final int background_more=0x7f080118;
        public static final int background_title=0x7f080117;
        public static final int billing_not_supported_message=0x7f08011c;
        public static final int billing_not_supported_title=0x7f08011b;
        public static final int boxes_result1=0x7f08006c;
        public static final int boxes_result2=0x7f08006d;
        public static final int boxesgamemode0=0x7f080095;
        public static final int boxesgamemode1=0x7f080096;
        public static final int boxesgamemode2=0x7f080097;
        public static final int boxesgamemode3=0x7f080098;
        public static final int boxesinfo=0x7f080094;
        public static final int bublesmod1=0x7f080090;
        public static final int bublesmod2=0x7f080091;
        public static final int bublesmod3=0x7f080092;
        public static final int bublesmod4=0x7f080093;
        public static final int budem=0x7f08003e;
        public static final int button_done=0x7f0800fd;
        public static final int canchange=0x7f0800f6;
        public static final int cannot_connect_message=0x7f08011e;
        public static final int cannot_connect_title=0x7f08011d;
        public static final int category_main=0x7f08010e;
        public static final int category_notofication=0x7f080110;
        public static final int category_sound=0x7f08010f;
        public static final int changemode=0x7f080045;
        public static final int clear=0x7f0800bf;
        public static final int cleared=0x7f0800c0;
        public static final int click_to_start=0x7f080003;
        public static final int congratulations=0x7f0800b9;
        public static final int created_modified=0x7f08000c;
        public static final int cubesRemaining=0x7f080078;
        public static final int cubes_remaining=0x7f080109;
        public static final int dalej=0x7f08002a;
        public static final int del_game=0x7f080006;
        public static final int delete_msg=0x7f080010;
        public static final int delete_no=0x7f08000f;
        public static final int delete_title=0x7f08000d;
        public static final int delete_yes=0x7f08000e;
        public static final int dialog_insights_title=0x7f0800fc;
        public static final int diamonds_time=0x7f08006e;
        public static final int didyousee=0x7f080079;
        public static final int didyousee1=0x7f08007a;
        public static final int didyousee2=0x7f08007b;
        public static final int difficulty_easy=0x7f0800e4;
        public static final int difficulty_hard=0x7f0800e6;
        public static final int difficulty_medium=0x7f0800e5;
        public static final int difficulty_none=0x7f0800e7;
        public static final int donotmatch=0x7f080047;
        public static final int dontLike=0x7f080124;
        public static final int exit=0x7f0800ab;
        public static final int finish=0x7f08009c;
        public static final int finished_button=0x7f0800af;
        public static final int finished_text=0x7f0800ae;
        public static final int finished_title=0x7f0800ad;
        public static final int game_3dcubes=0x7f0800c1;
        public static final int game_bouchee=0x7f0800d9;
        public static final int game_boxes=0x7f0800cf;
        public static final int game_bubblesGame=0x7f0800d1;
        public static final int game_diamonds=0x7f0800d8;
        public static final int game_letters=0x7f0800c4;
        public static final int game_mathAddSubst=0x7f0800c7;
        public static final int game_mathMadness=0x7f0800c5;
        public static final int game_mathTimesDiv=0x7f0800c6;
        public static final int game_maze=0x7f0800d5;
        public static final int game_memorize123=0x7f0800cd;
        public static final int game_memoryGame=0x7f0800d0;
        public static final int game_memoryLetters=0x7f0800cb;
        public static final int game_memoryNumbers=0x7f0800c9;
        public static final int game_memoryShapes=0x7f0800ca;
        public static final int game_ninjaFall=0x7f0800d3;
        public static final int game_ninjaGame=0x7f0800d2;
        public static final int game_ninjaSave=0x7f0800d4;
        public static final int game_numbers=0x7f0800c3;
        public static final int game_phoneNumbers=0x7f0800ce;
        public static final int game_pictures=0x7f0800c2;
        public static final int game_puzzle=0x7f0800d7;
        public static final int game_speedyShapes=0x7f0800c8;
        public static final int game_sudoku=0x7f0800d6;
        public static final int game_trickyColors=0x7f0800cc;
        public static final int goback=0x7f080042;
        public static final int graphs_playMore=0x7f0800e8;
        public static final int grid_size_summary=0x7f0800b8;
        public static final int grid_size_title=0x7f0800b7;
        public static final int hello=0x7f080000;
        public static final int help_url=0x7f080120;
        public static final int heyzapp=0x7f08001b;
        public static final int hide_numbers=0x7f0800b5;
        public static final int highscores=0x7f080032;
        public static final int improves=0x7f0800f0;
        public static final int informacia=0x7f08002c;
        public static final int isLiked=0x7f080122;
        public static final int kolkobodov=0x7f080038;
        public static final int lahka=0x7f080024;
        public static final int learn_more=0x7f080121;
        public static final int levelSelect=0x7f0800ac;
        public static final int levely=0x7f080030;
        public static final int levelyzasebou=0x7f080027;
        public static final int likeIt=0x7f080123;
        public static final int list_title=0x7f08000a;
        public static final int loading=0x7f08009a;
        public static final int main_menu=0x7f080004;
        public static final int maszasebou=0x7f08002f;
        public static final int match=0x7f080046;
        public static final int math_clear=0x7f0800ff;
        public static final int math_skip=0x7f0800fe;
        public static final int maze_status=0x7f08010d;
        public static final int memorize_info=0x7f080066;
        public static final int memory_error=0x7f080017;
        public static final int menu_new_reset=0x7f0800fb;
        public static final int menu_new_trail=0x7f0800fa;
        public static final int menu_redo=0x7f0800f9;
        public static final int menu_undo=0x7f0800f8;
        public static final int min3d_info=0x7f080068;
        public static final int minute=0x7f080037;
        public static final int minutes=0x7f080036;
        public static final int mistakes=0x7f0800a8;
        public static final int mode1=0x7f08004c;
        public static final int mode10=0x7f080055;
        public static final int mode11=0x7f080056;
        public static final int mode2=0x7f08004d;
        public static final int mode3=0x7f08004e;
        public static final int mode4=0x7f08004f;
        public static final int mode5=0x7f080050;
        public static final int mode6=0x7f080051;
        public static final int mode7=0x7f080052;
        public static final int mode8=0x7f080053;
        public static final int mode9=0x7f080054;
        public static final int motto=0x7f080015;
        public static final int navod=0x7f08003a;
        public static final int nespravne=0x7f080064;
        public static final int new_game=0x7f080005;
        public static final int new_picture=0x7f0800b0;
        public static final int new_title=0x7f080011;
        public static final int newgame=0x7f0800aa;
        public static final int nextlevel=0x7f08002d;
        public static final int ninjadeadinfo=0x7f0800a9;
        public static final int ninjagamemode0=0x7f08009d;
        public static final int ninjagamemode1=0x7f08009e;
        public static final int ninjagamemode2=0x7f08009f;
        public static final int ninjagamemode3=0x7f0800a0;
        public static final int ninjagamemode4=0x7f0800a1;
        public static final int ninjagamemode5=0x7f0800a2;
        public static final int ninjagamemode6=0x7f0800a3;
        public static final int ninjagamemode7=0x7f0800a4;
        public static final int ninjagamemode8=0x7f0800a5;
        public static final int ninjagamemodefall=0x7f0800a7;
        public static final int ninjainfo=0x7f080099;
        public static final int ninjainfofall=0x7f0800a6;
        public static final int no=0x7f080049;
        public static final int notification_more=0x7f08011a;
        public static final int notification_title=0x7f080119;
        public static final int odoslat=0x7f080034;
        public static final int ok=0x7f080020;
        public static final int ooups=0x7f080016;
        public static final int pexeso_tries=0x7f080108;
        public static final int phone_question=0x7f08010a;
        public static final int picasa_error=0x7f0800b6;
        public static final int points=0x7f080039;
        public static final int pokracovat=0x7f08001e;
        public static final int prefs_title=0x7f08000b;
        public static final int pripravitsa=0x7f08005d;
        public static final int pripravitsa2=0x7f08005a;
        public static final int pripravitsa_3d=0x7f080069;
        public static final int pripravitsa_bouchee=0x7f080077;
        public static final int pripravitsa_boxes=0x7f08006a;
        public static final int pripravitsa_bubles=0x7f08006f;
        public static final int pripravitsa_colors=0x7f080065;
        public static final int pripravitsa_diamonds=0x7f080076;
        public static final int pripravitsa_krat=0x7f08005f;
        public static final int pripravitsa_let=0x7f080061;
        public static final int pripravitsa_mad=0x7f08005e;
        public static final int pripravitsa_maze=0x7f080073;
        public static final int pripravitsa_memorize=0x7f080062;
        public static final int pripravitsa_memory_shapes=0x7f080067;
        public static final int pripravitsa_ninja=0x7f080070;
        public static final int pripravitsa_ninja_dead=0x7f080072;
        public static final int pripravitsa_ninja_fall=0x7f080071;
        public static final int pripravitsa_pexeso=0x7f08006b;
        public static final int pripravitsa_phones=0x7f08005b;
        public static final int pripravitsa_puzzle=0x7f080075;
        public static final int pripravitsa_seq=0x7f080060;
        public static final int pripravitsa_sudoku=0x7f08005c;
        public static final int pripravitsa_target=0x7f080074;
        public static final int proversion=0x7f08003f;
        public static final int proversion1=0x7f080040;
        public static final int question=0x7f080021;
        public static final int quit=0x7f08004a;
        public static final int quitmessage=0x7f08004b;
        public static final int radyakohrat=0x7f08003c;
        public static final int radyakohrat2=0x7f08003d;
        public static final int reshuffle=0x7f0800b2;
        public static final int restoring_transactions=0x7f08011f;
        public static final int result=0x7f080041;
        public static final int score_difficulty=0x7f0800da;
        public static final int score_effort=0x7f0800e2;
        public static final int score_gamesPlayed=0x7f0800df;
        public static final int score_highScore=0x7f0800e1;
        public static final int score_lastAttemps=0x7f0800de;
        public static final int score_points=0x7f0800db;
        public static final int score_skill=0x7f0800e3;
        public static final int score_slides=0x7f0800dc;
        public static final int score_timeSpent=0x7f0800e0;
        public static final int score_topScores=0x7f0800dd;
        public static final int seconds=0x7f080035;
        public static final int secpenalty=0x7f0800bc;
        public static final int send=0x7f080022;
        public static final int settings=0x7f080007;
        public static final int settings_difficulty=0x7f080100;
        public static final int settings_difficultyMore=0x7f080101;
        public static final int settings_game_sounds=0x7f080115;
        public static final int settings_game_sounds_more=0x7f080116;
        public static final int settings_heyzap=0x7f080113;
        public static final int settings_heyzap_more=0x7f080114;
        public static final int settings_notificationInterval=0x7f080106;
        public static final int settings_notificationIntervalMore=0x7f080107;
        public static final int settings_numberOfSlides=0x7f080102;
        public static final int settings_numberOfSlidesMore=0x7f080103;
        public static final int settings_settings=0x7f080105;
        public static final int settings_showCorrectAnswers=0x7f080104;
        public static final int settings_sounds=0x7f080111;
        public static final int settings_sounds_more=0x7f080112;
        public static final int shapeinfo2=0x7f080058;
        public static final int shapesinfo=0x7f080057;
        public static final int shapewatch=0x7f080059;
        public static final int show_numbers=0x7f0800b3;
        public static final int show_numbers_summary=0x7f0800b4;
        public static final int skill_analyticsSkill=0x7f0800ec;
        public static final int skill_concentrationSkill=0x7f0800ed;
        public static final int skill_mathSkill=0x7f0800ea;
        public static final int skill_memorySkill=0x7f0800e9;
        public static final int skill_observationSkill=0x7f0800eb;
        public static final int skill_performance=0x7f0800ee;
        public static final int skill_time=0x7f0800ef;
        public static final int skip=0x7f080044;
        public static final int skippedpenalty=0x7f08002b;
        public static final int slide=0x7f08003b;
        public static final int smallcorrect=0x7f0800bd;
        public static final int sorry=0x7f08001c;
        public static final int spat=0x7f080029;
        public static final int spravne=0x7f080063;
        public static final int start=0x7f08001f;
        public static final int statusMessage=0x7f080014;
        public static final int stredna=0x7f080025;
        public static final int target_concentrationTraining=0x7f08008b;
        public static final int target_counting=0x7f080086;
        public static final int target_counting2=0x7f080087;
        public static final int target_hemisphereTraining=0x7f08008c;
        public static final int target_matTraining3=0x7f08008f;
        public static final int target_mathTraining=0x7f08008d;
        public static final int target_mathTraining2=0x7f08008e;
        public static final int target_memory2Training=0x7f08007e;
        public static final int target_memory3Traing=0x7f08007f;
        public static final int target_memoryAndOrder=0x7f080088;
        public static final int target_memoryAndOrder2=0x7f080089;
        public static final int target_memoryAndOrder3=0x7f08008a;
        public static final int target_memoryTraining=0x7f08007d;
        public static final int target_number=0x7f08010b;
        public static final int target_observation2Training=0x7f080084;
        public static final int target_observation3Training=0x7f080085;
        public static final int target_observationTraining=0x7f080083;
        public static final int target_reasoning2Training=0x7f080081;
        public static final int target_reasoning3Training=0x7f080082;
        public static final int target_reasoningTraining=0x7f080080;
        public static final int target_shortDescription=0x7f08010c;
        public static final int tazka=0x7f080026;
        public static final int thanks=0x7f080043;
        public static final int thisisfull=0x7f08001a;
        public static final int timesolved=0x7f0800ba;
        public static final int timeup=0x7f08009b;
        public static final int title_bijoux=0x7f080012;
        public static final int title_bouchebee=0x7f080013;
        public static final int toomuch=0x7f0800be;
        public static final int tostart=0x7f080019;
        public static final int touchthescreen=0x7f080018;
        public static final int ulozit=0x7f080028;
        public static final int uroven=0x7f080023;
        public static final int usedall=0x7f0800bb;
        public static final int vyber_picture=0x7f0800b1;
        public static final int vysledky=0x7f08002e;
        public static final int welcome=0x7f080002;
        public static final int yes=0x7f080048;
        public static final int zaakodlho=0x7f080031;
        public static final int zodpovedaliste=0x7f080033;
    }
    public static final class style {
        public static final int TextGameItem=0x7f0c0000;
        public static final int AsqareGameSize=0x7f0c0001;
        public static final int AsqareInfoSize=0x7f0c0002;
        public static final int Theme1=0x7f0c0003;
        public static final int Theme2=0x7f0c0004;
        public static final int ButtonStyle=0x7f0c0005;
        public static final int math_addition_button_textSize=0x7f0c0006;
        public static final int ActionBarCompat1=0x7f0c0007;
        public static final int ActionBarCompatButtonScores=0x7f0c0008;
        public static final int ActionBarCompatButtonSettings=0x7f0c0009;
        public static final int HEYZAP=0x7f0c000a;
        public static final int ActionBarCompatProgressIndicator=0x7f0c000b;
        public static final int ActionBarCompatSeparator=0x7f0c000c;
        public static final int ActionBarCompatLogo=0x7f0c000d;
        public static final int ActionBarCompatText=0x7f0c000e;
        public static final int Howtoplaytext=0x7f0c000f;
        public static final int TitleBarSpring=0x7f0c0010;
        public static final int EinsteinVisibility=0x7f0c0011;
        public static final int ActionBarCompatButton=0x7f0c0012;
    }
    public static final class styleable {
        /**  Attributes that can be used with a DragableSpace.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #DragableSpace_default_screen com.welreren.better_text:default_screen}</code></td><td></td></tr>
           </table>
           @see #DragableSpace_default_screen
         */
        public static final int[] DragableSpace = {
            0x7f010011
        };
        /**  Attributes that can be used with a MagicTextView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #MagicTextView_innerShadowColor com.welreren.better_text:innerShadowColor}</code></td><td></td></tr>
           <tr><td><code>{@link #MagicTextView_innerShadowRadius com.welreren.better_text:innerShadowRadius}</code></td><td></td></tr>
           <tr><td><code>{@link #MagicTextView_innerShadowDx com.welreren.better_text:innerShadowDx}</code></td><td></td></tr>
           <tr><td><code>{@link #MagicTextView_innerShadowDy com.welreren.better_text:innerShadowDy}</code></td><td></td></tr>
           <tr><td><code>{@link #MagicTextView_outerShadowColor com.welreren.better_text:outerShadowColor}</code></td><td></td></tr>
           <tr><td><code>{@link #MagicTextView_outerShadowRadius com.welreren.better_text:outerShadowRadius}</code></td><td></td></tr>
           <tr><td><code>{@link #MagicTextView_outerShadowDx com.welreren.better_text:outerShadowDx}</code></td><td></td></tr>
           <tr><td><code>{@link #MagicTextView_outerShadowDy com.welreren.better_text:outerShadowDy}</code></td><td></td></tr>
           <tr><td><code>{@link #MagicTextView_typeface com.welreren.better_text:typeface}</code></td><td></td></tr>
           <tr><td><code>{@link #MagicTextView_foreground com.welreren.better_text:foreground}</code></td><td></td></tr>
           <tr><td><code>{@link #MagicTextView_background com.welreren.better_text:background}</code></td><td></td></tr>
           <tr><td><code>{@link #MagicTextView_strokeWidth com.welreren.better_text:strokeWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #MagicTextView_strokeMiter com.welreren.better_text:strokeMiter}</code></td><td></td></tr>
           <tr><td><code>{@link #MagicTextView_strokeColor com.welreren.better_text:strokeColor}</code></td><td></td></tr>
           <tr><td><code>{@link #MagicTextView_strokeJoinStyle com.welreren.better_text:strokeJoinStyle}</code></td><td></td></tr>
           </table>
           @see #MagicTextView_innerShadowColor
           @see #MagicTextView_innerShadowRadius
           @see #MagicTextView_innerShadowDx
           @see #MagicTextView_innerShadowDy
           @see #MagicTextView_outerShadowColor
           @see #MagicTextView_outerShadowRadius
           @see #MagicTextView_outerShadowDx
           @see #MagicTextView_outerShadowDy
           @see #MagicTextView_typeface
           @see #MagicTextView_foreground
           @see #MagicTextView_background
           @see #MagicTextView_strokeWidth
           @see #MagicTextView_strokeMiter
           @see #MagicTextView_strokeColor
           @see #MagicTextView_strokeJoinStyle
         */
        public static final int[] MagicTextView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e
        };
        /**  Attributes that can be used with an AdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_google_ads_AdView_adSize com.welreren.better_text:adSize}</code></td><td></td></tr>
           <tr><td><code>{@link #com_google_ads_AdView_adUnitId com.welreren.better_text:adUnitId}</code></td><td></td></tr>
           </table>
           @see #com_google_ads_AdView_adSize
           @see #com_google_ads_AdView_adUnitId
         */
        public static final int[] com_google_ads_AdView = {
            0x7f01000f, 0x7f010010
        };
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#default_screen}
          attribute's value can be found in the {@link #DragableSpace} array.
          @attr name com.welreren.better_text:default_screen
        */
        public static final int DragableSpace_default_screen = 0;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#innerShadowColor}
          attribute's value can be found in the {@link #MagicTextView} array.
          @attr name com.welreren.better_text:innerShadowColor
        */
        public static final int MagicTextView_innerShadowColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#innerShadowDx}
          attribute's value can be found in the {@link #MagicTextView} array.
          @attr name com.welreren.better_text:innerShadowDx
        */
        public static final int MagicTextView_innerShadowDx = 2;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#innerShadowDy}
          attribute's value can be found in the {@link #MagicTextView} array.
          @attr name com.welreren.better_text:innerShadowDy
        */
        public static final int MagicTextView_innerShadowDy = 3;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#innerShadowRadius}
          attribute's value can be found in the {@link #MagicTextView} array.
          @attr name com.welreren.better_text:innerShadowRadius
        */
        public static final int MagicTextView_innerShadowRadius = 1;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#background}
          attribute's value can be found in the {@link #MagicTextView} array.
          @attr name com.welreren.better_text:background
        */
        public static final int MagicTextView_background = 10;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#foreground}
          attribute's value can be found in the {@link #MagicTextView} array.
          @attr name com.welreren.better_text:foreground
        */
        public static final int MagicTextView_foreground = 9;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#outerShadowColor}
          attribute's value can be found in the {@link #MagicTextView} array.
          @attr name com.welreren.better_text:outerShadowColor
        */
        public static final int MagicTextView_outerShadowColor = 4;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#outerShadowDx}
          attribute's value can be found in the {@link #MagicTextView} array.
          @attr name com.welreren.better_text:outerShadowDx
        */
        public static final int MagicTextView_outerShadowDx = 6;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#outerShadowDy}
          attribute's value can be found in the {@link #MagicTextView} array.
          @attr name com.welreren.better_text:outerShadowDy
        */
        public static final int MagicTextView_outerShadowDy = 7;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#outerShadowRadius}
          attribute's value can be found in the {@link #MagicTextView} array.
          @attr name com.welreren.better_text:outerShadowRadius
        */
        public static final int MagicTextView_outerShadowRadius = 5;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#strokeColor}
          attribute's value can be found in the {@link #MagicTextView} array.
          @attr name com.welreren.better_text:strokeColor
        */
        public static final int MagicTextView_strokeColor = 13;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#strokeJoinStyle}
          attribute's value can be found in the {@link #MagicTextView} array.
          @attr name com.welreren.better_text:strokeJoinStyle
        */
        public static final int MagicTextView_strokeJoinStyle = 14;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#strokeMiter}
          attribute's value can be found in the {@link #MagicTextView} array.
          @attr name com.welreren.better_text:strokeMiter
        */
        public static final int MagicTextView_strokeMiter = 12;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#strokeWidth}
          attribute's value can be found in the {@link #MagicTextView} array.
          @attr name com.welreren.better_text:strokeWidth
        */
        public static final int MagicTextView_strokeWidth = 11;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#typeface}
          attribute's value can be found in the {@link #MagicTextView} array.
          @attr name com.welreren.better_text:typeface
        */
        public static final int MagicTextView_typeface = 8;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#adSize}
          attribute's value can be found in the {@link #com_google_ads_AdView} array.
          @attr name com.welreren.better_text:adSize
        */
        public static final int com_google_ads_AdView_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.welreren.better_text.R.attr#adUnitId}
          attribute's value can be found in the {@link #com_google_ads_AdView} array.
          @attr name com.welreren.better_text:adUnitId
        */
        public static final int com_google_ads_AdView_adUnitId = 1;
    }
    public static final class xml {
        public static final int mypreferences=0x7f050000;
        public static final int prefs=0x7f050001;
    }
}
