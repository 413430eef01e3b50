/*
 * Returns the module built-ins' Nothing type made nullable. A null result reports code 49 through
 * ErrorReporter, and throw null then raises a NullPointerException. The constructor passes null to
 * ValueHolder.
 */
package unnamed;

public final class NullableNothingTypeProvider extends ValueHolder<Void> {
    @Override
    public TypeInfo getNullableNothingType(ModuleInfo module) {
        NullChecks.checkNotNullParameter(module, "module");
        SimpleTypeInfo nothingType = module.getBuiltIns().getNothingType().makeNullableAsSpecified(true);
        if (nothingType == null) {
            ErrorReporter.reportNull(49);
            throw null;
        }
        NullChecks.checkNotNullExpressionValue(nothingType, "module.builtIns.nullableNothingType");
        return nothingType;
    }

    public NullableNothingTypeProvider() {
        super(null);
    }
}
