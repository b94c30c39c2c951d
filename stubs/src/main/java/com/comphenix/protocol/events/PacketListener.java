// Stand-in for ProtocolLib.
package com.comphenix.protocol.events;

public interface PacketListener
{
  void onPacketReceiving(PacketEvent event);
}
