/*
 * Keeps nodes in a HashSet, so duplicates are stored once.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class NodeSet<N> implements NodeStore<N> {

  public final Set<N> nodes = new HashSet<>();
}
