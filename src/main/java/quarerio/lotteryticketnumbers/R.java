package quarerio.lotteryticketnumbers;

public final class R {
    private R() {}
    public static final class dimen {
        private dimen() {}
        public static int activity_horizontal_margin=0x7f030000;
        public static int activity_vertical_margin=0x7f030001;
    }
    public static final class drawable {
        private drawable() {}
        public static int ps__button_flickr=0x7f04000c;
        public static int ps__button_pinterest=0x7f04000d;
        public static int ps__button_stumble_upon=0x7f04000e;
        public static int ps__button_twitter=0x7f04000f;
    }
    public static final class id {
        private id() {}
        public static int LayoutListViewOneColumnHeader=0x7f050000;
        public static int LayoutListViewOneColumnListView1=0x7f050001;
        public static int action_basic_generator=0x7f050003;
        public static int action_google_play=0x7f050006;
        public static int action_rate_us=0x7f050008;
        public static int action_settings=0x7f050009;
        public static int advanced_button_combination=0x7f05000c;
        public static int advanced_button_date=0x7f05000d;
        public static int advanced_button_generate=0x7f05000e;
        public static int advanced_button_results=0x7f05000f;
        public static int advanced_button_ticket=0x7f050010;
        public static int advanced_label_highest_bonus_number=0x7f050011;
        public static int advanced_label_highest_number=0x7f050012;
        public static int advanced_label_how_many_bonus_numbers=0x7f050013;
        public static int advanced_label_how_many_numbers=0x7f050014;
        public static int advanced_label_options=0x7f050015;
        public static int advanced_seekbar_highest_bonus_number=0x7f050016;
        public static int advanced_seekbar_highest_number=0x7f050017;
        public static int advanced_seekbar_how_many_bonus_numbers=0x7f050018;
        public static int advanced_seekbar_how_many_numbers=0x7f050019;
        public static int advanced_switch_bonus_number=0x7f05001a;
        public static int advanced_switch_include_zero=0x7f05001b;
        public static int advanced_switch_repeat_numbers=0x7f05001c;
        public static int advanced_textview_highest_bonus_number=0x7f05001d;
        public static int advanced_textview_highest_number=0x7f05001e;
        public static int advanced_textview_how_many_bonus_numbers=0x7f05001f;
        public static int advanced_textview_how_many_numbers=0x7f050020;
        public static int alertdialog_button_ok=0x7f050021;
        public static int alertdialog_textview_content=0x7f050022;
        public static int alertdialog_textview_header=0x7f050023;
        public static int basic_button_advanced=0x7f050026;
        public static int basic_button_combination=0x7f050027;
        public static int basic_button_date=0x7f050028;
        public static int basic_button_generate=0x7f050029;
        public static int basic_button_lotto=0x7f05002a;
        public static int basic_button_results=0x7f05002b;
        public static int basic_button_ticket=0x7f05002c;
        public static int basic_scrollview=0x7f05002d;
        public static int basic_textview_combination=0x7f05002e;
        public static int basic_textview_date=0x7f05002f;
        public static int basic_textview_lotto=0x7f050030;
        public static int datePicker=0x7f05003a;
        public static int datedialog_button_ok=0x7f05003b;
        public static int datedialog_textview_header=0x7f05003c;
        public static int layoutListViewOneColumntextView1=0x7f050047;
        public static int main_button_advanced_generator=0x7f05004b;
        public static int main_button_country=0x7f05004c;
        public static int main_button_results=0x7f05004d;
        public static int main_button_ticket=0x7f05004e;
        public static int main_textview_country=0x7f05004f;
        public static int scrollView=0x7f050059;
        public static int title=0x7f050062;
    }
    public static final class layout {
        private layout() {}
        public static int activity_advanced=0x7f070000;
        public static int activity_alert_dialog=0x7f070001;
        public static int activity_basic=0x7f070002;
        public static int activity_date_dialog=0x7f070003;
        public static int activity_main=0x7f070004;
        public static int list_item=0x7f070005;
        public static int listview_one_column_activity=0x7f070006;
        public static int listview_one_column_row_activity=0x7f070007;
    }
    public static final class menu {
        private menu() {}
        public static int menu_home=0x7f080000;
        public static int menu_main=0x7f080001;
        public static int menu_main_short=0x7f080002;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int background=0x7f090000;
        public static int ic_launcher=0x7f090001;
        public static int logo=0x7f090002;
    }
    public static final class string {
        private string() {}
        public static int action_google_play=0x7f0a0000;
        public static int action_google_play_desc=0x7f0a0001;
        public static int action_settings=0x7f0a0002;
        public static int advanced_generator=0x7f0a0003;
        public static int advanced_generator_again=0x7f0a0004;
        public static int advanced_generator_bonus_numbers=0x7f0a0005;
        public static int advanced_generator_bonus_numbers_length=0x7f0a0006;
        public static int advanced_generator_highest_bonus_numbers=0x7f0a0007;
        public static int advanced_generator_highest_number=0x7f0a0008;
        public static int advanced_generator_how_many_numbers=0x7f0a0009;
        public static int advanced_generator_include_zero=0x7f0a000a;
        public static int advanced_generator_options=0x7f0a000b;
        public static int advanced_generator_repeat_numbers=0x7f0a000c;
        public static int app_name=0x7f0a000d;
        public static int application_request_error=0x7f0a000e;
        public static int basic_generator=0x7f0a000f;
        public static int combination=0x7f0a0010;
        public static int country=0x7f0a0011;
        public static int generate=0x7f0a0012;
        public static int link_buy_ticket=0x7f0a0013;
        public static int link_results=0x7f0a0014;
        public static int lottery_date=0x7f0a0015;
        public static int lottery_type=0x7f0a0016;
        public static int lotto_empty=0x7f0a0017;
        public static int no=0x7f0a0018;
        public static int ok=0x7f0a0019;
        public static int other_country=0x7f0a001a;
        public static int rate_us=0x7f0a001b;
        public static int result=0x7f0a001c;
        public static int select_country=0x7f0a001d;
        public static int select_your_country=0x7f0a001e;
        public static int select_your_lotto=0x7f0a001f;
        public static int set_combination=0x7f0a0020;
        public static int set_date=0x7f0a0021;
        public static int updated_lotteries=0x7f0a0023;
        public static int working=0x7f0a0024;
        public static int working_wait=0x7f0a0025;
        public static int yes=0x7f0a0026;
    }
    public static final class style {
        private style() {}
        public static int AppTheme=0x7f0b0000;
        public static int MyActionBar=0x7f0b0001;
        public static int MyTheme=0x7f0b0002;
    }
}
