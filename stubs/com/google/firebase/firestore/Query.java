/*
 * Stand-in for Firestore's Query (not served by Maven Central): filters and orders the documents
 * of a collection in memory.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Query {
    final Map<String, Map<String, Object>> documents;
    private final List<Predicate<Map<String, Object>>> filters = new ArrayList<>();
    private String orderField;

    Query(Map<String, Map<String, Object>> documents) {
        this.documents = documents;
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
    }

    /**
     * Returns this query after changing it; Firestore returns a new query.
     */
    public Query whereEqualTo(String field, Object value) {
        filters.add(data -> data.get(field) instanceof Number && value instanceof Number
                ? number(data.get(field)) == number(value) : Objects.equals(data.get(field), value));
        return this;
    }

    public Query whereGreaterThan(String field, Object value) {
        filters.add(data -> number(data.get(field)) > number(value));
        return this;
    }

    public Query orderBy(String field) {
        orderField = field;
        return this;
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map<String, Object> document : documents.values()) {
            if (filters.stream().allMatch(filter -> filter.test(document))) {
                result.add(new QueryDocumentSnapshot(document));
            }
        }
        if (orderField != null) {
            // Only numbers are ordered; any other value sorts last as NaN. Firestore also orders
            // strings and leaves out documents that lack the field.
            result.sort(Comparator.comparingDouble(snapshot -> number(snapshot.getData().get(orderField))));
        }
        return Tasks.forResult(new QuerySnapshot(result));
    }
}
