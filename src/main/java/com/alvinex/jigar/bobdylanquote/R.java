package com.alvinex.jigar.bobdylanquote;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int push_bottom_in=0x7f040001;
        public static final int push_left_in=0x7f040002;
        public static final int push_right_in=0x7f040003;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int checkbox=0x7f020000;
        public static final int checkbox_background=0x7f020001;
        public static final int close=0x7f020002;
        public static final int d_about_a=0x7f020003;
        public static final int d_about_n=0x7f020004;
        public static final int d_faves_a=0x7f020005;
        public static final int d_faves_n=0x7f020006;
        public static final int d_logo_bg=0x7f020007;
        public static final int d_logo_n=0x7f020008;
        public static final int d_quotes_a=0x7f020009;
        public static final int d_quotes_n=0x7f02000a;
        public static final int d_separator=0x7f02000b;
        public static final int db_bg=0x7f02000c;
        public static final int gradient_bg=0x7f02000d;
        public static final int gradient_bg_hover=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int list_selector=0x7f020010;
        public static final int main_bg=0x7f020011;
        public static final int qi_item_separator=0x7f020012;
        public static final int qp_font_a_add1=0x7f020013;
        public static final int qp_font_a_add2=0x7f020014;
        public static final int qp_font_a_minus1=0x7f020015;
        public static final int qp_font_a_minus2=0x7f020016;
        public static final int qp_left_a=0x7f020017;
        public static final int qp_left_n=0x7f020018;
        public static final int qp_random_a=0x7f020019;
        public static final int qp_random_n=0x7f02001a;
        public static final int qp_right_a=0x7f02001b;
        public static final int qp_right_n=0x7f02001c;
        public static final int qp_share_a=0x7f02001d;
        public static final int qp_share_n=0x7f02001e;
        public static final int quote_item_star=0x7f02001f;
        public static final int quote_item_starl=0x7f020020;
        public static final int quote_item_starxl=0x7f020021;
        public static final int splash=0x7f020022;
        public static final int star_active=0x7f020023;
        public static final int star_activel=0x7f020024;
        public static final int star_activexl=0x7f020025;
        public static final int star_normal=0x7f020026;
        public static final int star_normall=0x7f020027;
        public static final int star_normalxl=0x7f020028;
        public static final int state_d_about=0x7f020029;
        public static final int state_d_faves=0x7f02002a;
        public static final int state_d_quotes=0x7f02002b;
        public static final int state_qp_font_add=0x7f02002c;
        public static final int state_qp_font_minus=0x7f02002d;
        public static final int state_qp_left=0x7f02002e;
        public static final int state_qp_random=0x7f02002f;
        public static final int state_qp_right=0x7f020030;
        public static final int state_qp_share=0x7f020031;
    }
    public static final class id {
        public static final int About_container=0x7f080004;
        public static final int About_content=0x7f080005;
        public static final int AdMob_ads=0x7f080008;
        public static final int Author_bio=0x7f080006;
        public static final int Empty=0x7f080010;
        public static final int Full_Wrapper=0x7f080000;
        public static final int Full_container=0x7f080001;
        public static final int Full_wrapper=0x7f08000a;
        public static final int Main_menu_items=0x7f08000b;
        public static final int Quotes_list=0x7f08000f;
        public static final int Separator_bar=0x7f080003;
        public static final int Source_link=0x7f080007;
        public static final int Splash_image=0x7f080021;
        public static final int Top_header_logo=0x7f080002;
        public static final int adView=0x7f080009;
        public static final int d_about=0x7f08000d;
        public static final int d_favourites=0x7f08000e;
        public static final int d_logo=0x7f080020;
        public static final int d_quotes=0x7f08000c;
        public static final int fav_remove=0x7f080022;
        public static final int qi_content=0x7f080012;
        public static final int qi_fav_cbx=0x7f080013;
        public static final int qp_fav_cbx=0x7f080017;
        public static final int qp_font_add=0x7f080015;
        public static final int qp_font_minus=0x7f080016;
        public static final int qp_left=0x7f08001d;
        public static final int qp_navigation=0x7f08001c;
        public static final int qp_quote=0x7f08001b;
        public static final int qp_quote_holder=0x7f080018;
        public static final int qp_quote_holder2=0x7f080019;
        public static final int qp_quote_scroller=0x7f08001a;
        public static final int qp_random=0x7f08001e;
        public static final int qp_right=0x7f08001f;
        public static final int qp_share=0x7f080014;
        public static final int widget43=0x7f080011;
    }
    public static final class layout {
        public static final int about_author=0x7f030000;
        public static final int dashboard=0x7f030001;
        public static final int favourite_quotes_index=0x7f030002;
        public static final int quote_index_body=0x7f030003;
        public static final int quote_preview=0x7f030004;
        public static final int quotes_index=0x7f030005;
        public static final int splash_screen=0x7f030006;
    }
    public static final class menu {
        public static final int menu_fav=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int app_version_name=0x7f050002;
        public static final int app_version_no=0x7f050003;
        public static final int author_bio=0x7f050008;
        public static final int confirm_email_fav=0x7f05000a;
        public static final int confirm_remove_fav=0x7f050009;
        public static final int d_about=0x7f050006;
        public static final int d_faves=0x7f050007;
        public static final int d_logo=0x7f050004;
        public static final int d_quotes=0x7f050005;
        public static final int email_fav_footer=0x7f05000b;
        public static final int email_fav_subject=0x7f05000c;
        public static final int facebook_app_id=0x7f05000d;
        public static final int facebook_share=0x7f05000e;
        public static final int hello=0x7f050000;
        public static final int hello_world11=0x7f05000f;
    }
    public static final class style {
        public static final int EmptyListItem=0x7f060000;
    }
}
