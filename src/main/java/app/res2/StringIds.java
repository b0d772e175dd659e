package app.res2;

/**
 * Holder of mutable static ints with a three-digit suffix. The suffix is only the field's position
 * in this list. Because the fields are not final, code that reads them sees any reassignment made
 * elsewhere.
 */
public  abstract class StringIds {

    /**
     * The first 28 values are consecutive, from 2131951616 up to 2131951643. After that the
     * sequence has gaps, so a value cannot be found by adding an offset to string001.
     */
    public static int string001 = 2131951616;

    public static int string002 = 2131951617;

    public static int string003 = 2131951618;

    public static int string004 = 2131951619;

    public static int string005 = 2131951620;

    public static int string006 = 2131951621;

    public static int string007 = 2131951622;

    public static int string008 = 2131951623;

    public static int string009 = 2131951624;

    public static int string010 = 2131951625;

    public static int string011 = 2131951626;

    public static int string012 = 2131951627;

    public static int string013 = 2131951628;

    public static int string014 = 2131951629;

    public static int string015 = 2131951630;

    public static int string016 = 2131951631;

    public static int string017 = 2131951632;

    public static int string018 = 2131951633;

    public static int string019 = 2131951634;

    public static int string020 = 2131951635;

    public static int string021 = 2131951636;

    public static int string022 = 2131951637;

    public static int string023 = 2131951638;

    public static int string024 = 2131951639;

    public static int string025 = 2131951640;

    public static int string026 = 2131951641;

    public static int string027 = 2131951642;

    public static int string028 = 2131951643;

    /**
     * string028 is 2131951643 but string029 is 2131951645. The one value in between is not among
     * these fields.
     */
    public static int string029 = 2131951645;

    public static int string030 = 2131951646;

    public static int string031 = 2131951647;

    public static int string032 = 2131951648;

    public static int string033 = 2131951649;

    public static int string034 = 2131951650;

    public static int string035 = 2131951651;

    public static int string036 = 2131951652;

    public static int string037 = 2131951653;

    public static int string038 = 2131951654;

    public static int string039 = 2131951655;

    /**
     * string039 to string040 jumps from 2131951655 to 2131951688, a gap of 33.
     */
    public static int string040 = 2131951688;

    public static int string041 = 2131951689;

    public static int string042 = 2131951694;

    public static int string043 = 2131951696;

    public static int string044 = 2131951697;

    public static int string045 = 2131951702;

    public static int string046 = 2131951703;

    public static int string047 = 2131951704;

    public static int string048 = 2131951705;

    public static int string049 = 2131951706;

    public static int string050 = 2131951707;

    public static int string051 = 2131951708;

    public static int string052 = 2131951709;

    public static int string053 = 2131951710;

    public static int string054 = 2131951712;

    public static int string055 = 2131951715;

    public static int string056 = 2131951716;

    public static int string057 = 2131951717;

    public static int string058 = 2131951723;

    public static int string059 = 2131951725;

    public static int string060 = 2131951726;

    public static int string061 = 2131951727;

    public static int string062 = 2131951728;

    public static int string063 = 2131951731;

    public static int string064 = 2131951734;

    public static int string065 = 2131951735;

    public static int string066 = 2131951742;

    public static int string067 = 2131951746;

    public static int string068 = 2131951748;

    public static int string069 = 2131951749;

    public static int string070 = 2131951750;

    public static int string071 = 2131951752;

    public static int string072 = 2131951754;

    public static int string073 = 2131951755;

    public static int string074 = 2131951756;

    public static int string075 = 2131951757;

    public static int string076 = 2131951758;

    public static int string077 = 2131951761;

    public static int string078 = 2131951762;

    public static int string079 = 2131951763;

    public static int string080 = 2131951764;

    public static int string081 = 2131951765;

    public static int string082 = 2131951767;

    public static int string083 = 2131951768;

    public static int string084 = 2131951769;

    public static int string085 = 2131951770;

    public static int string086 = 2131951771;

    public static int string087 = 2131951774;

    public static int string088 = 2131951778;

    public static int string089 = 2131951779;

    public static int string090 = 2131951783;

    public static int string091 = 2131951785;

    public static int string092 = 2131951795;

    public static int string093 = 2131951796;

    public static int string094 = 2131951802;

    public static int string095 = 2131951813;

    public static int string096 = 2131951814;

    public static int string097 = 2131951815;

    public static int string098 = 2131951817;

    public static int string099 = 2131951818;

    public static int string100 = 2131951821;

    public static int string101 = 2131951823;

    public static int string102 = 2131951824;

    public static int string103 = 2131951825;

    public static int string104 = 2131951830;

    public static int string105 = 2131951831;

    public static int string106 = 2131951832;

    public static int string107 = 2131951866;

    public static int string108 = 2131951870;

    public static int string109 = 2131951872;

    public static int string110 = 2131951873;

    public static int string111 = 2131951874;

    public static int string112 = 2131951876;

    public static int string113 = 2131951877;

    public static int string114 = 2131951882;

    public static int string115 = 2131951883;

    public static int string116 = 2131951884;

    public static int string117 = 2131951894;

    public static int string118 = 2131951896;

    public static int string119 = 2131951898;

    public static int string120 = 2131951902;

    public static int string121 = 2131951903;

    public static int string122 = 2131951904;

    public static int string123 = 2131951912;

    public static int string124 = 2131951917;

    public static int string125 = 2131951918;

    public static int string126 = 2131951919;

    public static int string127 = 2131951920;

    public static int string128 = 2131951923;

    public static int string129 = 2131951925;

    public static int string130 = 2131951931;

    public static int string131 = 2131951932;

    public static int string132 = 2131951933;

    public static int string133 = 2131951953;

    public static int string134 = 2131951954;

    public static int string135 = 2131951956;

    public static int string136 = 2131951958;

    public static int string137 = 2131951964;

    public static int string138 = 2131951965;

    public static int string139 = 2131951968;

    public static int string140 = 2131951969;

    public static int string141 = 2131951971;

    public static int string142 = 2131951973;

    public static int string143 = 2131951976;

    public static int string144 = 2131951977;

    public static int string145 = 2131951985;

    public static int string146 = 2131951986;

    public static int string147 = 2131951987;

    public static int string148 = 2131951988;

    public static int string149 = 2131951989;

    public static int string150 = 2131951992;

    public static int string151 = 2131951993;

    public static int string152 = 2131951994;

    public static int string153 = 2131951995;

    public static int string154 = 2131951996;

    public static int string155 = 2131951997;

    public static int string156 = 2131951998;

    public static int string157 = 2131951999;

    public static int string158 = 2131952000;

    public static int string159 = 2131952001;

    public static int string160 = 2131952002;

    public static int string161 = 2131952003;

    public static int string162 = 2131952004;

    public static int string163 = 2131952005;

    public static int string164 = 2131952006;

    public static int string165 = 2131952019;

    public static int string166 = 2131952021;

    public static int string167 = 2131952022;

    public static int string168 = 2131952023;

    public static int string169 = 2131952032;

    public static int string170 = 2131952033;

    public static int string171 = 2131952038;

    public static int string172 = 2131952040;

    public static int string173 = 2131952041;

    public static int string174 = 2131952051;

    public static int string175 = 2131952056;

    public static int string176 = 2131952058;

    public static int string177 = 2131952064;

    public static int string178 = 2131952068;

    public static int string179 = 2131952069;

    public static int string180 = 2131952070;

    public static int string181 = 2131952073;

    public static int string182 = 2131952074;

    public static int string183 = 2131952080;

    public static int string184 = 2131952081;

    public static int string185 = 2131952086;

    public static int string186 = 2131952087;

    public static int string187 = 2131952091;

    public static int string188 = 2131952092;

    public static int string189 = 2131952093;

    public static int string190 = 2131952094;

    public static int string191 = 2131952117;

    public static int string192 = 2131952118;

    public static int string193 = 2131952123;

    public static int string194 = 2131952124;

    public static int string195 = 2131952125;

    public static int string196 = 2131952126;

    public static int string197 = 2131952127;

    public static int string198 = 2131952128;

    public static int string199 = 2131952129;

    public static int string200 = 2131952130;

    public static int string201 = 2131952131;

    public static int string202 = 2131952132;

    public static int string203 = 2131952133;

    public static int string204 = 2131952134;

    public static int string205 = 2131952135;

    public static int string206 = 2131952136;

    public static int string207 = 2131952138;

    public static int string208 = 2131952145;

    public static int string209 = 2131952147;

    public static int string210 = 2131952148;

    public static int string211 = 2131952151;

    /**
     * string211 to string212 jumps from 2131952151 to 2131952225. Values stay ascending, so a
     * binary search over these fields in declaration order would work. A linear offset would not.
     */
    public static int string212 = 2131952225;

    public static int string213 = 2131952228;

    public static int string214 = 2131952229;

    public static int string215 = 2131952252;

    public static int string216 = 2131952253;

    public static int string217 = 2131952259;

    public static int string218 = 2131952262;

    public static int string219 = 2131952263;

    public static int string220 = 2131952264;

    public static int string221 = 2131952265;

    public static int string222 = 2131952266;

    public static int string223 = 2131952267;

    public static int string224 = 2131952268;

    public static int string225 = 2131952332;

    public static int string226 = 2131952333;

    public static int string227 = 2131952334;

    public static int string228 = 2131952339;

    public static int string229 = 2131952341;

    public static int string230 = 2131952343;

    public static int string231 = 2131952344;

    public static int string232 = 2131952346;

    public static int string233 = 2131952347;

    public static int string234 = 2131952350;

    public static int string235 = 2131952351;

    public static int string236 = 2131952352;

    public static int string237 = 2131952356;

    public static int string238 = 2131952358;

    public static int string239 = 2131952360;

    public static int string240 = 2131952361;

    public static int string241 = 2131952362;

    public static int string242 = 2131952364;

    public static int string243 = 2131952370;

    /**
     * string243 to string244 jumps from 2131952370 to 2131952467, the largest step in this list.
     */
    public static int string244 = 2131952467;

    public static int string245 = 2131952469;

    public static int string246 = 2131952470;

    public static int string247 = 2131952471;

    public static int string248 = 2131952476;

    public static int string249 = 2131952478;

    public static int string250 = 2131952480;

    public static int string251 = 2131952481;

    public static int string252 = 2131952484;

    public static int string253 = 2131952485;

    public static int string254 = 2131952486;

    public static int string255 = 2131952487;

    public static int string256 = 2131952488;

    public static int string257 = 2131952489;

    public static int string258 = 2131952491;

    public static int string259 = 2131952494;

    public static int string260 = 2131952503;

    public static int string261 = 2131952504;

    public static int string262 = 2131952507;

    public static int string263 = 2131952509;

    public static int string264 = 2131952513;

    public static int string265 = 2131952534;

    public static int string266 = 2131952536;

    public static int string267 = 2131952537;

    public static int string268 = 2131952538;

    public static int string269 = 2131952539;

    public static int string270 = 2131952540;

    public static int string271 = 2131952542;

    public static int string272 = 2131952550;

    public static int string273 = 2131952551;

    public static int string274 = 2131952555;

    public static int string275 = 2131952557;

    public static int string276 = 2131952558;

    public static int string277 = 2131952573;

    public static int string278 = 2131952576;

    public static int string279 = 2131952577;

    public static int string280 = 2131952578;

    public static int string281 = 2131952579;

    public static int string282 = 2131952580;

    public static int string283 = 2131952586;

    public static int string284 = 2131952593;

    public static int string285 = 2131952597;

    public static int string286 = 2131952599;

    public static int string287 = 2131952608;

    public static int string288 = 2131952620;

    public static int string289 = 2131952621;

    public static int string290 = 2131952623;

    public static int string291 = 2131952624;

    public static int string292 = 2131952626;

    public static int string293 = 2131952638;

    public static int string294 = 2131952639;

    public static int string295 = 2131952645;

    public static int string296 = 2131952650;

    public static int string297 = 2131952663;

    public static int string298 = 2131952664;

    public static int string299 = 2131952665;

    public static int string300 = 2131952666;

    public static int string301 = 2131952668;

    public static int string302 = 2131952671;

    public static int string303 = 2131952672;

    public static int string304 = 2131952673;

    public static int string305 = 2131952679;

    public static int string306 = 2131952680;

    public static int string307 = 2131952681;

    public static int string308 = 2131952682;

    public static int string309 = 2131952683;

    public static int string310 = 2131952684;

    public static int string311 = 2131952686;

    public static int string312 = 2131952687;

    public static int string313 = 2131952689;

    public static int string314 = 2131952690;

    public static int string315 = 2131952691;

    public static int string316 = 2131952693;

    public static int string317 = 2131952694;

    public static int string318 = 2131952695;

    public static int string319 = 2131952704;

    public static int string320 = 2131952706;

    public static int string321 = 2131952714;

    public static int string322 = 2131952716;

    public static int string323 = 2131952717;

    public static int string324 = 2131952723;

    public static int string325 = 2131952724;

    public static int string326 = 2131952726;

    public static int string327 = 2131952728;

    public static int string328 = 2131952730;

    public static int string329 = 2131952731;

    public static int string330 = 2131952732;

    public static int string331 = 2131952733;

    public static int string332 = 2131952734;

    public static int string333 = 2131952735;

    public static int string334 = 2131952746;

    public static int string335 = 2131952747;

    public static int string336 = 2131952748;
}
