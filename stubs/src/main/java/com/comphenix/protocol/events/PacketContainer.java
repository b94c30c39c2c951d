// Stand-in for ProtocolLib.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import java.util.*;

public class PacketContainer
{
  private final PacketType type;
  private final Map<Class<?>, StructureModifier> modifiers = new HashMap<>();

  public PacketContainer(PacketType type) { this.type = type; }
  public PacketType getType() { return type; }
  /**
   * Empty per-type storage, not reflection over real packet fields like ProtocolLib.
   */
  public <T> StructureModifier<T> getSpecificModifier(Class<T> fieldType) { return modifiers.computeIfAbsent(fieldType, c -> new StructureModifier<>()); }
}
