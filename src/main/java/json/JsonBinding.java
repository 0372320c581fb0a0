/*
 * Immutable record that ties a JSON field name to the Moshi adapter that reads it, the Kotlin
 * property it fills, an optional constructor parameter and a property index. Equality, hashing and
 * the text form are all built from these same five fields, so two bindings with equal fields are
 * interchangeable as map keys or set members.
 */
package json;

import com.squareup.moshi.JsonAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KParameter;
import kotlin.reflect.KProperty1;

public final class JsonBinding {

    // Data /////////////////////////
    public      final String jsonName;

    public      final JsonAdapter       adapter;

    public      final KProperty1  property;
    /**
     * May be null; hashCode maps a null parameter to 0, while adapter and property are
     * dereferenced there and must be non-null.
     */
    public      final KParameter             parameter;
    public      final int                propertyIndex;


    // Constructors /////////////////////////
    public JsonBinding(
            String jsonName, JsonAdapter adapter, KProperty1 property,
            KParameter parameter, int index
    )
    {
        Intrinsics.checkNotNullParameter(jsonName, "jsonName");

        this.jsonName = jsonName;
        this.adapter  = adapter;
        this.property = property;

        this.parameter = parameter;
        this.propertyIndex = index;
    }


    // Methods /////////////////////////
    // Publics /////////////////////////
    @Override
    public final boolean equals(Object other) {

        if (this == other) return true; // Mem ptr equality
        if ( !(other instanceof JsonBinding) )  return false;

        // Intrinsics.areEqual is a null-safe equals, so two bindings whose parameters are both
        // null compare equal.
        return  Intrinsics.areEqual( this.jsonName, ((JsonBinding)other).jsonName )
                &&
                Intrinsics.areEqual( this.adapter,  ((JsonBinding)other).adapter  )
                &&
                Intrinsics.areEqual( this.property, ((JsonBinding)other).property )
                &&
                Intrinsics.areEqual( this.parameter, ((JsonBinding)other).parameter )
                &&
                this.propertyIndex  == ((JsonBinding)other).propertyIndex
        ;
    }



    @Override
    public final int hashCode() {
                                      // Folds the five fields in the order equals compares them,
                                      // multiplying by 31 before each addition, so equal bindings
                                      // always produce equal hashes.
                                      int hashValue = jsonName.hashCode();

                    hashValue = hashValue * 31 + adapter.hashCode();
                    hashValue = 31 * hashValue + property.hashCode();

        KParameter param;
        int     parameterHash = (param = parameter) != null ?
                param.hashCode() : 0;

        hashValue = 31 * hashValue + parameterHash;

        // Integer.hashCode of an int is the value itself, so the index enters the hash directly.
        return 31 * hashValue + Integer.hashCode(propertyIndex);
    }


    @Override
    public final String toString() {

        // Produces text such as Binding(jsonName=id, adapter=..., property=..., parameter=null,
        // propertyIndex=0).
        return "Binding(" +
                "jsonName=" + jsonName + ", " +
                "adapter="  + adapter  + ", " +
                "property=" + property + ", " +
                "parameter=" + parameter + ", " +
                "propertyIndex=" + propertyIndex +
                ')';
    }
}
