/*
 * Holds int constants whose values equal the numbers in their names, with no methods or instance
 * state. Each field is a compile-time constant, so Java copies its value into every class that
 * reads it, and a changed value reaches those classes only after they are recompiled.
 */
package com.huawei.litefeedskit.hybrid;

/**
 * Integer constants from 0 to 334, each named after its value.
 */
public class IntConstants {
    /**
     * Fields are laid out in rows by remainder modulo 52: this row holds 26, 78, 130, 182, 234 and
     * 286, each 52 above the last. The rows down to the CONST_51 row follow the same step, so to
     * find a value, locate its remainder row; for example, 200 = 3·52 + 44 sits in the CONST_44
     * row.
     */
    public static final int CONST_26 = 26;
    public static final int CONST_78 = 78;
    public static final int CONST_130 = 130;
    public static final int CONST_182 = 182;
    public static final int CONST_234 = 234;
    public static final int CONST_286 = 286;

    public static final int CONST_27 = 27;
    public static final int CONST_79 = 79;
    public static final int CONST_131 = 131;
    public static final int CONST_183 = 183;
    public static final int CONST_235 = 235;
    public static final int CONST_287 = 287;

    public static final int CONST_28 = 28;
    public static final int CONST_80 = 80;
    public static final int CONST_132 = 132;
    public static final int CONST_184 = 184;
    public static final int CONST_236 = 236;
    public static final int CONST_288 = 288;

    public static final int CONST_29 = 29;
    public static final int CONST_81 = 81;
    public static final int CONST_133 = 133;
    public static final int CONST_185 = 185;
    public static final int CONST_237 = 237;
    public static final int CONST_289 = 289;
    public static final int CONST_30 = 30;
    public static final int CONST_82 = 82;
    public static final int CONST_134 = 134;
    public static final int CONST_186 = 186;
    public static final int CONST_238 = 238;
    public static final int CONST_290 = 290;

    public static final int CONST_31 = 31;
    public static final int CONST_83 = 83;
    public static final int CONST_135 = 135;
    public static final int CONST_187 = 187;
    public static final int CONST_239 = 239;
    public static final int CONST_291 = 291;

    public static final int CONST_32 = 32;
    public static final int CONST_84 = 84;
    public static final int CONST_136 = 136;
    public static final int CONST_188 = 188;
    public static final int CONST_240 = 240;
    public static final int CONST_292 = 292;

    public static final int CONST_33 = 33;
    public static final int CONST_85 = 85;
    public static final int CONST_137 = 137;
    public static final int CONST_189 = 189;
    public static final int CONST_241 = 241;
    public static final int CONST_293 = 293;

    public static final int CONST_34 = 34;
    public static final int CONST_86 = 86;
    public static final int CONST_138 = 138;
    public static final int CONST_190 = 190;
    public static final int CONST_242 = 242;
    public static final int CONST_294 = 294;

    public static final int CONST_35 = 35;
    public static final int CONST_87 = 87;
    public static final int CONST_139 = 139;
    public static final int CONST_191 = 191;
    public static final int CONST_243 = 243;
    public static final int CONST_295 = 295;

    public static final int CONST_36 = 36;
    public static final int CONST_88 = 88;
    public static final int CONST_140 = 140;
    public static final int CONST_192 = 192;
    public static final int CONST_244 = 244;
    public static final int CONST_296 = 296;

    public static final int CONST_37 = 37;
    public static final int CONST_89 = 89;
    public static final int CONST_141 = 141;
    public static final int CONST_193 = 193;
    public static final int CONST_245 = 245;
    public static final int CONST_297 = 297;

    public static final int CONST_38 = 38;
    public static final int CONST_90 = 90;
    public static final int CONST_142 = 142;
    public static final int CONST_194 = 194;
    public static final int CONST_246 = 246;
    public static final int CONST_298 = 298;

    public static final int CONST_39 = 39;
    public static final int CONST_91 = 91;
    public static final int CONST_143 = 143;
    public static final int CONST_195 = 195;
    public static final int CONST_247 = 247;
    public static final int CONST_299 = 299;

    public static final int CONST_40 = 40;
    public static final int CONST_92 = 92;
    public static final int CONST_144 = 144;
    public static final int CONST_196 = 196;
    public static final int CONST_248 = 248;
    public static final int CONST_300 = 300;

    public static final int CONST_41 = 41;
    public static final int CONST_93 = 93;
    public static final int CONST_145 = 145;
    public static final int CONST_197 = 197;
    public static final int CONST_249 = 249;
    public static final int CONST_301 = 301;

    public static final int CONST_42 = 42;
    public static final int CONST_94 = 94;
    public static final int CONST_146 = 146;
    public static final int CONST_198 = 198;
    public static final int CONST_250 = 250;
    public static final int CONST_302 = 302;

    public static final int CONST_43 = 43;
    public static final int CONST_95 = 95;
    public static final int CONST_147 = 147;
    public static final int CONST_199 = 199;
    public static final int CONST_251 = 251;
    public static final int CONST_303 = 303;

    public static final int CONST_44 = 44;
    public static final int CONST_96 = 96;
    public static final int CONST_148 = 148;
    public static final int CONST_200 = 200;
    public static final int CONST_252 = 252;
    public static final int CONST_304 = 304;

    public static final int CONST_45 = 45;
    public static final int CONST_97 = 97;
    public static final int CONST_149 = 149;
    public static final int CONST_201 = 201;
    public static final int CONST_253 = 253;
    public static final int CONST_305 = 305;

    public static final int CONST_46 = 46;
    public static final int CONST_98 = 98;
    public static final int CONST_150 = 150;
    public static final int CONST_202 = 202;
    public static final int CONST_254 = 254;
    public static final int CONST_306 = 306;

    public static final int CONST_47 = 47;
    public static final int CONST_99 = 99;
    public static final int CONST_151 = 151;
    public static final int CONST_203 = 203;
    public static final int CONST_255 = 255;
    public static final int CONST_307 = 307;

    public static final int CONST_48 = 48;
    public static final int CONST_100 = 100;
    public static final int CONST_152 = 152;
    public static final int CONST_204 = 204;
    public static final int CONST_256 = 256;
    public static final int CONST_308 = 308;

    public static final int CONST_49 = 49;
    public static final int CONST_101 = 101;
    public static final int CONST_153 = 153;
    public static final int CONST_205 = 205;
    public static final int CONST_257 = 257;
    public static final int CONST_309 = 309;

    public static final int CONST_50 = 50;
    public static final int CONST_102 = 102;
    public static final int CONST_154 = 154;
    public static final int CONST_206 = 206;
    public static final int CONST_258 = 258;
    public static final int CONST_310 = 310;

    public static final int CONST_51 = 51;
    public static final int CONST_103 = 103;
    public static final int CONST_155 = 155;
    public static final int CONST_207 = 207;
    public static final int CONST_259 = 259;
    public static final int CONST_311 = 311;

    /**
     * From here the rows for remainders 0 to 22 carry a seventh value, because 312 plus the
     * remainder stays within 334; for example, the CONST_22 row ends at 22 + 6·52 = 334, the
     * largest value declared.
     */
    public static final int CONST_0 = 0;
    public static final int CONST_52 = 52;
    public static final int CONST_104 = 104;
    public static final int CONST_156 = 156;
    public static final int CONST_208 = 208;
    public static final int CONST_260 = 260;
    public static final int CONST_312 = 312;

    public static final int CONST_1 = 1;
    public static final int CONST_53 = 53;
    public static final int CONST_105 = 105;
    public static final int CONST_157 = 157;
    public static final int CONST_209 = 209;
    public static final int CONST_261 = 261;
    public static final int CONST_313 = 313;

    public static final int CONST_2 = 2;
    public static final int CONST_54 = 54;
    public static final int CONST_106 = 106;
    public static final int CONST_158 = 158;
    public static final int CONST_210 = 210;
    public static final int CONST_262 = 262;
    public static final int CONST_314 = 314;

    public static final int CONST_3 = 3;
    public static final int CONST_55 = 55;
    public static final int CONST_107 = 107;
    public static final int CONST_159 = 159;
    public static final int CONST_211 = 211;
    public static final int CONST_263 = 263;
    public static final int CONST_315 = 315;

    public static final int CONST_4 = 4;
    public static final int CONST_56 = 56;
    public static final int CONST_108 = 108;
    public static final int CONST_160 = 160;
    public static final int CONST_212 = 212;
    public static final int CONST_264 = 264;
    public static final int CONST_316 = 316;

    public static final int CONST_5 = 5;
    public static final int CONST_57 = 57;
    public static final int CONST_109 = 109;
    public static final int CONST_161 = 161;
    public static final int CONST_213 = 213;
    public static final int CONST_265 = 265;
    public static final int CONST_317 = 317;

    public static final int CONST_6 = 6;
    public static final int CONST_58 = 58;
    public static final int CONST_110 = 110;
    public static final int CONST_162 = 162;
    public static final int CONST_214 = 214;
    public static final int CONST_266 = 266;
    public static final int CONST_318 = 318;

    public static final int CONST_7 = 7;
    public static final int CONST_59 = 59;
    public static final int CONST_111 = 111;
    public static final int CONST_163 = 163;
    public static final int CONST_215 = 215;
    public static final int CONST_267 = 267;
    public static final int CONST_319 = 319;

    public static final int CONST_8 = 8;
    public static final int CONST_60 = 60;
    public static final int CONST_112 = 112;
    public static final int CONST_164 = 164;
    public static final int CONST_216 = 216;
    public static final int CONST_268 = 268;
    public static final int CONST_320 = 320;

    public static final int CONST_9 = 9;
    public static final int CONST_61 = 61;
    public static final int CONST_113 = 113;
    public static final int CONST_165 = 165;
    public static final int CONST_217 = 217;
    public static final int CONST_269 = 269;
    public static final int CONST_321 = 321;

    public static final int CONST_10 = 10;
    public static final int CONST_62 = 62;
    public static final int CONST_114 = 114;
    public static final int CONST_166 = 166;
    public static final int CONST_218 = 218;
    public static final int CONST_270 = 270;
    public static final int CONST_322 = 322;

    public static final int CONST_11 = 11;
    public static final int CONST_63 = 63;
    public static final int CONST_115 = 115;
    public static final int CONST_167 = 167;
    public static final int CONST_219 = 219;
    public static final int CONST_271 = 271;
    public static final int CONST_323 = 323;

    public static final int CONST_12 = 12;
    public static final int CONST_64 = 64;
    public static final int CONST_116 = 116;
    public static final int CONST_168 = 168;
    public static final int CONST_220 = 220;
    public static final int CONST_272 = 272;
    public static final int CONST_324 = 324;

    public static final int CONST_13 = 13;
    public static final int CONST_65 = 65;
    public static final int CONST_117 = 117;
    public static final int CONST_169 = 169;
    public static final int CONST_221 = 221;
    public static final int CONST_273 = 273;
    public static final int CONST_325 = 325;

    public static final int CONST_14 = 14;
    public static final int CONST_66 = 66;
    public static final int CONST_118 = 118;
    public static final int CONST_170 = 170;
    public static final int CONST_222 = 222;
    public static final int CONST_274 = 274;
    public static final int CONST_326 = 326;

    public static final int CONST_15 = 15;
    public static final int CONST_67 = 67;
    public static final int CONST_119 = 119;
    public static final int CONST_171 = 171;
    public static final int CONST_223 = 223;
    public static final int CONST_275 = 275;
    public static final int CONST_327 = 327;

    public static final int CONST_16 = 16;
    public static final int CONST_68 = 68;
    public static final int CONST_120 = 120;
    public static final int CONST_172 = 172;
    public static final int CONST_224 = 224;
    public static final int CONST_276 = 276;
    public static final int CONST_328 = 328;

    public static final int CONST_17 = 17;
    public static final int CONST_69 = 69;
    public static final int CONST_121 = 121;
    public static final int CONST_173 = 173;
    public static final int CONST_225 = 225;
    public static final int CONST_277 = 277;
    public static final int CONST_329 = 329;

    public static final int CONST_18 = 18;
    public static final int CONST_70 = 70;
    public static final int CONST_122 = 122;
    public static final int CONST_174 = 174;
    public static final int CONST_226 = 226;
    public static final int CONST_278 = 278;
    public static final int CONST_330 = 330;

    public static final int CONST_19 = 19;
    public static final int CONST_71 = 71;
    public static final int CONST_123 = 123;
    public static final int CONST_175 = 175;
    public static final int CONST_227 = 227;
    public static final int CONST_279 = 279;
    public static final int CONST_331 = 331;

    public static final int CONST_20 = 20;
    public static final int CONST_72 = 72;
    public static final int CONST_124 = 124;
    public static final int CONST_176 = 176;
    public static final int CONST_228 = 228;
    public static final int CONST_280 = 280;
    public static final int CONST_332 = 332;

    public static final int CONST_21 = 21;
    public static final int CONST_73 = 73;
    public static final int CONST_125 = 125;
    public static final int CONST_177 = 177;
    public static final int CONST_229 = 229;
    public static final int CONST_281 = 281;
    public static final int CONST_333 = 333;

    public static final int CONST_22 = 22;
    public static final int CONST_74 = 74;
    public static final int CONST_126 = 126;
    public static final int CONST_178 = 178;
    public static final int CONST_230 = 230;
    public static final int CONST_282 = 282;
    public static final int CONST_334 = 334;

    /**
     * Remainders 23 to 25 drop back to six values, since 23 + 312 = 335 would pass 334. Together
     * with the rows above, every value from 0 to 334 appears exactly once: 23 rows of seven plus
     * 29 rows of six make 335 fields.
     */
    public static final int CONST_23 = 23;
    public static final int CONST_75 = 75;
    public static final int CONST_127 = 127;
    public static final int CONST_179 = 179;
    public static final int CONST_231 = 231;
    public static final int CONST_283 = 283;

    public static final int CONST_24 = 24;
    public static final int CONST_76 = 76;
    public static final int CONST_128 = 128;
    public static final int CONST_180 = 180;
    public static final int CONST_232 = 232;
    public static final int CONST_284 = 284;

    /**
     * The last row, remainder 25, ends at 285 = 25 + 5·52. Nothing here checks that a field's
     * value matches its name, so any edit must keep the two equal by hand.
     */
    public static final int CONST_25 = 25;
    public static final int CONST_77 = 77;
    public static final int CONST_129 = 129;
    public static final int CONST_181 = 181;
    public static final int CONST_233 = 233;
    public static final int CONST_285 = 285;

}
