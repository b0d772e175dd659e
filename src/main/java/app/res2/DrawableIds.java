package app.res2;

/**
 * Holder of mutable static ints with a three-digit suffix. The suffix is only a position in this
 * list. It does not map to the value by any fixed step.
 */
public abstract class DrawableIds {

    /**
     * Values rise with the suffix, with uneven gaps: drawable001 to drawable003 are consecutive,
     * and drawable004 is 2131230897, three past drawable003. Keep the list ordered when adding
     * entries, and never compute an id from its neighbour.
     */
    public static int drawable001 = 2131230892;

    public static int drawable002 = 2131230893;

    public static int drawable003 = 2131230894;

    public static int drawable004 = 2131230897;

    public static int drawable005 = 2131230900;

    public static int drawable006 = 2131230982;

    public static int drawable007 = 2131230984;

    public static int drawable008 = 2131230994;

    public static int drawable009 = 2131230998;

    public static int drawable010 = 2131231000;

    public static int drawable011 = 2131231005;

    public static int drawable012 = 2131231024;

    public static int drawable013 = 2131231029;

    public static int drawable014 = 2131231032;

    public static int drawable015 = 2131231040;

    public static int drawable016 = 2131231073;

    public static int drawable017 = 2131231086;

    public static int drawable018 = 2131231093;

    public static int drawable019 = 2131231095;

    public static int drawable020 = 2131231098;

    public static int drawable021 = 2131231099;

    public static int drawable022 = 2131231100;

    public static int drawable023 = 2131231101;

    public static int drawable024 = 2131231103;

    public static int drawable025 = 2131231122;

    public static int drawable026 = 2131231126;

    public static int drawable027 = 2131231130;

    public static int drawable028 = 2131231138;

    public static int drawable029 = 2131231143;

    public static int drawable030 = 2131231145;

    public static int drawable031 = 2131231172;

    public static int drawable032 = 2131231175;

    public static int drawable033 = 2131231188;

    public static int drawable034 = 2131231191;

    public static int drawable035 = 2131231221;

    public static int drawable036 = 2131231222;

    public static int drawable037 = 2131231223;

    public static int drawable038 = 2131231232;

    public static int drawable039 = 2131231236;

    public static int drawable040 = 2131231258;

    public static int drawable041 = 2131231259;

    public static int drawable042 = 2131231275;

    public static int drawable043 = 2131231279;

    public static int drawable044 = 2131231315;

    public static int drawable045 = 2131231334;

    public static int drawable046 = 2131231335;

    public static int drawable047 = 2131231336;

    public static int drawable048 = 2131231339;

    public static int drawable049 = 2131231341;

    public static int drawable050 = 2131231347;

    public static int drawable051 = 2131231358;

    public static int drawable052 = 2131231359;

    public static int drawable053 = 2131231360;

    public static int drawable054 = 2131231373;

    public static int drawable055 = 2131231383;

    public static int drawable056 = 2131231392;

    public static int drawable057 = 2131231430;

    public static int drawable058 = 2131231434;

    public static int drawable059 = 2131231490;

    public static int drawable060 = 2131231491;

    public static int drawable061 = 2131231493;

    public static int drawable062 = 2131231494;

    public static int drawable063 = 2131231495;

    public static int drawable064 = 2131231497;

    public static int drawable065 = 2131231500;

    public static int drawable066 = 2131231501;

    public static int drawable067 = 2131231502;

    public static int drawable068 = 2131231503;

    public static int drawable069 = 2131231504;

    public static int drawable070 = 2131231505;

    /**
     * drawable071 to drawable072 jumps from 2131231506 to 2131231602. A lookup that assumes
     * consecutive values would land on a value not in this list.
     */
    public static int drawable071 = 2131231506;

    public static int drawable072 = 2131231602;

    public static int drawable073 = 2131231603;

    public static int drawable074 = 2131231606;

    public static int drawable075 = 2131231611;

    public static int drawable076 = 2131231619;

    public static int drawable077 = 2131231623;

    public static int drawable078 = 2131231626;

    public static int drawable079 = 2131231628;

    public static int drawable080 = 2131231629;

    public static int drawable081 = 2131231631;

    public static int drawable082 = 2131231632;

    public static int drawable083 = 2131231640;

    public static int drawable084 = 2131231664;

    public static int drawable085 = 2131231665;
}
