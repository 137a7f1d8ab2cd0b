package com.lorremex.speakingclockwidget;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int shad=0x7f070000;
    }
    public static final class drawable {
        public static final int buta=0x7f020000;
        public static final int buton=0x7f020001;
        public static final int buton2=0x7f020002;
        public static final int butona=0x7f020003;
        public static final int butonab=0x7f020004;
        public static final int butonaf=0x7f020005;
        public static final int butons=0x7f020006;
        public static final int butsada=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int notifico=0x7f020009;
        public static final int sada=0x7f02000a;
        public static final int seekbarl=0x7f02000b;
        public static final int tab=0x7f02000c;
        public static final int tabb=0x7f02000d;
        public static final int tabf=0x7f02000e;
    }
    public static final class id {
        public static final int button1=0x7f0a000c;
        public static final int cinciclickcb=0x7f0a0009;
        public static final int cinciclicktv=0x7f0a0007;
        public static final int cinciclicktvexp=0x7f0a0008;
        public static final int imageView1=0x7f0a000e;
        public static final int patruclickcb=0x7f0a0006;
        public static final int patruclicktv=0x7f0a0004;
        public static final int patruclicktvexp=0x7f0a0005;
        public static final int scroll=0x7f0a0000;
        public static final int seekBar1=0x7f0a000b;
        public static final int textView1=0x7f0a000a;
        public static final int treiclickcb=0x7f0a0003;
        public static final int treiclicktv=0x7f0a0001;
        public static final int treiclicktvexp=0x7f0a0002;
        public static final int tv=0x7f0a000d;
    }
    public static final class layout {
        public static final int activity_config=0x7f040000;
        public static final int widget=0x7f040001;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
    }
    public static final class raw {
        public static final int hours00=0x7f060000;
        public static final int hours01=0x7f060001;
        public static final int hours02=0x7f060002;
        public static final int hours03=0x7f060003;
        public static final int hours04=0x7f060004;
        public static final int hours05=0x7f060005;
        public static final int hours06=0x7f060006;
        public static final int hours07=0x7f060007;
        public static final int hours08=0x7f060008;
        public static final int hours09=0x7f060009;
        public static final int hours10=0x7f06000a;
        public static final int hours11=0x7f06000b;
        public static final int hours12=0x7f06000c;
        public static final int hours13=0x7f06000d;
        public static final int hours14=0x7f06000e;
        public static final int hours15=0x7f06000f;
        public static final int hours16=0x7f060010;
        public static final int hours17=0x7f060011;
        public static final int hours18=0x7f060012;
        public static final int hours19=0x7f060013;
        public static final int hours20=0x7f060014;
        public static final int hours21=0x7f060015;
        public static final int hours22=0x7f060016;
        public static final int hours23=0x7f060017;
        public static final int hours24=0x7f060018;
        public static final int minutes00=0x7f060019;
        public static final int minutes01=0x7f06001a;
        public static final int minutes02=0x7f06001b;
        public static final int minutes03=0x7f06001c;
        public static final int minutes04=0x7f06001d;
        public static final int minutes05=0x7f06001e;
        public static final int minutes06=0x7f06001f;
        public static final int minutes07=0x7f060020;
        public static final int minutes08=0x7f060021;
        public static final int minutes09=0x7f060022;
        public static final int minutes10=0x7f060023;
        public static final int minutes11=0x7f060024;
        public static final int minutes12=0x7f060025;
        public static final int minutes13=0x7f060026;
        public static final int minutes14=0x7f060027;
        public static final int minutes15=0x7f060028;
        public static final int minutes16=0x7f060029;
        public static final int minutes17=0x7f06002a;
        public static final int minutes18=0x7f06002b;
        public static final int minutes19=0x7f06002c;
        public static final int minutes20=0x7f06002d;
        public static final int minutes21=0x7f06002e;
        public static final int minutes22=0x7f06002f;
        public static final int minutes23=0x7f060030;
        public static final int minutes24=0x7f060031;
        public static final int minutes25=0x7f060032;
        public static final int minutes26=0x7f060033;
        public static final int minutes27=0x7f060034;
        public static final int minutes28=0x7f060035;
        public static final int minutes29=0x7f060036;
        public static final int minutes30=0x7f060037;
        public static final int minutes31=0x7f060038;
        public static final int minutes32=0x7f060039;
        public static final int minutes33=0x7f06003a;
        public static final int minutes34=0x7f06003b;
        public static final int minutes35=0x7f06003c;
        public static final int minutes36=0x7f06003d;
        public static final int minutes37=0x7f06003e;
        public static final int minutes38=0x7f06003f;
        public static final int minutes39=0x7f060040;
        public static final int minutes40=0x7f060041;
        public static final int minutes41=0x7f060042;
        public static final int minutes42=0x7f060043;
        public static final int minutes43=0x7f060044;
        public static final int minutes44=0x7f060045;
        public static final int minutes45=0x7f060046;
        public static final int minutes46=0x7f060047;
        public static final int minutes47=0x7f060048;
        public static final int minutes48=0x7f060049;
        public static final int minutes49=0x7f06004a;
        public static final int minutes50=0x7f06004b;
        public static final int minutes51=0x7f06004c;
        public static final int minutes52=0x7f06004d;
        public static final int minutes53=0x7f06004e;
        public static final int minutes54=0x7f06004f;
        public static final int minutes55=0x7f060050;
        public static final int minutes56=0x7f060051;
        public static final int minutes57=0x7f060052;
        public static final int minutes58=0x7f060053;
        public static final int minutes59=0x7f060054;
        public static final int minutes60=0x7f060055;
        public static final int osutams=0x7f060056;
        public static final int pre=0x7f060057;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
    public static final class xml {
        public static final int widget_metadata=0x7f050000;
    }
}
