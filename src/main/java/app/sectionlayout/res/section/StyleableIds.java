/*
 * Holds fixed tables of integer attribute ids, one public static array per group, with no methods
 * and no code here that reads them. Every array lists its ids in strictly ascending order with no
 * repeats inside it. Many ids appear in more than one array, so the groups overlap rather than
 * split the ids between them. An entry is found by its position, such as 0 for the first, and that
 * position holds only within its own array.
 */
package app.sectionlayout.res.section;

/**
 * Has only static fields, so nothing here needs an instance.
 */
public final class StyleableIds {
    /**
     * Ten ids in two consecutive runs; the single id missing between the runs appears in
     * recyclerAttrs instead.
     */
    public static final int[] animationAttrs = {
        2130903265,
        2130903266,
        2130903267,
        2130903268,
        2130903269,
        2130903271,
        2130903272,
        2130903273,
        2130903274,
        2130903275
    };
    /**
     * Shares its last two ids with colorAttrs, and only the first entry differs; that first id
     * also opens headerAttrs and touchAttrs.
     */
    public static final int[] backgroundAttrs = {
        16842804,
        16844159,
        2130903564
    };
    /**
     * Its one id is also the middle entry of scrollAttrs.
     */
    public static final int[] badgeAttrs = {
        2130903624
    };
    /**
     * None of these three ids recurs in any other array here.
     */
    public static final int[] clipAttrs = {
        2130903676,
        2130903917,
        2130904012
    };
    public static final int[] colorAttrs = {
        16843958,
        16844159,
        2130903564
    };
    /**
     * Both ids recur, in the same order, in extraAttrs, headerAttrs, paddingAttrs and
     * recyclerAttrs.
     */
    public static final int[] commonAttrs = {
        2130903788,
        2130903791
    };
    /**
     * The first id also appears in extraAttrs, headerAttrs and paddingAttrs. Three of the later
     * ids recur in recyclerAttrs.
     */
    public static final int[] contentAttrs = {
        16843039,
        2130903072,
        2130903084,
        2130903104,
        2130903107,
        2130903108,
        2130903332,
        2130903630
    };
    /**
     * Its single id is the one value skipped inside the run of consecutive ids in paddingAttrs, so
     * the two arrays never overlap.
     */
    public static final int[] cornerAttrs = {
        2130903123
    };
    public static final int[] dividerAttrs = {
        2130903987
    };
    public static final int[] elevationAttrs = {
        16843296
    };
    /**
     * The largest table, with 65 ids: five low-valued ids first, then short consecutive runs of
     * higher ids.
     */
    public static final int[] extraAttrs = {
        16842766,
        16842906,
        16843039,
        16843071,
        16843088,
        2130903133,
        2130903134,
        2130903135,
        2130903136,
        2130903137,
        2130903138,
        2130903139,
        2130903140,
        2130903141,
        2130903142,
        2130903143,
        2130903276,
        2130903277,
        2130903278,
        2130903279,
        2130903280,
        2130903281,
        2130903336,
        2130903337,
        2130903338,
        2130903339,
        2130903340,
        2130903341,
        2130903345,
        2130903346,
        2130903347,
        2130903348,
        2130903349,
        2130903350,
        2130903351,
        2130903354,
        2130903420,
        2130903421,
        2130903422,
        2130903423,
        2130903428,
        2130903429,
        2130903430,
        2130903431,
        2130903703,
        2130903704,
        2130903705,
        2130903706,
        2130903707,
        2130903716,
        2130903717,
        2130903718,
        2130903724,
        2130903725,
        2130903726,
        2130903788,
        2130903791,
        2130903898,
        2130903899,
        2130903900,
        2130903901,
        2130903902,
        2130903921,
        2130903922,
        2130903923
    };
    /**
     * None of these three ids recurs in any other array here.
     */
    public static final int[] flagAttrs = {
        16843017,
        16843264,
        2130903411
    };
    /**
     * Holds the same two ids, in the same order, as visibilityAttrs.
     */
    public static final int[] gravityAttrs = {
        2130903156,
        2130904053
    };
    /**
     * Holds 42 ids, seven low-valued ones first. It shares entries with backgroundAttrs,
     * selectorAttrs, textStyleAttrs, recyclerAttrs and commonAttrs.
     */
    public static final int[] headerAttrs = {
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130903170,
        2130903171,
        2130903174,
        2130903175,
        2130903177,
        2130903178,
        2130903179,
        2130903181,
        2130903182,
        2130903183,
        2130903184,
        2130903185,
        2130903186,
        2130903187,
        2130903192,
        2130903193,
        2130903194,
        2130903196,
        2130903204,
        2130903205,
        2130903206,
        2130903207,
        2130903208,
        2130903209,
        2130903210,
        2130903344,
        2130903425,
        2130903437,
        2130903441,
        2130903745,
        2130903788,
        2130903791,
        2130903797,
        2130903986,
        2130903990
    };
    /**
     * Its last two ids are also in marginAttrs, at positions 4 and 6 there.
     */
    public static final int[] indicatorAttrs = {
        2130903168,
        2130903786,
        2130903811
    };
    public static final int[] itemAttrs = {
        2130903099,
        2130903109,
        2130903111,
        2130903434,
        2130903632,
        2130903682,
        2130904055
    };
    /**
     * Holds 26 ids that run consecutively, except for one skipped value between the 23rd and 24th
     * entries.
     */
    public static final int[] layoutAttrs = {
        2130903930,
        2130903931,
        2130903932,
        2130903933,
        2130903934,
        2130903935,
        2130903936,
        2130903937,
        2130903938,
        2130903939,
        2130903940,
        2130903941,
        2130903942,
        2130903943,
        2130903944,
        2130903945,
        2130903946,
        2130903947,
        2130903948,
        2130903949,
        2130903950,
        2130903951,
        2130903952,
        2130903954,
        2130903955,
        2130903956
    };
    public static final int[] marginAttrs = {
        2130903169,
        2130903188,
        2130903189,
        2130903190,
        2130903786,
        2130903810,
        2130903811
    };
    public static final int[] optionAttrs = {
        2130903479,
        2130903565
    };
    /**
     * Holds 18 ids. After the first three come five consecutive ids and then three more; the
     * single id of cornerAttrs is the value left out between those two runs.
     */
    public static final int[] paddingAttrs = {
        16843039,
        16843840,
        2130903107,
        2130903118,
        2130903119,
        2130903120,
        2130903121,
        2130903122,
        2130903124,
        2130903125,
        2130903126,
        2130903414,
        2130903693,
        2130903695,
        2130903696,
        2130903699,
        2130903788,
        2130903791
    };
    /**
     * Holds 21 ids; the entries at positions 1 to 4 are the same four ids that open spacingAttrs.
     */
    public static final int[] recyclerAttrs = {
        16842964,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130903107,
        2130903108,
        2130903270,
        2130903332,
        2130903436,
        2130903438,
        2130903439,
        2130903440,
        2130903442,
        2130903443,
        2130903745,
        2130903788,
        2130903791,
        2130903912,
        2130903913
    };
    public static final int[] scrollAttrs = {
        2130903201,
        2130903624,
        2130903787
    };
    public static final int[] selectorAttrs = {
        16842754,
        16842994,
        16843087
    };
    public static final int[] shadowAttrs = {
        16843277,
        2130903294,
        2130903295,
        2130903296,
        2130903297,
        2130903681,
        2130903734,
        2130904075,
        2130904076,
        2130904077
    };
    public static final int[] sizeAttrs = {
        2130903556,
        2130903557
    };
    /**
     * The first four ids match positions 1 to 4 of recyclerAttrs.
     */
    public static final int[] spacingAttrs = {
        16843191,
        16843192,
        16843193,
        16843194,
        2130903463,
        2130903472,
        2130903473,
        2130903480,
        2130903481,
        2130903485
    };
    public static final int[] stickyAttrs = {
        2130903200,
        2130903203
    };
    public static final int[] textAttrs = {
        2130903116,
        2130903117
    };
    /**
     * Holds 16 ids; three of its low-valued ids also appear in headerAttrs or extraAttrs.
     */
    public static final int[] textStyleAttrs = {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130903399,
        2130903408,
        2130903961,
        2130903989
    };
    /**
     * Holds only the first id of textAttrs.
     */
    public static final int[] titleAttrs = {
        2130903116
    };
    public static final int[] touchAttrs = {
        16842804,
        2130903342,
        2130903343
    };
    /**
     * Same contents as gravityAttrs, but it is a separate array object, so changing an element of
     * one leaves the other as it was.
     */
    public static final int[] visibilityAttrs = {
        2130903156,
        2130904053
    };
}
