/*
 * Adapts a BaseVisibility into a VisibilityDescriptor by forwarding the name, the delegate lookup
 * and normalization to the wrapped object.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class DelegatingDescriptor extends VisibilityDescriptor {

    @NotNull
    public final BaseVisibility delegate;

    @Override
    @NotNull
    public String getName() {
        return this.delegate.getDisplayName();
    }

    @Override
    @NotNull
    public BaseVisibility getDelegate() {
        return this.delegate;
    }

    public DelegatingDescriptor(@NotNull BaseVisibility delegate) {
        super();
        // Rejects a null delegate before it is stored, so the NotNull field holds for every
        // instance.
        NullChecks.checkParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @NotNull
    @Override
    public VisibilityDescriptor normalize() {
        // The delegate normalizes itself and the result is converted back to a descriptor. The
        // null check makes a null conversion fail here rather than later.
        VisibilityDescriptor result = VisibilityConverter.toDescriptorVisibility(this.delegate.normalize());
        NullChecks.checkExpression(result, "toDescriptorVisibility(delegate.normalize())");
        return result;
    }
}
