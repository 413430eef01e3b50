/*
 * Sorts Element objects with a fixed kind ranking first and key name second. rank maps each
 * element to a value from 0 to 8, and compare subtracts ranks so that higher ranks come first.
 * Ties go to the names of the elements' keys, except that two missing elements count as equal.
 */
package app.metadata.loading.reflect.property.sort.ordering;

import java.util.Comparator;

import app.metadata.loading.reflect.property.sort.elements.Constant;
import app.metadata.loading.reflect.property.sort.elements.Element;
import app.metadata.loading.reflect.property.sort.elements.Group;
import app.metadata.loading.reflect.property.sort.elements.PriorityElement;
import app.metadata.loading.reflect.property.sort.elements.Query;
import app.metadata.loading.reflect.property.sort.elements.Symbol;
import app.metadata.loading.reflect.property.sort.lookup.Key;

public class ParseException implements Comparator {
    /**
     * The class has no fields, so one shared instance serves every sort.
     */
    public static final ParseException INSTANCE = new ParseException();

    // Higher ranks sort before lower ones.
    public static int rank(Element element) {
        // Missing elements outrank every kind, so they sort first.
        if (LookupMap.isMissing(element)) {
            return 8;
        }
        if (element instanceof PriorityElement) {
            return 7;
        }
        if (element instanceof Query) {
            // A Query with no source ranks one step above one that has a source; Group follows the
            // same rule at 4 and 3.
            if (((Query) element).getSource() == null) {
                return 6;
            }
            return 5;
        }
        if (element instanceof Group) {
            if (((Group) element).getSource() == null) {
                return 4;
            }
            return 3;
        }
        if (element instanceof Constant) {
            return 2;
        }
        if (element instanceof Symbol) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Element a = (Element) o1, b = (Element) o2;

        Integer result;
        // For example, a Symbol (1) against a Constant (2) gives 2 - 1 = 1, so the Symbol sorts
        // after it.
        if ((result = rank(b) - rank(a)) != 0) {
            return result;
        }

        // Ranks already differ when only one side is missing, so keys are read only when neither
        // side is missing.
        if (LookupMap.isMissing(a) && LookupMap.isMissing(b)) {
            return 0;
        }

        Key ak = a.getKey();
        Key bk = b.getKey();

        if ((result = ak.name.compareTo(bk.name)) != 0) {
            return result;
        }
        return 0;
    }
}
