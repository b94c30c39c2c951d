// Stand-in for ProtocolLib.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter implements PacketListener
{
  protected Plugin plugin;

  /**
   * Priority and packet types are dropped; ProtocolLib keeps them to filter packets.
   */
  public PacketAdapter(Plugin plugin, ListenerPriority listenerPriority, PacketType... types) { this.plugin = plugin; }
}
