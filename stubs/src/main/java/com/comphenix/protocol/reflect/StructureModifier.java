// Stand-in for ProtocolLib.
package com.comphenix.protocol.reflect;

import java.util.*;

public class StructureModifier<T>
{
  private final List<T> fields = new ArrayList<>();

  public T read(int fieldIndex) { return fields.get(fieldIndex); }
  /**
   * Inserts and shifts later values, where ProtocolLib overwrites the indexed field.
   */
  public StructureModifier<T> write(int fieldIndex, T value) { fields.add(fieldIndex, value); return this; }
}
