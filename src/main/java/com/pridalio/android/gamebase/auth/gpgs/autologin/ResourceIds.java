/*
 * Holds integer identifiers grouped by resource kind, one nested class per kind, where every
 * field's name repeats its own value after a kind prefix, so code looks a value up by that literal
 * name rather than by meaning. There are no methods; all state is static int or int[] fields, set
 * when each nested class is initialised and then read directly. StyleableIds ties the groups
 * together: its arrays list attribute values, many of which are also declared in AttrIds, and each
 * array comes with index fields that address its entries. Each group's values fall inside their
 * own block of 65536 consecutive integers, and no two groups share a block.
 */
package com.pridalio.android.gamebase.auth.gpgs.autologin;

/**
 * The outer class is final and declares no state of its own, so it only serves as a namespace.
 * Every access goes through a nested class, e.g. ResourceIds.AnimIds.anim_2130771968, and each
 * nested class is initialised on its own the first time one of its fields is read.
 */
public final class ResourceIds {

    /**
     * Animation group, with values from 2130771968 to 2130771995. The fields are static but not
     * final, so Java does not fold them into callers as compile-time constants; each read fetches
     * the field's current value once this nested class is initialised. The values are not dense:
     * 2130771992 through 2130771994 have no field, so those numbers have no named constant here.
     */
    public static final class AnimIds {
        /**
         * Every field in every group keeps the rule shown here: the digits after the prefix equal
         * the assigned value. Changing a value without renaming the field, or the reverse, breaks
         * that one-to-one match, and any code that finds a constant by its number would then read
         * a different value than the name promises.
         */
        public static int anim_2130771968 = 2130771968;
        public static int anim_2130771969 = 2130771969;
        public static int anim_2130771970 = 2130771970;
        public static int anim_2130771971 = 2130771971;
        public static int anim_2130771972 = 2130771972;
        public static int anim_2130771973 = 2130771973;
        public static int anim_2130771974 = 2130771974;
        public static int anim_2130771975 = 2130771975;
        public static int anim_2130771976 = 2130771976;
        public static int anim_2130771977 = 2130771977;
        public static int anim_2130771978 = 2130771978;
        public static int anim_2130771979 = 2130771979;
        public static int anim_2130771980 = 2130771980;
        public static int anim_2130771981 = 2130771981;
        public static int anim_2130771982 = 2130771982;
        public static int anim_2130771983 = 2130771983;
        public static int anim_2130771984 = 2130771984;
        public static int anim_2130771985 = 2130771985;
        public static int anim_2130771986 = 2130771986;
        public static int anim_2130771987 = 2130771987;
        public static int anim_2130771988 = 2130771988;
        public static int anim_2130771989 = 2130771989;
        public static int anim_2130771990 = 2130771990;
        public static int anim_2130771991 = 2130771991;
        /**
         * The last animation entry jumps from 2130771991 to 2130771995, the largest value in this
         * group. The group still ends far below 2130837504, where AnimatorIds begins, so the two
         * groups never overlap.
         */
        public static int anim_2130771995 = 2130771995;
    }

    /**
     * Six consecutive values, 2130837504 through 2130837509. This block starts exactly 65536 above
     * the start of the animation block (2130771968 + 65536 = 2130837504), the same spacing that
     * separates every later group in this file.
     */
    public static final class AnimatorIds {
        /**
         * Because this run is consecutive, each field's value is 2130837504 plus its position in
         * the class: the fourth field, animator_2130837507, is 2130837504 + 3.
         */
        public static int animator_2130837504 = 2130837504;
        public static int animator_2130837505 = 2130837505;
        public static int animator_2130837506 = 2130837506;
        public static int animator_2130837507 = 2130837507;
        public static int animator_2130837508 = 2130837508;
        public static int animator_2130837509 = 2130837509;
    }

    /**
     * Largest group, with values between 2130903040 and 2130903585. The fields are declared in
     * interleaved runs, so declaration order says nothing about numeric order. Many of these
     * values reappear inside StyleableIds arrays; for example attr_2130903098 is the first entry
     * of both attrs_2130903098_29 and attrs_2130903098_6. The block starts at 2130837504 + 65536 =
     * 2130903040.
     */
    public static final class AttrIds {
        /**
         * Reading order here is row by row across about nine interleaved runs: 2130903066,
         * 2130903119, 2130903199 and so on, after which the next row restarts at 2130903067. To
         * find out whether a value is declared, search for its digits rather than counting
         * positions.
         */
        public static int attr_2130903066 = 2130903066;
        public static int attr_2130903119 = 2130903119;
        public static int attr_2130903199 = 2130903199;
        public static int attr_2130903258 = 2130903258;
        public static int attr_2130903316 = 2130903316;
        public static int attr_2130903371 = 2130903371;
        public static int attr_2130903440 = 2130903440;
        public static int attr_2130903496 = 2130903496;
        public static int attr_2130903550 = 2130903550;
        public static int attr_2130903067 = 2130903067;
        public static int attr_2130903120 = 2130903120;
        public static int attr_2130903200 = 2130903200;
        public static int attr_2130903259 = 2130903259;
        public static int attr_2130903317 = 2130903317;
        public static int attr_2130903372 = 2130903372;
        public static int attr_2130903441 = 2130903441;
        public static int attr_2130903497 = 2130903497;
        public static int attr_2130903551 = 2130903551;
        public static int attr_2130903068 = 2130903068;
        public static int attr_2130903121 = 2130903121;
        public static int attr_2130903201 = 2130903201;
        public static int attr_2130903260 = 2130903260;
        public static int attr_2130903318 = 2130903318;
        public static int attr_2130903373 = 2130903373;
        public static int attr_2130903442 = 2130903442;
        public static int attr_2130903499 = 2130903499;
        public static int attr_2130903552 = 2130903552;
        public static int attr_2130903069 = 2130903069;
        public static int attr_2130903122 = 2130903122;
        public static int attr_2130903202 = 2130903202;
        public static int attr_2130903261 = 2130903261;
        public static int attr_2130903319 = 2130903319;
        public static int attr_2130903374 = 2130903374;
        public static int attr_2130903443 = 2130903443;
        public static int attr_2130903500 = 2130903500;
        public static int attr_2130903553 = 2130903553;
        public static int attr_2130903070 = 2130903070;
        public static int attr_2130903130 = 2130903130;
        public static int attr_2130903203 = 2130903203;
        public static int attr_2130903262 = 2130903262;
        public static int attr_2130903320 = 2130903320;
        public static int attr_2130903375 = 2130903375;
        public static int attr_2130903444 = 2130903444;
        public static int attr_2130903501 = 2130903501;
        public static int attr_2130903554 = 2130903554;
        public static int attr_2130903071 = 2130903071;
        public static int attr_2130903131 = 2130903131;
        public static int attr_2130903204 = 2130903204;
        public static int attr_2130903263 = 2130903263;
        public static int attr_2130903321 = 2130903321;
        public static int attr_2130903376 = 2130903376;
        public static int attr_2130903445 = 2130903445;
        public static int attr_2130903502 = 2130903502;
        public static int attr_2130903555 = 2130903555;
        public static int attr_2130903072 = 2130903072;
        public static int attr_2130903132 = 2130903132;
        public static int attr_2130903206 = 2130903206;
        public static int attr_2130903264 = 2130903264;
        public static int attr_2130903322 = 2130903322;
        public static int attr_2130903377 = 2130903377;
        public static int attr_2130903446 = 2130903446;
        public static int attr_2130903503 = 2130903503;
        public static int attr_2130903556 = 2130903556;
        public static int attr_2130903073 = 2130903073;
        public static int attr_2130903133 = 2130903133;
        public static int attr_2130903207 = 2130903207;
        public static int attr_2130903265 = 2130903265;
        public static int attr_2130903323 = 2130903323;
        public static int attr_2130903378 = 2130903378;
        public static int attr_2130903447 = 2130903447;
        public static int attr_2130903504 = 2130903504;
        public static int attr_2130903557 = 2130903557;
        public static int attr_2130903074 = 2130903074;
        public static int attr_2130903134 = 2130903134;
        public static int attr_2130903208 = 2130903208;
        public static int attr_2130903266 = 2130903266;
        public static int attr_2130903324 = 2130903324;
        public static int attr_2130903379 = 2130903379;
        public static int attr_2130903448 = 2130903448;
        public static int attr_2130903505 = 2130903505;
        public static int attr_2130903558 = 2130903558;
        public static int attr_2130903075 = 2130903075;
        public static int attr_2130903135 = 2130903135;
        public static int attr_2130903209 = 2130903209;
        public static int attr_2130903267 = 2130903267;
        public static int attr_2130903325 = 2130903325;
        public static int attr_2130903395 = 2130903395;
        public static int attr_2130903449 = 2130903449;
        public static int attr_2130903507 = 2130903507;
        public static int attr_2130903559 = 2130903559;
        public static int attr_2130903076 = 2130903076;
        public static int attr_2130903136 = 2130903136;
        public static int attr_2130903210 = 2130903210;
        public static int attr_2130903268 = 2130903268;
        public static int attr_2130903326 = 2130903326;
        public static int attr_2130903398 = 2130903398;
        public static int attr_2130903450 = 2130903450;
        public static int attr_2130903508 = 2130903508;
        public static int attr_2130903560 = 2130903560;
        public static int attr_2130903077 = 2130903077;
        public static int attr_2130903137 = 2130903137;
        public static int attr_2130903211 = 2130903211;
        public static int attr_2130903269 = 2130903269;
        public static int attr_2130903327 = 2130903327;
        public static int attr_2130903399 = 2130903399;
        public static int attr_2130903451 = 2130903451;
        public static int attr_2130903509 = 2130903509;
        public static int attr_2130903561 = 2130903561;
        public static int attr_2130903078 = 2130903078;
        public static int attr_2130903138 = 2130903138;
        public static int attr_2130903213 = 2130903213;
        public static int attr_2130903270 = 2130903270;
        public static int attr_2130903328 = 2130903328;
        public static int attr_2130903400 = 2130903400;
        public static int attr_2130903452 = 2130903452;
        public static int attr_2130903510 = 2130903510;
        public static int attr_2130903562 = 2130903562;
        public static int attr_2130903079 = 2130903079;
        public static int attr_2130903139 = 2130903139;
        public static int attr_2130903214 = 2130903214;
        public static int attr_2130903271 = 2130903271;
        public static int attr_2130903329 = 2130903329;
        public static int attr_2130903401 = 2130903401;
        public static int attr_2130903453 = 2130903453;
        public static int attr_2130903511 = 2130903511;
        public static int attr_2130903563 = 2130903563;
        /**
         * Value 2130903080 is also the single entry of attrs_2130903080_1, so reading that array
         * at index 0 gives the same number as this field.
         */
        public static int attr_2130903080 = 2130903080;
        public static int attr_2130903140 = 2130903140;
        public static int attr_2130903215 = 2130903215;
        public static int attr_2130903272 = 2130903272;
        public static int attr_2130903330 = 2130903330;
        public static int attr_2130903402 = 2130903402;
        public static int attr_2130903454 = 2130903454;
        public static int attr_2130903512 = 2130903512;
        public static int attr_2130903564 = 2130903564;
        public static int attr_2130903081 = 2130903081;
        public static int attr_2130903141 = 2130903141;
        public static int attr_2130903216 = 2130903216;
        public static int attr_2130903273 = 2130903273;
        public static int attr_2130903331 = 2130903331;
        public static int attr_2130903403 = 2130903403;
        public static int attr_2130903455 = 2130903455;
        public static int attr_2130903513 = 2130903513;
        public static int attr_2130903565 = 2130903565;
        public static int attr_2130903082 = 2130903082;
        public static int attr_2130903142 = 2130903142;
        public static int attr_2130903217 = 2130903217;
        public static int attr_2130903274 = 2130903274;
        public static int attr_2130903332 = 2130903332;
        public static int attr_2130903404 = 2130903404;
        public static int attr_2130903456 = 2130903456;
        public static int attr_2130903514 = 2130903514;
        public static int attr_2130903567 = 2130903567;
        public static int attr_2130903083 = 2130903083;
        public static int attr_2130903143 = 2130903143;
        public static int attr_2130903218 = 2130903218;
        public static int attr_2130903275 = 2130903275;
        public static int attr_2130903333 = 2130903333;
        public static int attr_2130903405 = 2130903405;
        public static int attr_2130903457 = 2130903457;
        public static int attr_2130903515 = 2130903515;
        public static int attr_2130903568 = 2130903568;
        public static int attr_2130903084 = 2130903084;
        public static int attr_2130903144 = 2130903144;
        public static int attr_2130903219 = 2130903219;
        public static int attr_2130903276 = 2130903276;
        public static int attr_2130903334 = 2130903334;
        public static int attr_2130903406 = 2130903406;
        public static int attr_2130903458 = 2130903458;
        public static int attr_2130903516 = 2130903516;
        public static int attr_2130903569 = 2130903569;
        public static int attr_2130903085 = 2130903085;
        public static int attr_2130903145 = 2130903145;
        public static int attr_2130903220 = 2130903220;
        public static int attr_2130903277 = 2130903277;
        public static int attr_2130903335 = 2130903335;
        public static int attr_2130903407 = 2130903407;
        public static int attr_2130903459 = 2130903459;
        public static int attr_2130903517 = 2130903517;
        public static int attr_2130903570 = 2130903570;
        public static int attr_2130903086 = 2130903086;
        public static int attr_2130903146 = 2130903146;
        public static int attr_2130903221 = 2130903221;
        public static int attr_2130903278 = 2130903278;
        public static int attr_2130903336 = 2130903336;
        public static int attr_2130903408 = 2130903408;
        public static int attr_2130903460 = 2130903460;
        public static int attr_2130903518 = 2130903518;
        public static int attr_2130903571 = 2130903571;
        public static int attr_2130903087 = 2130903087;
        public static int attr_2130903147 = 2130903147;
        public static int attr_2130903222 = 2130903222;
        public static int attr_2130903279 = 2130903279;
        public static int attr_2130903337 = 2130903337;
        public static int attr_2130903409 = 2130903409;
        public static int attr_2130903461 = 2130903461;
        public static int attr_2130903519 = 2130903519;
        public static int attr_2130903572 = 2130903572;
        public static int attr_2130903088 = 2130903088;
        public static int attr_2130903148 = 2130903148;
        public static int attr_2130903223 = 2130903223;
        public static int attr_2130903280 = 2130903280;
        public static int attr_2130903338 = 2130903338;
        public static int attr_2130903410 = 2130903410;
        public static int attr_2130903462 = 2130903462;
        public static int attr_2130903520 = 2130903520;
        public static int attr_2130903573 = 2130903573;
        /**
         * No field has the value 2130903089; the run goes from 2130903088 straight to 2130903090.
         * Gaps like this are normal in every group and simply mean that number has no constant.
         * For the same reason, attrs_2130903090_9 starts with 2130903090.
         */
        public static int attr_2130903090 = 2130903090;
        public static int attr_2130903149 = 2130903149;
        public static int attr_2130903224 = 2130903224;
        public static int attr_2130903281 = 2130903281;
        public static int attr_2130903339 = 2130903339;
        public static int attr_2130903411 = 2130903411;
        public static int attr_2130903463 = 2130903463;
        public static int attr_2130903521 = 2130903521;
        public static int attr_2130903574 = 2130903574;
        public static int attr_2130903091 = 2130903091;
        public static int attr_2130903150 = 2130903150;
        public static int attr_2130903225 = 2130903225;
        public static int attr_2130903282 = 2130903282;
        public static int attr_2130903340 = 2130903340;
        public static int attr_2130903412 = 2130903412;
        public static int attr_2130903464 = 2130903464;
        public static int attr_2130903522 = 2130903522;
        public static int attr_2130903575 = 2130903575;
        public static int attr_2130903092 = 2130903092;
        public static int attr_2130903151 = 2130903151;
        public static int attr_2130903226 = 2130903226;
        public static int attr_2130903283 = 2130903283;
        public static int attr_2130903341 = 2130903341;
        public static int attr_2130903413 = 2130903413;
        public static int attr_2130903466 = 2130903466;
        public static int attr_2130903523 = 2130903523;
        public static int attr_2130903576 = 2130903576;
        /**
         * 2130903040 is the lowest attribute value and sits exactly at the start of this group's
         * block. The 127-entry array attrs_16842839_127 holds it at index 2, right after its two
         * smaller entries, which lie outside this group.
         */
        public static int attr_2130903040 = 2130903040;
        public static int attr_2130903093 = 2130903093;
        public static int attr_2130903166 = 2130903166;
        public static int attr_2130903227 = 2130903227;
        public static int attr_2130903285 = 2130903285;
        public static int attr_2130903342 = 2130903342;
        public static int attr_2130903414 = 2130903414;
        public static int attr_2130903467 = 2130903467;
        public static int attr_2130903524 = 2130903524;
        public static int attr_2130903577 = 2130903577;
        public static int attr_2130903041 = 2130903041;
        public static int attr_2130903094 = 2130903094;
        public static int attr_2130903167 = 2130903167;
        public static int attr_2130903228 = 2130903228;
        public static int attr_2130903286 = 2130903286;
        public static int attr_2130903343 = 2130903343;
        public static int attr_2130903415 = 2130903415;
        public static int attr_2130903468 = 2130903468;
        public static int attr_2130903525 = 2130903525;
        public static int attr_2130903578 = 2130903578;
        public static int attr_2130903042 = 2130903042;
        public static int attr_2130903095 = 2130903095;
        public static int attr_2130903168 = 2130903168;
        public static int attr_2130903229 = 2130903229;
        public static int attr_2130903287 = 2130903287;
        public static int attr_2130903344 = 2130903344;
        public static int attr_2130903416 = 2130903416;
        public static int attr_2130903469 = 2130903469;
        public static int attr_2130903526 = 2130903526;
        public static int attr_2130903579 = 2130903579;
        public static int attr_2130903043 = 2130903043;
        public static int attr_2130903096 = 2130903096;
        public static int attr_2130903169 = 2130903169;
        public static int attr_2130903230 = 2130903230;
        public static int attr_2130903288 = 2130903288;
        public static int attr_2130903345 = 2130903345;
        public static int attr_2130903417 = 2130903417;
        public static int attr_2130903471 = 2130903471;
        public static int attr_2130903527 = 2130903527;
        public static int attr_2130903580 = 2130903580;
        public static int attr_2130903044 = 2130903044;
        public static int attr_2130903097 = 2130903097;
        public static int attr_2130903170 = 2130903170;
        public static int attr_2130903231 = 2130903231;
        public static int attr_2130903289 = 2130903289;
        public static int attr_2130903346 = 2130903346;
        public static int attr_2130903418 = 2130903418;
        public static int attr_2130903472 = 2130903472;
        public static int attr_2130903528 = 2130903528;
        public static int attr_2130903581 = 2130903581;
        public static int attr_2130903045 = 2130903045;
        public static int attr_2130903098 = 2130903098;
        public static int attr_2130903171 = 2130903171;
        public static int attr_2130903232 = 2130903232;
        public static int attr_2130903290 = 2130903290;
        public static int attr_2130903347 = 2130903347;
        public static int attr_2130903419 = 2130903419;
        public static int attr_2130903473 = 2130903473;
        public static int attr_2130903529 = 2130903529;
        public static int attr_2130903582 = 2130903582;
        public static int attr_2130903046 = 2130903046;
        /**
         * 2130903098 opens both attrs_2130903098_29 and attrs_2130903098_6. Those two sets are
         * told apart only by the length part of their names, 29 against 6.
         */
        public static int attr_2130903099 = 2130903099;
        public static int attr_2130903172 = 2130903172;
        public static int attr_2130903233 = 2130903233;
        public static int attr_2130903291 = 2130903291;
        public static int attr_2130903348 = 2130903348;
        public static int attr_2130903420 = 2130903420;
        public static int attr_2130903474 = 2130903474;
        public static int attr_2130903530 = 2130903530;
        public static int attr_2130903583 = 2130903583;
        public static int attr_2130903047 = 2130903047;
        public static int attr_2130903100 = 2130903100;
        public static int attr_2130903173 = 2130903173;
        public static int attr_2130903234 = 2130903234;
        public static int attr_2130903292 = 2130903292;
        public static int attr_2130903350 = 2130903350;
        public static int attr_2130903421 = 2130903421;
        public static int attr_2130903475 = 2130903475;
        public static int attr_2130903531 = 2130903531;
        public static int attr_2130903584 = 2130903584;
        public static int attr_2130903048 = 2130903048;
        public static int attr_2130903101 = 2130903101;
        public static int attr_2130903174 = 2130903174;
        public static int attr_2130903235 = 2130903235;
        public static int attr_2130903293 = 2130903293;
        public static int attr_2130903351 = 2130903351;
        public static int attr_2130903422 = 2130903422;
        public static int attr_2130903476 = 2130903476;
        public static int attr_2130903532 = 2130903532;
        /**
         * 2130903585 is the highest attribute value. It is also the final entry of
         * attrs_16842839_127, at index 126, so that array spans from this group's lowest value,
         * 2130903040, to its highest.
         */
        public static int attr_2130903585 = 2130903585;
        public static int attr_2130903049 = 2130903049;
        public static int attr_2130903102 = 2130903102;
        public static int attr_2130903175 = 2130903175;
        public static int attr_2130903236 = 2130903236;
        public static int attr_2130903294 = 2130903294;
        public static int attr_2130903352 = 2130903352;
        public static int attr_2130903423 = 2130903423;
        public static int attr_2130903477 = 2130903477;
        public static int attr_2130903533 = 2130903533;
        public static int attr_2130903050 = 2130903050;
        public static int attr_2130903103 = 2130903103;
        public static int attr_2130903176 = 2130903176;
        public static int attr_2130903237 = 2130903237;
        public static int attr_2130903295 = 2130903295;
        public static int attr_2130903353 = 2130903353;
        public static int attr_2130903424 = 2130903424;
        public static int attr_2130903478 = 2130903478;
        public static int attr_2130903534 = 2130903534;
        public static int attr_2130903051 = 2130903051;
        public static int attr_2130903104 = 2130903104;
        public static int attr_2130903177 = 2130903177;
        public static int attr_2130903238 = 2130903238;
        public static int attr_2130903296 = 2130903296;
        public static int attr_2130903354 = 2130903354;
        public static int attr_2130903425 = 2130903425;
        public static int attr_2130903479 = 2130903479;
        public static int attr_2130903535 = 2130903535;
        public static int attr_2130903052 = 2130903052;
        public static int attr_2130903105 = 2130903105;
        public static int attr_2130903178 = 2130903178;
        public static int attr_2130903239 = 2130903239;
        public static int attr_2130903298 = 2130903298;
        public static int attr_2130903355 = 2130903355;
        public static int attr_2130903426 = 2130903426;
        public static int attr_2130903480 = 2130903480;
        public static int attr_2130903536 = 2130903536;
        /**
         * 2130903053 is declared here but missing from attrs_16842839_127. That array runs
         * 2130903040 to 2130903052 and then 2130903054, so everything after the gap sits one index
         * lower than a dense run would put it.
         */
        public static int attr_2130903053 = 2130903053;
        public static int attr_2130903106 = 2130903106;
        public static int attr_2130903179 = 2130903179;
        public static int attr_2130903245 = 2130903245;
        public static int attr_2130903299 = 2130903299;
        public static int attr_2130903356 = 2130903356;
        public static int attr_2130903427 = 2130903427;
        public static int attr_2130903481 = 2130903481;
        public static int attr_2130903537 = 2130903537;
        public static int attr_2130903054 = 2130903054;
        public static int attr_2130903107 = 2130903107;
        public static int attr_2130903180 = 2130903180;
        public static int attr_2130903246 = 2130903246;
        public static int attr_2130903300 = 2130903300;
        public static int attr_2130903357 = 2130903357;
        public static int attr_2130903428 = 2130903428;
        public static int attr_2130903482 = 2130903482;
        public static int attr_2130903538 = 2130903538;
        public static int attr_2130903055 = 2130903055;
        public static int attr_2130903108 = 2130903108;
        public static int attr_2130903186 = 2130903186;
        public static int attr_2130903247 = 2130903247;
        public static int attr_2130903301 = 2130903301;
        public static int attr_2130903360 = 2130903360;
        public static int attr_2130903429 = 2130903429;
        public static int attr_2130903483 = 2130903483;
        public static int attr_2130903539 = 2130903539;
        public static int attr_2130903056 = 2130903056;
        public static int attr_2130903109 = 2130903109;
        public static int attr_2130903187 = 2130903187;
        public static int attr_2130903248 = 2130903248;
        public static int attr_2130903302 = 2130903302;
        public static int attr_2130903361 = 2130903361;
        public static int attr_2130903430 = 2130903430;
        public static int attr_2130903484 = 2130903484;
        public static int attr_2130903540 = 2130903540;
        public static int attr_2130903057 = 2130903057;
        public static int attr_2130903110 = 2130903110;
        public static int attr_2130903190 = 2130903190;
        public static int attr_2130903249 = 2130903249;
        public static int attr_2130903307 = 2130903307;
        public static int attr_2130903362 = 2130903362;
        public static int attr_2130903431 = 2130903431;
        public static int attr_2130903485 = 2130903485;
        public static int attr_2130903541 = 2130903541;
        public static int attr_2130903058 = 2130903058;
        public static int attr_2130903111 = 2130903111;
        public static int attr_2130903191 = 2130903191;
        public static int attr_2130903250 = 2130903250;
        public static int attr_2130903308 = 2130903308;
        public static int attr_2130903363 = 2130903363;
        public static int attr_2130903432 = 2130903432;
        public static int attr_2130903486 = 2130903486;
        public static int attr_2130903542 = 2130903542;
        public static int attr_2130903059 = 2130903059;
        public static int attr_2130903112 = 2130903112;
        public static int attr_2130903192 = 2130903192;
        public static int attr_2130903251 = 2130903251;
        public static int attr_2130903309 = 2130903309;
        public static int attr_2130903364 = 2130903364;
        public static int attr_2130903433 = 2130903433;
        public static int attr_2130903487 = 2130903487;
        public static int attr_2130903543 = 2130903543;
        public static int attr_2130903060 = 2130903060;
        public static int attr_2130903113 = 2130903113;
        public static int attr_2130903193 = 2130903193;
        public static int attr_2130903252 = 2130903252;
        public static int attr_2130903310 = 2130903310;
        public static int attr_2130903365 = 2130903365;
        public static int attr_2130903434 = 2130903434;
        public static int attr_2130903488 = 2130903488;
        public static int attr_2130903544 = 2130903544;
        public static int attr_2130903061 = 2130903061;
        public static int attr_2130903114 = 2130903114;
        public static int attr_2130903194 = 2130903194;
        public static int attr_2130903253 = 2130903253;
        public static int attr_2130903311 = 2130903311;
        public static int attr_2130903366 = 2130903366;
        public static int attr_2130903435 = 2130903435;
        public static int attr_2130903490 = 2130903490;
        public static int attr_2130903545 = 2130903545;
        public static int attr_2130903062 = 2130903062;
        public static int attr_2130903115 = 2130903115;
        public static int attr_2130903195 = 2130903195;
        public static int attr_2130903254 = 2130903254;
        public static int attr_2130903312 = 2130903312;
        public static int attr_2130903367 = 2130903367;
        public static int attr_2130903436 = 2130903436;
        public static int attr_2130903491 = 2130903491;
        public static int attr_2130903546 = 2130903546;
        public static int attr_2130903063 = 2130903063;
        public static int attr_2130903116 = 2130903116;
        public static int attr_2130903196 = 2130903196;
        public static int attr_2130903255 = 2130903255;
        public static int attr_2130903313 = 2130903313;
        public static int attr_2130903368 = 2130903368;
        public static int attr_2130903437 = 2130903437;
        public static int attr_2130903492 = 2130903492;
        public static int attr_2130903547 = 2130903547;
        public static int attr_2130903064 = 2130903064;
        public static int attr_2130903117 = 2130903117;
        public static int attr_2130903197 = 2130903197;
        public static int attr_2130903256 = 2130903256;
        public static int attr_2130903314 = 2130903314;
        public static int attr_2130903369 = 2130903369;
        public static int attr_2130903438 = 2130903438;
        public static int attr_2130903493 = 2130903493;
        public static int attr_2130903548 = 2130903548;
        public static int attr_2130903065 = 2130903065;
        public static int attr_2130903118 = 2130903118;
        public static int attr_2130903198 = 2130903198;
        public static int attr_2130903257 = 2130903257;
        public static int attr_2130903315 = 2130903315;
        public static int attr_2130903370 = 2130903370;
        public static int attr_2130903439 = 2130903439;
        public static int attr_2130903494 = 2130903494;
        public static int attr_2130903549 = 2130903549;
    }

    /**
     * Two consecutive values, 2130968576 and 2130968577. They start exactly at the block after the
     * attribute block (2130903040 + 65536 = 2130968576).
     */
    public static final class BoolIds {
        public static int bool_2130968576 = 2130968576;
        public static int bool_2130968577 = 2130968577;
    }

    /**
     * Values range from 2131034128 to 2131034257. The block starts at 2131034112 (2130968576 +
     * 65536), so its first 16 values have no field. The declarations alternate between a lower run
     * starting at 2131034154 and an upper run starting at 2131034233, and the lowest run, from
     * 2131034128, joins in further down.
     */
    public static final class ColorIds {
        public static int color_2131034154 = 2131034154;
        public static int color_2131034233 = 2131034233;
        public static int color_2131034155 = 2131034155;
        /**
         * 2131034234 has no field, because the upper run steps from 2131034233 to 2131034235.
         * Further down, 2131034249 is skipped in the same way, and 2131034230 and 2131034231 are
         * absent from every run.
         */
        public static int color_2131034235 = 2131034235;
        public static int color_2131034156 = 2131034156;
        public static int color_2131034236 = 2131034236;
        public static int color_2131034157 = 2131034157;
        public static int color_2131034237 = 2131034237;
        public static int color_2131034158 = 2131034158;
        public static int color_2131034238 = 2131034238;
        public static int color_2131034159 = 2131034159;
        public static int color_2131034239 = 2131034239;
        public static int color_2131034160 = 2131034160;
        public static int color_2131034240 = 2131034240;
        public static int color_2131034161 = 2131034161;
        public static int color_2131034241 = 2131034241;
        public static int color_2131034162 = 2131034162;
        public static int color_2131034242 = 2131034242;
        public static int color_2131034163 = 2131034163;
        public static int color_2131034243 = 2131034243;
        public static int color_2131034164 = 2131034164;
        public static int color_2131034244 = 2131034244;
        public static int color_2131034165 = 2131034165;
        public static int color_2131034245 = 2131034245;
        public static int color_2131034166 = 2131034166;
        public static int color_2131034246 = 2131034246;
        /**
         * The lower run jumps from 2131034166 to 2131034171 and then from 2131034172 to
         * 2131034194. So 2131034167 to 2131034170 and 2131034173 to 2131034193 are not declared in
         * this group.
         */
        public static int color_2131034171 = 2131034171;
        public static int color_2131034247 = 2131034247;
        public static int color_2131034172 = 2131034172;
        public static int color_2131034248 = 2131034248;
        public static int color_2131034194 = 2131034194;
        public static int color_2131034250 = 2131034250;
        public static int color_2131034195 = 2131034195;
        public static int color_2131034251 = 2131034251;
        public static int color_2131034196 = 2131034196;
        public static int color_2131034252 = 2131034252;
        public static int color_2131034197 = 2131034197;
        public static int color_2131034253 = 2131034253;
        public static int color_2131034198 = 2131034198;
        public static int color_2131034254 = 2131034254;
        public static int color_2131034199 = 2131034199;
        public static int color_2131034255 = 2131034255;
        public static int color_2131034200 = 2131034200;
        public static int color_2131034256 = 2131034256;
        public static int color_2131034201 = 2131034201;
        public static int color_2131034257 = 2131034257;
        /**
         * The upper run ended with 2131034257 on the line above, so 2131034202 to 2131034204
         * continue the lower run alone. After that, the lowest run starting at 2131034128 pairs
         * line by line with 2131034205 onward.
         */
        public static int color_2131034202 = 2131034202;
        public static int color_2131034203 = 2131034203;
        public static int color_2131034204 = 2131034204;
        /**
         * 2131034128 is the smallest colour value, 16 above the block start 2131034112. From here
         * each pair of lines climbs by one in both runs, e.g. 2131034128/2131034205 and then
         * 2131034129/2131034206.
         */
        public static int color_2131034128 = 2131034128;
        public static int color_2131034205 = 2131034205;
        public static int color_2131034129 = 2131034129;
        public static int color_2131034206 = 2131034206;
        public static int color_2131034130 = 2131034130;
        public static int color_2131034207 = 2131034207;
        public static int color_2131034131 = 2131034131;
        public static int color_2131034208 = 2131034208;
        public static int color_2131034132 = 2131034132;
        public static int color_2131034209 = 2131034209;
        public static int color_2131034133 = 2131034133;
        public static int color_2131034210 = 2131034210;
        public static int color_2131034134 = 2131034134;
        public static int color_2131034211 = 2131034211;
        public static int color_2131034135 = 2131034135;
        public static int color_2131034212 = 2131034212;
        public static int color_2131034136 = 2131034136;
        public static int color_2131034213 = 2131034213;
        public static int color_2131034137 = 2131034137;
        public static int color_2131034214 = 2131034214;
        public static int color_2131034138 = 2131034138;
        public static int color_2131034215 = 2131034215;
        public static int color_2131034139 = 2131034139;
        public static int color_2131034216 = 2131034216;
        public static int color_2131034140 = 2131034140;
        public static int color_2131034217 = 2131034217;
        public static int color_2131034141 = 2131034141;
        public static int color_2131034218 = 2131034218;
        public static int color_2131034142 = 2131034142;
        public static int color_2131034219 = 2131034219;
        public static int color_2131034143 = 2131034143;
        public static int color_2131034220 = 2131034220;
        public static int color_2131034144 = 2131034144;
        public static int color_2131034221 = 2131034221;
        public static int color_2131034145 = 2131034145;
        public static int color_2131034222 = 2131034222;
        public static int color_2131034146 = 2131034146;
        public static int color_2131034223 = 2131034223;
        public static int color_2131034147 = 2131034147;
        public static int color_2131034224 = 2131034224;
        public static int color_2131034148 = 2131034148;
        public static int color_2131034225 = 2131034225;
        public static int color_2131034149 = 2131034149;
        public static int color_2131034226 = 2131034226;
        public static int color_2131034150 = 2131034150;
        public static int color_2131034227 = 2131034227;
        public static int color_2131034151 = 2131034151;
        public static int color_2131034228 = 2131034228;
        public static int color_2131034152 = 2131034152;
        public static int color_2131034229 = 2131034229;
        public static int color_2131034153 = 2131034153;
        public static int color_2131034232 = 2131034232;
    }

    /**
     * Values lie between 2131099648 and 2131099805. 2131099648 is the first value of this group's
     * block (2131034112 + 65536 = 2131099648). The fields are declared in interleaved runs, so the
     * smallest value appears partway through the class rather than first.
     */
    public static final class DimenIds {
        public static int dimen_2131099674 = 2131099674;
        public static int dimen_2131099726 = 2131099726;
        public static int dimen_2131099675 = 2131099675;
        public static int dimen_2131099727 = 2131099727;
        public static int dimen_2131099676 = 2131099676;
        public static int dimen_2131099728 = 2131099728;
        public static int dimen_2131099677 = 2131099677;
        /**
         * After 2131099728 this run resumes at 2131099750, leaving 2131099729 to 2131099749
         * without a field. Further down, 2131099759 to 2131099762, which come before 2131099763,
         * are absent too, as are 2131099773 to 2131099778.
         */
        public static int dimen_2131099750 = 2131099750;
        public static int dimen_2131099678 = 2131099678;
        public static int dimen_2131099751 = 2131099751;
        public static int dimen_2131099679 = 2131099679;
        public static int dimen_2131099752 = 2131099752;
        public static int dimen_2131099680 = 2131099680;
        public static int dimen_2131099753 = 2131099753;
        public static int dimen_2131099681 = 2131099681;
        public static int dimen_2131099754 = 2131099754;
        public static int dimen_2131099682 = 2131099682;
        public static int dimen_2131099755 = 2131099755;
        public static int dimen_2131099683 = 2131099683;
        public static int dimen_2131099756 = 2131099756;
        public static int dimen_2131099684 = 2131099684;
        public static int dimen_2131099757 = 2131099757;
        public static int dimen_2131099685 = 2131099685;
        public static int dimen_2131099758 = 2131099758;
        public static int dimen_2131099686 = 2131099686;
        public static int dimen_2131099763 = 2131099763;
        public static int dimen_2131099687 = 2131099687;
        public static int dimen_2131099764 = 2131099764;
        public static int dimen_2131099688 = 2131099688;
        public static int dimen_2131099765 = 2131099765;
        public static int dimen_2131099689 = 2131099689;
        public static int dimen_2131099766 = 2131099766;
        public static int dimen_2131099690 = 2131099690;
        public static int dimen_2131099767 = 2131099767;
        public static int dimen_2131099691 = 2131099691;
        public static int dimen_2131099768 = 2131099768;
        public static int dimen_2131099692 = 2131099692;
        public static int dimen_2131099769 = 2131099769;
        public static int dimen_2131099693 = 2131099693;
        public static int dimen_2131099770 = 2131099770;
        public static int dimen_2131099694 = 2131099694;
        public static int dimen_2131099771 = 2131099771;
        public static int dimen_2131099695 = 2131099695;
        public static int dimen_2131099772 = 2131099772;
        public static int dimen_2131099696 = 2131099696;
        public static int dimen_2131099779 = 2131099779;
        public static int dimen_2131099697 = 2131099697;
        public static int dimen_2131099780 = 2131099780;
        public static int dimen_2131099698 = 2131099698;
        public static int dimen_2131099781 = 2131099781;
        public static int dimen_2131099699 = 2131099699;
        public static int dimen_2131099782 = 2131099782;
        /**
         * This is the block-start value. From here the declarations cycle through three runs at a
         * time (2131099648, 2131099700, 2131099783, then 2131099649, and so on), so adjacent lines
         * differ by dozens rather than by one.
         */
        public static int dimen_2131099648 = 2131099648;
        public static int dimen_2131099700 = 2131099700;
        public static int dimen_2131099783 = 2131099783;
        public static int dimen_2131099649 = 2131099649;
        public static int dimen_2131099701 = 2131099701;
        public static int dimen_2131099784 = 2131099784;
        public static int dimen_2131099650 = 2131099650;
        public static int dimen_2131099702 = 2131099702;
        public static int dimen_2131099785 = 2131099785;
        public static int dimen_2131099651 = 2131099651;
        public static int dimen_2131099703 = 2131099703;
        public static int dimen_2131099786 = 2131099786;
        public static int dimen_2131099652 = 2131099652;
        public static int dimen_2131099704 = 2131099704;
        public static int dimen_2131099787 = 2131099787;
        public static int dimen_2131099653 = 2131099653;
        public static int dimen_2131099705 = 2131099705;
        public static int dimen_2131099788 = 2131099788;
        public static int dimen_2131099654 = 2131099654;
        public static int dimen_2131099706 = 2131099706;
        public static int dimen_2131099789 = 2131099789;
        public static int dimen_2131099655 = 2131099655;
        public static int dimen_2131099707 = 2131099707;
        public static int dimen_2131099790 = 2131099790;
        public static int dimen_2131099656 = 2131099656;
        public static int dimen_2131099708 = 2131099708;
        public static int dimen_2131099791 = 2131099791;
        public static int dimen_2131099657 = 2131099657;
        public static int dimen_2131099709 = 2131099709;
        public static int dimen_2131099792 = 2131099792;
        public static int dimen_2131099658 = 2131099658;
        public static int dimen_2131099710 = 2131099710;
        public static int dimen_2131099793 = 2131099793;
        public static int dimen_2131099659 = 2131099659;
        public static int dimen_2131099711 = 2131099711;
        public static int dimen_2131099798 = 2131099798;
        public static int dimen_2131099660 = 2131099660;
        public static int dimen_2131099712 = 2131099712;
        public static int dimen_2131099799 = 2131099799;
        public static int dimen_2131099661 = 2131099661;
        public static int dimen_2131099713 = 2131099713;
        public static int dimen_2131099800 = 2131099800;
        public static int dimen_2131099662 = 2131099662;
        public static int dimen_2131099714 = 2131099714;
        public static int dimen_2131099801 = 2131099801;
        public static int dimen_2131099663 = 2131099663;
        public static int dimen_2131099715 = 2131099715;
        public static int dimen_2131099802 = 2131099802;
        public static int dimen_2131099664 = 2131099664;
        public static int dimen_2131099716 = 2131099716;
        public static int dimen_2131099803 = 2131099803;
        public static int dimen_2131099665 = 2131099665;
        public static int dimen_2131099717 = 2131099717;
        public static int dimen_2131099804 = 2131099804;
        public static int dimen_2131099666 = 2131099666;
        public static int dimen_2131099718 = 2131099718;
        public static int dimen_2131099805 = 2131099805;
        public static int dimen_2131099667 = 2131099667;
        public static int dimen_2131099719 = 2131099719;
        /**
         * The third run ended at 2131099805 on the line above, so from here the lines alternate
         * between the two remaining runs only: 2131099667/2131099719, 2131099668/2131099720, up to
         * 2131099673/2131099725.
         */
        public static int dimen_2131099668 = 2131099668;
        public static int dimen_2131099720 = 2131099720;
        public static int dimen_2131099669 = 2131099669;
        public static int dimen_2131099721 = 2131099721;
        public static int dimen_2131099670 = 2131099670;
        public static int dimen_2131099722 = 2131099722;
        public static int dimen_2131099671 = 2131099671;
        public static int dimen_2131099723 = 2131099723;
        public static int dimen_2131099672 = 2131099672;
        public static int dimen_2131099724 = 2131099724;
        public static int dimen_2131099673 = 2131099673;
        public static int dimen_2131099725 = 2131099725;
    }

    /**
     * Values lie between 2131165185 and 2131165414. The block begins at 2131165184 (2131099648 +
     * 65536), which has no field, so the lowest drawable value is one above the block start.
     * Values such as 2131165264 to 2131165266 and 2131165277 to 2131165303 have no field, so
     * membership must be checked by value.
     */
    public static final class DrawableIds {
        public static int drawable_2131165211 = 2131165211;
        public static int drawable_2131165263 = 2131165263;
        public static int drawable_2131165399 = 2131165399;
        public static int drawable_2131165212 = 2131165212;
        public static int drawable_2131165267 = 2131165267;
        public static int drawable_2131165400 = 2131165400;
        public static int drawable_2131165213 = 2131165213;
        public static int drawable_2131165268 = 2131165268;
        public static int drawable_2131165401 = 2131165401;
        public static int drawable_2131165214 = 2131165214;
        public static int drawable_2131165269 = 2131165269;
        public static int drawable_2131165402 = 2131165402;
        public static int drawable_2131165215 = 2131165215;
        public static int drawable_2131165270 = 2131165270;
        public static int drawable_2131165403 = 2131165403;
        public static int drawable_2131165216 = 2131165216;
        public static int drawable_2131165273 = 2131165273;
        public static int drawable_2131165404 = 2131165404;
        public static int drawable_2131165217 = 2131165217;
        public static int drawable_2131165274 = 2131165274;
        public static int drawable_2131165405 = 2131165405;
        public static int drawable_2131165218 = 2131165218;
        public static int drawable_2131165275 = 2131165275;
        public static int drawable_2131165406 = 2131165406;
        public static int drawable_2131165219 = 2131165219;
        public static int drawable_2131165276 = 2131165276;
        public static int drawable_2131165407 = 2131165407;
        public static int drawable_2131165220 = 2131165220;
        /**
         * The middle run jumps from 2131165276 to 2131165304 here. None of the values between them
         * is declared in any run of this group.
         */
        public static int drawable_2131165304 = 2131165304;
        public static int drawable_2131165408 = 2131165408;
        public static int drawable_2131165221 = 2131165221;
        public static int drawable_2131165305 = 2131165305;
        public static int drawable_2131165413 = 2131165413;
        public static int drawable_2131165222 = 2131165222;
        public static int drawable_2131165306 = 2131165306;
        public static int drawable_2131165414 = 2131165414;
        public static int drawable_2131165223 = 2131165223;
        public static int drawable_2131165307 = 2131165307;
        public static int drawable_2131165224 = 2131165224;
        public static int drawable_2131165308 = 2131165308;
        public static int drawable_2131165225 = 2131165225;
        public static int drawable_2131165309 = 2131165309;
        public static int drawable_2131165226 = 2131165226;
        public static int drawable_2131165310 = 2131165310;
        public static int drawable_2131165227 = 2131165227;
        public static int drawable_2131165311 = 2131165311;
        public static int drawable_2131165228 = 2131165228;
        public static int drawable_2131165312 = 2131165312;
        public static int drawable_2131165229 = 2131165229;
        public static int drawable_2131165313 = 2131165313;
        public static int drawable_2131165230 = 2131165230;
        public static int drawable_2131165314 = 2131165314;
        public static int drawable_2131165231 = 2131165231;
        public static int drawable_2131165315 = 2131165315;
        public static int drawable_2131165232 = 2131165232;
        public static int drawable_2131165316 = 2131165316;
        public static int drawable_2131165233 = 2131165233;
        public static int drawable_2131165317 = 2131165317;
        public static int drawable_2131165234 = 2131165234;
        public static int drawable_2131165318 = 2131165318;
        public static int drawable_2131165235 = 2131165235;
        public static int drawable_2131165319 = 2131165319;
        public static int drawable_2131165236 = 2131165236;
        public static int drawable_2131165320 = 2131165320;
        /**
         * This is the lowest drawable value, one above the block start 2131165184. From here each
         * three-line group climbs by one in its first two columns:
         * 2131165185/2131165237/2131165321, then 2131165186/2131165238/2131165322.
         */
        public static int drawable_2131165185 = 2131165185;
        public static int drawable_2131165237 = 2131165237;
        public static int drawable_2131165321 = 2131165321;
        public static int drawable_2131165186 = 2131165186;
        public static int drawable_2131165238 = 2131165238;
        public static int drawable_2131165322 = 2131165322;
        public static int drawable_2131165187 = 2131165187;
        public static int drawable_2131165239 = 2131165239;
        public static int drawable_2131165336 = 2131165336;
        public static int drawable_2131165188 = 2131165188;
        public static int drawable_2131165240 = 2131165240;
        public static int drawable_2131165337 = 2131165337;
        public static int drawable_2131165189 = 2131165189;
        public static int drawable_2131165241 = 2131165241;
        public static int drawable_2131165338 = 2131165338;
        public static int drawable_2131165190 = 2131165190;
        public static int drawable_2131165242 = 2131165242;
        public static int drawable_2131165339 = 2131165339;
        public static int drawable_2131165191 = 2131165191;
        public static int drawable_2131165243 = 2131165243;
        public static int drawable_2131165340 = 2131165340;
        public static int drawable_2131165192 = 2131165192;
        public static int drawable_2131165244 = 2131165244;
        public static int drawable_2131165341 = 2131165341;
        public static int drawable_2131165193 = 2131165193;
        public static int drawable_2131165245 = 2131165245;
        public static int drawable_2131165342 = 2131165342;
        public static int drawable_2131165194 = 2131165194;
        public static int drawable_2131165246 = 2131165246;
        public static int drawable_2131165343 = 2131165343;
        public static int drawable_2131165195 = 2131165195;
        public static int drawable_2131165247 = 2131165247;
        public static int drawable_2131165344 = 2131165344;
        public static int drawable_2131165196 = 2131165196;
        public static int drawable_2131165248 = 2131165248;
        public static int drawable_2131165345 = 2131165345;
        public static int drawable_2131165197 = 2131165197;
        public static int drawable_2131165249 = 2131165249;
        public static int drawable_2131165346 = 2131165346;
        public static int drawable_2131165198 = 2131165198;
        public static int drawable_2131165250 = 2131165250;
        public static int drawable_2131165347 = 2131165347;
        public static int drawable_2131165199 = 2131165199;
        public static int drawable_2131165251 = 2131165251;
        public static int drawable_2131165348 = 2131165348;
        public static int drawable_2131165200 = 2131165200;
        public static int drawable_2131165252 = 2131165252;
        public static int drawable_2131165349 = 2131165349;
        public static int drawable_2131165201 = 2131165201;
        public static int drawable_2131165253 = 2131165253;
        public static int drawable_2131165350 = 2131165350;
        public static int drawable_2131165202 = 2131165202;
        public static int drawable_2131165254 = 2131165254;
        public static int drawable_2131165351 = 2131165351;
        public static int drawable_2131165203 = 2131165203;
        public static int drawable_2131165255 = 2131165255;
        public static int drawable_2131165352 = 2131165352;
        public static int drawable_2131165204 = 2131165204;
        public static int drawable_2131165256 = 2131165256;
        public static int drawable_2131165353 = 2131165353;
        public static int drawable_2131165205 = 2131165205;
        public static int drawable_2131165257 = 2131165257;
        public static int drawable_2131165354 = 2131165354;
        public static int drawable_2131165206 = 2131165206;
        public static int drawable_2131165258 = 2131165258;
        public static int drawable_2131165355 = 2131165355;
        public static int drawable_2131165207 = 2131165207;
        public static int drawable_2131165259 = 2131165259;
        public static int drawable_2131165356 = 2131165356;
        public static int drawable_2131165208 = 2131165208;
        public static int drawable_2131165260 = 2131165260;
        public static int drawable_2131165357 = 2131165357;
        public static int drawable_2131165209 = 2131165209;
        public static int drawable_2131165261 = 2131165261;
        /**
         * 2131165397 follows 2131165357 in the third run, so 2131165358 to 2131165396 have no
         * field. The run then continues 2131165397 to 2131165408 and ends at 2131165413 and
         * 2131165414.
         */
        public static int drawable_2131165397 = 2131165397;
        public static int drawable_2131165210 = 2131165210;
        public static int drawable_2131165262 = 2131165262;
        public static int drawable_2131165398 = 2131165398;
    }

    /**
     * Unlike the other groups, whose field prefix matches their class (anim_, color_, style_),
     * this group's fields use the prefix id_. The values lie between 2131230724 and 2131231135,
     * inside the block that starts at 2131230720 (2131165184 + 65536).
     */
    public static final class ViewIds {
        /**
         * The declarations interleave up to five runs per group of lines, starting at 2131230752,
         * 2131230834, 2131230948, 2131231038 and 2131231113. A field's position in the class
         * therefore gives no hint of its value.
         */
        public static int id_2131230752 = 2131230752;
        public static int id_2131230834 = 2131230834;
        public static int id_2131230948 = 2131230948;
        public static int id_2131231038 = 2131231038;
        public static int id_2131231113 = 2131231113;
        public static int id_2131230753 = 2131230753;
        public static int id_2131230837 = 2131230837;
        public static int id_2131230949 = 2131230949;
        public static int id_2131231039 = 2131231039;
        public static int id_2131231114 = 2131231114;
        public static int id_2131230754 = 2131230754;
        public static int id_2131230839 = 2131230839;
        public static int id_2131230950 = 2131230950;
        public static int id_2131231040 = 2131231040;
        public static int id_2131231117 = 2131231117;
        public static int id_2131230755 = 2131230755;
        public static int id_2131230840 = 2131230840;
        public static int id_2131230951 = 2131230951;
        public static int id_2131231041 = 2131231041;
        public static int id_2131231120 = 2131231120;
        public static int id_2131230756 = 2131230756;
        public static int id_2131230841 = 2131230841;
        public static int id_2131230953 = 2131230953;
        public static int id_2131231042 = 2131231042;
        public static int id_2131231121 = 2131231121;
        public static int id_2131230757 = 2131230757;
        public static int id_2131230845 = 2131230845;
        public static int id_2131230954 = 2131230954;
        public static int id_2131231054 = 2131231054;
        public static int id_2131231122 = 2131231122;
        public static int id_2131230758 = 2131230758;
        public static int id_2131230846 = 2131230846;
        public static int id_2131230955 = 2131230955;
        public static int id_2131231058 = 2131231058;
        public static int id_2131231123 = 2131231123;
        public static int id_2131230759 = 2131230759;
        public static int id_2131230861 = 2131230861;
        public static int id_2131230956 = 2131230956;
        public static int id_2131231061 = 2131231061;
        public static int id_2131231124 = 2131231124;
        public static int id_2131230760 = 2131230760;
        public static int id_2131230862 = 2131230862;
        public static int id_2131230957 = 2131230957;
        public static int id_2131231062 = 2131231062;
        public static int id_2131231125 = 2131231125;
        public static int id_2131230761 = 2131230761;
        public static int id_2131230865 = 2131230865;
        public static int id_2131230958 = 2131230958;
        public static int id_2131231063 = 2131231063;
        public static int id_2131231127 = 2131231127;
        public static int id_2131230762 = 2131230762;
        public static int id_2131230866 = 2131230866;
        public static int id_2131230961 = 2131230961;
        public static int id_2131231064 = 2131231064;
        public static int id_2131231130 = 2131231130;
        /**
         * The first run steps from 2131230763 to 2131230765 on the next group of lines, so
         * 2131230764 has no field.
         */
        public static int id_2131230763 = 2131230763;
        public static int id_2131230867 = 2131230867;
        public static int id_2131230962 = 2131230962;
        public static int id_2131231065 = 2131231065;
        public static int id_2131231132 = 2131231132;
        public static int id_2131230765 = 2131230765;
        public static int id_2131230868 = 2131230868;
        public static int id_2131230963 = 2131230963;
        public static int id_2131231066 = 2131231066;
        public static int id_2131231134 = 2131231134;
        public static int id_2131230766 = 2131230766;
        public static int id_2131230869 = 2131230869;
        public static int id_2131230964 = 2131230964;
        public static int id_2131231067 = 2131231067;
        /**
         * 2131231135 is the highest view id value. The run it belongs to ends here, so the
         * following lines carry fewer runs per group.
         */
        public static int id_2131231135 = 2131231135;
        public static int id_2131230767 = 2131230767;
        public static int id_2131230870 = 2131230870;
        public static int id_2131230965 = 2131230965;
        public static int id_2131231068 = 2131231068;
        public static int id_2131230768 = 2131230768;
        public static int id_2131230871 = 2131230871;
        public static int id_2131230966 = 2131230966;
        public static int id_2131231069 = 2131231069;
        public static int id_2131230769 = 2131230769;
        public static int id_2131230872 = 2131230872;
        public static int id_2131230987 = 2131230987;
        public static int id_2131231070 = 2131231070;
        public static int id_2131230770 = 2131230770;
        public static int id_2131230873 = 2131230873;
        public static int id_2131230988 = 2131230988;
        public static int id_2131231071 = 2131231071;
        public static int id_2131230771 = 2131230771;
        public static int id_2131230875 = 2131230875;
        public static int id_2131230989 = 2131230989;
        public static int id_2131231072 = 2131231072;
        public static int id_2131230772 = 2131230772;
        public static int id_2131230884 = 2131230884;
        public static int id_2131230990 = 2131230990;
        public static int id_2131231073 = 2131231073;
        public static int id_2131230773 = 2131230773;
        public static int id_2131230885 = 2131230885;
        public static int id_2131230991 = 2131230991;
        public static int id_2131231074 = 2131231074;
        public static int id_2131230774 = 2131230774;
        public static int id_2131230886 = 2131230886;
        public static int id_2131230992 = 2131230992;
        public static int id_2131231075 = 2131231075;
        public static int id_2131230775 = 2131230775;
        public static int id_2131230887 = 2131230887;
        public static int id_2131230993 = 2131230993;
        public static int id_2131231076 = 2131231076;
        public static int id_2131230776 = 2131230776;
        public static int id_2131230888 = 2131230888;
        public static int id_2131230997 = 2131230997;
        public static int id_2131231078 = 2131231078;
        public static int id_2131230777 = 2131230777;
        public static int id_2131230889 = 2131230889;
        public static int id_2131231000 = 2131231000;
        public static int id_2131231079 = 2131231079;
        public static int id_2131230778 = 2131230778;
        public static int id_2131230890 = 2131230890;
        public static int id_2131231001 = 2131231001;
        public static int id_2131231080 = 2131231080;
        /**
         * 2131230724 is the lowest view id value, four above the block start. The values that
         * follow in this run, 2131230726, 2131230727, 2131230728 and 2131230730, show that
         * 2131230725 and 2131230729 have no field.
         */
        public static int id_2131230724 = 2131230724;
        public static int id_2131230779 = 2131230779;
        public static int id_2131230891 = 2131230891;
        public static int id_2131231002 = 2131231002;
        public static int id_2131231081 = 2131231081;
        public static int id_2131230726 = 2131230726;
        public static int id_2131230780 = 2131230780;
        public static int id_2131230892 = 2131230892;
        public static int id_2131231003 = 2131231003;
        public static int id_2131231082 = 2131231082;
        public static int id_2131230727 = 2131230727;
        public static int id_2131230781 = 2131230781;
        public static int id_2131230893 = 2131230893;
        public static int id_2131231004 = 2131231004;
        public static int id_2131231083 = 2131231083;
        public static int id_2131230728 = 2131230728;
        public static int id_2131230782 = 2131230782;
        public static int id_2131230894 = 2131230894;
        public static int id_2131231005 = 2131231005;
        public static int id_2131231084 = 2131231084;
        public static int id_2131230730 = 2131230730;
        public static int id_2131230783 = 2131230783;
        public static int id_2131230895 = 2131230895;
        public static int id_2131231006 = 2131231006;
        public static int id_2131231085 = 2131231085;
        public static int id_2131230731 = 2131230731;
        public static int id_2131230784 = 2131230784;
        public static int id_2131230898 = 2131230898;
        public static int id_2131231007 = 2131231007;
        public static int id_2131231086 = 2131231086;
        public static int id_2131230732 = 2131230732;
        public static int id_2131230785 = 2131230785;
        public static int id_2131230899 = 2131230899;
        public static int id_2131231011 = 2131231011;
        public static int id_2131231087 = 2131231087;
        public static int id_2131230733 = 2131230733;
        public static int id_2131230786 = 2131230786;
        public static int id_2131230903 = 2131230903;
        public static int id_2131231012 = 2131231012;
        public static int id_2131231088 = 2131231088;
        public static int id_2131230734 = 2131230734;
        public static int id_2131230787 = 2131230787;
        public static int id_2131230904 = 2131230904;
        public static int id_2131231013 = 2131231013;
        public static int id_2131231089 = 2131231089;
        public static int id_2131230735 = 2131230735;
        public static int id_2131230788 = 2131230788;
        public static int id_2131230912 = 2131230912;
        public static int id_2131231015 = 2131231015;
        public static int id_2131231090 = 2131231090;
        public static int id_2131230736 = 2131230736;
        public static int id_2131230789 = 2131230789;
        public static int id_2131230913 = 2131230913;
        public static int id_2131231017 = 2131231017;
        public static int id_2131231091 = 2131231091;
        public static int id_2131230737 = 2131230737;
        public static int id_2131230792 = 2131230792;
        public static int id_2131230916 = 2131230916;
        public static int id_2131231020 = 2131231020;
        public static int id_2131231092 = 2131231092;
        public static int id_2131230738 = 2131230738;
        public static int id_2131230793 = 2131230793;
        public static int id_2131230922 = 2131230922;
        public static int id_2131231021 = 2131231021;
        public static int id_2131231093 = 2131231093;
        public static int id_2131230739 = 2131230739;
        public static int id_2131230795 = 2131230795;
        public static int id_2131230924 = 2131230924;
        public static int id_2131231023 = 2131231023;
        public static int id_2131231094 = 2131231094;
        public static int id_2131230740 = 2131230740;
        public static int id_2131230801 = 2131230801;
        public static int id_2131230925 = 2131230925;
        public static int id_2131231024 = 2131231024;
        public static int id_2131231095 = 2131231095;
        public static int id_2131230741 = 2131230741;
        public static int id_2131230802 = 2131230802;
        public static int id_2131230926 = 2131230926;
        public static int id_2131231027 = 2131231027;
        public static int id_2131231096 = 2131231096;
        public static int id_2131230742 = 2131230742;
        public static int id_2131230803 = 2131230803;
        public static int id_2131230927 = 2131230927;
        public static int id_2131231028 = 2131231028;
        public static int id_2131231097 = 2131231097;
        public static int id_2131230743 = 2131230743;
        public static int id_2131230804 = 2131230804;
        public static int id_2131230929 = 2131230929;
        public static int id_2131231029 = 2131231029;
        public static int id_2131231098 = 2131231098;
        public static int id_2131230744 = 2131230744;
        public static int id_2131230805 = 2131230805;
        public static int id_2131230930 = 2131230930;
        public static int id_2131231030 = 2131231030;
        public static int id_2131231100 = 2131231100;
        public static int id_2131230745 = 2131230745;
        public static int id_2131230808 = 2131230808;
        public static int id_2131230931 = 2131230931;
        public static int id_2131231031 = 2131231031;
        public static int id_2131231101 = 2131231101;
        public static int id_2131230746 = 2131230746;
        public static int id_2131230809 = 2131230809;
        public static int id_2131230933 = 2131230933;
        public static int id_2131231032 = 2131231032;
        public static int id_2131231102 = 2131231102;
        public static int id_2131230747 = 2131230747;
        public static int id_2131230812 = 2131230812;
        public static int id_2131230935 = 2131230935;
        public static int id_2131231033 = 2131231033;
        public static int id_2131231105 = 2131231105;
        public static int id_2131230748 = 2131230748;
        public static int id_2131230815 = 2131230815;
        public static int id_2131230936 = 2131230936;
        public static int id_2131231034 = 2131231034;
        public static int id_2131231106 = 2131231106;
        public static int id_2131230749 = 2131230749;
        public static int id_2131230817 = 2131230817;
        public static int id_2131230944 = 2131230944;
        public static int id_2131231035 = 2131231035;
        public static int id_2131231108 = 2131231108;
        public static int id_2131230750 = 2131230750;
        public static int id_2131230818 = 2131230818;
        public static int id_2131230945 = 2131230945;
        public static int id_2131231036 = 2131231036;
        public static int id_2131231109 = 2131231109;
        public static int id_2131230751 = 2131230751;
        public static int id_2131230830 = 2131230830;
        public static int id_2131230947 = 2131230947;
        public static int id_2131231037 = 2131231037;
        public static int id_2131231112 = 2131231112;
    }

    /**
     * Values 2131296256 to 2131296262, with 2131296261 absent. 2131296256 is both the first value
     * and the block start (2131230720 + 65536 = 2131296256).
     */
    public static final class IntegerIds {
        public static int integer_2131296256 = 2131296256;
        public static int integer_2131296257 = 2131296257;
        public static int integer_2131296258 = 2131296258;
        public static int integer_2131296259 = 2131296259;
        public static int integer_2131296260 = 2131296260;
        /**
         * The run steps from 2131296260 to 2131296262, so the last integer value is 2131296262 and
         * 2131296261 has no constant.
         */
        public static int integer_2131296262 = 2131296262;
    }

    /**
     * Seven consecutive values, 2131361792 to 2131361798. They begin at the block after the
     * integer block (2131296256 + 65536 = 2131361792), so each field equals 2131361792 plus its
     * position.
     */
    public static final class InterpolatorIds {
        public static int interpolator_2131361792 = 2131361792;
        public static int interpolator_2131361793 = 2131361793;
        public static int interpolator_2131361794 = 2131361794;
        public static int interpolator_2131361795 = 2131361795;
        public static int interpolator_2131361796 = 2131361796;
        public static int interpolator_2131361797 = 2131361797;
        public static int interpolator_2131361798 = 2131361798;
    }

    /**
     * Values 2131427328 to 2131427414, with block start 2131361792 + 65536 = 2131427328. The
     * higher entries are declared first and the dense run from the block start follows, so the
     * class body is not in numeric order.
     */
    public static final class LayoutIds {
        public static int layout_2131427354 = 2131427354;
        public static int layout_2131427355 = 2131427355;
        public static int layout_2131427356 = 2131427356;
        public static int layout_2131427357 = 2131427357;
        public static int layout_2131427359 = 2131427359;
        public static int layout_2131427360 = 2131427360;
        /**
         * The upper entries jump from 2131427360 to 2131427376 and then to 2131427394. 2131427358
         * and the values between these jumps have no field.
         */
        public static int layout_2131427376 = 2131427376;
        public static int layout_2131427394 = 2131427394;
        public static int layout_2131427395 = 2131427395;
        public static int layout_2131427402 = 2131427402;
        public static int layout_2131427403 = 2131427403;
        public static int layout_2131427407 = 2131427407;
        public static int layout_2131427408 = 2131427408;
        public static int layout_2131427410 = 2131427410;
        public static int layout_2131427411 = 2131427411;
        public static int layout_2131427412 = 2131427412;
        public static int layout_2131427414 = 2131427414;
        /**
         * Every value from 2131427328 through 2131427353 has a field, 26 in a row. Together with
         * the entries declared above, the group has no gap up to 2131427357; 2131427358 is the
         * first value without a field.
         */
        public static int layout_2131427328 = 2131427328;
        public static int layout_2131427329 = 2131427329;
        public static int layout_2131427330 = 2131427330;
        public static int layout_2131427331 = 2131427331;
        public static int layout_2131427332 = 2131427332;
        public static int layout_2131427333 = 2131427333;
        public static int layout_2131427334 = 2131427334;
        public static int layout_2131427335 = 2131427335;
        public static int layout_2131427336 = 2131427336;
        public static int layout_2131427337 = 2131427337;
        public static int layout_2131427338 = 2131427338;
        public static int layout_2131427339 = 2131427339;
        public static int layout_2131427340 = 2131427340;
        public static int layout_2131427341 = 2131427341;
        public static int layout_2131427342 = 2131427342;
        public static int layout_2131427343 = 2131427343;
        public static int layout_2131427344 = 2131427344;
        public static int layout_2131427345 = 2131427345;
        public static int layout_2131427346 = 2131427346;
        public static int layout_2131427347 = 2131427347;
        public static int layout_2131427348 = 2131427348;
        public static int layout_2131427349 = 2131427349;
        public static int layout_2131427350 = 2131427350;
        public static int layout_2131427351 = 2131427351;
        public static int layout_2131427352 = 2131427352;
        public static int layout_2131427353 = 2131427353;
    }

    /**
     * Four consecutive values, 2131558402 to 2131558405. Their block starts at 2131558400, two
     * below the first field, and lies two blocks above the layout block (2131427328 + 2 × 65536 =
     * 2131558400), so one block between them has no group in this file.
     */
    public static final class MipmapIds {
        public static int mipmap_2131558402 = 2131558402;
        public static int mipmap_2131558403 = 2131558403;
        public static int mipmap_2131558404 = 2131558404;
        public static int mipmap_2131558405 = 2131558405;
    }

    /**
     * Values lie between 2131623941 and 2131624076, in the block starting at 2131623936
     * (2131558400 + 65536). Scattered higher values are declared first, and the dense run
     * 2131623941 to 2131623966 is declared last, with 2131623967 heading the class.
     */
    public static final class StringIds {
        public static int string_2131623967 = 2131623967;
        public static int string_2131623975 = 2131623975;
        public static int string_2131624005 = 2131624005;
        public static int string_2131624006 = 2131624006;
        public static int string_2131624007 = 2131624007;
        public static int string_2131624008 = 2131624008;
        public static int string_2131624009 = 2131624009;
        public static int string_2131624010 = 2131624010;
        public static int string_2131624011 = 2131624011;
        public static int string_2131624012 = 2131624012;
        public static int string_2131624013 = 2131624013;
        public static int string_2131624014 = 2131624014;
        public static int string_2131624015 = 2131624015;
        public static int string_2131624016 = 2131624016;
        public static int string_2131624017 = 2131624017;
        public static int string_2131624018 = 2131624018;
        public static int string_2131624019 = 2131624019;
        /**
         * The scattered higher values step 2131624019, 2131624029, 2131624037, 2131624038, then
         * 2131624051 to 2131624054, 2131624072, 2131624075 and 2131624076. Every number skipped
         * between these has no field.
         */
        public static int string_2131624029 = 2131624029;
        public static int string_2131624037 = 2131624037;
        public static int string_2131624038 = 2131624038;
        public static int string_2131624051 = 2131624051;
        public static int string_2131624052 = 2131624052;
        public static int string_2131624053 = 2131624053;
        public static int string_2131624054 = 2131624054;
        public static int string_2131624072 = 2131624072;
        public static int string_2131624075 = 2131624075;
        /**
         * Here the high run (2131624075, 2131624076) and the low run briefly alternate. 2131623941
         * is the lowest string value, five above the block start 2131623936.
         */
        public static int string_2131623941 = 2131623941;
        public static int string_2131624076 = 2131624076;
        public static int string_2131623942 = 2131623942;
        public static int string_2131623943 = 2131623943;
        public static int string_2131623944 = 2131623944;
        public static int string_2131623945 = 2131623945;
        public static int string_2131623946 = 2131623946;
        public static int string_2131623947 = 2131623947;
        public static int string_2131623948 = 2131623948;
        public static int string_2131623949 = 2131623949;
        public static int string_2131623950 = 2131623950;
        public static int string_2131623951 = 2131623951;
        public static int string_2131623952 = 2131623952;
        public static int string_2131623953 = 2131623953;
        public static int string_2131623954 = 2131623954;
        public static int string_2131623955 = 2131623955;
        public static int string_2131623956 = 2131623956;
        public static int string_2131623957 = 2131623957;
        public static int string_2131623958 = 2131623958;
        public static int string_2131623959 = 2131623959;
        public static int string_2131623960 = 2131623960;
        public static int string_2131623961 = 2131623961;
        public static int string_2131623962 = 2131623962;
        public static int string_2131623963 = 2131623963;
        public static int string_2131623964 = 2131623964;
        public static int string_2131623965 = 2131623965;
        public static int string_2131623966 = 2131623966;
    }

    /**
     * Values lie between 2131689472 and 2131689860, in the block starting at 2131689472
     * (2131623936 + 65536). The fields are declared in interleaved runs, and the run holding the
     * lowest values only begins partway down the class.
     */
    public static final class StyleIds {
        public static int style_2131689499 = 2131689499;
        public static int style_2131689543 = 2131689543;
        public static int style_2131689603 = 2131689603;
        public static int style_2131689662 = 2131689662;
        public static int style_2131689715 = 2131689715;
        public static int style_2131689779 = 2131689779;
        public static int style_2131689831 = 2131689831;
        public static int style_2131689500 = 2131689500;
        public static int style_2131689544 = 2131689544;
        public static int style_2131689604 = 2131689604;
        public static int style_2131689663 = 2131689663;
        public static int style_2131689716 = 2131689716;
        public static int style_2131689780 = 2131689780;
        public static int style_2131689832 = 2131689832;
        public static int style_2131689501 = 2131689501;
        public static int style_2131689545 = 2131689545;
        public static int style_2131689605 = 2131689605;
        public static int style_2131689664 = 2131689664;
        public static int style_2131689717 = 2131689717;
        public static int style_2131689781 = 2131689781;
        public static int style_2131689833 = 2131689833;
        public static int style_2131689502 = 2131689502;
        public static int style_2131689558 = 2131689558;
        public static int style_2131689606 = 2131689606;
        public static int style_2131689665 = 2131689665;
        public static int style_2131689718 = 2131689718;
        public static int style_2131689782 = 2131689782;
        public static int style_2131689834 = 2131689834;
        public static int style_2131689503 = 2131689503;
        public static int style_2131689554 = 2131689554;
        public static int style_2131689607 = 2131689607;
        public static int style_2131689671 = 2131689671;
        public static int style_2131689719 = 2131689719;
        public static int style_2131689783 = 2131689783;
        public static int style_2131689835 = 2131689835;
        public static int style_2131689504 = 2131689504;
        public static int style_2131689555 = 2131689555;
        public static int style_2131689608 = 2131689608;
        public static int style_2131689666 = 2131689666;
        public static int style_2131689720 = 2131689720;
        public static int style_2131689784 = 2131689784;
        public static int style_2131689836 = 2131689836;
        public static int style_2131689505 = 2131689505;
        public static int style_2131689556 = 2131689556;
        public static int style_2131689609 = 2131689609;
        public static int style_2131689667 = 2131689667;
        public static int style_2131689721 = 2131689721;
        public static int style_2131689785 = 2131689785;
        public static int style_2131689837 = 2131689837;
        public static int style_2131689506 = 2131689506;
        public static int style_2131689557 = 2131689557;
        public static int style_2131689610 = 2131689610;
        public static int style_2131689668 = 2131689668;
        public static int style_2131689722 = 2131689722;
        public static int style_2131689786 = 2131689786;
        public static int style_2131689838 = 2131689838;
        public static int style_2131689507 = 2131689507;
        public static int style_2131689559 = 2131689559;
        public static int style_2131689611 = 2131689611;
        public static int style_2131689669 = 2131689669;
        public static int style_2131689723 = 2131689723;
        public static int style_2131689792 = 2131689792;
        public static int style_2131689839 = 2131689839;
        public static int style_2131689508 = 2131689508;
        public static int style_2131689560 = 2131689560;
        public static int style_2131689612 = 2131689612;
        public static int style_2131689670 = 2131689670;
        public static int style_2131689724 = 2131689724;
        public static int style_2131689793 = 2131689793;
        public static int style_2131689840 = 2131689840;
        public static int style_2131689509 = 2131689509;
        public static int style_2131689561 = 2131689561;
        public static int style_2131689613 = 2131689613;
        public static int style_2131689672 = 2131689672;
        public static int style_2131689726 = 2131689726;
        public static int style_2131689787 = 2131689787;
        public static int style_2131689841 = 2131689841;
        public static int style_2131689510 = 2131689510;
        public static int style_2131689562 = 2131689562;
        public static int style_2131689614 = 2131689614;
        public static int style_2131689673 = 2131689673;
        public static int style_2131689729 = 2131689729;
        public static int style_2131689788 = 2131689788;
        public static int style_2131689842 = 2131689842;
        public static int style_2131689511 = 2131689511;
        public static int style_2131689563 = 2131689563;
        public static int style_2131689615 = 2131689615;
        public static int style_2131689675 = 2131689675;
        public static int style_2131689731 = 2131689731;
        public static int style_2131689789 = 2131689789;
        public static int style_2131689843 = 2131689843;
        public static int style_2131689512 = 2131689512;
        public static int style_2131689564 = 2131689564;
        public static int style_2131689616 = 2131689616;
        public static int style_2131689676 = 2131689676;
        public static int style_2131689733 = 2131689733;
        public static int style_2131689790 = 2131689790;
        public static int style_2131689844 = 2131689844;
        public static int style_2131689513 = 2131689513;
        public static int style_2131689565 = 2131689565;
        public static int style_2131689617 = 2131689617;
        public static int style_2131689677 = 2131689677;
        public static int style_2131689734 = 2131689734;
        public static int style_2131689791 = 2131689791;
        public static int style_2131689845 = 2131689845;
        public static int style_2131689514 = 2131689514;
        public static int style_2131689566 = 2131689566;
        public static int style_2131689618 = 2131689618;
        public static int style_2131689678 = 2131689678;
        public static int style_2131689735 = 2131689735;
        public static int style_2131689794 = 2131689794;
        public static int style_2131689846 = 2131689846;
        public static int style_2131689515 = 2131689515;
        public static int style_2131689567 = 2131689567;
        public static int style_2131689619 = 2131689619;
        public static int style_2131689679 = 2131689679;
        /**
         * This run jumps from 2131689735 to 2131689764. Values in between that do have fields are
         * declared in other runs of this class, so look for a value by its digits, not by its
         * neighbours.
         */
        public static int style_2131689764 = 2131689764;
        public static int style_2131689795 = 2131689795;
        public static int style_2131689847 = 2131689847;
        public static int style_2131689516 = 2131689516;
        public static int style_2131689572 = 2131689572;
        public static int style_2131689620 = 2131689620;
        public static int style_2131689680 = 2131689680;
        public static int style_2131689765 = 2131689765;
        public static int style_2131689796 = 2131689796;
        public static int style_2131689848 = 2131689848;
        public static int style_2131689517 = 2131689517;
        public static int style_2131689568 = 2131689568;
        public static int style_2131689621 = 2131689621;
        public static int style_2131689681 = 2131689681;
        public static int style_2131689766 = 2131689766;
        public static int style_2131689797 = 2131689797;
        public static int style_2131689849 = 2131689849;
        public static int style_2131689518 = 2131689518;
        public static int style_2131689569 = 2131689569;
        public static int style_2131689622 = 2131689622;
        public static int style_2131689682 = 2131689682;
        public static int style_2131689767 = 2131689767;
        public static int style_2131689798 = 2131689798;
        public static int style_2131689859 = 2131689859;
        public static int style_2131689519 = 2131689519;
        public static int style_2131689570 = 2131689570;
        public static int style_2131689623 = 2131689623;
        public static int style_2131689683 = 2131689683;
        public static int style_2131689768 = 2131689768;
        public static int style_2131689799 = 2131689799;
        /**
         * 2131689860 is the highest style value. Its run jumps from 2131689849 to 2131689859, so
         * 2131689850 through 2131689858 have no field.
         */
        public static int style_2131689860 = 2131689860;
        public static int style_2131689520 = 2131689520;
        public static int style_2131689571 = 2131689571;
        public static int style_2131689624 = 2131689624;
        public static int style_2131689684 = 2131689684;
        public static int style_2131689769 = 2131689769;
        public static int style_2131689800 = 2131689800;
        public static int style_2131689521 = 2131689521;
        public static int style_2131689573 = 2131689573;
        public static int style_2131689625 = 2131689625;
        public static int style_2131689685 = 2131689685;
        public static int style_2131689770 = 2131689770;
        public static int style_2131689801 = 2131689801;
        public static int style_2131689522 = 2131689522;
        public static int style_2131689574 = 2131689574;
        public static int style_2131689626 = 2131689626;
        public static int style_2131689686 = 2131689686;
        public static int style_2131689771 = 2131689771;
        public static int style_2131689802 = 2131689802;
        public static int style_2131689523 = 2131689523;
        public static int style_2131689575 = 2131689575;
        public static int style_2131689627 = 2131689627;
        public static int style_2131689687 = 2131689687;
        public static int style_2131689772 = 2131689772;
        public static int style_2131689803 = 2131689803;
        public static int style_2131689524 = 2131689524;
        public static int style_2131689576 = 2131689576;
        public static int style_2131689628 = 2131689628;
        public static int style_2131689688 = 2131689688;
        public static int style_2131689736 = 2131689736;
        public static int style_2131689804 = 2131689804;
        /**
         * The lowest style value equals the block start exactly. 2131689482 is not declared
         * anywhere in the group: this run goes 2131689481, then 2131689484, then 2131689483.
         */
        public static int style_2131689472 = 2131689472;
        public static int style_2131689525 = 2131689525;
        public static int style_2131689577 = 2131689577;
        public static int style_2131689629 = 2131689629;
        public static int style_2131689689 = 2131689689;
        public static int style_2131689737 = 2131689737;
        public static int style_2131689805 = 2131689805;
        public static int style_2131689473 = 2131689473;
        public static int style_2131689526 = 2131689526;
        public static int style_2131689578 = 2131689578;
        public static int style_2131689630 = 2131689630;
        public static int style_2131689690 = 2131689690;
        public static int style_2131689738 = 2131689738;
        public static int style_2131689806 = 2131689806;
        public static int style_2131689474 = 2131689474;
        public static int style_2131689527 = 2131689527;
        public static int style_2131689579 = 2131689579;
        public static int style_2131689631 = 2131689631;
        public static int style_2131689691 = 2131689691;
        public static int style_2131689739 = 2131689739;
        public static int style_2131689807 = 2131689807;
        public static int style_2131689475 = 2131689475;
        public static int style_2131689528 = 2131689528;
        public static int style_2131689580 = 2131689580;
        public static int style_2131689632 = 2131689632;
        public static int style_2131689692 = 2131689692;
        public static int style_2131689740 = 2131689740;
        public static int style_2131689808 = 2131689808;
        public static int style_2131689476 = 2131689476;
        public static int style_2131689529 = 2131689529;
        public static int style_2131689581 = 2131689581;
        public static int style_2131689633 = 2131689633;
        public static int style_2131689693 = 2131689693;
        public static int style_2131689743 = 2131689743;
        public static int style_2131689809 = 2131689809;
        public static int style_2131689477 = 2131689477;
        public static int style_2131689530 = 2131689530;
        public static int style_2131689582 = 2131689582;
        public static int style_2131689640 = 2131689640;
        public static int style_2131689694 = 2131689694;
        public static int style_2131689741 = 2131689741;
        public static int style_2131689810 = 2131689810;
        public static int style_2131689478 = 2131689478;
        public static int style_2131689531 = 2131689531;
        public static int style_2131689583 = 2131689583;
        public static int style_2131689641 = 2131689641;
        public static int style_2131689695 = 2131689695;
        public static int style_2131689742 = 2131689742;
        public static int style_2131689811 = 2131689811;
        public static int style_2131689479 = 2131689479;
        public static int style_2131689532 = 2131689532;
        public static int style_2131689584 = 2131689584;
        public static int style_2131689642 = 2131689642;
        public static int style_2131689696 = 2131689696;
        public static int style_2131689744 = 2131689744;
        public static int style_2131689812 = 2131689812;
        public static int style_2131689480 = 2131689480;
        public static int style_2131689547 = 2131689547;
        public static int style_2131689585 = 2131689585;
        public static int style_2131689643 = 2131689643;
        public static int style_2131689697 = 2131689697;
        public static int style_2131689745 = 2131689745;
        public static int style_2131689813 = 2131689813;
        public static int style_2131689481 = 2131689481;
        public static int style_2131689548 = 2131689548;
        public static int style_2131689586 = 2131689586;
        public static int style_2131689644 = 2131689644;
        public static int style_2131689698 = 2131689698;
        public static int style_2131689748 = 2131689748;
        public static int style_2131689814 = 2131689814;
        public static int style_2131689484 = 2131689484;
        public static int style_2131689549 = 2131689549;
        public static int style_2131689587 = 2131689587;
        public static int style_2131689645 = 2131689645;
        public static int style_2131689699 = 2131689699;
        public static int style_2131689746 = 2131689746;
        public static int style_2131689815 = 2131689815;
        public static int style_2131689483 = 2131689483;
        public static int style_2131689550 = 2131689550;
        public static int style_2131689593 = 2131689593;
        public static int style_2131689647 = 2131689647;
        public static int style_2131689700 = 2131689700;
        public static int style_2131689747 = 2131689747;
        public static int style_2131689816 = 2131689816;
        public static int style_2131689485 = 2131689485;
        public static int style_2131689551 = 2131689551;
        public static int style_2131689594 = 2131689594;
        public static int style_2131689648 = 2131689648;
        public static int style_2131689701 = 2131689701;
        public static int style_2131689749 = 2131689749;
        public static int style_2131689817 = 2131689817;
        public static int style_2131689486 = 2131689486;
        public static int style_2131689552 = 2131689552;
        public static int style_2131689588 = 2131689588;
        public static int style_2131689649 = 2131689649;
        public static int style_2131689702 = 2131689702;
        public static int style_2131689750 = 2131689750;
        public static int style_2131689818 = 2131689818;
        public static int style_2131689487 = 2131689487;
        public static int style_2131689553 = 2131689553;
        public static int style_2131689589 = 2131689589;
        public static int style_2131689650 = 2131689650;
        public static int style_2131689703 = 2131689703;
        public static int style_2131689751 = 2131689751;
        public static int style_2131689819 = 2131689819;
        public static int style_2131689488 = 2131689488;
        public static int style_2131689533 = 2131689533;
        public static int style_2131689590 = 2131689590;
        public static int style_2131689651 = 2131689651;
        public static int style_2131689704 = 2131689704;
        public static int style_2131689752 = 2131689752;
        public static int style_2131689820 = 2131689820;
        public static int style_2131689489 = 2131689489;
        public static int style_2131689534 = 2131689534;
        public static int style_2131689591 = 2131689591;
        public static int style_2131689652 = 2131689652;
        public static int style_2131689705 = 2131689705;
        public static int style_2131689755 = 2131689755;
        public static int style_2131689821 = 2131689821;
        public static int style_2131689490 = 2131689490;
        public static int style_2131689535 = 2131689535;
        public static int style_2131689592 = 2131689592;
        public static int style_2131689653 = 2131689653;
        public static int style_2131689706 = 2131689706;
        public static int style_2131689753 = 2131689753;
        public static int style_2131689822 = 2131689822;
        public static int style_2131689491 = 2131689491;
        public static int style_2131689539 = 2131689539;
        public static int style_2131689595 = 2131689595;
        public static int style_2131689654 = 2131689654;
        public static int style_2131689707 = 2131689707;
        public static int style_2131689754 = 2131689754;
        public static int style_2131689823 = 2131689823;
        public static int style_2131689492 = 2131689492;
        public static int style_2131689536 = 2131689536;
        public static int style_2131689596 = 2131689596;
        public static int style_2131689655 = 2131689655;
        public static int style_2131689708 = 2131689708;
        public static int style_2131689756 = 2131689756;
        public static int style_2131689824 = 2131689824;
        public static int style_2131689493 = 2131689493;
        public static int style_2131689537 = 2131689537;
        public static int style_2131689597 = 2131689597;
        public static int style_2131689656 = 2131689656;
        public static int style_2131689709 = 2131689709;
        public static int style_2131689757 = 2131689757;
        public static int style_2131689825 = 2131689825;
        public static int style_2131689494 = 2131689494;
        public static int style_2131689538 = 2131689538;
        public static int style_2131689598 = 2131689598;
        public static int style_2131689657 = 2131689657;
        public static int style_2131689710 = 2131689710;
        public static int style_2131689759 = 2131689759;
        public static int style_2131689826 = 2131689826;
        public static int style_2131689495 = 2131689495;
        public static int style_2131689540 = 2131689540;
        public static int style_2131689599 = 2131689599;
        public static int style_2131689658 = 2131689658;
        public static int style_2131689711 = 2131689711;
        public static int style_2131689775 = 2131689775;
        public static int style_2131689827 = 2131689827;
        public static int style_2131689496 = 2131689496;
        public static int style_2131689541 = 2131689541;
        public static int style_2131689600 = 2131689600;
        public static int style_2131689659 = 2131689659;
        public static int style_2131689712 = 2131689712;
        public static int style_2131689776 = 2131689776;
        public static int style_2131689828 = 2131689828;
        public static int style_2131689497 = 2131689497;
        public static int style_2131689542 = 2131689542;
        public static int style_2131689601 = 2131689601;
        public static int style_2131689660 = 2131689660;
        public static int style_2131689713 = 2131689713;
        public static int style_2131689777 = 2131689777;
        public static int style_2131689829 = 2131689829;
        public static int style_2131689498 = 2131689498;
        public static int style_2131689546 = 2131689546;
        public static int style_2131689602 = 2131689602;
        public static int style_2131689661 = 2131689661;
        public static int style_2131689714 = 2131689714;
        public static int style_2131689778 = 2131689778;
        public static int style_2131689830 = 2131689830;
    }

    // Each attribute set is followed by the index of each of its entries within that set.
    public static final class StyleableIds {
        /**
         * A set's name records its first entry and its length: this one holds 29 ascending
         * attribute values starting at 2130903098, and its index fields run from _at0 to _at28. A
         * read goes through the matching index field, e.g.
         * attrs_2130903098_29[attrs_2130903098_29_at9] is attrs_2130903098_29[9] = 2130903199, the
         * value of AttrIds.attr_2130903199. Inserting a value into the array without renumbering
         * the index fields after it would make each of those fields select the wrong attribute.
         */
        public static int[] attrs_2130903098_29 = {2130903098, 2130903099, 2130903100, 2130903175, 2130903176, 2130903177, 2130903178,
                2130903179, 2130903180, 2130903199, 2130903213, 2130903214, 2130903238, 2130903280, 2130903281,
                2130903282, 2130903283, 2130903285, 2130903292, 2130903295, 2130903378, 2130903424, 2130903453,
                2130903456, 2130903457, 2130903501, 2130903504, 2130903537, 2130903546};
        /**
         * Declared without an initializer, so Java gives it the default int value 0, which is
         * exactly the position of the first entry, 2130903098. Every _at0 field in this class
         * relies on that default instead of writing = 0.
         */
        public static int attrs_2130903098_29_at0;
        public static int attrs_2130903098_29_at1 = 1;
        public static int attrs_2130903098_29_at2 = 2;
        /**
         * Index 3 selects 2130903175, the start of the run 2130903175 to 2130903180 at indexes 3
         * to 8. attrs_16842927_30 holds the same run at indexes 5 to 10, so this index field must
         * not be used with that array.
         */
        public static int attrs_2130903098_29_at3 = 3;
        public static int attrs_2130903098_29_at4 = 4;
        public static int attrs_2130903098_29_at5 = 5;
        public static int attrs_2130903098_29_at6 = 6;
        public static int attrs_2130903098_29_at7 = 7;
        public static int attrs_2130903098_29_at8 = 8;
        public static int attrs_2130903098_29_at9 = 9;
        public static int attrs_2130903098_29_at10 = 10;
        public static int attrs_2130903098_29_at11 = 11;
        public static int attrs_2130903098_29_at12 = 12;
        public static int attrs_2130903098_29_at13 = 13;
        public static int attrs_2130903098_29_at14 = 14;
        public static int attrs_2130903098_29_at15 = 15;
        public static int attrs_2130903098_29_at16 = 16;
        public static int attrs_2130903098_29_at17 = 17;
        public static int attrs_2130903098_29_at18 = 18;
        /**
         * Index 19 selects 2130903295. 2130903284 is not in this set, so 2130903283 at index 16 is
         * followed by 2130903285 at 17, 2130903292 at 18 and then this value.
         */
        public static int attrs_2130903098_29_at19 = 19;
        public static int attrs_2130903098_29_at20 = 20;
        public static int attrs_2130903098_29_at21 = 21;
        public static int attrs_2130903098_29_at22 = 22;
        public static int attrs_2130903098_29_at23 = 23;
        public static int attrs_2130903098_29_at24 = 24;
        public static int attrs_2130903098_29_at25 = 25;
        public static int attrs_2130903098_29_at26 = 26;
        public static int attrs_2130903098_29_at27 = 27;
        /**
         * 28 is the last valid position, the length 29 minus 1, and selects 2130903546. Any index
         * outside 0 to 28 would make the array read throw ArrayIndexOutOfBoundsException.
         */
        public static int attrs_2130903098_29_at28 = 28;

        /**
         * A one-entry set whose only value, 16842931, is below the AttrIds range (which starts at
         * 2130903040), so there is no AttrIds field for it. Its single index field is at0, which
         * defaults to 0; attrs_16842931_4 starts with the same value.
         */
        public static int[] attrs_16842931_1 = {16842931};
        public static int attrs_16842931_1_at0;

        /**
         * The same one-entry shape, holding 16843071. The same value sits at index 11 in
         * attrs_16842948_110 and attrs_16842948_112 and at index 9 in attrs_16842948_91, which
         * shows that an index field is only meaningful for the set it is named after.
         */
        public static int[] attrs_16843071_1 = {16843071};
        public static int attrs_16843071_1_at0;

        /**
         * A zero-length array with no index fields. Any indexed read, even at position 0, throws
         * ArrayIndexOutOfBoundsException, so it can only describe a set with no attributes;
         * iterating over it runs zero times.
         */
        public static int[] attrs_empty = new int[0];

        /**
         * Shares 2130903098, 2130903099, 2130903280, 2130903504 and 2130903546 with
         * attrs_2130903098_29, but at different positions: 2130903280 is at index 3 here and at
         * index 13 there. Using an index field from one set with the other set's array reads a
         * different attribute.
         */
        public static int[] attrs_2130903098_6 = {2130903098, 2130903099, 2130903137, 2130903280, 2130903504, 2130903546};
        public static int attrs_2130903098_6_at0;
        public static int attrs_2130903098_6_at1 = 1;
        public static int attrs_2130903098_6_at2 = 2;
        public static int attrs_2130903098_6_at3 = 3;
        public static int attrs_2130903098_6_at4 = 4;
        public static int attrs_2130903098_6_at5 = 5;

        /**
         * Two entries, 2130903239 and 2130903293, both declared in AttrIds. at0 defaults to 0 and
         * selects 2130903239; at1 = 1 selects 2130903293.
         */
        public static int[] attrs_2130903239_2 = {2130903239, 2130903293};
        public static int attrs_2130903239_2_at0;
        public static int attrs_2130903239_2_at1 = 1;

        /**
         * Mixes one small value, 16842994 at index 0, with seven values from the AttrIds range.
         * Ascending numeric order puts the small value first, which is why the name starts with
         * it; at5 = 5 selects 2130903421.
         */
        public static int[] attrs_16842994_8 = {16842994, 2130903116, 2130903117, 2130903367, 2130903368, 2130903421, 2130903486,
                2130903487};
        public static int attrs_16842994_8_at0;
        public static int attrs_16842994_8_at1 = 1;
        public static int attrs_16842994_8_at2 = 2;
        public static int attrs_16842994_8_at3 = 3;
        public static int attrs_16842994_8_at4 = 4;
        public static int attrs_16842994_8_at5 = 5;
        public static int attrs_16842994_8_at6 = 6;
        public static int attrs_16842994_8_at7 = 7;

        /**
         * Six values, all below the AttrIds range. The same six values in the same order appear
         * again in attrs_16843036_6_copy, whose index fields have the same numbers, so the same
         * position answers with the same value in either array.
         */
        public static int[] attrs_16843036_6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static int attrs_16843036_6_at0;
        public static int attrs_16843036_6_at1 = 1;
        public static int attrs_16843036_6_at2 = 2;
        public static int attrs_16843036_6_at3 = 3;
        public static int attrs_16843036_6_at4 = 4;
        public static int attrs_16843036_6_at5 = 5;

        /**
         * Two sets in this class start with 16842960 and have length 2, so the name adds the last
         * entry, 16843161, to tell this one apart from attrs_16842960_2_2130903172. at1 = 1
         * selects 16843161.
         */
        public static int[] attrs_16842960_2_16843161 = {16842960, 16843161};
        public static int attrs_16842960_2_16843161_at0;
        public static int attrs_16842960_2_16843161_at1 = 1;

        /**
         * Four ascending values starting at 16843161. That value ends attrs_16842960_2_16843161
         * and forms attrs_16843161_1 on its own; here it is at index 0, and at3 = 3 selects
         * 16843851.
         */
        public static int[] attrs_16843161_4 = {16843161, 16843849, 16843850, 16843851};
        public static int attrs_16843161_4_at0;
        public static int attrs_16843161_4_at1 = 1;
        public static int attrs_16843161_4_at2 = 2;
        public static int attrs_16843161_4_at3 = 3;

        /**
         * One small value followed by three from AttrIds: 2130903494, 2130903535 and 2130903536.
         * at2 = 2 selects 2130903535.
         */
        public static int[] attrs_16843033_4 = {16843033, 2130903494, 2130903535, 2130903536};
        public static int attrs_16843033_4_at0;
        public static int attrs_16843033_4_at1 = 1;
        public static int attrs_16843033_4_at2 = 2;
        public static int attrs_16843033_4_at3 = 3;

        /**
         * The same shape: 16843074 first, then 2130903532, 2130903533 and 2130903534. 16843074 is
         * also at index 2 of attrs_16843044_14, behind 16843044 and 16843045 there.
         */
        public static int[] attrs_16843074_4 = {16843074, 2130903532, 2130903533, 2130903534};
        public static int attrs_16843074_4_at0;
        public static int attrs_16843074_4_at1 = 1;
        public static int attrs_16843074_4_at2 = 2;
        public static int attrs_16843074_4_at3 = 3;

        /**
         * Seven values, all below the AttrIds range. It shares 16842804 at index 0 with
         * attrs_16842804_21, but from index 1 on the two sets hold different values: at1 selects
         * 16843117 here and 2130903092 there.
         */
        public static int[] attrs_16842804_7 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        public static int attrs_16842804_7_at0;
        public static int attrs_16842804_7_at1 = 1;
        public static int attrs_16842804_7_at2 = 2;
        public static int attrs_16842804_7_at3 = 3;
        public static int attrs_16842804_7_at4 = 4;
        public static int attrs_16842804_7_at5 = 5;
        public static int attrs_16842804_7_at6 = 6;

        /**
         * One small value followed by twenty AttrIds values. The name records only the first entry
         * and the length, so sets that match on both get an extra suffix (see the _16843161 and
         * _2130903172 pair and the two _20_ sets). A worked read: at14 = 14 selects 2130903245.
         */
        public static int[] attrs_16842804_21 = {16842804, 2130903092, 2130903093, 2130903094, 2130903095, 2130903096, 2130903222,
                2130903223, 2130903224, 2130903225, 2130903227, 2130903228, 2130903229, 2130903230, 2130903245,
                2130903266, 2130903275, 2130903299, 2130903362, 2130903515, 2130903526};
        public static int attrs_16842804_21_at0;
        public static int attrs_16842804_21_at1 = 1;
        public static int attrs_16842804_21_at2 = 2;
        public static int attrs_16842804_21_at3 = 3;
        public static int attrs_16842804_21_at4 = 4;
        public static int attrs_16842804_21_at5 = 5;
        public static int attrs_16842804_21_at6 = 6;
        public static int attrs_16842804_21_at7 = 7;
        public static int attrs_16842804_21_at8 = 8;
        public static int attrs_16842804_21_at9 = 9;
        public static int attrs_16842804_21_at10 = 10;
        public static int attrs_16842804_21_at11 = 11;
        public static int attrs_16842804_21_at12 = 12;
        public static int attrs_16842804_21_at13 = 13;
        public static int attrs_16842804_21_at14 = 14;
        public static int attrs_16842804_21_at15 = 15;
        public static int attrs_16842804_21_at16 = 16;
        public static int attrs_16842804_21_at17 = 17;
        public static int attrs_16842804_21_at18 = 18;
        public static int attrs_16842804_21_at19 = 19;
        public static int attrs_16842804_21_at20 = 20;

        /**
         * The longest set: two small values at indexes 0 and 1, then 125 AttrIds values from
         * 2130903040 to 2130903585 in ascending order. The length can be checked against the last
         * index field, at126 = 126: at2 selects 2130903040 and at126 selects 2130903585.
         */
        public static int[] attrs_16842839_127 = {16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044,
                2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052,
                2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061,
                2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069,
                2130903070, 2130903071, 2130903072, 2130903075, 2130903076, 2130903077, 2130903078, 2130903079,
                2130903091, 2130903107, 2130903109, 2130903110, 2130903111, 2130903112, 2130903113, 2130903119,
                2130903120, 2130903131, 2130903132, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145,
                2130903146, 2130903147, 2130903148, 2130903149, 2130903151, 2130903187, 2130903209, 2130903210,
                2130903211, 2130903215, 2130903217, 2130903232, 2130903233, 2130903235, 2130903236, 2130903237,
                2130903282, 2130903291, 2130903363, 2130903364, 2130903365, 2130903366, 2130903369, 2130903370,
                2130903371, 2130903372, 2130903373, 2130903374, 2130903375, 2130903376, 2130903377, 2130903440,
                2130903441, 2130903442, 2130903452, 2130903454, 2130903461, 2130903462, 2130903463, 2130903464,
                2130903477, 2130903478, 2130903479, 2130903480, 2130903491, 2130903492, 2130903509, 2130903516,
                2130903517, 2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524,
                2130903525, 2130903547, 2130903548, 2130903549, 2130903550, 2130903567, 2130903576, 2130903577,
                2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903584, 2130903585};
        /**
         * Defaults to 0 and selects 16842839, the entry the set is named after. Index 1 holds
         * 16842926, which also opens attrs_16842926_9.
         */
        public static int attrs_16842839_127_at0;
        public static int attrs_16842839_127_at1 = 1;
        public static int attrs_16842839_127_at2 = 2;
        public static int attrs_16842839_127_at3 = 3;
        public static int attrs_16842839_127_at4 = 4;
        public static int attrs_16842839_127_at5 = 5;
        public static int attrs_16842839_127_at6 = 6;
        public static int attrs_16842839_127_at7 = 7;
        public static int attrs_16842839_127_at8 = 8;
        public static int attrs_16842839_127_at9 = 9;
        public static int attrs_16842839_127_at10 = 10;
        public static int attrs_16842839_127_at11 = 11;
        public static int attrs_16842839_127_at12 = 12;
        public static int attrs_16842839_127_at13 = 13;
        public static int attrs_16842839_127_at14 = 14;
        /**
         * Index 15 holds 2130903054. The run 2130903040 to 2130903052 fills indexes 2 to 14 and
         * 2130903053 is not in this set, so the next value moves in; adding 2130903053 would push
         * every later entry up one place and require renumbering at15 through at126.
         */
        public static int attrs_16842839_127_at15 = 15;
        public static int attrs_16842839_127_at16 = 16;
        public static int attrs_16842839_127_at17 = 17;
        public static int attrs_16842839_127_at18 = 18;
        public static int attrs_16842839_127_at19 = 19;
        public static int attrs_16842839_127_at20 = 20;
        public static int attrs_16842839_127_at21 = 21;
        public static int attrs_16842839_127_at22 = 22;
        public static int attrs_16842839_127_at23 = 23;
        public static int attrs_16842839_127_at24 = 24;
        public static int attrs_16842839_127_at25 = 25;
        public static int attrs_16842839_127_at26 = 26;
        public static int attrs_16842839_127_at27 = 27;
        public static int attrs_16842839_127_at28 = 28;
        public static int attrs_16842839_127_at29 = 29;
        public static int attrs_16842839_127_at30 = 30;
        public static int attrs_16842839_127_at31 = 31;
        public static int attrs_16842839_127_at32 = 32;
        public static int attrs_16842839_127_at33 = 33;
        public static int attrs_16842839_127_at34 = 34;
        public static int attrs_16842839_127_at35 = 35;
        public static int attrs_16842839_127_at36 = 36;
        public static int attrs_16842839_127_at37 = 37;
        public static int attrs_16842839_127_at38 = 38;
        public static int attrs_16842839_127_at39 = 39;
        /**
         * Index 40 holds 2130903107. The set jumps from 2130903079 at index 38 to 2130903091 at 39
         * and then to this value, so consecutive indexes need not map to nearby values.
         */
        public static int attrs_16842839_127_at40 = 40;
        public static int attrs_16842839_127_at41 = 41;
        public static int attrs_16842839_127_at42 = 42;
        public static int attrs_16842839_127_at43 = 43;
        public static int attrs_16842839_127_at44 = 44;
        public static int attrs_16842839_127_at45 = 45;
        public static int attrs_16842839_127_at46 = 46;
        public static int attrs_16842839_127_at47 = 47;
        public static int attrs_16842839_127_at48 = 48;
        public static int attrs_16842839_127_at49 = 49;
        public static int attrs_16842839_127_at50 = 50;
        public static int attrs_16842839_127_at51 = 51;
        public static int attrs_16842839_127_at52 = 52;
        public static int attrs_16842839_127_at53 = 53;
        public static int attrs_16842839_127_at54 = 54;
        public static int attrs_16842839_127_at55 = 55;
        public static int attrs_16842839_127_at56 = 56;
        public static int attrs_16842839_127_at57 = 57;
        public static int attrs_16842839_127_at58 = 58;
        public static int attrs_16842839_127_at59 = 59;
        /**
         * Index 60 holds 2130903187, reached after 2130903151 at index 59. The attribute values
         * between those two are declared in AttrIds but are not part of this set.
         */
        public static int attrs_16842839_127_at60 = 60;
        public static int attrs_16842839_127_at61 = 61;
        public static int attrs_16842839_127_at62 = 62;
        public static int attrs_16842839_127_at63 = 63;
        public static int attrs_16842839_127_at64 = 64;
        public static int attrs_16842839_127_at65 = 65;
        public static int attrs_16842839_127_at66 = 66;
        public static int attrs_16842839_127_at67 = 67;
        public static int attrs_16842839_127_at68 = 68;
        public static int attrs_16842839_127_at69 = 69;
        public static int attrs_16842839_127_at70 = 70;
        /**
         * Index 71 holds 2130903282. The same value is at index 15 of attrs_2130903098_29, another
         * case where one attribute has a different position in each set.
         */
        public static int attrs_16842839_127_at71 = 71;
        public static int attrs_16842839_127_at72 = 72;
        public static int attrs_16842839_127_at73 = 73;
        public static int attrs_16842839_127_at74 = 74;
        public static int attrs_16842839_127_at75 = 75;
        public static int attrs_16842839_127_at76 = 76;
        public static int attrs_16842839_127_at77 = 77;
        public static int attrs_16842839_127_at78 = 78;
        public static int attrs_16842839_127_at79 = 79;
        public static int attrs_16842839_127_at80 = 80;
        public static int attrs_16842839_127_at81 = 81;
        public static int attrs_16842839_127_at82 = 82;
        public static int attrs_16842839_127_at83 = 83;
        public static int attrs_16842839_127_at84 = 84;
        public static int attrs_16842839_127_at85 = 85;
        /**
         * Index 86 holds 2130903440, which follows the run 2130903369 to 2130903377 at indexes 77
         * to 85.
         */
        public static int attrs_16842839_127_at86 = 86;
        public static int attrs_16842839_127_at87 = 87;
        public static int attrs_16842839_127_at88 = 88;
        public static int attrs_16842839_127_at89 = 89;
        public static int attrs_16842839_127_at90 = 90;
        public static int attrs_16842839_127_at91 = 91;
        public static int attrs_16842839_127_at92 = 92;
        public static int attrs_16842839_127_at93 = 93;
        public static int attrs_16842839_127_at94 = 94;
        public static int attrs_16842839_127_at95 = 95;
        public static int attrs_16842839_127_at96 = 96;
        public static int attrs_16842839_127_at97 = 97;
        public static int attrs_16842839_127_at98 = 98;
        public static int attrs_16842839_127_at99 = 99;
        public static int attrs_16842839_127_at100 = 100;
        public static int attrs_16842839_127_at101 = 101;
        /**
         * Index 102 starts the run 2130903516 to 2130903525 at indexes 102 to 111, so in that
         * stretch an entry's value is 2130903414 plus its index, e.g. index 105 holds 2130903519.
         */
        public static int attrs_16842839_127_at102 = 102;
        public static int attrs_16842839_127_at103 = 103;
        public static int attrs_16842839_127_at104 = 104;
        public static int attrs_16842839_127_at105 = 105;
        public static int attrs_16842839_127_at106 = 106;
        public static int attrs_16842839_127_at107 = 107;
        public static int attrs_16842839_127_at108 = 108;
        public static int attrs_16842839_127_at109 = 109;
        public static int attrs_16842839_127_at110 = 110;
        public static int attrs_16842839_127_at111 = 111;
        public static int attrs_16842839_127_at112 = 112;
        public static int attrs_16842839_127_at113 = 113;
        public static int attrs_16842839_127_at114 = 114;
        public static int attrs_16842839_127_at115 = 115;
        /**
         * Index 116 holds 2130903567. The final run, 2130903576 to 2130903585, fills indexes 117
         * to 126, so each of those entries is 2130903459 plus its index.
         */
        public static int attrs_16842839_127_at116 = 116;
        public static int attrs_16842839_127_at117 = 117;
        public static int attrs_16842839_127_at118 = 118;
        public static int attrs_16842839_127_at119 = 119;
        public static int attrs_16842839_127_at120 = 120;
        public static int attrs_16842839_127_at121 = 121;
        public static int attrs_16842839_127_at122 = 122;
        public static int attrs_16842839_127_at123 = 123;
        public static int attrs_16842839_127_at124 = 124;
        public static int attrs_16842839_127_at125 = 125;
        public static int attrs_16842839_127_at126 = 126;

        /**
         * A single entry equal to AttrIds.attr_2130903080. at0 defaults to 0 and selects it.
         */
        public static int[] attrs_2130903080_1 = {2130903080};
        public static int attrs_2130903080_1_at0;

        /**
         * 2130903460 at index 0 and 2130903481 at index 1, both declared in AttrIds.
         */
        public static int[] attrs_2130903460_2 = {2130903460, 2130903481};
        public static int attrs_2130903460_2_at0;
        public static int attrs_2130903460_2_at1 = 1;

        /**
         * Three small values followed by 2130903081 and 2130903298. Its first value also opens
         * attrs_16843173_2, which otherwise holds only 16844052, so the two sets share position 0
         * and nothing else.
         */
        public static int[] attrs_16843173_5 = {16843173, 16843551, 16844359, 2130903081, 2130903298};
        public static int attrs_16843173_5_at0;
        public static int attrs_16843173_5_at1 = 1;
        public static int attrs_16843173_5_at2 = 2;
        public static int attrs_16843173_5_at3 = 3;
        public static int attrs_16843173_5_at4 = 4;

        /**
         * 16843015 followed by 2130903114, 2130903121 and 2130903122. at3 = 3 selects 2130903122.
         */
        public static int[] attrs_16843015_4 = {16843015, 2130903114, 2130903121, 2130903122};
        public static int attrs_16843015_4_at0;
        public static int attrs_16843015_4_at1 = 1;
        public static int attrs_16843015_4_at2 = 2;
        public static int attrs_16843015_4_at3 = 3;

        /**
         * 110 ascending values: 27 below the AttrIds range, then 83 from it. It overlaps heavily
         * with attrs_16842948_112, which adds 16843189, 16843190 and 2130903208 and lacks
         * 2130903568. Each extra value shifts every later index, so equal attributes sit at
         * different positions in the two sets.
         */
        public static int[] attrs_16842948_110 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
                16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903084,
                2130903104, 2130903105, 2130903106, 2130903130, 2130903170, 2130903171, 2130903221, 2130903246,
                2130903247, 2130903248, 2130903249, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254,
                2130903255, 2130903256, 2130903257, 2130903258, 2130903260, 2130903261, 2130903262, 2130903263,
                2130903264, 2130903307, 2130903308, 2130903309, 2130903310, 2130903311, 2130903312, 2130903313,
                2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319, 2130903320, 2130903321,
                2130903322, 2130903323, 2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329,
                2130903330, 2130903331, 2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337,
                2130903338, 2130903339, 2130903340, 2130903341, 2130903342, 2130903343, 2130903344, 2130903345,
                2130903346, 2130903347, 2130903348, 2130903350, 2130903351, 2130903352, 2130903353, 2130903354,
                2130903355, 2130903356, 2130903357, 2130903415, 2130903416, 2130903443, 2130903450, 2130903559,
                2130903561, 2130903568};
        /**
         * Defaults to 0 and selects 16842948, which is also index 0 of attrs_16842948_112,
         * attrs_16842948_91 and attrs_16842948_68 and index 1 of attrs_16842927_9.
         */
        public static int attrs_16842948_110_at0;
        public static int attrs_16842948_110_at1 = 1;
        public static int attrs_16842948_110_at2 = 2;
        public static int attrs_16842948_110_at3 = 3;
        public static int attrs_16842948_110_at4 = 4;
        public static int attrs_16842948_110_at5 = 5;
        public static int attrs_16842948_110_at6 = 6;
        public static int attrs_16842948_110_at7 = 7;
        public static int attrs_16842948_110_at8 = 8;
        public static int attrs_16842948_110_at9 = 9;
        public static int attrs_16842948_110_at10 = 10;
        public static int attrs_16842948_110_at11 = 11;
        public static int attrs_16842948_110_at12 = 12;
        public static int attrs_16842948_110_at13 = 13;
        public static int attrs_16842948_110_at14 = 14;
        public static int attrs_16842948_110_at15 = 15;
        public static int attrs_16842948_110_at16 = 16;
        public static int attrs_16842948_110_at17 = 17;
        public static int attrs_16842948_110_at18 = 18;
        public static int attrs_16842948_110_at19 = 19;
        public static int attrs_16842948_110_at20 = 20;
        public static int attrs_16842948_110_at21 = 21;
        public static int attrs_16842948_110_at22 = 22;
        public static int attrs_16842948_110_at23 = 23;
        public static int attrs_16842948_110_at24 = 24;
        public static int attrs_16842948_110_at25 = 25;
        public static int attrs_16842948_110_at26 = 26;
        /**
         * Index 27 is the first AttrIds value in this set, 2130903084. The same value also opens
         * attrs_2130903084_6.
         */
        public static int attrs_16842948_110_at27 = 27;
        public static int attrs_16842948_110_at28 = 28;
        public static int attrs_16842948_110_at29 = 29;
        public static int attrs_16842948_110_at30 = 30;
        public static int attrs_16842948_110_at31 = 31;
        public static int attrs_16842948_110_at32 = 32;
        public static int attrs_16842948_110_at33 = 33;
        /**
         * Index 34 selects 2130903221. In attrs_16842948_112 the same value is at index 37,
         * because 16843189, 16843190 and 2130903208 come before it there.
         */
        public static int attrs_16842948_110_at34 = 34;
        public static int attrs_16842948_110_at35 = 35;
        public static int attrs_16842948_110_at36 = 36;
        public static int attrs_16842948_110_at37 = 37;
        public static int attrs_16842948_110_at38 = 38;
        public static int attrs_16842948_110_at39 = 39;
        public static int attrs_16842948_110_at40 = 40;
        public static int attrs_16842948_110_at41 = 41;
        public static int attrs_16842948_110_at42 = 42;
        public static int attrs_16842948_110_at43 = 43;
        public static int attrs_16842948_110_at44 = 44;
        public static int attrs_16842948_110_at45 = 45;
        public static int attrs_16842948_110_at46 = 46;
        public static int attrs_16842948_110_at47 = 47;
        /**
         * Index 48 selects 2130903260. 2130903259 is not in this set, so the run 2130903246 to
         * 2130903258 at indexes 35 to 47 is followed directly by this value.
         */
        public static int attrs_16842948_110_at48 = 48;
        public static int attrs_16842948_110_at49 = 49;
        public static int attrs_16842948_110_at50 = 50;
        public static int attrs_16842948_110_at51 = 51;
        public static int attrs_16842948_110_at52 = 52;
        /**
         * Index 53 starts the long run 2130903307 to 2130903348 at indexes 53 to 94, so in that
         * stretch an entry's value is 2130903254 plus its index, e.g. index 84 holds 2130903338.
         */
        public static int attrs_16842948_110_at53 = 53;
        public static int attrs_16842948_110_at54 = 54;
        public static int attrs_16842948_110_at55 = 55;
        public static int attrs_16842948_110_at56 = 56;
        public static int attrs_16842948_110_at57 = 57;
        public static int attrs_16842948_110_at58 = 58;
        public static int attrs_16842948_110_at59 = 59;
        public static int attrs_16842948_110_at60 = 60;
        public static int attrs_16842948_110_at61 = 61;
        public static int attrs_16842948_110_at62 = 62;
        public static int attrs_16842948_110_at63 = 63;
        public static int attrs_16842948_110_at64 = 64;
        public static int attrs_16842948_110_at65 = 65;
        public static int attrs_16842948_110_at66 = 66;
        public static int attrs_16842948_110_at67 = 67;
        public static int attrs_16842948_110_at68 = 68;
        public static int attrs_16842948_110_at69 = 69;
        public static int attrs_16842948_110_at70 = 70;
        public static int attrs_16842948_110_at71 = 71;
        public static int attrs_16842948_110_at72 = 72;
        public static int attrs_16842948_110_at73 = 73;
        public static int attrs_16842948_110_at74 = 74;
        public static int attrs_16842948_110_at75 = 75;
        public static int attrs_16842948_110_at76 = 76;
        public static int attrs_16842948_110_at77 = 77;
        public static int attrs_16842948_110_at78 = 78;
        public static int attrs_16842948_110_at79 = 79;
        public static int attrs_16842948_110_at80 = 80;
        public static int attrs_16842948_110_at81 = 81;
        public static int attrs_16842948_110_at82 = 82;
        public static int attrs_16842948_110_at83 = 83;
        public static int attrs_16842948_110_at84 = 84;
        public static int attrs_16842948_110_at85 = 85;
        public static int attrs_16842948_110_at86 = 86;
        public static int attrs_16842948_110_at87 = 87;
        public static int attrs_16842948_110_at88 = 88;
        public static int attrs_16842948_110_at89 = 89;
        public static int attrs_16842948_110_at90 = 90;
        public static int attrs_16842948_110_at91 = 91;
        public static int attrs_16842948_110_at92 = 92;
        public static int attrs_16842948_110_at93 = 93;
        public static int attrs_16842948_110_at94 = 94;
        /**
         * Index 95 selects 2130903350. 2130903349 is not in the set, so the run 2130903350 to
         * 2130903357 fills indexes 95 to 102.
         */
        public static int attrs_16842948_110_at95 = 95;
        public static int attrs_16842948_110_at96 = 96;
        public static int attrs_16842948_110_at97 = 97;
        public static int attrs_16842948_110_at98 = 98;
        public static int attrs_16842948_110_at99 = 99;
        public static int attrs_16842948_110_at100 = 100;
        public static int attrs_16842948_110_at101 = 101;
        public static int attrs_16842948_110_at102 = 102;
        public static int attrs_16842948_110_at103 = 103;
        public static int attrs_16842948_110_at104 = 104;
        public static int attrs_16842948_110_at105 = 105;
        public static int attrs_16842948_110_at106 = 106;
        public static int attrs_16842948_110_at107 = 107;
        public static int attrs_16842948_110_at108 = 108;
        /**
         * The last position, 110 minus 1, selects 2130903568, the value that attrs_16842948_112
         * does not contain.
         */
        public static int attrs_16842948_110_at109 = 109;

        /**
         * Starts with the same 16842948 but then takes 16842965 to 16842969, which the 110 and 112
         * sets lack. It holds 14 small values and then 77 AttrIds values, ending at 2130903360, a
         * value that none of the other 16842948 sets contain.
         */
        public static int[] attrs_16842948_91 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039,
                16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130903104, 2130903105, 2130903106,
                2130903130, 2130903167, 2130903170, 2130903171, 2130903246, 2130903247, 2130903248, 2130903249,
                2130903250, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257,
                2130903258, 2130903260, 2130903261, 2130903262, 2130903263, 2130903264, 2130903301, 2130903307,
                2130903308, 2130903309, 2130903310, 2130903311, 2130903312, 2130903313, 2130903314, 2130903315,
                2130903316, 2130903317, 2130903318, 2130903319, 2130903320, 2130903321, 2130903322, 2130903323,
                2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903330, 2130903331,
                2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903338, 2130903339,
                2130903340, 2130903341, 2130903342, 2130903343, 2130903344, 2130903345, 2130903346, 2130903347,
                2130903348, 2130903350, 2130903351, 2130903352, 2130903353, 2130903354, 2130903355, 2130903356,
                2130903357, 2130903360};
        public static int attrs_16842948_91_at0;
        public static int attrs_16842948_91_at1 = 1;
        public static int attrs_16842948_91_at2 = 2;
        public static int attrs_16842948_91_at3 = 3;
        public static int attrs_16842948_91_at4 = 4;
        public static int attrs_16842948_91_at5 = 5;
        public static int attrs_16842948_91_at6 = 6;
        public static int attrs_16842948_91_at7 = 7;
        public static int attrs_16842948_91_at8 = 8;
        public static int attrs_16842948_91_at9 = 9;
        public static int attrs_16842948_91_at10 = 10;
        public static int attrs_16842948_91_at11 = 11;
        public static int attrs_16842948_91_at12 = 12;
        public static int attrs_16842948_91_at13 = 13;
        /**
         * Index 14 is the first AttrIds value, 2130903104. The same value is at index 28 in
         * attrs_16842948_110 and at index 9 in attrs_16842948_68.
         */
        public static int attrs_16842948_91_at14 = 14;
        public static int attrs_16842948_91_at15 = 15;
        public static int attrs_16842948_91_at16 = 16;
        public static int attrs_16842948_91_at17 = 17;
        public static int attrs_16842948_91_at18 = 18;
        public static int attrs_16842948_91_at19 = 19;
        public static int attrs_16842948_91_at20 = 20;
        public static int attrs_16842948_91_at21 = 21;
        public static int attrs_16842948_91_at22 = 22;
        public static int attrs_16842948_91_at23 = 23;
        public static int attrs_16842948_91_at24 = 24;
        public static int attrs_16842948_91_at25 = 25;
        public static int attrs_16842948_91_at26 = 26;
        public static int attrs_16842948_91_at27 = 27;
        public static int attrs_16842948_91_at28 = 28;
        public static int attrs_16842948_91_at29 = 29;
        public static int attrs_16842948_91_at30 = 30;
        public static int attrs_16842948_91_at31 = 31;
        public static int attrs_16842948_91_at32 = 32;
        public static int attrs_16842948_91_at33 = 33;
        public static int attrs_16842948_91_at34 = 34;
        public static int attrs_16842948_91_at35 = 35;
        public static int attrs_16842948_91_at36 = 36;
        public static int attrs_16842948_91_at37 = 37;
        public static int attrs_16842948_91_at38 = 38;
        /**
         * Index 39 selects 2130903301, which is only in this set among the 16842948 sets. It is
         * also index 2 of attrs_2130903085_6.
         */
        public static int attrs_16842948_91_at39 = 39;
        public static int attrs_16842948_91_at40 = 40;
        public static int attrs_16842948_91_at41 = 41;
        public static int attrs_16842948_91_at42 = 42;
        public static int attrs_16842948_91_at43 = 43;
        public static int attrs_16842948_91_at44 = 44;
        public static int attrs_16842948_91_at45 = 45;
        public static int attrs_16842948_91_at46 = 46;
        public static int attrs_16842948_91_at47 = 47;
        public static int attrs_16842948_91_at48 = 48;
        public static int attrs_16842948_91_at49 = 49;
        public static int attrs_16842948_91_at50 = 50;
        public static int attrs_16842948_91_at51 = 51;
        public static int attrs_16842948_91_at52 = 52;
        public static int attrs_16842948_91_at53 = 53;
        public static int attrs_16842948_91_at54 = 54;
        public static int attrs_16842948_91_at55 = 55;
        public static int attrs_16842948_91_at56 = 56;
        public static int attrs_16842948_91_at57 = 57;
        public static int attrs_16842948_91_at58 = 58;
        public static int attrs_16842948_91_at59 = 59;
        public static int attrs_16842948_91_at60 = 60;
        public static int attrs_16842948_91_at61 = 61;
        public static int attrs_16842948_91_at62 = 62;
        public static int attrs_16842948_91_at63 = 63;
        public static int attrs_16842948_91_at64 = 64;
        public static int attrs_16842948_91_at65 = 65;
        public static int attrs_16842948_91_at66 = 66;
        public static int attrs_16842948_91_at67 = 67;
        public static int attrs_16842948_91_at68 = 68;
        public static int attrs_16842948_91_at69 = 69;
        public static int attrs_16842948_91_at70 = 70;
        public static int attrs_16842948_91_at71 = 71;
        public static int attrs_16842948_91_at72 = 72;
        public static int attrs_16842948_91_at73 = 73;
        public static int attrs_16842948_91_at74 = 74;
        public static int attrs_16842948_91_at75 = 75;
        public static int attrs_16842948_91_at76 = 76;
        public static int attrs_16842948_91_at77 = 77;
        public static int attrs_16842948_91_at78 = 78;
        public static int attrs_16842948_91_at79 = 79;
        public static int attrs_16842948_91_at80 = 80;
        public static int attrs_16842948_91_at81 = 81;
        public static int attrs_16842948_91_at82 = 82;
        public static int attrs_16842948_91_at83 = 83;
        public static int attrs_16842948_91_at84 = 84;
        public static int attrs_16842948_91_at85 = 85;
        public static int attrs_16842948_91_at86 = 86;
        public static int attrs_16842948_91_at87 = 87;
        public static int attrs_16842948_91_at88 = 88;
        public static int attrs_16842948_91_at89 = 89;
        /**
         * The last position, 91 minus 1, selects 2130903360.
         */
        public static int attrs_16842948_91_at90 = 90;

        /**
         * 2130903173 and 2130903451, both declared in AttrIds.
         */
        public static int[] attrs_2130903173_2 = {2130903173, 2130903451};
        public static int attrs_2130903173_2_at0;
        public static int attrs_2130903173_2_at1 = 1;

        /**
         * The 112-entry counterpart of attrs_16842948_110: 29 values below the AttrIds range, then
         * 83 from it. Its last entry is 2130903561, so at111 selects 2130903561 where
         * attrs_16842948_110_at109 selects 2130903568.
         */
        public static int[] attrs_16842948_112 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
                16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
                16843840, 2130903084, 2130903104, 2130903105, 2130903106, 2130903130, 2130903170, 2130903171,
                2130903208, 2130903221, 2130903246, 2130903247, 2130903248, 2130903249, 2130903250, 2130903251,
                2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257, 2130903258, 2130903260,
                2130903261, 2130903262, 2130903263, 2130903264, 2130903307, 2130903308, 2130903309, 2130903310,
                2130903311, 2130903312, 2130903313, 2130903314, 2130903315, 2130903316, 2130903317, 2130903318,
                2130903319, 2130903320, 2130903321, 2130903322, 2130903323, 2130903324, 2130903325, 2130903326,
                2130903327, 2130903328, 2130903329, 2130903330, 2130903331, 2130903332, 2130903333, 2130903334,
                2130903335, 2130903336, 2130903337, 2130903338, 2130903339, 2130903340, 2130903341, 2130903342,
                2130903343, 2130903344, 2130903345, 2130903346, 2130903347, 2130903348, 2130903350, 2130903351,
                2130903352, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357, 2130903415, 2130903416,
                2130903443, 2130903450, 2130903559, 2130903561};
        public static int attrs_16842948_112_at0;
        public static int attrs_16842948_112_at1 = 1;
        public static int attrs_16842948_112_at2 = 2;
        public static int attrs_16842948_112_at3 = 3;
        public static int attrs_16842948_112_at4 = 4;
        public static int attrs_16842948_112_at5 = 5;
        public static int attrs_16842948_112_at6 = 6;
        public static int attrs_16842948_112_at7 = 7;
        public static int attrs_16842948_112_at8 = 8;
        public static int attrs_16842948_112_at9 = 9;
        public static int attrs_16842948_112_at10 = 10;
        public static int attrs_16842948_112_at11 = 11;
        public static int attrs_16842948_112_at12 = 12;
        /**
         * Index 13 selects 16843189, one of the values absent from attrs_16842948_110. In that
         * set, index 13 selects 16843551 instead.
         */
        public static int attrs_16842948_112_at13 = 13;
        public static int attrs_16842948_112_at14 = 14;
        public static int attrs_16842948_112_at15 = 15;
        public static int attrs_16842948_112_at16 = 16;
        public static int attrs_16842948_112_at17 = 17;
        public static int attrs_16842948_112_at18 = 18;
        public static int attrs_16842948_112_at19 = 19;
        public static int attrs_16842948_112_at20 = 20;
        public static int attrs_16842948_112_at21 = 21;
        public static int attrs_16842948_112_at22 = 22;
        public static int attrs_16842948_112_at23 = 23;
        public static int attrs_16842948_112_at24 = 24;
        public static int attrs_16842948_112_at25 = 25;
        public static int attrs_16842948_112_at26 = 26;
        public static int attrs_16842948_112_at27 = 27;
        public static int attrs_16842948_112_at28 = 28;
        public static int attrs_16842948_112_at29 = 29;
        public static int attrs_16842948_112_at30 = 30;
        public static int attrs_16842948_112_at31 = 31;
        public static int attrs_16842948_112_at32 = 32;
        public static int attrs_16842948_112_at33 = 33;
        public static int attrs_16842948_112_at34 = 34;
        public static int attrs_16842948_112_at35 = 35;
        /**
         * Index 36 selects 2130903208, the AttrIds value this set adds. It sits between 2130903171
         * at index 35 and 2130903221 at index 37.
         */
        public static int attrs_16842948_112_at36 = 36;
        public static int attrs_16842948_112_at37 = 37;
        public static int attrs_16842948_112_at38 = 38;
        public static int attrs_16842948_112_at39 = 39;
        public static int attrs_16842948_112_at40 = 40;
        public static int attrs_16842948_112_at41 = 41;
        public static int attrs_16842948_112_at42 = 42;
        public static int attrs_16842948_112_at43 = 43;
        public static int attrs_16842948_112_at44 = 44;
        public static int attrs_16842948_112_at45 = 45;
        public static int attrs_16842948_112_at46 = 46;
        public static int attrs_16842948_112_at47 = 47;
        public static int attrs_16842948_112_at48 = 48;
        public static int attrs_16842948_112_at49 = 49;
        public static int attrs_16842948_112_at50 = 50;
        public static int attrs_16842948_112_at51 = 51;
        public static int attrs_16842948_112_at52 = 52;
        public static int attrs_16842948_112_at53 = 53;
        public static int attrs_16842948_112_at54 = 54;
        public static int attrs_16842948_112_at55 = 55;
        public static int attrs_16842948_112_at56 = 56;
        public static int attrs_16842948_112_at57 = 57;
        public static int attrs_16842948_112_at58 = 58;
        public static int attrs_16842948_112_at59 = 59;
        public static int attrs_16842948_112_at60 = 60;
        public static int attrs_16842948_112_at61 = 61;
        public static int attrs_16842948_112_at62 = 62;
        public static int attrs_16842948_112_at63 = 63;
        public static int attrs_16842948_112_at64 = 64;
        public static int attrs_16842948_112_at65 = 65;
        public static int attrs_16842948_112_at66 = 66;
        public static int attrs_16842948_112_at67 = 67;
        public static int attrs_16842948_112_at68 = 68;
        public static int attrs_16842948_112_at69 = 69;
        public static int attrs_16842948_112_at70 = 70;
        public static int attrs_16842948_112_at71 = 71;
        public static int attrs_16842948_112_at72 = 72;
        public static int attrs_16842948_112_at73 = 73;
        public static int attrs_16842948_112_at74 = 74;
        public static int attrs_16842948_112_at75 = 75;
        public static int attrs_16842948_112_at76 = 76;
        public static int attrs_16842948_112_at77 = 77;
        public static int attrs_16842948_112_at78 = 78;
        public static int attrs_16842948_112_at79 = 79;
        public static int attrs_16842948_112_at80 = 80;
        public static int attrs_16842948_112_at81 = 81;
        public static int attrs_16842948_112_at82 = 82;
        public static int attrs_16842948_112_at83 = 83;
        public static int attrs_16842948_112_at84 = 84;
        public static int attrs_16842948_112_at85 = 85;
        public static int attrs_16842948_112_at86 = 86;
        public static int attrs_16842948_112_at87 = 87;
        public static int attrs_16842948_112_at88 = 88;
        public static int attrs_16842948_112_at89 = 89;
        public static int attrs_16842948_112_at90 = 90;
        public static int attrs_16842948_112_at91 = 91;
        public static int attrs_16842948_112_at92 = 92;
        public static int attrs_16842948_112_at93 = 93;
        public static int attrs_16842948_112_at94 = 94;
        public static int attrs_16842948_112_at95 = 95;
        public static int attrs_16842948_112_at96 = 96;
        public static int attrs_16842948_112_at97 = 97;
        public static int attrs_16842948_112_at98 = 98;
        public static int attrs_16842948_112_at99 = 99;
        public static int attrs_16842948_112_at100 = 100;
        public static int attrs_16842948_112_at101 = 101;
        public static int attrs_16842948_112_at102 = 102;
        public static int attrs_16842948_112_at103 = 103;
        public static int attrs_16842948_112_at104 = 104;
        public static int attrs_16842948_112_at105 = 105;
        public static int attrs_16842948_112_at106 = 106;
        public static int attrs_16842948_112_at107 = 107;
        public static int attrs_16842948_112_at108 = 108;
        public static int attrs_16842948_112_at109 = 109;
        public static int attrs_16842948_112_at110 = 110;
        /**
         * The last position selects 2130903561. Ending two values earlier than attrs_16842948_110
         * shows that the two sets' tails differ, not only their middles.
         */
        public static int attrs_16842948_112_at111 = 111;

        /**
         * Nine AttrIds values: 2130903090, then 2130903193 to 2130903198, then 2130903200 and
         * 2130903201. 2130903199 is skipped, so at7 selects 2130903200 rather than the next
         * consecutive number.
         */
        public static int[] attrs_2130903090_9 = {2130903090, 2130903193, 2130903194, 2130903195, 2130903196, 2130903197, 2130903198,
                2130903200, 2130903201};
        public static int attrs_2130903090_9_at0;
        public static int attrs_2130903090_9_at1 = 1;
        public static int attrs_2130903090_9_at2 = 2;
        public static int attrs_2130903090_9_at3 = 3;
        public static int attrs_2130903090_9_at4 = 4;
        public static int attrs_2130903090_9_at5 = 5;
        public static int attrs_2130903090_9_at6 = 6;
        public static int attrs_2130903090_9_at7 = 7;
        public static int attrs_2130903090_9_at8 = 8;

        /**
         * Eight AttrIds values starting at 2130903087. at4 = 4 selects 2130903226, after
         * 2130903140 at index 3.
         */
        public static int[] attrs_2130903087_8 = {2130903087, 2130903088, 2130903103, 2130903140, 2130903226, 2130903278, 2130903490,
                2130903528};
        public static int attrs_2130903087_8_at0;
        public static int attrs_2130903087_8_at1 = 1;
        public static int attrs_2130903087_8_at2 = 2;
        public static int attrs_2130903087_8_at3 = 3;
        public static int attrs_2130903087_8_at4 = 4;
        public static int attrs_2130903087_8_at5 = 5;
        public static int attrs_2130903087_8_at6 = 6;
        public static int attrs_2130903087_8_at7 = 7;

        /**
         * Seven consecutive values, 2130903267 to 2130903273, so each index equals the value minus
         * 2130903267: at5 = 5 selects 2130903272.
         */
        public static int[] attrs_2130903267_7 = {2130903267, 2130903268, 2130903269, 2130903270, 2130903271, 2130903272, 2130903273};
        public static int attrs_2130903267_7_at0;
        public static int attrs_2130903267_7_at1 = 1;
        public static int attrs_2130903267_7_at2 = 2;
        public static int attrs_2130903267_7_at3 = 3;
        public static int attrs_2130903267_7_at4 = 4;
        public static int attrs_2130903267_7_at5 = 5;
        public static int attrs_2130903267_7_at6 = 6;

        /**
         * Five small values followed by five AttrIds values. at5 = 5 is the first index past that
         * boundary and selects 2130903265.
         */
        public static int[] attrs_16844082_10 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903265, 2130903274, 2130903275,
                2130903276, 2130903565};
        public static int attrs_16844082_10_at0;
        public static int attrs_16844082_10_at1 = 1;
        public static int attrs_16844082_10_at2 = 2;
        public static int attrs_16844082_10_at3 = 3;
        public static int attrs_16844082_10_at4 = 4;
        public static int attrs_16844082_10_at5 = 5;
        public static int attrs_16844082_10_at6 = 6;
        public static int attrs_16844082_10_at7 = 7;
        public static int attrs_16844082_10_at8 = 8;
        public static int attrs_16844082_10_at9 = 9;

        /**
         * Holds 16842755, 16842960 and 16842961. attrs_16842755_2 drops the middle value, so
         * 16842961 is at index 2 here and at index 1 there.
         */
        public static int[] attrs_16842755_3 = {16842755, 16842960, 16842961};
        public static int attrs_16842755_3_at0;
        public static int attrs_16842755_3_at1 = 1;
        public static int attrs_16842755_3_at2 = 2;

        /**
         * The same first entry as attrs_16842755_3 but one fewer value, which the length part of
         * the name records. at1 = 1 selects 16842961.
         */
        public static int[] attrs_16842755_2 = {16842755, 16842961};
        public static int attrs_16842755_2_at0;
        public static int attrs_16842755_2_at1 = 1;

        /**
         * Twelve values, all below the AttrIds range, so none of them has an AttrIds field. at8 =
         * 8 selects 16844048, after 16843275 at index 7.
         */
        public static int[] attrs_16843165_12 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        public static int attrs_16843165_12_at0;
        public static int attrs_16843165_12_at1 = 1;
        public static int attrs_16843165_12_at2 = 2;
        public static int attrs_16843165_12_at3 = 3;
        public static int attrs_16843165_12_at4 = 4;
        public static int attrs_16843165_12_at5 = 5;
        public static int attrs_16843165_12_at6 = 6;
        public static int attrs_16843165_12_at7 = 7;
        public static int attrs_16843165_12_at8 = 8;
        public static int attrs_16843165_12_at9 = 9;
        public static int attrs_16843165_12_at10 = 10;
        public static int attrs_16843165_12_at11 = 11;

        /**
         * Holds 16843173 and 16844052 and shares only index 0 with attrs_16843173_5. at1 = 1
         * selects 16844052.
         */
        public static int[] attrs_16843173_2 = {16843173, 16844052};
        public static int attrs_16843173_2_at0;
        public static int attrs_16843173_2_at1 = 1;

        /**
         * Nine AttrIds values starting at 2130903083. at3 = 3 selects 2130903190.
         */
        public static int[] attrs_2130903083_9 = {2130903083, 2130903108, 2130903186, 2130903190, 2130903435, 2130903471, 2130903472,
                2130903473, 2130903570};
        public static int attrs_2130903083_9_at0;
        public static int attrs_2130903083_9_at1 = 1;
        public static int attrs_2130903083_9_at2 = 2;
        public static int attrs_2130903083_9_at3 = 3;
        public static int attrs_2130903083_9_at4 = 4;
        public static int attrs_2130903083_9_at5 = 5;
        public static int attrs_2130903083_9_at6 = 6;
        public static int attrs_2130903083_9_at7 = 7;
        public static int attrs_2130903083_9_at8 = 8;

        /**
         * Twelve small values, 16843551 to 16843840, followed by six AttrIds values. The two
         * 20-entry sets below drop 16843552 and 16843553 and add four values at the end, so from
         * 16843554 onward their indexes are two lower than here.
         */
        public static int[] attrs_16843551_18 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
                16843559, 16843560, 16843770, 16843840, 2130903192, 2130903277, 2130903415, 2130903417, 2130903559,
                2130903561};
        public static int attrs_16843551_18_at0;
        public static int attrs_16843551_18_at1 = 1;
        public static int attrs_16843551_18_at2 = 2;
        public static int attrs_16843551_18_at3 = 3;
        public static int attrs_16843551_18_at4 = 4;
        public static int attrs_16843551_18_at5 = 5;
        public static int attrs_16843551_18_at6 = 6;
        public static int attrs_16843551_18_at7 = 7;
        public static int attrs_16843551_18_at8 = 8;
        public static int attrs_16843551_18_at9 = 9;
        public static int attrs_16843551_18_at10 = 10;
        public static int attrs_16843551_18_at11 = 11;
        public static int attrs_16843551_18_at12 = 12;
        public static int attrs_16843551_18_at13 = 13;
        public static int attrs_16843551_18_at14 = 14;
        public static int attrs_16843551_18_at15 = 15;
        public static int attrs_16843551_18_at16 = 16;
        public static int attrs_16843551_18_at17 = 17;

        /**
         * The name adds the last entry because attrs_16843551_20_2130903574 has the same first
         * entry and length. The two differ only at the end: this one holds 2130903572 to
         * 2130903575 and the other 2130903571 to 2130903574, so at16 selects 2130903572 here and
         * 2130903571 there.
         */
        public static int[] attrs_16843551_20_2130903575 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130903192, 2130903277, 2130903415, 2130903417, 2130903559, 2130903561, 2130903572,
                2130903573, 2130903574, 2130903575};
        public static int attrs_16843551_20_2130903575_at0;
        public static int attrs_16843551_20_2130903575_at1 = 1;
        public static int attrs_16843551_20_2130903575_at2 = 2;
        public static int attrs_16843551_20_2130903575_at3 = 3;
        public static int attrs_16843551_20_2130903575_at4 = 4;
        public static int attrs_16843551_20_2130903575_at5 = 5;
        public static int attrs_16843551_20_2130903575_at6 = 6;
        public static int attrs_16843551_20_2130903575_at7 = 7;
        public static int attrs_16843551_20_2130903575_at8 = 8;
        public static int attrs_16843551_20_2130903575_at9 = 9;
        public static int attrs_16843551_20_2130903575_at10 = 10;
        public static int attrs_16843551_20_2130903575_at11 = 11;
        public static int attrs_16843551_20_2130903575_at12 = 12;
        public static int attrs_16843551_20_2130903575_at13 = 13;
        public static int attrs_16843551_20_2130903575_at14 = 14;
        public static int attrs_16843551_20_2130903575_at15 = 15;
        public static int attrs_16843551_20_2130903575_at16 = 16;
        public static int attrs_16843551_20_2130903575_at17 = 17;
        public static int attrs_16843551_20_2130903575_at18 = 18;
        /**
         * The last position selects 2130903575; the other 20-entry set's at19 selects 2130903574.
         */
        public static int attrs_16843551_20_2130903575_at19 = 19;

        /**
         * Twelve AttrIds values. 2130903192 is also index 10 of both 20-entry sets and index 12 of
         * attrs_16843551_18, so an attribute's position depends on which set is read.
         */
        public static int[] attrs_2130903192_12 = {2130903192, 2130903221, 2130903277, 2130903296, 2130903417, 2130903443, 2130903445,
                2130903446, 2130903447, 2130903448, 2130903488, 2130903559};
        public static int attrs_2130903192_12_at0;
        public static int attrs_2130903192_12_at1 = 1;
        public static int attrs_2130903192_12_at2 = 2;
        public static int attrs_2130903192_12_at3 = 3;
        public static int attrs_2130903192_12_at4 = 4;
        public static int attrs_2130903192_12_at5 = 5;
        public static int attrs_2130903192_12_at6 = 6;
        public static int attrs_2130903192_12_at7 = 7;
        public static int attrs_2130903192_12_at8 = 8;
        public static int attrs_2130903192_12_at9 = 9;
        public static int attrs_2130903192_12_at10 = 10;
        public static int attrs_2130903192_12_at11 = 11;

        /**
         * The counterpart of attrs_16843551_20_2130903575, ending with 2130903571 to 2130903574.
         * Up to index 15 both sets hold identical values, so their index fields up to at15 select
         * the same attributes.
         */
        public static int[] attrs_16843551_20_2130903574 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130903192, 2130903277, 2130903415, 2130903417, 2130903559, 2130903561, 2130903571,
                2130903572, 2130903573, 2130903574};
        public static int attrs_16843551_20_2130903574_at0;
        public static int attrs_16843551_20_2130903574_at1 = 1;
        public static int attrs_16843551_20_2130903574_at2 = 2;
        public static int attrs_16843551_20_2130903574_at3 = 3;
        public static int attrs_16843551_20_2130903574_at4 = 4;
        public static int attrs_16843551_20_2130903574_at5 = 5;
        public static int attrs_16843551_20_2130903574_at6 = 6;
        public static int attrs_16843551_20_2130903574_at7 = 7;
        public static int attrs_16843551_20_2130903574_at8 = 8;
        public static int attrs_16843551_20_2130903574_at9 = 9;
        public static int attrs_16843551_20_2130903574_at10 = 10;
        public static int attrs_16843551_20_2130903574_at11 = 11;
        public static int attrs_16843551_20_2130903574_at12 = 12;
        public static int attrs_16843551_20_2130903574_at13 = 13;
        public static int attrs_16843551_20_2130903574_at14 = 14;
        public static int attrs_16843551_20_2130903574_at15 = 15;
        public static int attrs_16843551_20_2130903574_at16 = 16;
        public static int attrs_16843551_20_2130903574_at17 = 17;
        public static int attrs_16843551_20_2130903574_at18 = 18;
        public static int attrs_16843551_20_2130903574_at19 = 19;

        /**
         * Ten AttrIds values. at7 = 7 selects 2130903562, which follows the jump from 2130903431
         * at index 6.
         */
        public static int[] attrs_2130903277_10 = {2130903277, 2130903417, 2130903418, 2130903419, 2130903428, 2130903430, 2130903431,
                2130903562, 2130903563, 2130903564};
        public static int attrs_2130903277_10_at0;
        public static int attrs_2130903277_10_at1 = 1;
        public static int attrs_2130903277_10_at2 = 2;
        public static int attrs_2130903277_10_at3 = 3;
        public static int attrs_2130903277_10_at4 = 4;
        public static int attrs_2130903277_10_at5 = 5;
        public static int attrs_2130903277_10_at6 = 6;
        public static int attrs_2130903277_10_at7 = 7;
        public static int attrs_2130903277_10_at8 = 8;
        public static int attrs_2130903277_10_at9 = 9;

        /**
         * Nine small values followed by 59 AttrIds values. Unlike the 110, 112 and 91 sets, it
         * leaves out the run 2130903246 to 2130903264 and the value 2130903338, and it ends with
         * 2130903399, 2130903401, 2130903404 and 2130903405.
         */
        public static int[] attrs_16842948_68 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
                16843702, 2130903104, 2130903105, 2130903106, 2130903130, 2130903170, 2130903171, 2130903307,
                2130903308, 2130903309, 2130903310, 2130903311, 2130903312, 2130903313, 2130903314, 2130903315,
                2130903316, 2130903317, 2130903318, 2130903319, 2130903320, 2130903321, 2130903322, 2130903323,
                2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903330, 2130903331,
                2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903339, 2130903340,
                2130903341, 2130903342, 2130903343, 2130903344, 2130903345, 2130903346, 2130903347, 2130903348,
                2130903350, 2130903351, 2130903352, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357,
                2130903399, 2130903401, 2130903404, 2130903405};
        public static int attrs_16842948_68_at0;
        public static int attrs_16842948_68_at1 = 1;
        public static int attrs_16842948_68_at2 = 2;
        public static int attrs_16842948_68_at3 = 3;
        public static int attrs_16842948_68_at4 = 4;
        public static int attrs_16842948_68_at5 = 5;
        public static int attrs_16842948_68_at6 = 6;
        public static int attrs_16842948_68_at7 = 7;
        public static int attrs_16842948_68_at8 = 8;
        public static int attrs_16842948_68_at9 = 9;
        public static int attrs_16842948_68_at10 = 10;
        public static int attrs_16842948_68_at11 = 11;
        public static int attrs_16842948_68_at12 = 12;
        public static int attrs_16842948_68_at13 = 13;
        public static int attrs_16842948_68_at14 = 14;
        public static int attrs_16842948_68_at15 = 15;
        public static int attrs_16842948_68_at16 = 16;
        public static int attrs_16842948_68_at17 = 17;
        public static int attrs_16842948_68_at18 = 18;
        public static int attrs_16842948_68_at19 = 19;
        public static int attrs_16842948_68_at20 = 20;
        public static int attrs_16842948_68_at21 = 21;
        public static int attrs_16842948_68_at22 = 22;
        public static int attrs_16842948_68_at23 = 23;
        public static int attrs_16842948_68_at24 = 24;
        public static int attrs_16842948_68_at25 = 25;
        public static int attrs_16842948_68_at26 = 26;
        public static int attrs_16842948_68_at27 = 27;
        public static int attrs_16842948_68_at28 = 28;
        public static int attrs_16842948_68_at29 = 29;
        public static int attrs_16842948_68_at30 = 30;
        public static int attrs_16842948_68_at31 = 31;
        public static int attrs_16842948_68_at32 = 32;
        public static int attrs_16842948_68_at33 = 33;
        public static int attrs_16842948_68_at34 = 34;
        public static int attrs_16842948_68_at35 = 35;
        public static int attrs_16842948_68_at36 = 36;
        public static int attrs_16842948_68_at37 = 37;
        public static int attrs_16842948_68_at38 = 38;
        public static int attrs_16842948_68_at39 = 39;
        public static int attrs_16842948_68_at40 = 40;
        public static int attrs_16842948_68_at41 = 41;
        public static int attrs_16842948_68_at42 = 42;
        public static int attrs_16842948_68_at43 = 43;
        public static int attrs_16842948_68_at44 = 44;
        public static int attrs_16842948_68_at45 = 45;
        /**
         * Index 46 selects 2130903339. The run 2130903307 to 2130903337 fills indexes 15 to 45 and
         * 2130903338 is absent, so this index lands one value further than the run's pattern would
         * suggest.
         */
        public static int attrs_16842948_68_at46 = 46;
        public static int attrs_16842948_68_at47 = 47;
        public static int attrs_16842948_68_at48 = 48;
        public static int attrs_16842948_68_at49 = 49;
        public static int attrs_16842948_68_at50 = 50;
        public static int attrs_16842948_68_at51 = 51;
        public static int attrs_16842948_68_at52 = 52;
        public static int attrs_16842948_68_at53 = 53;
        public static int attrs_16842948_68_at54 = 54;
        public static int attrs_16842948_68_at55 = 55;
        public static int attrs_16842948_68_at56 = 56;
        public static int attrs_16842948_68_at57 = 57;
        public static int attrs_16842948_68_at58 = 58;
        public static int attrs_16842948_68_at59 = 59;
        public static int attrs_16842948_68_at60 = 60;
        public static int attrs_16842948_68_at61 = 61;
        public static int attrs_16842948_68_at62 = 62;
        public static int attrs_16842948_68_at63 = 63;
        public static int attrs_16842948_68_at64 = 64;
        public static int attrs_16842948_68_at65 = 65;
        public static int attrs_16842948_68_at66 = 66;
        /**
         * The last position, 68 minus 1, selects 2130903405.
         */
        public static int attrs_16842948_68_at67 = 67;

        /**
         * Five small values followed by four AttrIds values. 16842948, the first entry of the 110,
         * 112, 91 and 68 sets, sits here at index 1.
         */
        public static int[] attrs_16842927_9 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903214, 2130903216, 2130903402,
                2130903483};
        public static int attrs_16842927_9_at0;
        public static int attrs_16842927_9_at1 = 1;
        public static int attrs_16842927_9_at2 = 2;
        public static int attrs_16842927_9_at3 = 3;
        public static int attrs_16842927_9_at4 = 4;
        public static int attrs_16842927_9_at5 = 5;
        public static int attrs_16842927_9_at6 = 6;
        public static int attrs_16842927_9_at7 = 7;
        public static int attrs_16842927_9_at8 = 8;

        /**
         * Extends the one-entry attrs_16842931_1: both have 16842931 at index 0, and this set adds
         * 16842996, 16842997 and 16843137. at0 therefore means the same value in both sets, while
         * at1 to at3 exist only here.
         */
        public static int[] attrs_16842931_4 = {16842931, 16842996, 16842997, 16843137};
        public static int attrs_16842931_4_at0;
        public static int attrs_16842931_4_at1 = 1;
        public static int attrs_16842931_4_at2 = 2;
        public static int attrs_16842931_4_at3 = 3;

        /**
         * Two small values, 16843436 and 16843437. at1 = 1 selects 16843437.
         */
        public static int[] attrs_16843436_2 = {16843436, 16843437};
        public static int attrs_16843436_2_at0;
        public static int attrs_16843436_2_at1 = 1;

        /**
         * Three AttrIds values. at2 = 2 selects 2130903290, right after 2130903289.
         */
        public static int[] attrs_2130903133_3 = {2130903133, 2130903289, 2130903290};
        public static int attrs_2130903133_3_at0;
        public static int attrs_2130903133_3_at1 = 1;
        public static int attrs_2130903133_3_at2 = 2;

        /**
         * Six small values. 16842766 and 16842960 also appear in attrs_16842754_23, at indexes 1
         * and 2, one higher than here because that set starts with 16842754.
         */
        public static int[] attrs_16842766_6 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static int attrs_16842766_6_at0;
        public static int attrs_16842766_6_at1 = 1;
        public static int attrs_16842766_6_at2 = 2;
        public static int attrs_16842766_6_at3 = 3;
        public static int attrs_16842766_6_at4 = 4;
        public static int attrs_16842766_6_at5 = 5;

        /**
         * Thirteen small values followed by ten AttrIds values. at13 = 13 is the first AttrIds
         * entry, 2130903053, and at22 selects 2130903551.
         */
        public static int[] attrs_16842754_23 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903074, 2130903082,
                2130903174, 2130903286, 2130903287, 2130903427, 2130903482, 2130903551};
        public static int attrs_16842754_23_at0;
        public static int attrs_16842754_23_at1 = 1;
        public static int attrs_16842754_23_at2 = 2;
        public static int attrs_16842754_23_at3 = 3;
        public static int attrs_16842754_23_at4 = 4;
        public static int attrs_16842754_23_at5 = 5;
        public static int attrs_16842754_23_at6 = 6;
        public static int attrs_16842754_23_at7 = 7;
        public static int attrs_16842754_23_at8 = 8;
        public static int attrs_16842754_23_at9 = 9;
        public static int attrs_16842754_23_at10 = 10;
        public static int attrs_16842754_23_at11 = 11;
        public static int attrs_16842754_23_at12 = 12;
        public static int attrs_16842754_23_at13 = 13;
        public static int attrs_16842754_23_at14 = 14;
        public static int attrs_16842754_23_at15 = 15;
        public static int attrs_16842754_23_at16 = 16;
        public static int attrs_16842754_23_at17 = 17;
        public static int attrs_16842754_23_at18 = 18;
        public static int attrs_16842754_23_at19 = 19;
        public static int attrs_16842754_23_at20 = 20;
        public static int attrs_16842754_23_at21 = 21;
        public static int attrs_16842754_23_at22 = 22;

        /**
         * Seven small values followed by 2130903455 and 2130903499. 16842926 is also at index 1 of
         * attrs_16842839_127.
         */
        public static int[] attrs_16842926_9 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903455,
                2130903499};
        public static int attrs_16842926_9_at0;
        public static int attrs_16842926_9_at1 = 1;
        public static int attrs_16842926_9_at2 = 2;
        public static int attrs_16842926_9_at3 = 3;
        public static int attrs_16842926_9_at4 = 4;
        public static int attrs_16842926_9_at5 = 5;
        public static int attrs_16842926_9_at6 = 6;
        public static int attrs_16842926_9_at7 = 7;
        public static int attrs_16842926_9_at8 = 8;

        /**
         * Six consecutive AttrIds values, 2130903406 to 2130903411, so each index equals the value
         * minus 2130903406.
         */
        public static int[] attrs_2130903406_6 = {2130903406, 2130903407, 2130903408, 2130903409, 2130903410, 2130903411};
        public static int attrs_2130903406_6_at0;
        public static int attrs_2130903406_6_at1 = 1;
        public static int attrs_2130903406_6_at2 = 2;
        public static int attrs_2130903406_6_at3 = 3;
        public static int attrs_2130903406_6_at4 = 4;
        public static int attrs_2130903406_6_at5 = 5;

        /**
         * at5 = 5 selects 2130903559. 2130903084 is also at index 27 of attrs_16842948_110 and
         * index 29 of attrs_16842948_112.
         */
        public static int[] attrs_2130903084_6 = {2130903084, 2130903221, 2130903414, 2130903416, 2130903443, 2130903559};
        public static int attrs_2130903084_6_at0;
        public static int attrs_2130903084_6_at1 = 1;
        public static int attrs_2130903084_6_at2 = 2;
        public static int attrs_2130903084_6_at3 = 3;
        public static int attrs_2130903084_6_at4 = 4;
        public static int attrs_2130903084_6_at5 = 5;

        /**
         * Holds 2130903429 and 2130903432. at1 = 1 selects the second.
         */
        public static int[] attrs_2130903429_2 = {2130903429, 2130903432};
        public static int attrs_2130903429_2_at0;
        public static int attrs_2130903429_2_at1 = 1;

        /**
         * Six AttrIds values. at2 selects 2130903301 and at3 = 3 selects 2130903412.
         */
        public static int[] attrs_2130903085_6 = {2130903085, 2130903191, 2130903301, 2130903412, 2130903415, 2130903484};
        public static int attrs_2130903085_6_at0;
        public static int attrs_2130903085_6_at1 = 1;
        public static int attrs_2130903085_6_at2 = 2;
        public static int attrs_2130903085_6_at3 = 3;
        public static int attrs_2130903085_6_at4 = 4;
        public static int attrs_2130903085_6_at5 = 5;

        /**
         * Holds 2130903202 and 2130903302. 2130903302 is also at index 5 of attrs_16842960_11.
         */
        public static int[] attrs_2130903202_2 = {2130903202, 2130903302};
        public static int attrs_2130903202_2_at0;
        public static int attrs_2130903202_2_at1 = 1;

        /**
         * Three consecutive values, 2130903512 to 2130903514, so each index equals the value minus
         * 2130903512.
         */
        public static int[] attrs_2130903512_3 = {2130903512, 2130903513, 2130903514};
        public static int attrs_2130903512_3_at0;
        public static int attrs_2130903512_3_at1 = 1;
        public static int attrs_2130903512_3_at2 = 2;

        /**
         * Holds 2130903135 and 2130903511. at1 = 1 selects 2130903511.
         */
        public static int[] attrs_2130903135_2 = {2130903135, 2130903511};
        public static int attrs_2130903135_2_at0;
        public static int attrs_2130903135_2_at1 = 1;

        /**
         * Twelve AttrIds values: 2130903218 to 2130903220, then scattered higher values up to
         * 2130903554. at9 = 9 selects 2130903552.
         */
        public static int[] attrs_2130903218_12 = {2130903218, 2130903219, 2130903220, 2130903361, 2130903395, 2130903400, 2130903420,
                2130903425, 2130903433, 2130903552, 2130903553, 2130903554};
        public static int attrs_2130903218_12_at0;
        public static int attrs_2130903218_12_at1 = 1;
        public static int attrs_2130903218_12_at2 = 2;
        public static int attrs_2130903218_12_at3 = 3;
        public static int attrs_2130903218_12_at4 = 4;
        public static int attrs_2130903218_12_at5 = 5;
        public static int attrs_2130903218_12_at6 = 6;
        public static int attrs_2130903218_12_at7 = 7;
        public static int attrs_2130903218_12_at8 = 8;
        public static int attrs_2130903218_12_at9 = 9;
        public static int attrs_2130903218_12_at10 = 10;
        public static int attrs_2130903218_12_at11 = 11;

        /**
         * Holds 16843126, 16843465 and 2130903434. 16843126 is also at index 1 of
         * attrs_16842930_5.
         */
        public static int[] attrs_16843126_3 = {16843126, 16843465, 2130903434};
        public static int attrs_16843126_3_at0;
        public static int attrs_16843126_3_at1 = 1;
        public static int attrs_16843126_3_at2 = 2;

        /**
         * A single entry, 2130903497, selected by at0, which defaults to 0.
         */
        public static int[] attrs_2130903497_1 = {2130903497};
        public static int attrs_2130903497_1_at0;

        /**
         * Two small values followed by 2130903338, 2130903415 and 2130903568. 2130903338 is the
         * value that attrs_16842948_68 leaves out.
         */
        public static int[] attrs_16842972_5 = {16842972, 16843551, 2130903338, 2130903415, 2130903568};
        public static int attrs_16842972_5_at0;
        public static int attrs_16842972_5_at1 = 1;
        public static int attrs_16842972_5_at2 = 2;
        public static int attrs_16842972_5_at3 = 3;
        public static int attrs_16842972_5_at4 = 4;

        /**
         * Holds 2130903436 and 2130903439. at1 = 1 selects 2130903439.
         */
        public static int[] attrs_2130903436_2 = {2130903436, 2130903439};
        public static int attrs_2130903436_2_at0;
        public static int attrs_2130903436_2_at1 = 1;

        /**
         * Four small values followed by thirteen AttrIds values. at4 = 4 selects 2130903136, and
         * 16842970 is also at index 1 of attrs_16842752_5.
         */
        public static int[] attrs_16842970_17 = {16842970, 16843039, 16843296, 16843364, 2130903136, 2130903166, 2130903203,
                2130903279, 2130903288, 2130903300, 2130903458, 2130903459, 2130903475, 2130903476, 2130903500,
                2130903505, 2130903569};
        public static int attrs_16842970_17_at0;
        public static int attrs_16842970_17_at1 = 1;
        public static int attrs_16842970_17_at2 = 2;
        public static int attrs_16842970_17_at3 = 3;
        public static int attrs_16842970_17_at4 = 4;
        public static int attrs_16842970_17_at5 = 5;
        public static int attrs_16842970_17_at6 = 6;
        public static int attrs_16842970_17_at7 = 7;
        public static int attrs_16842970_17_at8 = 8;
        public static int attrs_16842970_17_at9 = 9;
        public static int attrs_16842970_17_at10 = 10;
        public static int attrs_16842970_17_at11 = 11;
        public static int attrs_16842970_17_at12 = 12;
        public static int attrs_16842970_17_at13 = 13;
        public static int attrs_16842970_17_at14 = 14;
        public static int attrs_16842970_17_at15 = 15;
        public static int attrs_16842970_17_at16 = 16;

        /**
         * Holds 2130903118, 2130903150 and 2130903474. at2 = 2 selects the last one.
         */
        public static int[] attrs_2130903118_3 = {2130903118, 2130903150, 2130903474};
        public static int attrs_2130903118_3_at0;
        public static int attrs_2130903118_3_at1 = 1;
        public static int attrs_2130903118_3_at2 = 2;

        /**
         * Four small values followed by 2130903453. at4 selects 2130903453, which is also index 22
         * of attrs_2130903098_29 and index 17 of attrs_16842927_30.
         */
        public static int[] attrs_16842930_5 = {16842930, 16843126, 16843131, 16843362, 2130903453};
        public static int attrs_16842930_5_at0;
        public static int attrs_16842930_5_at1 = 1;
        public static int attrs_16842930_5_at2 = 2;
        public static int attrs_16842930_5_at3 = 3;
        public static int attrs_16842930_5_at4 = 4;

        /**
         * It shares its first entry and length with attrs_16842960_2_16843161, so the last value,
         * 2130903172, is added to the name. at1 = 1 selects 2130903172, which also opens
         * attrs_2130903172_5.
         */
        public static int[] attrs_16842960_2_2130903172 = {16842960, 2130903172};
        public static int attrs_16842960_2_2130903172_at0;
        public static int attrs_16842960_2_2130903172_at1 = 1;

        /**
         * Holds exactly the same six values, in the same order, as attrs_16843036_6, but as a
         * separate array object. A write to one array's elements does not show in the other, and
         * the _copy suffix is what keeps the two field names distinct.
         */
        public static int[] attrs_16843036_6_copy = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static int attrs_16843036_6_copy_at0;
        public static int attrs_16843036_6_copy_at1 = 1;
        public static int attrs_16843036_6_copy_at2 = 2;
        public static int attrs_16843036_6_copy_at3 = 3;
        public static int attrs_16843036_6_copy_at4 = 4;
        public static int attrs_16843036_6_copy_at5 = 5;

        /**
         * Holds only 16843161, at index 0 by default. The same value starts attrs_16843161_4 and
         * ends attrs_16842960_2_16843161.
         */
        public static int[] attrs_16843161_1 = {16843161};
        public static int attrs_16843161_1_at0;

        /**
         * A single entry, 2130903204, selected by at0, which defaults to 0.
         */
        public static int[] attrs_2130903204_1 = {2130903204};
        public static int attrs_2130903204_1_at0;

        /**
         * Three small values followed by eleven AttrIds values. at3 = 3 selects 2130903485, the
         * first AttrIds entry.
         */
        public static int[] attrs_16843044_14 = {16843044, 16843045, 16843074, 2130903485, 2130903493, 2130903507, 2130903508,
                2130903510, 2130903529, 2130903530, 2130903531, 2130903555, 2130903556, 2130903557};
        public static int attrs_16843044_14_at0;
        public static int attrs_16843044_14_at1 = 1;
        public static int attrs_16843044_14_at2 = 2;
        public static int attrs_16843044_14_at3 = 3;
        public static int attrs_16843044_14_at4 = 4;
        public static int attrs_16843044_14_at5 = 5;
        public static int attrs_16843044_14_at6 = 6;
        public static int attrs_16843044_14_at7 = 7;
        public static int attrs_16843044_14_at8 = 8;
        public static int attrs_16843044_14_at9 = 9;
        public static int attrs_16843044_14_at10 = 10;
        public static int attrs_16843044_14_at11 = 11;
        public static int attrs_16843044_14_at12 = 12;
        public static int attrs_16843044_14_at13 = 13;

        /**
         * Twelve small values followed by 2130903266, 2130903275, 2130903515 and 2130903526. These
         * sit at indexes 12 to 15 here and at indexes 15, 16, 19 and 20 of attrs_16842804_21.
         */
        public static int[] attrs_16842901_16 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130903266, 2130903275, 2130903515, 2130903526};
        public static int attrs_16842901_16_at0;
        public static int attrs_16842901_16_at1 = 1;
        public static int attrs_16842901_16_at2 = 2;
        public static int attrs_16842901_16_at3 = 3;
        public static int attrs_16842901_16_at4 = 4;
        public static int attrs_16842901_16_at5 = 5;
        public static int attrs_16842901_16_at6 = 6;
        public static int attrs_16842901_16_at7 = 7;
        public static int attrs_16842901_16_at8 = 8;
        public static int attrs_16842901_16_at9 = 9;
        public static int attrs_16842901_16_at10 = 10;
        public static int attrs_16842901_16_at11 = 11;
        public static int attrs_16842901_16_at12 = 12;
        public static int attrs_16842901_16_at13 = 13;
        public static int attrs_16842901_16_at14 = 14;
        public static int attrs_16842901_16_at15 = 15;

        /**
         * Two small values followed by 28 AttrIds values. It holds the run 2130903175 to
         * 2130903180 at indexes 5 to 10, where attrs_2130903098_29 holds it at indexes 3 to 8.
         */
        public static int[] attrs_16842927_30 = {16842927, 16843072, 2130903115, 2130903138, 2130903139, 2130903175, 2130903176,
                2130903177, 2130903178, 2130903179, 2130903180, 2130903378, 2130903379, 2130903398, 2130903403,
                2130903422, 2130903423, 2130903453, 2130903501, 2130903502, 2130903503, 2130903537, 2130903538,
                2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545};
        public static int attrs_16842927_30_at0;
        public static int attrs_16842927_30_at1 = 1;
        public static int attrs_16842927_30_at2 = 2;
        public static int attrs_16842927_30_at3 = 3;
        public static int attrs_16842927_30_at4 = 4;
        public static int attrs_16842927_30_at5 = 5;
        public static int attrs_16842927_30_at6 = 6;
        public static int attrs_16842927_30_at7 = 7;
        public static int attrs_16842927_30_at8 = 8;
        public static int attrs_16842927_30_at9 = 9;
        public static int attrs_16842927_30_at10 = 10;
        public static int attrs_16842927_30_at11 = 11;
        public static int attrs_16842927_30_at12 = 12;
        public static int attrs_16842927_30_at13 = 13;
        public static int attrs_16842927_30_at14 = 14;
        public static int attrs_16842927_30_at15 = 15;
        public static int attrs_16842927_30_at16 = 16;
        public static int attrs_16842927_30_at17 = 17;
        public static int attrs_16842927_30_at18 = 18;
        public static int attrs_16842927_30_at19 = 19;
        /**
         * Index 20 selects 2130903503. The final run, 2130903537 to 2130903545, fills indexes 21
         * to 29, so each of those entries is 2130903516 plus its index.
         */
        public static int attrs_16842927_30_at20 = 20;
        public static int attrs_16842927_30_at21 = 21;
        public static int attrs_16842927_30_at22 = 22;
        public static int attrs_16842927_30_at23 = 23;
        public static int attrs_16842927_30_at24 = 24;
        public static int attrs_16842927_30_at25 = 25;
        public static int attrs_16842927_30_at26 = 26;
        public static int attrs_16842927_30_at27 = 27;
        public static int attrs_16842927_30_at28 = 28;
        public static int attrs_16842927_30_at29 = 29;

        /**
         * Eleven small values, the same as indexes 1 to 11 of attrs_16843551_18. Each value here
         * sits one index lower than in that set because 16843551 is absent.
         */
        public static int[] attrs_16843552_11 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840};
        public static int attrs_16843552_11_at0;
        public static int attrs_16843552_11_at1 = 1;
        public static int attrs_16843552_11_at2 = 2;
        public static int attrs_16843552_11_at3 = 3;
        public static int attrs_16843552_11_at4 = 4;
        public static int attrs_16843552_11_at5 = 5;
        public static int attrs_16843552_11_at6 = 6;
        public static int attrs_16843552_11_at7 = 7;
        public static int attrs_16843552_11_at8 = 8;
        public static int attrs_16843552_11_at9 = 9;
        public static int attrs_16843552_11_at10 = 10;

        /**
         * 16842960 followed by ten AttrIds values. at5 = 5 selects 2130903302, which is also index
         * 1 of attrs_2130903202_2.
         */
        public static int[] attrs_16842960_11 = {16842960, 2130903097, 2130903168, 2130903169, 2130903234, 2130903302, 2130903413,
                2130903443, 2130903496, 2130903558, 2130903560};
        public static int attrs_16842960_11_at0;
        public static int attrs_16842960_11_at1 = 1;
        public static int attrs_16842960_11_at2 = 2;
        public static int attrs_16842960_11_at3 = 3;
        public static int attrs_16842960_11_at4 = 4;
        public static int attrs_16842960_11_at5 = 5;
        public static int attrs_16842960_11_at6 = 6;
        public static int attrs_16842960_11_at7 = 7;
        public static int attrs_16842960_11_at8 = 8;
        public static int attrs_16842960_11_at9 = 9;
        public static int attrs_16842960_11_at10 = 10;

        /**
         * 2130903172 followed by 2130903466 to 2130903469. at1 = 1 selects 2130903466, and from
         * there each index equals the value minus 2130903465.
         */
        public static int[] attrs_2130903172_5 = {2130903172, 2130903466, 2130903467, 2130903468, 2130903469};
        public static int attrs_2130903172_5_at0;
        public static int attrs_2130903172_5_at1 = 1;
        public static int attrs_2130903172_5_at2 = 2;
        public static int attrs_2130903172_5_at3 = 3;
        public static int attrs_2130903172_5_at4 = 4;

        /**
         * Two small values followed by 2130903437, 2130903438 and 2130903527. at1 selects
         * 16842970, the value that opens attrs_16842970_17.
         */
        public static int[] attrs_16842752_5 = {16842752, 16842970, 2130903437, 2130903438, 2130903527};
        public static int attrs_16842752_5_at0;
        public static int attrs_16842752_5_at1 = 1;
        public static int attrs_16842752_5_at2 = 2;
        public static int attrs_16842752_5_at3 = 3;
        public static int attrs_16842752_5_at4 = 4;

        /**
         * Holds 16842964, 2130903101 and 2130903102. at2 = 2 selects 2130903102.
         */
        public static int[] attrs_16842964_3 = {16842964, 2130903101, 2130903102};
        public static int attrs_16842964_3_at0;
        public static int attrs_16842964_3_at1 = 1;
        public static int attrs_16842964_3_at2 = 2;

        /**
         * Holds 16842960, 16842994 and 16842995. 16842994 also opens attrs_16842994_8, so at1 here
         * and at0 there select the same value.
         */
        public static int[] attrs_16842960_3 = {16842960, 16842994, 16842995};
        public static int attrs_16842960_3_at0;
        public static int attrs_16842960_3_at1 = 1;
        public static int attrs_16842960_3_at2 = 2;
    }

    /**
     * A single value, 2131820548, four above the start of its block. Counting from the style
     * block, 2131689472 + 2 × 65536 = 2131820544, so one block between StyleIds and XmlIds has no
     * group here.
     */
    public static final class XmlIds {
        public static int xml_2131820548 = 2131820548;
    }
}
