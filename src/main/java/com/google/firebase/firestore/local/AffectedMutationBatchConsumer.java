/*
 * Wraps a mutation queue, a key set and a batch list into a Consumer so that each cursor passed to
 * accept is handed, with those three, to SQLiteMutationQueue.handleAffectedMutationBatchCursor.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

import com.google.firebase.firestore.util.Consumer;

import java.util.List;
import java.util.Set;

/**
 * Lambda for
 * {@link SQLiteMutationQueue#handleAffectedMutationBatchCursor(SQLiteMutationQueue, Set, List, Cursor)}
 */
public final class AffectedMutationBatchConsumer implements Consumer {
  /**
   * These fields are stored as given, and every accept call passes these same references to the
   * handler.
   */
  public final SQLiteMutationQueue queue;
  public final Set keys;
  public final List batches;

  public AffectedMutationBatchConsumer(SQLiteMutationQueue queue, Set keys, List batches) {
    this.queue = queue;
    this.keys = keys;
    this.batches = batches;
  }

  public static Consumer create(SQLiteMutationQueue queue, Set keys, List batches) {
    return new AffectedMutationBatchConsumer(queue, keys, batches);
  }

  @Override
  public void accept(Object cursor) {
    // The untyped Consumer supplies an Object, so it is cast to Cursor, and any other type throws
    // ClassCastException.
    SQLiteMutationQueue.handleAffectedMutationBatchCursor(queue, keys, batches, (Cursor) cursor);
  }
}
