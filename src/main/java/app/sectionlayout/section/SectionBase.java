/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.sectionlayout.section;

public abstract class SectionBase {
}
