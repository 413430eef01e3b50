/*
 * Holds one table of six consecutive integer attribute ids in ascending order.
 */
package app.sectionlayout.section;

public final class SectionStyleables {
    public static final int[] styleables = {
            2130903816,
            2130903817,
            2130903818,
            2130903819,
            2130903820,
            2130903821
    };
}
