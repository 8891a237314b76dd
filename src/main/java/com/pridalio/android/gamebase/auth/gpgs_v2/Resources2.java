/*
 * Maps short field names to integer resource identifiers, with one nested class per resource type
 * and one public static int for each entry. Each identifier packs a package byte, a type byte and
 * a 16-bit entry number, so all values in one nested class share their upper 16 bits. For example,
 * every Layout value begins with 0x7F03. Styleable is built differently: its int arrays list
 * attribute identifiers, and its plain int fields hold small numbers from 0 to 126, which are the
 * size of array positions rather than identifiers. No field is final, so none is a compile-time
 * constant: none can serve as a switch case label, and any class can overwrite one and change what
 * later readers see.
 */
package com.pridalio.android.gamebase.auth.gpgs_v2;

// Generated resource identifiers of this module, grouped by resource type.
public final class Resources2 {

    /**
     * Values start at 2130771968, which is 0x7F010000: package byte 0x7F, type byte 0x01, entry 0.
     * None of these values appears in any Styleable array in this document; the attribute ids
     * those arrays list are Layout values and ids whose package byte is 0x01.
     */
    public static final class Attr {
        /**
         * Subtracting this base, 2130771968, from any other value in the class gives its entry
         * number. For example, x is 2130771991, so it is entry 23; a through x form one unbroken
         * run, entries 0 to 23.
         */
        public static int a = 2130771968;
        public static int b = 2130771969;
        public static int c = 2130771970;
        public static int d = 2130771971;
        public static int e = 2130771972;
        public static int f = 2130771973;
        public static int g = 2130771974;
        public static int h = 2130771975;
        public static int i = 2130771976;
        public static int j = 2130771977;
        public static int k = 2130771978;
        public static int l = 2130771979;
        public static int m = 2130771980;
        public static int n = 2130771981;
        public static int o = 2130771982;
        public static int p = 2130771983;
        public static int q = 2130771984;
        public static int r = 2130771985;
        public static int s = 2130771986;
        public static int t = 2130771987;
        public static int u = 2130771988;
        public static int v = 2130771989;
        public static int w = 2130771990;
        public static int x = 2130771991;
        /**
         * y is 2130771995, four above x rather than one, so it is entry 27 (0x1B), and entries 24
         * to 26 have no field here. Because of jumps like this, no value can be worked out from a
         * neighbour by adding one; read each from its own field.
         */
        public static int y = 2130771995;
    }

    /**
     * 2130837504 is 0x7F020000, so this class uses type byte 0x02. Fields a through f are entries
     * 0 to 5 with no gaps, each exactly one above the one before.
     */
    public static final class Drawable {
        public static int a = 2130837504;
        public static int b = 2130837505;
        public static int c = 2130837506;
        public static int d = 2130837507;
        public static int e = 2130837508;
        public static int f = 2130837509;
    }

    /**
     * Uses type byte 0x03; a is 2130903040, which is 0x7F030000, entry 0. Names are assigned in
     * ascending value order along the sequence a…z, A…Z, a0…z0, A0…Z0, a1 and onward. So Z at
     * 2130903092 is followed by a0 at 2130903093, and z0 at 2130903118 by A0 at 2130903119. The
     * declarations are sorted by name instead, so reading down the class does not follow value
     * order. These values are the ones the Styleable arrays list as attribute ids.
     */
    public static final class Layout {
        public static int A = 2130903066;
        public static int A0 = 2130903119;
        public static int A1 = 2130903199;
        public static int A2 = 2130903258;
        public static int A3 = 2130903316;
        public static int A4 = 2130903371;
        public static int A5 = 2130903440;
        public static int A6 = 2130903496;
        public static int A7 = 2130903550;
        public static int B = 2130903067;
        public static int B0 = 2130903120;
        public static int B1 = 2130903200;
        public static int B2 = 2130903259;
        public static int B3 = 2130903317;
        public static int B4 = 2130903372;
        public static int B5 = 2130903441;
        public static int B6 = 2130903497;
        public static int B7 = 2130903551;
        public static int C = 2130903068;
        public static int C0 = 2130903121;
        public static int C1 = 2130903201;
        public static int C2 = 2130903260;
        public static int C3 = 2130903318;
        public static int C4 = 2130903373;
        public static int C5 = 2130903442;
        public static int C6 = 2130903499;
        public static int C7 = 2130903552;
        public static int D = 2130903069;
        public static int D0 = 2130903122;
        public static int D1 = 2130903202;
        public static int D2 = 2130903261;
        public static int D3 = 2130903319;
        public static int D4 = 2130903374;
        public static int D5 = 2130903443;
        public static int D6 = 2130903500;
        public static int D7 = 2130903553;
        public static int E = 2130903070;
        /**
         * E0 jumps from D0's 2130903122 (entry 82) to 2130903130 (entry 90), so entries 83 to 89
         * have no field here. E0's value is listed in Styleable.T3, R7, a6 and ad.
         */
        public static int E0 = 2130903130;
        public static int E1 = 2130903203;
        public static int E2 = 2130903262;
        public static int E3 = 2130903320;
        public static int E4 = 2130903375;
        public static int E5 = 2130903444;
        public static int E6 = 2130903501;
        public static int E7 = 2130903554;
        public static int F = 2130903071;
        public static int F0 = 2130903131;
        /**
         * F1's 2130903204 is the only entry of Styleable.Ah. G1 follows at 2130903206, so entry
         * 165 has no field.
         */
        public static int F1 = 2130903204;
        public static int F2 = 2130903263;
        public static int F3 = 2130903321;
        public static int F4 = 2130903376;
        public static int F5 = 2130903445;
        public static int F6 = 2130903502;
        public static int F7 = 2130903555;
        public static int G = 2130903072;
        public static int G0 = 2130903132;
        public static int G1 = 2130903206;
        public static int G2 = 2130903264;
        public static int G3 = 2130903322;
        public static int G4 = 2130903377;
        public static int G5 = 2130903446;
        public static int G6 = 2130903503;
        public static int G7 = 2130903556;
        public static int H = 2130903073;
        public static int H0 = 2130903133;
        public static int H1 = 2130903207;
        public static int H2 = 2130903265;
        public static int H3 = 2130903323;
        public static int H4 = 2130903378;
        public static int H5 = 2130903447;
        public static int H6 = 2130903504;
        public static int H7 = 2130903557;
        public static int I = 2130903074;
        public static int I0 = 2130903134;
        public static int I1 = 2130903208;
        public static int I2 = 2130903266;
        public static int I3 = 2130903324;
        public static int I4 = 2130903379;
        public static int I5 = 2130903448;
        public static int I6 = 2130903505;
        public static int I7 = 2130903558;
        public static int J = 2130903075;
        public static int J0 = 2130903135;
        public static int J1 = 2130903209;
        public static int J2 = 2130903267;
        public static int J3 = 2130903325;
        /**
         * J4 is 2130903395, sixteen above I4's 2130903379. It is position 4 of Styleable.kg,
         * between q4 (2130903361) and M4 (2130903400).
         */
        public static int J4 = 2130903395;
        public static int J5 = 2130903449;
        public static int J6 = 2130903507;
        public static int J7 = 2130903559;
        public static int K = 2130903076;
        public static int K0 = 2130903136;
        public static int K1 = 2130903210;
        public static int K2 = 2130903268;
        public static int K3 = 2130903326;
        public static int K4 = 2130903398;
        public static int K5 = 2130903450;
        public static int K6 = 2130903508;
        public static int K7 = 2130903560;
        public static int L = 2130903077;
        public static int L0 = 2130903137;
        public static int L1 = 2130903211;
        public static int L2 = 2130903269;
        public static int L3 = 2130903327;
        public static int L4 = 2130903399;
        public static int L5 = 2130903451;
        public static int L6 = 2130903509;
        public static int L7 = 2130903561;
        public static int M = 2130903078;
        public static int M0 = 2130903138;
        public static int M1 = 2130903213;
        public static int M2 = 2130903270;
        public static int M3 = 2130903328;
        public static int M4 = 2130903400;
        public static int M5 = 2130903452;
        public static int M6 = 2130903510;
        public static int M7 = 2130903562;
        public static int N = 2130903079;
        public static int N0 = 2130903139;
        public static int N1 = 2130903214;
        public static int N2 = 2130903271;
        public static int N3 = 2130903329;
        public static int N4 = 2130903401;
        public static int N5 = 2130903453;
        public static int N6 = 2130903511;
        public static int N7 = 2130903563;
        public static int O = 2130903080;
        public static int O0 = 2130903140;
        public static int O1 = 2130903215;
        public static int O2 = 2130903272;
        public static int O3 = 2130903330;
        public static int O4 = 2130903402;
        public static int O5 = 2130903454;
        public static int O6 = 2130903512;
        public static int O7 = 2130903564;
        public static int P = 2130903081;
        public static int P0 = 2130903141;
        public static int P1 = 2130903216;
        public static int P2 = 2130903273;
        public static int P3 = 2130903331;
        public static int P4 = 2130903403;
        public static int P5 = 2130903455;
        public static int P6 = 2130903513;
        public static int P7 = 2130903565;
        public static int Q = 2130903082;
        public static int Q0 = 2130903142;
        public static int Q1 = 2130903217;
        public static int Q2 = 2130903274;
        public static int Q3 = 2130903332;
        public static int Q4 = 2130903404;
        public static int Q5 = 2130903456;
        public static int Q6 = 2130903514;
        public static int Q7 = 2130903567;
        public static int R = 2130903083;
        public static int R0 = 2130903143;
        public static int R1 = 2130903218;
        public static int R2 = 2130903275;
        public static int R3 = 2130903333;
        public static int R4 = 2130903405;
        public static int R5 = 2130903457;
        public static int R6 = 2130903515;
        /**
         * Layout.R7 and Styleable.R7 are separate members of different nested classes. This one
         * holds 2130903568; Styleable.R7 is a 112-entry array that does not contain that value,
         * although Styleable.T3 and Dg do.
         */
        public static int R7 = 2130903568;
        public static int S = 2130903084;
        public static int S0 = 2130903144;
        public static int S1 = 2130903219;
        public static int S2 = 2130903276;
        public static int S3 = 2130903334;
        public static int S4 = 2130903406;
        public static int S5 = 2130903458;
        public static int S6 = 2130903516;
        public static int S7 = 2130903569;
        public static int T = 2130903085;
        public static int T0 = 2130903145;
        public static int T1 = 2130903220;
        public static int T2 = 2130903277;
        public static int T3 = 2130903335;
        public static int T4 = 2130903407;
        public static int T5 = 2130903459;
        public static int T6 = 2130903517;
        public static int T7 = 2130903570;
        public static int U = 2130903086;
        public static int U0 = 2130903146;
        public static int U1 = 2130903221;
        public static int U2 = 2130903278;
        public static int U3 = 2130903336;
        public static int U4 = 2130903408;
        public static int U5 = 2130903460;
        public static int U6 = 2130903518;
        public static int U7 = 2130903571;
        public static int V = 2130903087;
        public static int V0 = 2130903147;
        public static int V1 = 2130903222;
        public static int V2 = 2130903279;
        public static int V3 = 2130903337;
        public static int V4 = 2130903409;
        public static int V5 = 2130903461;
        public static int V6 = 2130903519;
        public static int V7 = 2130903572;
        public static int W = 2130903088;
        public static int W0 = 2130903148;
        public static int W1 = 2130903223;
        public static int W2 = 2130903280;
        public static int W3 = 2130903338;
        public static int W4 = 2130903410;
        public static int W5 = 2130903462;
        public static int W6 = 2130903520;
        public static int W7 = 2130903573;
        public static int X = 2130903090;
        public static int X0 = 2130903149;
        public static int X1 = 2130903224;
        public static int X2 = 2130903281;
        public static int X3 = 2130903339;
        public static int X4 = 2130903411;
        public static int X5 = 2130903463;
        public static int X6 = 2130903521;
        public static int X7 = 2130903574;
        public static int Y = 2130903091;
        public static int Y0 = 2130903150;
        public static int Y1 = 2130903225;
        public static int Y2 = 2130903282;
        public static int Y3 = 2130903340;
        public static int Y4 = 2130903412;
        public static int Y5 = 2130903464;
        public static int Y6 = 2130903522;
        public static int Y7 = 2130903575;
        public static int Z = 2130903092;
        public static int Z0 = 2130903151;
        public static int Z1 = 2130903226;
        public static int Z2 = 2130903283;
        public static int Z3 = 2130903341;
        public static int Z4 = 2130903413;
        public static int Z5 = 2130903466;
        public static int Z6 = 2130903523;
        public static int Z7 = 2130903576;
        /**
         * The lowest value of type 0x03, entry 0. It is also position 2 of Styleable.f1, right
         * after that array's two package-0x01 ids.
         */
        public static int a = 2130903040;
        public static int a0 = 2130903093;
        public static int a1 = 2130903166;
        public static int a2 = 2130903227;
        public static int a3 = 2130903285;
        public static int a4 = 2130903342;
        public static int a5 = 2130903414;
        public static int a6 = 2130903467;
        public static int a7 = 2130903524;
        public static int a8 = 2130903577;
        public static int b = 2130903041;
        public static int b0 = 2130903094;
        public static int b1 = 2130903167;
        public static int b2 = 2130903228;
        public static int b3 = 2130903286;
        public static int b4 = 2130903343;
        public static int b5 = 2130903415;
        public static int b6 = 2130903468;
        public static int b7 = 2130903525;
        public static int b8 = 2130903578;
        public static int c = 2130903042;
        public static int c0 = 2130903095;
        public static int c1 = 2130903168;
        public static int c2 = 2130903229;
        public static int c3 = 2130903287;
        public static int c4 = 2130903344;
        public static int c5 = 2130903416;
        public static int c6 = 2130903469;
        public static int c7 = 2130903526;
        public static int c8 = 2130903579;
        public static int d = 2130903043;
        public static int d0 = 2130903096;
        public static int d1 = 2130903169;
        public static int d2 = 2130903230;
        public static int d3 = 2130903288;
        public static int d4 = 2130903345;
        public static int d5 = 2130903417;
        /**
         * d6 is 2130903471, two above c6's 2130903469. Together with e6 and f6 it fills positions
         * 5 to 7 of Styleable.jb.
         */
        public static int d6 = 2130903471;
        public static int d7 = 2130903527;
        public static int d8 = 2130903580;
        public static int e = 2130903044;
        public static int e0 = 2130903097;
        public static int e1 = 2130903170;
        public static int e2 = 2130903231;
        public static int e3 = 2130903289;
        public static int e4 = 2130903346;
        public static int e5 = 2130903418;
        public static int e6 = 2130903472;
        public static int e7 = 2130903528;
        public static int e8 = 2130903581;
        public static int f = 2130903045;
        /**
         * f0's 2130903098 is position 0 of both Styleable.a and Styleable.J. It is also in f1, so
         * one id can sit at different positions in different arrays.
         */
        public static int f0 = 2130903098;
        public static int f1 = 2130903171;
        public static int f2 = 2130903232;
        public static int f3 = 2130903290;
        public static int f4 = 2130903347;
        public static int f5 = 2130903419;
        public static int f6 = 2130903473;
        public static int f7 = 2130903529;
        public static int f8 = 2130903582;
        public static int g = 2130903046;
        public static int g0 = 2130903099;
        public static int g1 = 2130903172;
        public static int g2 = 2130903233;
        public static int g3 = 2130903291;
        public static int g4 = 2130903348;
        public static int g5 = 2130903420;
        public static int g6 = 2130903474;
        public static int g7 = 2130903530;
        public static int g8 = 2130903583;
        public static int h = 2130903047;
        public static int h0 = 2130903100;
        public static int h1 = 2130903173;
        public static int h2 = 2130903234;
        public static int h3 = 2130903292;
        public static int h4 = 2130903350;
        public static int h5 = 2130903421;
        public static int h6 = 2130903475;
        public static int h7 = 2130903531;
        public static int h8 = 2130903584;
        public static int i = 2130903048;
        public static int i0 = 2130903101;
        public static int i1 = 2130903174;
        public static int i2 = 2130903235;
        public static int i3 = 2130903293;
        public static int i4 = 2130903351;
        public static int i5 = 2130903422;
        public static int i6 = 2130903476;
        public static int i7 = 2130903532;
        /**
         * i8, at 2130903585, is the highest value in the class (entry 545) and the last entry of
         * Styleable.f1. The 8-suffixed names run only from a8 to i8, so j through z have no such
         * field.
         */
        public static int i8 = 2130903585;
        public static int j = 2130903049;
        public static int j0 = 2130903102;
        public static int j1 = 2130903175;
        public static int j2 = 2130903236;
        public static int j3 = 2130903294;
        public static int j4 = 2130903352;
        public static int j5 = 2130903423;
        public static int j6 = 2130903477;
        public static int j7 = 2130903533;
        public static int k = 2130903050;
        public static int k0 = 2130903103;
        public static int k1 = 2130903176;
        public static int k2 = 2130903237;
        public static int k3 = 2130903295;
        public static int k4 = 2130903353;
        public static int k5 = 2130903424;
        public static int k6 = 2130903478;
        public static int k7 = 2130903534;
        public static int l = 2130903051;
        public static int l0 = 2130903104;
        public static int l1 = 2130903177;
        public static int l2 = 2130903238;
        public static int l3 = 2130903296;
        public static int l4 = 2130903354;
        public static int l5 = 2130903425;
        public static int l6 = 2130903479;
        public static int l7 = 2130903535;
        public static int m = 2130903052;
        public static int m0 = 2130903105;
        public static int m1 = 2130903178;
        /**
         * m2's 2130903239 is position 0 of Styleable.Q. Its neighbour n2 sits six values higher,
         * at 2130903245.
         */
        public static int m2 = 2130903239;
        public static int m3 = 2130903298;
        public static int m4 = 2130903355;
        public static int m5 = 2130903426;
        public static int m6 = 2130903480;
        public static int m7 = 2130903536;
        public static int n = 2130903053;
        public static int n0 = 2130903106;
        public static int n1 = 2130903179;
        /**
         * n2 (2130903245) is position 14 of Styleable.J0. The jump from m2 leaves entries 200 to
         * 204 without a field.
         */
        public static int n2 = 2130903245;
        public static int n3 = 2130903299;
        public static int n4 = 2130903356;
        public static int n5 = 2130903427;
        public static int n6 = 2130903481;
        public static int n7 = 2130903537;
        public static int o = 2130903054;
        public static int o0 = 2130903107;
        public static int o1 = 2130903180;
        public static int o2 = 2130903246;
        public static int o3 = 2130903300;
        public static int o4 = 2130903357;
        public static int o5 = 2130903428;
        public static int o6 = 2130903482;
        public static int o7 = 2130903538;
        public static int p = 2130903055;
        public static int p0 = 2130903108;
        public static int p1 = 2130903186;
        public static int p2 = 2130903247;
        public static int p3 = 2130903301;
        public static int p4 = 2130903360;
        public static int p5 = 2130903429;
        public static int p6 = 2130903483;
        public static int p7 = 2130903539;
        public static int q = 2130903056;
        public static int q0 = 2130903109;
        public static int q1 = 2130903187;
        public static int q2 = 2130903248;
        public static int q3 = 2130903302;
        public static int q4 = 2130903361;
        public static int q5 = 2130903430;
        public static int q6 = 2130903484;
        public static int q7 = 2130903540;
        public static int r = 2130903057;
        public static int r0 = 2130903110;
        public static int r1 = 2130903190;
        public static int r2 = 2130903249;
        public static int r3 = 2130903307;
        public static int r4 = 2130903362;
        public static int r5 = 2130903431;
        public static int r6 = 2130903485;
        public static int r7 = 2130903541;
        public static int s = 2130903058;
        public static int s0 = 2130903111;
        public static int s1 = 2130903191;
        public static int s2 = 2130903250;
        public static int s3 = 2130903308;
        public static int s4 = 2130903363;
        public static int s5 = 2130903432;
        public static int s6 = 2130903486;
        public static int s7 = 2130903542;
        public static int t = 2130903059;
        public static int t0 = 2130903112;
        public static int t1 = 2130903192;
        public static int t2 = 2130903251;
        public static int t3 = 2130903309;
        public static int t4 = 2130903364;
        public static int t5 = 2130903433;
        public static int t6 = 2130903487;
        public static int t7 = 2130903543;
        public static int u = 2130903060;
        public static int u0 = 2130903113;
        public static int u1 = 2130903193;
        public static int u2 = 2130903252;
        public static int u3 = 2130903310;
        public static int u4 = 2130903365;
        public static int u5 = 2130903434;
        public static int u6 = 2130903488;
        public static int u7 = 2130903544;
        public static int v = 2130903061;
        public static int v0 = 2130903114;
        public static int v1 = 2130903194;
        public static int v2 = 2130903253;
        public static int v3 = 2130903311;
        public static int v4 = 2130903366;
        public static int v5 = 2130903435;
        public static int v6 = 2130903490;
        public static int v7 = 2130903545;
        public static int w = 2130903062;
        public static int w0 = 2130903115;
        public static int w1 = 2130903195;
        public static int w2 = 2130903254;
        public static int w3 = 2130903312;
        public static int w4 = 2130903367;
        public static int w5 = 2130903436;
        public static int w6 = 2130903491;
        public static int w7 = 2130903546;
        public static int x = 2130903063;
        public static int x0 = 2130903116;
        public static int x1 = 2130903196;
        public static int x2 = 2130903255;
        public static int x3 = 2130903313;
        public static int x4 = 2130903368;
        public static int x5 = 2130903437;
        public static int x6 = 2130903492;
        public static int x7 = 2130903547;
        public static int y = 2130903064;
        public static int y0 = 2130903117;
        public static int y1 = 2130903197;
        public static int y2 = 2130903256;
        public static int y3 = 2130903314;
        public static int y4 = 2130903369;
        public static int y5 = 2130903438;
        public static int y6 = 2130903493;
        public static int y7 = 2130903548;
        public static int z = 2130903065;
        public static int z0 = 2130903118;
        public static int z1 = 2130903198;
        public static int z2 = 2130903257;
        public static int z3 = 2130903315;
        public static int z4 = 2130903370;
        public static int z5 = 2130903439;
        public static int z6 = 2130903494;
        public static int z7 = 2130903549;
    }

    /**
     * 2130968576 is 0x7F040000, so type byte 0x04 with entries 0 and 1 only.
     */
    public static final class Animator {
        public static int a = 2130968576;
        public static int b = 2130968577;
    }

    /**
     * Uses type byte 0x05. The lowest value here, a at 2131034128, is 0x7F050010, entry 16, so
     * entries 0 to 15 have no field in this class. Names follow the same a…z, A…Z, a0… value order
     * as Layout.
     */
    public static final class Color2 {
        public static int A = 2131034154;
        public static int A0 = 2131034233;
        public static int B = 2131034155;
        /**
         * B0 is 2131034235, two above A0's 2131034233, so entry 122 has no field.
         */
        public static int B0 = 2131034235;
        public static int C = 2131034156;
        public static int C0 = 2131034236;
        public static int D = 2131034157;
        public static int D0 = 2131034237;
        public static int E = 2131034158;
        public static int E0 = 2131034238;
        public static int F = 2131034159;
        public static int F0 = 2131034239;
        public static int G = 2131034160;
        public static int G0 = 2131034240;
        public static int H = 2131034161;
        public static int H0 = 2131034241;
        public static int I = 2131034162;
        public static int I0 = 2131034242;
        public static int J = 2131034163;
        public static int J0 = 2131034243;
        public static int K = 2131034164;
        public static int K0 = 2131034244;
        public static int L = 2131034165;
        public static int L0 = 2131034245;
        public static int M = 2131034166;
        public static int M0 = 2131034246;
        public static int N = 2131034171;
        public static int N0 = 2131034247;
        public static int O = 2131034172;
        public static int O0 = 2131034248;
        /**
         * P jumps 22 past O (2131034172 to 2131034194). A name's place in the sequence says
         * nothing about how far its value lies from its neighbour's.
         */
        public static int P = 2131034194;
        public static int P0 = 2131034250;
        public static int Q = 2131034195;
        public static int Q0 = 2131034251;
        public static int R = 2131034196;
        public static int R0 = 2131034252;
        public static int S = 2131034197;
        public static int S0 = 2131034253;
        public static int T = 2131034198;
        public static int T0 = 2131034254;
        public static int U = 2131034199;
        public static int U0 = 2131034255;
        public static int V = 2131034200;
        public static int V0 = 2131034256;
        public static int W = 2131034201;
        /**
         * W0, at 2131034257, is the highest value in this class: 2131034257 minus 2131034112
         * (0x7F050000) gives entry 145.
         */
        public static int W0 = 2131034257;
        public static int X = 2131034202;
        public static int Y = 2131034203;
        public static int Z = 2131034204;
        public static int a = 2131034128;
        public static int a0 = 2131034205;
        public static int b = 2131034129;
        public static int b0 = 2131034206;
        public static int c = 2131034130;
        public static int c0 = 2131034207;
        public static int d = 2131034131;
        public static int d0 = 2131034208;
        public static int e = 2131034132;
        public static int e0 = 2131034209;
        public static int f = 2131034133;
        public static int f0 = 2131034210;
        public static int g = 2131034134;
        public static int g0 = 2131034211;
        public static int h = 2131034135;
        public static int h0 = 2131034212;
        public static int i = 2131034136;
        public static int i0 = 2131034213;
        public static int j = 2131034137;
        public static int j0 = 2131034214;
        public static int k = 2131034138;
        public static int k0 = 2131034215;
        public static int l = 2131034139;
        public static int l0 = 2131034216;
        public static int m = 2131034140;
        public static int m0 = 2131034217;
        public static int n = 2131034141;
        public static int n0 = 2131034218;
        public static int o = 2131034142;
        public static int o0 = 2131034219;
        public static int p = 2131034143;
        public static int p0 = 2131034220;
        public static int q = 2131034144;
        public static int q0 = 2131034221;
        public static int r = 2131034145;
        public static int r0 = 2131034222;
        public static int s = 2131034146;
        public static int s0 = 2131034223;
        public static int t = 2131034147;
        public static int t0 = 2131034224;
        public static int u = 2131034148;
        public static int u0 = 2131034225;
        public static int v = 2131034149;
        public static int v0 = 2131034226;
        public static int w = 2131034150;
        public static int w0 = 2131034227;
        public static int x = 2131034151;
        public static int x0 = 2131034228;
        public static int y = 2131034152;
        public static int y0 = 2131034229;
        public static int z = 2131034153;
        public static int z0 = 2131034232;
    }

    /**
     * Uses type byte 0x06. a is 2131099648, exactly 0x7F060000. Fields a through C0 step by one,
     * covering entries 0 to 80 with no gap.
     */
    public static final class Dimen {
        public static int A = 2131099674;
        public static int A0 = 2131099726;
        public static int B = 2131099675;
        public static int B0 = 2131099727;
        public static int C = 2131099676;
        public static int C0 = 2131099728;
        public static int D = 2131099677;
        /**
         * D0 jumps to 2131099750 (entry 102), 22 above C0's 2131099728. Later, M0 jumps again,
         * from L0's 2131099758 to 2131099763.
         */
        public static int D0 = 2131099750;
        public static int E = 2131099678;
        public static int E0 = 2131099751;
        public static int F = 2131099679;
        public static int F0 = 2131099752;
        public static int G = 2131099680;
        public static int G0 = 2131099753;
        public static int H = 2131099681;
        public static int H0 = 2131099754;
        public static int I = 2131099682;
        public static int I0 = 2131099755;
        public static int J = 2131099683;
        public static int J0 = 2131099756;
        public static int K = 2131099684;
        public static int K0 = 2131099757;
        public static int L = 2131099685;
        public static int L0 = 2131099758;
        public static int M = 2131099686;
        public static int M0 = 2131099763;
        public static int N = 2131099687;
        public static int N0 = 2131099764;
        public static int O = 2131099688;
        public static int O0 = 2131099765;
        public static int P = 2131099689;
        public static int P0 = 2131099766;
        public static int Q = 2131099690;
        public static int Q0 = 2131099767;
        public static int R = 2131099691;
        public static int R0 = 2131099768;
        public static int S = 2131099692;
        public static int S0 = 2131099769;
        public static int T = 2131099693;
        public static int T0 = 2131099770;
        public static int U = 2131099694;
        public static int U0 = 2131099771;
        public static int V = 2131099695;
        public static int V0 = 2131099772;
        public static int W = 2131099696;
        /**
         * W0 is 2131099779, seven above V0's 2131099772. The naming order still matches value
         * order across the gap.
         */
        public static int W0 = 2131099779;
        public static int X = 2131099697;
        public static int X0 = 2131099780;
        public static int Y = 2131099698;
        public static int Y0 = 2131099781;
        public static int Z = 2131099699;
        public static int Z0 = 2131099782;
        public static int a = 2131099648;
        public static int a0 = 2131099700;
        public static int a1 = 2131099783;
        public static int b = 2131099649;
        public static int b0 = 2131099701;
        public static int b1 = 2131099784;
        public static int c = 2131099650;
        public static int c0 = 2131099702;
        public static int c1 = 2131099785;
        public static int d = 2131099651;
        public static int d0 = 2131099703;
        public static int d1 = 2131099786;
        public static int e = 2131099652;
        public static int e0 = 2131099704;
        public static int e1 = 2131099787;
        public static int f = 2131099653;
        public static int f0 = 2131099705;
        public static int f1 = 2131099788;
        public static int g = 2131099654;
        public static int g0 = 2131099706;
        public static int g1 = 2131099789;
        public static int h = 2131099655;
        public static int h0 = 2131099707;
        public static int h1 = 2131099790;
        public static int i = 2131099656;
        public static int i0 = 2131099708;
        public static int i1 = 2131099791;
        public static int j = 2131099657;
        public static int j0 = 2131099709;
        public static int j1 = 2131099792;
        public static int k = 2131099658;
        public static int k0 = 2131099710;
        public static int k1 = 2131099793;
        public static int l = 2131099659;
        public static int l0 = 2131099711;
        public static int l1 = 2131099798;
        public static int m = 2131099660;
        public static int m0 = 2131099712;
        public static int m1 = 2131099799;
        public static int n = 2131099661;
        public static int n0 = 2131099713;
        public static int n1 = 2131099800;
        public static int o = 2131099662;
        public static int o0 = 2131099714;
        public static int o1 = 2131099801;
        public static int p = 2131099663;
        public static int p0 = 2131099715;
        public static int p1 = 2131099802;
        public static int q = 2131099664;
        public static int q0 = 2131099716;
        public static int q1 = 2131099803;
        public static int r = 2131099665;
        public static int r0 = 2131099717;
        public static int r1 = 2131099804;
        public static int s = 2131099666;
        public static int s0 = 2131099718;
        /**
         * s1, at 2131099805 (entry 157), is the highest value in Dimen. The 1-suffixed names stop
         * at s1, so t through z have only plain and 0-suffixed fields.
         */
        public static int s1 = 2131099805;
        public static int t = 2131099667;
        public static int t0 = 2131099719;
        public static int u = 2131099668;
        public static int u0 = 2131099720;
        public static int v = 2131099669;
        public static int v0 = 2131099721;
        public static int w = 2131099670;
        public static int w0 = 2131099722;
        public static int x = 2131099671;
        public static int x0 = 2131099723;
        public static int y = 2131099672;
        public static int y0 = 2131099724;
        public static int z = 2131099673;
        public static int z0 = 2131099725;
    }

    /**
     * Uses type byte 0x07. a is 2131165185, which is 0x7F070001, entry 1; entry 0 has no field.
     * Fields a through A0 step by one up to entry 79.
     */
    public static final class Id {
        public static int A = 2131165211;
        public static int A0 = 2131165263;
        public static int A1 = 2131165399;
        public static int B = 2131165212;
        /**
         * B0 is 2131165267, four above A0's 2131165263. This is the first break in the run that
         * starts at a.
         */
        public static int B0 = 2131165267;
        public static int B1 = 2131165400;
        public static int C = 2131165213;
        public static int C0 = 2131165268;
        public static int C1 = 2131165401;
        public static int D = 2131165214;
        public static int D0 = 2131165269;
        public static int D1 = 2131165402;
        public static int E = 2131165215;
        public static int E0 = 2131165270;
        public static int E1 = 2131165403;
        public static int F = 2131165216;
        public static int F0 = 2131165273;
        public static int F1 = 2131165404;
        public static int G = 2131165217;
        public static int G0 = 2131165274;
        public static int G1 = 2131165405;
        public static int H = 2131165218;
        public static int H0 = 2131165275;
        public static int H1 = 2131165406;
        public static int I = 2131165219;
        public static int I0 = 2131165276;
        public static int I1 = 2131165407;
        public static int J = 2131165220;
        /**
         * J0 jumps from I0's 2131165276 to 2131165304, a gap of 28 entries without fields.
         */
        public static int J0 = 2131165304;
        public static int J1 = 2131165408;
        public static int K = 2131165221;
        public static int K0 = 2131165305;
        public static int K1 = 2131165413;
        public static int L = 2131165222;
        public static int L0 = 2131165306;
        /**
         * L1, at 2131165414 (entry 230), is the highest value in Id.
         */
        public static int L1 = 2131165414;
        public static int M = 2131165223;
        public static int M0 = 2131165307;
        public static int N = 2131165224;
        public static int N0 = 2131165308;
        public static int O = 2131165225;
        public static int O0 = 2131165309;
        public static int P = 2131165226;
        public static int P0 = 2131165310;
        public static int Q = 2131165227;
        public static int Q0 = 2131165311;
        public static int R = 2131165228;
        public static int R0 = 2131165312;
        public static int S = 2131165229;
        public static int S0 = 2131165313;
        public static int T = 2131165230;
        public static int T0 = 2131165314;
        public static int U = 2131165231;
        public static int U0 = 2131165315;
        public static int V = 2131165232;
        public static int V0 = 2131165316;
        public static int W = 2131165233;
        public static int W0 = 2131165317;
        public static int X = 2131165234;
        public static int X0 = 2131165318;
        public static int Y = 2131165235;
        public static int Y0 = 2131165319;
        public static int Z = 2131165236;
        public static int Z0 = 2131165320;
        public static int a = 2131165185;
        public static int a0 = 2131165237;
        public static int a1 = 2131165321;
        public static int b = 2131165186;
        public static int b0 = 2131165238;
        public static int b1 = 2131165322;
        public static int c = 2131165187;
        public static int c0 = 2131165239;
        /**
         * c1 is 2131165336, fourteen above b1's 2131165322.
         */
        public static int c1 = 2131165336;
        public static int d = 2131165188;
        public static int d0 = 2131165240;
        public static int d1 = 2131165337;
        public static int e = 2131165189;
        public static int e0 = 2131165241;
        public static int e1 = 2131165338;
        public static int f = 2131165190;
        public static int f0 = 2131165242;
        public static int f1 = 2131165339;
        public static int g = 2131165191;
        public static int g0 = 2131165243;
        public static int g1 = 2131165340;
        public static int h = 2131165192;
        public static int h0 = 2131165244;
        public static int h1 = 2131165341;
        public static int i = 2131165193;
        public static int i0 = 2131165245;
        public static int i1 = 2131165342;
        public static int j = 2131165194;
        public static int j0 = 2131165246;
        public static int j1 = 2131165343;
        public static int k = 2131165195;
        public static int k0 = 2131165247;
        public static int k1 = 2131165344;
        public static int l = 2131165196;
        public static int l0 = 2131165248;
        public static int l1 = 2131165345;
        public static int m = 2131165197;
        public static int m0 = 2131165249;
        public static int m1 = 2131165346;
        public static int n = 2131165198;
        public static int n0 = 2131165250;
        public static int n1 = 2131165347;
        public static int o = 2131165199;
        public static int o0 = 2131165251;
        public static int o1 = 2131165348;
        public static int p = 2131165200;
        public static int p0 = 2131165252;
        public static int p1 = 2131165349;
        public static int q = 2131165201;
        public static int q0 = 2131165253;
        public static int q1 = 2131165350;
        public static int r = 2131165202;
        public static int r0 = 2131165254;
        public static int r1 = 2131165351;
        public static int s = 2131165203;
        public static int s0 = 2131165255;
        public static int s1 = 2131165352;
        public static int t = 2131165204;
        public static int t0 = 2131165256;
        public static int t1 = 2131165353;
        public static int u = 2131165205;
        public static int u0 = 2131165257;
        public static int u1 = 2131165354;
        public static int v = 2131165206;
        public static int v0 = 2131165258;
        public static int v1 = 2131165355;
        public static int w = 2131165207;
        public static int w0 = 2131165259;
        public static int w1 = 2131165356;
        public static int x = 2131165208;
        public static int x0 = 2131165260;
        public static int x1 = 2131165357;
        public static int y = 2131165209;
        public static int y0 = 2131165261;
        /**
         * y1 is 2131165397, forty above x1's 2131165357. This is the widest jump in the class.
         */
        public static int y1 = 2131165397;
        public static int z = 2131165210;
        public static int z0 = 2131165262;
        public static int z1 = 2131165398;
    }

    /**
     * Uses type byte 0x08. a is 2131230724, entry 4, and the early fields already skip values: b
     * is 2131230726 rather than 2131230725, and e is 2131230730. Inside Resources2 the simple name
     * Integer means this nested class, so code in this file that needs java.lang.Integer must
     * write the full name.
     */
    public static final class Integer {
        public static int A = 2131230752;
        public static int A0 = 2131230834;
        public static int A1 = 2131230948;
        public static int A2 = 2131231038;
        public static int A3 = 2131231113;
        public static int B = 2131230753;
        public static int B0 = 2131230837;
        public static int B1 = 2131230949;
        public static int B2 = 2131231039;
        public static int B3 = 2131231114;
        public static int C = 2131230754;
        public static int C0 = 2131230839;
        public static int C1 = 2131230950;
        public static int C2 = 2131231040;
        public static int C3 = 2131231117;
        public static int D = 2131230755;
        public static int D0 = 2131230840;
        public static int D1 = 2131230951;
        public static int D2 = 2131231041;
        public static int D3 = 2131231120;
        public static int E = 2131230756;
        public static int E0 = 2131230841;
        public static int E1 = 2131230953;
        public static int E2 = 2131231042;
        public static int E3 = 2131231121;
        public static int F = 2131230757;
        public static int F0 = 2131230845;
        public static int F1 = 2131230954;
        public static int F2 = 2131231054;
        public static int F3 = 2131231122;
        public static int G = 2131230758;
        public static int G0 = 2131230846;
        public static int G1 = 2131230955;
        public static int G2 = 2131231058;
        public static int G3 = 2131231123;
        public static int H = 2131230759;
        /**
         * H0 is 2131230861, fifteen above G0's 2131230846.
         */
        public static int H0 = 2131230861;
        public static int H1 = 2131230956;
        public static int H2 = 2131231061;
        public static int H3 = 2131231124;
        public static int I = 2131230760;
        public static int I0 = 2131230862;
        public static int I1 = 2131230957;
        public static int I2 = 2131231062;
        public static int I3 = 2131231125;
        public static int J = 2131230761;
        public static int J0 = 2131230865;
        public static int J1 = 2131230958;
        public static int J2 = 2131231063;
        public static int J3 = 2131231127;
        public static int K = 2131230762;
        public static int K0 = 2131230866;
        public static int K1 = 2131230961;
        public static int K2 = 2131231064;
        public static int K3 = 2131231130;
        public static int L = 2131230763;
        public static int L0 = 2131230867;
        public static int L1 = 2131230962;
        public static int L2 = 2131231065;
        public static int L3 = 2131231132;
        public static int M = 2131230765;
        public static int M0 = 2131230868;
        public static int M1 = 2131230963;
        public static int M2 = 2131231066;
        public static int M3 = 2131231134;
        public static int N = 2131230766;
        public static int N0 = 2131230869;
        public static int N1 = 2131230964;
        public static int N2 = 2131231067;
        /**
         * N3, at 2131231135, is the highest value in this class, entry 415 (2131231135 minus
         * 2131230720).
         */
        public static int N3 = 2131231135;
        public static int O = 2131230767;
        public static int O0 = 2131230870;
        public static int O1 = 2131230965;
        public static int O2 = 2131231068;
        public static int P = 2131230768;
        public static int P0 = 2131230871;
        public static int P1 = 2131230966;
        public static int P2 = 2131231069;
        public static int Q = 2131230769;
        public static int Q0 = 2131230872;
        public static int Q1 = 2131230987;
        public static int Q2 = 2131231070;
        public static int R = 2131230770;
        public static int R0 = 2131230873;
        public static int R1 = 2131230988;
        public static int R2 = 2131231071;
        public static int S = 2131230771;
        public static int S0 = 2131230875;
        public static int S1 = 2131230989;
        public static int S2 = 2131231072;
        public static int T = 2131230772;
        public static int T0 = 2131230884;
        public static int T1 = 2131230990;
        public static int T2 = 2131231073;
        public static int U = 2131230773;
        public static int U0 = 2131230885;
        public static int U1 = 2131230991;
        public static int U2 = 2131231074;
        public static int V = 2131230774;
        public static int V0 = 2131230886;
        public static int V1 = 2131230992;
        public static int V2 = 2131231075;
        public static int W = 2131230775;
        public static int W0 = 2131230887;
        public static int W1 = 2131230993;
        public static int W2 = 2131231076;
        public static int X = 2131230776;
        public static int X0 = 2131230888;
        public static int X1 = 2131230997;
        public static int X2 = 2131231078;
        public static int Y = 2131230777;
        public static int Y0 = 2131230889;
        public static int Y1 = 2131231000;
        public static int Y2 = 2131231079;
        public static int Z = 2131230778;
        public static int Z0 = 2131230890;
        public static int Z1 = 2131231001;
        public static int Z2 = 2131231080;
        public static int a = 2131230724;
        public static int a0 = 2131230779;
        public static int a1 = 2131230891;
        public static int a2 = 2131231002;
        public static int a3 = 2131231081;
        public static int b = 2131230726;
        public static int b0 = 2131230780;
        public static int b1 = 2131230892;
        public static int b2 = 2131231003;
        public static int b3 = 2131231082;
        public static int c = 2131230727;
        public static int c0 = 2131230781;
        public static int c1 = 2131230893;
        public static int c2 = 2131231004;
        public static int c3 = 2131231083;
        public static int d = 2131230728;
        public static int d0 = 2131230782;
        public static int d1 = 2131230894;
        public static int d2 = 2131231005;
        public static int d3 = 2131231084;
        public static int e = 2131230730;
        public static int e0 = 2131230783;
        public static int e1 = 2131230895;
        public static int e2 = 2131231006;
        public static int e3 = 2131231085;
        public static int f = 2131230731;
        public static int f0 = 2131230784;
        public static int f1 = 2131230898;
        public static int f2 = 2131231007;
        public static int f3 = 2131231086;
        public static int g = 2131230732;
        public static int g0 = 2131230785;
        public static int g1 = 2131230899;
        public static int g2 = 2131231011;
        public static int g3 = 2131231087;
        public static int h = 2131230733;
        public static int h0 = 2131230786;
        public static int h1 = 2131230903;
        public static int h2 = 2131231012;
        public static int h3 = 2131231088;
        public static int i = 2131230734;
        public static int i0 = 2131230787;
        public static int i1 = 2131230904;
        public static int i2 = 2131231013;
        public static int i3 = 2131231089;
        public static int j = 2131230735;
        public static int j0 = 2131230788;
        public static int j1 = 2131230912;
        public static int j2 = 2131231015;
        public static int j3 = 2131231090;
        public static int k = 2131230736;
        public static int k0 = 2131230789;
        public static int k1 = 2131230913;
        public static int k2 = 2131231017;
        public static int k3 = 2131231091;
        public static int l = 2131230737;
        public static int l0 = 2131230792;
        public static int l1 = 2131230916;
        public static int l2 = 2131231020;
        public static int l3 = 2131231092;
        public static int m = 2131230738;
        public static int m0 = 2131230793;
        public static int m1 = 2131230922;
        public static int m2 = 2131231021;
        public static int m3 = 2131231093;
        public static int n = 2131230739;
        public static int n0 = 2131230795;
        public static int n1 = 2131230924;
        public static int n2 = 2131231023;
        public static int n3 = 2131231094;
        public static int o = 2131230740;
        public static int o0 = 2131230801;
        public static int o1 = 2131230925;
        public static int o2 = 2131231024;
        public static int o3 = 2131231095;
        public static int p = 2131230741;
        public static int p0 = 2131230802;
        public static int p1 = 2131230926;
        public static int p2 = 2131231027;
        public static int p3 = 2131231096;
        public static int q = 2131230742;
        public static int q0 = 2131230803;
        public static int q1 = 2131230927;
        public static int q2 = 2131231028;
        public static int q3 = 2131231097;
        public static int r = 2131230743;
        public static int r0 = 2131230804;
        public static int r1 = 2131230929;
        public static int r2 = 2131231029;
        public static int r3 = 2131231098;
        public static int s = 2131230744;
        public static int s0 = 2131230805;
        public static int s1 = 2131230930;
        public static int s2 = 2131231030;
        public static int s3 = 2131231100;
        public static int t = 2131230745;
        public static int t0 = 2131230808;
        public static int t1 = 2131230931;
        public static int t2 = 2131231031;
        public static int t3 = 2131231101;
        public static int u = 2131230746;
        public static int u0 = 2131230809;
        public static int u1 = 2131230933;
        public static int u2 = 2131231032;
        public static int u3 = 2131231102;
        public static int v = 2131230747;
        public static int v0 = 2131230812;
        public static int v1 = 2131230935;
        public static int v2 = 2131231033;
        public static int v3 = 2131231105;
        public static int w = 2131230748;
        public static int w0 = 2131230815;
        public static int w1 = 2131230936;
        public static int w2 = 2131231034;
        public static int w3 = 2131231106;
        public static int x = 2131230749;
        public static int x0 = 2131230817;
        public static int x1 = 2131230944;
        public static int x2 = 2131231035;
        public static int x3 = 2131231108;
        public static int y = 2131230750;
        public static int y0 = 2131230818;
        public static int y1 = 2131230945;
        public static int y2 = 2131231036;
        public static int y3 = 2131231109;
        public static int z = 2131230751;
        public static int z0 = 2131230830;
        public static int z1 = 2131230947;
        public static int z2 = 2131231037;
        public static int z3 = 2131231112;
    }

    /**
     * Uses type byte 0x09. Fields a to e are entries 0 to 4, and f, at 2131296262, is entry 6, so
     * entry 5 has no field.
     */
    public static final class Menu2 {
        public static int a = 2131296256;
        public static int b = 2131296257;
        public static int c = 2131296258;
        public static int d = 2131296259;
        public static int e = 2131296260;
        public static int f = 2131296262;
    }

    /**
     * Uses type byte 0x0A: 2131361792 is 0x7F0A0000, and a to g are entries 0 to 6 with no gaps.
     */
    public static final class Mipmap {
        public static int a = 2131361792;
        public static int b = 2131361793;
        public static int c = 2131361794;
        public static int d = 2131361795;
        public static int e = 2131361796;
        public static int f = 2131361797;
        public static int g = 2131361798;
    }

    /**
     * Uses type byte 0x0B. a through z are entries 0 to 25 and A is 26. Past D (entry 29) the
     * values spread out: E is 31, G is 48, H is 66, and the class ends with Q at entry 86.
     */
    public static final class Raw {
        public static int A = 2131427354;
        public static int B = 2131427355;
        public static int C = 2131427356;
        public static int D = 2131427357;
        public static int E = 2131427359;
        public static int F = 2131427360;
        /**
         * G is 2131427376, sixteen above F's 2131427360.
         */
        public static int G = 2131427376;
        public static int H = 2131427394;
        public static int I = 2131427395;
        public static int J = 2131427402;
        public static int K = 2131427403;
        public static int L = 2131427407;
        public static int M = 2131427408;
        public static int N = 2131427410;
        public static int O = 2131427411;
        public static int P = 2131427412;
        public static int Q = 2131427414;
        public static int a = 2131427328;
        public static int b = 2131427329;
        public static int c = 2131427330;
        public static int d = 2131427331;
        public static int e = 2131427332;
        public static int f = 2131427333;
        public static int g = 2131427334;
        public static int h = 2131427335;
        public static int i = 2131427336;
        public static int j = 2131427337;
        public static int k = 2131427338;
        public static int l = 2131427339;
        public static int m = 2131427340;
        public static int n = 2131427341;
        public static int o = 2131427342;
        public static int p = 2131427343;
        public static int q = 2131427344;
        public static int r = 2131427345;
        public static int s = 2131427346;
        public static int t = 2131427347;
        public static int u = 2131427348;
        public static int v = 2131427349;
        public static int w = 2131427350;
        public static int x = 2131427351;
        public static int y = 2131427352;
        public static int z = 2131427353;
    }

    /**
     * 2131558402 is 0x7F0D0002: type byte 0x0D, with a to d as entries 2 to 5. No class here uses
     * type byte 0x0C, so type bytes are not contiguous across the nested classes either.
     */
    public static final class Bool {
        public static int a = 2131558402;
        public static int b = 2131558403;
        public static int c = 2131558404;
        public static int d = 2131558405;
    }

    /**
     * Uses type byte 0x0E. a is 2131623941, entry 5, and a through z run unbroken over entries 5
     * to 30, with A at 31. Then the values jump: B is entry 39 and C is entry 69.
     */
    public static final class Style {
        public static int A = 2131623967;
        public static int B = 2131623975;
        /**
         * C is 2131624005, thirty above B's 2131623975. D to Q then step by one again.
         */
        public static int C = 2131624005;
        public static int D = 2131624006;
        public static int E = 2131624007;
        public static int F = 2131624008;
        public static int G = 2131624009;
        public static int H = 2131624010;
        public static int I = 2131624011;
        public static int J = 2131624012;
        public static int K = 2131624013;
        public static int L = 2131624014;
        public static int M = 2131624015;
        public static int N = 2131624016;
        public static int O = 2131624017;
        public static int P = 2131624018;
        public static int Q = 2131624019;
        public static int R = 2131624029;
        public static int S = 2131624037;
        public static int T = 2131624038;
        public static int U = 2131624051;
        public static int V = 2131624052;
        public static int W = 2131624053;
        public static int X = 2131624054;
        public static int Y = 2131624072;
        public static int Z = 2131624075;
        public static int a = 2131623941;
        /**
         * a0 is the only digit-suffixed name in Style and holds the highest value, 2131624076,
         * entry 140; Z just before it is entry 139.
         */
        public static int a0 = 2131624076;
        public static int b = 2131623942;
        public static int c = 2131623943;
        public static int d = 2131623944;
        public static int e = 2131623945;
        public static int f = 2131623946;
        public static int g = 2131623947;
        public static int h = 2131623948;
        public static int i = 2131623949;
        public static int j = 2131623950;
        public static int k = 2131623951;
        public static int l = 2131623952;
        public static int m = 2131623953;
        public static int n = 2131623954;
        public static int o = 2131623955;
        public static int p = 2131623956;
        public static int q = 2131623957;
        public static int r = 2131623958;
        public static int s = 2131623959;
        public static int t = 2131623960;
        public static int u = 2131623961;
        public static int v = 2131623962;
        public static int w = 2131623963;
        public static int x = 2131623964;
        public static int y = 2131623965;
        public static int z = 2131623966;
    }

    /**
     * Uses type byte 0x0F: a is 2131689472, which is 0x7F0F0000, entry 0. Unlike the classes
     * above, names here do not always follow value order: k is 2131689484 but l is 2131689483.
     * Find a string by its value; never assume the next name holds the next value. Inside
     * Resources2 this class hides java.lang.String, so code in this file that needs the library
     * type must write its full name.
     */
    public static final class String {
        public static int A = 2131689499;
        public static int A0 = 2131689543;
        public static int A1 = 2131689603;
        public static int A2 = 2131689662;
        public static int A3 = 2131689715;
        public static int A4 = 2131689779;
        public static int A5 = 2131689831;
        public static int B = 2131689500;
        public static int B0 = 2131689544;
        public static int B1 = 2131689604;
        public static int B2 = 2131689663;
        public static int B3 = 2131689716;
        public static int B4 = 2131689780;
        public static int B5 = 2131689832;
        public static int C = 2131689501;
        public static int C0 = 2131689545;
        public static int C1 = 2131689605;
        public static int C2 = 2131689664;
        public static int C3 = 2131689717;
        public static int C4 = 2131689781;
        public static int C5 = 2131689833;
        public static int D = 2131689502;
        /**
         * D0 is 2131689558, above E0 through H0 (2131689554 to 2131689557) and just below I0 at
         * 2131689559.
         */
        public static int D0 = 2131689558;
        public static int D1 = 2131689606;
        public static int D2 = 2131689665;
        public static int D3 = 2131689718;
        public static int D4 = 2131689782;
        public static int D5 = 2131689834;
        public static int E = 2131689503;
        public static int E0 = 2131689554;
        public static int E1 = 2131689607;
        /**
         * E2 is 2131689671, above F2 through J2 (2131689666 to 2131689670), which follow D2's
         * 2131689665.
         */
        public static int E2 = 2131689671;
        public static int E3 = 2131689719;
        public static int E4 = 2131689783;
        public static int E5 = 2131689835;
        public static int F = 2131689504;
        public static int F0 = 2131689555;
        public static int F1 = 2131689608;
        public static int F2 = 2131689666;
        public static int F3 = 2131689720;
        public static int F4 = 2131689784;
        public static int F5 = 2131689836;
        public static int G = 2131689505;
        public static int G0 = 2131689556;
        public static int G1 = 2131689609;
        public static int G2 = 2131689667;
        public static int G3 = 2131689721;
        public static int G4 = 2131689785;
        public static int G5 = 2131689837;
        public static int H = 2131689506;
        public static int H0 = 2131689557;
        public static int H1 = 2131689610;
        public static int H2 = 2131689668;
        public static int H3 = 2131689722;
        public static int H4 = 2131689786;
        public static int H5 = 2131689838;
        public static int I = 2131689507;
        public static int I0 = 2131689559;
        public static int I1 = 2131689611;
        public static int I2 = 2131689669;
        public static int I3 = 2131689723;
        /**
         * I4 (2131689792) and J4 (2131689793) sit above K4 through O4 (2131689787 to 2131689791),
         * although their names come first.
         */
        public static int I4 = 2131689792;
        public static int I5 = 2131689839;
        public static int J = 2131689508;
        public static int J0 = 2131689560;
        public static int J1 = 2131689612;
        public static int J2 = 2131689670;
        public static int J3 = 2131689724;
        public static int J4 = 2131689793;
        public static int J5 = 2131689840;
        public static int K = 2131689509;
        public static int K0 = 2131689561;
        public static int K1 = 2131689613;
        public static int K2 = 2131689672;
        public static int K3 = 2131689726;
        public static int K4 = 2131689787;
        public static int K5 = 2131689841;
        public static int L = 2131689510;
        public static int L0 = 2131689562;
        public static int L1 = 2131689614;
        public static int L2 = 2131689673;
        public static int L3 = 2131689729;
        public static int L4 = 2131689788;
        public static int L5 = 2131689842;
        public static int M = 2131689511;
        public static int M0 = 2131689563;
        public static int M1 = 2131689615;
        public static int M2 = 2131689675;
        public static int M3 = 2131689731;
        public static int M4 = 2131689789;
        public static int M5 = 2131689843;
        public static int N = 2131689512;
        public static int N0 = 2131689564;
        public static int N1 = 2131689616;
        public static int N2 = 2131689676;
        public static int N3 = 2131689733;
        public static int N4 = 2131689790;
        public static int N5 = 2131689844;
        public static int O = 2131689513;
        public static int O0 = 2131689565;
        public static int O1 = 2131689617;
        public static int O2 = 2131689677;
        public static int O3 = 2131689734;
        public static int O4 = 2131689791;
        public static int O5 = 2131689845;
        public static int P = 2131689514;
        public static int P0 = 2131689566;
        public static int P1 = 2131689618;
        public static int P2 = 2131689678;
        public static int P3 = 2131689735;
        public static int P4 = 2131689794;
        public static int P5 = 2131689846;
        public static int Q = 2131689515;
        public static int Q0 = 2131689567;
        public static int Q1 = 2131689619;
        public static int Q2 = 2131689679;
        public static int Q3 = 2131689764;
        public static int Q4 = 2131689795;
        public static int Q5 = 2131689847;
        public static int R = 2131689516;
        /**
         * R0 is 2131689572, above S0 through V0 (2131689568 to 2131689571).
         */
        public static int R0 = 2131689572;
        public static int R1 = 2131689620;
        public static int R2 = 2131689680;
        public static int R3 = 2131689765;
        public static int R4 = 2131689796;
        public static int R5 = 2131689848;
        public static int S = 2131689517;
        public static int S0 = 2131689568;
        public static int S1 = 2131689621;
        public static int S2 = 2131689681;
        public static int S3 = 2131689766;
        public static int S4 = 2131689797;
        public static int S5 = 2131689849;
        public static int T = 2131689518;
        public static int T0 = 2131689569;
        public static int T1 = 2131689622;
        public static int T2 = 2131689682;
        public static int T3 = 2131689767;
        public static int T4 = 2131689798;
        /**
         * T5 jumps from S5's 2131689849 to 2131689859. U5, one above T5 at 2131689860, is the
         * highest value in the class, entry 388.
         */
        public static int T5 = 2131689859;
        public static int U = 2131689519;
        public static int U0 = 2131689570;
        public static int U1 = 2131689623;
        public static int U2 = 2131689683;
        public static int U3 = 2131689768;
        public static int U4 = 2131689799;
        public static int U5 = 2131689860;
        public static int V = 2131689520;
        public static int V0 = 2131689571;
        public static int V1 = 2131689624;
        public static int V2 = 2131689684;
        public static int V3 = 2131689769;
        public static int V4 = 2131689800;
        public static int W = 2131689521;
        public static int W0 = 2131689573;
        public static int W1 = 2131689625;
        public static int W2 = 2131689685;
        public static int W3 = 2131689770;
        public static int W4 = 2131689801;
        public static int X = 2131689522;
        public static int X0 = 2131689574;
        public static int X1 = 2131689626;
        public static int X2 = 2131689686;
        public static int X3 = 2131689771;
        public static int X4 = 2131689802;
        public static int Y = 2131689523;
        public static int Y0 = 2131689575;
        public static int Y1 = 2131689627;
        public static int Y2 = 2131689687;
        public static int Y3 = 2131689772;
        public static int Y4 = 2131689803;
        public static int Z = 2131689524;
        public static int Z0 = 2131689576;
        public static int Z1 = 2131689628;
        public static int Z2 = 2131689688;
        /**
         * Z3 is 2131689736, just above P3 at 2131689735 and well below Q3 through Y3 (2131689764
         * to 2131689772).
         */
        public static int Z3 = 2131689736;
        public static int Z4 = 2131689804;
        public static int a = 2131689472;
        public static int a0 = 2131689525;
        public static int a1 = 2131689577;
        public static int a2 = 2131689629;
        public static int a3 = 2131689689;
        public static int a4 = 2131689737;
        public static int a5 = 2131689805;
        public static int b = 2131689473;
        public static int b0 = 2131689526;
        public static int b1 = 2131689578;
        public static int b2 = 2131689630;
        public static int b3 = 2131689690;
        public static int b4 = 2131689738;
        public static int b5 = 2131689806;
        public static int c = 2131689474;
        public static int c0 = 2131689527;
        public static int c1 = 2131689579;
        public static int c2 = 2131689631;
        public static int c3 = 2131689691;
        public static int c4 = 2131689739;
        public static int c5 = 2131689807;
        public static int d = 2131689475;
        public static int d0 = 2131689528;
        public static int d1 = 2131689580;
        public static int d2 = 2131689632;
        public static int d3 = 2131689692;
        public static int d4 = 2131689740;
        public static int d5 = 2131689808;
        public static int e = 2131689476;
        public static int e0 = 2131689529;
        public static int e1 = 2131689581;
        public static int e2 = 2131689633;
        public static int e3 = 2131689693;
        /**
         * e4 (2131689743) sits above f4 (2131689741) and g4 (2131689742).
         */
        public static int e4 = 2131689743;
        public static int e5 = 2131689809;
        public static int f = 2131689477;
        public static int f0 = 2131689530;
        public static int f1 = 2131689582;
        public static int f2 = 2131689640;
        public static int f3 = 2131689694;
        public static int f4 = 2131689741;
        public static int f5 = 2131689810;
        public static int g = 2131689478;
        public static int g0 = 2131689531;
        public static int g1 = 2131689583;
        public static int g2 = 2131689641;
        public static int g3 = 2131689695;
        public static int g4 = 2131689742;
        public static int g5 = 2131689811;
        public static int h = 2131689479;
        public static int h0 = 2131689532;
        public static int h1 = 2131689584;
        public static int h2 = 2131689642;
        public static int h3 = 2131689696;
        public static int h4 = 2131689744;
        public static int h5 = 2131689812;
        public static int i = 2131689480;
        public static int i0 = 2131689547;
        public static int i1 = 2131689585;
        public static int i2 = 2131689643;
        public static int i3 = 2131689697;
        public static int i4 = 2131689745;
        public static int i5 = 2131689813;
        public static int j = 2131689481;
        public static int j0 = 2131689548;
        public static int j1 = 2131689586;
        public static int j2 = 2131689644;
        public static int j3 = 2131689698;
        public static int j4 = 2131689748;
        public static int j5 = 2131689814;
        /**
         * k and l are swapped relative to value order. Entry 11 (2131689483) belongs to l and
         * entry 12 to k, while entry 10, between j's 2131689481 and l, has no field.
         */
        public static int k = 2131689484;
        public static int k0 = 2131689549;
        public static int k1 = 2131689587;
        public static int k2 = 2131689645;
        public static int k3 = 2131689699;
        public static int k4 = 2131689746;
        public static int k5 = 2131689815;
        public static int l = 2131689483;
        public static int l0 = 2131689550;
        public static int l1 = 2131689593;
        public static int l2 = 2131689647;
        public static int l3 = 2131689700;
        public static int l4 = 2131689747;
        public static int l5 = 2131689816;
        public static int m = 2131689485;
        public static int m0 = 2131689551;
        public static int m1 = 2131689594;
        public static int m2 = 2131689648;
        public static int m3 = 2131689701;
        public static int m4 = 2131689749;
        public static int m5 = 2131689817;
        public static int n = 2131689486;
        public static int n0 = 2131689552;
        public static int n1 = 2131689588;
        public static int n2 = 2131689649;
        public static int n3 = 2131689702;
        public static int n4 = 2131689750;
        public static int n5 = 2131689818;
        public static int o = 2131689487;
        public static int o0 = 2131689553;
        public static int o1 = 2131689589;
        public static int o2 = 2131689650;
        public static int o3 = 2131689703;
        public static int o4 = 2131689751;
        public static int o5 = 2131689819;
        public static int p = 2131689488;
        /**
         * p0 is 2131689533, between h0 (2131689532) and q0 (2131689534), far from its name
         * neighbours o0 (2131689553) and i0 (2131689547).
         */
        public static int p0 = 2131689533;
        public static int p1 = 2131689590;
        public static int p2 = 2131689651;
        public static int p3 = 2131689704;
        public static int p4 = 2131689752;
        public static int p5 = 2131689820;
        public static int q = 2131689489;
        public static int q0 = 2131689534;
        public static int q1 = 2131689591;
        public static int q2 = 2131689652;
        public static int q3 = 2131689705;
        /**
         * q4 (2131689755) sits above r4 (2131689753) and s4 (2131689754).
         */
        public static int q4 = 2131689755;
        public static int q5 = 2131689821;
        public static int r = 2131689490;
        public static int r0 = 2131689535;
        public static int r1 = 2131689592;
        public static int r2 = 2131689653;
        public static int r3 = 2131689706;
        public static int r4 = 2131689753;
        public static int r5 = 2131689822;
        public static int s = 2131689491;
        public static int s0 = 2131689539;
        public static int s1 = 2131689595;
        public static int s2 = 2131689654;
        public static int s3 = 2131689707;
        public static int s4 = 2131689754;
        public static int s5 = 2131689823;
        public static int t = 2131689492;
        public static int t0 = 2131689536;
        public static int t1 = 2131689596;
        public static int t2 = 2131689655;
        public static int t3 = 2131689708;
        public static int t4 = 2131689756;
        public static int t5 = 2131689824;
        public static int u = 2131689493;
        public static int u0 = 2131689537;
        public static int u1 = 2131689597;
        public static int u2 = 2131689656;
        public static int u3 = 2131689709;
        public static int u4 = 2131689757;
        public static int u5 = 2131689825;
        public static int v = 2131689494;
        public static int v0 = 2131689538;
        public static int v1 = 2131689598;
        public static int v2 = 2131689657;
        public static int v3 = 2131689710;
        public static int v4 = 2131689759;
        public static int v5 = 2131689826;
        public static int w = 2131689495;
        public static int w0 = 2131689540;
        public static int w1 = 2131689599;
        public static int w2 = 2131689658;
        public static int w3 = 2131689711;
        public static int w4 = 2131689775;
        public static int w5 = 2131689827;
        public static int x = 2131689496;
        public static int x0 = 2131689541;
        public static int x1 = 2131689600;
        public static int x2 = 2131689659;
        public static int x3 = 2131689712;
        public static int x4 = 2131689776;
        public static int x5 = 2131689828;
        public static int y = 2131689497;
        public static int y0 = 2131689542;
        public static int y1 = 2131689601;
        public static int y2 = 2131689660;
        public static int y3 = 2131689713;
        public static int y4 = 2131689777;
        public static int y5 = 2131689829;
        public static int z = 2131689498;
        public static int z0 = 2131689546;
        public static int z1 = 2131689602;
        public static int z2 = 2131689661;
        public static int z3 = 2131689714;
        public static int z4 = 2131689778;
        public static int z5 = 2131689830;
    }

    /**
     * Holds two kinds of member. The int[] arrays list attribute ids in ascending numeric order:
     * ids whose package byte is 0x01 (values near 16842752, which is 0x01010000) come first, then
     * Layout values. The plain int fields hold values from 0 to 126. Such a value is in range only
     * for an array longer than it: 126 fits only f1, which has 127 entries.
     */
    public static final class Styleable {
        /**
         * The same number appears under many names: 25 is held by A, A6, Ad, F1, Ii, r8 and t4. So
         * a value alone does not tell which array it was counted against, and nothing in this file
         * pairs a field with an array.
         */
        public static int A = 25;
        public static int A0 = 3;
        public static int A1 = 20;
        public static int A2 = 72;
        /**
         * A3 (124), B3 (125) and C3 (126) are the three largest values here. Among the arrays
         * shown, only f1, with positions 0 to 126, is long enough for them.
         */
        public static int A3 = 124;
        public static int A4 = 32;
        public static int A5 = 84;
        public static int A6 = 25;
        public static int A7 = 77;
        public static int A8 = 34;
        public static int A9 = 86;
        public static int Aa = 6;
        public static int Ab = 6;
        public static int Ac = 5;
        public static int Ad = 25;
        public static int Ae = 8;
        public static int Af = 7;
        public static int Ag = 2;
        public static int Ai = 17;
        public static int Aj = 2;
        public static int B = 26;
        public static int B1 = 21;
        public static int B2 = 73;
        public static int B3 = 125;
        public static int B4 = 33;
        public static int B5 = 85;
        public static int B6 = 26;
        public static int B7 = 78;
        public static int B8 = 35;
        public static int B9 = 87;
        public static int Bb = 7;
        public static int Bc = 6;
        public static int Bd = 26;
        public static int Bf = 8;
        /**
         * No initializer, so the field holds Java's default of 0, the first position. Like every
         * field here it is public, static and not final, so any class can overwrite it, and later
         * reads see the new value.
         */
        public static int Bh;
        public static int Bi = 18;
        public static int C = 27;
        public static int C0;
        public static int C1 = 22;
        public static int C2 = 74;
        public static int C3 = 126;
        public static int C4 = 34;
        public static int C5 = 86;
        public static int C6 = 27;
        public static int C7 = 79;
        public static int C8 = 36;
        public static int C9 = 88;
        public static int Ca;
        public static int Cb = 8;
        public static int Cc = 7;
        public static int Cd = 27;
        public static int Ce;
        public static int Cg;
        public static int Ci = 19;
        public static int Cj;
        public static int D = 28;
        public static int D0 = 1;
        public static int D1 = 23;
        public static int D2 = 75;
        public static int D4 = 35;
        public static int D5 = 87;
        public static int D6 = 28;
        public static int D7 = 80;
        public static int D8 = 37;
        public static int D9 = 89;
        public static int Da = 1;
        public static int Db = 9;
        public static int Dc = 8;
        public static int Dd = 28;
        public static int De = 1;
        public static int Df;
        public static int Dh;
        public static int Di = 20;
        public static int Dj = 1;
        public static int E0 = 2;
        public static int E1 = 24;
        public static int E2 = 76;
        public static int E3;
        public static int E4 = 36;
        public static int E5 = 88;
        public static int E6 = 29;
        public static int E7 = 81;
        public static int E8 = 38;
        public static int E9 = 90;
        public static int Ea = 2;
        public static int Eb = 10;
        public static int Ec = 9;
        public static int Ed = 29;
        public static int Ee = 2;
        public static int Ef = 1;
        public static int Eg;
        public static int Eh = 1;
        public static int Ei = 21;
        public static int Ej = 2;
        public static int F;
        public static int F0 = 3;
        public static int F1 = 25;
        public static int F2 = 77;
        public static int F4 = 37;
        public static int F5 = 89;
        public static int F6 = 30;
        public static int F7 = 82;
        public static int F8 = 39;
        public static int F9 = 91;
        public static int Fa = 3;
        public static int Fb = 11;
        public static int Fc = 10;
        public static int Fd = 30;
        public static int Fe = 3;
        public static int Ff = 2;
        public static int Fg = 1;
        public static int Fh = 2;
        public static int Fi = 22;
        public static int G0 = 4;
        public static int G1 = 26;
        public static int G2 = 78;
        public static int G3;
        public static int G4 = 38;
        public static int G5 = 90;
        public static int G6 = 31;
        public static int G7 = 83;
        public static int G8 = 40;
        public static int G9 = 92;
        public static int Ga = 4;
        public static int Gb = 12;
        public static int Gc = 11;
        public static int Gd = 31;
        public static int Gf = 3;
        public static int Gg = 2;
        public static int Gh = 3;
        public static int Gi = 23;
        public static int H;
        public static int H0 = 5;
        public static int H1 = 27;
        public static int H2 = 79;
        public static int H3 = 1;
        public static int H4 = 39;
        public static int H5 = 91;
        public static int H6 = 32;
        public static int H7 = 84;
        public static int H8 = 41;
        public static int H9 = 93;
        public static int Ha = 5;
        public static int Hb = 13;
        public static int Hc = 12;
        public static int Hd = 32;
        public static int He;
        public static int Hf = 4;
        public static int Hg = 3;
        public static int Hh = 4;
        public static int Hi = 24;
        public static int I0 = 6;
        public static int I1 = 28;
        public static int I2 = 80;
        public static int I4 = 40;
        public static int I5 = 92;
        public static int I6 = 33;
        public static int I7 = 85;
        public static int I8 = 42;
        public static int I9 = 94;
        public static int Ia = 6;
        public static int Ib = 14;
        public static int Ic = 13;
        public static int Id = 33;
        public static int Ie = 1;
        public static int If = 5;
        public static int Ig = 4;
        public static int Ih = 5;
        public static int Ii = 25;
        public static int J1 = 29;
        public static int J2 = 81;
        public static int J3;
        public static int J4 = 41;
        public static int J5 = 93;
        public static int J6 = 34;
        public static int J7 = 86;
        public static int J8 = 43;
        public static int J9 = 95;
        public static int Ja = 7;
        public static int Jb = 15;
        public static int Jc = 14;
        public static int Jd = 34;
        public static int Jh = 6;
        public static int Ji = 26;
        public static int K;
        public static int K0;
        public static int K1 = 30;
        public static int K2 = 82;
        public static int K3 = 1;
        public static int K4 = 42;
        public static int K5 = 94;
        public static int K6 = 35;
        public static int K7 = 87;
        public static int K8 = 44;
        public static int K9 = 96;
        public static int Ka = 8;
        public static int Kb = 16;
        public static int Kc = 15;
        public static int Kd = 35;
        public static int Ke;
        public static int Kf;
        public static int Kg;
        public static int Kh = 7;
        public static int Ki = 27;
        public static int L = 1;
        public static int L0 = 1;
        public static int L1 = 31;
        public static int L2 = 83;
        public static int L3 = 2;
        public static int L4 = 43;
        public static int L5 = 95;
        public static int L6 = 36;
        public static int L7 = 88;
        public static int L8 = 45;
        public static int L9 = 97;
        public static int La = 9;
        public static int Lb = 17;
        public static int Lc = 16;
        public static int Ld = 36;
        public static int Le = 1;
        public static int Lf = 1;
        public static int Lg = 1;
        public static int Lh = 8;
        public static int Li = 28;
        public static int M = 2;
        public static int M0 = 2;
        public static int M1 = 32;
        public static int M2 = 84;
        public static int M3 = 3;
        public static int M4 = 44;
        public static int M5 = 96;
        public static int M6 = 37;
        public static int M7 = 89;
        public static int M8 = 46;
        public static int M9 = 98;
        public static int Mc = 17;
        public static int Md = 37;
        public static int Me = 2;
        public static int Mf = 2;
        public static int Mh = 9;
        public static int Mi = 29;
        public static int N = 3;
        public static int N0 = 3;
        public static int N1 = 33;
        public static int N2 = 85;
        public static int N3 = 4;
        public static int N4 = 45;
        public static int N5 = 97;
        public static int N6 = 38;
        public static int N7 = 90;
        public static int N8 = 47;
        public static int N9 = 99;
        public static int Na;
        public static int Nb;
        public static int Nc = 18;
        public static int Nd = 38;
        public static int Nf = 3;
        public static int Ng;
        public static int Nh = 10;
        public static int O = 4;
        public static int O0 = 4;
        public static int O1 = 34;
        public static int O2 = 86;
        public static int O4 = 46;
        public static int O5 = 98;
        public static int O6 = 39;
        public static int O8 = 48;
        public static int O9 = 100;
        public static int Oa = 1;
        public static int Ob = 1;
        public static int Oc = 19;
        public static int Od = 39;
        public static int Oe;
        public static int Of = 4;
        public static int Og = 1;
        public static int Oh = 11;
        public static int Oi;
        public static int P = 5;
        public static int P0 = 5;
        public static int P1 = 35;
        public static int P2 = 87;
        public static int P3;
        public static int P4 = 47;
        public static int P5 = 99;
        public static int P6 = 40;
        public static int P7;
        public static int P8 = 49;
        public static int P9 = 101;
        public static int Pa = 2;
        public static int Pb = 2;
        public static int Pd = 40;
        public static int Pe = 1;
        public static int Pf = 5;
        public static int Pg = 2;
        public static int Ph = 12;
        public static int Pi = 1;
        public static int Q0 = 6;
        public static int Q1 = 36;
        public static int Q2 = 88;
        public static int Q3 = 1;
        public static int Q4 = 48;
        public static int Q5 = 100;
        public static int Q6 = 41;
        public static int Q7 = 1;
        public static int Q8 = 50;
        public static int Q9 = 102;
        public static int Qb = 3;
        public static int Qc;
        public static int Qd = 41;
        public static int Qe = 2;
        public static int Qg = 3;
        public static int Qh = 13;
        public static int Qi = 2;
        public static int R;
        public static int R0 = 7;
        public static int R1 = 37;
        public static int R2 = 89;
        public static int R3 = 2;
        public static int R4 = 49;
        public static int R5 = 101;
        public static int R6 = 42;
        public static int R8 = 51;
        public static int R9 = 103;
        public static int Ra;
        public static int Rb = 4;
        public static int Rc = 1;
        public static int Rd = 42;
        public static int Re = 3;
        public static int Rf;
        public static int Rg = 4;
        public static int Ri = 3;
        public static int S = 1;
        public static int S0 = 8;
        public static int S1 = 38;
        public static int S2 = 90;
        public static int S3 = 3;
        public static int S4 = 50;
        public static int S5 = 102;
        public static int S6 = 43;
        public static int S7;
        public static int S8 = 52;
        public static int S9 = 104;
        public static int Sa = 1;
        public static int Sb = 5;
        public static int Sc = 2;
        public static int Sd = 43;
        public static int Se = 4;
        public static int Sf = 1;
        public static int Sg = 5;
        public static int Sh;
        public static int Si = 4;
        public static int T0 = 9;
        public static int T1 = 39;
        public static int T2 = 91;
        public static int T4 = 51;
        public static int T5 = 103;
        public static int T6 = 44;
        public static int T7 = 1;
        public static int T8 = 53;
        public static int T9 = 105;
        public static int Tb = 6;
        public static int Tc = 3;
        public static int Td = 44;
        public static int Te = 5;
        public static int Tg = 6;
        public static int Th = 1;
        public static int Ti = 5;
        public static int U;
        public static int U0 = 10;
        public static int U1 = 40;
        public static int U2 = 92;
        public static int U3;
        public static int U4 = 52;
        public static int U5 = 104;
        public static int U6 = 45;
        public static int U7 = 2;
        public static int U8 = 54;
        public static int U9 = 106;
        public static int Ua;
        public static int Ub = 7;
        public static int Uc = 4;
        public static int Ud = 45;
        public static int Uf;
        public static int Ug = 7;
        public static int Uh = 2;
        public static int Ui = 6;
        public static int V = 1;
        public static int V0 = 11;
        public static int V1 = 41;
        public static int V2 = 93;
        public static int V3 = 1;
        public static int V4 = 53;
        public static int V5 = 105;
        public static int V6 = 46;
        public static int V7 = 3;
        public static int V8 = 55;
        public static int V9 = 107;
        public static int Va = 1;
        public static int Vb = 8;
        public static int Vc = 5;
        public static int Vd = 46;
        public static int Ve;
        public static int Vf = 1;
        public static int Vg = 8;
        public static int Vh = 3;
        public static int Vi = 7;
        public static int W = 2;
        public static int W0 = 12;
        public static int W1 = 42;
        public static int W2 = 94;
        public static int W3 = 2;
        public static int W4 = 54;
        public static int W5 = 106;
        public static int W6 = 47;
        public static int W7 = 4;
        public static int W8 = 56;
        public static int W9 = 108;
        public static int Wa = 2;
        public static int Wb = 9;
        public static int Wc = 6;
        public static int Wd = 47;
        public static int We = 1;
        public static int Wf = 2;
        public static int Wg = 9;
        public static int Wh = 4;
        public static int Wi = 8;
        public static int X = 3;
        public static int X0 = 13;
        public static int X1 = 43;
        public static int X2 = 95;
        public static int X3 = 3;
        public static int X4 = 55;
        public static int X5 = 107;
        public static int X6 = 48;
        public static int X7 = 5;
        public static int X8 = 57;
        /**
         * 109 is the last position of T3, which has 110 entries. From Y9 = 110 upward, only R7 and
         * f1 are long enough.
         */
        public static int X9 = 109;
        public static int Xa = 3;
        public static int Xb = 10;
        public static int Xc = 7;
        public static int Xd = 48;
        public static int Xe = 2;
        public static int Xf = 3;
        public static int Xg = 10;
        public static int Xh = 5;
        public static int Xi = 9;
        public static int Y = 4;
        public static int Y0 = 14;
        public static int Y1 = 44;
        public static int Y2 = 96;
        public static int Y3 = 4;
        public static int Y4 = 56;
        public static int Y5 = 108;
        public static int Y6 = 49;
        public static int Y7 = 6;
        public static int Y8 = 58;
        public static int Y9 = 110;
        public static int Ya = 4;
        public static int Yb = 11;
        public static int Yc = 8;
        public static int Yd = 49;
        public static int Ye = 3;
        public static int Yf = 4;
        public static int Yg = 11;
        public static int Yh = 6;
        public static int Yi = 10;
        public static int Z = 5;
        public static int Z0 = 15;
        public static int Z1 = 45;
        public static int Z2 = 97;
        public static int Z3 = 5;
        public static int Z4 = 57;
        public static int Z5 = 109;
        public static int Z6 = 50;
        public static int Z7 = 7;
        public static int Z8 = 59;
        /**
         * 111 is R7's last position (112 entries). Anything larger fits f1 alone.
         */
        public static int Z9 = 111;
        public static int Za = 5;
        public static int Zb = 12;
        public static int Zc = 9;
        public static int Zd = 50;
        public static int Ze = 4;
        public static int Zf = 5;
        public static int Zg = 12;
        public static int Zh = 7;
        public static int a0 = 6;
        public static int a1 = 16;
        public static int a2 = 46;
        public static int a3 = 98;
        public static int a4 = 6;
        public static int a5 = 58;
        public static int a7 = 51;
        public static int a8 = 8;
        public static int a9 = 60;
        public static int ab = 6;
        public static int ac = 13;
        public static int ae = 51;
        public static int af = 5;
        public static int ah = 13;
        public static int ai = 8;
        public static int aj;
        public static int b;
        public static int b0 = 7;
        public static int b1 = 17;
        public static int b2 = 47;
        public static int b3 = 99;
        public static int b4 = 7;
        public static int b5 = 59;
        public static int b6;
        public static int b7 = 52;
        public static int b8 = 9;
        public static int b9 = 61;
        public static int ba;
        public static int bb = 7;
        public static int bc = 14;
        public static int bd;
        public static int be = 52;
        public static int bf = 6;
        public static int bg;
        public static int bh = 14;
        public static int bi = 9;
        public static int bj = 1;
        public static int c = 1;
        public static int c1 = 18;
        public static int c2 = 48;
        public static int c3 = 100;
        public static int c4 = 8;
        public static int c5 = 60;
        public static int c6 = 1;
        public static int c7 = 53;
        public static int c8 = 10;
        public static int c9 = 62;
        public static int ca = 1;
        public static int cb = 8;
        public static int cc = 15;
        public static int cd = 1;
        public static int ce = 53;
        public static int cf = 7;
        public static int cg = 1;
        public static int ch = 15;
        public static int ci = 10;
        public static int cj = 2;
        public static int d = 2;
        public static int d0;
        public static int d1 = 19;
        public static int d2 = 49;
        public static int d3 = 101;
        public static int d4 = 9;
        public static int d5 = 61;
        public static int d6 = 2;
        public static int d7 = 54;
        public static int d8 = 11;
        public static int d9 = 63;
        public static int da = 2;
        public static int db = 9;
        public static int dc = 16;
        public static int dd = 2;
        public static int de = 54;
        public static int df = 8;
        public static int dh = 16;
        public static int di = 11;
        public static int dj = 3;
        public static int e = 3;
        public static int e0 = 1;
        public static int e1 = 20;
        public static int e2 = 50;
        public static int e3 = 102;
        public static int e4 = 10;
        public static int e5 = 62;
        public static int e6 = 3;
        public static int e7 = 55;
        public static int e8 = 12;
        public static int e9 = 64;
        public static int ea = 3;
        public static int eb = 10;
        public static int ec = 17;
        public static int ed = 3;
        public static int ee = 55;
        public static int ef = 9;
        public static int eg;
        public static int ei = 12;
        public static int ej = 4;
        public static int f = 4;
        public static int f0 = 2;
        public static int f2 = 51;
        public static int f3 = 103;
        public static int f4 = 11;
        public static int f5 = 63;
        public static int f6 = 4;
        public static int f7 = 56;
        public static int f8 = 13;
        public static int f9 = 65;
        public static int fa = 4;
        public static int fb = 11;
        public static int fc = 18;
        public static int fd = 4;
        public static int fe = 56;
        public static int ff = 10;
        public static int fg = 1;
        public static int fh;
        public static int fi = 13;
        public static int fj = 5;
        public static int g = 5;
        public static int g0 = 3;
        public static int g1;
        public static int g2 = 52;
        public static int g3 = 104;
        public static int g4 = 12;
        public static int g5 = 64;
        public static int g6 = 5;
        public static int g7 = 57;
        public static int g8 = 14;
        public static int g9 = 66;
        public static int ga = 5;
        public static int gc = 19;
        public static int gd = 5;
        public static int ge = 57;
        public static int gf = 11;
        public static int gg = 2;
        public static int gh = 1;
        public static int gi = 14;
        public static int gj = 6;
        public static int h = 6;
        public static int h0 = 4;
        public static int h1 = 1;
        public static int h2 = 53;
        public static int h3 = 105;
        public static int h4 = 13;
        public static int h5 = 65;
        public static int h6 = 6;
        public static int h7 = 58;
        public static int h8 = 15;
        public static int h9 = 67;
        public static int ha = 6;
        public static int hb;
        public static int hd = 6;
        public static int he = 58;
        public static int hf = 12;
        public static int hh = 2;
        public static int hi = 15;
        public static int hj = 7;
        public static int i = 7;
        public static int i0 = 5;
        public static int i1 = 2;
        public static int i2 = 54;
        public static int i3 = 106;
        public static int i4 = 14;
        public static int i5 = 66;
        public static int i6 = 7;
        public static int i7 = 59;
        public static int i8 = 16;
        public static int i9 = 68;
        public static int ia = 7;
        public static int ib = 1;
        public static int ic;
        public static int id = 7;
        public static int ie = 59;
        /**
         * The trailing underscore is needed because if is a reserved word in Java and cannot be a
         * field name. The value 13 is an ordinary number like the rest.
         */
        public static int if_ = 13;
        public static int ig;
        public static int ij = 8;
        public static int j = 8;
        public static int j1 = 3;
        public static int j2 = 55;
        public static int j3 = 107;
        public static int j4 = 15;
        public static int j5 = 67;
        public static int j6 = 8;
        public static int j7 = 60;
        public static int j8 = 17;
        public static int j9 = 69;
        public static int ja = 8;
        public static int jc = 1;
        public static int jd = 8;
        public static int je = 60;
        public static int jf = 14;
        public static int jg = 1;
        public static int jh;
        public static int ji;
        public static int jj = 9;
        public static int k = 9;
        public static int k0;
        public static int k1 = 4;
        public static int k2 = 56;
        public static int k3 = 108;
        public static int k4 = 16;
        public static int k5 = 68;
        public static int k6 = 9;
        public static int k7 = 61;
        public static int k8 = 18;
        public static int k9 = 70;
        public static int kb;
        public static int kc = 2;
        public static int kd = 9;
        public static int ke = 61;
        public static int kf = 15;
        public static int kh = 1;
        public static int ki = 1;
        public static int kj = 10;
        public static int l = 10;
        public static int l0 = 1;
        public static int l1 = 5;
        public static int l2 = 57;
        public static int l3 = 109;
        public static int l4 = 17;
        public static int l5 = 69;
        public static int l6 = 10;
        public static int l7 = 62;
        public static int l8 = 19;
        public static int l9 = 71;
        public static int la;
        public static int lb = 1;
        public static int lc = 3;
        public static int ld = 10;
        public static int le = 62;
        public static int lf = 16;
        public static int lg;
        public static int lh = 2;
        public static int li = 2;
        public static int m = 11;
        public static int m1 = 6;
        public static int m2 = 58;
        public static int m3 = 110;
        public static int m4 = 18;
        public static int m5 = 70;
        public static int m6 = 11;
        public static int m7 = 63;
        public static int m8 = 20;
        public static int m9 = 72;
        public static int ma = 1;
        public static int mb = 2;
        public static int mc = 4;
        public static int md = 11;
        public static int me = 63;
        public static int mf = 17;
        public static int mg = 1;
        public static int mh = 3;
        public static int mi = 3;
        public static int mj;
        public static int n = 12;
        public static int n0;
        public static int n1 = 7;
        public static int n2 = 59;
        public static int n3 = 111;
        public static int n4 = 19;
        public static int n5 = 71;
        public static int n6 = 12;
        public static int n7 = 64;
        public static int n8 = 21;
        public static int n9 = 73;
        public static int na = 2;
        public static int nb = 3;
        public static int nc = 5;
        public static int nd = 12;
        public static int ne = 64;
        public static int nf = 18;
        public static int ng = 2;
        public static int nh = 4;
        public static int ni = 4;
        public static int nj = 1;
        public static int o = 13;
        public static int o0 = 1;
        public static int o1 = 8;
        public static int o2 = 60;
        /**
         * 112 is the first value past R7's end. From here up to C3's 126, only f1 has enough
         * entries.
         */
        public static int o3 = 112;
        public static int o4 = 20;
        public static int o5 = 72;
        public static int o6 = 13;
        public static int o7 = 65;
        public static int o8 = 22;
        public static int o9 = 74;
        public static int oa = 3;
        public static int ob = 4;
        public static int oc = 6;
        public static int od = 13;
        public static int oe = 65;
        public static int of = 19;
        public static int og = 3;
        public static int oi = 5;
        public static int oj = 2;
        public static int p = 14;
        public static int p0 = 2;
        public static int p1 = 9;
        public static int p2 = 61;
        public static int p3 = 113;
        public static int p4 = 21;
        public static int p5 = 73;
        public static int p6 = 14;
        public static int p7 = 66;
        public static int p8 = 23;
        public static int p9 = 75;
        public static int pa = 4;
        public static int pb = 5;
        public static int pc = 7;
        public static int pd = 14;
        public static int pe = 66;
        public static int pf = 20;
        public static int pg = 4;
        public static int ph;
        public static int pi = 6;
        public static int pj = 3;
        public static int q = 15;
        public static int q0 = 3;
        public static int q1 = 10;
        public static int q2 = 62;
        public static int q3 = 114;
        public static int q4 = 22;
        public static int q5 = 74;
        public static int q6 = 15;
        public static int q7 = 67;
        public static int q8 = 24;
        public static int q9 = 76;
        public static int qa = 5;
        public static int qb = 6;
        public static int qc = 8;
        public static int qd = 15;
        public static int qe = 67;
        public static int qf = 21;
        public static int qg = 5;
        public static int qh = 1;
        public static int qi = 7;
        public static int qj = 4;
        public static int r = 16;
        public static int r1 = 11;
        public static int r2 = 63;
        public static int r3 = 115;
        public static int r4 = 23;
        public static int r5 = 75;
        public static int r6 = 16;
        public static int r7 = 68;
        public static int r8 = 25;
        public static int r9 = 77;
        public static int ra = 6;
        public static int rb = 7;
        public static int rc = 9;
        public static int rd = 16;
        public static int rf = 22;
        public static int rg = 6;
        public static int ri = 8;
        public static int s = 17;
        public static int s0;
        public static int s1 = 12;
        public static int s2 = 64;
        public static int s3 = 116;
        public static int s4 = 24;
        public static int s5 = 76;
        public static int s6 = 17;
        public static int s7 = 69;
        public static int s8 = 26;
        public static int s9 = 78;
        public static int sa = 7;
        public static int sb = 8;
        public static int sc = 10;
        public static int sd = 17;
        public static int se;
        public static int sg = 7;
        public static int sh;
        public static int si = 9;
        public static int sj;
        public static int t = 18;
        public static int t0 = 1;
        public static int t1 = 13;
        public static int t2 = 65;
        public static int t3 = 117;
        public static int t4 = 25;
        public static int t5 = 77;
        public static int t6 = 18;
        public static int t7 = 70;
        public static int t8 = 27;
        public static int t9 = 79;
        public static int tc = 11;
        public static int td = 18;
        public static int te = 1;
        public static int tf;
        public static int tg = 8;
        public static int th = 1;
        public static int ti = 10;
        public static int tj = 1;
        public static int u = 19;
        public static int u0 = 2;
        public static int u1 = 14;
        public static int u2 = 66;
        public static int u3 = 118;
        public static int u4 = 26;
        public static int u5 = 78;
        public static int u6 = 19;
        public static int u7 = 71;
        public static int u8 = 28;
        public static int u9 = 80;
        public static int ua;
        public static int ub;
        public static int ud = 19;
        public static int ue = 2;
        public static int uf = 1;
        public static int ug = 9;
        public static int uh = 2;
        public static int ui = 11;
        public static int uj = 2;
        public static int v = 20;
        public static int v0 = 3;
        public static int v1 = 15;
        public static int v2 = 67;
        public static int v3 = 119;
        public static int v4 = 27;
        public static int v5 = 79;
        public static int v6 = 20;
        public static int v7 = 72;
        public static int v8 = 29;
        public static int v9 = 81;
        public static int va = 1;
        public static int vb = 1;
        public static int vc;
        public static int vd = 20;
        public static int ve = 3;
        public static int vf = 2;
        public static int vg = 10;
        public static int vh = 3;
        public static int vi = 12;
        public static int vj = 3;
        public static int w = 21;
        public static int w1 = 16;
        public static int w2 = 68;
        public static int w3 = 120;
        public static int w4 = 28;
        public static int w5 = 80;
        public static int w6 = 21;
        public static int w7 = 73;
        public static int w8 = 30;
        public static int w9 = 82;
        public static int wa = 2;
        public static int wb = 2;
        public static int wc = 1;
        public static int wd = 21;
        public static int we = 4;
        public static int wf = 3;
        public static int wg = 11;
        public static int wh = 4;
        public static int wi = 13;
        public static int wj = 4;
        public static int x = 22;
        public static int x0;
        public static int x1 = 17;
        public static int x2 = 69;
        public static int x3 = 121;
        public static int x4 = 29;
        public static int x5 = 81;
        public static int x6 = 22;
        public static int x7 = 74;
        public static int x8 = 31;
        public static int x9 = 83;
        public static int xa = 3;
        public static int xb = 3;
        public static int xc = 2;
        public static int xd = 22;
        public static int xe = 5;
        public static int xf = 4;
        public static int xh = 5;
        public static int xi = 14;
        public static int y = 23;
        public static int y0 = 1;
        public static int y1 = 18;
        public static int y2 = 70;
        public static int y3 = 122;
        public static int y4 = 30;
        public static int y5 = 82;
        public static int y6 = 23;
        public static int y7 = 75;
        public static int y8 = 32;
        public static int y9 = 84;
        public static int ya = 4;
        public static int yb = 4;
        public static int yc = 3;
        public static int yd = 23;
        public static int ye = 6;
        public static int yf = 5;
        public static int yg;
        public static int yi = 15;
        public static int yj;
        public static int z = 24;
        public static int z0 = 2;
        public static int z1 = 19;
        public static int z2 = 71;
        public static int z3 = 123;
        public static int z4 = 31;
        public static int z5 = 83;
        public static int z6 = 24;
        public static int z7 = 76;
        public static int z8 = 33;
        public static int z9 = 85;
        public static int za = 5;
        public static int zb = 5;
        public static int zc = 4;
        public static int zd = 24;
        public static int ze = 7;
        public static int zf = 6;
        public static int zg = 1;
        public static int zh;
        public static int zi = 16;
        public static int zj = 1;
        /**
         * 29 Layout values, so positions 0 to 28, from f0 (2130903098) to w7 (2130903546) in
         * strictly ascending order. Inserting an id moves every later entry up one position, so a
         * number counted against the old layout would then name the next id.
         */
        public static int[] a = {2130903098, 2130903099, 2130903100, 2130903175, 2130903176, 2130903177, 2130903178,
                2130903179, 2130903180, 2130903199, 2130903213, 2130903214, 2130903238, 2130903280, 2130903281,
                2130903282, 2130903283, 2130903285, 2130903292, 2130903295, 2130903378, 2130903424, 2130903453,
                2130903456, 2130903457, 2130903501, 2130903504, 2130903537, 2130903546};
        /**
         * A single package-0x01 id, 16842931 (0x010100B3), so only position 0 exists. The same id
         * is also position 0 of Be.
         */
        public static int[] E = {16842931};
        /**
         * A single entry. 16843071 is also position 11 of T3 and R7 and position 9 of a6, which
         * shows that one id's position depends on the array holding it.
         */
        public static int[] G = {16843071};
        /**
         * Empty, length 0: no position is in range for it, and any index read from it would be out
         * of bounds.
         */
        public static int[] I = new int[0];
        /**
         * Six Layout values: f0, g0, L0, W2, H6 and w7 at positions 0 to 5. Five of them are also
         * in a, but W2 (2130903280), for example, is position 3 here and position 13 there.
         */
        public static int[] J = {2130903098, 2130903099, 2130903137, 2130903280, 2130903504, 2130903546};
        /**
         * Two Layout values: m2 (2130903239) at position 0 and i3 (2130903293) at position 1.
         */
        public static int[] Q = {2130903239, 2130903293};
        /**
         * Eight entries: the package-0x01 id 16842994 at position 0, then Layout x0, y0, w4, x4,
         * h5, s6 and t6 at positions 1 to 7.
         */
        public static int[] T = {16842994, 2130903116, 2130903117, 2130903367, 2130903368, 2130903421, 2130903486,
                2130903487};
        /**
         * Six package-0x01 ids with the same values, in the same order, as rh. They are still two
         * separate array objects, so writing an element of one leaves the other unchanged.
         */
        public static int[] c0 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * 16843161 is position 1 here, position 0 of m0 and the only entry of yh.
         */
        public static int[] j0 = {16842960, 16843161};
        /**
         * Four package-0x01 ids only, at positions 0 to 3.
         */
        public static int[] m0 = {16843161, 16843849, 16843850, 16843851};
        /**
         * One package-0x01 id at position 0, then Layout z6, l7 and m7 (2130903494, 2130903535,
         * 2130903536) at positions 1 to 3.
         */
        public static int[] r0 = {16843033, 2130903494, 2130903535, 2130903536};
        /**
         * Same shape as r0: a package-0x01 id at position 0, then the consecutive Layout values
         * i7, j7 and k7 (2130903532 to 2130903534) at positions 1 to 3.
         */
        public static int[] w0 = {16843074, 2130903532, 2130903533, 2130903534};
        /**
         * Seven package-0x01 ids only, at positions 0 to 6. Its first id, 16842804, also heads J0.
         */
        public static int[] B0 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        /**
         * 21 entries: 16842804 at position 0, then twenty Layout values from Z (2130903092) to c7
         * (2130903526), so positions 0 to 20 are in range.
         */
        public static int[] J0 = {16842804, 2130903092, 2130903093, 2130903094, 2130903095, 2130903096, 2130903222,
                2130903223, 2130903224, 2130903225, 2130903227, 2130903228, 2130903229, 2130903230, 2130903245,
                2130903266, 2130903275, 2130903299, 2130903362, 2130903515, 2130903526};
        /**
         * The longest array here, with 127 entries: two package-0x01 ids at positions 0 and 1,
         * then 125 Layout values from a (2130903040) to i8 (2130903585). It is the only array long
         * enough for the values 112 to 126.
         */
        public static int[] f1 = {16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044,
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
         * A single Layout value, O (2130903080), so position 0 only.
         */
        public static int[] D3 = {2130903080};
        /**
         * Layout U5 (2130903460) at position 0 and n6 (2130903481) at position 1.
         */
        public static int[] F3 = {2130903460, 2130903481};
        /**
         * Three package-0x01 ids at positions 0 to 2, then Layout P (2130903081) and m3
         * (2130903298) at positions 3 and 4. Its first id, 16843173, also heads gb.
         */
        public static int[] I3 = {16843173, 16843551, 16844359, 2130903081, 2130903298};
        /**
         * The package-0x01 id 16843015 at position 0, then Layout v0, C0 and D0 (2130903114,
         * 2130903121, 2130903122) at positions 1 to 3.
         */
        public static int[] O3 = {16843015, 2130903114, 2130903121, 2130903122};
        /**
         * 110 entries: 27 package-0x01 ids at positions 0 to 26 and 83 Layout values at positions
         * 27 to 109. The first Layout value is S (2130903084) and the last is R7 (2130903568).
         */
        public static int[] T3 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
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
         * 91 entries: 14 package-0x01 ids at positions 0 to 13, then 77 Layout values from l0
         * (2130903104) to p4 (2130903360).
         */
        public static int[] a6 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039,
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
        /**
         * Layout h1 (2130903173) at position 0 and L5 (2130903451) at position 1.
         */
        public static int[] O7 = {2130903173, 2130903451};
        /**
         * 112 entries, with 29 package-0x01 ids first. Compared with T3, it adds 16843189,
         * 16843190 and Layout I1 (2130903208) and lacks 2130903568. So ids common to both shift:
         * 16843551 is position 13 in T3 but position 15 here.
         */
        public static int[] R7 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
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
        /**
         * Nine Layout values: X (2130903090), then u1 to z1 (2130903193 to 2130903198), then B1
         * and C1 (2130903200, 2130903201). A1 (2130903199), which lies between them, is not
         * included.
         */
        public static int[] aa = {2130903090, 2130903193, 2130903194, 2130903195, 2130903196, 2130903197, 2130903198,
                2130903200, 2130903201};
        /**
         * Eight Layout values from V (2130903087) to e7 (2130903528), including k0, O0, Z1, U2 and
         * v6.
         */
        public static int[] ka = {2130903087, 2130903088, 2130903103, 2130903140, 2130903226, 2130903278, 2130903490,
                2130903528};
        /**
         * Seven consecutive Layout values, J2 to P2 (2130903267 to 2130903273). So position n
         * holds 2130903267 + n, which is true only because this run has no gap.
         */
        public static int[] ta = {2130903267, 2130903268, 2130903269, 2130903270, 2130903271, 2130903272, 2130903273};
        /**
         * Five package-0x01 ids at positions 0 to 4, then Layout H2, Q2, R2, S2 and P7 at
         * positions 5 to 9.
         */
        public static int[] Ba = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903265, 2130903274, 2130903275,
                2130903276, 2130903565};
        /**
         * Three package-0x01 ids. Qa holds two of them, but 16842961 is position 2 here and
         * position 1 in Qa, so a number counted against one array cannot be used with the other.
         */
        public static int[] Ma = {16842755, 16842960, 16842961};
        public static int[] Qa = {16842755, 16842961};
        /**
         * Twelve package-0x01 ids only, at positions 0 to 11.
         */
        public static int[] Ta = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        /**
         * Two package-0x01 ids. 16843173 is position 0 here as in I3, but 16844052 appears in no
         * other array.
         */
        public static int[] gb = {16843173, 16844052};
        /**
         * Nine Layout values. d6, e6 and f6 (2130903471 to 2130903473) sit together at positions 5
         * to 7, and T6 (2130903570) is last, at position 8.
         */
        public static int[] jb = {2130903083, 2130903108, 2130903186, 2130903190, 2130903435, 2130903471, 2130903472,
                2130903473, 2130903570};
        /**
         * 18 entries: 12 package-0x01 ids at positions 0 to 11, then six Layout values at
         * positions 12 to 17, from t1 (2130903192) to L7 (2130903561).
         */
        public static int[] tb = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
                16843559, 16843560, 16843770, 16843840, 2130903192, 2130903277, 2130903415, 2130903417, 2130903559,
                2130903561};
        /**
         * 20 entries. Its first 16 match uc's first 16 exactly. The last four differ by one: this
         * array ends with 2130903572 to 2130903575, uc with 2130903571 to 2130903574. So position
         * 16 holds 2130903572 here but 2130903571 in uc.
         */
        public static int[] Mb = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130903192, 2130903277, 2130903415, 2130903417, 2130903559, 2130903561, 2130903572,
                2130903573, 2130903574, 2130903575};
        /**
         * Twelve Layout values only, from t1 (2130903192) to J7 (2130903559), at positions 0 to
         * 11.
         */
        public static int[] hc = {2130903192, 2130903221, 2130903277, 2130903296, 2130903417, 2130903443, 2130903445,
                2130903446, 2130903447, 2130903448, 2130903488, 2130903559};
        /**
         * Shares positions 0 to 15 with Mb; positions 16 to 19 hold 2130903571 to 2130903574, one
         * lower than Mb's.
         */
        public static int[] uc = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130903192, 2130903277, 2130903415, 2130903417, 2130903559, 2130903561, 2130903571,
                2130903572, 2130903573, 2130903574};
        /**
         * Ten Layout values only, at positions 0 to 9. The last three, C7, D7 and E7 (2130903562
         * to 2130903564), are consecutive.
         */
        public static int[] Pc = {2130903277, 2130903417, 2130903418, 2130903419, 2130903428, 2130903430, 2130903431,
                2130903562, 2130903563, 2130903564};
        /**
         * 68 entries: 9 package-0x01 ids, then 59 Layout values. The long run from 2130903307 to
         * 2130903357 leaves out W3 (2130903338) and 2130903349, so each later id sits one or two
         * positions lower than counting by value would give.
         */
        public static int[] ad = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
                16843702, 2130903104, 2130903105, 2130903106, 2130903130, 2130903170, 2130903171, 2130903307,
                2130903308, 2130903309, 2130903310, 2130903311, 2130903312, 2130903313, 2130903314, 2130903315,
                2130903316, 2130903317, 2130903318, 2130903319, 2130903320, 2130903321, 2130903322, 2130903323,
                2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903330, 2130903331,
                2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903339, 2130903340,
                2130903341, 2130903342, 2130903343, 2130903344, 2130903345, 2130903346, 2130903347, 2130903348,
                2130903350, 2130903351, 2130903352, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357,
                2130903399, 2130903401, 2130903404, 2130903405};
        /**
         * Nine entries: five package-0x01 ids, then Layout N1, P1, O4 and p6 at positions 5 to 8.
         */
        public static int[] re = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903214, 2130903216, 2130903402,
                2130903483};
        public static int[] Be = {16842931, 16842996, 16842997, 16843137};
        public static int[] Ge = {16843436, 16843437};
        /**
         * Layout H0 (2130903133), e3 (2130903289) and f3 (2130903290) at positions 0 to 2.
         */
        public static int[] Je = {2130903133, 2130903289, 2130903290};
        public static int[] Ne = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        /**
         * 23 entries: 13 package-0x01 ids starting at 16842754 (0x01010002), then ten Layout
         * values from n (2130903053) to B7 (2130903551).
         */
        public static int[] Ue = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903074, 2130903082,
                2130903174, 2130903286, 2130903287, 2130903427, 2130903482, 2130903551};
        /**
         * Seven package-0x01 ids, then Layout P5 (2130903455) and C6 (2130903499) at positions 7
         * and 8.
         */
        public static int[] sf = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903455,
                2130903499};
        /**
         * Six consecutive Layout values, S4 to X4, so position n holds 2130903406 + n.
         */
        public static int[] Cf = {2130903406, 2130903407, 2130903408, 2130903409, 2130903410, 2130903411};
        public static int[] Jf = {2130903084, 2130903221, 2130903414, 2130903416, 2130903443, 2130903559};
        /**
         * Layout p5 (2130903429) at position 0 and s5 (2130903432) at position 1.
         */
        public static int[] Qf = {2130903429, 2130903432};
        public static int[] Tf = {2130903085, 2130903191, 2130903301, 2130903412, 2130903415, 2130903484};
        public static int[] ag = {2130903202, 2130903302};
        /**
         * Consecutive Layout values O6, P6 and Q6 (2130903512 to 2130903514).
         */
        public static int[] dg = {2130903512, 2130903513, 2130903514};
        /**
         * Layout J0 (2130903135) at position 0 and N6 (2130903511) at position 1.
         */
        public static int[] hg = {2130903135, 2130903511};
        /**
         * Twelve Layout values: J4 is position 4, and the consecutive C7, D7 and E7 (2130903552 to
         * 2130903554) end the array at positions 9 to 11.
         */
        public static int[] kg = {2130903218, 2130903219, 2130903220, 2130903361, 2130903395, 2130903400, 2130903420,
                2130903425, 2130903433, 2130903552, 2130903553, 2130903554};
        /**
         * Two package-0x01 ids, then Layout u5 (2130903434) at position 2. 16843126 is position 0
         * here but position 1 in ih.
         */
        public static int[] xg = {16843126, 16843465, 2130903434};
        public static int[] Bg = {2130903497};
        /**
         * Two package-0x01 ids, then Layout W3 (2130903338), b5 (2130903415) and R7 (2130903568).
         * W3 is the id that ad skips.
         */
        public static int[] Dg = {16842972, 16843551, 2130903338, 2130903415, 2130903568};
        /**
         * Layout w5 (2130903436) at position 0 and z5 (2130903439) at position 1.
         */
        public static int[] Jg = {2130903436, 2130903439};
        /**
         * 17 entries: four package-0x01 ids, then 13 Layout values from K0 (2130903136) to S7
         * (2130903569).
         */
        public static int[] Mg = {16842970, 16843039, 16843296, 16843364, 2130903136, 2130903166, 2130903203,
                2130903279, 2130903288, 2130903300, 2130903458, 2130903459, 2130903475, 2130903476, 2130903500,
                2130903505, 2130903569};
        /**
         * Layout z0, Y0 and g6 (2130903118, 2130903150, 2130903474) at positions 0 to 2.
         */
        public static int[] eh = {2130903118, 2130903150, 2130903474};
        /**
         * Four package-0x01 ids, then Layout N5 (2130903453) at position 4. The same value is
         * position 23 of a and position 17 of ii.
         */
        public static int[] ih = {16842930, 16843126, 16843131, 16843362, 2130903453};
        /**
         * 16842960 at position 0, then Layout g1 (2130903172), which is also position 0 of lj.
         */
        public static int[] oh = {16842960, 2130903172};
        /**
         * Same values and order as c0, but a distinct array object.
         */
        public static int[] rh = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * A single entry, 16843161, which sits at position 1 of j0 and position 0 of m0.
         */
        public static int[] yh = {16843161};
        public static int[] Ah = {2130903204};
        /**
         * 14 entries: three package-0x01 ids, then 11 Layout values from r6 (2130903485) to H7
         * (2130903557). 16843074 is position 2 here and position 0 in w0.
         */
        public static int[] Ch = {16843044, 16843045, 16843074, 2130903485, 2130903493, 2130903507, 2130903508,
                2130903510, 2130903529, 2130903530, 2130903531, 2130903555, 2130903556, 2130903557};
        /**
         * 16 entries: 12 package-0x01 ids, then Layout 2130903266, 2130903275, 2130903515 and
         * 2130903526 at positions 12 to 15. J0 holds those same four at positions 15, 16, 19 and
         * 20.
         */
        public static int[] Rh = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130903266, 2130903275, 2130903515, 2130903526};
        /**
         * 30 entries: two package-0x01 ids, then 28 Layout values. The consecutive run n7 to v7
         * (2130903537 to 2130903545) fills positions 21 to 29.
         */
        public static int[] ii = {16842927, 16843072, 2130903115, 2130903138, 2130903139, 2130903175, 2130903176,
                2130903177, 2130903178, 2130903179, 2130903180, 2130903378, 2130903379, 2130903398, 2130903403,
                2130903422, 2130903423, 2130903453, 2130903501, 2130903502, 2130903503, 2130903537, 2130903538,
                2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545};
        /**
         * Eleven package-0x01 ids only, at positions 0 to 10.
         */
        public static int[] Ni = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840};
        /**
         * 16842960 at position 0, then ten Layout values from e0 (2130903097) to K7 (2130903560).
         */
        public static int[] Zi = {16842960, 2130903097, 2130903168, 2130903169, 2130903234, 2130903302, 2130903413,
                2130903443, 2130903496, 2130903558, 2130903560};
        /**
         * Layout g1 at position 0, then the consecutive Z5, a6, b6 and c6 (2130903466 to
         * 2130903469) at positions 1 to 4.
         */
        public static int[] lj = {2130903172, 2130903466, 2130903467, 2130903468, 2130903469};
        public static int[] rj = {16842752, 16842970, 2130903437, 2130903438, 2130903527};
        /**
         * One package-0x01 id, then Layout i0 (2130903101) and j0 (2130903102). Layout.j0 and
         * Styleable.j0 are unrelated fields.
         */
        public static int[] xj = {16842964, 2130903101, 2130903102};
        /**
         * Three package-0x01 ids. 16842960 is position 0 here, and it also appears in j0, Ma, Ne,
         * Ue, oh, Zi, T3 and R7 at various positions.
         */
        public static int[] Bj = {16842960, 16842994, 16842995};
    }

    /**
     * Uses type byte 0x11: 2131820548 is 0x7F110004, entry 4, and no class here uses type byte
     * 0x10. Like every id with package byte 0x7F, it stays below Java's int maximum of 2147483647,
     * because a top byte of 0x7F leaves the sign bit clear.
     */
    public static final class Xml {
        public static int a = 2131820548;
    }
}
