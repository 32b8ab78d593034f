/*
 * Declares public int constants whose values run from 0 to 334 with no gaps or repeats, each named
 * CODE_ followed by its own value. They are compile-time constants, so Java copies each value into
 * every class that reads it: changing one means recompiling the classes that use it, and because
 * each name spells its value, a changed value would leave its name wrong. Since they are distinct
 * constant ints, any set of them can serve together as case labels in one switch. The declarations
 * are not in numeric order but come in runs that step by 52, as traced below.
 */
package com.huawei.browser;

/**
 * Code constants
 *
 */
public class CodeConstants {
    /**
     * Each run starting at 26 through 51 holds six members: the start plus five steps of 52. This
     * run covers 26, 78, 130, 182, 234 and 286.
     */
    public static final int CODE_26 = 26;

    public static final int CODE_78 = 78;

    public static final int CODE_130 = 130;

    public static final int CODE_182 = 182;

    public static final int CODE_234 = 234;

    public static final int CODE_286 = 286;

    /**
     * Start 27 gives 27, 79, 131, 183, 235 and 287. Each later run starts one higher than the one
     * before, so every column fills consecutive values.
     */
    public static final int CODE_27 = 27;

    public static final int CODE_79 = 79;

    public static final int CODE_131 = 131;

    public static final int CODE_183 = 183;

    public static final int CODE_235 = 235;

    public static final int CODE_287 = 287;

    /**
     * Start 28: adding 52 five times reaches 28 + 260 = 288, the last member of this run.
     */
    public static final int CODE_28 = 28;

    public static final int CODE_80 = 80;

    public static final int CODE_132 = 132;

    public static final int CODE_184 = 184;

    public static final int CODE_236 = 236;

    public static final int CODE_288 = 288;

    /**
     * Start 29: five steps of 52 lead to 29 + 260 = 289.
     */
    public static final int CODE_29 = 29;

    public static final int CODE_81 = 81;

    public static final int CODE_133 = 133;

    public static final int CODE_185 = 185;

    public static final int CODE_237 = 237;

    public static final int CODE_289 = 289;

    /**
     * Start 30 gives 30, 82, 134, 186, 238 and 290.
     */
    public static final int CODE_30 = 30;

    public static final int CODE_82 = 82;

    public static final int CODE_134 = 134;

    public static final int CODE_186 = 186;

    public static final int CODE_238 = 238;

    public static final int CODE_290 = 290;

    /**
     * Start 31: the fifth member is 31 + 4 × 52 = 239, and the sixth is 291.
     */
    public static final int CODE_31 = 31;

    public static final int CODE_83 = 83;

    public static final int CODE_135 = 135;

    public static final int CODE_187 = 187;

    public static final int CODE_239 = 239;

    public static final int CODE_291 = 291;

    public static final int CODE_32 = 32;

    public static final int CODE_84 = 84;

    public static final int CODE_136 = 136;

    public static final int CODE_188 = 188;

    public static final int CODE_240 = 240;

    public static final int CODE_292 = 292;

    /**
     * Start 33: the second member is 33 + 52 = 85.
     */
    public static final int CODE_33 = 33;

    public static final int CODE_85 = 85;

    public static final int CODE_137 = 137;

    public static final int CODE_189 = 189;

    public static final int CODE_241 = 241;

    public static final int CODE_293 = 293;

    public static final int CODE_34 = 34;

    public static final int CODE_86 = 86;

    public static final int CODE_138 = 138;

    public static final int CODE_190 = 190;

    public static final int CODE_242 = 242;

    public static final int CODE_294 = 294;

    public static final int CODE_35 = 35;

    public static final int CODE_87 = 87;

    public static final int CODE_139 = 139;

    public static final int CODE_191 = 191;

    public static final int CODE_243 = 243;

    public static final int CODE_295 = 295;

    /**
     * Start 36 gives 36, 88, 140, 192, 244 and 296, and the third member equals 36 + 2 × 52 = 140.
     */
    public static final int CODE_36 = 36;

    public static final int CODE_88 = 88;

    public static final int CODE_140 = 140;

    public static final int CODE_192 = 192;

    public static final int CODE_244 = 244;

    public static final int CODE_296 = 296;

    public static final int CODE_37 = 37;

    public static final int CODE_89 = 89;

    public static final int CODE_141 = 141;

    public static final int CODE_193 = 193;

    public static final int CODE_245 = 245;

    public static final int CODE_297 = 297;

    public static final int CODE_38 = 38;

    public static final int CODE_90 = 90;

    public static final int CODE_142 = 142;

    public static final int CODE_194 = 194;

    public static final int CODE_246 = 246;

    public static final int CODE_298 = 298;

    /**
     * Start 39 gives 39, 91, 143, 195, 247 and 299, so the last member sits just below 300.
     */
    public static final int CODE_39 = 39;

    public static final int CODE_91 = 91;

    public static final int CODE_143 = 143;

    public static final int CODE_195 = 195;

    public static final int CODE_247 = 247;

    public static final int CODE_299 = 299;

    public static final int CODE_40 = 40;

    public static final int CODE_92 = 92;

    public static final int CODE_144 = 144;

    public static final int CODE_196 = 196;

    public static final int CODE_248 = 248;

    public static final int CODE_300 = 300;

    /**
     * Start 41: the run ends at 41 + 260 = 301.
     */
    public static final int CODE_41 = 41;

    public static final int CODE_93 = 93;

    public static final int CODE_145 = 145;

    public static final int CODE_197 = 197;

    public static final int CODE_249 = 249;

    public static final int CODE_301 = 301;

    public static final int CODE_42 = 42;

    public static final int CODE_94 = 94;

    public static final int CODE_146 = 146;

    public static final int CODE_198 = 198;

    public static final int CODE_250 = 250;

    public static final int CODE_302 = 302;

    public static final int CODE_43 = 43;

    public static final int CODE_95 = 95;

    public static final int CODE_147 = 147;

    public static final int CODE_199 = 199;

    public static final int CODE_251 = 251;

    public static final int CODE_303 = 303;

    /**
     * Start 44: its fourth member is 44 + 156 = 196, and its sixth is 304.
     */
    public static final int CODE_44 = 44;

    public static final int CODE_96 = 96;

    public static final int CODE_148 = 148;

    public static final int CODE_200 = 200;

    public static final int CODE_252 = 252;

    public static final int CODE_304 = 304;

    public static final int CODE_45 = 45;

    public static final int CODE_97 = 97;

    public static final int CODE_149 = 149;

    public static final int CODE_201 = 201;

    public static final int CODE_253 = 253;

    public static final int CODE_305 = 305;

    /**
     * Start 46 gives 46, 98, 150, 202, 254 and 306.
     */
    public static final int CODE_46 = 46;

    public static final int CODE_98 = 98;

    public static final int CODE_150 = 150;

    public static final int CODE_202 = 202;

    public static final int CODE_254 = 254;

    public static final int CODE_306 = 306;

    public static final int CODE_47 = 47;

    public static final int CODE_99 = 99;

    public static final int CODE_151 = 151;

    public static final int CODE_203 = 203;

    public static final int CODE_255 = 255;

    public static final int CODE_307 = 307;

    public static final int CODE_48 = 48;

    public static final int CODE_100 = 100;

    public static final int CODE_152 = 152;

    public static final int CODE_204 = 204;

    public static final int CODE_256 = 256;

    public static final int CODE_308 = 308;

    /**
     * Start 49 gives 49, 101, 153, 205, 257 and 309.
     */
    public static final int CODE_49 = 49;

    public static final int CODE_101 = 101;

    public static final int CODE_153 = 153;

    public static final int CODE_205 = 205;

    public static final int CODE_257 = 257;

    public static final int CODE_309 = 309;

    public static final int CODE_50 = 50;

    public static final int CODE_102 = 102;

    public static final int CODE_154 = 154;

    public static final int CODE_206 = 206;

    public static final int CODE_258 = 258;

    public static final int CODE_310 = 310;

    /**
     * Start 51 closes the six-member runs. Its last member, 51 + 260 = 311, is the highest value
     * those runs reach, so values from 312 up come only from the seven-member runs below.
     */
    public static final int CODE_51 = 51;

    public static final int CODE_103 = 103;

    public static final int CODE_155 = 155;

    public static final int CODE_207 = 207;

    public static final int CODE_259 = 259;

    public static final int CODE_311 = 311;

    /**
     * From here the runs start at 0 and hold seven members, because a sixth step of 52 still stays
     * at or below 334: 0, 52, 104, 156, 208, 260 and 312. CODE_0 equals Java's default value for
     * an int field, so an unassigned int field cannot be told apart from it by value.
     */
    public static final int CODE_0 = 0;

    public static final int CODE_52 = 52;

    public static final int CODE_104 = 104;

    public static final int CODE_156 = 156;

    public static final int CODE_208 = 208;

    public static final int CODE_260 = 260;

    /**
     * Values 312 to 334 exist only as the seventh members of the runs starting at 0 through 22,
     * beginning with 0 + 6 × 52 = 312.
     */
    public static final int CODE_312 = 312;

    /**
     * Start 1 gives 1, 53, 105, 157, 209, 261 and 313.
     */
    public static final int CODE_1 = 1;

    public static final int CODE_53 = 53;

    public static final int CODE_105 = 105;

    public static final int CODE_157 = 157;

    public static final int CODE_209 = 209;

    public static final int CODE_261 = 261;

    public static final int CODE_313 = 313;

    public static final int CODE_2 = 2;

    public static final int CODE_54 = 54;

    public static final int CODE_106 = 106;

    public static final int CODE_158 = 158;

    public static final int CODE_210 = 210;

    public static final int CODE_262 = 262;

    public static final int CODE_314 = 314;

    public static final int CODE_3 = 3;

    public static final int CODE_55 = 55;

    public static final int CODE_107 = 107;

    public static final int CODE_159 = 159;

    public static final int CODE_211 = 211;

    public static final int CODE_263 = 263;

    public static final int CODE_315 = 315;

    /**
     * Start 4 gives 4, 56, 108, 160, 212, 264 and 316.
     */
    public static final int CODE_4 = 4;

    public static final int CODE_56 = 56;

    public static final int CODE_108 = 108;

    public static final int CODE_160 = 160;

    public static final int CODE_212 = 212;

    public static final int CODE_264 = 264;

    public static final int CODE_316 = 316;

    public static final int CODE_5 = 5;

    public static final int CODE_57 = 57;

    public static final int CODE_109 = 109;

    public static final int CODE_161 = 161;

    public static final int CODE_213 = 213;

    public static final int CODE_265 = 265;

    public static final int CODE_317 = 317;

    public static final int CODE_6 = 6;

    public static final int CODE_58 = 58;

    public static final int CODE_110 = 110;

    public static final int CODE_162 = 162;

    public static final int CODE_214 = 214;

    public static final int CODE_266 = 266;

    public static final int CODE_318 = 318;

    public static final int CODE_7 = 7;

    public static final int CODE_59 = 59;

    public static final int CODE_111 = 111;

    public static final int CODE_163 = 163;

    public static final int CODE_215 = 215;

    public static final int CODE_267 = 267;

    public static final int CODE_319 = 319;

    /**
     * Start 8: the seventh member is 8 + 312 = 320.
     */
    public static final int CODE_8 = 8;

    public static final int CODE_60 = 60;

    public static final int CODE_112 = 112;

    public static final int CODE_164 = 164;

    public static final int CODE_216 = 216;

    public static final int CODE_268 = 268;

    public static final int CODE_320 = 320;

    public static final int CODE_9 = 9;

    public static final int CODE_61 = 61;

    public static final int CODE_113 = 113;

    public static final int CODE_165 = 165;

    public static final int CODE_217 = 217;

    public static final int CODE_269 = 269;

    public static final int CODE_321 = 321;

    public static final int CODE_10 = 10;

    public static final int CODE_62 = 62;

    public static final int CODE_114 = 114;

    public static final int CODE_166 = 166;

    public static final int CODE_218 = 218;

    public static final int CODE_270 = 270;

    public static final int CODE_322 = 322;

    public static final int CODE_11 = 11;

    public static final int CODE_63 = 63;

    public static final int CODE_115 = 115;

    public static final int CODE_167 = 167;

    public static final int CODE_219 = 219;

    public static final int CODE_271 = 271;

    public static final int CODE_323 = 323;

    /**
     * Start 12: the run ends at 12 + 312 = 324.
     */
    public static final int CODE_12 = 12;

    public static final int CODE_64 = 64;

    public static final int CODE_116 = 116;

    public static final int CODE_168 = 168;

    public static final int CODE_220 = 220;

    public static final int CODE_272 = 272;

    public static final int CODE_324 = 324;

    public static final int CODE_13 = 13;

    public static final int CODE_65 = 65;

    public static final int CODE_117 = 117;

    public static final int CODE_169 = 169;

    public static final int CODE_221 = 221;

    public static final int CODE_273 = 273;

    public static final int CODE_325 = 325;

    public static final int CODE_14 = 14;

    public static final int CODE_66 = 66;

    public static final int CODE_118 = 118;

    public static final int CODE_170 = 170;

    public static final int CODE_222 = 222;

    public static final int CODE_274 = 274;

    public static final int CODE_326 = 326;

    /**
     * Start 15 gives 15, 67, 119, 171, 223, 275 and 327.
     */
    public static final int CODE_15 = 15;

    public static final int CODE_67 = 67;

    public static final int CODE_119 = 119;

    public static final int CODE_171 = 171;

    public static final int CODE_223 = 223;

    public static final int CODE_275 = 275;

    public static final int CODE_327 = 327;

    public static final int CODE_16 = 16;

    public static final int CODE_68 = 68;

    public static final int CODE_120 = 120;

    public static final int CODE_172 = 172;

    public static final int CODE_224 = 224;

    public static final int CODE_276 = 276;

    public static final int CODE_328 = 328;

    public static final int CODE_17 = 17;

    public static final int CODE_69 = 69;

    public static final int CODE_121 = 121;

    public static final int CODE_173 = 173;

    public static final int CODE_225 = 225;

    public static final int CODE_277 = 277;

    public static final int CODE_329 = 329;

    public static final int CODE_18 = 18;

    public static final int CODE_70 = 70;

    public static final int CODE_122 = 122;

    public static final int CODE_174 = 174;

    public static final int CODE_226 = 226;

    public static final int CODE_278 = 278;

    public static final int CODE_330 = 330;

    /**
     * Start 19 gives 19, 71, 123, 175, 227, 279 and 331.
     */
    public static final int CODE_19 = 19;

    public static final int CODE_71 = 71;

    public static final int CODE_123 = 123;

    public static final int CODE_175 = 175;

    public static final int CODE_227 = 227;

    public static final int CODE_279 = 279;

    public static final int CODE_331 = 331;

    public static final int CODE_20 = 20;

    public static final int CODE_72 = 72;

    public static final int CODE_124 = 124;

    public static final int CODE_176 = 176;

    public static final int CODE_228 = 228;

    public static final int CODE_280 = 280;

    public static final int CODE_332 = 332;

    public static final int CODE_21 = 21;

    public static final int CODE_73 = 73;

    public static final int CODE_125 = 125;

    public static final int CODE_177 = 177;

    public static final int CODE_229 = 229;

    public static final int CODE_281 = 281;

    public static final int CODE_333 = 333;

    /**
     * Start 22 is the last seven-member run. Its seventh member, 22 + 312 = 334, is the largest
     * value in the class.
     */
    public static final int CODE_22 = 22;

    public static final int CODE_74 = 74;

    public static final int CODE_126 = 126;

    public static final int CODE_178 = 178;

    public static final int CODE_230 = 230;

    public static final int CODE_282 = 282;

    public static final int CODE_334 = 334;

    /**
     * Start 23 drops back to six members, because a seventh would be 23 + 312 = 335, beyond the
     * top value of 334. The runs for 24 and 25 are likewise six long.
     */
    public static final int CODE_23 = 23;

    public static final int CODE_75 = 75;

    public static final int CODE_127 = 127;

    public static final int CODE_179 = 179;

    public static final int CODE_231 = 231;

    public static final int CODE_283 = 283;

    /**
     * Start 24 gives 24, 76, 128, 180, 232 and 284.
     */
    public static final int CODE_24 = 24;

    public static final int CODE_76 = 76;

    public static final int CODE_128 = 128;

    public static final int CODE_180 = 180;

    public static final int CODE_232 = 232;

    public static final int CODE_284 = 284;

    /**
     * Start 25 gives 25, 77, 129, 181, 233 and 285, which completes the range 0 to 334 with no
     * value missing or repeated.
     */
    public static final int CODE_25 = 25;

    public static final int CODE_77 = 77;

    public static final int CODE_129 = 129;

    public static final int CODE_181 = 181;

    public static final int CODE_233 = 233;

    /**
     * The last declaration is 285 rather than the maximum of 334, so the final line does not mark
     * the top of the numeric range.
     */
    public static final int CODE_285 = 285;

}
