/*
 * Holds two static options, each made by its own create() call on the default factory when the
 * class initializes.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ConstantsHolder {

    public final static OptionFactory.Option firstOption = OptionFactory.DEFAULT.create();

    public final static OptionFactory.Option secondOption = OptionFactory.DEFAULT.create();
    @NotNull
    public final static ConstantsHolder INSTANCE = null;

}
