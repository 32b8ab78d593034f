/*
 * Defines integer report event codes as public compile-time constants, each named after its own
 * value, plus one package-private sentinel. The class has no behaviour; callers pass or compare
 * these ints. Each constant is a static final int set from a literal, so javac copies its value
 * into every class that reads it. A changed value therefore reaches a caller only after that
 * caller is recompiled. Apart from five alias pairs further down, every value is unique. The
 * blank-line blocks lay out codes from several separate numeric ranges side by side.
 */
package com.huawei.browser.report;

/**
 * Numeric report event codes, named after their values.
 */
public class ReportCodes {
    /**
     * The private constructor stops code outside the class from creating an instance. None is ever
     * needed, because every member is a static constant read through the class name.
     */
    private ReportCodes() {
    }

    /**
     * The opening run is 101 to 109 with no break. No constant exists for 110, 111 or 112, so a
     * caller holding one of those values has no name to compare it against.
     */
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_107 = 107;
    public static final int CODE_108 = 108;
    public static final int CODE_109 = 109;
    /**
     * The run resumes at 113 and continues to 159. It leaves out 117, 124 to 126 and 154; for
     * example, CODE_116 is followed directly by CODE_118, and CODE_153 by CODE_155.
     */
    public static final int CODE_113 = 113;
    public static final int CODE_114 = 114;
    public static final int CODE_115 = 115;
    public static final int CODE_116 = 116;
    public static final int CODE_118 = 118;
    public static final int CODE_119 = 119;
    public static final int CODE_120 = 120;
    public static final int CODE_121 = 121;
    public static final int CODE_122 = 122;
    public static final int CODE_123 = 123;
    public static final int CODE_127 = 127;
    public static final int CODE_128 = 128;
    public static final int CODE_129 = 129;
    public static final int CODE_130 = 130;
    public static final int CODE_131 = 131;
    public static final int CODE_132 = 132;
    public static final int CODE_133 = 133;
    public static final int CODE_134 = 134;
    public static final int CODE_135 = 135;
    public static final int CODE_136 = 136;
    public static final int CODE_137 = 137;
    public static final int CODE_138 = 138;
    public static final int CODE_139 = 139;
    public static final int CODE_140 = 140;
    public static final int CODE_141 = 141;
    public static final int CODE_142 = 142;
    public static final int CODE_143 = 143;
    public static final int CODE_144 = 144;
    public static final int CODE_145 = 145;
    public static final int CODE_146 = 146;
    public static final int CODE_147 = 147;
    public static final int CODE_148 = 148;
    public static final int CODE_149 = 149;
    public static final int CODE_150 = 150;
    public static final int CODE_151 = 151;
    public static final int CODE_152 = 152;
    public static final int CODE_153 = 153;
    public static final int CODE_155 = 155;
    public static final int CODE_156 = 156;
    public static final int CODE_157 = 157;
    public static final int CODE_158 = 158;
    public static final int CODE_159 = 159;

    /**
     * From here, each blank-line block takes one value from each of several separate ranges, in
     * the same order block after block. This block holds 160, 220, 317, 459, 511, 564, 618, 673,
     * 720 and 10018. The next block holds 161, 221, 319, 460, 512, 565, 621, 674, 721 and 10019.
     * The grouping is only layout: each constant stands alone, and its value equals the number in
     * its name.
     */
    public static final int CODE_160 = 160;
    public static final int CODE_220 = 220;
    public static final int CODE_317 = 317;
    public static final int CODE_459 = 459;
    public static final int CODE_511 = 511;
    public static final int CODE_564 = 564;
    public static final int CODE_618 = 618;
    public static final int CODE_673 = 673;
    public static final int CODE_720 = 720;
    public static final int CODE_10018 = 10018;

    /**
     * Positions do not always step by one between blocks. The third value here is 319 where the
     * previous block had 317, and the seventh is 621 after 618. Neighbouring blocks therefore
     * cannot be used to work out whether a value in between has a name.
     */
    public static final int CODE_161 = 161;
    public static final int CODE_221 = 221;
    public static final int CODE_319 = 319;
    public static final int CODE_460 = 460;
    public static final int CODE_512 = 512;
    public static final int CODE_565 = 565;
    public static final int CODE_621 = 621;
    public static final int CODE_674 = 674;
    public static final int CODE_721 = 721;
    public static final int CODE_10019 = 10019;

    public static final int CODE_162 = 162;
    public static final int CODE_222 = 222;
    /**
     * The third position jumps from 319 to 366 here, and in the next block but one from 367 to
     * 407. No values between those jumps are defined in this class.
     */
    public static final int CODE_366 = 366;
    public static final int CODE_461 = 461;
    public static final int CODE_513 = 513;
    public static final int CODE_566 = 566;
    public static final int CODE_622 = 622;
    public static final int CODE_675 = 675;
    public static final int CODE_722 = 722;
    public static final int CODE_10020 = 10020;

    public static final int CODE_163 = 163;
    public static final int CODE_223 = 223;
    public static final int CODE_367 = 367;
    public static final int CODE_462 = 462;
    public static final int CODE_514 = 514;
    public static final int CODE_567 = 567;
    public static final int CODE_623 = 623;
    public static final int CODE_676 = 676;
    public static final int CODE_723 = 723;
    public static final int CODE_10021 = 10021;

    public static final int CODE_164 = 164;
    public static final int CODE_224 = 224;
    public static final int CODE_407 = 407;
    public static final int CODE_463 = 463;
    public static final int CODE_515 = 515;
    public static final int CODE_568 = 568;
    public static final int CODE_624 = 624;
    public static final int CODE_677 = 677;
    public static final int CODE_724 = 724;
    public static final int CODE_10022 = 10022;

    public static final int CODE_165 = 165;
    public static final int CODE_225 = 225;
    /**
     * The third position moves from 407 to 410 here, so 408 and 409 have no constant. From this
     * block it climbs by one per block to 445, and after that resumes at 447.
     */
    public static final int CODE_410 = 410;
    public static final int CODE_464 = 464;
    public static final int CODE_516 = 516;
    public static final int CODE_569 = 569;
    public static final int CODE_625 = 625;
    public static final int CODE_678 = 678;
    public static final int CODE_725 = 725;
    public static final int CODE_10023 = 10023;

    public static final int CODE_166 = 166;
    public static final int CODE_226 = 226;
    public static final int CODE_411 = 411;
    public static final int CODE_465 = 465;
    public static final int CODE_517 = 517;
    public static final int CODE_570 = 570;
    public static final int CODE_626 = 626;
    public static final int CODE_679 = 679;
    public static final int CODE_726 = 726;
    public static final int CODE_10024 = 10024;

    public static final int CODE_167 = 167;
    public static final int CODE_227 = 227;
    public static final int CODE_412 = 412;
    public static final int CODE_466 = 466;
    public static final int CODE_518 = 518;
    public static final int CODE_571 = 571;
    public static final int CODE_627 = 627;
    public static final int CODE_680 = 680;
    public static final int CODE_727 = 727;
    public static final int CODE_10025 = 10025;

    public static final int CODE_168 = 168;
    public static final int CODE_228 = 228;
    public static final int CODE_413 = 413;
    public static final int CODE_467 = 467;
    public static final int CODE_519 = 519;
    public static final int CODE_572 = 572;
    public static final int CODE_628 = 628;
    public static final int CODE_681 = 681;
    /**
     * In the ninth position, 727 is followed by 729, so 728 has no constant. Every other value
     * from 720 to 753 appears once in this position across the blocks.
     */
    public static final int CODE_729 = 729;
    public static final int CODE_10026 = 10026;

    public static final int CODE_169 = 169;
    public static final int CODE_229 = 229;
    public static final int CODE_414 = 414;
    public static final int CODE_468 = 468;
    public static final int CODE_520 = 520;
    public static final int CODE_573 = 573;
    public static final int CODE_629 = 629;
    public static final int CODE_682 = 682;
    public static final int CODE_730 = 730;
    public static final int CODE_10027 = 10027;

    public static final int CODE_170 = 170;
    public static final int CODE_230 = 230;
    public static final int CODE_415 = 415;
    public static final int CODE_469 = 469;
    public static final int CODE_521 = 521;
    public static final int CODE_574 = 574;
    public static final int CODE_630 = 630;
    public static final int CODE_683 = 683;
    public static final int CODE_731 = 731;
    public static final int CODE_10028 = 10028;

    public static final int CODE_171 = 171;
    public static final int CODE_231 = 231;
    public static final int CODE_416 = 416;
    public static final int CODE_470 = 470;
    public static final int CODE_522 = 522;
    public static final int CODE_575 = 575;
    public static final int CODE_631 = 631;
    public static final int CODE_684 = 684;
    public static final int CODE_732 = 732;
    public static final int CODE_10029 = 10029;

    public static final int CODE_172 = 172;
    public static final int CODE_232 = 232;
    public static final int CODE_417 = 417;
    public static final int CODE_471 = 471;
    public static final int CODE_523 = 523;
    public static final int CODE_576 = 576;
    public static final int CODE_632 = 632;
    public static final int CODE_685 = 685;
    public static final int CODE_733 = 733;
    public static final int CODE_10030 = 10030;

    public static final int CODE_173 = 173;
    public static final int CODE_233 = 233;
    public static final int CODE_418 = 418;
    public static final int CODE_472 = 472;
    public static final int CODE_525 = 525;
    public static final int CODE_577 = 577;
    public static final int CODE_633 = 633;
    public static final int CODE_686 = 686;
    public static final int CODE_734 = 734;
    public static final int CODE_10031 = 10031;

    public static final int CODE_174 = 174;
    public static final int CODE_234 = 234;
    public static final int CODE_419 = 419;
    public static final int CODE_473 = 473;
    public static final int CODE_526 = 526;
    public static final int CODE_578 = 578;
    public static final int CODE_634 = 634;
    public static final int CODE_687 = 687;
    public static final int CODE_735 = 735;
    public static final int CODE_10032 = 10032;

    public static final int CODE_175 = 175;
    public static final int CODE_235 = 235;
    public static final int CODE_420 = 420;
    public static final int CODE_474 = 474;
    public static final int CODE_527 = 527;
    public static final int CODE_579 = 579;
    public static final int CODE_635 = 635;
    public static final int CODE_688 = 688;
    public static final int CODE_736 = 736;
    public static final int CODE_10033 = 10033;

    public static final int CODE_176 = 176;
    public static final int CODE_236 = 236;
    public static final int CODE_421 = 421;
    public static final int CODE_475 = 475;
    public static final int CODE_528 = 528;
    public static final int CODE_580 = 580;
    public static final int CODE_636 = 636;
    public static final int CODE_689 = 689;
    public static final int CODE_737 = 737;
    public static final int CODE_10034 = 10034;

    public static final int CODE_177 = 177;
    /**
     * The second position leaves its run at 236 and continues at 249, 250 and 251, then 252, 258,
     * 259, 261, 263 and onward. Values such as 237 to 248 have no name. A lookup that assumes
     * consecutive codes would stop early here.
     */
    public static final int CODE_249 = 249;
    public static final int CODE_422 = 422;
    public static final int CODE_476 = 476;
    public static final int CODE_529 = 529;
    public static final int CODE_581 = 581;
    public static final int CODE_637 = 637;
    public static final int CODE_690 = 690;
    public static final int CODE_738 = 738;
    public static final int CODE_10035 = 10035;

    public static final int CODE_178 = 178;
    public static final int CODE_250 = 250;
    public static final int CODE_423 = 423;
    public static final int CODE_477 = 477;
    public static final int CODE_530 = 530;
    public static final int CODE_582 = 582;
    public static final int CODE_638 = 638;
    public static final int CODE_691 = 691;
    public static final int CODE_739 = 739;
    /**
     * From this block, the last position no longer extends the 10018 to 10035 run. It starts a
     * separate run that rises by one per block from 30000 to 30016. In this class, a 30000-range
     * value is not the successor of CODE_10035.
     */
    public static final int CODE_30000 = 30000;

    public static final int CODE_179 = 179;
    public static final int CODE_251 = 251;
    public static final int CODE_424 = 424;
    public static final int CODE_478 = 478;
    public static final int CODE_531 = 531;
    public static final int CODE_583 = 583;
    public static final int CODE_639 = 639;
    public static final int CODE_692 = 692;
    public static final int CODE_740 = 740;
    public static final int CODE_30001 = 30001;

    public static final int CODE_180 = 180;
    public static final int CODE_252 = 252;
    public static final int CODE_425 = 425;
    public static final int CODE_479 = 479;
    public static final int CODE_532 = 532;
    public static final int CODE_584 = 584;
    public static final int CODE_640 = 640;
    public static final int CODE_693 = 693;
    public static final int CODE_741 = 741;
    public static final int CODE_30002 = 30002;

    public static final int CODE_181 = 181;
    /**
     * The second position skips 253 to 257, going from 252 to 258. The first position keeps rising
     * by one, from 180 to 181, so the positions move independently of each other.
     */
    public static final int CODE_258 = 258;
    public static final int CODE_426 = 426;
    public static final int CODE_480 = 480;
    public static final int CODE_533 = 533;
    public static final int CODE_585 = 585;
    public static final int CODE_641 = 641;
    public static final int CODE_694 = 694;
    public static final int CODE_742 = 742;
    public static final int CODE_30003 = 30003;

    public static final int CODE_182 = 182;
    public static final int CODE_259 = 259;
    public static final int CODE_427 = 427;
    public static final int CODE_481 = 481;
    public static final int CODE_534 = 534;
    public static final int CODE_586 = 586;
    public static final int CODE_642 = 642;
    public static final int CODE_695 = 695;
    public static final int CODE_743 = 743;
    public static final int CODE_30004 = 30004;

    public static final int CODE_183 = 183;
    public static final int CODE_261 = 261;
    public static final int CODE_428 = 428;
    public static final int CODE_482 = 482;
    public static final int CODE_535 = 535;
    public static final int CODE_587 = 587;
    public static final int CODE_643 = 643;
    public static final int CODE_696 = 696;
    public static final int CODE_744 = 744;
    public static final int CODE_30005 = 30005;

    public static final int CODE_184 = 184;
    public static final int CODE_263 = 263;
    public static final int CODE_429 = 429;
    public static final int CODE_483 = 483;
    public static final int CODE_536 = 536;
    public static final int CODE_588 = 588;
    public static final int CODE_644 = 644;
    public static final int CODE_697 = 697;
    public static final int CODE_745 = 745;
    public static final int CODE_30006 = 30006;

    public static final int CODE_185 = 185;
    public static final int CODE_264 = 264;
    public static final int CODE_430 = 430;
    public static final int CODE_484 = 484;
    public static final int CODE_537 = 537;
    public static final int CODE_589 = 589;
    public static final int CODE_645 = 645;
    public static final int CODE_698 = 698;
    public static final int CODE_746 = 746;
    public static final int CODE_30007 = 30007;

    public static final int CODE_186 = 186;
    public static final int CODE_267 = 267;
    public static final int CODE_431 = 431;
    public static final int CODE_485 = 485;
    public static final int CODE_538 = 538;
    public static final int CODE_590 = 590;
    public static final int CODE_646 = 646;
    public static final int CODE_699 = 699;
    public static final int CODE_747 = 747;
    public static final int CODE_30008 = 30008;

    public static final int CODE_187 = 187;
    public static final int CODE_268 = 268;
    public static final int CODE_432 = 432;
    public static final int CODE_486 = 486;
    public static final int CODE_539 = 539;
    public static final int CODE_591 = 591;
    public static final int CODE_647 = 647;
    /**
     * The eighth position reaches 700 here. Over the following blocks it rises one per block to
     * 708, which matters for the alias constants below, since they reuse 704 to 708.
     */
    public static final int CODE_700 = 700;
    public static final int CODE_748 = 748;
    public static final int CODE_30009 = 30009;

    public static final int CODE_188 = 188;
    public static final int CODE_269 = 269;
    public static final int CODE_433 = 433;
    public static final int CODE_487 = 487;
    public static final int CODE_540 = 540;
    public static final int CODE_592 = 592;
    public static final int CODE_648 = 648;
    public static final int CODE_701 = 701;
    public static final int CODE_749 = 749;
    public static final int CODE_30010 = 30010;

    public static final int CODE_189 = 189;
    public static final int CODE_270 = 270;
    public static final int CODE_434 = 434;
    public static final int CODE_488 = 488;
    public static final int CODE_541 = 541;
    public static final int CODE_593 = 593;
    public static final int CODE_649 = 649;
    public static final int CODE_702 = 702;
    public static final int CODE_750 = 750;
    public static final int CODE_30011 = 30011;

    public static final int CODE_190 = 190;
    public static final int CODE_274 = 274;
    public static final int CODE_435 = 435;
    public static final int CODE_489 = 489;
    public static final int CODE_542 = 542;
    public static final int CODE_594 = 594;
    public static final int CODE_650 = 650;
    public static final int CODE_703 = 703;
    public static final int CODE_751 = 751;
    public static final int CODE_30012 = 30012;

    public static final int CODE_192 = 192;
    public static final int CODE_275 = 275;
    public static final int CODE_436 = 436;
    public static final int CODE_490 = 490;
    public static final int CODE_543 = 543;
    public static final int CODE_595 = 595;
    public static final int CODE_651 = 651;
    public static final int CODE_704 = 704;
    public static final int CODE_752 = 752;
    public static final int CODE_30013 = 30013;

    public static final int CODE_193 = 193;
    public static final int CODE_277 = 277;
    public static final int CODE_437 = 437;
    public static final int CODE_491 = 491;
    public static final int CODE_544 = 544;
    public static final int CODE_596 = 596;
    public static final int CODE_652 = 652;
    public static final int CODE_705 = 705;
    public static final int CODE_753 = 753;
    public static final int CODE_30014 = 30014;

    public static final int CODE_194 = 194;
    public static final int CODE_278 = 278;
    public static final int CODE_438 = 438;
    public static final int CODE_492 = 492;
    public static final int CODE_545 = 545;
    public static final int CODE_597 = 597;
    public static final int CODE_653 = 653;
    public static final int CODE_706 = 706;
    /**
     * This block carries ten constants, but its ninth position holds 9999 where earlier blocks
     * held values from the 720 to 753 run. The next block adds 10000 in that position, opening a
     * run of 10000 to 10017 that is separate from the 10018 to 10035 run above. Together the two
     * runs cover 10000 to 10035 exactly once each.
     */
    public static final int CODE_9999 = 9999;
    public static final int CODE_30015 = 30015;

    public static final int CODE_195 = 195;
    public static final int CODE_279 = 279;
    public static final int CODE_439 = 439;
    public static final int CODE_493 = 493;
    public static final int CODE_546 = 546;
    public static final int CODE_598 = 598;
    public static final int CODE_654 = 654;
    public static final int CODE_707 = 707;
    /**
     * The 30000 run ends in this block with CODE_30016. Blocks after it have no 30000-range
     * constant and hold nine constants each.
     */
    public static final int CODE_10000 = 10000;
    public static final int CODE_30016 = 30016;

    public static final int CODE_196 = 196;
    public static final int CODE_280 = 280;
    public static final int CODE_440 = 440;
    public static final int CODE_494 = 494;
    public static final int CODE_547 = 547;
    public static final int CODE_599 = 599;
    public static final int CODE_655 = 655;
    public static final int CODE_708 = 708;
    public static final int CODE_10001 = 10001;

    /**
     * This block and the next four each hold, in the eighth position, an alias whose value repeats
     * CODE_704 through CODE_708 in turn. Because the ints are equal, a value-based comparison
     * cannot tell an alias from its original. A switch that uses both names as case labels fails
     * to compile with a duplicate case label error. Changing only one of a pair makes them diverge
     * silently in recompiled callers.
     */
    public static final int CODE_197 = 197;
    public static final int CODE_281 = 281;
    public static final int CODE_441 = 441;
    public static final int CODE_495 = 495;
    public static final int CODE_548 = 548;
    public static final int CODE_600 = 600;
    public static final int CODE_656 = 656;
    // Second constant with the value 704
    public static final int CODE_704_ALIAS = 704;
    public static final int CODE_10002 = 10002;

    public static final int CODE_198 = 198;
    public static final int CODE_282 = 282;
    public static final int CODE_442 = 442;
    public static final int CODE_496 = 496;
    public static final int CODE_549 = 549;
    public static final int CODE_601 = 601;
    public static final int CODE_657 = 657;
    // Second constant with the value 705
    public static final int CODE_705_ALIAS = 705;
    public static final int CODE_10003 = 10003;

    /**
     * The first position jumps from 198 to 205 here, so 199 to 204 have no constant. It then rises
     * by one per block to 211 and resumes at 213.
     */
    public static final int CODE_205 = 205;
    /**
     * The second position moves from 282 to 290, then to 297, 298 and 299, and then to 307. That
     * leaves 283 to 289, 291 to 296 and 300 to 306 unnamed.
     */
    public static final int CODE_290 = 290;
    public static final int CODE_443 = 443;
    public static final int CODE_497 = 497;
    public static final int CODE_550 = 550;
    public static final int CODE_602 = 602;
    public static final int CODE_658 = 658;
    // Second constant with the value 706
    public static final int CODE_706_ALIAS = 706;
    public static final int CODE_10004 = 10004;

    public static final int CODE_206 = 206;
    public static final int CODE_297 = 297;
    public static final int CODE_444 = 444;
    public static final int CODE_498 = 498;
    public static final int CODE_551 = 551;
    public static final int CODE_603 = 603;
    public static final int CODE_659 = 659;
    // Second constant with the value 707
    public static final int CODE_707_ALIAS = 707;
    public static final int CODE_10005 = 10005;

    public static final int CODE_207 = 207;
    public static final int CODE_298 = 298;
    public static final int CODE_445 = 445;
    public static final int CODE_499 = 499;
    public static final int CODE_552 = 552;
    public static final int CODE_604 = 604;
    public static final int CODE_660 = 660;
    // Second constant with the value 708
    public static final int CODE_708_ALIAS = 708;
    public static final int CODE_10006 = 10006;

    public static final int CODE_208 = 208;
    public static final int CODE_299 = 299;
    /**
     * In the third position, 447 follows 445, so 446 has no constant. In the next block, 448
     * follows without a break.
     */
    public static final int CODE_447 = 447;
    public static final int CODE_500 = 500;
    /**
     * The fifth position here is 553, which follows 552. Across the blocks this position runs 511
     * to 563, except that 524 has no constant because 523 is followed directly by 525.
     */
    public static final int CODE_553 = 553;
    public static final int CODE_605 = 605;
    public static final int CODE_661 = 661;
    public static final int CODE_709 = 709;
    public static final int CODE_10007 = 10007;

    public static final int CODE_209 = 209;
    public static final int CODE_307 = 307;
    public static final int CODE_448 = 448;
    public static final int CODE_501 = 501;
    public static final int CODE_554 = 554;
    public static final int CODE_606 = 606;
    public static final int CODE_662 = 662;
    public static final int CODE_710 = 710;
    public static final int CODE_10008 = 10008;

    public static final int CODE_210 = 210;
    public static final int CODE_308 = 308;
    public static final int CODE_449 = 449;
    public static final int CODE_502 = 502;
    public static final int CODE_555 = 555;
    public static final int CODE_607 = 607;
    /**
     * The seventh position goes from 662 to 664 here, so 663 has no constant. The fourth position
     * keeps rising by one at 502.
     */
    public static final int CODE_664 = 664;
    public static final int CODE_711 = 711;
    public static final int CODE_10009 = 10009;

    public static final int CODE_211 = 211;
    public static final int CODE_309 = 309;
    public static final int CODE_450 = 450;
    public static final int CODE_503 = 503;
    public static final int CODE_556 = 556;
    public static final int CODE_608 = 608;
    public static final int CODE_665 = 665;
    public static final int CODE_712 = 712;
    public static final int CODE_10010 = 10010;

    /**
     * The first position moves from 211 to 213 here, leaving 212 unnamed. From this block, every
     * position rises by exactly one per block until the end of the list.
     */
    public static final int CODE_213 = 213;
    public static final int CODE_310 = 310;
    public static final int CODE_451 = 451;
    public static final int CODE_504 = 504;
    public static final int CODE_557 = 557;
    public static final int CODE_609 = 609;
    public static final int CODE_666 = 666;
    public static final int CODE_713 = 713;
    public static final int CODE_10011 = 10011;

    public static final int CODE_214 = 214;
    public static final int CODE_311 = 311;
    public static final int CODE_452 = 452;
    public static final int CODE_505 = 505;
    public static final int CODE_558 = 558;
    public static final int CODE_610 = 610;
    public static final int CODE_667 = 667;
    public static final int CODE_714 = 714;
    public static final int CODE_10012 = 10012;

    public static final int CODE_215 = 215;
    public static final int CODE_312 = 312;
    public static final int CODE_453 = 453;
    public static final int CODE_506 = 506;
    public static final int CODE_559 = 559;
    public static final int CODE_611 = 611;
    public static final int CODE_668 = 668;
    public static final int CODE_715 = 715;
    public static final int CODE_10013 = 10013;

    public static final int CODE_216 = 216;
    public static final int CODE_313 = 313;
    public static final int CODE_454 = 454;
    public static final int CODE_507 = 507;
    public static final int CODE_560 = 560;
    public static final int CODE_612 = 612;
    public static final int CODE_669 = 669;
    public static final int CODE_716 = 716;
    public static final int CODE_10014 = 10014;

    public static final int CODE_217 = 217;
    public static final int CODE_314 = 314;
    /**
     * The third position goes from 454 to 456, so 455 has no constant. Of the positions in this
     * block, only this one breaks its step.
     */
    public static final int CODE_456 = 456;
    public static final int CODE_508 = 508;
    public static final int CODE_561 = 561;
    public static final int CODE_613 = 613;
    public static final int CODE_670 = 670;
    public static final int CODE_717 = 717;
    public static final int CODE_10015 = 10015;

    public static final int CODE_218 = 218;
    public static final int CODE_315 = 315;
    public static final int CODE_457 = 457;
    public static final int CODE_509 = 509;
    public static final int CODE_562 = 562;
    public static final int CODE_614 = 614;
    public static final int CODE_671 = 671;
    public static final int CODE_718 = 718;
    public static final int CODE_10016 = 10016;

    public static final int CODE_219 = 219;
    public static final int CODE_316 = 316;
    public static final int CODE_458 = 458;
    public static final int CODE_510 = 510;
    public static final int CODE_563 = 563;
    public static final int CODE_615 = 615;
    public static final int CODE_672 = 672;
    public static final int CODE_719 = 719;
    /**
     * This is the last public constant, and it closes the 10000 run that began with CODE_10000.
     * The highest 10000-range value in the class is CODE_10035, in the other run. The highest
     * value overall is CODE_30016.
     */
    public static final int CODE_10017 = 10017;

    /**
     * This sentinel is package-private, so only code in com.huawei.browser.report can read it by
     * name. It is negative while every other constant here is positive, so comparing it with any
     * named code never matches. Like the public constants, its value is copied into readers at
     * compile time.
     */
    static final int CODE_NONE = -1;
}
