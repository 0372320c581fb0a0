/*
 * Map from constructor parameters to argument values, backed by a parameter list and a parallel
 * values array indexed by each parameter's index. Slots holding MissingValue.ABSENT count as
 * absent: lookups report them as missing and getEntries leaves them out. Keys that are not a
 * KParameter are answered as absent before any array access.
 */
package json;

import kotlin.collections.AbstractMutableMap;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KParameter;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ArgumentMap extends AbstractMutableMap {

    // Data /////////////////////////
    public final Object[] values;
    /**
     * Order must match values, since getEntries pairs the i-th key with values[i].
     */
    public final List parameterKeys;


    // Constructors /////////////////////////
    public ArgumentMap(List parameterKeys, Object[] values)
    {
        Intrinsics.checkNotNullParameter(parameterKeys, "parameterKeys");
        this.parameterKeys = parameterKeys;
        this.values    = values;
    }


    // Methods /////////////////////////
    // Publics /////////////////////////
    @Override
    public final Object remove(Object key) {

        // Non-KParameter keys return null without reaching the base class.
        if (!(key instanceof KParameter)) return null;

        return super.remove(key);
    }

    @Override
    public final boolean remove(Object key, Object value) {

        if (!(key instanceof KParameter)) return false;

        return super.remove(key, value);
    }

    // Entries whose value is still missing are left out
    @Override
    public final Set getEntries() {

        // Pairs each key with the value at the same position and then filters, so keys [a, b] with
        // values [1, ABSENT] yield only the entry a=1.
        Iterable keys = this.parameterKeys;

        ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(keys, 10));
        int i = 0;

        for (Object key : keys) {

            int next = i + 1;
            // Guards against the counter wrapping past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            entries.add(new AbstractMap.SimpleEntry((KParameter) key, values[i]));
            i = next;
        }

        // LinkedHashSet keeps the surviving entries in parameter order.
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

        if (key instanceof KParameter) {

            Intrinsics.checkNotNullParameter(
                    key,
                    "key"
            );
            // Looks up by getIndex() rather than by list position, so the parameter's index must
            // lie inside values.
            if (this.values[
                    ((KParameter)key).getIndex()
            ] != MissingValue.ABSENT) return true;
        }
        return false;
    }

    @Override
    public final Object get(Object k) {

        if (!(k instanceof KParameter)) return null;

        KParameter key = (KParameter) k;
        Intrinsics.checkNotNullParameter(key, "key");

        Object val = values[key.getIndex()];

        // ABSENT becomes null, so a missing argument and a stored null look the same to callers.
        return val != MissingValue.ABSENT
                        ? val
                        : null ;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {

        if (!(key instanceof KParameter)) return defaultValue;

        return super.getOrDefault(key, defaultValue);
    }



    @Override
    public final Object put(Object k, Object v)
    {
        // The cast makes a non-KParameter key throw ClassCastException; otherwise the value is not
        // stored and null is returned.
        Intrinsics.checkNotNullParameter((KParameter)k, "key");
        return null;
    }
}
