/*
 * Source element backed by a lazy Java package fragment. It always reports no source file, and its
 * string form shows the fragment followed by the key set returned by o00ooooO().
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;

import org.jetbrains.annotations.NotNull;

/**
 * 以 LazyJavaPackageFragment 为来源的 SourceElement 实现。
 */
public final class LazyPackageSourceWrapper implements SourceElement {

    @NotNull
    public final LazyJavaPackageFragment packageFragment;

    public LazyPackageSourceWrapper(@NotNull LazyJavaPackageFragment packageFragment) {
        // A null fragment is rejected at construction, since toString dereferences it.
        NullChecks.checkNotNullParameter(packageFragment, "packageFragment");
        this.packageFragment = packageFragment;
    }

    @Override
    @NotNull
    public SourceFile getSource() {
        SourceFile sourceElement = SourceFile.NO_SOURCE_FILE;
        NullChecks.checkNotNullExpressionValue(sourceElement, "NO_SOURCE_FILE");
        return sourceElement;
    }

    @Override
    @NotNull
    public String toString() {
        return packageFragment + ": " + packageFragment.o00ooooO().keySet();
    }
}
