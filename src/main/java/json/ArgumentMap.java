package json;

import kotlin.collections.AbstractMutableMap;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import reflection.Parameter;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import reflectionimpl.ParameterImpl;

/**
 * A MissingValue.ABSENT slot in values marks an unset argument, and such keys read as absent.
 */
public final class ArgumentMap extends AbstractMutableMap {

    // Data /////////////////////////
    public final Object[] values;
    public final List parameterKeys;


    // Constructors /////////////////////////
    public ArgumentMap(List parameterKeys, Object[] values)
    {
        Intrinsics.checkNotNullParameter(parameterKeys, "parameterKeys");
        this.parameterKeys = parameterKeys;
        // Values is held as given, not copied; its length must cover every parameter index.
        this.values    = values;
    }


    // Methods /////////////////////////
    // Publics /////////////////////////
    @Override
    public final Object remove(Object key) {

        // Non-Parameter keys return null without reaching the base class.
        if (!(key instanceof Parameter)) return null;

        return super.remove((Parameter) key);
    }

    @Override
    public final boolean remove(Object key, Object value) {

        if (!(key instanceof Parameter)) return false;

        return super.remove((Parameter) key, value);
    }

    // Entries whose value is still missing are left out
    @Override
    public final Set getEntries() {

        Iterable keys = this.parameterKeys;

        ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(keys, 10));
        int i = 0;

        // Pairs keys with values by position in parameterKeys, so both must share the same order.
        for (Object key : keys) {

            int next = i + 1;
            // A counter wrapping past Integer.MAX_VALUE turns negative and is reported instead of
            // used as an index.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            entries.add(new AbstractMap.SimpleEntry((Parameter) key, values[i]));
            i = next;
        }

        // LinkedHashSet keeps key order; entries holding null stay, and only ABSENT is dropped.
        LinkedHashSet present = new LinkedHashSet();
        for (Object entry : entries)
        {
            if ( ((AbstractMap.SimpleEntry)entry).getValue() != MissingValue.ABSENT )
                present.add(entry);
        }

        return present;
    }



    @Override
    public final boolean containsKey(Object key) {

        if (key instanceof Parameter) {

            // Casts to ParameterImpl and reads its index field; other Parameter types throw
            // ClassCastException.
            Intrinsics.checkNotNullParameter(
                    key = (Parameter)key,
                    "key"
            );
            if (this.values[
                    ((ParameterImpl)key).index
            ] != MissingValue.ABSENT) return true;
        }
        return false;
    }

    @Override
    public final Object get(Object k) {

        if (!(k instanceof Parameter)) return null;

        Parameter key = (Parameter) k;
        Intrinsics.checkNotNullParameter(key, "key");

        Object val = values[((ParameterImpl) key).index];

        // ABSENT and a stored null both give null; containsKey tells them apart.
        return val != MissingValue.ABSENT
                        ? val
                        : null ;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {

        if (!(key instanceof Parameter)) return defaultValue;

        return super.getOrDefault((Parameter) key, defaultValue);
    }



    @Override
    public final Object put(Object k, Object v)
    {
        Intrinsics.checkNotNullParameter((Parameter)k, "key");
        return null;
    }
}
