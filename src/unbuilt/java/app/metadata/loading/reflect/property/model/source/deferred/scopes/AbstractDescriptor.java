/*
 * Collects, during a node traversal, the mapped results of each visited node other than the start
 * node whose static scope is an EntryType, and stops descending below such nodes. The caller
 * supplies the start node, destination set and mapper, and the set is filled in place.
 */
package app.metadata.loading.reflect.property.model.source.deferred.scopes;

import app.Marker;
import app.metadata.loading.reflect.property.core.ClassNode;
import app.metadata.loading.reflect.property.loading.NodeHandler;
import app.metadata.loading.reflect.property.scope.metadata.Scope;
import app.support.core.Checks;
import app.support.reflect.ScopeMapper;

import java.util.Collection;
import java.util.Set;

/*
    AbstractDescriptor 是一個節點處理器，在遍歷節點時使用
    起始節點之外的每個節點，若其靜態作用域為 EntryType，
    則把 filter 對該作用域的結果加入 entries 集合，並不再深入該節點
 */

public final class AbstractDescriptor extends NodeHandler {
    public final ClassNode node;   // 遍歷的起始節點

    public final Set entries;  // 用於存放收集結果的集合

    public final ScopeMapper filter;    // 把作用域轉換為結果集合

    public AbstractDescriptor(ClassNode node, Set entries, ScopeMapper filter) {
        this.node = node;
        this.entries = entries;
        this.filter = filter;
    }

    @Override
    public Object getKind() {
        return Marker.NODE;
    }

    /*
        返回 true 表示繼續遍歷 current 的子節點
     */
    @Override
    public boolean accept(Object obj) {
        ClassNode current = (ClassNode) obj;
        Checks.checkParameter(current, "current");    // 檢查 current 不為 null

        // Identity comparison, so the start node is never collected and its children are always
        // visited, even if its own scope is an EntryType.
        if (current != this.node) {
            Scope staticScope = current.getStaticScope();
            Checks.checkExpression(staticScope, "current.staticScope");
            if (staticScope instanceof EntryType) {
                // The mapper's result must be a Collection or the cast throws, and repeated
                // results collapse in the set.
                this.entries.addAll((Collection) this.filter.map(staticScope));   // 收集該作用域的結果後停止深入
                return false;
            }
        }

        // Other nodes yield nothing but are still descended into.
        return true;
    }
}
