/*
 * Holds the integer ids that DataBinderMapperImpl in this package turns into property names
 * through convertBrIdToString. ALL is 0 and the 46 named constants take 1 to 46. ID_47 through
 * ID_334 each hold the number in their own name, so every value from 0 to 334 appears exactly
 * once. Most fields are constant expressions. Six are blank finals whose values are set only when
 * the static block at the end runs, during class initialization.
 */
package com.huawei.browser.directsearch.questionanswer;

/**
 * Only static int fields and no methods. The mapper keys its strings by the numbers 0 to 46, so
 * those values here and that table must stay in step.
 */
public class BR {
  /**
   * The mapper turns 0 into the string "_all"; no other field here shares this value.
   */
  public static final int ALL = 0;

  /**
   * Each of ids 1 to 46 has a string in the mapper; for example STATUS = 41 gives "status" from
   * convertBrIdToString(41). Renumbering one of these without changing that table makes the id
   * resolve to another property's string or to null.
   */
  public static final int ACTION_BAR_COLOR_RES_ID = 1;

  public static final int APPLY_SCENARIO = 2;

  public static final int BACKGROUND_COLOR_RES_ID = 3;

  public static final int BOTTOM_BAR_HEIGHT = 4;

  public static final int COMMENT_AD_CLICK_CALLBACK = 5;

  public static final int COMMENT_INFO = 6;

  public static final int COMMENT_TYPE = 7;

  public static final int COMMENTS_NOT_SUPPORT_STRING = 8;

  public static final int CP_LOGO = 9;

  public static final int CP_NAME = 10;

  public static final int DARK_MODE = 11;

  public static final int DATA_SOURCE = 12;

  public static final int DIVIDER_TYPE = 13;

  public static final int ERROR_PAGE_MODE = 14;

  public static final int FOLLOW_DARK_MODE = 15;

  public static final int FONT_SIZE_SCALE_FACTOR = 16;

  public static final int FOOT_GONE_UNLESS = 17;

  public static final int FOOT_PROGRESS_GONE_UNLESS = 18;

  public static final int GONE = 19;

  public static final int GONE_UNLESS = 20;

  public static final int HOT_LIST_RECORD = 21;

  public static final int HOT_LIST_VIEW_MODEL = 22;

  public static final int INFO_FLOW_VIEW = 23;

  public static final int IS_MESSAGE_REPLY = 24;

  public static final int IS_NIGHT_MODE = 25;

  public static final int IS_SHOW_LEFT_NAVIGATION_VIEW = 26;

  public static final int IS_STATUS_BAR_SHOW = 27;

  public static final int IS_SUPPORT_EXPAND = 28;

  public static final int IS_VISIBLE = 29;

  public static final int IS_WIDE_SCREEN = 30;

  public static final int LAYOUT_STATE = 31;

  public static final int LOADING_AND_ERROR_PAGE_VIEW_MODEL = 32;

  public static final int MESSAGE_DETAIL_INFO_VO = 33;

  public static final int MESSAGE_INFO = 34;

  public static final int NEED_MARGIN_BOTTOM = 35;

  public static final int NIGHT_MODE = 36;

  public static final int NOVEL_TAB_VIEW_MODEL = 37;

  public static final int PAGE_TYPE = 38;

  public static final int REPLY_AREA_VIEW_MODEL = 39;

  public static final int REPLY_ITEM_INFO = 40;

  public static final int STATUS = 41;

  public static final int STATUS_BAR_HEIGHT = 42;

  public static final int SUG_GROUP_SINGLE_ITEM = 43;

  public static final int UI_CHANGE_VIEW_MODEL = 44;

  public static final int VIDEO_TAB_VIEW_MODEL = 45;

  /**
   * 46 is the highest id the mapper can turn into a string, since its table holds keys 0 to 46
   * only.
   */
  public static final int VIEW_MODEL = 46;

  /**
   * From here on the name carries only the number: ID_n equals n for every n from 47 to 334. Keep
   * that match when adding one, or the name stops telling a reader the value.
   */
  public static final int ID_47 = 47;

  public static final int ID_48 = 48;

  public static final int ID_49 = 49;

  public static final int ID_50 = 50;

  public static final int ID_51 = 51;

  public static final int ID_52 = 52;

  public static final int ID_53 = 53;

  public static final int ID_54 = 54;

  public static final int ID_55 = 55;

  /**
   * Declared without an initializer, so it is a blank final that the static block must assign
   * exactly once; leaving it out there does not compile. Because it is not a constant expression,
   * it cannot be a switch case label. Code in other classes also reads its value at run time,
   * which initializes BR, instead of having 56 folded in.
   */
  public static final int ID_56;

  /**
   * Same blank-final form as ID_56; it holds 57 only after BR has finished initializing.
   */
  public static final int ID_57;

  public static final int ID_58 = 58;

  public static final int ID_59 = 59;

  public static final int ID_60 = 60;

  public static final int ID_61 = 61;

  public static final int ID_62 = 62;

  public static final int ID_63 = 63;

  public static final int ID_64 = 64;

  /**
   * Blank final again; the static block sets it to 65, so the run of values stays unbroken between
   * ID_64 and ID_66.
   */
  public static final int ID_65;

  public static final int ID_66 = 66;

  public static final int ID_67 = 67;

  public static final int ID_68 = 68;

  public static final int ID_69 = 69;

  public static final int ID_70 = 70;

  public static final int ID_71 = 71;

  public static final int ID_72 = 72;

  /**
   * Set to 73 in the static block. The block assigns the blank finals in a different order from
   * their declarations, and no initializer above reads them, so the order has no effect.
   */
  public static final int ID_73;

  public static final int ID_74 = 74;

  public static final int ID_75 = 75;

  public static final int ID_76 = 76;

  public static final int ID_77 = 77;

  public static final int ID_78 = 78;

  public static final int ID_79 = 79;

  public static final int ID_80 = 80;

  public static final int ID_81 = 81;

  public static final int ID_82 = 82;

  public static final int ID_83 = 83;

  public static final int ID_84 = 84;

  public static final int ID_85 = 85;

  public static final int ID_86 = 86;

  public static final int ID_87 = 87;

  public static final int ID_88 = 88;

  public static final int ID_89 = 89;

  public static final int ID_90 = 90;

  public static final int ID_91 = 91;

  public static final int ID_92 = 92;

  public static final int ID_93 = 93;

  public static final int ID_94 = 94;

  public static final int ID_95 = 95;

  public static final int ID_96 = 96;

  public static final int ID_97 = 97;

  public static final int ID_98 = 98;

  public static final int ID_99 = 99;

  /**
   * Nothing in this class checks a range, so any int can be passed where one of these ids is
   * expected. Only the mapper's table decides whether an id names a property.
   */
  public static final int ID_100 = 100;

  public static final int ID_101 = 101;

  public static final int ID_102 = 102;

  public static final int ID_103 = 103;

  public static final int ID_104 = 104;

  public static final int ID_105 = 105;

  public static final int ID_106 = 106;

  public static final int ID_107 = 107;

  public static final int ID_108 = 108;

  public static final int ID_109 = 109;

  public static final int ID_110 = 110;

  public static final int ID_111 = 111;

  public static final int ID_112 = 112;

  public static final int ID_113 = 113;

  public static final int ID_114 = 114;

  public static final int ID_115 = 115;

  public static final int ID_116 = 116;

  public static final int ID_117 = 117;

  public static final int ID_118 = 118;

  public static final int ID_119 = 119;

  public static final int ID_120 = 120;

  public static final int ID_121 = 121;

  public static final int ID_122 = 122;

  public static final int ID_123 = 123;

  public static final int ID_124 = 124;

  public static final int ID_125 = 125;

  public static final int ID_126 = 126;

  public static final int ID_127 = 127;

  public static final int ID_128 = 128;

  public static final int ID_129 = 129;

  public static final int ID_130 = 130;

  public static final int ID_131 = 131;

  public static final int ID_132 = 132;

  public static final int ID_133 = 133;

  public static final int ID_134 = 134;

  public static final int ID_135 = 135;

  public static final int ID_136 = 136;

  public static final int ID_137 = 137;

  public static final int ID_138 = 138;

  public static final int ID_139 = 139;

  /**
   * Blank final that gets 140 from the first statement of the static block.
   */
  public static final int ID_140;

  public static final int ID_141 = 141;

  public static final int ID_142 = 142;

  public static final int ID_143 = 143;

  public static final int ID_144 = 144;

  public static final int ID_145 = 145;

  public static final int ID_146 = 146;

  public static final int ID_147 = 147;

  public static final int ID_148 = 148;

  public static final int ID_149 = 149;

  public static final int ID_150 = 150;

  public static final int ID_151 = 151;

  public static final int ID_152 = 152;

  public static final int ID_153 = 153;

  public static final int ID_154 = 154;

  public static final int ID_155 = 155;

  public static final int ID_156 = 156;

  public static final int ID_157 = 157;

  public static final int ID_158 = 158;

  public static final int ID_159 = 159;

  public static final int ID_160 = 160;

  public static final int ID_161 = 161;

  public static final int ID_162 = 162;

  public static final int ID_163 = 163;

  public static final int ID_164 = 164;

  public static final int ID_165 = 165;

  public static final int ID_166 = 166;

  public static final int ID_167 = 167;

  public static final int ID_168 = 168;

  public static final int ID_169 = 169;

  public static final int ID_170 = 170;

  public static final int ID_171 = 171;

  public static final int ID_172 = 172;

  public static final int ID_173 = 173;

  public static final int ID_174 = 174;

  public static final int ID_175 = 175;

  public static final int ID_176 = 176;

  public static final int ID_177 = 177;

  public static final int ID_178 = 178;

  public static final int ID_179 = 179;

  public static final int ID_180 = 180;

  public static final int ID_181 = 181;

  public static final int ID_182 = 182;

  public static final int ID_183 = 183;

  public static final int ID_184 = 184;

  public static final int ID_185 = 185;

  public static final int ID_186 = 186;

  public static final int ID_187 = 187;

  public static final int ID_188 = 188;

  public static final int ID_189 = 189;

  public static final int ID_190 = 190;

  public static final int ID_191 = 191;

  public static final int ID_192 = 192;

  public static final int ID_193 = 193;

  public static final int ID_194 = 194;

  public static final int ID_195 = 195;

  public static final int ID_196 = 196;

  public static final int ID_197 = 197;

  public static final int ID_198 = 198;

  public static final int ID_199 = 199;

  public static final int ID_200 = 200;

  public static final int ID_201 = 201;

  public static final int ID_202 = 202;

  public static final int ID_203 = 203;

  public static final int ID_204 = 204;

  public static final int ID_205 = 205;

  public static final int ID_206 = 206;

  public static final int ID_207 = 207;

  public static final int ID_208 = 208;

  public static final int ID_209 = 209;

  public static final int ID_210 = 210;

  public static final int ID_211 = 211;

  public static final int ID_212 = 212;

  public static final int ID_213 = 213;

  public static final int ID_214 = 214;

  public static final int ID_215 = 215;

  public static final int ID_216 = 216;

  public static final int ID_217 = 217;

  public static final int ID_218 = 218;

  public static final int ID_219 = 219;

  public static final int ID_220 = 220;

  public static final int ID_221 = 221;

  public static final int ID_222 = 222;

  public static final int ID_223 = 223;

  public static final int ID_224 = 224;

  public static final int ID_225 = 225;

  public static final int ID_226 = 226;

  public static final int ID_227 = 227;

  public static final int ID_228 = 228;

  public static final int ID_229 = 229;

  public static final int ID_230 = 230;

  public static final int ID_231 = 231;

  public static final int ID_232 = 232;

  public static final int ID_233 = 233;

  public static final int ID_234 = 234;

  public static final int ID_235 = 235;

  public static final int ID_236 = 236;

  public static final int ID_237 = 237;

  public static final int ID_238 = 238;

  public static final int ID_239 = 239;

  public static final int ID_240 = 240;

  public static final int ID_241 = 241;

  public static final int ID_242 = 242;

  public static final int ID_243 = 243;

  public static final int ID_244 = 244;

  public static final int ID_245 = 245;

  public static final int ID_246 = 246;

  public static final int ID_247 = 247;

  public static final int ID_248 = 248;

  public static final int ID_249 = 249;

  public static final int ID_250 = 250;

  public static final int ID_251 = 251;

  public static final int ID_252 = 252;

  public static final int ID_253 = 253;

  public static final int ID_254 = 254;

  public static final int ID_255 = 255;

  public static final int ID_256 = 256;

  public static final int ID_257 = 257;

  public static final int ID_258 = 258;

  public static final int ID_259 = 259;

  public static final int ID_260 = 260;

  public static final int ID_261 = 261;

  public static final int ID_262 = 262;

  public static final int ID_263 = 263;

  public static final int ID_264 = 264;

  public static final int ID_265 = 265;

  public static final int ID_266 = 266;

  public static final int ID_267 = 267;

  public static final int ID_268 = 268;

  public static final int ID_269 = 269;

  public static final int ID_270 = 270;

  public static final int ID_271 = 271;

  public static final int ID_272 = 272;

  public static final int ID_273 = 273;

  public static final int ID_274 = 274;

  public static final int ID_275 = 275;

  public static final int ID_276 = 276;

  public static final int ID_277 = 277;

  public static final int ID_278 = 278;

  public static final int ID_279 = 279;

  public static final int ID_280 = 280;

  public static final int ID_281 = 281;

  public static final int ID_282 = 282;

  public static final int ID_283 = 283;

  /**
   * Last of the six blank finals; like the others it gets its value, 284, from the static block
   * and not here.
   */
  public static final int ID_284;

  public static final int ID_285 = 285;

  public static final int ID_286 = 286;

  public static final int ID_287 = 287;

  public static final int ID_288 = 288;

  public static final int ID_289 = 289;

  public static final int ID_290 = 290;

  public static final int ID_291 = 291;

  public static final int ID_292 = 292;

  public static final int ID_293 = 293;

  public static final int ID_294 = 294;

  public static final int ID_295 = 295;

  public static final int ID_296 = 296;

  public static final int ID_297 = 297;

  public static final int ID_298 = 298;

  public static final int ID_299 = 299;

  public static final int ID_300 = 300;

  public static final int ID_301 = 301;

  public static final int ID_302 = 302;

  public static final int ID_303 = 303;

  public static final int ID_304 = 304;

  public static final int ID_305 = 305;

  public static final int ID_306 = 306;

  public static final int ID_307 = 307;

  public static final int ID_308 = 308;

  public static final int ID_309 = 309;

  public static final int ID_310 = 310;

  public static final int ID_311 = 311;

  public static final int ID_312 = 312;

  public static final int ID_313 = 313;

  public static final int ID_314 = 314;

  public static final int ID_315 = 315;

  public static final int ID_316 = 316;

  public static final int ID_317 = 317;

  public static final int ID_318 = 318;

  public static final int ID_319 = 319;

  public static final int ID_320 = 320;

  public static final int ID_321 = 321;

  public static final int ID_322 = 322;

  public static final int ID_323 = 323;

  public static final int ID_324 = 324;

  public static final int ID_325 = 325;

  public static final int ID_326 = 326;

  public static final int ID_327 = 327;

  public static final int ID_328 = 328;

  public static final int ID_329 = 329;

  public static final int ID_330 = 330;

  public static final int ID_331 = 331;

  public static final int ID_332 = 332;

  public static final int ID_333 = 333;

  /**
   * Highest id in the class. Values run from 0 to 334 with none repeated, so a table indexed
   * directly by these ids needs 335 slots.
   */
  public static final int ID_334 = 334;

  static {
    // Runs once, when BR is first initialized, after every field initializer above. Each blank
    // final must be assigned here exactly once; a second assignment or a missing one does not
    // compile. The six statements write different fields, so their order among themselves does not
    // matter.
    ID_140 = 140;
    ID_56 = 56;
    ID_57 = 57;
    ID_65 = 65;
    ID_73 = 73;
    ID_284 = 284;
  }
}
