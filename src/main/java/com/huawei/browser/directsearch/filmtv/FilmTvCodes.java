/*
 * Defines 335 public int constants, code0 through code334, each holding the number in its name,
 * for other code to use as ids. Most get their value in the declaration, which makes them
 * compile-time constants that javac copies into every class that reads them. Six of them (code0,
 * code56, code57, code73, code140 and code302) are blank finals set in the static block instead.
 * Reading one of those six from another class is a real field read, and that read first triggers
 * initialization of this class. No field refers to another, so the order of the assignments in the
 * static block changes no value.
 */
package com.huawei.browser.directsearch.filmtv;

/**
 * Integer id constants of this module, each equal to its number.
 */
public class FilmTvCodes {
    /**
     * code0 is a blank final that gets 0 only when the static block runs. It is not a constant
     * expression, so code elsewhere cannot use it as a switch case label or as an annotation
     * element value.
     */
    public static final int code0;

    /**
     * A field with an initializer, like this one, is a constant variable. A use such as
     * FilmTvCodes.code1 in another class compiles to the literal 1, so that class keeps 1 if this
     * value changes and the class is not recompiled.
     */
    public static final int code1 = 1;

    public static final int code2 = 2;

    public static final int code3 = 3;

    public static final int code4 = 4;

    public static final int code5 = 5;

    public static final int code6 = 6;

    public static final int code7 = 7;

    public static final int code8 = 8;

    public static final int code9 = 9;

    public static final int code10 = 10;

    public static final int code11 = 11;

    public static final int code12 = 12;

    public static final int code13 = 13;

    public static final int code14 = 14;

    public static final int code15 = 15;

    public static final int code16 = 16;

    public static final int code17 = 17;

    public static final int code18 = 18;

    public static final int code19 = 19;

    public static final int code20 = 20;

    public static final int code21 = 21;

    public static final int code22 = 22;

    public static final int code23 = 23;

    public static final int code24 = 24;

    public static final int code25 = 25;

    public static final int code26 = 26;

    public static final int code27 = 27;

    public static final int code28 = 28;

    public static final int code29 = 29;

    public static final int code30 = 30;

    public static final int code31 = 31;

    public static final int code32 = 32;

    public static final int code33 = 33;

    public static final int code34 = 34;

    public static final int code35 = 35;

    public static final int code36 = 36;

    public static final int code37 = 37;

    public static final int code38 = 38;

    public static final int code39 = 39;

    public static final int code40 = 40;

    public static final int code41 = 41;

    public static final int code42 = 42;

    public static final int code43 = 43;

    public static final int code44 = 44;

    public static final int code45 = 45;

    public static final int code46 = 46;

    public static final int code47 = 47;

    public static final int code48 = 48;

    public static final int code49 = 49;

    public static final int code50 = 50;

    public static final int code51 = 51;

    public static final int code52 = 52;

    public static final int code53 = 53;

    public static final int code54 = 54;

    public static final int code55 = 55;

    /**
     * code56 is declared without a value and is assigned in the static block. The compiler
     * requires every blank final static to be definitely assigned exactly once in the initializer,
     * so deleting its assignment there is a compile error.
     */
    public static final int code56;

    /**
     * code57 is the second blank final in a row, after code56. A switch over these ids can name
     * code55 and code58 as case labels but must compare 56 and 57 some other way.
     */
    public static final int code57;

    /**
     * code58 goes back to a value in the declaration, so it is a compile-time constant again.
     */
    public static final int code58 = 58;

    public static final int code59 = 59;

    public static final int code60 = 60;

    public static final int code61 = 61;

    public static final int code62 = 62;

    public static final int code63 = 63;

    public static final int code64 = 64;

    public static final int code65 = 65;

    public static final int code66 = 66;

    public static final int code67 = 67;

    public static final int code68 = 68;

    public static final int code69 = 69;

    public static final int code70 = 70;

    public static final int code71 = 71;

    public static final int code72 = 72;

    /**
     * code73 is a blank final like code56. Outside code always sees 73, because any such read
     * first runs the static initializer, and nothing in this class reads the field earlier.
     */
    public static final int code73;

    public static final int code74 = 74;

    public static final int code75 = 75;

    public static final int code76 = 76;

    public static final int code77 = 77;

    public static final int code78 = 78;

    public static final int code79 = 79;

    public static final int code80 = 80;

    public static final int code81 = 81;

    public static final int code82 = 82;

    public static final int code83 = 83;

    public static final int code84 = 84;

    public static final int code85 = 85;

    public static final int code86 = 86;

    public static final int code87 = 87;

    public static final int code88 = 88;

    public static final int code89 = 89;

    public static final int code90 = 90;

    public static final int code91 = 91;

    public static final int code92 = 92;

    public static final int code93 = 93;

    public static final int code94 = 94;

    public static final int code95 = 95;

    public static final int code96 = 96;

    public static final int code97 = 97;

    public static final int code98 = 98;

    public static final int code99 = 99;

    public static final int code100 = 100;

    public static final int code101 = 101;

    public static final int code102 = 102;

    public static final int code103 = 103;

    public static final int code104 = 104;

    public static final int code105 = 105;

    public static final int code106 = 106;

    public static final int code107 = 107;

    public static final int code108 = 108;

    public static final int code109 = 109;

    public static final int code110 = 110;

    public static final int code111 = 111;

    public static final int code112 = 112;

    public static final int code113 = 113;

    public static final int code114 = 114;

    public static final int code115 = 115;

    public static final int code116 = 116;

    public static final int code117 = 117;

    public static final int code118 = 118;

    public static final int code119 = 119;

    public static final int code120 = 120;

    public static final int code121 = 121;

    public static final int code122 = 122;

    public static final int code123 = 123;

    public static final int code124 = 124;

    public static final int code125 = 125;

    public static final int code126 = 126;

    public static final int code127 = 127;

    public static final int code128 = 128;

    public static final int code129 = 129;

    public static final int code130 = 130;

    public static final int code131 = 131;

    public static final int code132 = 132;

    public static final int code133 = 133;

    public static final int code134 = 134;

    public static final int code135 = 135;

    public static final int code136 = 136;

    public static final int code137 = 137;

    public static final int code138 = 138;

    public static final int code139 = 139;

    /**
     * code140 is set in the static block. Because it is not a constant, it works in ordinary
     * comparisons and if-chains but not as a case label, where its neighbours code139 and code141
     * are allowed.
     */
    public static final int code140;

    public static final int code141 = 141;

    public static final int code142 = 142;

    public static final int code143 = 143;

    public static final int code144 = 144;

    public static final int code145 = 145;

    public static final int code146 = 146;

    public static final int code147 = 147;

    public static final int code148 = 148;

    public static final int code149 = 149;

    public static final int code150 = 150;

    public static final int code151 = 151;

    public static final int code152 = 152;

    public static final int code153 = 153;

    public static final int code154 = 154;

    public static final int code155 = 155;

    public static final int code156 = 156;

    public static final int code157 = 157;

    public static final int code158 = 158;

    public static final int code159 = 159;

    public static final int code160 = 160;

    public static final int code161 = 161;

    public static final int code162 = 162;

    public static final int code163 = 163;

    public static final int code164 = 164;

    public static final int code165 = 165;

    public static final int code166 = 166;

    public static final int code167 = 167;

    public static final int code168 = 168;

    public static final int code169 = 169;

    public static final int code170 = 170;

    public static final int code171 = 171;

    public static final int code172 = 172;

    public static final int code173 = 173;

    public static final int code174 = 174;

    public static final int code175 = 175;

    public static final int code176 = 176;

    public static final int code177 = 177;

    public static final int code178 = 178;

    public static final int code179 = 179;

    public static final int code180 = 180;

    public static final int code181 = 181;

    public static final int code182 = 182;

    public static final int code183 = 183;

    public static final int code184 = 184;

    public static final int code185 = 185;

    public static final int code186 = 186;

    public static final int code187 = 187;

    public static final int code188 = 188;

    public static final int code189 = 189;

    public static final int code190 = 190;

    public static final int code191 = 191;

    public static final int code192 = 192;

    public static final int code193 = 193;

    public static final int code194 = 194;

    public static final int code195 = 195;

    public static final int code196 = 196;

    public static final int code197 = 197;

    public static final int code198 = 198;

    public static final int code199 = 199;

    public static final int code200 = 200;

    public static final int code201 = 201;

    public static final int code202 = 202;

    public static final int code203 = 203;

    public static final int code204 = 204;

    public static final int code205 = 205;

    public static final int code206 = 206;

    public static final int code207 = 207;

    public static final int code208 = 208;

    public static final int code209 = 209;

    public static final int code210 = 210;

    public static final int code211 = 211;

    public static final int code212 = 212;

    public static final int code213 = 213;

    public static final int code214 = 214;

    public static final int code215 = 215;

    public static final int code216 = 216;

    public static final int code217 = 217;

    public static final int code218 = 218;

    public static final int code219 = 219;

    public static final int code220 = 220;

    public static final int code221 = 221;

    public static final int code222 = 222;

    public static final int code223 = 223;

    public static final int code224 = 224;

    public static final int code225 = 225;

    public static final int code226 = 226;

    public static final int code227 = 227;

    public static final int code228 = 228;

    public static final int code229 = 229;

    public static final int code230 = 230;

    public static final int code231 = 231;

    public static final int code232 = 232;

    public static final int code233 = 233;

    public static final int code234 = 234;

    public static final int code235 = 235;

    public static final int code236 = 236;

    public static final int code237 = 237;

    public static final int code238 = 238;

    public static final int code239 = 239;

    public static final int code240 = 240;

    public static final int code241 = 241;

    public static final int code242 = 242;

    public static final int code243 = 243;

    public static final int code244 = 244;

    public static final int code245 = 245;

    public static final int code246 = 246;

    public static final int code247 = 247;

    public static final int code248 = 248;

    public static final int code249 = 249;

    public static final int code250 = 250;

    public static final int code251 = 251;

    public static final int code252 = 252;

    public static final int code253 = 253;

    public static final int code254 = 254;

    public static final int code255 = 255;

    public static final int code256 = 256;

    public static final int code257 = 257;

    public static final int code258 = 258;

    public static final int code259 = 259;

    public static final int code260 = 260;

    public static final int code261 = 261;

    public static final int code262 = 262;

    public static final int code263 = 263;

    public static final int code264 = 264;

    public static final int code265 = 265;

    public static final int code266 = 266;

    public static final int code267 = 267;

    public static final int code268 = 268;

    public static final int code269 = 269;

    public static final int code270 = 270;

    public static final int code271 = 271;

    public static final int code272 = 272;

    public static final int code273 = 273;

    public static final int code274 = 274;

    public static final int code275 = 275;

    public static final int code276 = 276;

    public static final int code277 = 277;

    public static final int code278 = 278;

    public static final int code279 = 279;

    public static final int code280 = 280;

    public static final int code281 = 281;

    public static final int code282 = 282;

    public static final int code283 = 283;

    public static final int code284 = 284;

    public static final int code285 = 285;

    public static final int code286 = 286;

    public static final int code287 = 287;

    public static final int code288 = 288;

    public static final int code289 = 289;

    public static final int code290 = 290;

    public static final int code291 = 291;

    public static final int code292 = 292;

    public static final int code293 = 293;

    public static final int code294 = 294;

    public static final int code295 = 295;

    public static final int code296 = 296;

    public static final int code297 = 297;

    public static final int code298 = 298;

    public static final int code299 = 299;

    public static final int code300 = 300;

    public static final int code301 = 301;

    /**
     * code302 is a blank final too, so a switch can match 301 and 303 through their field names
     * but has to handle 302 apart from the case labels.
     */
    public static final int code302;

    public static final int code303 = 303;

    public static final int code304 = 304;

    public static final int code305 = 305;

    public static final int code306 = 306;

    public static final int code307 = 307;

    public static final int code308 = 308;

    public static final int code309 = 309;

    public static final int code310 = 310;

    public static final int code311 = 311;

    public static final int code312 = 312;

    public static final int code313 = 313;

    public static final int code314 = 314;

    public static final int code315 = 315;

    public static final int code316 = 316;

    public static final int code317 = 317;

    public static final int code318 = 318;

    public static final int code319 = 319;

    public static final int code320 = 320;

    public static final int code321 = 321;

    public static final int code322 = 322;

    public static final int code323 = 323;

    public static final int code324 = 324;

    public static final int code325 = 325;

    public static final int code326 = 326;

    public static final int code327 = 327;

    public static final int code328 = 328;

    public static final int code329 = 329;

    public static final int code330 = 330;

    public static final int code331 = 331;

    public static final int code332 = 332;

    public static final int code333 = 333;

    /**
     * code334 holds the highest value. The ids run from 0 to 334 with no gaps or duplicates, so an
     * array indexed by id would need length 335.
     */
    public static final int code334 = 334;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // The assignments here run in the order 140, 302, 0, 56, 57, 73 and not by number. The
        // order does not matter, because each statement stores a literal and reads no other field.
        code140 = 140;
        code302 = 302;
        // code0 ends at 0, the same as the default an int field holds before this line runs. A
        // read made during initialization therefore cannot tell whether the field has been
        // assigned yet.
        code0 = 0;
        code56 = 56;
        code57 = 57;
        // After this last assignment all six blank finals hold their numbers and class
        // initialization completes. These six stores are the only statements the static
        // initializer runs.
        code73 = 73;
    }
}
