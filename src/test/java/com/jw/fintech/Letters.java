package com.jw.fintech;

import collections.IndexedList;

/** An indexed list of six letters, a to f, for SubListView. */
final class Letters extends kotlin.collections.AbstractList implements IndexedList {
  @Override
  public int getSize() {
    return 6;
  }

  @Override
  public Object get(int index) {
    // Index 0 gives "a" and index 5 gives "f", matching the size of six.
    return String.valueOf((char) ('a' + index));
  }
}
