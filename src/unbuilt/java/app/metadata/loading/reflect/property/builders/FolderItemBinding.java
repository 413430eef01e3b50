/*
 * Declares generic operations for an implementing class to supply; most take ValueSource or Mapper
 * arguments and return typed holders, maps or predicates.
 */
package app.metadata.loading.reflect.property.builders;

import app.Outcome;
import app.common.reflect.Mapper;
import app.common.reflect.ValueSource;

public interface FolderItemBinding
{

    /**
     * With no arguments, K and V come only from the call's target type or explicit type arguments.
     */
    public <K, V> KeyValueMap<K, V> create();

    public <K, V> ClassHolder<K, V> index(Mapper<? super K, ? extends V> registrar);

    public <T> ParseFailure<T> fail(ValueSource<? extends T> kind);

    /**
     * The fallback must be exactly T, while the holder may yield any subtype of T.
     */
    public <T> AppInfoHolder<T> withDefault(ValueSource<? extends T> holder,
                                            T fallback);

    public <T> T unwrap(ValueSource<? extends T> holder);

    public <T> AppInfoHolder<T> toHolder(ValueSource<? extends T> value);

    public <T> AppInfoHolder<T> select(ValueSource<? extends T> onTrue,
                                       Mapper<? super Boolean, ? extends T> onFalse,
                                       Mapper<? super T, Outcome> condition);

    public <K, V> LookupMap<K, V> toLookupMap(Mapper<? super K, ? extends V> pick);

    public <K, V> AnyOfTypesPredicate<K, V> empty();

}
